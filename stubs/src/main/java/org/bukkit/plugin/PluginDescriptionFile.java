// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says (name, version, main, commands, permissions).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name, version, main;
    private final Map<String, List<String>> commands = new LinkedHashMap<String, List<String>>();
    private final Map<String, String> permissions = new LinkedHashMap<String, String>();

    public PluginDescriptionFile(InputStream in) {
        Map<?, ?> yml = new Yaml().load(in);
        // A missing key gives the text "null" here, whereas Bukkit rejects a file without name,
        // version or main.
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        for (Map.Entry<?, ?> command : section(yml.get("commands")).entrySet()) {
            Object aliases = section(command.getValue()).get("aliases");
            List<String> list = new ArrayList<String>();
            if (aliases instanceof List)
                for (Object alias : (List<?>) aliases)
                    list.add(String.valueOf(alias));
            else if (aliases != null)
                list.add(String.valueOf(aliases));
            commands.put(String.valueOf(command.getKey()), list);
        }
        for (Map.Entry<?, ?> node : section(yml.get("permissions")).entrySet()) {
            Object def = section(node.getValue()).get("default");
            permissions.put(String.valueOf(node.getKey()).toLowerCase(), def == null ? "op" : String.valueOf(def).toLowerCase());
        }
    }

    private static Map<?, ?> section(Object value) {
        return value instanceof Map ? (Map<?, ?>) value : Collections.emptyMap();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** Declared command names with their aliases. */
    public Map<String, List<String>> getCommands() {
        // Bukkit's maps each command to its whole property map; here only the aliases are kept.
        return commands;
    }

    /** The default of a declared node ("true", "false", "op", "not op"), or null. */
    public String getPermissionDefault(String node) {
        return permissions.get(node.toLowerCase());
    }
}
