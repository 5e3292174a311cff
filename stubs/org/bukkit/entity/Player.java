// Bukkit API stand-in: a player; what it is sent is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    /** Particles shown, by kind, until the server prints them. */
    public final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
    private final String name;
    private Location location = new Location(0, 64, 0, 0, 0);

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    /** As in offline mode: the same name, the same player. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public void playSound(Location at, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }

    public Location getLocation() { return location.clone(); }

    public void spawnParticle(Particle particle, Location at, int count) { particles.merge(particle, count, Integer::sum); }

    /** Without the preprocess event. */
    public boolean performCommand(String command) { return Bukkit.getServer().dispatchCommand(this, command); }

    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }
}
