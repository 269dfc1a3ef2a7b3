/*
 * Checks the storage back ends: a real MySQL connection, the fallback to SQLite when MySQL can't
 * be reached, and the one-time import of existing clans driven by the Register Clans setting. Each
 * test builds a fresh Servidor, which clears the data folder, and enables the plugin with config
 * changes given as path and value pairs.
 */
package com.talnovo.clangui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class ConexaoTest {

    /**
     * What Bob sees after Servidor.bau: Alice's 5 diamonds in slot 0 of a 9-slot chest.
     */
    private static final String BAU_DO_BOB = "[open Bob] §8Baú do clã [ABC] (9 slots)\n  0 DIAMOND:0 x5";

    /** Needs MariaDB with the database and user clangui, as .ci/run sets up. */
    @Test
    public void guardaNoMySQL() throws Exception {
        Servidor s = new Servidor();
        String inicio = s.habilitar("Conexao.Enable", true, "Conexao.Usuario", "clangui", "Conexao.Senha", "clangui");
        assertTrue(inicio, inicio.contains("§aConexão com MySQL estabelecida!"));
        try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/clangui", "clangui", "clangui")) {
            // Removes any row left by an earlier run, so the SELECT below finds only the row this
            // run creates.
            PreparedStatement apagar = con.prepareStatement("DELETE FROM ClanGui WHERE clan = ?");
            apagar.setString(1, "Os Abc");
            apagar.execute();
            s.run("join Alice op", "join Bob op", "chat Alice /clan create ABC Os Abc", "chat Bob /clan join ABC");
            PreparedStatement linha = con.prepareStatement("SELECT size FROM ClanGui WHERE clan = ?");
            linha.setString(1, "Os Abc");
            ResultSet rs = linha.executeQuery();
            assertTrue(rs.next());
            // A new clan's chest row starts at 9 slots.
            assertEquals(9, rs.getInt("size"));
        }
        assertTrue(s.bau().contains(BAU_DO_BOB));
    }

    @Test
    public void semMySQLVoltaAoSQLite() throws Exception {
        Servidor s = new Servidor();
        // Port 1 is used so that the MySQL connection fails.
        String inicio = s.habilitar("Conexao.Enable", true, "Conexao.Porta", 1);
        assertTrue(inicio, inicio.contains("§cNão foi possivel conectar-se ao MySQL, alterando modo para SQLite"));
        s.run("join Alice op", "join Bob op", "chat Alice /clan create ABC Os Abc", "chat Bob /clan join ABC");
        assertTrue(s.bau().contains(BAU_DO_BOB));
    }

    @Test
    public void registerClansImportaOsClansNoPrimeiroClangui() throws Exception {
        Servidor s = new Servidor();
        // The clan exists before the plugin is enabled, so only the import can put it in the
        // database.
        s.run("join Alice op", "chat Alice /clan create ABC Os Abc");
        s.habilitar();
        assertTrue(s.run("chat Alice /clangui").contains("[console] §3[§bClanGui§3] §aClan §fOs Abc§a adicionado ao banco de dados!"));
        // The first /clangui also writes the flag back to config.yml as false.
        assertTrue(new String(Files.readAllBytes(Servidor.CONFIG.toPath()), StandardCharsets.UTF_8).contains("Register Clans: false"));
        // A second /clangui imports nothing.
        assertFalse(s.run("chat Alice /clangui").contains("adicionado ao banco de dados"));
    }
}
