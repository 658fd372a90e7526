/*
 * Stand-in für Bukkit (kein Code von Bukkit): eine Konfiguration aus einer YAML-Datei.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * @return die Werte der Datei; leer, wenn es sie nicht gibt oder sie nicht gelesen werden kann
	 */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object values = new Yaml().load(reader);
				if (values instanceof Map) {
					config.root = (Map<String, Object>) values;
				}
			} catch (IOException e) {
				System.err.println("Cannot load " + file);
				e.printStackTrace();
			}
		}
		return config;
	}
}
