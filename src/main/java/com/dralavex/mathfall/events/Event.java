/*
 * Events carry a type string and a source object that can be replaced after construction.
 */
package com.dralavex.mathfall.events;

public interface Event {

    Object getSource();

    String getType();

    void setSource(Object source);
}
