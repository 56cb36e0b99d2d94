// Stand-in for the Bukkit API class org.bukkit.util.Vector.
package org.bukkit.util;

public class Vector {
	/**
	 * Private here, unlike Bukkit's Vector, whose coordinate fields are protected.
	 */
	private double x, y, z;

	public Vector() {
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector subtract(Vector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
		return this;
	}

	public Vector normalize() {
		double length = Math.sqrt(x * x + y * y + z * z);
		x /= length;
		y /= length;
		z /= length;
		return this;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}

	public Vector setX(double x) {
		this.x = x;
		return this;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector setZ(double z) {
		this.z = z;
		return this;
	}
}
