// Stand-in of the Bukkit API: chat colours, each written as its colour code.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), DARK_GRAY('8'), GRAY('7'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
