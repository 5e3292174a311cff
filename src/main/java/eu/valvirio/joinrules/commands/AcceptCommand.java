package eu.valvirio.joinrules.commands;

import eu.valvirio.joinrules.JoinRules;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class AcceptCommand implements CommandExecutor, Listener {

    /**
     * Shows the corresponding help information
     * to a correct implementation of this plugin.
     */
    private void showCommandHelp(Player p) {
        p.sendMessage("§4To accept the rules, enter the command §6/accept");
    }

    /**
     *  Marks the player as accepted and executes
     *  the commands specified in the config.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be executed on the server");
            return true;
        }
        Player p = (Player) sender;

        // Any argument gets the help text. Players who have not accepted never get here, because
        // the command listener cancels anything but the exact text "/accept".
        if (args.length != 0) {
            showCommandHelp(p);
            return true;
        }

        // Already executed the command /accept? -> abort
        if (hasAcceptedRules(p)) {
            p.sendMessage("§4[✖] §r§8︱ §4§lError! §r§8| §4You can only execute the §6§l/accept §r§4command the first time you join the server to confirm the rules. If you want to read the rules again, please enter the command §6§l/rules.");
            return true;
        }

        // Mark this player as accepted
        JoinRules.getPlugin().rulesManager.setAccepted(p);
        System.out.println("Player " + p.getName() + " accepted the rules.");

        // Add player SFX
        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 5.0F, 1F);

        // Play Firework
        showParticleEffects(p);

        // Run the configured commands
        dispatchCommands(p);

        p.sendMessage("§a[✔] §r§8︱ §a§lSuccess! §r§8︱ §aYou have accepted the rules!\nThanks for following the rules. If you want to read the guidelines again in the future, please type the command §6§l/rules");
        return true;
    }

    /**
     * @return Returns all commands that are in the config
     * when a player has accepted the rules
     */
    public List<String> getCommands() {
        return JoinRules.getPlugin().getConfig().getStringList("commands_to_run_after_accept");
    }

    /**
     * Executes all commands in the config as CONSOLE
     */
    private void dispatchCommands(Player p) {
        for (String command : getCommands()) {
            // Each configured line runs as the console with %player% replaced by the name. Every
            // "&" becomes "§", even one not meant as a colour code.
            command = command.replace("%player%", p.getName());
            command = command.replace("&", "§");

            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
        }
    }

    /**
     * @return Returns true if the player has accepted the rules (config: pd_accepted.yml)
     * and if not returns false.
     */
    private boolean hasAcceptedRules(Player p) {
        return JoinRules.getPlugin().rulesManager.hasAccepted(p);
    }


    /**
     * Shows fireworks in the position of a player.
     */
    private void showParticleEffects(Player p) {
        new BukkitRunnable()
        {

            // t starts at π/4 and grows by 0.1π per run. The task stops once t passes 5, after 14
            // runs, about 28 ticks at one run every 2 ticks.
            double t = Math.PI / 4;
            // Fixed at accept time, so the ring stays there while the extra sparks at
            // p.getLocation() follow the player.
            Location loc = p.getLocation();

            @Override
            public void run()
            {

                t = t + 0.1 * Math.PI;
                // theta advances by π/32 here plus π/64 inside, so each run draws about 43 pairs
                // of points on a ring of radius t.
                for (double theta = 0; theta <= 2 * Math.PI; theta = theta + Math.PI / 32)
                {

                    double x = t * Math.cos(theta);
                    // Height swings around 1.5 blocks above loc, with a swing that shrinks as
                    // e^(-0.1t).
                    double y = 2 * Math.exp(-0.1 * t) * Math.sin(t) + 1.5;
                    double z = t * Math.sin(theta);

                    // add and subtract shift the same Location and then restore it, so loc stays
                    // at the accept position.
                    loc.add(x, y, z);
                    // Spawned through the player, so only that player sees the effect.
                    p.spawnParticle(Particle.FIREWORKS_SPARK, loc, 1);
                    p.spawnParticle(Particle.FIREWORKS_SPARK, p.getLocation(), 1);
                    loc.subtract(x, y, z);

                    theta = theta + Math.PI / 64;

                    x = t * Math.cos(theta);
                    y = 2 * Math.exp(-0.1 * t) * Math.sin(t) + 1.5;
                    z = t * Math.sin(theta);
                    loc.add(x, y, z);
                    p.spawnParticle(Particle.SPELL_WITCH, loc, 1);
                    p.spawnParticle(Particle.FIREWORKS_SPARK, p.getLocation(), 2);
                    loc.subtract(x, y, z);
                }
                if (t > 5)
                {
                    this.cancel();
                }
            }
        }.runTaskTimer(JoinRules.getPlugin(), 0, 2);
    }

    /**
     * @return All rules that the player is allowed to
     * read and accept.
     */
    public List<String> getRules() {
        return JoinRules.getPlugin().getConfig().getStringList("rules");
    }

    /**
     * Checks if a player has already accepted the rules or not.
     * If not, /rules will be executed automatically and
     * the command /accept must be executed.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // New players get the rules and the prompt. Returning players get the rules only when
        // rules_on_join is true.
        if (!hasAcceptedRules(p)) {
            p.performCommand("rules");
            promptAcceptRules(p);
        } else if (JoinRules.SHOW_RULES_ON_JOIN) {
            p.performCommand("rules");
        }
    }

    /**
     * shows a message to confirm the rules by the player.
     * This message contains the command /accept.
     */
    private void promptAcceptRules(Player p){
        p.sendMessage("");
        p.sendMessage("§cPlease confirm that you have read and understood the rules\n» §6/accept");
        p.sendMessage("");
    }

    /**
     * Checks if a player has accepted the rules.
     * If not, the player cannot write in the chat.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (!hasAcceptedRules(p)) {
            e.setCancelled(true);
        }
    }

    /**
     * Checks if a player has accepted the rules.
     * If not, the player cannot place any blocks.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (!hasAcceptedRules(p)) {
            e.setCancelled(true);
        }
    }

    /**
     * Checks if a player has accepted the rules.
     * If not, the player cannot destroy any blocks.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (!hasAcceptedRules(p)) {
            e.setCancelled(true);
        }
    }

    /**
     * Checks if a player has accepted the rules.
     * If not, the player cannot move until the command /accept is executed.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent event){
        Player p = event.getPlayer();
        if (!hasAcceptedRules(p)) {
            // Only position is compared, so looking around is allowed. Any step sends the player
            // back to the previous spot but keeps the new facing.
            if (event.getFrom().getX() != event.getTo().getX() || event.getFrom().getY() != event.getTo().getY() || event.getFrom().getZ() != event.getTo().getZ()) {
                Location loc = event.getFrom();
                event.getPlayer().teleport(loc.setDirection(event.getTo().getDirection()));
            }
        }
    }

    /**
     * Checks if a player has accepted the rules.
     * If not, the player cannot execute commands.
     * Only the command /rules for reading the rules
     * and /accept for confirming the rules works
     */
    @EventHandler
    public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();

        if (!hasAcceptedRules(p)) {
            // Exact match: arguments, extra spaces, other letter case or a prefixed form are all
            // cancelled.
            if (e.getMessage().equals("/accept") || e.getMessage().equals("/rules")) {
                return;
            }
            e.setCancelled(true);
        }
    }
}
