/*
 * Plain JUnit checks of Tile's operator arithmetic, its compare tests and its drawable choice; op
 * and compare build tiles at 0,0 with the int and int[] constructors.
 */
package com.solvivan.escapenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TileTest {

	private static Tile op(String sign, int value) {
		return new Tile(0, 0, 0, sign, value);
	}

	private static Tile compare(String sign, int... values) {
		return new Tile(0, 0, 0, sign, values);
	}

	@Test
	public void operatorsApplyTheirArithmeticToTheOldValue() {
		assertEquals(7, op("+", 3).getCalcNewValue(4));
		assertEquals(1, op("-", 3).getCalcNewValue(4));
		// Divide truncates: 7 / 2 gives 3.
		assertEquals(3, op("/", 2).getCalcNewValue(7));
		assertEquals(12, op("x", 3).getCalcNewValue(4));
		// The old value is taken modulo the tile's: 50 % 20 = 10.
		assertEquals(10, op("%", 20).getCalcNewValue(50));
		// An unknown sign yields -1.
		assertEquals(-1, op("?", 3).getCalcNewValue(4));
	}

	@Test
	public void comparesLetOnlyFittingValuesPass() {
		// ">" and "<" are strict, so the bound itself fails.
		assertTrue(compare(">", 4).isCompareDigit(5));
		assertFalse(compare(">", 4).isCompareDigit(4));
		assertTrue(compare("<", 4).isCompareDigit(3));
		assertFalse(compare("<", 4).isCompareDigit(4));
		assertTrue(compare("=", 4).isCompareDigit(4));
		assertFalse(compare("=", 4).isCompareDigit(5));
		// "><" is an open range: 3 and 7 fail, 4 and 6 pass.
		Tile range = compare("><", 3, 7);
		assertFalse(range.isCompareDigit(3));
		assertTrue(range.isCompareDigit(4));
		assertTrue(range.isCompareDigit(6));
		assertFalse(range.isCompareDigit(7));
	}

	@Test
	public void eachKindOfTileGetsItsDrawable() {
		Tile staticCompare = compare("=", 4);
		staticCompare.setDigitStaticOper(true);
		Tile main = new Tile(0, 0, 0, 5);
		main.setMainTile(true);
		// The static flag wins over the compare kind: the same "=4" tile draws red when static.
		assertEquals(R.drawable.button_red_new, staticCompare.getResourceForTile());
		assertEquals(R.drawable.button_play_new, compare("=", 4).getResourceForTile());
		assertEquals(R.drawable.button_options_new, op("+", 1).getResourceForTile());
		assertEquals(R.drawable.button_inopt_new, main.getResourceForTile());
		// Value -1 is the exit tile and 0 the wall, as LevelManager builds them.
		assertEquals(R.drawable.button_black_new, new Tile(0, 0, 0, -1).getResourceForTile());
		assertEquals(R.drawable.cell_rectangle_2, new Tile(0, 0, 0, 0).getResourceForTile());
	}
}
