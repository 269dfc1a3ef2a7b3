/*
 * Checks that /clangui opens the clan menu and that only that command does.
 */
package com.talnovo.clangui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComandoTest {

    @Test
    public void clanguiAbreAPrimeiraPaginaDoMenu() throws Exception {
        String s = Servidor.comClan().run("chat Bob /clangui");
        assertTrue(s, s.contains("[open Bob] §8Menu do clã [ABC] (54 slots)"));
        // Members' heads start at slot 11, in joining order.
        assertTrue(s, s.contains("\n  11 SKULL_ITEM:3 x1 §8» §eAlice§8 «"));
        assertTrue(s, s.contains("\n  12 SKULL_ITEM:3 x1 §8» §eBob§8 «"));
    }

    @Test
    public void soOProprioComandoAbreOMenu() throws Exception {
        Servidor s = Servidor.comClan();
        // Upper case and extra arguments still open the menu.
        assertTrue(s.run("chat Bob /CLANGUI abc").contains("[open Bob] §8Menu do clã [ABC]"));
        // /clangui appearing inside another command's arguments must not open anything.
        assertFalse(s.run("chat Bob /tell Alice digite /clangui").contains("[open"));
    }
}
