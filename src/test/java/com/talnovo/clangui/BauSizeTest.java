/*
 * Checks buying a larger clan chest from the menu: the successful purchase, refusals, and the new
 * size.
 */
package com.talnovo.clangui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BauSizeTest {

    @Test
    public void compraUmBauMaiorSoSePuderPagar() throws Exception {
        Servidor s = Servidor.comClan();
        // 2500 covers the 2000 price of three rows and leaves the 500 asserted below.
        s.run("money Alice 2500", "chat Alice /clangui");
        String menu = s.run("click Alice 2 right");
        assertTrue(menu, menu.contains("12 CHEST:0 x1 §e3 linhas [§7Clique para expandir o baú do, §7seu clã para 3 linhas., ,  §7• §fCusto: §2$§f2.000,00§7.]"));
        String compra = s.run("click Alice 12", "money Alice 0");
        assertTrue(compra, compra.contains("[msg Alice] §aO baú do seu clã agora tem 3 linhas!"));
        assertTrue(compra, compra.contains("[open Alice] §8Menu do clã [ABC]") && compra.contains("[money Alice] 500.0"));
        s.run("click Alice 2 right");
        // Slot 11 offers the size the chest already has, so the purchase is refused.
        assertTrue(s.run("click Alice 11").contains("[msg Alice] §cO baú do seu clã já tem 3 linhas."));
        // Slot 13, a larger size, costs more than the 500 left.
        assertTrue(s.run("click Alice 13").contains("[msg Alice] §cVocê não tem dinheiro suficiente."));
        // After slot 22, slot 2 opens the chest, which now has 27 slots, three rows of nine.
        assertTrue(s.run("click Alice 22", "click Alice 2").contains("[open Alice] §8Baú do clã [ABC] (27 slots)"));
    }
}
