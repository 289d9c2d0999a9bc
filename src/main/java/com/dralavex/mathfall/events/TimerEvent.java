/*
 * Event that adds an elapsed-time value and a tick count to the type passed to the base event;
 * TIMER is the type string TickModel uses.
 */
package com.dralavex.mathfall.events;

public class TimerEvent extends SimpleEvent {
	public static final String TIMER="timer";
	public long getTimePassed() {
		return timePassed;
	}
	public void setTimePassed(long timePassed) {
		this.timePassed = timePassed;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	private long timePassed;
	private int count;
	public TimerEvent (String type,long timePassed,int count)
	{
		super(type);
		this.timePassed=timePassed;
		this.count=count;
	}
}
