// Stand-in for the Bukkit API enum org.bukkit.Material (1.16.5 names): the names the project and its data use and common
// items and blocks. () is an item stacking to 64, (true) a block, (n) a tool or armour piece with n durability.
package org.bukkit;

import java.util.Locale;

/**
 * Lists only some 1.16.5 names, so getMaterial and matchMaterial give null for real materials
 * missing here, where Bukkit returns the constant.
 */
public enum Material {
	AIR(true), CAVE_AIR(true), VOID_AIR(true),
	STONE(true), GRANITE(true), DIORITE(true), ANDESITE(true), GRASS_BLOCK(true), DIRT(true), COBBLESTONE(true), BEDROCK(true),
	SAND(true), GRAVEL(true), SANDSTONE(true), GLASS(true), OBSIDIAN(true), NETHERRACK(true), SOUL_SAND(true), GLOWSTONE(true),
	ICE(true), SNOW_BLOCK(true), CLAY(true), CACTUS(true), PUMPKIN(true), MELON(true), HAY_BLOCK(true), TNT(true), BRICKS(true),
	OAK_LOG(true), SPRUCE_LOG(true), BIRCH_LOG(true), JUNGLE_LOG(true), ACACIA_LOG(true), DARK_OAK_LOG(true),
	OAK_PLANKS(true), SPRUCE_PLANKS(true), BIRCH_PLANKS(true), JUNGLE_PLANKS(true), ACACIA_PLANKS(true), DARK_OAK_PLANKS(true),
	OAK_LEAVES(true), COAL_ORE(true), IRON_ORE(true), GOLD_ORE(true), DIAMOND_ORE(true), EMERALD_ORE(true), LAPIS_ORE(true),
	REDSTONE_ORE(true), ANCIENT_DEBRIS(true), COAL_BLOCK(true), IRON_BLOCK(true), GOLD_BLOCK(true), DIAMOND_BLOCK(true),
	EMERALD_BLOCK(true), LAPIS_BLOCK(true), REDSTONE_BLOCK(true), QUARTZ_BLOCK(true), NETHERITE_BLOCK(true),
	WHITE_WOOL(true), ORANGE_WOOL(true), MAGENTA_WOOL(true), LIGHT_BLUE_WOOL(true), YELLOW_WOOL(true), LIME_WOOL(true),
	PINK_WOOL(true), GRAY_WOOL(true), LIGHT_GRAY_WOOL(true), CYAN_WOOL(true), PURPLE_WOOL(true), BLUE_WOOL(true),
	BROWN_WOOL(true), GREEN_WOOL(true), RED_WOOL(true), BLACK_WOOL(true),
	TORCH(true), LADDER(true), CHEST(true), ENDER_CHEST(true), CRAFTING_TABLE(true), FURNACE(true), ANVIL(true),
	ENCHANTING_TABLE(true), BOOKSHELF(true), BEACON(true), CAKE(true, 1),
	OAK_SIGN(true, 16), SPRUCE_SIGN(true, 16), BIRCH_SIGN(true, 16), DARK_OAK_SIGN(true, 16), WHITE_BANNER(true, 16),
	RED_BANNER(true, 16),
	WOODEN_SWORD(59), WOODEN_SHOVEL(59), WOODEN_PICKAXE(59), WOODEN_AXE(59), WOODEN_HOE(59),
	STONE_SWORD(131), STONE_SHOVEL(131), STONE_PICKAXE(131), STONE_AXE(131), STONE_HOE(131),
	IRON_SWORD(250), IRON_SHOVEL(250), IRON_PICKAXE(250), IRON_AXE(250), IRON_HOE(250),
	GOLDEN_SWORD(32), GOLDEN_SHOVEL(32), GOLDEN_PICKAXE(32), GOLDEN_AXE(32), GOLDEN_HOE(32),
	DIAMOND_SWORD(1561), DIAMOND_SHOVEL(1561), DIAMOND_PICKAXE(1561), DIAMOND_AXE(1561), DIAMOND_HOE(1561),
	NETHERITE_SWORD(2031), NETHERITE_SHOVEL(2031), NETHERITE_PICKAXE(2031), NETHERITE_AXE(2031), NETHERITE_HOE(2031),
	LEATHER_HELMET(55), LEATHER_CHESTPLATE(80), LEATHER_LEGGINGS(75), LEATHER_BOOTS(65),
	CHAINMAIL_HELMET(165), CHAINMAIL_CHESTPLATE(240), CHAINMAIL_LEGGINGS(225), CHAINMAIL_BOOTS(195),
	IRON_HELMET(165), IRON_CHESTPLATE(240), IRON_LEGGINGS(225), IRON_BOOTS(195),
	GOLDEN_HELMET(77), GOLDEN_CHESTPLATE(112), GOLDEN_LEGGINGS(105), GOLDEN_BOOTS(91),
	DIAMOND_HELMET(363), DIAMOND_CHESTPLATE(528), DIAMOND_LEGGINGS(495), DIAMOND_BOOTS(429),
	NETHERITE_HELMET(407), NETHERITE_CHESTPLATE(592), NETHERITE_LEGGINGS(555), NETHERITE_BOOTS(481), TURTLE_HELMET(275),
	BOW(384), CROSSBOW(326), SHIELD(336), TRIDENT(250), FISHING_ROD(64), SHEARS(238), FLINT_AND_STEEL(64), ELYTRA(432),
	CARROT_ON_A_STICK(25),
	ARROW, SPECTRAL_ARROW, TIPPED_ARROW, NAME_TAG, PAPER, BOOK, WRITABLE_BOOK(false, 1), WRITTEN_BOOK(false, 16),
	ENCHANTED_BOOK(false, 1), POTION(false, 1), SPLASH_POTION(false, 1), GLASS_BOTTLE, EXPERIENCE_BOTTLE, STICK, STRING,
	FEATHER, GUNPOWDER, LEATHER, FLINT, BONE, SLIME_BALL, COAL, CHARCOAL, DIAMOND, EMERALD, IRON_INGOT, GOLD_INGOT,
	NETHERITE_INGOT, NETHERITE_SCRAP, IRON_NUGGET, GOLD_NUGGET, REDSTONE, LAPIS_LAZULI, QUARTZ, BLAZE_ROD, BLAZE_POWDER,
	GHAST_TEAR, NETHER_STAR, ENDER_PEARL(false, 16), SNOWBALL(false, 16), EGG(false, 16), BUCKET(false, 16),
	WATER_BUCKET(false, 1), LAVA_BUCKET(false, 1), MILK_BUCKET(false, 1), COMPASS, CLOCK, MAP, SADDLE(false, 1),
	TOTEM_OF_UNDYING(false, 1), ARMOR_STAND(false, 16), ITEM_FRAME, FIREWORK_ROCKET,
	APPLE, GOLDEN_APPLE, ENCHANTED_GOLDEN_APPLE, BREAD, WHEAT, WHEAT_SEEDS, SUGAR, COOKIE, PUMPKIN_PIE, MELON_SLICE,
	SWEET_BERRIES, CARROT, GOLDEN_CARROT, POTATO, BAKED_POTATO, BEEF, COOKED_BEEF, PORKCHOP, COOKED_PORKCHOP, CHICKEN,
	COOKED_CHICKEN, MUTTON, COOKED_MUTTON, COD, COOKED_COD, SALMON, COOKED_SALMON, ROTTEN_FLESH, SPIDER_EYE,
	MUSHROOM_STEW(false, 1), HONEY_BOTTLE(false, 16);

