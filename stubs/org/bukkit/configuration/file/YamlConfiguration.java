// Stand-in for the Bukkit API: loads a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> map) { super(map); }

    /** A missing or unreadable file loads as empty. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                // Bad YAML throws here; Bukkit logs it and loads empty.
                if (new Yaml().load(reader) instanceof Map loaded) map = loaded;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new YamlConfiguration(map);
    }
}
