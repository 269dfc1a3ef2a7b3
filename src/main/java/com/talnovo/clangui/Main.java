/*
 * Serves as the plugin entry point. On enable it needs the clans plugin hook and an economy
 * provider, and disables itself if either is missing. It then writes the default config, opens the
 * database, registers the six listeners and logs a version check. On disable it only logs a
 * banner, and getPlugin gives static code the running instance.
 */
package com.talnovo.clangui;

import com.talnovo.clangui.api.API;
import com.talnovo.clangui.api.Config;
import com.talnovo.clangui.api.Money;
import com.talnovo.clangui.conexao.Conexao;
import com.talnovo.clangui.inventarios.BauSize;
import com.talnovo.clangui.inventarios.Inventario;
import com.talnovo.clangui.inventarios.Menu;
import com.talnovo.clangui.inventarios.PlayerProfile;
import com.talnovo.clangui.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public void onEnable() {

        // Each missing dependency disables the plugin and returns at once, so nothing below runs
        // without both hooks.
        if (!API.hookSimpleClans()) {
            Mensagens.send("§cNao foi possivel encontrar o plug-in §fSimplesClan.");
            getPluginLoader().disablePlugin(this);
            return;
        }

        if (!Money.setupEconomy()) {
            Mensagens.send("§cNao foi possivel encontrar o plug-in §fVault §cou algum plug-in que faz o implemento do money.");
            getPluginLoader().disablePlugin(this);
            return;
        }

        Mensagens.send("§3§m====================================",
                "§bHabilitando plug-in!",
                "§bFoi encontrado os plug-ins §fSimplesClans §be §fVault§b.");

        // Written before the first setting below is read.
        Config.cnf.saveDefaultConfig();

        // When Register Clans is true, check is cleared so the next /clangui imports existing
        // clans. When it is false, API.check keeps whatever value it already holds.
        if(Config.cnf.getBoolean("Configuration.Register Clans")){
            API.check = false;
        }

        Conexao.open();
        // A database that can't be opened has disabled the plugin, so nothing is registered.
        if (!isEnabled()) return;

        Bukkit.getPluginManager().registerEvents(new Inventario(), this);
        Bukkit.getPluginManager().registerEvents(new Menu(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerProfile(), this);
        Bukkit.getPluginManager().registerEvents(new Comando(), this);
        Bukkit.getPluginManager().registerEvents(new BauSize(), this);
        Bukkit.getPluginManager().registerEvents(new Eventos(), this);

        // The version check runs last, after every listener is registered.
        checkUpdate();

    }

    public void onDisable() {
        Mensagens.send("§4§m=====================",
                "§cDesabilitando plugin!",
                "§4§m=====================");
    }

    /**
     * Returns the instance Bukkit created for this class, which gives static helpers the data
     * folder and the plugin loader.
     */
    public static Main getPlugin() {
        return getPlugin(Main.class);
    }
    /**
     * Compares the updater's version string with the plugin.yml version by exact equality, then
     * logs either a confirmation or a notice that shows both versions.
     */
    private void checkUpdate(){

        String ultimaVersao = Updater.checkVersion();
        String atual = this.getDescription().getVersion();
        if(ultimaVersao.equals(atual)){
            Mensagens.send("",
                    "§6[§eCheck Version§6]",
                    "  §aParabens, voce esta com a versao mais atualizada do plug-in!",
                    "  §6Versao: §f" + ultimaVersao);
            return;
        }

        Mensagens.send("",
                "§6[§eCheck Version§6]",
                "  §c§lATENCAO!! §eha uma nova versao do plug-in.",
                "  §cVersao Atual: §f"+this.getDescription().getVersion()+"  |  §aVersao Nova: §f"+ultimaVersao,
                "  §f§nhttps://www.spigotmc.org/resources/clangui.77695/",
                "§3§m====================================");
    }
}
