// Stand-in for the Bukkit API class org.bukkit.event.Event (dispatch is by class, so no handler lists).
package org.bukkit.event;

public abstract class Event {
}
