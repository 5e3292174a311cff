package eu.valvirio.joinrules.manager;

import eu.valvirio.joinrules.JoinRules;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * This class manages the pd_accepted.yml file, it also
 * creates the file and can save it.
 */
public class RulesManager {
    private JoinRules instance;
    private File file;
    private FileConfiguration config;

    public RulesManager(JoinRules instance) {
        this.instance = instance;
    }

    /**
     * Marks the player as accepted after he has agreed to the rules
     */
    public synchronized void setAccepted(Player p) {
        // Reloaded from disk on every call, so edits to pd_accepted.yml apply without a restart.
        // Each chat, move or block check reads the file.
        file = new File(JoinRules.getPlugin().getDataFolder(), "pd_accepted.yml");
        config = YamlConfiguration.loadConfiguration(file);
        // Keyed by UUID, so acceptance survives name changes.
        config.set("players." + p.getUniqueId().toString(), true);
        save();
    }

    /**
     * Checks if the player already performed the /accept command
     */
    public synchronized boolean hasAccepted(Player p) {
        file = new File(JoinRules.getPlugin().getDataFolder(), "pd_accepted.yml");
        config = YamlConfiguration.loadConfiguration(file);

        // A player with no entry counts as not accepted.
        if (config.get("players." + p.getUniqueId().toString()) != null) {
            return (boolean) config.get("players." + p.getUniqueId().toString());
        } else {
            return false;
        }
    }

    /**
     * Saves the settings to the config file.
     */
    private void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed write is only logged. The acceptance is then not on disk, and the next
            // check reports false.
            e.printStackTrace();
        }
    }
}
