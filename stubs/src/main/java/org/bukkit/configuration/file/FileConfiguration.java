// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {

    private Map<String, Object> values = new HashMap<>();

    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            // A non-map top level throws ClassCastException, not InvalidConfigurationException.
            Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
            values = map == null ? new HashMap<>() : map;
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    public String getString(String path) {
        // Only top-level keys; Bukkit also resolves dotted paths into nested sections.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    // A missing key or a non-list value gives an empty list.
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> value) {
            value.forEach(v -> list.add(String.valueOf(v)));
        }
        return list;
    }
}
