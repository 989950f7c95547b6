/*
 * Models one board square with a position inherited from Cell, an index and a kind: numbered tile,
 * exit, wall, main tile, arithmetic operator or comparison operator. The constructor chosen sets
 * the kind flags, and setters can change them later. Operator tiles change or test a passed-in
 * value through getCalcNewValue and isCompareDigit. getResourceForTile picks a drawable from the
 * flags.
 */
package com.solvivan.escapenumber;

public class Tile extends Cell 
{	
	private int value;
	private int index;
	private String valueStr;
	/**
	 * Starts true, so every constructor except the exit case gives a wall until setWallTile(false)
	 * is called.
	 */
	private boolean isWall = true;
	private boolean isMainTile = false;
	private boolean isDigitOp = false;
	private boolean isDigitOpStatic = false;
	private int[] compareDgts = null;
	private boolean isCompareOp = false;
	private boolean isExit = false;
	private Tile[] mergedFrom = null;

	public Tile(int x, int y, int index, int value) 
	{
		super(x, y);
		this.value = value;
		this.index = index;
		
		// A value of -1 marks the exit square, which starts as a non-wall.
		if (value == -1)
		{
			isExit = true;
			isWall = false;
		}
	}
	
	public Tile(int x, int y, int index, String actionStr, int value) 
	{
		super(x, y);
		valueStr = actionStr;
		this.value = value;
		this.index = index;
		isDigitOp = true;
	}
	
	/**
	 * compVals holds the bounds: index 0 for single comparisons, and indices 0 and 1 for the "><"
	 * range.
	 */
	public Tile(int x, int y, int index, String actionStr, int[] compVals)
	{
		super(x, y);
		valueStr = actionStr;
		compareDgts = compVals;
		this.index = index;
		isCompareOp = true;
	}
	
	public Tile(Cell pos, int index, int value) 
	{
		super(pos.getX(), pos.getY());
		this.value = value;
		this.index = index;
	}
	
	public Tile(Cell pos, int index, String actionStr, int value) 
	{
		super(pos.getX(), pos.getY());
		valueStr = actionStr;
		this.value = value;
		this.index = index;
		isDigitOp = true;
	}
	
	public Tile(Cell pos, int index, String actionStr, int[] compVals) 
	{
		super(pos.getX(), pos.getY());
		valueStr = actionStr;
		compareDgts = compVals;
		this.index = index;
		isCompareOp = true;
	}
	
	public void updatePosition(Cell newPos)
	{
		this.setX(newPos.getX());
		this.setY(newPos.getY());
	}
	
	public int getValue() 
	{
		return value;
	}

	public void setValue(int val)
	{
		value = val;
	}
	
	public int getIndex()
	{
		return index;
	}
		
	public boolean isWallTile()
	{
		return isWall;
	}
	
	public void setWallTile(boolean set)
	{
		isWall = set;
	}
	
	public boolean isMainTile()
	{
		return isMainTile;
	}
	
	public void setMainTile(boolean set)
	{
		isMainTile = set;
	}
	
	public boolean isCompareOp()
	{
		return isCompareOp;
	}
	
	public boolean setCompareOp(boolean set)
	{
		isCompareOp = set;
		return set;
	}
	
	public boolean isDigitOp()
	{
		return isDigitOp;
	}
	
	public boolean setDigitOp(boolean set)
	{
		isDigitOp = set;
		return set;
	}
	
	public void setDigitStaticOper(boolean set)
	{
		isDigitOpStatic = set;
	}
	
	public boolean isDigitStaticOp()
	{
		return isDigitOpStatic;
	}
	
	public boolean isExit()
	{
		return isExit;
	}
	
	public String getValueStr()
	{
		return valueStr;
	}
	
	public int[] getValues()
	{
		return compareDgts;
	}
	
	/**
	 * The tile's value is the right-hand operand, and all arithmetic is integer. With value 50 and
	 * oldVal 30, "-" gives -20 and "%" gives 30*50/100 = 15. "/" truncates and throws
	 * ArithmeticException when value is 0, and an unrecognised operator gives -1.
	 */
	public int getCalcNewValue(int oldVal)
	{
		if (valueStr.equals("+"))
			return value+oldVal;
		else if (valueStr.equals("-"))
			return oldVal-value;
		else if (valueStr.equals("/"))
			return oldVal/value;
		else if (valueStr.equals("x"))
			return oldVal*value;
		else if (valueStr.equals("%"))
			return oldVal*value/100;
		else
			return -1;
	}
	
	public boolean isCompareDigit(int oldVal)
	{
		// "><" is an exclusive range: bounds {3, 7} accept 4 through 6 but reject 3 and 7.
		// Unrecognised operators never match.
		if (valueStr.equals(">"))
			return (oldVal > compareDgts[0]);
		else if (valueStr.equals("<"))
			return (oldVal < compareDgts[0]);
		else if (valueStr.equals("><"))
			return (oldVal > compareDgts[0] && oldVal < compareDgts[1]);
		else if (valueStr.equals("="))
			return (oldVal == compareDgts[0]);
		else
			return false;
	}
	
	public Tile[] getMergedFrom() {
		return mergedFrom;
	}
	
	public void setMergedFrom(Tile[] m){
		mergedFrom = m;
	}
	
	public int getResourceForTile()
	{
		// Checks run in priority order. A compare tile that is also marked static gets the red
		// button, and an operator tile shows its operator image even while isWall is still true.
		if (isCompareOp && isDigitOpStatic)
			return R.drawable.button_red_new;
		else if (isCompareOp)
			return R.drawable.button_play_new;
		else if (isDigitOp)
			return R.drawable.button_options_new;
		else if (isMainTile)
			return R.drawable.button_inopt_new;
		else if (isExit)
			return R.drawable.button_black_new;
		else if (isWall)
			return R.drawable.cell_rectangle_2;
		else
			return 1;
	}
}
