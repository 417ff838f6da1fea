// Stand-in for the Bukkit API: YAML settings read and written by dotted paths into nested maps, in file order.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
    protected final Map<String, Object> map;

    protected ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Object get(String path) {
        Object at = map;
        for (String key : path.split("\\.")) {
            if (!(at instanceof Map)) return null;
            at = ((Map<String, Object>) at).get(key);
        }
        return at;
    }

    /** A null value removes the path. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> at = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(at.get(keys[i]) instanceof Map)) {
                if (value == null) return;
                at.put(keys[i], new LinkedHashMap<String, Object>());
            }
            at = (Map<String, Object>) at.get(keys[i]);
        }
        if (value == null) at.remove(keys[keys.length - 1]);
        else at.put(keys[keys.length - 1], value);
    }

    public boolean contains(String path) { return get(path) != null; }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map section ? new ConfigurationSection(section) : null;
    }

    /** The keys of this section alone, in file order; the plug-in asks for no deeper ones. */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public int getInt(String path) { return getInt(path, 0); }

    public int getInt(String path, int def) { return get(path) instanceof Number number ? number.intValue() : def; }

    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

    /**
     * Unlike Bukkit, which keeps only strings and primitive wrappers, this turns every element
     * into text, null included.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) for (Object value : values) list.add(String.valueOf(value));
        return list;
    }
}
