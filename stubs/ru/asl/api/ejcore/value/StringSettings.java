// Stand-in for the core library's string settings: scalar values and string lists by dotted key.
package ru.asl.api.ejcore.value;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StringSettings {

	private final Map<String, String> values = new LinkedHashMap<>();
	private final Map<String, List<String>> arrays = new LinkedHashMap<>();

	public void setValue(String key, String value) {
		values.put(key, value);
	}

	public String getValue(String key) {
		return values.get(key);
	}

	public void importArray(List<String> list, String key) {
		arrays.put(key, new ArrayList<>(list));
	}

	public List<String> exportArray(String key) {
		return new ArrayList<>(arrays.getOrDefault(key, new ArrayList<>()));
	}

	public void removeArray(String key) {
		arrays.remove(key);
	}

	/**
	 * The scalar entries under prefix + ".", keyed by the rest of their key.
	 */
	public Map<String, String> getKey(String prefix) {
		Map<String, String> found = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : values.entrySet())
			if (e.getKey().startsWith(prefix + "."))
				found.put(e.getKey().substring(prefix.length() + 1), e.getValue());
		return found;
	}
}
