/*
 * Table model with six typed columns filled with random values when it is constructed: a first
 * name, an alternating Boolean, an Integer, a Float, a Date and a Color. Rows are Object arrays in
 * a list, and the row count kept in a field is resynced from the list after deletion. Even rows
 * are editable, setValueAt replaces one cell and fires an update, and column headers are the
 * simple names of the column classes.
 */
package de.javasoft.synthetica.democenter.demos;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.swing.table.AbstractTableModel;

class DemoTableModel extends AbstractTableModel
{
	private Class<?>[] 	columns = {	String.class, Boolean.class, Integer.class, 
																Float.class, Date.class, Color.class};
	/**
	 * cols is fixed at the six column classes; rows starts as the constructor argument.
	 */
	private int 				rows, cols = columns.length;
	private ArrayList<Object[]> data;
	
	public DemoTableModel(int rows)
	{
		this.rows = rows;
		data = new ArrayList<Object[]>();
		for(int row = 0; row < rows; row++)
		{
			Object[] colArr = new Object[cols];
			data.add(colArr);
			colArr[0] = getRandomFirstName();
			// Row 0 gets true, row 1 false, and so on.
			colArr[1] = row % 2 == 0;
			// nextInt(101) gives 0 to 100 inclusive.
			colArr[2] = new Random().nextInt(100+1);
			// Two decimal places from 0.00 to 9.99, e.g. 734 becomes 7.34.
			colArr[3] = new Random().nextInt(1000)/100f;
			Calendar c = Calendar.getInstance();
			
			// Year is this year or next, month is 0 to 11 and day is 1 to 31. The default lenient
			// Calendar rolls an invalid day such as 31 in a 30-day month into the following month;
			// the time of day stays the current one.
			c.set(	c.get(Calendar.YEAR) + new Random().nextInt(2),
						new Random().nextInt(12), 
						new Random().nextInt(31)+1	);
			
			colArr[4] = c.getTime();
			// A 24-bit RGB value; this Color constructor makes it fully opaque.
			colArr[5] = new Color(new Random().nextInt(0x1000000));
		}
	}
	
	public String getRandomFirstName()
	{
		String firstNameArr[] = new String[] {	"Abigail","Aiden","Alexander","Andrew","Angel","Angelie","Anthony","Ava","Ben","Benjamin","Bjorn",
				"Christian","Christopher",
				"Daniel","David",
				"Elijah","Emma","Emily","Eric","Ethan",
				"Gabriel",
				"Isabella",
				"Jacob","James","Jake","Jayden","Jonathan","John","Joseph","Justin",
				"Logan",
				"Madison","Matthew",
				"Nathan","Nicholas","Noah",
				"Oliver","Olivia",
				"Rob","Ryan",
				"Samuel","Sophia","Steven",
				"Tom","Tomas","Tyler",
				"William"	};
		
		return firstNameArr[new Random().nextInt(firstNameArr.length)];
	}
	
	public String getRandomLastName()
	{
		String lastNameArr[] = new String[] {	"Smith","Johnson","Williams","Jones","Brown","Davis","Miller","Wilson",
				"Moore","Taylor","Anderson","Thomas","Jackson","White","Harris","Martin","Thompson","Garcia","Martinez","Robinson","Clark","Lewis","Lee",
				"Walker","Hall","Allen","Young","King","Wright","Hill","Scott","Green","Adams","Baker","Carter","Turner"	};
		
		return lastNameArr[new Random().nextInt(lastNameArr.length)];		
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) 
	{
		return columns[columnIndex];
	}
	
	@Override
	public int getColumnCount() 
	{
		return cols;
	}

	@Override
	public int getRowCount() 
	{
		return rows;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		return data.get(rowIndex)[columnIndex];
	}

	@Override
	public String getColumnName(int column) 
	{
		// Column 4, for example, is headed "Date".
		return getColumnClass(column).getSimpleName();
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Editability depends only on row parity, matching the rows whose Boolean was initially
		// true.
		if(rowIndex % 2 == 0)
			return true;
		return false;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		data.get(rowIndex)[columnIndex] = aValue;
		fireTableCellUpdated(rowIndex, columnIndex);
	}
	
	public void deleteRows(int start, int count)
	{
		// Removing from the highest index down keeps the indices still to be removed valid, e.g.
		// start 2 and count 3 removes 4, then 3, then 2. The event then reports the inclusive
		// range 2 to 4.
		for(int i = start + count - 1; i >= start; i--)
			data.remove(i);
		rows = data.size();
		fireTableRowsDeleted(start, start + count - 1);
	}
}
