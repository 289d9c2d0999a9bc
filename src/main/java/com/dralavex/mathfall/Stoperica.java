/*
 * Holds public row-timing values: time until a new row and the interval step.
 */
package com.dralavex.mathfall;

import java.util.Timer;

public class Stoperica {

	public int VrijemeDoNovogRetka = 7000; //Pocetne vrijednosti
	public int KorakIntervala = 100; //Pocetne vrijednosti
	public int KorakTrenutno = 1;
	
	private Timer brojac;

}
