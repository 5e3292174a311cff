// Bukkit API stand-in: what plugin.yml says of the plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream stream) { yml = new Yaml().load(stream); }

    public String getName() { return (String) yml.get("name"); }

    public String getVersion() { return String.valueOf(yml.get("version")); }

    public String getMain() { return (String) yml.get("main"); }

    /**
     * This gives null without a commands section, whereas Bukkit returns an empty map.
     */
    public Map<?, ?> getCommands() { return (Map<?, ?>) yml.get("commands"); }
}
