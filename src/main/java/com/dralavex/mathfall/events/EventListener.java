package com.dralavex.mathfall.events;

public interface EventListener {

    public abstract void onEvent(Event event);
}
