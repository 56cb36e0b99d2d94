/*
 * Builds a read-only stats window for one player, with a single locked page showing four icon
 * items whose lore lists the player's current attribute values. The page constructor does all the
 * work: it reads each stat from the player's EPlayer wrapper, derives the figures shown (combined
 * damage range, PvP and PvE multipliers, defence reduction, capped speed and absorb) and appends
 * them as lore. It then wraps each icon in an element and places it on the page. The outer pane
 * constructor builds that page and opens it for the player at once.
 */
package ru.velnoren.attrgui;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.entity.EPlayer;
import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.asl.api.ejcore.value.util.MathUtil;
import ru.asl.api.ejcore.value.util.ValueUtil;
import ru.asl.api.ejinventory.Element;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.api.ejinventory.pane.SimplePane;
import ru.velnoren.api.data.Attr;
import ru.velnoren.api.entity.RPGPlayer;

public class AttrGUI extends SimplePane {
	
	/**
	 * Lore is computed once, here in the constructor; nothing in this class refreshes it while the
	 * window is open.
	 */
	private static class StatsPage extends LockedPage {
		private Element damage;
		private Element defence;
		private Element utility;
		private Element effects;
		
		/**
		 * Instance fields, so each page appends lore to its own fresh stacks rather than to shared
		 * ones.
		 */
		private ItemStack sDamage = new ItemStack(Material.DIAMOND_SWORD);
		private ItemStack sDefence = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		private ItemStack sUtility = new ItemStack(Material.ENCHANTED_BOOK);
		private ItemStack sEffects = new ItemStack(Material.POTION);
		
