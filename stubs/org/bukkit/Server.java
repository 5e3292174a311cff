// Stand-in for a Bukkit-API game server, and the program's start: it loads the plug-in that
// plugin.yml names, enables it and turns console lines into players' actions.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface, this is a concrete class.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<BooleanSupplier> tasks = new ArrayList<>();
    private final CommandSender console = message -> System.out.println(message);
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in; its data folder is plugins/NAME/ under workingFolder. */
    public Server(File workingFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        plugin.init(this, new File(workingFolder, "plugins/" + description.getName()), description);
        description.getCommands().keySet().forEach(name -> commands.put((String) name, new PluginCommand()));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            server.handle(line);
        }
        server.stop();
    }

    /** Runs one console line, then the scheduled tasks until none is left. */
    public void handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 3);
        Player player = players.get(words[0]);
        String action = player == null || words.length < 2 ? "" : words[1], text = words.length > 2 ? words[2] : "";
        if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], player = new Player(words[1]));
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (action.equals("say") && text.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
            if (call(event, text)) {
                dispatchCommand(player, event.getMessage().substring(1));
            }
        } else if (action.equals("say")) {
            if (call(new AsyncPlayerChatEvent(player, text), "chat")) {
                System.out.println("<" + words[0] + "> " + text);
            }
        } else if (action.equals("move")) {
            double[] n = Arrays.stream(text.split(" ")).mapToDouble(Double::parseDouble).toArray();
            Location from = player.getLocation();
            Location to = new Location(from.getX() + n[0], from.getY() + n[1], from.getZ() + n[2], (float) n[3], (float) n[4]);
            player.teleport(to);
            if (!call(new PlayerMoveEvent(player, from, to), "move")) {
                player.teleport(from);
            }
            Location at = player.getLocation();
            System.out.printf(Locale.ROOT, "%s stands at %.1f %.1f %.1f facing %.1f %.1f%n",
                    words[0], at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch());
        } else if (action.equals("place") || action.equals("break")) {
            if (call(action.equals("place") ? new BlockPlaceEvent(player) : new BlockBreakEvent(player), action)) {
                System.out.println(words[0] + " " + action + ": went through");
            }
        } else {
            dispatchCommand(console, line);
        }
        // Unlike a real server, every scheduled tick runs right after each line, so a timer
        // finishes inside handle rather than over time. Particles spawned during those ticks are
        // summed by kind and printed once.
        while (!tasks.isEmpty()) {
            tasks.removeIf(BooleanSupplier::getAsBoolean);
        }
        for (Player each : players.values()) {
            if (!each.particles.isEmpty()) {
                each.sendMessage("particles " + each.particles);
                each.particles.clear();
            }
        }
    }

    private boolean call(Event event, String what) throws ReflectiveOperationException {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            System.out.println(event.getPlayer().getName() + " " + what + ": cancelled");
        }
        return !event.isCancelled();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public CommandSender getConsoleSender() { return console; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /** Runs a plug-in's command; prints any other line as the one to run. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            System.out.println("[server] runs: " + commandLine);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Runs the task once a tick until it returns true. */
    public void schedule(BooleanSupplier task) { tasks.add(task); }

    public void stop() { plugin.onDisable(); }
}