	private final boolean block;
	private final int maxStack;
	private final short maxDurability;

	Material() {
		this(false, 64);
	}

	Material(boolean block) {
		this(block, 64);
	}

	Material(boolean block, int maxStack) {
		this.block = block;
		this.maxStack = maxStack;
		this.maxDurability = 0;
	}

	Material(int maxDurability) {
		this.block = false;
		this.maxStack = 1;
		this.maxDurability = (short) maxDurability;
	}

	public static Material getMaterial(String name) {
		for (Material m : values())
			if (m.name().equals(name)) return m;
		return null;
	}

	/**
	 * A null name throws NullPointerException at startsWith here, while Bukkit checks the argument
	 * first and throws IllegalArgumentException.
	 */
	public static Material matchMaterial(String name) {
		String filtered = name.startsWith(NamespacedKey.MINECRAFT + ":") ? name.substring(NamespacedKey.MINECRAFT.length() + 1) : name;
		return getMaterial(filtered.toUpperCase(Locale.ENGLISH).replaceAll("\\s+", "_").replaceAll("\\W", ""));
	}

	public boolean isBlock() {
		return block;
	}

	public boolean isAir() {
		return this == AIR || this == CAVE_AIR || this == VOID_AIR;
	}

	public short getMaxDurability() {
		return maxDurability;
	}

	public int getMaxStackSize() {
		return maxStack;
	}
}