		EPlayer ePlayer;
		private StatsPage(Player player) {
			super(3);
			ePlayer = EPlayer.getEPlayer(player);
			
			BasicMetaAdapter.setDisplayName(sDamage, "&4&lOffensive:");
			BasicMetaAdapter.setDisplayName(sDefence, "&3&lDefensive:");
			BasicMetaAdapter.setDisplayName(sUtility, "&4&lUtility:");
			BasicMetaAdapter.setDisplayName(sEffects, "&4&lEffects:");
			
			// Combined with the HIDE_ENCHANTS flag set below, the enchantment only adds the
			// enchanted glint to the icons.
			BasicMetaAdapter.addEnchant(sDamage, Enchantment.DURABILITY, 1, true);
			BasicMetaAdapter.addEnchant(sDefence, Enchantment.DURABILITY, 1, true);
			BasicMetaAdapter.addEnchant(sUtility, Enchantment.DURABILITY, 1, true);
			BasicMetaAdapter.addEnchant(sEffects, Enchantment.DURABILITY, 1, true);
			
			ItemStackUtil.setFlags(sDamage, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS);
			ItemStackUtil.setFlags(sDefence, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS);
			ItemStackUtil.setFlags(sUtility, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS);
			// The potion icon also hides its potion effects so only the custom lore is listed.
			ItemStackUtil.setFlags(sEffects, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS);
			
			// For damage stats, index 0 and 1 of the returned array are read as the low and high
			// ends of a range.
			double[] dmg = ePlayer.getStatValue(Attr.PHYSICAL_DAMAGE.get());
			double[] rdmg = ePlayer.getStatValue(Attr.RANGED_DAMAGE.get());
			double[] fdmg = ePlayer.getStatValue(Attr.FIST_DAMAGE.get());
			// Both ranges are passed as "min-max" strings built from doubles, for example
			// "5.0-7.0", and the result is split on '-' and parsed back into a two-element array
			// that replaces dmg.
			String[] val = MathUtil.incrementRangeValue(dmg[0]+"-"+dmg[1], fdmg[0]+"-"+fdmg[1]).split("-");
			dmg = ValueUtil.parseDouble(val);
			
			// Index 0 is stored as a percentage and turned into a multiplier, so 150 gives x1.5
			// and turns a 10-20 phys range into 15-30 in the summary lines.
			double pvp = ePlayer.getStatValue(Attr.PVP_DAMAGE_MODIFIER.get())[0]/100D;
			double pve = ePlayer.getStatValue(Attr.PVE_DAMAGE_MODIFIER.get())[0]/100D;
			// The base fist line reads getBaseStatValue while the summary lines read getStatValue.
			// Crit damage is divided by 100 to show a multiplier, so 200 is shown as x2.
			BasicMetaAdapter.addLore(sDamage,
					"&c" + "Base phys (fist) damage: " + "&b&l" + EText.format(ePlayer.getBaseStatValue(Attr.FIST_DAMAGE.get())[0]) + "&f-&b&l" + EText.format(ePlayer.getBaseStatValue(Attr.FIST_DAMAGE.get())[1]),
					"&c" + "Summary phys damage: " + "&b&l" + EText.format(dmg[0]) + "-" + EText.format(dmg[1])
							+ " &f| &8Modifier: " + "&b&l" + RPGPlayer.getAveragePercent(ePlayer, Attr.PHYSICAL_DAMAGE.get()) + "&7%",
					"&9" + "Ranged Damage: " + "&b&l" + EText.format(rdmg[0]) + "-" + EText.format(rdmg[1]) + " &f| &8Modifier: " + "&b&l"
							+ RPGPlayer.getAveragePercent(ePlayer, Attr.RANGED_DAMAGE.get()) + "&7%",
					"&f", 
					"&c" + "Crit.chance: " + "&b&l" + EText.format(ePlayer.getStatValue(Attr.CRITICAL_CHANCE.get())[0]) + "&7% &f| &8Modifier: &b&l" + RPGPlayer.getAveragePercent(ePlayer, Attr.CRITICAL_CHANCE.get()) + "&7%",
					"&c" + "Crit.damage: " + "&7x" + "&b&l" + EText.format(ePlayer.getStatValue(Attr.CRITICAL_DAMAGE.get())[0]/100D) + " &f| &8Modifier: &b&l" + RPGPlayer.getAveragePercent(ePlayer, Attr.CRITICAL_DAMAGE.get()) + "&7%",
					"&f",
					"&6" + "PVP Modifier: " + "&7x" + "&6&l" + EText.format(pvp),
					"&8" + "Summary PvP Damage: &cPhys&8." + EText.format(dmg[0]*pvp) + "-" + EText.format(dmg[1]*pvp) + " | &9Rng&8." + EText.format(rdmg[0]*pvp) + "-" + EText.format(rdmg[1]*pvp),
					"&6" + "PVE Modifier: " + "&7x" + "&6&l" + EText.format(pve),
					"&8" + "Summary PvE Damage: &cPhys&8." + EText.format(dmg[0]*pve) + "-" + EText.format(dmg[1]*pve) + " | &9Rng&8." + EText.format(rdmg[0]*pve) + "-" + EText.format(rdmg[1]*pve));
			
			// With def = 100, 0.675 / 1.675 ≈ 0.403, so 100 incoming damage is shown as about
			// 59.7. The same figure is printed for both phys and ranged damage.
			double def = ePlayer.getStatValue(Attr.PHYSICAL_DEFENCE.get())[0];
			BasicMetaAdapter.addLore(
				sDefence,
				
					"&2" + "Base Health: " + "&b&l" + EText.format(ePlayer.getBaseStatValue(Attr.MAX_HEALTH.get())[0]),
					"&2" + "Summary Health: " + "&b&l" + EText.format(ePlayer.getStatValue(Attr.MAX_HEALTH.get())[0])+" &f| &8Modifier: &b&l"+RPGPlayer.getAveragePercent(ePlayer, Attr.MAX_HEALTH.get())+"&7%",
					"&7" + "Dodge: " + "&b&l" + EText.format(ePlayer.getStatValue(Attr.DODGE.get())[0]) + "&7% &f| &8Modifier: &b&l" + RPGPlayer.getAveragePercent(ePlayer, Attr.DODGE.get()) + "&7%",
					"&7" + "Blocking: " + "&b&l" + EText.format(ePlayer.getStatValue(Attr.BLOCKING.get())[0]) + "&7% &f| &8Modifier: &b&l" + RPGPlayer.getAveragePercent(ePlayer, Attr.BLOCKING.get())+"&7%",
					"&f", 
					"&6" + "Phys Defence: " + "&l" + EText.format(def),
					// damage left after reduction by defence: 1 - (0.00675*d)/(1+0.00675*d)
					"&8100 Received Phys damage will be decreased to " + EText.format(100D*(1-(0.00675D*def)/(1+0.00675D*def))) + " phys dmg",
					"&8100 Received Ranged damage will be decreased to " + EText.format(100D*(1-(0.00675D*def)/(1+0.00675D*def))) + " ranged dmg",
					"&f",
					""
				);
			
			// The speed figure is capped at 1 before the multiplication by 500, so the displayed
			// movement speed can never exceed 500%.
			double speed = ePlayer.getStatValue(Attr.SPEED.get())[0];
			BasicMetaAdapter.addLore(
				sUtility,
				
					"&2" + "Movement speed: " + "&b&l" + EText.format((MathUtil.getPercentsOfValue(20, speed)/100 >= 1D  ? 1D : MathUtil.getPercentsOfValue(20, speed)/100)*500) + "&7%",
					"&2" + "EXP Bonus: " + "&b&l" + EText.format(ePlayer.getStatValue(Attr.EXP_BONUS.get())[0]) + "&7%"
			);

			// In the lore below, a reflect of 25 shows 2.5 of 10 damage. Absorb is capped at 0.9,
			// so at most 9 health per 10 damage is shown. These three sample values are
			// concatenated as raw doubles, not passed through EText.format.
			double ref = ePlayer.getStatValue(Attr.REFLECT.get())[0];
			double abs = ePlayer.getStatValue(Attr.ABSORB.get())[0];
			double lif = ePlayer.getStatValue(Attr.LIFESTEAL.get())[0];
			BasicMetaAdapter.addLore(
				sEffects,
					
					"&6" + "Reflecting: " + "&l" + EText.format(ref) + "&7%",
					"&810 Received damage will be reflected in " + (10D*(ref/100)) + " dmg back to enemy",
					"&6" + "Absorbing: " + "&l" + EText.format(abs) + "&7%",
					"&810 Received damage will be absorbed as " + (10D*((abs/100)>0.9D?0.9D:(abs/100))) + " health",
					"&6" + "Lifesteal: " + "&l" + EText.format(lif) + "&7%",
					"&810 Dealed damage will be converted into " + (10D*(lif/100)) + " health"
			);
			
			// The icons are wrapped in elements only after all their lore has been added.
			damage = new SimpleElement(sDamage, true);
			defence = new SimpleElement(sDefence, true);
			utility = new SimpleElement(sUtility, true);
			effects = new SimpleElement(sEffects, true);
			
			// The four elements go at coordinates (1,1), (3,1), (5,1) and (7,1), leaving one gap
			// between each pair.
			add(damage, 1, 1, true);
			add(defence, 3, 1, true);
			add(utility, 5, 1, true);
			add(effects, 7, 1, true);
		}
	}
	
	/**
	 * Builds the stats page for this player, then opens the window for that same player straight
	 * away.
	 */
	public AttrGUI(Player player) {
	    // Color codes in the title are translated by EText.c, and 27 slots make a three-row
	    // inventory.
	    super(EText.c("&6Stats of: "+player.getDisplayName()), 27, new StatsPage(player));
	    showTo(player);
	}
}
