/*
 * Checks that the plugin disables itself when SimpleClans or Vault is absent, and checks the
 * console lines printed when the server stops.
 */
package com.talnovo.clangui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainTest {

    @Test
    public void semSimpleClansOuVaultODesliga() throws Exception {
        String[][] casos = {{"SimpleClans", "§cNao foi possivel encontrar o plug-in §fSimplesClan."},
                {"Vault", "§cNao foi possivel encontrar o plug-in §fVault §cou algum plug-in que faz o implemento do money."}};
        for (String[] caso : casos) {
            // The constructor argument names a plugin the server starts without.
            Servidor s = new Servidor(caso[0]);
            String inicio = s.habilitar();
            assertTrue(inicio, inicio.contains(caso[1]) && inicio.contains("[server] Disabling ClanGui"));
            // A disabled plugin must not answer /clangui.
            assertFalse(s.run("join Alice op", "chat Alice /clangui").contains("[open"));
        }
    }

    @Test
    public void desligaAoParar() throws Exception {
        Servidor s = new Servidor();
        s.habilitar();
        // "Disabling ClanGui" must be followed directly by the plugin's separator line and its
        // shutdown message.
        assertTrue(s.run("stop").contains("[server] Disabling ClanGui\n[console] §3[§bClanGui§3] §4§m=====================\n"
                + "[console] §3[§bClanGui§3] §cDesabilitando plugin!"));
    }
}
