/**
 * Holds one menu entry: an id and text, a mode that for values 2 and 3 fixes the range to 0..1,
 * and a value that setRange clamps into min..max. It also keeps up to three extra lines in an
 * array allocated on the first addLine, and any later lines are dropped.
 */
public final class MenuItem
{
	public int id;
	public int mode;
	public int value;
	public int min;
	public int max;
	public String text;
	public int lineCount;
	public String[] lines;
	
	public MenuItem(int id, String text) 
	{
		this.id = id;
		this.text = text;
		mode = 0;
		lineCount = 0;
	}
	
	public final void setMode(int m) 
	{
		mode = m;
		if(mode == 2 || mode == 3)
		{
			min = 0;
			max = 1;
		}
		
	}
	
	public final void setRange(int min, int max) 
	{
		this.min = min;
		this.max = max;
		if(value < this.min)
		{
			value = this.min;
		}
		if(value > this.max)
		{
			value = this.max;
		}
	}
	
	public final void addLine(String line) 
	{
		if(lineCount >= 3)
		{
			return;	
		}
		
		if(lines == null)
		{
			lines = new String[3];	
		}

		lines[lineCount++] = line;
	}
}
