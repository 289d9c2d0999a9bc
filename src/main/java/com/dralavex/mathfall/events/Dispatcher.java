/*
 * Contract for registering, checking and removing listeners under an event type string, and for
 * dispatching events.
 */
package com.dralavex.mathfall.events;

public interface Dispatcher {
    void addListener(String type, EventListener listener);

    void dispatchEvent(Event event);

    boolean hasListener(String type, EventListener listener);

    void removeListener(String type, EventListener listener);
}
