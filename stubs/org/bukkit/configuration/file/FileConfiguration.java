// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;
import org.yaml.snakeyaml.representer.Representer;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	final Map<String, Object> root, defaults;

	public FileConfiguration(File file, InputStream defaults) {
		try {
			root = read(file.exists() ? new FileInputStream(file) : null);
			this.defaults = read(defaults);
		} catch (IOException x) {
			throw new UncheckedIOException(x);
		}
	}

	static Yaml yaml() {
		LoaderOptions loader = new LoaderOptions();
		// Loads tags only for org.bukkit classes and dumps objects by their fields; Bukkit writes
		// serializable objects as maps with a type key.
		loader.setTagInspector(tag -> tag.getClassName().startsWith("org.bukkit."));
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(dumper);
		representer.getPropertyUtils().setBeanAccess(BeanAccess.FIELD);
		return new Yaml(new Constructor(loader), representer, dumper, loader);
	}

	static Map<String, Object> read(InputStream in) throws IOException {
		if (in == null) return new LinkedHashMap<>();
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Map<String, Object> map = yaml().load(reader);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	/**
	 * Unlike Bukkit's save, this does not create missing parent folders.
	 */
	public void save(File file) {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			yaml().dump(root, writer);
		} catch (IOException x) {
			throw new UncheckedIOException(x);
		}
	}

	/**
	 * Returns the configuration itself; Bukkit returns a separate options object.
	 */
	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy) merge(root, defaults);
	}

	static void merge(Map<String, Object> into, Map<String, Object> from) {
		from.forEach((key, value) -> {
			if (value instanceof Map && into.get(key) instanceof Map) merge((Map<String, Object>) into.get(key), (Map<String, Object>) value);
			else into.putIfAbsent(key, value);
		});
	}

	static Object find(Object node, String path) {
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++)
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		// A null value is stored under the key; Bukkit's set removes the key instead.
		node.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
