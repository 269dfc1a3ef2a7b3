/*
 * Sends each given line to the server console as its own message, after the fixed plugin tag.
 */
package com.talnovo.clangui;

import org.bukkit.Bukkit;

public class Mensagens {

    public static String prefix = "";

    public static void send(String... mensagem){
        for(String s : mensagem) {
            Bukkit.getConsoleSender().sendMessage("§3[§bClanGui§3] " + s);
        }
    }

}
