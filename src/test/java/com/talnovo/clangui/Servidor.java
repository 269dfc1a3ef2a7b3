package com.talnovo.clangui;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/**
 * The stand-in server driven by console lines, as in the README, in a folder cleared for each test.
 * The plug-in keeps static state as on a real server, so all tests share one data folder.
 */
public class Servidor {

    static final File PASTA = new File("target/servidor");
    static final File CONFIG = new File(PASTA, "plugins/ClanGui/config.yml");

    private final ByteArrayOutputStream saida = new ByteArrayOutputStream();
    final StandInServer server;

    Servidor(String... sem) throws IOException {
        apagar(PASTA);
        server = new StandInServer(PASTA, new PrintStream(saida, true, "UTF-8"), Arrays.asList(sem));
    }

    /** Enables the plug-in from target/classes; pairs of path and value change config.yml first. */
    String habilitar(Object... config) throws Exception {
        if (config.length > 0) {
            CONFIG.getParentFile().mkdirs();
            Files.copy(new File("target/classes/config.yml").toPath(), CONFIG.toPath());
            YamlConfiguration yml = YamlConfiguration.loadConfiguration(CONFIG);
            for (int i = 0; i < config.length; i += 2) yml.set((String) config[i], config[i + 1]);
            yml.save(CONFIG);
        }
        saida.reset();
        server.load(new File("target/classes"));
        return texto();
    }

    String run(String... linhas) {
        saida.reset();
        for (String linha : linhas) server.run(linha);
        return texto();
    }

    private String texto() {
        String texto = new String(saida.toByteArray(), StandardCharsets.UTF_8);
        assertFalse(texto, texto.contains("[error]"));
        return texto;
    }

    /** Alice (operator) leads clan ABC; Bob is a member who may open the menu and the chest. */
    static Servidor comClan() throws Exception {
        Servidor s = new Servidor();
        s.habilitar();
        s.run("join Alice op", "join Bob", "perm Bob clangui.menu", "perm Bob clangui.bau",
                "chat Alice /clan create ABC Os Abc", "chat Bob /clan join ABC");
        return s;
    }

    /** Alice puts 5 diamonds in the clan chest and closes it; returns what Bob then sees in it. */
    String bau() {
        run("chat Alice /clangui", "click Alice 2", "put Alice 0 DIAMOND 5", "close Alice");
        return run("chat Bob /clangui", "click Bob 2");
    }

    private static void apagar(File f) {
        File[] filhos = f.listFiles();
        if (filhos != null) for (File filho : filhos) apagar(filho);
        f.delete();
    }
}
