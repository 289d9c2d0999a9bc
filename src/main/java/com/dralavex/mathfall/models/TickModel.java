/*
 * Periodic ticker built on an Android Handler: construction posts a runnable that dispatches a
 * TimerEvent with milliseconds since the last Reset and the running count, then reposts itself
 * after interval milliseconds until Stop removes it.
 */
package com.dralavex.mathfall.models;

import android.os.Handler;

import com.dralavex.mathfall.events.EventDispatcher;
import com.dralavex.mathfall.events.TimerEvent;

public class TickModel extends EventDispatcher {


        /**
         * Stays zero until Reset is called, so earlier events report milliseconds since the epoch.
         */
        private long started=0;
        public int count=0;
        private int interval=100;
	// Dispatches a timer event and reschedules itself after the current interval
	private Runnable task=new Runnable() {
		@Override
		public void run() {
			long diff=System.currentTimeMillis()-started;
			TimerEvent e=new TimerEvent(TimerEvent.TIMER,diff,count);
			dispatchEvent(e);
			count++;
			handler.postDelayed(task,interval);
		}
	};
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so TickModel must be
	 * created on a thread that has one.
	 */
	private Handler handler=new Handler();
	public TickModel()
	{
		handler.postDelayed(task, interval);
	}
        /**
         * A new value applies from the next repost; the already pending tick keeps its old delay.
         */
        public void Interval(int interval)
        {
                this.interval=interval;
        }
        public void Reset()
        {
                started=System.currentTimeMillis();
                count=0;
        }
        public void Stop()
        {
                handler.removeCallbacks(task);
        }
}
