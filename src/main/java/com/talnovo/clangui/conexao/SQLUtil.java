/*
 * Reads and writes the ClanGui table through Conexao.con, with one row per clan keyed by name that
 * holds a chest size and the items as a Base64 string from Inventario. create inserts a row with
 * size 9 and no items. getItems, getSize, setSize and saveItems read or update that row, and
 * delete drops the stored items at the first leader's position before it removes the row. SQL
 * errors are printed or ignored instead of thrown, so callers get defaults: null items, size 0 or
 * the names collected so far.
 */
package com.talnovo.clangui.conexao;

import com.talnovo.clangui.Mensagens;
import com.talnovo.clangui.inventarios.Inventario;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sacredlabyrinth.phaed.simpleclans.Clan;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SQLUtil {


    public static ItemStack[] getItems(Clan clan) {
        ItemStack[] items = null;
        PreparedStatement stm = null;
        try {
            stm = Conexao.con.prepareStatement("SELECT * FROM `ClanGui` WHERE `clan` = ?");
            stm.setString(1, clan.getName());
            ResultSet rs = stm.executeQuery();
            // If several rows share the name, the last non-null inventory that decodes wins. Text
            // that fails to decode leaves items as it was.
            while (rs.next()) {
                if (rs.getString("inventario") != null) {
                    try {
                        items = Inventario.stacksFromBase64(rs.getString("inventario"));
                    } catch (IOException e) {
                    }
                }
            }
            rs.close();
            stm.close();
        } catch (SQLException ignored) {
        }
        return items;
    }

    public static Integer getSize(Clan clan) {
        // Returns 0 when no row matches or the query fails. With several matching rows, the last
        // row's size is kept.
        Integer size = 0;
        PreparedStatement stm = null;
        try {
            stm = Conexao.con.prepareStatement("SELECT * FROM `ClanGui` WHERE `clan` = ?");
            stm.setString(1, clan.getName());
            ResultSet rs = stm.executeQuery();
            while (rs.next()) {
                size = rs.getInt("size");
            }
            rs.close();
            stm.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return size;
    }

    public static void setSize(Clan clan, int size) {
        PreparedStatement stm = null;
        try {
            // Changes only existing rows, so a clan with no row from create stays unchanged and
            // raises no error.
            stm = Conexao.con.prepareStatement("UPDATE `ClanGui` SET `size` = ? WHERE `clan` = ?");
            stm.setInt(1, size);
            stm.setString(2, clan.getName());
            stm.executeUpdate();
            stm.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void saveItems(Clan clan, ItemStack[] items) {
        PreparedStatement stm = null;
        try {
            stm = Conexao.con.prepareStatement("UPDATE `ClanGui` SET `inventario` = ? WHERE `clan` = ?");
            // The whole item array is stored as one Base64 string that replaces the previous
            // inventory.
            stm.setString(1, Inventario.toBase64(items));
            stm.setString(2, clan.getName());
            stm.executeUpdate();
            stm.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void create(Clan clan) {
        PreparedStatement stm = null;
        try {
            stm = Conexao.con.prepareStatement("INSERT INTO `ClanGui` (`clan`, `size`, `inventario`) VALUES(?,?,?)");
            stm.setString(1, clan.getName());
            // New rows start at size 9 with a null inventario, which getItems returns as null.
            stm.setInt(2, 9);
            stm.setString(3, null);
            stm.execute();
            stm.close();
            Mensagens.send("§aClan §f" + clan.getName() + "§a adicionado ao banco de dados!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same insert as create(Clan) for callers that only have the clan name.
     */
    public static void create(String clan) {
        PreparedStatement stm = null;
        try {
            stm = Conexao.con.prepareStatement("INSERT INTO `ClanGui` (`clan`, `size`, `inventario`) VALUES(?,?,?)");
            stm.setString(1, clan);
            stm.setInt(2, 9);
            stm.setString(3, null);
            stm.execute();
            stm.close();
            Mensagens.send("§aClan §f" + clan + "§a adicionado ao banco de dados!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<String> getClansNames() {
        List<String> clans = new ArrayList<>();
        PreparedStatement stm = null;
        try {
            // Collects every row's clan value in result order without removing duplicates, and
            // importClans compares against this list.
            stm = Conexao.con.prepareStatement("SELECT * FROM `ClanGui`");
            ResultSet rs = stm.executeQuery();
            while (rs.next()) {
                clans.add(rs.getString("clan"));
            }
            rs.close();
            stm.close();
        } catch (SQLException e) {
            Mensagens.send("§cNão foi possivel carregar os nomes dos clans.");
        }
        return clans;
    }

    public static void delete(Clan clan) {
        // The first entry of getLeaders supplies the drop spot, and the items are read before the
        // row is deleted.
        Player owner = clan.getLeaders().get(0).toPlayer();
        ItemStack[] items = getItems(clan);
        if (items != null) {
            for (ItemStack s : items) {
                // Skips null slots and air, so only real stacks are dropped.
                if (s != null && s.getType() != Material.AIR) {
                    owner.getWorld().dropItem(owner.getLocation(), s);
                }
            }
        }
        PreparedStatement stm = null;
        try {
            stm = Conexao.con.prepareStatement("DELETE FROM `ClanGui` WHERE `clan` = ?");
            stm.setString(1, clan.getName());
            stm.execute();
            stm.close();
            Mensagens.send("§aClan §f" + clan.getName() + "§a removido do banco de dados!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
