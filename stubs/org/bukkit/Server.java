// Stand-in for a Bukkit server: runs the plug-in named in plugin.yml from the console.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Map<String, Command> commands = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();

    /**
     * Returns the server itself rather than a separate plugin manager.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * Ignores the plugin, which Bukkit records as the owner of the listener's handlers.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public CommandSender getConsoleSender() {
        return message -> System.out.println(message.replaceAll("\u00a7.", ""));
    }

    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Server server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.server = server;
        plugin.dataFolder = Paths.get("plugins", (String) description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> server.commands.put(name, new Command(name, command.get("usage"))));
        plugin.onEnable();
        Player player = new Player();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ", -1);
            if (words[0].matches("sprint|walk")) {
                PlayerToggleSprintEvent event = new PlayerToggleSprintEvent(player, words[0].equals("sprint"));
                for (Listener listener : server.listeners) {
                    for (Method method : listener.getClass().getMethods()) {
                        // Every @EventHandler method gets this event whatever its parameter type,
                        // whereas Bukkit calls only handlers whose parameter accepts the event.
                        if (method.isAnnotationPresent(EventHandler.class)) {
                            method.invoke(listener, event);
                        }
                    }
                }
                System.out.println(player.getWalkSpeed());
            } else if (words[0].equals("tab")) {
                System.out.println(plugin.onTabComplete(server.getConsoleSender(), server.commands.get(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length)));
            } else if (server.commands.containsKey(words[0])) {
                server.commands.get(words[0]).execute(server.getConsoleSender(), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        plugin.onDisable();
    }
}
