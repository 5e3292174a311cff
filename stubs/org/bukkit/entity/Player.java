// Stand-in for the Bukkit API (no registry here serves it): a player; what it is sent is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    /** Particles shown to this player since the server last printed them, counted by kind. */
    public final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
    private final String name;
    private final UUID uniqueId;
    private Location location = new Location(0, 64, 0, 0, 0);

    public Player(String name) {
        this.name = name;
        // As in offline mode: the same name is always the same player.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + "] sound " + sound);
    }

    public Location getLocation() {
        return location.clone();
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        particles.merge(particle, count, Integer::sum);
    }

    /** Runs the command as this player, without the preprocess event. */
    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }
}
