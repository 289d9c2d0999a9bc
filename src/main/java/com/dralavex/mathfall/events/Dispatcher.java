package com.dralavex.mathfall.events;

public interface Dispatcher {
    public abstract void addListener(String s, EventListener eventlistener);

    public abstract void dispatchEvent(Event event);

    public abstract boolean hasListener(String s, EventListener eventlistener);

    public abstract void removeListener(String s, EventListener eventlistener);
}
