// Stand-in of the Bukkit API: an online player, whose messages and kick print to standard output.
package org.bukkit.entity;

import java.util.Collection;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Collection<String> permissions;
    private final Map<String, Player> online;

    public Player(String name, Collection<String> permissions, Map<String, Player> online) {
        this.name = name;
        this.permissions = permissions;
        this.online = online;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // Only exact listed nodes count; Bukkit also grants ops, plugin.yml defaults and child
        // nodes.
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void kickPlayer(String reason) {
        System.out.println(name + " was kicked: " + reason);
        online.remove(name);
    }
}
