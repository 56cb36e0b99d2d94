// Stand-in for the Bukkit API interface org.bukkit.persistence.PersistentDataType (the primitive types in use).
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
	PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);

	Class<T> getPrimitiveType();

	Class<Z> getComplexType();

	/**
	 * Bukkit's PersistentDataType also declares toPrimitive and fromPrimitive, which this stub
	 * lacks.
	 */
	class PrimitivePersistentDataType<T> implements PersistentDataType<T, T> {
		private final Class<T> type;

		PrimitivePersistentDataType(Class<T> type) {
			this.type = type;
		}

		@Override
		public Class<T> getPrimitiveType() {
			return type;
		}

		@Override
		public Class<T> getComplexType() {
			return type;
		}
	}
}
