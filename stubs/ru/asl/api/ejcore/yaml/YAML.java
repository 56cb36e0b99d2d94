// Stand-in for the core library's YAML file: SnakeYAML underneath, dotted paths, every set() saved at once.
package ru.asl.api.ejcore.yaml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YAML {

	private final File file;
	private final Map<String, Object> root;
	// "" for the file itself, "a.b." for a section view
	private final String prefix;

	public YAML(File file) {
		this(file, null);
	}

	/**
	 * A missing file is created; with a plug-in, it is first copied from the plug-in's resource of the same name if any.
	 */
	public YAML(File file, Plugin plugin) {
		this.file = file;
		this.prefix = "";
		try {
			if (!file.exists()) {
				if (file.getAbsoluteFile().getParentFile() != null)
					file.getAbsoluteFile().getParentFile().mkdirs();
				InputStream in = plugin == null ? null : plugin.getResource(file.getName());
				if (in != null)
					try (in) {
						Files.copy(in, file.toPath());
					}
				else
					file.createNewFile();
			}
			try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object loaded = yaml().load(r);
				this.root = loaded instanceof Map ? section((Map<?, ?>) loaded) : new LinkedHashMap<>();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private YAML(YAML parent, String path) {
		this.file = parent.file;
		this.root = parent.root;
		this.prefix = parent.prefix + path + ".";
	}

	public File getFile() {
		return file;
	}

	private static Yaml yaml() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		o.setAllowUnicode(true);
		return new Yaml(o);
	}

	// Copies a loaded map with text keys, so that dotted paths find every entry
	private static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> copy = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : map.entrySet())
			copy.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? section((Map<?, ?>) e.getValue()) : e.getValue());
		return copy;
	}

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object node = root;
		for (String part : (prefix + path).split("\\.")) {
			if (!(node instanceof Map))
				return null;
			node = ((Map<String, Object>) node).get(part);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] parts = (prefix + path).split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = node.get(parts[i]);
			if (!(next instanceof Map)) {
				if (value == null)
					return;
				next = new LinkedHashMap<String, Object>();
				node.put(parts[i], next);
			}
			node = (Map<String, Object>) next;
		}
		if (value == null)
			node.remove(parts[parts.length - 1]);
		else
			node.put(parts[parts.length - 1], value instanceof Map ? section((Map<?, ?>) value)
					: value instanceof List ? new ArrayList<>((List<?>) value) : value);
		save();
	}

	private void save() {
		try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			if (!root.isEmpty())
				yaml().dump(root, w);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * The keys of this file or section; only the top level is read (deep is never asked for).
	 */
	@SuppressWarnings("unchecked")
	public Set<String> getKeys(boolean deep) {
		Object node = prefix.isEmpty() ? root : get("");
		return node instanceof Map ? new LinkedHashSet<>(((Map<String, Object>) node).keySet()) : new LinkedHashSet<>();
	}

	public YAML getSection(String path) {
		return get(path) instanceof Map ? new YAML(this, path) : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public String getString(String path, String def, boolean setIfAbsent) {
		Object value = getOrSet(path, def, setIfAbsent);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path, double def, boolean setIfAbsent) {
		Object value = getOrSet(path, def, setIfAbsent);
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		try {
			return Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public boolean getBoolean(String path, boolean def, boolean setIfAbsent) {
		Object value = getOrSet(path, def, setIfAbsent);
		if (value instanceof Boolean)
			return (Boolean) value;
		return value.toString().equalsIgnoreCase("true") ? true : value.toString().equalsIgnoreCase("false") ? false : def;
	}

	private Object getOrSet(String path, Object def, boolean setIfAbsent) {
		Object value = get(path);
		if (value != null)
			return value;
		if (setIfAbsent)
			set(path, def);
		return def;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List)
			for (Object o : (List<?>) get(path))
				if (o != null)
					list.add(o.toString());
		return list;
	}
}
