// Stand-in for the Bukkit server API: only what BlockPainter and the stand-in server use.
package org.bukkit.event.server;

public class PluginEnableEvent {
}
