/*
 * Keeps listeners grouped by event type string and passes each dispatched event to that type's
 * listeners in the order they were added. A listener added twice is called twice, and each
 * removeListener call drops only one copy.
 */
package com.dralavex.mathfall.events;

import java.util.ArrayList;
import java.util.HashMap;

public class EventDispatcher implements Dispatcher {
	// slusaci po tipu dogadjaja
	private HashMap<String, ArrayList<EventListener>> listeners=new HashMap<String, ArrayList<EventListener>>();
	public void addListener(String type, EventListener listener) {
		if (!listeners.containsKey(type))
			listeners.put(type, new ArrayList<EventListener>());
		listeners.get(type).add(listener);
	}
	// kopija liste, jer slusac se smije maknuti dok prima dogadjaj
	public void dispatchEvent(Event event) {
		if (!listeners.containsKey(event.getType()))
			return;
		// The source is set before delivery, so every listener sees this dispatcher as the sender.
		event.setSource(this);
		for (EventListener listener : new ArrayList<EventListener>(listeners.get(event.getType())))
			listener.onEvent(event);
	}
	public boolean hasListener(String type, EventListener listener) {
		return listeners.containsKey(type) && listeners.get(type).contains(listener);
	}
	public void removeListener(String type, EventListener listener) {
		if (listeners.containsKey(type))
			listeners.get(type).remove(listener);
	}
}
