/*
 * Builds the pack-selection list from the player's current level number and opens the level screen
 * for a tapped pack. Each entry is a dash-separated "pack-solvedCount-playable" string. onCreate
 * builds the entries, refreshUserData rewrites the pack entries on each start, and the adapter
 * reads the same list. Chartboost is created here and follows the activity's start, stop and
 * destroy calls.
 */
package com.solvivan.escapenumber;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;
import java.util.List;

public class LevelPackSelActivity extends ListActivity {
	/**
	 * Index 0 and 1 hold the two packs and index 2 holds the fixed "0-0-0" row, which lets
	 * refreshUserData overwrite the packs by position.
	 */
	private List<String> items;
	private ListView grid;
	private boolean soundMute;

	private Chartboost cb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_selector);

		LevelManager lm = new LevelManager(LevelPackSelActivity.this);
		int currentLvl = lm.getCurrentLevelNumber();

		// Each item is "pack-solvedCount-playable"
		items = new ArrayList<String>();
		// Pack 1 is always playable and counts min(currentLvl, 10). Pack 2 depends on currentLvl:
		// 15 gives "2-5-1", 20 and above give "2-10-1", exactly 10 gives "2-0-1", and below 10
		// gives "2-0-0".
		for (int i = 1; i <= 2; i++) {
			if (i == 1) {
				items.add(i + "-" + ((currentLvl > 10) ? 10 : currentLvl) + "-" + 1);
			} else if ((currentLvl / 10) >= (i - 1) && (currentLvl / 10) <= i) {
				if ((currentLvl % 10) == 0 && (currentLvl / 10) == i) {
					items.add(i + "-" + 10 + "-" + 1);
				} else {
					items.add(i + "-"
							+ ((currentLvl % 10) == 0 ? 0
									: (((currentLvl - (i - 1) * 10) > 10 ? 10
											: (currentLvl - (i - 1) * 10)))) + "-" + 1);
				}
			} else if ((currentLvl / 10) > i) {
				items.add(i + "-" + 10 + "-" + 1);
			} else {
				items.add(i + "-" + 0 + "-" + 0);
			}
		}
		// A trailing pack-0 row, which the adapter draws as locked and disables.
		items.add("0-0-0");

		grid = getListView();
		grid.setAdapter(new LevelPackSelAdapter(this, items, soundMute));

		// The ListView delivers clicks only for rows the adapter reports as enabled, so locked
		// packs and the pack-0 row never reach this listener.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String[] l = items.get(position).split("-");
				int solvedCount = Integer.parseInt(l[1]);
				int level = Integer.parseInt(l[0]);

				Intent intent = new Intent();
				intent.setClassName("com.solvivan.escapenumber", "com.solvivan.escapenumber.LevelActivity");
				intent.putExtra("level number", level);
				intent.putExtra("guess_count", solvedCount);
				
				startActivity(intent);
			}
		});

		cb = Chartboost.sharedChartboost();
		cb.onCreate(this, Const.CHARTBOOST_APP_ID, Const.CHARTBOOST_APP_SIGNATURE, null);
		cb.showInterstitial();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onStart() {
		super.onStart();

		// onCreate has already set items before the first onStart, so this refresh also runs on
		// the first start, not only on a return from a level.
		if (items != null) {
			refreshUserData();
			grid.invalidateViews();
		}

		this.cb.startSession();
	}

	@Override
	protected void onStop() {
		super.onStop();

		cb.onStop(this);
	}

	@Override
	protected void onDestroy() {
		cb.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		// Otherwise continue as normal.
		if (cb.onBackPressed())
			return;
		else
			super.onBackPressed();
	}

	/**
	 * Uses the same rules as onCreate, replaces indices 0 and 1 in place, then installs a fresh
	 * adapter over the same list.
	 */
	private void refreshUserData() {

		LevelManager lm = new LevelManager(LevelPackSelActivity.this);
		int currentLvl = lm.getCurrentLevelNumber();

		for (int i = 1; i <= 2; i++) {
			if (i == 1) {
				items.set(i - 1,
						i + "-" + ((currentLvl > 10) ? 10 : currentLvl) + "-" + 1);
			} else if ((currentLvl / 10) >= (i - 1) && (currentLvl / 10) <= i) {
				if ((currentLvl % 10) == 0 && (currentLvl / 10) == i) {
					items.set(i - 1, i + "-" + 10 + "-" + 1);
				} else {
					items.set(i - 1, i + "-"
							+ ((currentLvl % 10) == 0 ? 0
									: (((currentLvl - (i - 1) * 10) > 10 ? 10
											: (currentLvl - (i - 1) * 10)))) + "-" + 1);
				}
			} else if ((currentLvl / 10) > i) {
				items.set(i - 1, i + "-" + 10 + "-" + 1);
			} else {
				items.set(i - 1, i + "-" + 0 + "-" + 0);
			}
		}

		grid = getListView();
		grid.setAdapter(new LevelPackSelAdapter(this, items, soundMute));
	}
}
