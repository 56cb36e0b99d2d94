package ru.velnoren.api.entity;

import java.util.regex.Pattern;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.entity.EPlayer;
import ru.asl.modules.attributes.BasicAttr;

public class RPGPlayer {

	/**
	 * The summed percent of the attribute's lore lines ("<visual name>: -25%") on the equipped items.
	 */
	public static double getAveragePercent(EPlayer player, BasicAttr attr) {
		Pattern pattern = Pattern.compile(Pattern.quote(EText.e(attr.getVisualName()).toLowerCase())
				+ ".? ([+-]?\\d+\\.?\\d*\\-?\\d*\\.?\\d*[%]?)");
		return RPlayer.readLore(player.getEquipment().values(), pattern)[2];
	}

}
