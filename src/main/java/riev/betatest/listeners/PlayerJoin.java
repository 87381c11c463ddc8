/*
 * Enforces the beta list when a player joins. While the config's enabled flag is true, a player
 * whose name is in the players list gets the welcome message, and anyone else is kicked with
 * kick_message. When enabled is false or missing, joins are left alone.
 */
package riev.betatest.listeners;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {

        if (Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getBoolean("enabled")) {

            Player p = e.getPlayer();

            String playername = p.getName();

            // contains compares names case-sensitively, so an entry of "steve" does not admit a
            // player named "Steve".
            if (Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getStringList("players").contains(playername)) {

                p.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("welcome_message").replaceAll("%player%", playername));

            } else {

                p.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "BetaTestPlus" + ChatColor.GRAY + "] " + ChatColor.BLUE + Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().getString("kick_message"));

            }

        }

    }

}
