/*
 * A Bukkit plugin that multiplies a player's walk speed when they start sprinting and sets it back
 * to a fixed speed when they stop. The multiplier is read from the config on enable and on
 * "/varsprint reload", clamped to -5..5. It can also be changed with "/varsprint set", which saves
 * it to the config. This one class is both listener and command executor, so the sprint handler
 * reads the same field the commands update.
 */
package me.bravitia.variablesprint;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class VariableSprint extends JavaPlugin implements Listener, CommandExecutor {
    /**
     * The starting value of 2 is replaced by reload() during onEnable.
     */
    double sprintModifer = 2;
    final String configSprint = "sprint-modifer";
    final String COMMAND_SIGNATURE = "varsprint";
    /**
     * The speed restored when sprinting stops, used for every player whatever their speed was
     * before.
     */
    final double DEFAULT_SPEED = 0.2;

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        // Runs before the console message so that message shows the loaded value, not the field's
        // initial 2.
        reload();
        getServer().getPluginManager().registerEvents(this, this); // Add the event listener
        // The name must match a command declared in plugin.yml, or getCommand returns null.
        getCommand(COMMAND_SIGNATURE).setExecutor(this); // Add the command handler
        getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l[&6VariableSprint&9&l]&r &2Started!"));
        getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l[&6VariableSprint&9&l]&r " + configSprint + ": &a" + sprintModifer));
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l[&6VariableSprint&9&l]&r &2Plugin Stopped!"));
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length > 0) {
            // Subcommands ignore case; an unknown one falls through and only prints the current
            // value.
            if (args[0].toLowerCase().equals("reload")) {
                reload();
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l[&6VariableSprint&9&l] &cPlugin Reloaded!"));
            } else if (args[0].toLowerCase().equals("set")) {
                if (args.length >= 2 && isDouble(args[1])) {
                    // parseDouble also accepts "NaN" and "Infinity"; the negated <= check below
                    // rejects both, since any comparison with NaN is false.
                    double newModifer = Double.parseDouble(args[1]);
                    // Values outside -5 to 5 are rejected before anything changes, and returning false
                    // makes Bukkit also show the command's usage.
                    if (!(Math.abs(newModifer) <= 5)) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l[&6VariableSprint&9&l]&r &cError: value must be between -5 and 5"));
                        return false;
                    }
                    sprintModifer = newModifer;
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l[&6VariableSprint&9&l]&r Updating " + configSprint + "."));
                    getConfig().set(configSprint, newModifer);
                    saveConfig();
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l[&6VariableSprint&9&l]&r &cError: Incorrect use of `/varsprint set <double>`."));
                }
            }

        }
        // Every path except the range error ends here, echoing the modifier after a set, a reload
        // or a bare command.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l[&6VariableSprint&9&l]&r " + configSprint + ": &a" + sprintModifer));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (command.getName().equalsIgnoreCase(COMMAND_SIGNATURE)) {
            List<String> autoCompletes = new ArrayList<>();

            // One argument means the first word is being typed; later words get numeric
            // suggestions only after "set", else an empty list.
            if (args.length == 1) {
                autoCompletes.add("set");
                autoCompletes.add("reload");
                return autoCompletes;
            } else if (args.length >= 1) {
                if (args[0].equalsIgnoreCase("set")) {
                    autoCompletes.add("0.25");
                    autoCompletes.add("0.5");
                    autoCompletes.add("1");
                    autoCompletes.add("1.5");
                    autoCompletes.add("2");
                }
            }
            return autoCompletes;
        }
        // Returning null lets Bukkit fall back to its default completion.
        return null;
    }

    private void reload() {
        reloadConfig();
        // getDouble yields 0 for a missing key; clamping maps e.g. 8 to 5 and -7 to -5.
        sprintModifer = Math.max(-5, Math.min(5, getConfig().getDouble(configSprint)));
    }

    public static boolean isDouble(String s) {
        try {
            Double.parseDouble(s);
        } catch (NumberFormatException x) {
            return false;
        }
        return true;
    }

    @EventHandler
    public void onSprint(PlayerToggleSprintEvent e) {
        Player p = e.getPlayer();
        if (e.isSprinting()) {
            // Scales the current speed, so the default 0.2 with modifier 2 becomes 0.4.
            p.setWalkSpeed(p.getWalkSpeed() * (float) sprintModifer);
        } else {
            p.setWalkSpeed((float) DEFAULT_SPEED);
        }
    }

}
