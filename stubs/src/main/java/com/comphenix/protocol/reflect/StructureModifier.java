// Stand-in for the ProtocolLib 5.4.0 API.
package com.comphenix.protocol.reflect;

import java.util.HashMap;
import java.util.Map;

public class StructureModifier<T> {

    private final Map<Integer, T> fields = new HashMap<>();

    /**
     * An unwritten index gives null here; ProtocolLib throws past the range.
     */
    public T read(int fieldIndex) {
        return fields.get(fieldIndex);
    }

    public StructureModifier<T> write(int fieldIndex, T value) {
        fields.put(fieldIndex, value);
        return this;
    }
}
