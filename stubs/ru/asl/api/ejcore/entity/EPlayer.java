// Stand-in for the core library's player wrapper: a registry of players and their stats from base values and equipped lore.
package ru.asl.api.ejcore.entity;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.equip.EquipSlot;
import ru.asl.modules.attributes.BasicAttr;

public class EPlayer {

	protected static final Map<UUID, EPlayer> registered = new ConcurrentHashMap<>();
	// "5", "+2.5", "-1", "5-10", "-25%"
	private static final Pattern VALUE = Pattern.compile("([+-]?\\d+(?:\\.\\d+)?)(?:-(\\d+(?:\\.\\d+)?))?(%?)");

	private final Player player;
	private final Map<EquipSlot, ItemStack> equipment = new EnumMap<>(EquipSlot.class);

	protected EPlayer(Player player) {
		this.player = player;
	}

	public static EPlayer getEPlayer(Player p) {
		return registered.get(p.getUniqueId());
	}

	public static void registerEPlayer(Player p) {
		registered.put(p.getUniqueId(), new EPlayer(p));
	}

	public static void removeRegistered(Player p) {
		registered.remove(p.getUniqueId());
	}

	public Player getPlayer() {
		return player;
	}

	public void equip(EquipSlot slot, ItemStack item) {
		equipment.put(slot, item);
	}

	public Map<EquipSlot, ItemStack> getEquipment() {
		return equipment;
	}

	public double[] getBaseStatValue(BasicAttr attr) {
		return new double[] { attr.getFirstValue(), attr.getSecondValue() };
	}

	/**
	 * Base value plus every "<visual name>: value" lore line of the equipped items; percents scale the sum at the end.
	 */
	public double[] getStatValue(BasicAttr attr) {
		double[] value = getBaseStatValue(attr);
		double percent = 0;
		String prefix = attr.getVisualName().toLowerCase(Locale.ROOT) + ":";
		for (ItemStack item : equipment.values()) {
			if (item == null || !item.hasItemMeta())
				continue;
			ItemMeta meta = item.getItemMeta();
			if (!meta.hasLore())
				continue;
			for (String line : meta.getLore()) {
				String text = EText.e(line).trim().toLowerCase(Locale.ROOT);
				if (!text.startsWith(prefix))
					continue;
				Matcher m = VALUE.matcher(text.substring(prefix.length()).trim());
				if (!m.matches())
					continue;
				double a = Double.parseDouble(m.group(1));
				if (!m.group(3).isEmpty()) {
					percent += a;
					continue;
				}
				value[0] += a;
				value[1] += m.group(2) == null ? a : Double.parseDouble(m.group(2));
			}
		}
		value[0] *= 1 + percent / 100;
		value[1] *= 1 + percent / 100;
		return value;
	}
}
