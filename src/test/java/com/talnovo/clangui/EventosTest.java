/*
 * Checks who receives the join title for each value of its Enviar setting. Also checks the update
 * notice, using a local HTTP server that the clangui.updater.url property puts in place of the
 * version address.
 */
package com.talnovo.clangui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class EventosTest {

    @Test
    public void tituloVaiSoParaQuemEnviarDiz() throws Exception {
        // Each case pairs an Enviar value with who gets the title when Carl joins: all online
        // players, the clan members online (Carl included), or the only leader, Alice.
        String[][] casos = {{"all", "Alice Bob Zed Carl "}, {"clan", "Alice Bob Carl "}, {"lideres", "Alice "}};
        for (String[] caso : casos) {
            Servidor s = new Servidor();
            s.habilitar("Configuration.Title.Entrou no Clan.Enviar", caso[0]);
            // Zed is online but never joins ABC, so only the all case reaches him.
            s.run("join Alice", "join Bob", "join Zed", "chat Alice /clan create ABC Os Abc", "chat Bob /clan join ABC", "join Carl");
            StringBuilder quem = new StringBuilder();
            for (String linha : s.run("chat Carl /clan join ABC").split("\n")) {
                if (linha.startsWith("[title ")) {
                    assertTrue(linha, linha.endsWith("] §aCarl | §7entrou no clã §fABC"));
                    // Takes the name between "[title " (7 characters) and the closing bracket; for
                    // example, "[title Bob] ..." gives "Bob".
                    quem.append(linha, 7, linha.indexOf(']')).append(' ');
                }
            }
            assertEquals(caso[0], caso[1], quem.toString());
        }
    }

    @Test
    public void avisaDeUmaVersaoNova() throws Exception {
        // An array, so the handler lambda reads the value the test changes later.
        String[] versao = {"1.1"};
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", t -> {
            byte[] corpo = versao[0].getBytes(StandardCharsets.UTF_8);
            t.sendResponseHeaders(200, corpo.length);
            t.getResponseBody().write(corpo);
            t.close();
        });
        http.start();
        String url = System.getProperty("clangui.updater.url");
        System.setProperty("clangui.updater.url", "http://localhost:" + http.getAddress().getPort() + "/");
        try {
            // Serving 1.1 counts as up to date, and the later message confirms that 1.1 is the
            // running version.
            assertTrue(new Servidor().habilitar().contains("§aParabens, voce esta com a versao mais atualizada do plug-in!"));
            versao[0] = "1.2";
            Servidor s = new Servidor();
            String inicio = s.habilitar();
            assertTrue(inicio, inicio.contains("§cVersao Atual: §f1.1  |  §aVersao Nova: §f1.2"));
            assertTrue(s.run("join Alice op").contains("[msg Alice] §3[§bClanGui§3] §8» §c§lATENCAO!! §ehá uma nova versão do plug-in. §71.2"));
            // Only operators get the notice, and Bob joins without op.
            assertFalse(s.run("join Bob").contains("[msg Bob]"));
        } finally {
            // Puts the property back so later tests see its earlier value.
            System.setProperty("clangui.updater.url", url);
            http.stop(0);
        }
    }
}
