// Stand-in for the server's entities behind org.bukkit.entity: a plain entity, living ones with 20 health (zombie, cow)
// and the arrow. Each new entity stands 2 blocks further along x.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

class StandInEntity implements org.bukkit.entity.Entity {
	private static int count;
	private final String name;
	private final EntityType type;
	private final UUID id;
	private final Location location = new Location(2 * count++, 64, 0);

	StandInEntity(String name, EntityType type, String uuidName) {
		this.name = name;
		this.type = type;
		this.id = UUID.nameUUIDFromBytes(uuidName.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	/**
	 * Ignores the velocity in this stub, unlike Bukkit, where it sets the entity's motion.
	 */
	@Override
	public void setVelocity(Vector velocity) {
	}

	/**
	 * Always true here, whereas Bukkit reports whether the entity is actually standing on a block.
	 */
	@Override
	public boolean isOnGround() {
		return true;
	}

	@Override
	public void sendMessage(String message) {
	}

	static class Living extends StandInEntity implements LivingEntity {
		double health = 20;
		Player killer;

		Living(String name, EntityType type, String uuidName) {
			super(name, type, uuidName);
		}

		@Override
		public double getHealth() {
			return health;
		}

		@Override
		public void setHealth(double health) {
			if (health < 0 || health > getMaxHealth())
				throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + health + ")");
			this.health = health;
		}

		/**
		 * Fixed at 20 here, while in Bukkit the maximum follows the entity's max-health attribute.
		 */
		@Override
		public double getMaxHealth() {
			return 20;
		}

		@Override
		public Player getKiller() {
			return killer;
		}
	}

	static class ZombieMob extends Living implements Zombie {
		ZombieMob(String id) {
			super(id, EntityType.ZOMBIE, "Entity:" + id);
		}
	}

	static class CowMob extends Living implements Cow {
		CowMob(String id) {
			super(id, EntityType.COW, "Entity:" + id);
		}
	}

	static class ArrowEntity extends StandInEntity implements Arrow {
		private ProjectileSource shooter;

		ArrowEntity() {
			super("Arrow", EntityType.ARROW, "Arrow:" + count);
		}

		@Override
		public ProjectileSource getShooter() {
			return shooter;
		}

		@Override
		public void setShooter(ProjectileSource source) {
			shooter = source;
		}
	}
}
