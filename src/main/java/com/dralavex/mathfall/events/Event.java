package com.dralavex.mathfall.events;

public interface Event {

    public abstract Object getSource();

    public abstract String getType();

    public abstract void setSource(Object obj);
}
