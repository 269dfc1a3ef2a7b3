/*
 * Static helpers for a clan plugin that truncate a float to one decimal, capitalise a word's first
 * letter, and read chat texts from the config, turning & colour codes into §.
 */
package com.talnovo.clangui.util;

import com.talnovo.clangui.api.ClanUtil;
import com.talnovo.clangui.api.Config;

import java.util.ArrayList;
import java.util.List;

import net.sacredlabyrinth.phaed.simpleclans.Clan;

import org.bukkit.entity.Player;

public class Util
{
  public static String convertDouble(float number)
  {
    String string = String.valueOf(number);
    // Keeps one decimal without rounding: 1.25f gives "1.2", 12.75f gives "12.7".
    int ponto = string.indexOf('.');
    // Strings that already have one decimal, such as "3.0", fall through unchanged.
    if (ponto >= 0 && string.length() > ponto + 2) {
      return string.substring(0, ponto + 2);
    }
    return string;
  }
  
  public static String maiusculo(String mensagem)
  {
    // An empty string throws here, since substring(0, 1) needs one character.
    String letra = mensagem.substring(0, 1).toUpperCase();
    return letra + mensagem.substring(1);
  }
  
  public static List<String> titleMsg(Clan clan, Player p)
  {
    List<String> msg = new ArrayList<>();
    for (String s : Config.cnf.getStringList("Configuration.Title.Entrou no Clan.Mensagem"))
    {
      // Each configured line gets its player and clan placeholders filled, keeping list order.
      msg.add(s.replaceAll("&", "§").replaceAll("%player%", p.getName()).replaceAll("%clan%", ClanUtil.getClanTag(clan)));
    }
    return msg;
  }
  
  public static String getMensagem(String path)
  {
    return Config.cnf.getString("Mensagens." + path).replaceAll("&", "§");
  }
}
