// Stand-in for the core library's material adapter: a material by name, case-insensitive.
package ru.asl.api.ejcore.items;

import java.util.Locale;

import org.bukkit.Material;

public class MaterialAdapter {

	public Material attemptMaterial(String name) {
		return name == null ? null : Material.getMaterial(name.trim().toUpperCase(Locale.ROOT));
	}
}
