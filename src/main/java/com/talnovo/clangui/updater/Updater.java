package com.talnovo.clangui.updater;

import com.talnovo.clangui.Main;
import com.talnovo.clangui.Mensagens;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class Updater {

    /**
     * Returns the newest version published for the plugin's resource, as plain text. The system
     * property clangui.updater.url replaces the address. When it can't be fetched, the console is
     * told and the running version is returned.
     */
    public static String checkVersion() {
        String url = System.getProperty("clangui.updater.url", "https://api.spigotmc.org/legacy/update.php?resource=77695");
        try {
            URLConnection con = new URL(url).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
                return in.readLine().trim();
            }
        } catch (Exception e) {
            Mensagens.send("§cNao foi possivel verificar a versao mais recente do plug-in.");
            return Main.getPlugin().getDescription().getVersion();
        }
    }
}
