/*
 * Builds a 27-slot chest view of one player's stats. Its single page shows four icons, for
 * offensive, defensive, utility and effect stats, each with lore computed from the player's stat
 * arrays and the stats' configured base values. Every number is computed once, when the page is
 * built. The constructor opens the view for the player straight away.
 */
package ru.velnoren.api.stats.gui;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.bukkit.message.EText;
import ru.asl.api.ejcore.items.ItemStackUtil;
import ru.asl.api.ejcore.utils.BasicMetaAdapter;
import ru.asl.api.ejcore.value.util.MathUtil;
import ru.asl.api.ejinventory.Element;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.api.ejinventory.pane.SimplePane;
import ru.velnoren.api.entity.RPlayer;
import ru.velnoren.api.stats.basic.BasicStat;

public class StatsGUI extends SimplePane {
	
	/**
	 * Three rows, matching the 27 slots passed to the pane.
	 */
	private static class StatsPage extends LockedPage {
		
		private Element damage, defence, utility, effects;
		
		private ItemStack sDamage = new ItemStack(Material.DIAMOND_SWORD);
		private ItemStack sDefence = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		private ItemStack sUtility = new ItemStack(Material.ENCHANTED_BOOK);
		private ItemStack sEffects = new ItemStack(Material.POTION);
		
		/**
		 * Looked up once, and all lore below is read from it at construction.
		 */
		RPlayer r;
		
