/*
 * Plain JUnit tests of Statistika: the running selection sum, medals for each digit based on how
 * often it was used, and total medals across all digits.
 */
package com.dralavex.mathfall;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatistikaTest {

	// pogodak s brojem znamenki "koliko" od znamenke "znamenka"
	private void pogodak(Statistika s, int znamenka, int koliko) {
		for (int i = 0; i < koliko; i++)
			s.ZbrojPlus(znamenka);
		s.PogodakOsvjezi();
	}

	@Test
	public void odabirIPonistavanje() {
		Statistika s = new Statistika();
		s.ZbrojPlus(7);
		s.ZbrojPlus(2);
		s.ZbrojMinus(7);
		assertEquals(2, s.ZbrojIgrac);
		assertEquals(1, s.ZnamenkeBroj());
		s.ZbrojMinus(9);
		// Removing 9, which was never added, leaves 0 rather than 2 - 9.
		assertEquals(0, s.ZbrojIgrac);
	}

	@Test
	public void medaljePoZnamenki() {
		Statistika s = new Statistika();
		pogodak(s, 3, 4);
		// The medal counter for a digit sits at index digit - 1; bronze comes at 5 uses, silver at
		// 25 and gold at 40.
		assertEquals(0, s.BrojacAchievement[2]);
		assertEquals(12, s.Bodovi);
		pogodak(s, 3, 1); // 5 upotreba: bronca
		assertEquals(1, s.BrojacAchievement[2]);
		pogodak(s, 3, 19); // 24
		assertEquals(1, s.BrojacAchievement[2]);
		pogodak(s, 3, 1); // 25: srebro
		assertEquals(2, s.BrojacAchievement[2]);
		pogodak(s, 3, 15); // 40: zlato
		assertEquals(3, s.BrojacAchievement[2]);
		assertEquals(0, s.BrojacAchievement[3]);
		assertEquals("3: 40", s.BrojeviUpotreba().split("\n")[2]);
	}

	@Test
	public void ukupneMedalje() {
		Statistika s = new Statistika();
		for (int z = 1; z <= 8; z++)
			pogodak(s, z, 25);
		// A total medal needs every digit at that level: eight silver digits with digit 9 unused
		// give 0, digit 9 at 5 gives 1, at 25 gives 2, and all nine at 40 give 3.
		assertEquals(0, s.BrojacAchievementUkupno);
		pogodak(s, 9, 5);
		assertEquals(1, s.BrojacAchievementUkupno);
		pogodak(s, 9, 20);
		assertEquals(2, s.BrojacAchievementUkupno);
		for (int z = 1; z <= 9; z++)
			pogodak(s, z, 15);
		assertEquals(3, s.BrojacAchievementUkupno);
	}
}
