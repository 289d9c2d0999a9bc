/*
 * Holds an event's type, fixed at construction; the source stays null until a dispatcher sets it.
 */
package com.dralavex.mathfall.events;

public class SimpleEvent implements Event {
	private String type;
	private Object source;
	public SimpleEvent (String type)
	{
		this.type=type;
	}
	public Object getSource() {
		return source;
	}
	public String getType() {
		return type;
	}
	public void setSource(Object source) {
		this.source = source;
	}
}