		private StatsPage(Player p) {
			super(3);
			r = RPlayer.getEPlayer(p);
			
			BasicMetaAdapter.setDisplayName(this.sDamage, "&4&lOffensive:");
			BasicMetaAdapter.setDisplayName(this.sDefence, "&3&lDefensive:");
			BasicMetaAdapter.setDisplayName(this.sUtility, "&4&lUtility:");
			BasicMetaAdapter.setDisplayName(this.sEffects, "&4&lEffects:");
			
			// The enchant only adds a glint, and the HIDE_ENCHANTS flag below keeps it out of the
			// tooltip.
			BasicMetaAdapter.addEnchant(this.sDamage, Enchantment.DURABILITY, 1, true);
			BasicMetaAdapter.addEnchant(this.sDefence, Enchantment.DURABILITY, 1, true);
			BasicMetaAdapter.addEnchant(this.sUtility, Enchantment.DURABILITY, 1, true);
			BasicMetaAdapter.addEnchant(this.sEffects, Enchantment.DURABILITY, 1, true);
			
			ItemStackUtil.setFlags(this.sDamage,
					new ItemFlag[] {ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS});
			ItemStackUtil.setFlags(this.sDefence,
					new ItemFlag[] {ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS});
			ItemStackUtil.setFlags(this.sUtility,
					new ItemFlag[] {ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS});
			ItemStackUtil.setFlags(this.sEffects,
					new ItemFlag[] {ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS});
			
			double[] dmg = this.r.getStat(BasicStat.PHYSDAMAGE);
			double[] mdmg = this.r.getStat(BasicStat.MAGICALDAMAGE);
			// Modifiers are stored as percentages, so 120 becomes a multiplier of 1.2.
			double pvp = this.r.getStat(BasicStat.PVPMODIFIER)[0] / 100;
			double pve = this.r.getStat(BasicStat.PVEMODIFIER)[0] / 100;
			
			// The first line uses the stat's configured base value, while the rest use the
			// player's summed stats.
			BasicMetaAdapter.addLore(sDamage,
					"&cBase phys (fist) damage: &b&l" + EText.format(BasicStat.PHYSDAMAGE.getBaseValue()[0]) + "&f-&b&l" + EText.format(BasicStat.PHYSDAMAGE.getBaseValue()[1]),
					"&cSummary phys damage: &b&l" + EText.format(dmg[0]) + "-" + EText.format(dmg[1])
							+ " &f| &8Modifier: &b&l" + r.getAveragePercent(BasicStat.PHYSDAMAGE) + "&7%",
					"&cCrit.chance: &b&l" + EText.format(this.r.getStat(BasicStat.CRITICALCHANCE)[0]) + "&7% &f| &8Modifier: &b&l" + this.r.getAveragePercent(BasicStat.CRITICALCHANCE) + "&7%",
					"&cCrit.damage: &7x&b&l" + EText.format(this.r.getStat(BasicStat.CRITICALDAMAGE)[0] / 100) + " &f| &8Modifier: &b&l" + this.r.getAveragePercent(BasicStat.CRITICALDAMAGE) + "&7%",
					"&f",
					"&9Magic damage: &b&l" + EText.format(mdmg[0]) + "-" + EText.format(mdmg[1])
							+ " &f| &8Modifier: &b&l" + r.getAveragePercent(BasicStat.MAGICALDAMAGE) + "&7%",
					"&f",
					"&6PVP Modifier: &7x&6&l" + EText.format(pvp),
					"&8Summary PvP Damage: &cPhys&8." + EText.format(dmg[0] * pvp) + "-" + EText.format(dmg[1] * pvp)
							+ " | &9Mag&8." + EText.format(mdmg[0] * pvp) + "-"+ EText.format(mdmg[1] * pvp),
					"&6PVE Modifier: &7x&6&l" + EText.format(pve),
					"&8Summary PvE Damage: &cPhys&8." + EText.format(dmg[0] * pve) + "-" + EText.format(dmg[1] * pve)
					+ " | &9Mag&8." + EText.format(mdmg[0] * pve) + "-"+ EText.format(mdmg[1] * pve)
					);
			
			// DEFENSIVE INFO
			double def = this.r.getStat(BasicStat.PHYSDEFENCE)[0];
			double mdef = this.r.getStat(BasicStat.MAGICALDEFENCE)[0];
			// The preview reduces to 100 / (1 + k·def). For example, a physical defence of 100
			// gives 0.675 / 1.675 ≈ 0.403, so 100 drops to about 59.7. A magical defence of 125
			// gives 100 / 2 = 50.
			BasicMetaAdapter.addLore(sDefence,
					"&2Base Health: &b&l" + EText.format(BasicStat.HEALTH.getBaseValue()[0]),
					"&2Summary Health: &b&l" + EText.format(this.r.getStat(BasicStat.HEALTH)[0]) + " &f| &8Modifier: &b&l" + this.r.getAveragePercent(BasicStat.HEALTH) + "&7%",
					"&7Dodge: &b&l" + EText.format(this.r.getStat(BasicStat.DODGE)[0]) + "&7% &f| &8Modifier: &b&l" + this.r.getAveragePercent(BasicStat.DODGE) + "&7%",
					"&7Blocking: &b&l" + EText.format(this.r.getStat(BasicStat.BLOCKING)[0]) + "&7% &f| &8Modifier: &b&l" + this.r.getAveragePercent(BasicStat.BLOCKING) + "&7%",
					"&f",
					"&6Phys Defence: &l" + EText.format(def),
					"&8If incoming is: 100, decreases to " + EText.format(100 * (1 - ((0.00675 * def) / (1 + 0.00675 * def)))) + " phys dmg",
					"&6Magic Defence: &l" + EText.format(mdef),
					"&8If incoming is: 100, decreases to " + EText.format(100 * (1 - ((0.008 * mdef) / (1 + 0.008 * mdef)))) + " magic dmg"
					);
			
			// UTILITY
			double speed = this.r.getStat(BasicStat.SPEED)[0];
			// Uses the player's speed. The added term is capped at 1, so 0.2 shows as 100% and the
			// maximum is 600%.
			BasicMetaAdapter.addLore(sUtility,
					"&2Movement speed: &b&l" + EText.format((0.2f + (float) (MathUtil.getPercentsOfValue(20, speed) / 100 >= 1 ? 1 : MathUtil.getPercentsOfValue(20, speed) / 100)) * 500) + "&7%",
					"&2EXP Bonus: &b&l" + EText.format(this.r.getStat(BasicStat.EXPBONUS)[0]) + "&7%"
					);
			
			// EFFECTS
			double ref = this.r.getStat(BasicStat.REFLECT)[0];
			double abs = this.r.getStat(BasicStat.ABSORPTION)[0];
			double lif = this.r.getStat(BasicStat.LIFESTEAL)[0];
			// Each example assumes 10 damage and is shown without EText.format. Absorption is
			// capped at 90%, so a value of 120 shows 9.0.
			BasicMetaAdapter.addLore(sEffects,
					"&6Reflecting: &l" + EText.format(ref) + "&7%",
					"&8If incoming damage is 10, reflects " + (10 * (ref / 100)) + " dmg to enemy",
					"&6Absorbing: &l" + EText.format(abs) + "&7%",
					"&8Absorbs " + (10 * (abs / 100 > 0.9 ? 0.9 : (abs / 100))) + " dmg to health if incoming damage is 10",
					"&6Lifesteal: &l" + EText.format(lif) + "&7%",
					"&8If you deal 10 dmg, you will be healed by " + (10 * (lif / 100)) + " Health"
					);
			
			this.damage = new SimpleElement(this.sDamage, true);
			this.defence = new SimpleElement(this.sDefence, true);
			this.utility = new SimpleElement(this.sUtility, true);
			this.effects = new SimpleElement(this.sEffects, true);
			
			// The four icons sit in row 1, one slot apart.
			this.add(damage, 1, 1, true);
			this.add(defence, 3, 1, true);
			this.add(utility, 5, 1, true);
			this.add(effects, 7, 1, true);
		}
	}
	
	public StatsGUI(Player p) {
		// The page is built before the pane, and its three rows fill the 27 slots. showTo opens it
		// right away, so creating a StatsGUI is enough to show it.
		super(EText.c("&6Stats of: " + p.getDisplayName()), 27, new StatsPage(p));
		showTo(p);
	}
}
