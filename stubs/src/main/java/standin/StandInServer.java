// Stand-in for a Bukkit 1.8.8 server: not a game server, only the host's part that the plug-in
// needs, driven by console lines (see the README) and printing what players would see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;
import net.sacredlabyrinth.phaed.simpleclans.SimpleClans;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager, PluginLoader, ServicesManager, ConsoleCommandSender, World {
    public static StandInServer current;

    private final File folder;
    private final PrintStream out;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Plugin> enabled = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private final Map<String, Gamer> players = new LinkedHashMap<>();

    /** Starts the SimpleClans and Vault stand-ins, but those named in without. */
    public StandInServer(File folder, PrintStream out, List<String> without) {
        current = this;
        this.folder = folder;
        this.out = out;
        if (!without.contains("SimpleClans")) enable(new SimpleClans(), new PluginDescriptionFile("SimpleClans", "stand-in"));
        if (!without.contains("Vault")) enable(new Vault(), new PluginDescriptionFile("Vault", "stand-in"));
    }

    public static void main(String[] args) throws Exception {
        List<String> without = new ArrayList<>();
        List<String> jars = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--without")) without.add(args[++i]);
            else jars.add(args[i]);
        }
        StandInServer server = new StandInServer(new File("."), System.out, without);
        for (String jar : jars) server.load(new File(jar));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
            server.run(line == null ? "stop" : line);
        } while (line != null && !line.trim().equals("stop"));
    }

    /** Loads a plug-in jar (or classes folder) through its own class loader, from its plugin.yml. */
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<?, ?> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = (Map<?, ?>) new Yaml().load(in);
        }
        Plugin plugin = (Plugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        enable(plugin, new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version"))));
    }

    /**
     * An exception from onEnable goes up to the caller with the plug-in still listed as enabled;
     * Bukkit logs it and disables the plug-in instead.
     */
    private void enable(Plugin plugin, PluginDescriptionFile description) {
        ((JavaPlugin) plugin).init(description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        enabled.add(plugin);
        print("[server] Enabling " + description.getName() + " " + description.getVersion());
        plugin.onEnable();
    }

    public void stop() {
        for (int i = enabled.size() - 1; i >= 0; i--) disablePlugin(enabled.get(i));
        print("[server] Stopped");
    }

    /** Runs one console line; a fault is printed as [error] and the server goes on. */
    public void run(String line) {
        String[] a = line.trim().split(" ");
        try {
            Gamer p = a.length > 1 ? player(a[1]) : null;
            switch (a[0]) {
                case "join":
                    p.online = true;
                    p.op = a.length > 2 && a[2].equals("op");
                    p.location = new Location(this, 0, 64, 0);
                    print("[server] " + p.name + " joined");
                    callEvent(new PlayerJoinEvent(p));
                    break;
                case "perm":
                    p.permissions.add(a[2]);
                    break;
                case "money":
                    Economy economy = getRegistration(Economy.class).getProvider();
                    economy.depositPlayer(p, Double.parseDouble(a[2]));
                    print("[money " + p.name + "] " + economy.getBalance(p));
                    break;
                case "tp":
                    p.teleport(new Location(this, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
                    break;
                case "kill":
                    ((SimpleClans) getPlugin("SimpleClans")).kill(p, player(a[2]));
                    print("[server] " + a[2] + " was killed by " + p.name);
                    break;
                case "chat":
                    p.chat(line.trim().split(" ", 3)[2]);
                    break;
                case "click":
                    int slot = Integer.parseInt(a[2]);
                    ItemStack item = p.open.getItem(slot);
                    InventoryClickEvent click = new InventoryClickEvent(p, p.open, item,
                            a.length > 3 && a[3].equals("right") ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL);
                    Chest clicked = p.open;
                    callEvent(click);
                    // The whole stack is taken even for a right click, where Bukkit's PICKUP_HALF
                    // takes only half.
                    if (!click.isCancelled() && item != null) {
                        clicked.setItem(slot, null);
                        print("[take " + p.name + "] " + slot + " " + item);
                    }
                    break;
                case "put":
                    p.open.setItem(Integer.parseInt(a[2]), new ItemStack(Material.valueOf(a[3]), a.length > 4 ? Integer.parseInt(a[4]) : 1));
                    break;
                case "close":
                    p.closeInventory();
                    break;
                case "stop":
                    stop();
                    break;
                default:
                    print("[server] Unknown console command: " + line);
            }
        } catch (Exception e) {
            print("[error] " + line + ": " + e);
            e.printStackTrace(out);
        }
    }

    void print(String line) {
        out.println(line);
    }

    public Gamer player(String name) {
        Gamer p = players.get(name.toLowerCase());
        if (p == null) players.put(name.toLowerCase(), p = new Gamer(name));
        return p;
    }

    public Collection<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (Gamer p : players.values()) {
            if (p.online) online.add(p);
        }
        return online;
    }

    public Plugin getPlugin(Class<?> type) {
        for (Plugin p : plugins) {
            if (type.isInstance(p)) return p;
        }
        return null;
    }

    public Plugin getPlugin(String name) {
        for (Plugin p : plugins) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return enabled.contains(plugin);
    }

    /** Like Bukkit, refuses a plug-in that is not enabled. */
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!isPluginEnabled(plugin)) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        // Only methods declared on the listener's own class are found, while Bukkit also takes
        // public handler methods the listener inherits.
        for (Method m : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = m.getAnnotation(EventHandler.class);
            if (handler != null && m.getParameterTypes().length == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.setAccessible(true);
                handlers.add(new Handler(plugin, listener, m, handler.priority().ordinal()));
            }
        }
        handlers.sort(Comparator.comparingInt(h -> h.priority));
    }

    public void callEvent(Event event) {
        for (Handler h : new ArrayList<>(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event) || !handlers.contains(h)) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                print("[error] " + h.plugin.getName() + " could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
                (e.getCause() == null ? e : e.getCause()).printStackTrace(out);
            }
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!enabled.remove(plugin)) return;
        print("[server] Disabling " + plugin.getName());
        plugin.onDisable();
        // Services the plug-in registered stay in place, unlike Bukkit, which unregisters them
        // along with its listeners.
        handlers.removeIf(h -> h.plugin == plugin);
    }

    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // A later provider replaces the earlier one whatever its priority; Bukkit keeps them all
        // and hands out the highest.
        services.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }

    public void sendMessage(String message) {
        print("[console] " + message);
    }

    public String getName() {
        return "world";
    }

    public Item dropItem(Location location, ItemStack item) {
        // Nothing is spawned; the drop is only printed and an empty Item comes back, unlike
        // Bukkit, which places an item entity in the world.
        print("[drop] " + location + " " + item);
        return new Item() {
        };
    }

    private static class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final int priority;

        Handler(Plugin plugin, Listener listener, Method method, int priority) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.priority = priority;
        }
    }

    /** A chest inventory with a title. */
    public static class Chest implements Inventory {
        private final ItemStack[] items;
        private final String title;
        private final List<HumanEntity> viewers = new ArrayList<>();

        /**
         * Any size is accepted; Bukkit's createInventory throws for a chest size that is not a
         * multiple of nine.
         */
        public Chest(int size, String title) {
            this.items = new ItemStack[size];
            this.title = title;
        }

        public int getSize() {
            return items.length;
        }

        public String getTitle() {
            return title;
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        public ItemStack[] getContents() {
            return items.clone();
        }

        public void setContents(ItemStack[] contents) {
            // Entries past the chest's size are dropped, where Bukkit throws for an array longer
            // than the inventory.
            for (int i = 0; i < items.length; i++) items[i] = i < contents.length ? contents[i] : null;
        }

        public List<HumanEntity> getViewers() {
            return viewers;
        }

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder(title + " (" + items.length + " slots)");
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) s.append("\n  ").append(i).append(' ').append(items[i]);
            }
            return s.toString();
        }
    }

    /** A player, online once joined; the same object whether online or not. */
    public class Gamer implements Player {
        private final String name;
        private final Set<String> permissions = new HashSet<>();
        private boolean online, op;
        private Location location;
        private Chest open;

        Gamer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isOnline() {
            return online;
        }

        public boolean isOp() {
            return op;
        }

        public boolean hasPermission(String node) {
            return op || permissions.contains(node);
        }

        public void sendMessage(String message) {
            print("[msg " + name + "] " + message);
        }

        public void playSound(Location at, Sound sound, float volume, float pitch) {
            print("[sound " + name + "] " + sound);
        }

        public void sendTitle(String title, String subtitle) {
            print("[title " + name + "] " + title + " | " + subtitle);
        }

        public Location getLocation() {
            return location;
        }

        public World getWorld() {
            return location.getWorld();
        }

        public boolean teleport(Location to) {
            // No PlayerTeleportEvent is fired, so listeners cannot see or cancel the move as they
            // can in Bukkit.
            location = to;
            print("[tp " + name + "] " + to);
            return true;
        }

        /** A command fires PlayerCommandPreprocessEvent; SimpleClans' stand-in runs /clan from it. */
        public void chat(String message) {
            // Plain chat is only printed, with no chat event as Bukkit fires, and a command goes
            // no further than this event instead of reaching a registered command.
            if (message.startsWith("/")) callEvent(new PlayerCommandPreprocessEvent(this, message));
            else print("<" + name + "> " + message);
        }

        public InventoryView openInventory(Inventory inventory) {
            closeInventory();
            open = (Chest) inventory;
            open.viewers.add(this);
            print("[open " + name + "] " + open);
            // Gives null, where Bukkit returns the opened InventoryView.
            return null;
        }

        public void closeInventory() {
            Chest closing = open;
            if (closing == null) return;
            open = null;
            callEvent(new InventoryCloseEvent(this, closing));
            closing.viewers.remove(this);
            print("[close " + name + "] " + closing);
        }
    }
}
