// Stand-in for a Bukkit-API game server (no registry here serves one), and the program's start:
// it loads the plug-in that plugin.yml names, enables it and turns console lines into players' actions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<BooleanSupplier> tasks = new ArrayList<>();
    private final CommandSender console = message -> System.out.println(message);
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in, with plugins/NAME/ under the working folder as its data folder. */
    public Server(File workingFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(workingFolder, "plugins/" + description.getName()), description);
        for (String name : description.getCommands().keySet()) {
            commands.put(name, new PluginCommand());
        }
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

    /** One console line: join NAME, NAME say TEXT, NAME move DX DY DZ YAW PITCH, NAME place, NAME break, or a command. */
    public void handle(String line) {
        String[] words = line.split(" ", 3);
        Player player = players.get(words[0]);
        if (words[0].equals("join") && words.length > 1) {
            player = new Player(words[1]);
            players.put(words[1], player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (player == null || !act(player, words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : "")) {
            dispatchCommand(console, line);
        }
        while (!tasks.isEmpty()) {
            tasks.removeIf(BooleanSupplier::getAsBoolean);
        }
        for (Player each : players.values()) {
            if (!each.particles.isEmpty()) {
                System.out.println("[" + each.getName() + "] particles " + each.particles);
                each.particles.clear();
            }
        }
    }

    /** A player's action; false when the line names none. */
    private boolean act(Player player, String action, String text) {
        switch (action) {
            case "say" -> {
                if (text.startsWith("/")) {
                    PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
                    if (call(event, text)) {
                        dispatchCommand(player, event.getMessage().substring(1));
                    }
                } else if (call(new AsyncPlayerChatEvent(player, text), "chat")) {
                    System.out.println("<" + player.getName() + "> " + text);
                }
            }
            case "move" -> {
                double[] n = Arrays.stream(text.split(" ")).mapToDouble(Double::parseDouble).toArray();
                Location from = player.getLocation();
                Location to = from.clone().add(n[0], n[1], n[2]);
                to = new Location(to.getX(), to.getY(), to.getZ(), (float) n[3], (float) n[4]);
                player.teleport(to);
                if (!call(new PlayerMoveEvent(player, from, to), "move")) {
                    player.teleport(from);
                }
                Location at = player.getLocation();
                System.out.printf(Locale.ROOT, "%s stands at %.1f %.1f %.1f facing %.1f %.1f%n", player.getName(),
                        at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch());
            }
            case "place", "break" -> {
                Event event = action.equals("place") ? new BlockPlaceEvent(player) : new BlockBreakEvent(player);
                if (call(event, action)) {
                    System.out.println(player.getName() + " " + action + ": went through");
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Hands the event to the listeners; says so and returns false when one cancelled it. */
    private boolean call(Event event, String what) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            System.out.println(event.getPlayer().getName() + " " + what + ": cancelled");
        }
        return !event.isCancelled();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Runs a plug-in's command; any other line is printed as the line the server was asked to run. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            System.out.println("[server] runs: " + commandLine);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Adds a task that runs once a tick until it returns true. */
    public void schedule(BooleanSupplier task) {
        tasks.add(task);
    }

    public void stop() {
        plugin.onDisable();
    }
}
