/*
 * Robolectric tests that start LevelActivity with the pack list's extras, press its move buttons
 * and read the drawn board back as cell texts; they also check that solving saves progress and
 * that LevelManager parses level lines.
 */
package com.solvivan.escapenumber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	/**
	 * setup() runs the activity through resume, so the board is drawn; the level played is (pack -
	 * 1) * 10 + solved % 10.
	 */
	private static LevelActivity startFromRow(int pack, int solved) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class)
				.putExtra("level number", pack).putExtra("guess_count", solved);
		return Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
	}

	/**
	 * Board children are rows and row children are cells; floor, wall and exit cells read "".
	 */
	private static String cell(Activity a, int x, int y) {
		LinearLayout board = a.findViewById(R.id.board);
		return ((TextView) ((LinearLayout) board.getChildAt(y)).getChildAt(x)).getText().toString();
	}

	private static void press(Activity a, int... buttons) {
		for (int id : buttons) {
			a.findViewById(id).performClick();
		}
	}

	@Test
	public void solvingTheFirstLevelSavesProgressForThePackList() {
		LevelActivity a = startFromRow(1, 0);
		assertEquals("1", cell(a, 1, 1));
		// Down takes +2 (1 becomes 3), Up returns to the emptied start, Right passes >2 because 3
		// > 2, and the last Right reaches the exit.
		press(a, R.id.buttonDown, R.id.buttonUp, R.id.buttonRight, R.id.buttonRight);
		assertTrue(a.isFinishing());
		assertEquals(1, new LevelManager(a).getCurrentLevelNumber());

		LevelPackSelActivity packs = Robolectric.buildActivity(LevelPackSelActivity.class).setup().get();
		TextView count = packs.getListView().getChildAt(0).findViewById(R.id.levelPuzzleCount);
		assertEquals("1/10", count.getText().toString());
	}

	@Test
	public void extrasChooseTheLevel() {
		// Pack 2 with 3 solved plays level 14: M10 %50 . # E / ...
		LevelActivity pack2 = startFromRow(2, 3);
		// The level index is (2 - 1) * 10 + 3 = 13; its number tile starts at 10 in the top-left
		// corner.
		assertEquals("10", cell(pack2, 0, 0));
		assertEquals("%50", cell(pack2, 1, 0));
		// A finished pack starts again at its first level.
		assertEquals("1", cell(startFromRow(1, 10), 1, 1));
	}

	@Test
	public void movesFollowWallsComparesAndOperators() {
		// Progress is set past level 0 before starting, for the replay check at the end.
		new LevelManager(RuntimeEnvironment.getApplication()).setCurrentLevelNumber(5);
		// Level 1: # # # # # / # M1 >2 E # / # +2 . . # / # # # # #
		LevelActivity a = startFromRow(1, 0);
		// Up hits the wall and Right meets >2 with value 1, so neither move happens.
		press(a, R.id.buttonUp, R.id.buttonRight);
		assertEquals("1", cell(a, 1, 1));
		assertEquals(">2", cell(a, 2, 1));
		press(a, R.id.buttonDown);
		assertEquals("3", cell(a, 1, 2));
		// Right onto floor, then Up onto >2, which 3 passes and which then leaves the board.
		press(a, R.id.buttonRight, R.id.buttonUp);
		assertEquals("3", cell(a, 2, 1));
		press(a, R.id.buttonLeft);
		assertEquals("", cell(a, 2, 1));
		assertEquals("", cell(a, 1, 2));
		// A level solved again leaves the saved number as it was.
		press(a, R.id.buttonRight, R.id.buttonRight);
		assertTrue(a.isFinishing());
		assertEquals(5, new LevelManager(a).getCurrentLevelNumber());

		// Level 2: M2 +1s . # / # . =4 E; a static operator stays and acts again.
		LevelActivity b = startFromRow(1, 1);
		// Up leaves the board and is ignored; Right takes +1s (2 becomes 3) and Left steps back,
		// leaving the static operator in place.
		press(b, R.id.buttonUp, R.id.buttonRight, R.id.buttonLeft);
		assertEquals("3", cell(b, 0, 0));
		assertEquals("+1", cell(b, 1, 0));
		press(b, R.id.buttonRight);
		assertEquals("4", cell(b, 1, 0));
	}

	@Test
	public void levelDataTellsTheDivideOperatorFromTheRowSplit() {
		// Level 18: M9 -3 . . # / . # # . # / /3 . <4 =2s E / ...
		LevelManager lm = new LevelManager(RuntimeEnvironment.getApplication());
		Tile[][] level = lm.getLevel(17);
		assertEquals(5, level.length);
		assertEquals("/", level[2][0].getValueStr());
		assertEquals(3, level[2][0].getValue());
		assertEquals(10, level[2][0].getIndex());
		assertTrue(level[2][3].isCompareOp() && level[2][3].isDigitStaticOp());
		assertTrue(level[2][4].isExit());
		assertNull(level[0][2]);
		assertFalse(level[0][1].isDigitStaticOp());
		// Level 7: M3 +4 . # / # . ><5:9 E / ...
		level = lm.getLevel(6);
		assertArrayEquals(new int[] { 5, 9 }, level[1][2].getValues());
	}
}
