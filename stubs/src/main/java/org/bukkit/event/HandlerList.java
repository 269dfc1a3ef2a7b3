// Stand-in for the Bukkit 1.8.8 API: only the members this plug-in calls, in Bukkit's shape.
package org.bukkit.event;

/** The stand-in server finds handlers itself; events only create one, as Bukkit asks. */
public class HandlerList {
}
