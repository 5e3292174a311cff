// Stand-in for the Bukkit API (no registry here serves it): the particles the plug-in shows.
package org.bukkit;

public enum Particle {
    FIREWORKS_SPARK, SPELL_WITCH
}
