package eu.valvirio.joinrules;

import eu.valvirio.joinrules.commands.AcceptCommand;
import eu.valvirio.joinrules.commands.RulesCommand;
import eu.valvirio.joinrules.manager.RulesManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class JoinRules extends JavaPlugin {
    private static JoinRules plugin;
    public RulesManager rulesManager;

    public static boolean SHOW_RULES_ON_JOIN;

    /**
     * Returns the instance of this class for other classes
     */
    public static JoinRules getPlugin() {
        return plugin;
    }

    /**
     * Registers all events, commands as well as the settings
     */
    @Override
    public void onEnable() {
        // Set before anything else, since RulesManager, both commands and the listener reach the
        // plugin through getPlugin().
        plugin = this;
        // Writes the bundled config.yml only when none exists yet, so edited settings survive
        // restarts.
        saveDefaultConfig();
        rulesManager = new RulesManager(this);

        // Read once here; a changed rules_on_join takes effect only after the plugin is enabled
        // again.
        SHOW_RULES_ON_JOIN = getConfig().getBoolean("rules_on_join");

        getCommand("accept").setExecutor(new AcceptCommand());
        getCommand("rules").setExecutor(new RulesCommand());

        // A second AcceptCommand serves as the listener; AcceptCommand holds no fields, so both
        // instances behave alike.
        getServer().getPluginManager().registerEvents(new AcceptCommand(), this);

        Bukkit.getConsoleSender().sendMessage("§aJoinRules (V. " + getVersion() + ") Plugin started!");
        Bukkit.getConsoleSender().sendMessage("§aDeveloped by Alex Doe (contact: alex@mail.example)");
    }

    /**
     * Returns the version of the plugin
     */
    public String getVersion(){
        return this.getDescription().getVersion();
    }

    /**
     * When shutting down the server, a message
     * is written to the console.
     */
    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§cJoinRules Plugin stopped!");
        Bukkit.getConsoleSender().sendMessage("§cDeveloped by Alex Doe (contact: alex@mail.example)");
    }
}
