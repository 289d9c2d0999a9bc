/*
 * Callback that dispatchers invoke with each event they deliver to it.
 */
package com.dralavex.mathfall.events;

public interface EventListener {

    void onEvent(Event event);
}
