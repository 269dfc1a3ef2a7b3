/*
 * Checks the profile a leader opens by clicking a member's head: promoting and kicking work there,
 * and plain members are refused.
 */
package com.talnovo.clangui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talnovo.clangui.api.ClanUtil;

import org.junit.Test;

public class PlayerProfileTest {

    @Test
    public void oLiderPromoveEExpulsa() throws Exception {
        Servidor s = Servidor.comClan();
        // Heads follow joining order, so slots 11, 12 and 13 are Alice, Bob and Carl.
        s.run("join Carl", "chat Carl /clan join ABC", "chat Alice /clangui");
        assertTrue(s.run("click Alice 12").contains("[open Alice] §7Opções do Jogador (36 slots)"));
        // On the profile, slot 20 promotes and slot 24 kicks.
        String promover = s.run("click Alice 20");
        assertTrue(promover, promover.contains("[msg Alice] §aVocê promoveu §fBob §aa líder.") && promover.contains("[open Alice] §8Menu do clã"));
        assertTrue(ClanUtil.getClanPlayer("Bob").isLeader());
        // Opens Alice's own profile; kicking her is refused because she is a leader.
        s.run("click Alice 11");
        assertTrue(s.run("click Alice 24").contains("[msg Alice] §cVocê não pode expulsar um líder."));
        // Reopens the menu and picks Carl at slot 13.
        s.run("close Alice", "chat Alice /clangui", "click Alice 13");
        assertTrue(s.run("click Alice 24").contains("[msg Alice] §aVocê expulsou §fCarl §ado clã."));
        // A kicked player is no longer a clan player.
        assertNull(ClanUtil.getClanPlayer("Carl"));
    }

    @Test
    public void quemNaoELiderNaoVeOPerfil() throws Exception {
        Servidor s = Servidor.comClan();
        s.run("chat Bob /clangui");
        String clique = s.run("click Bob 11");
        assertTrue(clique, clique.contains("[msg Bob] §cApenas líderes podem ver o perfil dos membros."));
        assertFalse(clique, clique.contains("Opções do Jogador"));
    }
}
