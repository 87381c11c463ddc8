/*
 * Handles the betaplus and bp commands, which change the players list and the enabled flag in the
 * BetaTestPlus config and save it at once. onCommand picks a branch by sender type and argument
 * count: two arguments add or remove a name through the two list helpers, one argument switches
 * enabled on or off, and none shows the help text. Players need permissions and get replies taken
 * from config messages, while the console needs no permissions and gets fixed log lines. The join
 * listener reads these same keys, so a change here applies from the next join onward.
 */
package riev.betatest.commands;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    /**
     * Reads the stored list, appends args[1], writes the list back and saves. args must hold at
     * least two elements. A name that is already present is appended again, leaving a duplicate
     * entry.
     */
    public void addtolist(String[] args) {

        List<String> list = Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getStringList("players");
        list.add(args[1]);
        Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("players", list);

        Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();

    }

    /**
     * Uses the same read, change, write and save cycle as addtolist. List.remove drops only the
     * first entry exactly equal to args[1], with case counting. A name that is not in the list
     * leaves the list unchanged, but the config is still saved.
     */
    public void removetolist(String[] args) {

        List<String> list = Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getStringList("players");
        list.remove(args[1]);
        Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("players", list);

        Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Both names are accepted because Main sets this executor class on each of the two
        // commands.
        if (cmd.getName().equalsIgnoreCase("betaplus") || cmd.getName().equalsIgnoreCase("bp")) {

            if (sender instanceof Player) {

                Player p = (Player) sender;

                // With two arguments, a first word other than add or remove falls through with no
                // reply.
                if (args.length == 2) {

                    if (args[0].equalsIgnoreCase("add")) {

                        // Either the specific node or betatestplus.admin allows the action. In the
                        // reply, %player% is replaced by the target name, so "/bp add Steve" turns
                        // "%player% added" into "Steve added".
                        if (p.hasPermission("betatestplus.add") || p.hasPermission("betatestplus.admin")) {

                            addtolist(args);

                            p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("player_add").replaceAll("%player%", args[1]));

                        } else {

                            p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("no_permission"));

                        }

                    } else if (args[0].equalsIgnoreCase("remove")) {

                        if (p.hasPermission("betatestplus.remove") || p.hasPermission("betatestplus.admin")) {

                            removetolist(args);

                            p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("player_remove").replaceAll("%player%", args[1]));

                        } else {

                            p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("no_permission"));

                        }

                    }

                }

                // With no arguments, only holders of betatestplus.view or betatestplus.admin see
                // the help, and everyone else gets no reply.
                if (args.length == 0) {

                    if (p.hasPermission("betatestplus.view") || p.hasPermission("betatestplus.admin")) {

                        p.sendMessage(ChatColor.DARK_GRAY + "===========================================");
                        p.sendMessage(ChatColor.GREEN + "Command: " + ChatColor.GRAY + "/betaplus (/bp) - Help Page");
                        p.sendMessage(ChatColor.GREEN + "Command: " + ChatColor.GRAY + "/betaplus on/off - Enable or Disable the plugin");
                        p.sendMessage(ChatColor.GREEN + "Command: " + ChatColor.GRAY + "/betaplus add PLAYER - Add the target player in the Beta List");
                        p.sendMessage(ChatColor.GREEN + "Command: " + ChatColor.GRAY + "/betaplus remove PLAYER - Remove the target player in the Beta List");
                        p.sendMessage(ChatColor.DARK_GRAY + "===========================================");

                    }

                }

                // on and off need betatestplus.admin, and without it the command is ignored
                // silently. Any other single word is ignored as well.
                if (args.length == 1) {

                    if (args[0].equalsIgnoreCase("on")) {

                        if (p.hasPermission("betatestplus.admin")) {

                            // While enabled is true, the join listener kicks every player whose
                            // name is not in the players list.
                            Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("enabled", true);

                            Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();

                            p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("plugin_enabled"));

                        }

                    } else if (args[0].equalsIgnoreCase("off")) {

                        if (p.hasPermission("betatestplus.admin")) {

                            Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("enabled", false);

                            Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();

                            p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("plugin_disabled"));

                        }

                    }

                }

            } else if (sender instanceof ConsoleCommandSender) {

                // The console path mirrors the player path but checks no permissions. It replies
                // on standard output instead of with config messages and prints nothing for zero
                // arguments.
                if (args.length == 2) {

                    if (args[0].equalsIgnoreCase("add")) {

                        addtolist(args);

                        System.out.println("[BetaTestPlus] You successfully added " + args[1] + " in the Beta List!");

                    } else if (args[0].equalsIgnoreCase("remove")) {

                        removetolist(args);

                        System.out.println("[BetaTestPlus] You successfully removed " + args[1] + " in the Beta List!");

                    }

                }

                if (args.length == 1) {

                    if (args[0].equalsIgnoreCase("on")) {

                        Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("enabled", true);

                        Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();

                        System.out.println("[BetaTestPlus] You successfully enabled the plugin!");

                    } else if (args[0].equalsIgnoreCase("off")) {

                        Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("enabled", false);

                        Bukkit.getPluginManager().getPlugin("BetaTestPlus").saveConfig();

                        System.out.println("[BetaTestPlus] You successfully disabled the plugin!");

                    }

                }

            }

        }
        // Returning true in every case, including unknown subcommands and failed permission
        // checks, keeps Bukkit from printing the command's usage text.
        return true;
    }
}
