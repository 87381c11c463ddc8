// Stand-in of the Bukkit API: the base class of a plug-in, with its commands and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, Command> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    /** Called by the server before enabling: reads dataFolder/config.yml over the bundled one and makes the commands. */
    public final void init(File dataFolder, Collection<String> commandNames) throws IOException {
        configFile = new File(dataFolder, "config.yml");
        config = new FileConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
        for (String name : commandNames) {
            commands.put(name, new Command(name));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            configFile.getParentFile().mkdirs();
            Files.writeString(configFile.toPath(), config.saveToString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
