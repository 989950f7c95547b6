package com.solvivan.escapenumber;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plays one level. The pack list sends "level number", the pack, and "guess_count", its solved
 * count.
 */
public class LevelActivity extends Activity {
	private LevelManager lm;
	private int levelNumber;
	// Every tile but the number's, which moves on its own over the board.
	private Tile[][] board;
	private Tile mainTile;
	private LinearLayout boardView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);

		int pack = getIntent().getIntExtra("level number", 1);
		int solved = getIntent().getIntExtra("guess_count", 0);
		// A finished pack starts again at its first level.
		levelNumber = (pack - 1) * 10 + solved % 10;

		lm = new LevelManager(this);
		board = lm.getLevel(levelNumber);
		for (Tile[] row : board) {
			for (Tile t : row) {
				if (t != null && t.isMainTile()) {
					mainTile = t;
				}
			}
		}
		board[mainTile.getY()][mainTile.getX()] = null;

		boardView = findViewById(R.id.board);
		setMoveButton(R.id.buttonUp, 0, -1);
		setMoveButton(R.id.buttonDown, 0, 1);
		setMoveButton(R.id.buttonLeft, -1, 0);
		setMoveButton(R.id.buttonRight, 1, 0);
		showBoard();
	}

	private void setMoveButton(int id, final int dx, final int dy) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				move(dx, dy);
			}
		});
	}

	/**
	 * Takes the number one cell, unless the board ends or a wall or a failing compare is there. An
	 * operator or compare it moves onto acts and leaves the board, unless it is static.
	 */
	private void move(int dx, int dy) {
		int x = mainTile.getX() + dx;
		int y = mainTile.getY() + dy;
		if (y < 0 || y >= board.length || x < 0 || x >= board[y].length)
			return;

		Tile t = board[y][x];
		if (t != null) {
			if (t.isExit()) {
				if (levelNumber == lm.getCurrentLevelNumber())
					lm.setCurrentLevelNumber(levelNumber + 1);
				finish();
				return;
			} else if (t.isCompareOp()) {
				if (!t.isCompareDigit(mainTile.getValue()))
					return;
			} else if (t.isDigitOp()) {
				mainTile.setValue(t.getCalcNewValue(mainTile.getValue()));
			} else {
				return;
			}
			if (!t.isDigitStaticOp())
				board[y][x] = null;
		}
		mainTile.updatePosition(new Cell(x, y));
		showBoard();
	}

	private void showBoard() {
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		boardView.removeAllViews();
		for (int y = 0; y < board.length; y++) {
			LinearLayout row = new LinearLayout(this);
			for (int x = 0; x < board[y].length; x++) {
				Tile t = (x == mainTile.getX() && y == mainTile.getY()) ? mainTile : board[y][x];
				TextView cell = new TextView(this);
				cell.setGravity(Gravity.CENTER);
				cell.setTextColor(Color.WHITE);
				if (t != null) {
					cell.setBackgroundResource(t.getResourceForTile());
					cell.setText(getTileText(t));
				}
				row.addView(cell, size, size);
			}
			boardView.addView(row);
		}
	}

	private String getTileText(Tile t) {
		if (t.isMainTile())
			return Integer.toString(t.getValue());
		if (t.isCompareOp()) {
			int[] vals = t.getValues();
			return t.getValueStr() + vals[0] + (vals.length > 1 ? ":" + vals[1] : "");
		}
		if (t.isDigitOp())
			return t.getValueStr() + t.getValue();
		return "";
	}
}
