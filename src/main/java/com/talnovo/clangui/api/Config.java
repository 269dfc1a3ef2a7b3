/*
 * Holds the plugin's YAML configuration in the shared instance cnf. saveDefaultConfig must run
 * first, because it sets both the file and the loaded YamlConfiguration that every getter, set and
 * saveConfig use. Values changed with set stay only in memory until saveConfig writes the whole
 * document back to the same file.
 */
package com.talnovo.clangui.api;

import com.talnovo.clangui.Main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's config.yml in its data folder.
 */
public class Config {

    /**
     * Shared instance; its file and config fields stay null until saveDefaultConfig runs on it.
     */
    public static Config cnf = new Config();

    private File file;
    private YamlConfiguration config;

    /**
     * Writes the config.yml shipped in the jar when the data folder has none, then loads it.
     */
    public void saveDefaultConfig() {
        file = new File(Main.getPlugin().getDataFolder(), "config.yml");
        if (!file.exists()) {
            // Creates the data folder when it is missing, so the copy below has a directory to
            // write into.
            file.getParentFile().mkdirs();
            try (InputStream in = Config.class.getResourceAsStream("/config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing path gives false here, following Bukkit's defaults; likewise getInt gives 0,
     * getString null and getStringList an empty list.
     */
    public boolean getBoolean(String path) {
        return config.getBoolean(path);
    }

    public String getString(String path) {
        return config.getString(path);
    }

    public int getInt(String path) {
        return config.getInt(path);
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }

    public void set(String path, Object value) {
        config.set(path, value);
    }
}
