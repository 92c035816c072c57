// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    public Server server;
    public Path dataFolder;
    FileConfiguration config = new FileConfiguration();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    /**
     * Starts empty, whereas Bukkit's getConfig loads the file on first use.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public void saveDefaultConfig() {
        if (!Files.exists(dataFolder.resolve("config.yml"))) {
            config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
            saveConfig();
        }
    }

    public void reloadConfig() {
        config.clear();
        try {
            config.putAll(new Yaml().load(new String(Files.readAllBytes(dataFolder.resolve("config.yml")))));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void saveConfig() {
        try {
            Files.createDirectories(dataFolder);
            Files.write(dataFolder.resolve("config.yml"), new Yaml().dumpAsMap(config).getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
