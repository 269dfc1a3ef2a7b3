/*
 * Holds the one shared JDBC connection that SQLUtil uses and opens it at startup. It uses MySQL
 * when Conexao.Enable is set, and falls back to a SQLite file in the plugin folder when MySQL is
 * disabled or fails. If SQLite also fails, it disables the plugin. Each path creates the ClanGui
 * table with types for its own database, and importClans adds a row for each known clan whose name
 * is not stored yet.
 */
package com.talnovo.clangui.conexao;

import com.talnovo.clangui.Main;
import com.talnovo.clangui.Mensagens;
import com.talnovo.clangui.api.ClanUtil;
import com.talnovo.clangui.api.Config;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import net.sacredlabyrinth.phaed.simpleclans.Clan;

public class Conexao {

    /**
     * Set only on the MySQL path, where createTables uses it to qualify the table name.
     */
    public static String DATABASE = null;
    /**
     * Read directly by every SQLUtil query, and replaced by whichever open path assigns it.
     */
    public static Connection con = null;

    public static void open() {

        if (Config.cnf.getBoolean("Conexao.Enable")) {

            String HOST = Config.cnf.getString("Conexao.Host");
            int PORTA = Config.cnf.getInt("Conexao.Porta");
            DATABASE = Config.cnf.getString("Conexao.Database");
            String USUARIO = Config.cnf.getString("Conexao.Usuario");
            String SENHA = Config.cnf.getString("Conexao.Senha");

            try {
                con = DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORTA + "/" + DATABASE, USUARIO, SENHA);
                Mensagens.send("§aConexão com MySQL estabelecida!");
                createTables();
            } catch (SQLException e) {
                e.printStackTrace();
                Mensagens.send("§cNão foi possivel conectar-se ao MySQL, alterando modo para SQLite");
                openSQL();
            }

        } else {
            openSQL();
        }
    }

    public static void openSQL() {
        File file = new File(Main.getPlugin().getDataFolder(), "database.db");
        try {
            // Any exception from these steps, including a missing driver class, lands in the catch
            // below.
            Class.forName("org.sqlite.JDBC");
            con = DriverManager.getConnection("jdbc:sqlite:" + file);
            con.createStatement().close();
            createTablesSQL();
        } catch (Exception e) {
            e.printStackTrace();
            Mensagens.send("§cNão foi possivel se conectar-se ao SQLite, desligando plug-in!");
            // This disable is what Main's isEnabled check after open detects.
            Main.getPlugin().getPluginLoader().disablePlugin(Main.getPlugin());
        }

    }

    public static void createTablesSQL() {
        try {
            PreparedStatement stm = con.prepareStatement("CREATE TABLE IF NOT EXISTS ClanGui (clan TEXT, size INT, inventario TEXT)");
            stm.execute();
            stm.close();
            Mensagens.send("§aTabelas criadas/carregadas com sucesso!");
        } catch (SQLException e) {
            e.printStackTrace();
            Mensagens.send("§cNão foi possivel criar/carregar tabelas!");
        }
    }

    public static void createTables() {
        PreparedStatement stm = null;
        try {
            // Wraps the configured schema name in backticks and uses it as given.
            stm = con.prepareStatement("CREATE TABLE IF NOT EXISTS `" + DATABASE + "`.ClanGui (clan VARCHAR(48), size INTEGER, inventario LONGTEXT)");
            stm.execute();
            stm.close();
            Mensagens.send("§aTabelas criadas/carregadas com sucesso!");
        } catch (SQLException e) {
            e.printStackTrace();
            Mensagens.send("§cNão foi possivel criar/carregar tabelas!");
        }
    }

    public static void importClans(){
        List<String> clansName = SQLUtil.getClansNames();
        List<Clan> clans = ClanUtil.getClansNames();

        // A clan is inserted when the stored list lacks its exact name, compared case-sensitively
        // through List.contains. The isEmpty branch is the same test for an empty table, so clans
        // that already have a row are skipped.
        if(!clans.isEmpty()) {
            for (Clan cls : clans) {
                if (clansName.isEmpty()) {
                    SQLUtil.create(cls);
                } else {
                    if (clansName.contains(cls.getName())) {
                        continue;
                    } else {
                        SQLUtil.create(cls);
                    }
                }
            }
        }

    }
}
