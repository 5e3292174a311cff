package eu.valvirio.joinrules.commands;

import eu.valvirio.joinrules.JoinRules;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RulesCommand implements CommandExecutor {

    /**
     * When entering the command /rules, the rules
     * specified in the config will be displayed.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any sender, the console included, gets the rules, and arguments are ignored.
        showRules(sender);
        return true;
    }

    /**
     * @return The rules that are in the config as a list of strings
     */
    public List<String> getRules() {
        return JoinRules.getPlugin().getConfig().getStringList("rules");
    }

    /**
     * Only the rules with the colour code
     * will be sent to the player.
     */
    private void showRules(CommandSender p) {
        p.sendMessage("");
        p.sendMessage("");
        p.sendMessage("§8§m-----------§r§7» §cRULES §7«§8§m-----------");
        for (String s : getRules()) {
            // Unlike dispatchCommands, only "&" followed by a valid colour or format code is
            // converted. Any other "&" stays.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        }
        p.sendMessage("§8§m---------------------------------");
        p.sendMessage("");
    }
}
