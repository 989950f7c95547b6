package com.solvivan.escapenumber;

/**
 * Tag of a pack row's button: the index of the row it currently shows.
 */
public class ButtonObject {
	public int itemIndex;

	public ButtonObject(int index) {
		itemIndex = index;
	}
}
