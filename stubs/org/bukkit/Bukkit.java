// Bukkit API stand-in: the static way to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }

    public static void setServer(Server server) { Bukkit.server = server; }

    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
}
