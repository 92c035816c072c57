// Stand-in for the Bukkit API. It keeps no defaults for copyDefaults to copy.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

public class FileConfiguration extends LinkedHashMap<String, Object> {
    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean value) {
    }

    public void set(String path, Object value) {
        put(path, value);
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
