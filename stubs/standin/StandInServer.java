// Stand-in for a Minecraft server (org.bukkit.Server) with a console: enables the core library, the CustomCrafting and
// RecipeManager stand-ins and the plug-in named by plugin.yml, then runs console lines: join, quit, give, cmd, chat,
// equip, click, show, items, spawn, hit, shoot, kill, craft-cc, craft-rm, tick, stop.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import haveric.recipeManager.api.events.RecipeManagerPrepareCraftEvent;
import haveric.recipeManager.recipes.ItemResult;
import me.wolfyscript.customcrafting.listeners.customevents.CustomPreCraftEvent;
import me.wolfyscript.customcrafting.recipes.types.CraftingRecipe;
import me.wolfyscript.utilities.api.inventory.custom_items.CustomItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import ru.asl.core.Core;

/**
 * Backs only plug-in lookup, events, the scheduler, inventory creation and the version. Unlike a
 * real server, nothing happens on its own: scheduled tasks advance only through the tick console
 * line, which runs 20 ticks by default. Each console line fires just the few events coded for it,
 * not the chain of events a real server would fire.
 */
public class StandInServer implements Server {
	/** Player inventory slots 36-40 and the held slot 0 by their console names. */
	private static final List<String> SLOTS = List.of("feet", "legs", "chest", "head", "offhand");
	private final StandInPluginManager pluginManager = new StandInPluginManager();
	private final StandInScheduler scheduler = new StandInScheduler();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, StandInEntity> mobs = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			print("console", message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
		StandInServer server = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.execute(line);
		server.stop();
		System.exit(0);
	}

