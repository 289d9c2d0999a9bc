/*
 * Holds one game's settings: board size, starting rows, timing, number and digit ranges, help and
 * color flags, and achievement thresholds. It is Serializable, so it can be passed or stored as a
 * whole. Only the game mode, row, column and start-row setters check their input. The row and
 * start-row setters together keep the starting rows below the total rows and at least
 * MIN_START_ROW.
 */
package com.dralavex.mathfall;

import java.io.Serializable;

/**
 *  
 *  Postavke igre
 *  
 */
public class Settings implements Serializable {

	// Konstante
	final int MIN_START_ROW = 1, MAX_ROW = 20, MIN_ROW = 2, 
			  MAX_COLUMN = 20, MIN_COLUMN = 2, 
			  MAX_DIGIT = 9, MIN_DIGIT = 1, 
			  MIN_TIME_PERIOD = 100, MAX_TIME_PERIOD = 10000, TIME_PERIOD_STEP = 100, 
			  MIN_TIME_SPEEDUP = 0, MAX_TIME_SPEEDUP = 1000, TIME_SPEEDUP_STEP = 10,
			  MIN_ACHIVEMENT_POINT = 0, MAX_ACHIVEMENT_POINT = 100,
			  MIN_ACHIEVEMENT = 1, MAX_ACHIEVEMENT = 100,
			  MIN_TIME_BONUS = 0, MAX_TIME_BONUS = 4;

	// Gameplay Settings
	private boolean _practice = false;
	/**
	 * The defaults already satisfy the rule that the two row setters enforce: 3 starting rows is
	 * less than 8 rows.
	 */
	private int _gameMode = 0, _rows = 8, _cols = 7, _start_rows = 3, _time_period = 7200, _time_speedup = 100,
				_min_number = 10, _max_number = 50, _min_digit = 1, _max_digit = 9; 

	private boolean _pomoc = true, _random_color = false;

	/**
	 * Default achievement values; their setters store any value they are given.
	 */
	private int _achievement_point = 5, _achievement_bronze = 1, _achievement_silver = 5, _achievement_gold = 7; 

	/**
	 * Gameplay
	 */
	protected boolean is_practice() {
		return _practice;
	}
	protected void set_practice(boolean _practice) {
		this._practice = _practice;
	}
	
	protected int get_gameMode() {
		return _gameMode;
	}
	/**
	 * Only 0 to 3 are accepted. Any other value stores -1 as an error marker, so code that reads
	 * get_gameMode must handle -1. For example, set_gameMode(5) leaves -1.
	 */
	protected void set_gameMode(int gameMode) {
		if ( gameMode <= 3 && gameMode >= 0 )
			_gameMode = gameMode;
		else
			_gameMode = -1; // Greska
	}
	protected int get_rows() {
		return _rows;
	}
	/**
	 * Outside 2 to 20, this returns false and changes nothing. On success, it lowers _start_rows
	 * to rows minus 1 when needed. For example, with 3 starting rows, set_rows(3) makes it 2, and
	 * set_rows(2) makes it 1, which is still MIN_START_ROW.
	 */
	protected boolean set_rows(int _rows) {
		if ( _rows >= MIN_ROW && _rows <= MAX_ROW) {
			this._rows = _rows;
			// Pocetni redovi moraju ostati manji od broja redova
			if ( _start_rows >= this._rows )
				_start_rows = this._rows - 1;
			}
		else
			return( false );
		return( true );
	}
	protected int get_cols() {
		return _cols;
	}
	/**
	 * Accepts 2 to 20 and returns false for anything else, leaving _cols unchanged.
	 */
	protected boolean set_cols(int _cols) {
		if ( _cols >= MIN_COLUMN && _cols <= MAX_COLUMN)
			this._cols = _cols;
		else
			return( false );
		return( true );
	}
	
	protected int get_start_rows() {
		return _start_rows;
	}
	/**
	 * The value must satisfy 1 <= value < _rows. Call order matters: with 8 rows,
	 * set_start_rows(9) fails until set_rows(10) has run.
	 */
	protected boolean set_start_rows(int _start_rows) {
		if ( _start_rows < MIN_START_ROW )
			return( false );
		
		if ( _start_rows < _rows )
			this._start_rows = _start_rows;
		else
			return( false );
		return( true );
	}
	
	protected int get_time_period() {
		return _time_period;
	}
	/**
	 * From here on, the setters return nothing and store the value as given. Callers keep values
	 * within the matching MIN/MAX constants.
	 */
	protected void set_time_period(int _time_period) {
		this._time_period = _time_period;
	}
	protected int get_time_speedup() {
		return _time_speedup;
	}
	protected void set_time_speedup(int _time_speedup) {
		this._time_speedup = _time_speedup;
	}
	
	protected int get_min_number() {
		return _min_number;
	}
	protected void set_min_number(int _min_number) {
		this._min_number = _min_number;
	}
	protected int get_max_number() {
		return _max_number;
	}
	protected void set_max_number(int _max_number) {
		this._max_number = _max_number;
	}

	protected int get_min_digit() {
		return _min_digit;
	}
	protected void set_min_digit(int _min_digit) {
		this._min_digit = _min_digit;
	}
	protected int get_max_digit() {
		return _max_digit;
	}
	protected void set_max_digit(int _max_digit) {
		this._max_digit = _max_digit;
	}

	/**
	 * Pomoc i boje
	 */
	protected boolean is_pomoc() {
		return _pomoc;
	}
	protected void set_pomoc(boolean _pomoc) {
		this._pomoc = _pomoc;
	}

	protected boolean is_random_color() {
		return _random_color;
	}
	protected void set_random_color(boolean _random_color) {
		this._random_color = _random_color;
	}
	
	/**
	 *  Achievements
	 */
	protected int get_achievement_point() {
		return _achievement_point;
	}

	protected void set_achievement_point(int _achievement_point) {
		this._achievement_point = _achievement_point;
	}

	protected int get_achievement_bronze() {
		return _achievement_bronze;
	}

	protected void set_achievement_bronze(int _achievement_bronze) {
		this._achievement_bronze = _achievement_bronze;
	}

	protected int get_achievement_silver() {
		return _achievement_silver;
	}

	protected void set_achievement_silver(int _achievement_silver) {
		this._achievement_silver = _achievement_silver;
	}

	protected int get_achievement_gold() {
		return _achievement_gold;
	}

	protected void set_achievement_gold(int _achievement_gold) {
		this._achievement_gold = _achievement_gold;
	}
}
