/*
 * Builds a three-row, 27-slot locked inventory that shows a player's combined stats. StatsPage
 * does all the work once, in its constructor. It reads values through EPlayer, works out derived
 * figures such as summed damage, PvP and PvE damage, and reduced incoming damage, then writes them
 * as lore on four icons. The icons go in the middle row at columns 1, 3, 5 and 7. The figures are
 * a snapshot taken when the pane is built, and the StatsGUI constructor shows it to the player at
 * once.
 */
package ru.velnoren.statsgui;

import static org.bukkit.inventory.ItemFlag.HIDE_ATTRIBUTES;
import static org.bukkit.inventory.ItemFlag.HIDE_ENCHANTS;
import static org.bukkit.inventory.ItemFlag.HIDE_POTION_EFFECTS;
import static org.bukkit.inventory.ItemFlag.HIDE_UNBREAKABLE;
import static ru.asl.api.bukkit.message.EText.c;
import static ru.asl.api.bukkit.message.EText.format;
import static ru.asl.api.ejcore.items.ItemStackUtil.setFlags;
import static ru.asl.api.ejcore.utils.BasicMetaAdapter.addEnchant;
import static ru.asl.api.ejcore.utils.BasicMetaAdapter.addLore;
import static ru.asl.api.ejcore.utils.BasicMetaAdapter.setDisplayName;
import static ru.asl.api.ejcore.value.util.MathUtil.getPercentsOfValue;
import static ru.asl.api.ejcore.value.util.MathUtil.incrementRangeValue;
import static ru.asl.api.ejcore.value.util.ValueUtil.parseDouble;
import static ru.velnoren.api.entity.RPGPlayer.getAveragePercent;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.asl.api.ejcore.entity.EPlayer;
import ru.asl.api.ejinventory.Element;
import ru.asl.api.ejinventory.element.SimpleElement;
import ru.asl.api.ejinventory.page.LockedPage;
import ru.asl.api.ejinventory.pane.SimplePane;
import ru.velnoren.api.data.Attr;

public class StatsGUI extends SimplePane {

    public StatsGUI(Player p) {
        // The 27 slots match the three rows StatsPage passes to LockedPage.
        super(c("&6Stats of: " + p.getDisplayName()), 27, new StatsPage(p)); 
        showTo(p);
    }
    
    private static class StatsPage extends LockedPage {
        private Element damage;
        private Element defence;
        private Element utility;
        private Element effects;
        private ItemStack sDamage = new ItemStack(Material.DIAMOND_SWORD);
        private ItemStack sDefence = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
        private ItemStack sUtility = new ItemStack(Material.ENCHANTED_BOOK);
        private ItemStack sEffects = new ItemStack(Material.POTION);
        
        /**
         * For stats shown as ranges, getStatValue returns an array with the lower bound at [0] and
         * the upper bound at [1]. Single-value stats only use [0].
         */
        EPlayer r;
        
