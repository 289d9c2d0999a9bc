/*
 * Plain JUnit tests of Matrica with no Android runtime. Each test uses a board of 7 columns and 8
 * rows with 3 starting rows, filled by PostaviMatricu. Cells are read through Vrijednost(x, y,
 * layer), using the layers Broj, Boja and Odabran.
 */
package com.dralavex.mathfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatricaTest {

	private Matrica nova() {
		Matrica m = new Matrica(7, 8, 3);
		m.PostaviMatricu();
		return m;
	}

	@Test
	public void pocetniRedoviIBoje() {
		Matrica m = nova();
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 8; y++) {
				int broj = m.Vrijednost(x, y, m.Broj);
				// Only rows 0 to 2 hold digits 1 to 9; every other cell is 0.
				assertEquals(y < 3, broj >= 1 && broj <= 9);
				assertEquals(broj, m.Vrijednost(x, y, m.Boja)); // Easy: boja je broj
			}
	}

	@Test
	public void noviRedakPomicePlocuDolje() {
		Matrica m = nova();
		int[] stupac = { m.Vrijednost(2, 0, m.Broj), m.Vrijednost(2, 1, m.Broj), m.Vrijednost(2, 2, m.Broj) };
		m.Select(2, 1);
		// false means the game goes on. Each column moves down one row, and row 0 gets new
		// numbers.
		assertFalse(m.NoviRedak());
		for (int y = 0; y < 3; y++)
			assertEquals(stupac[y], m.Vrijednost(2, y + 1, m.Broj));
		assertEquals(1, m.Vrijednost(2, 2, m.Odabran)); // odabir ide s poljem
		assertTrue(m.Vrijednost(2, 0, m.Broj) > 0);
		// Row 3 received the old row 2, so row 4 is still empty.
		assertEquals(0, m.Vrijednost(2, 4, m.Broj));
	}

	@Test
	public void punDonjiRedZavrsavaIgru() {
		Matrica m = nova();
		m.matrica[4][7][m.Broj] = 5;
		int vrh = m.Vrijednost(0, 0, m.Broj);
		// A number in the bottom row (y = 7) makes NoviRedak report game over and leave the board
		// unchanged.
		assertTrue(m.NoviRedak());
		assertEquals(vrh, m.Vrijednost(0, 0, m.Broj)); // ploca ostaje kakva je
		assertEquals(0, m.Vrijednost(0, 3, m.Broj));
	}

	@Test
	public void brisanjeISazimanje() {
		Matrica m = nova();
		int treci = m.Vrijednost(1, 2, m.Broj);
		m.Select(1, 0);
		m.Select(1, 1);
		m.Select(5, 2);
		m.Select(5, 2); // drugi dodir ponistava odabir
		// Only the cells still selected, (1,0) and (1,1), are cleared in all three layers; (5,2)
		// was deselected, so it keeps its number.
		m.MatricaClear();
		assertEquals(0, m.Vrijednost(1, 0, m.Broj) + m.Vrijednost(1, 0, m.Boja) + m.Vrijednost(1, 0, m.Odabran));
		assertTrue(m.Vrijednost(5, 2, m.Broj) > 0);

		m.MatricaCollapse(); // polja se sazimaju prema gornjem redu
		// The only number left in column 1, from row 2, moves up to row 0.
		assertEquals(treci, m.Vrijednost(1, 0, m.Broj));
		assertEquals(0, m.Vrijednost(1, 1, m.Broj));
		assertEquals(0, m.Vrijednost(1, 2, m.Broj));

		m.Select(0, 0);
		// ObrisiSelect only drops the selection marks.
		m.ObrisiSelect();
		assertEquals(0, m.Vrijednost(0, 0, m.Odabran));
	}
}
