/*
 * Turns each "pack-solved-playable" string into a row. The row shows the pack title from
 * Const.categoryMap, a count out of 10, and either a play button or a lock. isEnabled reads the
 * playable flag, so locked rows can't be clicked as list items. The play button has its own
 * handler, which starts LevelActivity with the same extras the activity sends. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.solvivan.escapenumber;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LevelPackSelAdapter extends BaseAdapter {

	private Context context;
	private List<String> levels;
	private int indexItem;
	private boolean soundMute;

	/**
	 * Keeps the caller's list itself, so in-place changes to it appear when rows are rebound.
	 */
	public LevelPackSelAdapter(Context c, List<String> l, boolean sndMute) {
		context = c;
		levels = l;
		soundMute = sndMute;

	}

	public int getCount() {
		return levels != null ? levels.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		return levels.get(index);
	}

	public long getItemId(int index) {
		// The row id is the pack number, so the trailing "0-0-0" entry gets id 0.
		return Long.parseLong(levels.get(index).split("-")[0], 10);
	}

	@Override
	public boolean areAllItemsEnabled() {

		// Returning false makes the ListView check isEnabled row by row.
		return false;
	}

	@Override
	public boolean isEnabled(int index) {
		// Field 2 of the split entry is the playable flag; only the value 1 enables the row.
		int playable = Integer.parseInt(levels.get(index).split("-")[2]);
		return (playable == 1);
	}

	public View getView(int index, View convertView, ViewGroup parent) {

		indexItem = index;
		String[] l = levels.get(index).split("-");
		int level = Integer.parseInt(l[0]);
		int solvedCount = Integer.parseInt(l[1]);
		int playable = Integer.parseInt(l[2]);

		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final ViewHolder holder;
		// A new row is inflated and its child views are looked up once, then cached in a
		// ViewHolder on the tag. A recycled row reuses that holder.
		if (convertView == null) {
			convertView = li.inflate(R.layout.level_sel_item, null);

			holder = new ViewHolder();
			holder.levelPackTitle = convertView.findViewById(R.id.levelPuzzleTitle);
			holder.levelPuzzleCount = convertView.findViewById(R.id.levelPuzzleCount);
			holder.startLevelButton = convertView.findViewById(R.id.buttonLevel);
			holder.lockedLevelButton = convertView.findViewById(R.id.lockedLevel);
			holder.playLL = convertView.findViewById(R.id.playLSLL);
			holder.lockLL = convertView.findViewById(R.id.lockedLSLL);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A focusable child in a ListView row would take the row's clicks, so the button is made
		// non-focusable to keep the row itself clickable.
		holder.startLevelButton.setFocusable(false);
		holder.startLevelButton.setFocusableInTouchMode(false);
		// The tag carries the row index, and the handler reads levels again at click time. A
		// recycled button therefore acts on the entry it is currently bound to.
		holder.startLevelButton.setTag(new ButtonObject(index));
		holder.startLevelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ButtonObject bo = (ButtonObject) v.getTag();
				String[] l = levels.get(bo.itemIndex).split("-");

				int level = Integer.parseInt(l[0]);
				int playable = Integer.parseInt(l[2]);

				Intent intent = new Intent();
				if (playable == 1) {
					intent.setClassName("com.solvivan.escapenumber", "com.solvivan.escapenumber.LevelActivity");
					// The same extras as a row click: the pack and its solved count.
					intent.putExtra("level number", level);
					intent.putExtra("guess_count", Integer.parseInt(l[1]));
					context.startActivity(intent);
				} else {
					// For an entry that isn't playable, the button shakes instead of launching a
					// level.
					Animation a = AnimationUtils.loadAnimation(context, R.anim.vibrate);
					v.startAnimation(a);

				}

			}

		});

		// Pack 0 always shows as locked with a 0/0 count, whatever its flags say.
		if (level == 0) {
			holder.levelPuzzleCount.setText("0" + "/" + "0");
			holder.levelPackTitle.setText(Const.categoryMap.get(Integer.toString(level)));
			holder.playLL.setVisibility(View.GONE);
			holder.lockLL.setVisibility(View.VISIBLE);
			holder.lockedLevelButton.setText("  n  ");
		} else {
			holder.levelPuzzleCount.setText(solvedCount + "/" + 10);
			holder.levelPackTitle.setText(Const.categoryMap.get(Integer.toString(level)));

			if (playable == 1) {
				holder.startLevelButton.setText("  >  ");
				holder.playLL.setVisibility(View.VISIBLE);
				holder.lockLL.setVisibility(View.GONE);

			} else {
				// A locked pack shows 0/10 and the lock layout, whatever solved count its entry
				// stores.
				holder.playLL.setVisibility(View.GONE);
				holder.lockLL.setVisibility(View.VISIBLE);
				holder.levelPuzzleCount.setText("0" + "/" + 10);
				holder.lockedLevelButton.setText("  n  ");
			}
		}

		return convertView;
	}

	static class ViewHolder {
		TextView levelPackTitle;
		TextView levelPuzzleCount;
		Button startLevelButton;
		LinearLayout playLL;
		LinearLayout lockLL;
		Button lockedLevelButton;
	}

}
