/*
 * Starts and stops the plugin. On enable it fills the config with any missing default keys and
 * registers the join listener. It also points both the betaplus and bp commands at a command
 * executor. On disable it saves the config again.
 */
package riev.betatest;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import riev.betatest.commands.Commands;
import riev.betatest.listeners.PlayerJoin;

public class Main extends JavaPlugin implements Listener {

    public void onEnable() {

        //config
        getConfig().options().copyDefaults(true);
        // Saving right after copying defaults writes every missing default key into the config
        // file, so the other classes can read keys such as players and enabled.
        saveConfig();

        //plugin manager
        PluginManager pm = Bukkit.getServer().getPluginManager();

        //registering listeners
        pm.registerEvents(new PlayerJoin(), this);

        //registering commands
        getCommand("betaplus").setExecutor(new Commands());
        getCommand("bp").setExecutor(new Commands());

        //log message
        System.out.println("[BetaTestPlus] Plugin Successfully Enabled!");
        System.out.println("[BetaTestPlus] Plugin made by Sam Doe");

    }

    public void onDisable() {

        //config
        saveConfig();

        //log message
        System.out.println("[BetaTestPlus] Plugin Successfully disabled!");

    }

}
