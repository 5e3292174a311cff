// Bukkit API stand-in: the particles the plug-in shows.
package org.bukkit;

public enum Particle { FIREWORKS_SPARK, SPELL_WITCH }
