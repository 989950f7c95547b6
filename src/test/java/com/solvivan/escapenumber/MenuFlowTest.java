/*
 * Robolectric tests of navigation: splash to main menu, main menu to pack list, and the pack
 * list's rows, which show saved progress, lock packs not yet reached and start LevelActivity with
 * the pack and its solved count. Helpers read started intents and send synthetic touches.
 */
package com.solvivan.escapenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuFlowTest {

	private static String nextStarted(Activity a) {
		// Robolectric's shadow hands out each started intent once, so a second call returns null
		// unless something else was started.
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	@Test
	public void splashOpensMainMenuOnceAfterFadeOrFirstTouch() {
		// Robolectric runs the fade's frames to their end as the splash becomes visible.
		SplashScreenActivity faded = Robolectric
				.buildActivity(SplashScreenActivity.class).setup().get();
		// Running the fade to its end moved the simulated clock past 3000 ms.
		assertTrue(SystemClock.uptimeMillis() >= 3000);
		assertTrue(faded.isFinishing());
		assertEquals(MainMenu.class.getName(), nextStarted(faded));
		// A touch after the fade must not start the menu a second time.
		faded.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		assertNull(nextStarted(faded));

		ActivityController<SplashScreenActivity> touched = Robolectric
				.buildActivity(SplashScreenActivity.class).create().start().resume();
		assertTrue(touched.get().onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0)));
		assertTrue(touched.get().isFinishing());
		assertEquals(MainMenu.class.getName(), nextStarted(touched.get()));
		// Becoming visible now runs the fade, which must not open a second menu.
		touched.visible();
		assertNull(nextStarted(touched.get()));
	}

	private static void idle() {
		// Runs main-looper work due within a second, letting posted list updates and item clicks
		// happen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String rowText(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	private static void assertRow(ListView list, int row, String title, String count, String button) {
		assertEquals(title, rowText(list, row, R.id.levelPuzzleTitle));
		assertEquals(count, rowText(list, row, R.id.levelPuzzleCount));
		// A button text with ">" marks a playable pack: then the play layout is shown and its
		// button is read, otherwise the locked label.
		boolean playable = button.contains(">");
		assertEquals(playable, list.getChildAt(row).findViewById(R.id.playLSLL).isShown());
		assertEquals(button, rowText(list, row, playable ? R.id.buttonLevel : R.id.lockedLevel));
	}

	// A finger on the row's title, where no button takes the touch.
	private static void tapRow(ListView list, int row) {
		// Vertical middle of the row in list coordinates, 10 px from the left edge.
		float y = list.getChildAt(row).getTop() + list.getChildAt(row).getHeight() / 2f;
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, y));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, y));
		idle();
	}

	@Test
	public void packListShowsSavedProgressAndRefreshesOnReturn() {
		ActivityController<LevelPackSelActivity> c = Robolectric.buildActivity(LevelPackSelActivity.class).setup();
		ListView list = c.get().getListView();
		assertEquals(3, list.getChildCount());
		assertRow(list, 0, "Pack 1", "0/10", "  >  ");
		assertRow(list, 1, "Pack 2", "0/10", "  n  ");
		assertEquals("More packs soon", rowText(list, 2, R.id.levelPuzzleTitle));

		// 13 solved: pack 1 full at 10/10 and pack 2 unlocked at 3/10.
		new LevelManager(c.get()).setCurrentLevelNumber(13);
		// Going through restart and resume lets the list pick up the new progress.
		c.pause().stop().restart().resume();
		idle();
		assertRow(list, 0, "Pack 1", "10/10", "  >  ");
		assertRow(list, 1, "Pack 2", "3/10", "  >  ");

		c.get().onBackPressed();
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void playablePackOpensByRowOrButtonAndLockedRowDoesNot() {
		LevelPackSelActivity a = Robolectric.buildActivity(LevelPackSelActivity.class).setup().get();
		ListView list = a.getListView();
		// Taps on the locked pack 2 row and the trailing row must start nothing.
		tapRow(list, 1);
		tapRow(list, 2);
		assertNull(nextStarted(a));

		tapRow(list, 0);
		Intent row = shadowOf(a).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), row.getComponent().getClassName());
		// The pack 1 row sends pack 1 with none solved, which LevelActivity turns into level index
		// 0.
		assertEquals(1, row.getIntExtra("level number", -1));
		assertEquals(0, row.getIntExtra("guess_count", -1));

		// The row's play button sends the same extras as a tap on the row.
		list.getChildAt(0).findViewById(R.id.buttonLevel).performClick();
		Intent button = shadowOf(a).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), button.getComponent().getClassName());
		assertEquals(1, button.getIntExtra("level number", -1));
		assertEquals(0, button.getIntExtra("guess_count", -1));
	}

	@Test
	public void playOpensPackList() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.buttonPlay).performClick();
		assertEquals(LevelPackSelActivity.class.getName(), nextStarted(menu));
	}
}
