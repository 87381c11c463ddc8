// Stand-in of a Bukkit server: loads one plug-in, enables it and runs console lines against it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in in a jar or class folder, its data in workFolder/plugins/NAME. */
    @SuppressWarnings("unchecked")
    public Server(File pluginFile, File workFolder) throws Exception {
        Bukkit.server = this;
        ClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        // Only the names under commands become commands, so a plugin.yml without that section
        // fails here, while Bukkit loads it; Bukkit also registers the listed aliases, which this
        // stub ignores.
        plugin.init(new File(workFolder, "plugins/" + name), ((Map<String, Object>) description.get("commands")).keySet());
        pluginManager.addPlugin(name, plugin);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Runs "join NAME [PERMISSION...]", "as NAME LABEL [ARGS...]" or the console's "LABEL [ARGS...]". */
    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join")) {
            Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), players);
            players.put(player.getName(), player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("as")) {
            Player player = players.get(words[1]);
            if (player == null) {
                System.out.println(words[1] + " is not online");
            } else {
                runCommand(player, Arrays.copyOfRange(words, 2, words.length));
            }
        } else {
            runCommand(console, words);
        }
    }

    private void runCommand(CommandSender sender, String[] words) {
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            System.out.println("Unknown command");
        } else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // On false, Bukkit sends the command's usage text from plugin.yml to the sender; this
            // stub prints a fixed line to standard output.
            System.out.println("Usage: /" + words[0]);
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.dispatch(line);
        }
        server.stop();
    }
}
