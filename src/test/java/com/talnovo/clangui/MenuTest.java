/*
 * Checks the member menu: paging of member heads, the KDR format, the chest and home buttons, and
 * refusals when the player lacks permission or a clan. The helpers cut the output at the last
 * opened inventory and count its heads.
 */
package com.talnovo.clangui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class MenuTest {

    /** The heads in the last inventory opened, after checking that each is on a grid slot. */
    private static int cabecas(String saida) {
        String menu = aberto(saida);
        Matcher m = Pattern.compile("\n  (\\d+) SKULL_ITEM").matcher(menu);
        int n = 0;
        while (m.find()) {
            int slot = Integer.parseInt(m.group(1));
            // Heads may only sit in slots 11–15, 19–25, 28–34 and 38–42 of the 54-slot menu.
            assertTrue(menu, slot >= 11 && slot <= 15 || slot >= 19 && slot <= 25 || slot >= 28 && slot <= 34 || slot >= 38 && slot <= 42);
            n++;
        }
        return n;
    }

    private static String aberto(String saida) {
        // Keeps the output from the last "[open " marker on, so heads from earlier inventories are
        // not counted.
        return saida.substring(saida.lastIndexOf("[open "));
    }

    @Test
    public void clanDe45MembrosTemTresPaginas() throws Exception {
        Servidor s = Servidor.comClan();
        // Alice and Bob plus 43 joiners make 45 members, spread over three pages as 22 + 22 + 1.
        for (int i = 1; i <= 43; i++) s.run("join M" + i, "chat M" + i + " /clan join ABC");
        assertEquals(22, cabecas(s.run("chat Alice /clangui")));
        // Slot 26 goes to the next page, and slot 18 goes back.
        String pagina2 = s.run("click Alice 26");
        assertTrue(pagina2, pagina2.contains("[open Alice] §8Menu - 2"));
        assertEquals(22, cabecas(pagina2));
        String pagina3 = s.run("click Alice 26");
        assertEquals(1, cabecas(pagina3));
        // The last page has no next-page carpet in slot 26.
        assertFalse(pagina3, aberto(pagina3).contains("\n  26 CARPET"));
        assertTrue(s.run("click Alice 18").contains("[open Alice] §8Menu - 2"));
        // Clicking a menu item must not give it to the player.
        assertFalse(s.run("click Alice 0").contains("[take"));
        assertTrue(s.run("click Alice 18").contains("[open Alice] §8Menu do clã [ABC]"));
    }

    @Test
    public void kdrMostraUmaCasaDecimal() throws Exception {
        Servidor s = Servidor.comClan();
        // 51 kills and 4 deaths give 51 / 4 = 12.75, which the menu must show as 12.7.
        for (int i = 0; i < 51; i++) s.run("kill Bob Carl");
        for (int i = 0; i < 4; i++) s.run("kill Carl Bob");
        String menu = s.run("chat Alice /clangui");
        assertTrue(menu, menu.contains("§8» §eBob§8 « [,  §eStatus:,   §7Kills: §8C: §f51 §0| §8N: §f0§0 | §8R: §f0,   §7Mortes: §f4,   §7KDR: §a12.7,"));
    }

    @Test
    public void cliquesNoBauENaBase() throws Exception {
        Servidor s = Servidor.comClan();
        s.run("chat Alice /clangui");
        // A right click on the chest slot opens the expansion menu instead of the chest.
        assertTrue(s.run("click Alice 2 right").contains("[open Alice] §8Baú do clã [ABC]- Expandir"));
        s.run("chat Alice /clangui");
        // Slot 6 teleports the player to the clan home, or refuses when the clan has none.
        assertTrue(s.run("click Alice 6").contains("[msg Alice] §cO seu clã não tem uma home."));
        s.run("tp Alice 10 70 -5", "chat Alice /clan sethome", "tp Alice 0 64 0", "chat Alice /clangui");
        assertTrue(s.run("click Alice 6").contains("[tp Alice] world 10.0 70.0 -5.0"));
    }

    @Test
    public void semPermissaoOuSemClanNaoAbre() throws Exception {
        Servidor s = Servidor.comClan();
        // Carl is a member without clangui.menu; Dave has that permission but no clan.
        s.run("join Carl", "chat Carl /clan join ABC", "join Dave", "perm Dave clangui.menu");
        assertTrue(s.run("chat Carl /clangui").contains("[msg Carl] §cVocê não tem permissão para isso.\n[sound Carl] VILLAGER_NO"));
        assertTrue(s.run("chat Dave /clangui").contains("[msg Dave] §cVocê não tem um clã.\n[sound Dave] VILLAGER_NO"));
    }
}
