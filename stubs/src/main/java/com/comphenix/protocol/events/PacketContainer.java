// Stand-in for the ProtocolLib 5.4.0 API.
package com.comphenix.protocol.events;

import java.util.List;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;

public class PacketContainer {

    private final PacketType type;
    /**
     * Starts empty: unwritten fields read null, not the packet's own values.
     */
    private final StructureModifier<Integer> integers = new StructureModifier<>();
    private final StructureModifier<List<Integer>> intLists = new StructureModifier<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    public StructureModifier<Integer> getIntegers() {
        return integers;
    }

    public StructureModifier<List<Integer>> getIntLists() {
        return intLists;
    }
}
