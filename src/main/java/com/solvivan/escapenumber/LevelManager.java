/*
 * Keeps solved-level progress as one int in private SharedPreferences and builds levels on demand.
 * getLevel takes line n of the raw levels resource through readLine, splits it into rows and
 * cells, and parseTile turns each cell token into a Tile or null. Nothing is cached, so each call
 * reads the resource again.
 */
package com.solvivan.escapenumber;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Saved progress and the level data. Levels are the lines of res/raw/levels.txt, ten a pack: rows
 * split by "/" (a "/" before a digit is the divide operator), cells by a space.
 */
public class LevelManager {
	private static final String PREFS = "escapenumber";
	private static final String CURRENT_LEVEL = "current level";

	private Context context;
	private SharedPreferences prefs;

	public LevelManager(Context c) {
		context = c;
		prefs = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The number of levels solved so far, 0 on a first start. */
	public int getCurrentLevelNumber() {
		return prefs.getInt(CURRENT_LEVEL, 0);
	}

	public void setCurrentLevelNumber(int level) {
		prefs.edit().putInt(CURRENT_LEVEL, level).apply();
	}

	/** Level n (0-based) as [row][column], null for floor. */
	public Tile[][] getLevel(int n) {
		// The lookahead keeps a "/" followed by a digit inside its row: in ". # / /3 . <4" only
		// the first slash splits, and "/3" stays a divide cell.
		String[] rows = readLine(n).split("/(?![0-9])");
		Tile[][] tiles = new Tile[rows.length][];
		for (int y = 0; y < rows.length; y++) {
			String[] cells = rows[y].trim().split(" ");
			tiles[y] = new Tile[cells.length];
			for (int x = 0; x < cells.length; x++) {
				// Row-major index from this row's own width: row 2, column 0 of a five-wide row
				// gives 2 * 5 + 0 = 10.
				tiles[y][x] = parseTile(x, y, y * cells.length + x, cells[x]);
			}
		}
		return tiles;
	}

	private String readLine(int n) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.levels)));
		try {
			try {
				for (int i = 0; i < n; i++) {
					reader.readLine();
				}
				return reader.readLine();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private Tile parseTile(int x, int y, int index, String cell) {
		if (cell.equals("."))
			return null;
		if (cell.equals("#"))
			return new Tile(x, y, index, 0);
		if (cell.equals("E"))
			return new Tile(x, y, index, -1);
		if (cell.startsWith("M")) {
			Tile main = new Tile(x, y, index, Integer.parseInt(cell.substring(1)));
			main.setMainTile(true);
			return main;
		}

		// A trailing "s" marks a static tile and is cut off first, so "=2s" parses as "=2".
		boolean isStatic = cell.endsWith("s");
		if (isStatic)
			cell = cell.substring(0, cell.length() - 1);
		Tile tile;
		// Tested before the single-sign compares, since "><" also starts with ">"; "><5:9" gives
		// the values {5, 9}.
		if (cell.startsWith("><")) {
			String[] vals = cell.substring(2).split(":");
			tile = new Tile(x, y, index, "><",
					new int[] { Integer.parseInt(vals[0]), Integer.parseInt(vals[1]) });
		} else if (">=<".indexOf(cell.charAt(0)) >= 0) {
			tile = new Tile(x, y, index, cell.substring(0, 1),
					new int[] { Integer.parseInt(cell.substring(1)) });
		} else {
			// Any other token is a one-character sign and an int, so "/3" is divide by 3 and "+1"
			// is add 1.
			tile = new Tile(x, y, index, cell.substring(0, 1), Integer.parseInt(cell.substring(1)));
		}
		tile.setDigitStaticOper(isStatic);
		return tile;
	}
}
