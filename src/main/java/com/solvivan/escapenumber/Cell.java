/*
 * A mutable column-and-row pair; LevelActivity hands a new one to the number tile's updatePosition
 * after each step.
 */
package com.solvivan.escapenumber;

public class Cell 
{
	private int x;
	private int y;

	public Cell(int x, int y) 
	{
		this.x = x;
		this.y = y;
	}

	public int getX() 
	{
		return x;
	}

	public void setX(int x) 
	{
		this.x = x;
	}

	public int getY() 
	{
		return y;
	}

	public void setY(int y) 
	{
		this.y = y;
	}
}
