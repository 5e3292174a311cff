// Bukkit API stand-in: a direction in space.
package org.bukkit.util;

public record Vector(double x, double y, double z) {
}