	/** Starts the server in the working directory: the core, the two crafting plug-ins, then the plug-in of plugin.yml. */
	public static StandInServer start() {
		StandInServer server = new StandInServer();
		Bukkit.setServer(server);
		server.enable(new Core(), "Core", List.of());
		server.enable(new JavaPlugin(), "CustomCrafting", List.of());
		server.enable(new JavaPlugin(), "RecipeManager", List.of());
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<?, ?> yml = new Yaml().load(in);
			Map<?, ?> commands = yml.get("commands") instanceof Map ? (Map<?, ?>) yml.get("commands") : Map.of();
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
			server.enable(plugin, (String) yml.get("name"), commands.keySet().stream().map(String::valueOf).toList());
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("Could not load the plug-in of plugin.yml", e);
		}
		return server;
	}

	private void enable(JavaPlugin plugin, String name, Collection<String> commands) {
		pluginManager.plugins.add(JavaPluginLoader.load(plugin, name, commands));
		JavaPluginLoader.enablePlugin(plugin);
	}

	/** Disables the plug-ins, the last enabled first. */
	public void stop() {
		List<Plugin> list = new ArrayList<>(pluginManager.plugins);
		Collections.reverse(list);
		list.forEach(JavaPluginLoader::disablePlugin);
	}

	/** Runs one console line; returns everything printed meanwhile (standard output and error), which is also printed. */
	public String execute(String line) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(tee(out, buffer));
		System.setErr(tee(err, buffer));
		try {
			run(line.trim());
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println("Cannot run '" + line.trim() + "': " + e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	private static PrintStream tee(PrintStream first, ByteArrayOutputStream second) {
		return new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				first.write(b);
				second.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				first.write(b, off, len);
				second.write(b, off, len);
			}
		}, true, StandardCharsets.UTF_8);
	}

	private void run(String line) {
		String[] a = line.split("\\s+"), parts = line.split("\\s+", 3);
		String rest = parts.length > 2 ? parts[2] : "";
		switch (a[0]) {
		case "":
			break;
		case "join": {
			StandInPlayer p = players.computeIfAbsent(a[1], StandInPlayer::new);
			p.online = true;
			PlayerJoinEvent e = new PlayerJoinEvent(p, a[1] + " joined the game");
			pluginManager.callEvent(e);
			System.out.println(e.getJoinMessage());
			break;
		}
		case "quit": {
			StandInPlayer p = player(a[1]);
			p.abandonAllConversations();
			p.closeInventory();
			p.online = false;
			PlayerQuitEvent e = new PlayerQuitEvent(p, a[1] + " left the game");
			pluginManager.callEvent(e);
			System.out.println(e.getQuitMessage());
			break;
		}
		case "give": {
			StandInPlayer p = player(a[1]);
			ItemStack item = new ItemStack(material(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
			int slot = a.length > 4 ? slot(a[4]) : p.getInventory().firstEmpty();
			p.getInventory().setItem(slot, item);
			System.out.println("Gave " + a[1] + " " + describe(item) + " in " + label(slot));
			break;
		}
		case "equip": {
			StandInPlayer p = player(a[1]);
			int from = slot(a[2]), to = slot(a[3]);
			ItemStack moved = p.getInventory().getItem(from);
			if (moved == null) throw new IllegalArgumentException("slot " + a[2] + " of " + a[1] + " is empty");
			// Only this one click event is fired, and the items are swapped below even if a
			// listener cancels it, whereas in Bukkit a cancelled click leaves the items where they
			// were.
			pluginManager.callEvent(new InventoryClickEvent(p.crafting, InventoryType.SlotType.CONTAINER, from, ClickType.LEFT, InventoryAction.PICKUP_ALL));
			p.getInventory().setItem(from, p.getInventory().getItem(to));
			p.getInventory().setItem(to, moved);
			System.out.println("Moved " + describe(moved) + " of " + a[1] + " to " + label(to));
			break;
		}
		case "cmd": {
			CommandSender sender = a[1].equals("console") ? console : player(a[1]);
			String[] words = rest.replaceFirst("^/", "").split("\\s+");
			PluginCommand command = null;
			for (Plugin plugin : pluginManager.plugins)
				if (command == null) command = ((JavaPlugin) plugin).getCommand(words[0]);
			if (command == null) {
				System.out.println("Unknown command: " + words[0]);
				break;
			}
			try {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (Throwable t) {
				t.printStackTrace();
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
			break;
		}
		case "chat": {
			StandInPlayer p = player(a[1]);
			// No chat event is fired, so listeners never see plain chat here, unlike a real
			// server, which passes each message through its chat event first.
			if (p.isConversing()) p.acceptConversationInput(rest);
			else System.out.println("<" + a[1] + "> " + rest);
			break;
		}
		case "click": {
			InventoryView view = openView(a[1]);
			boolean right = a.length > 3 && a[3].equals("right");
			// Only the click event is fired, with a fixed pickup action, and no item ever moves,
			// whichever way listeners handle it.
			pluginManager.callEvent(new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, Integer.parseInt(a[2]),
					right ? ClickType.RIGHT : ClickType.LEFT, right ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL));
			break;
		}
		case "show": {
			InventoryView view = openView(a[1]);
			System.out.println(strip(view.getTitle()));
			for (int i = 0; i < view.getTopInventory().getSize(); i++)
				printSlot(String.valueOf(i), view.getTopInventory().getItem(i));
			break;
		}
		case "items": {
			Inventory inv = player(a[1]).getInventory();
			System.out.println("Inventory of " + a[1]);
			for (int slot : new int[] { 0, 40, 39, 38, 37, 36 })
				printSlot(label(slot), inv.getItem(slot));
			for (int i = 1; i < 36; i++)
				printSlot(label(i), inv.getItem(i));
			break;
		}
		case "spawn": {
			StandInEntity mob = switch (a[1].toUpperCase()) {
			case "ZOMBIE" -> new StandInEntity.ZombieMob(a[2]);
			case "COW" -> new StandInEntity.CowMob(a[2]);
			default -> throw new IllegalArgumentException("unknown mob type " + a[1]);
			};
			mobs.put(a[2], mob);
			System.out.println("Spawned " + mob.getType() + " " + a[2]);
			break;
		}
		case "hit":
			damage("hit " + a[1] + " -> " + a[2], entity(a[1]), a[2], DamageCause.ENTITY_ATTACK, a.length > 3 ? Double.parseDouble(a[3]) : 1);
			break;
		case "shoot": {
			StandInPlayer p = player(a[1]);
			StandInEntity.ArrowEntity arrow = new StandInEntity.ArrowEntity();
			arrow.setShooter(p);
			// The arrow is never launched or flown: if the shoot event is not cancelled, the
			// damage below is applied at once, with a fixed bow force of 1.
			EntityShootBowEvent e = new EntityShootBowEvent(p, p.getInventory().getItemInMainHand(), arrow, 1F);
			pluginManager.callEvent(e);
			if (e.isCancelled()) System.out.println("shoot " + a[1] + ": cancelled");
			else damage("shoot " + a[1] + " -> " + a[2], arrow, a[2], DamageCause.PROJECTILE, a.length > 3 ? Double.parseDouble(a[3]) : 1);
			break;
		}
		case "kill": {
			StandInPlayer p = player(a[1]);
			StandInEntity.Living target = living(a[2]);
			target.killer = p;
			target.health = 0;
			// No damage event comes before this death, unlike a real kill. The dropped experience
			// comes from the console line, 10 when it is not given, rather than from the mob.
			EntityDeathEvent e = new EntityDeathEvent(target, new ArrayList<>(), a.length > 3 ? Integer.parseInt(a[3]) : 10);
			pluginManager.callEvent(e);
			System.out.println("kill " + a[1] + " -> " + a[2] + ": level " + p.getLevel() + ", exp " + format(p.getExp()) + ", drop " + e.getDroppedExp());
			break;
		}
		case "craft-cc": {
			StandInPlayer p = player(a[1]);
			Inventory table = new StandInInventory(null, 10, "Crafting");
			p.openInventory(table);
			ItemStack made = new ItemStack(material(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
			List<CustomItem> result = new ArrayList<>(List.of(new CustomItem(made.clone())));
			CustomPreCraftEvent e = new CustomPreCraftEvent(new CraftingRecipe<>(new CustomItem(made)), table, result);
			pluginManager.callEvent(e);
			p.closeInventory();
			for (CustomItem item : e.getResult())
				System.out.println("craft-cc " + a[1] + ": " + (item.getItemStack() == null ? "nothing" : describe(item.create())));
			break;
		}
		case "craft-rm": {
			RecipeManagerPrepareCraftEvent e = new RecipeManagerPrepareCraftEvent(new ItemResult(new ItemStack(material(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1)), player(a[1]));
			pluginManager.callEvent(e);
			System.out.println("craft-rm " + a[1] + ": " + (e.getResult() == null ? "nothing" : describe(e.getResult())));
			break;
		}
		case "tick":
			for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 20; i > 0; i--)
				scheduler.tick();
			break;
		case "stop":
			stop();
			break;
		default:
			System.out.println("Unknown console command: " + a[0]);
		}
	}

	/** A hit by damager on the named target: prints the damage dealt and the target's health, or that it was cancelled. */
	private void damage(String what, Entity damager, String target, DamageCause cause, double damage) {
		StandInEntity.Living receiver = living(target);
		EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(damager, receiver, cause, damage);
		pluginManager.callEvent(e);
		if (e.isCancelled()) {
			System.out.println(what + ": cancelled");
			return;
		}
		receiver.health = Math.max(0, receiver.health - e.getFinalDamage());
		System.out.println(what + ": damage " + format(e.getFinalDamage()) + ", health " + format(receiver.health));
	}

	/** The named player, for in-process callers (tests) that need the Player object. */
	public Player getPlayer(String name) {
		return player(name);
	}

	private StandInPlayer player(String name) {
		StandInPlayer p = players.get(name);
		if (p == null) throw new IllegalArgumentException("unknown player " + name);
		return p;
	}

	private InventoryView openView(String name) {
		StandInPlayer p = player(name);
		if (p.getOpenInventory() == p.crafting) throw new IllegalArgumentException(name + " has no inventory open");
		return p.getOpenInventory();
	}

	private StandInEntity entity(String name) {
		StandInEntity e = players.containsKey(name) ? players.get(name) : mobs.get(name);
		if (e == null) throw new IllegalArgumentException("unknown entity " + name);
		return e;
	}

	private StandInEntity.Living living(String name) {
		return (StandInEntity.Living) entity(name);
	}

	private static Material material(String name) {
		Material m = Material.matchMaterial(name);
		if (m == null) throw new IllegalArgumentException("unknown material " + name);
		return m;
	}

	private static int slot(String name) {
		return name.equals("hand") ? 0 : SLOTS.contains(name) ? 36 + SLOTS.indexOf(name) : Integer.parseInt(name);
	}

	private static String label(int slot) {
		return slot == 0 ? "hand" : slot >= 36 ? SLOTS.get(slot - 36) : String.valueOf(slot);
	}

	private static void printSlot(String label, ItemStack item) {
		if (item != null) System.out.println(label + ": " + describe(item));
	}

	/** MATERIAL xAMOUNT "name" [lore | lore] damage N (colour codes removed; name, lore and damage when present). */
	static String describe(ItemStack item) {
		String s = item.getType() + " x" + item.getAmount();
		ItemMeta meta = item.getItemMeta();
		if (meta == null) return s;
		if (meta.hasDisplayName()) s += " \"" + strip(meta.getDisplayName()) + "\"";
		if (meta.hasLore()) s += " [" + strip(String.join(" | ", meta.getLore())) + "]";
		if (((Damageable) meta).hasDamage()) s += " damage " + ((Damageable) meta).getDamage();
		return s;
	}

	static String format(double value) {
		return BigDecimal.valueOf(Math.round(value * 100) / 100D).stripTrailingZeros().toPlainString();
	}

	static String strip(String text) {
		return text.replaceAll("(?i)[\u00a7&][0-9a-fk-orx]", "");
	}

	/** Prints a message for a player or the console, one "[who] line" per line. */
	static void print(String who, String message) {
		for (String line : message.split("\n"))
			System.out.println("[" + who + "] " + strip(line));
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(owner, size, title);
	}

	@Override
	public String getBukkitVersion() {
		// A fixed version string, whereas a real server reports the version it actually runs.
		return "1.16.5-R0.1-SNAPSHOT";
	}
}
