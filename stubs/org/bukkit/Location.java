// Stand-in for the Bukkit API class org.bukkit.Location (the stand-in server has no worlds).
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}
}
