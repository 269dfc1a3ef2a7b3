/*
 * Checks the shared clan chest. What one member stores another member sees, and two members
 * editing at once keep both sets of items. Disbanding drops the contents where the leader stands
 * and removes the clan from the database. The two cancellable events can block opening or saving.
 */
package com.talnovo.clangui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnovo.clangui.conexao.SQLUtil;
import com.talnovo.clangui.event.ClanChestSavedEvent;
import com.talnovo.clangui.event.PlayerOpenedClanChestEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Test;

public class InventarioTest {

    @Test
    public void oBauDoClanEDeTodosOsMembros() throws Exception {
        String bau = Servidor.comClan().bau();
        assertTrue(bau, bau.contains("[open Bob] §8Baú do clã [ABC] (9 slots)\n  0 DIAMOND:0 x5\n"));
    }

    @Test
    public void doisMembrosComOBauAbertoGuardamOsItensDeAmbos() throws Exception {
        Servidor s = Servidor.comClan();
        // Both members have the chest open before either puts anything, so the second close must
        // keep the first member's item.
        s.run("chat Alice /clangui", "click Alice 2", "chat Bob /clangui", "click Bob 2",
                "put Alice 0 DIAMOND 5", "put Bob 1 STONE 3", "close Alice", "close Bob");
        String bau = s.run("chat Alice /clangui", "click Alice 2");
        assertTrue(bau, bau.contains("(9 slots)\n  0 DIAMOND:0 x5\n  1 STONE:0 x3\n"));
    }

    @Test
    public void clanDesfeitoDeixaCairOsItens() throws Exception {
        Servidor s = Servidor.comClan();
        s.bau();
        // Bob closes his chest first, and Alice moves so the drop position is known.
        String fim = s.run("close Bob", "tp Alice 5 64 5", "chat Alice /clan disband");
        assertTrue(fim, fim.contains("[drop] world 5.0 64.0 5.0 DIAMOND:0 x5\n"));
        // After the disband, the clan's name is gone from the database.
        assertFalse(SQLUtil.getClansNames().contains("Os Abc"));
    }

    /**
     * Listener whose flags decide whether each event is cancelled; both start false, so nothing is
     * blocked until a test sets them.
     */
    public static class Bloqueio implements Listener {
        boolean abrir;
        boolean salvar;

        @EventHandler
        public void abrir(PlayerOpenedClanChestEvent e) {
            e.setCancelled(abrir);
        }

        @EventHandler
        public void salvar(ClanChestSavedEvent e) {
            e.setCancelled(salvar);
        }
    }

    @Test
    public void eventosCanceladosNaoAbremNemSalvam() throws Exception {
        Servidor s = Servidor.comClan();
        Bloqueio bloqueio = new Bloqueio();
        s.server.registerEvents(bloqueio, s.server.getPlugin("ClanGui"));
        s.bau();
        // From here on Alice's stone must not be saved, so Bob still sees only the diamonds.
        bloqueio.salvar = true;
        s.run("close Bob", "chat Alice /clangui", "click Alice 2", "put Alice 0 STONE", "close Alice");
        assertTrue(s.run("chat Bob /clangui", "click Bob 2").contains("(9 slots)\n  0 DIAMOND:0 x5\n"));
        // With opening blocked, no chest inventory is shown.
        bloqueio.abrir = true;
        assertFalse(s.run("chat Bob /clangui", "click Bob 2").contains("[open Bob] §8Baú"));
    }
}