        private StatsPage(Player p) {
            super(3);
            r = EPlayer.getEPlayer(p);
            setDisplayName(sDamage, "&4&lOffensive:");
            setDisplayName(sDefence, "&3&lDefensive:");
            setDisplayName(sUtility, "&4&lUtility:");
            setDisplayName(sEffects, "&4&lEffects:");

            // A durability enchantment combined with HIDE_ENCHANTS makes the icons glow without
            // listing an enchantment in the tooltip.
            addEnchant(sDamage, Enchantment.DURABILITY, 1, true);
            addEnchant(sDefence, Enchantment.DURABILITY, 1, true);
            addEnchant(sUtility, Enchantment.DURABILITY, 1, true);
            addEnchant(sEffects, Enchantment.DURABILITY, 1, true);

            setFlags(sDamage, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_ENCHANTS);
            setFlags(sDefence, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_ENCHANTS);
            setFlags(sUtility, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_ENCHANTS);
            setFlags(sEffects, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_ENCHANTS, HIDE_POTION_EFFECTS);
           
            // calculations
            double[] dmg = r.getStatValue(Attr.PHYSICAL_DAMAGE.get());
            double[] rdmg = r.getStatValue(Attr.RANGED_DAMAGE.get());
            double[] fdmg = r.getStatValue(Attr.FIST_DAMAGE.get());
            // Joins the physical and fist ranges as "min-max" strings through incrementRangeValue,
            // then splits the result on "-" and parses it back. From here on dmg holds the
            // combined range instead of the physical range alone.
            String[] val = incrementRangeValue(dmg[0]+"-"+dmg[1], fdmg[0]+"-"+fdmg[1]).split("-");
            dmg = parseDouble(val);
            // The modifiers are stored as percentages, so 150 becomes a 1.5 multiplier. With a
            // combined range of 5-8, the PvP line then reads 7.5-12.
            double pvp = r.getStatValue(Attr.PVP_DAMAGE_MODIFIER.get())[0]/100,
                   pve = r.getStatValue(Attr.PVE_DAMAGE_MODIFIER.get())[0]/100;
            
            // damage
            addLore(sDamage, "&cBase phys (fist) damage: &b&l"+format(r.getBaseStatValue(Attr.FIST_DAMAGE.get())[0])+"&f-&b&l"+format(r.getBaseStatValue(Attr.FIST_DAMAGE.get())[1]), 
                             "&cSummary phys damage: &b&l"+format(dmg[0])+"-"+format(dmg[1])+" &f| &8Modifier: &b&l"+getAveragePercent(r, Attr.PHYSICAL_DAMAGE.get())+"&7%", 
                             "&9Ranged Damage: &b&l"+format(rdmg[0])+"-"+format(rdmg[1])+" &f| &8Modifier: &b&l"+getAveragePercent(r, Attr.RANGED_DAMAGE.get())+"&7%",
                             "&f",
                             "&cCrit.chance: &b&l"+format(r.getStatValue(Attr.CRITICAL_CHANCE.get())[0])+"&7% &f| &8Modifier: &b&l"+getAveragePercent(r, Attr.CRITICAL_CHANCE.get())+"&7%", 
                             "&cCrit.damage: &7x&b&l"+format(r.getStatValue(Attr.CRITICAL_DAMAGE.get())[0]/100)+" &f| &8Modifier: &b&l"+getAveragePercent(r, Attr.CRITICAL_DAMAGE.get())+"&7%",
                             "&f",
                             "&6PVP Modifier: &7x&6&l"+format(pvp),
                             "&8Summary PvP Damage: &cPhys&8."+format(dmg[0]*pvp)+"-"+format(dmg[1]*pvp)+" | &9Rng&8."+format(rdmg[0]*pvp)+"-"+format(rdmg[1]*pvp), 
                             "&6PVE Modifier: &7x&6&l"+format(pve),
                             "&8Summary PvE Damage: &cPhys&8."+format(dmg[0]*pve)+"-"+format(dmg[1]*pve)+" | &9Rng&8."+format(rdmg[0]*pve)+"-"+format(rdmg[1]*pve)
            );
            
            // defence
            double def = r.getStatValue(Attr.PHYSICAL_DEFENCE.get())[0];
            // Crit damage is likewise divided by 100 and shown as a multiplier, so 200 displays as
            // x2. The reduction formula simplifies to 100/(1+0.00675·def): a defence of 100 turns
            // 100 incoming damage into about 59.7. Physical and ranged damage use the same
            // formula.
            addLore(sDefence, "&2Base Health: &b&l"+format(r.getBaseStatValue(Attr.MAX_HEALTH.get())[0]),
                              "&2Summary Health: &b&l"+format(r.getStatValue(Attr.MAX_HEALTH.get())[0])+" &f| &8Modifier: &b&l"+getAveragePercent(r, Attr.MAX_HEALTH.get())+"&7%",
                              "&7Dodge: &b&l"+format(r.getStatValue(Attr.DODGE.get())[0])+"&7% &f| &8Modifier: &b&l"+getAveragePercent(r, Attr.DODGE.get())+"&7%",
                              "&7Blocking: &b&l"+format(r.getStatValue(Attr.BLOCKING.get())[0])+"&7% &f| &8Modifier: &b&l"+getAveragePercent(r, Attr.BLOCKING.get())+"&7%",
                              "&f",
                              "&6Phys Defence: &l"+format(def),
                              "&8100 Received Phys damage will be decreased to "+format(100*(1-(0.00675*def)/(1+0.00675*def)))+" phys dmg", 
                              "&8100 Received Ranged damage will be decreased to "+format(100*(1-(0.00675*def)/(1+0.00675*def)))+" ranged dmg", "&f", ""
            );

            // movement / exp
            double speed = r.getStatValue(Attr.SPEED.get())[0];
            // The ratio is capped at 1, so the displayed movement speed never goes above 500%.
            addLore(sUtility, "&2Movement speed: &b&l"+format(500*(getPercentsOfValue(20, speed)/100 >= 1 ? 1 : getPercentsOfValue(20, speed)/100))+"&7%",
                              "&2EXP Bonus: &b&l"+format(r.getStatValue(Attr.EXP_BONUS.get())[0])+"&7%"
            );
            
            // effects
            double ref = r.getStatValue(Attr.REFLECT.get())[0];
            // Each example works on 10 damage. A reflect of 25 gives 2.5 back. Absorb is capped at
            // a 0.9 ratio, so 120 absorb still gives only 9. These three figures are joined as raw
            // doubles, without format.
            double abs = r.getStatValue(Attr.ABSORB.get())[0];
            double lif = r.getStatValue(Attr.LIFESTEAL.get())[0];
            addLore(sEffects, "&6Reflecting: &l"+format(ref)+"&7%", 
                              "&810 Received damage will be reflected in "+(10*(ref/100))+" dmg back to enemy",
                              "&6Absorbing: &l"+format(abs)+"&7%", 
                              "&810 Received damage will be absorbed as "+(10*(abs/100 > 0.9 ? 0.9 : abs/100))+" health", 
                              "&6Lifesteal: &l"+format(lif)+"&7%",
                              "&810 Dealed damage will be converted into "+(10*(lif/100))+" health"
            );
            
            damage = new SimpleElement(sDamage, true);
            defence = new SimpleElement(sDefence, true);
            utility = new SimpleElement(sUtility, true);
            effects = new SimpleElement(sEffects, true);
            // The arguments are column then row, the same order ConversationStat uses. Row 1 is
            // the middle of the three rows.
            this.add(damage, 1, 1, true);
            this.add(defence, 3, 1, true);
            this.add(utility, 5, 1, true);
            this.add(effects, 7, 1, true);
        }
    }
    
}
