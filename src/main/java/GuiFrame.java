import java.awt.Color;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Main window: a read-only table of paper stocks with two tabs, one for the shingle calculation
 * and one for editing the list. The list is saved to and loaded from
 * ~/Documents/Shingler/shingler.dat with Java serialization. Row 0, "Custom Paper" with thickness
 * 0, is held apart: Add and Delete act only when row 1 or later is selected.
 */
public class GuiFrame extends JFrame{

	// paper thickness used for the calculation
	private JTextField jtfCustomPaperThickness = new JTextField("0.0001");
	// pages in job
	private JTextField jtfPagesInJob = new JTextField(4);
	// amount to shingle
	private JTextField jtfAmountToShingle = new JTextField(8);
	// paper type to be added
	private JTextField jtfPaperType = new JTextField(40);
	// paper thickness to be added
	private JTextField jtfPaperThickness = new JTextField(8);
			
	
	// Table column names
	private String[] columnNames = {"Paper Type","Thickness"};
	
	// Table with paper values
	private Object[][] paperData = {
				{"Custom Paper", new Double(0.0000)},
				{"40# Offset Text", new Double(0.0032)},
				{"40# Glossy Cover", new Double(0.0060)},
				{"50# Offset Text", new Double(0.0038)},
				{"50# Glossy Cover", new Double(0.0068)},
				{"60# Offset Text", new Double(0.0048)},
				{"60# Glossy Cover", new Double(0.0074)},
				{"65# Glossy Cover", new Double(0.0078)},
				{"70# Offset Text", new Double(0.0058)},
				{"80# Offset Text", new Double(0.0061)},
				{"80# Glossy Cover", new Double(0.0092)},
				{"90# Offset Text", new Double(0.0062)},
				{"90# Glossy Cover", new Double(0.0095)},
				{"100# Offset Text", new Double(0.0072)},
				{"100# Glossy Cover", new Double(0.0110)},
				{"120# Offset Text", new Double(0.0078)}
	};
	/**
	 * Starts from paperData. readFile may replace both rows and headers before the window is
	 * shown.
	 */
	private DefaultTableModel tableModel = new DefaultTableModel(paperData, columnNames);
	private JTable table = new JTable(tableModel){
		
		// Cells never change through editing; the list changes only through the Add, Delete and
		// Save buttons.
		public boolean isCellEditable(int rowIndex, int colIndex){
		      return false; //Disallow the editing of any cell
		}
		
	};
	
	// File used to hold the table data.
	private String dataFileName = "shingler.dat";
	
	// Selection Model for the table.
	private ListSelectionModel selectionModel = table.getSelectionModel();
	
	// Images.  Sets the path for the icon images.
	private ImageIcon addIcon = new ImageIcon(getClass().getResource("images/addpaper.gif"));
	private ImageIcon deleteIcon = new ImageIcon(getClass().getResource("images/deletepaper.gif"));
	private ImageIcon saveIcon = new ImageIcon(getClass().getResource("images/filesave.gif"));
	
	//Buttons for "Add Paper", "Delete Paper" and "Save File"
	private JButton jbtAddPaper = new JButton("Add Paper Type", addIcon);
	private JButton jbtDeletePaper = new JButton("Delete Paper Type", deleteIcon);
	private JButton jbtSaveFile = new JButton("Save Paper List", saveIcon);
	

	// Constructor for GuiFrame
	public GuiFrame(){
		
		// Gets users home directory.
		String homeDir = System.getProperty("user.home");
		// Sets string for the shingler directory.
		String shinglerDir = homeDir + "/Documents/Shingler/";

		// Sets new "Shingler" directory in documents folder.
		File file = new File (shinglerDir);
		
		// file will be checked for existence.
		try {
			// dataFile exists... Read the file
			if(fileExist(shinglerDir + dataFileName)){
				// Loaded rows replace the defaults before row 0 is selected below, so the file's
				// first row becomes the first selection.
				readFile(shinglerDir + dataFileName);
			} else { // dataFile not present or new Shingler Directory... Create new file with default values.
				// Creates ~/Documents/Shingler if needed and saves the default paperData, so the
				// next start takes the read branch.
				file.mkdirs();
				writeFile(shinglerDir + dataFileName);
			}
		} catch (Exception e) {
			// readFile prints its own errors and writeFile's are printed here, so the frame is
			// built whether or not the file could be used.
			e.printStackTrace();
		}
		
		// Sets the table grid color
		table.setGridColor(Color.BLACK);
		table.setShowGrid(true);
		// Select Single rows only.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The row 0 selection set next happens before the selection listener is added, so at
		// start-up the text fields keep their initial values. It needs the table to hold at least
		// one row.
		table.setColumnSelectionAllowed(false);
		// Selects the first row in the table.
		table.setRowSelectionInterval(0,0);
		
			
		// Tab Panels and added Tabs.  Tabs with "Calculation" and "Paper Stocks" buttons.
		JScrollPane p1 = new JScrollPane(table);
		JTabbedPane tabbedPane = new JTabbedPane();
		JPanel tpShingle = new JPanel();
		JPanel tpPaper = new JPanel();
		tabbedPane.addTab("Calculate Shingling",tpShingle);
		tabbedPane.addTab("Paper Stocks",tpPaper);

		
		// Labels, Buttons and Textboxes on Tab "Calculation"
		JLabel jlblCPT = new JLabel("Custom Paper Thickness");
		// This text matches the Calculate check, thickness > 0 and < 0.1250.
		JLabel jlblCPTAmt = new JLabel("From .0001 to 0.1249");
		JLabel jlblPages = new JLabel("Pages in Signature");
		// This text matches the Calculate check: 8 to 800 pages, in multiples of 4.
		JLabel jlblPagesMax = new JLabel("From 8 To 800 PP");
		JButton jbtCalculate = new JButton("Calculate");
		JLabel jlblAmtToShingle = new JLabel("Amount to Shingle");  
		JButton jbtSpreadValues = new JButton("Values By Spread");
        
		// Sets the Tab Panel layout to none so we can set the component bounds.
		tpShingle.setLayout(null);

		// Adds and sets the bounds of the first column of labels.
		tpShingle.add(jlblCPT);
		// All positions are absolute pixel bounds, because the panel layout is null.
		jlblCPT.setBounds(17, 5, 160, 25);
		
		tpShingle.add(jlblPages);
		jlblPages.setBounds(56, 35, 160, 25);
		
		tpShingle.add(jlblAmtToShingle);
		jlblAmtToShingle.setBounds(55, 95, 160, 25);
		
		// Adds and sets the bounds of the textboxes and button for the middle column.
		tpShingle.add(jtfCustomPaperThickness);
		jtfCustomPaperThickness.setBounds(180, 5, 150, 25);
		
		tpShingle.add(jtfPagesInJob);
		jtfPagesInJob.setBounds(180, 35, 150, 25);
		
		tpShingle.add(jbtCalculate);
		jbtCalculate.setBounds(180, 65, 150, 25);

		tpShingle.add(jtfAmountToShingle);
		jtfAmountToShingle.setBounds(180, 95, 150, 25);
		
		// Adds and sets the bounds of the third column of labels.
		tpShingle.add(jlblCPTAmt);
		jlblCPTAmt.setBounds(340, 5, 160, 25);
		
		tpShingle.add(jlblPagesMax);
		jlblPagesMax.setBounds(340, 35, 160, 25);
		
		// Add and sets the bounds for the spread values button.
		tpShingle.add(jbtSpreadValues);
		jbtSpreadValues.setBounds(330, 95, 150, 25);
		
		// Labels for the "Paper Stocks" Panel.
		JLabel jlblP1 = new JLabel("Paper Type:");
		JLabel jlblP2 = new JLabel("Paper Thickness:");
		JLabel jlblP3 = new JLabel("From .0001 to 0.1249"); 
		
		// Sets the layout to none so the labels can be set to an exact position.
		tpPaper.setLayout(null);
		
		// Adds and sets the bounds of the label and textbox for the first row.
		tpPaper.add(jlblP1);
		jlblP1.setBounds(20, 5, 180, 25);
		
		tpPaper.add(jtfPaperType);
		jtfPaperType.setBounds(150, 5, 315, 25);
			
		// Adds and sets the bounds of the labels and textbox for the second row.
		tpPaper.add(jlblP2);
		jlblP2.setBounds(20, 35, 180, 25);
		
		tpPaper.add(jtfPaperThickness);
		jtfPaperThickness.setBounds(150, 35, 150, 25);
		
		tpPaper.add(jlblP3);
		jlblP3.setBounds(325, 35, 175, 25);
		
		tpPaper.add(jbtAddPaper);
		jbtAddPaper.setBounds(15, 100, 150, 30);
		
		tpPaper.add(jbtDeletePaper);
		jbtDeletePaper.setBounds(167, 100, 150, 30);
		
		tpPaper.add(jbtSaveFile);
		jbtSaveFile.setBounds(320, 100, 150, 30);
		
		
		// Adds the paper disclaimer labels and the web site link button
		JPanel p3 = new JPanel(new FlowLayout(FlowLayout.CENTER,5, 5));
		JButton jbtJMC = new JButton("Courtesy of Example Print Advisors");
		
		p3.add(new JLabel("The supplied paper values should be used as a guide only."));
		p3.add(new JLabel("Consult with your paper manufacturer for actual thickness values."));
		p3.add(jbtJMC);

		
		// Sets the form to absolute positioning.
		setLayout(null);
		
		// Adds the jscrollpane to the form.
		add(p1);
		// sets the bounds (location) of the the jscrollpane.
		p1.setBounds(10, 10, 490, 100);
		
		// Adds the tabbed pane to the form.
		add(tabbedPane);
		// sets the bounds (location) of the tabbed pane.
		tabbedPane.setBounds(2, 115, 506, 180);
		
		// Adds the Paper Disclaimer Panel to the form.
		add(p3);
		// Sets the location of the disclaimer panel. 
		p3.setBounds(10, 290, 490, 100);
		
		
		/* **********************************************************************************************************************************
		 * ****************                                                                                                ****************
		 * ****************     This listener will receive a notification whenever the user chooses a new selection       ****************
		 * ****************     in the table.  It will set the textbox "thickness" on page 1 and the textboxes on page 2  ****************
		 * ****************                                                                                                ****************
		 * ********************************************************************************************************************************** 
		*/

		// Creates a listener on the table selection model.
		
		selectionModel.addListSelectionListener(new ListSelectionListener(){ 
			// Runs on every selection change, including the one made after Add and Delete. Column
			// 1 must hold Double values, because the cast unboxes the cell directly.
			public void valueChanged(ListSelectionEvent e) {
				// rowSelected holds the selected row value.
				int rowSelected = table.getSelectedRow();
				// A ctrl-click on the selected row clears the selection; the text fields keep their values.
				if (rowSelected < 0) {
					return;
				}
				// paperName holds the selected row papername 
				String paperName = (String)table.getValueAt(rowSelected, 0);
				//paperThickness holds the paper thickness of the selected paper. For example, 0.0032
				// shows as "0.0032". Row 0 shows "0.0", which Calculate rejects as an invalid thickness.
				String paperThickness = Double.toString((double)table.getValueAt(rowSelected, 1));
				
				// Puts the paper thickness on page1, on the "calculate shingling" tab.
				jtfCustomPaperThickness.setText(paperThickness);
				
				// puts the paper name on page2, on the "paper stocks" tab and...
				jtfPaperType.setText(paperName);
				
				// puts the paper thickness on page2, on the "paper stocks" tab.
				jtfPaperThickness.setText(paperThickness);
			}
		} 
		);
		
		
		/* **********************************************************************************************************************************
		 * ****************                                                                                                ****************
		 * ****************     This listener will open the web site in the default browser.  The web site address       ****************
		 * ****************     is located in the url string and is opened with Desktop.browse()                           ****************
		 * ****************                                                                                                ****************
		 * ********************************************************************************************************************************** 
		 */
				
		
		jbtJMC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens this address in the system's default browser through Desktop.browse. An
				// IOException from the browse call is only printed.
				String url = "http://www.print-advisors.example";

				

				try {
					Desktop.getDesktop().browse(URI.create(url));
				} catch (IOException e1) {
					e1.printStackTrace();
				}


			}
		});
		
		
		/* **********************************************************************************************************************************
		 * ****************                                                                                                ****************
		 * ****************        this method calculates a shingled cover paper.It will use the formula (PP / 4) * TH - TH   ****************
		 * ****************        for calculation.                                                                            ****************
		 * ****************                                                                                                ****************
		 * ********************************************************************************************************************************** 
		*/
		
		
		
		jbtCalculate.addActionListener(new ActionListener(){
			// Empty or non-numeric text throws NumberFormatException before any output is set, so
			// the result field keeps its old text. pages % 4 < 1 together with pages >= 8 means a
			// multiple of 4, so the integer pages/4 is exact. For example, 16 pages at 0.0040
			// gives 4 * 0.0040 - 0.0040 = 0.0120.
			public void actionPerformed(ActionEvent e){
				// pull thickness from textbox 1
				double thickness = Double.parseDouble(jtfCustomPaperThickness.getText());
				// pull pages from textbox 2
				int pages = Integer.parseInt(jtfPagesInJob.getText());
				// will hold the value of the shingled cover paper.
				double shingleAmount = 0;
				
				// sets the textbox color to black.
				jtfAmountToShingle.setForeground(Color.BLACK);
				// tests the thickness value is valid.
				if(thickness > 0.0000 && thickness < 0.1250){
					// tests the page value is valid.
					if (pages >= 8 && pages < 801 && pages % 4 < 1 ) {

						// If value valid calculate (PP / 4) * TH - TH = amount to Shingle
						shingleAmount = (pages/4) * thickness - thickness;
						// Displays the calculated value in textbox3 formatted to four decimal places
						jtfAmountToShingle.setText(String.format("%.4f",shingleAmount));
						
					} else {
						// else sets the color to red for invalid page amount.
						jtfAmountToShingle.setForeground(Color.RED);
						// Populates textbox 3 with an error message.
						jtfAmountToShingle.setText("Bad Page Value!");
					}

				} else {
					// else sets the color to red if an invalid thickness is entered
					jtfAmountToShingle.setForeground(Color.RED);
					// Populates textbox 3 with an error message
					jtfAmountToShingle.setText("Invalid Thickness!");
				}
			}
		}
		);
		
		/* **********************************************************************************************************************************
		 * ****************                                                                                                ****************
		 * ****************        this listener launches a new window with the values of the calculated shingled cover.       ****************
		 * ****************                                                                                                ****************
		 * ********************************************************************************************************************************** 
		*/

		jbtSpreadValues.addActionListener(new ActionListener(){
			// There is no range check here; PageBreakdownFrame validates its own inputs and allows
			// up to 2000 pages, not 800. Unparsable text throws before any window is created.
			public void actionPerformed(ActionEvent e){
				// pull thickness from textbox 1 on the "Calculate Shingling" tab on Page 1 of the GUI.
				double thickness = Double.parseDouble(jtfCustomPaperThickness.getText());
				// pull pages from textbox 2 on the "Calculate Shingling" tab on Page 1 of the GUI.
				int pages = Integer.parseInt(jtfPagesInJob.getText());
				
				// Sets the frame and geometry for the pagebreakdown window.
				PageBreakdownFrame pFrame = new PageBreakdownFrame(thickness,pages);
				// Each click opens a new, separate window.
				pFrame.setTitle("Shingle Amounts By Spread");
				pFrame.setLocationRelativeTo(null);
				pFrame.setSize(300,500);
				pFrame.setVisible(true);
			
			}
		}
		);
		
		/* **********************************************************************************************************************************
		 * ****************                                                                                                ****************
		 * ****************        this listener will get the paper values and add them to a paper listing in the table.  ****************
		 * ****************                                                                                                ****************
		 * ********************************************************************************************************************************** 
		*/

		
jbtAddPaper.addActionListener(new ActionListener(){
			// Thickness is parsed before any check, so non-numeric text throws
			// NumberFormatException and nothing is added.
			public void actionPerformed(ActionEvent e){
				
				// paperName will hold the value of the textbox1 (paper name)on the "Paper Stocks" tab of "page 2" in the GUI.
				String paperName = jtfPaperType.getText();
				// thickness will hold the value of the textbox 2 (paper thickness)on the "Paper Stocks" tab of "page 2" in the GUI.
				double thickness = Double.parseDouble(jtfPaperThickness.getText());
				// -----------------------------------------------------------------------------------------------------------------------------
				
				// ****************    runs a through length of all rows and matches each paper name, to prevent duplication.    ********
				// iterates row from 0 to table max rows
				for(int i=0;i<table.getRowCount();i++){
					// tests for duplicate paper names in table
					if(paperName.equals(table.getValueAt(i, 0))){
						// The scan starts again from row 0 with the renamed value. "Bond" becomes
						// "Bond_1", and then "Bond_1_1" if any row holds "Bond_1".
						paperName =paperName + "_1";
						i = -1;
					}
				}

				// Tests for input of at least .0001 to prevent passing the 0 value (Custom Paper Thickness value)
				// into the table.
				if (thickness < .0001 || thickness > 0.1249){
					// sets textbox 2 to error message.
					jtfPaperThickness.setText("Invalid Thickness!");
				} else {
					// With row 0 or no row selected, nothing is inserted and no message is shown.
					// DefaultTableModel pads the empty Vector to two null cells. Both values must
					// be set while the selection is still on the old row, since their index is
					// derived from it. Moving the selection afterwards fires the listener, which
					// copies the new row into the text fields. The red Save button marks unsaved
					// changes.
					if (table.getSelectedRow() >= 1){
						// adds an empty row below the selected row.
						tableModel.insertRow(table.getSelectedRow() + 1, new Vector());
						// sets the paper name to selected row + 1 in column 0.
						table.setValueAt(paperName, table.getSelectedRow() + 1, 0);
						// sets the papert thickness to the selected row + 1 in column 1.
						table.setValueAt(thickness, table.getSelectedRow() + 1, 1);
						// sets the highlighted row in the table to the selected row + 1.
						table.setRowSelectionInterval(table.getSelectedRow() + 1, table.getSelectedRow() + 1);
						// turns the "Save Paper" button red.
						jbtSaveFile.setForeground(Color.RED);
					}
				}
			}
		}
		);
		
		
		/* **********************************************************************************************************************************
		 * ****************                                                                                                ****************
		 * ****************        this listener will delete a paper from the table.                                       ****************
		 * ****************                                                                                                ****************
		 * ********************************************************************************************************************************** 
		*/


		jbtDeletePaper.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){

				// tests the selected row is not heading 0 and greater for selection.
				if(table.getSelectedRow() >= 1){
					// Gets the selected row and removes it from rows.
					
					int row = table.getSelectedRow();
					
					// sets the selected row to the row above the deleted row.
					table.setRowSelectionInterval(row - 1, row - 1);

					
					// The selection moves up before removal. Row - 1 lies above the removed row
					// and keeps its index, so the listener never reads a deleted or cleared row.
					// Row 0 can never be deleted.
					tableModel.removeRow(row);
					
					// Red marks changes that are not yet written to disk.
					jbtSaveFile.setForeground(Color.RED);

				}
			}
		}
		);
		
		
		/* **********************************************************************************************************************************
		 * ****************                                                                                                ****************
		 * ****************        this listener will save the papers from the table to disk.                              ****************
		 * ****************                                                                                                ****************
		 * ********************************************************************************************************************************** 
		*/


		
		jbtSaveFile.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// shinglerDir is the constructor's local variable. It can be used here because it
				// is never reassigned, which makes it effectively final.
				try {
					// Writes the table data to the filename location.
					writeFile(shinglerDir + dataFileName);
					
					// resets the "Save File" Button to black. A failed write skips this and leaves it red.
					jbtSaveFile.setForeground(Color.BLACK);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		);

	}
	/* **********************************************************************************************************************************************************
	 * ****************                                                                                                                     ****************
	 * ****************     all methods below are used to save the edited table to file and files are used when the program is reopened.   ****************
	 * ****************                                                                                                                     ****************
	 * ********************************************************************************************************************************************************** 
	*/

	

	// Get the column names from the table.
	private Vector getColumnNames() {
		// column names is used to fill the columns when the table model is being initialized.
		Vector<String> columnNames = new Vector<String>();
		// for loop gets each column heading and saves it to the columnNames vector
		for(int i=0;i < table.getColumnCount(); i++){
			// The headers are saved next to the rows so that readFile can restore both with
			// setDataVector.
			columnNames.add(table.getColumnName(i));
		}
		// returns the column heading.
		return columnNames;
	}
	
	// Method of checking if file exists!
		public static boolean fileExist(String fileName) throws Exception{
			
			// Returns true for any existing path, a directory included.
			File file = new File(fileName);
			
			return file.exists();
		}
		
		
		
	/**
	 * Overwrites fileName with two serialized objects: first the row Vector, then the header
	 * Vector. readFile must read them back in the same order. The parent directory must already
	 * exist; the constructor creates it. Errors are passed to the caller.
	 */
	public void  writeFile(String fileName) throws Exception {

		// Declare a file object from the file name
		File file = new File(fileName);

		// Declare and create an object output stream. Both streams are closed when the block is left.
		try (FileOutputStream fileOut = new FileOutputStream(file); ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
			
			// This is the model's own Vector of row Vectors, holding String and Double cells, all
			// of them serializable.
			out.writeObject(tableModel.getDataVector());
			out.writeObject(getColumnNames());
			
		}
	}
	
	/* read contents from the specified file */
	public void readFile(String filename) throws Exception {
		
		// Declare a file object from the file name
		File file = new File(filename);
		
		// Declare and create an input stream. Both streams are closed when the block is left.
		try (FileInputStream fileIn = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fileIn)) {
			// The two casts expect the layout written by writeFile. Any other content fails, the
			// error is printed, and the table keeps its current data.
			
		    Vector rowData = (Vector)in.readObject();
			Vector columnNames = (Vector)in.readObject();
			

			
			// This replaces both the rows and the column headers in one step.
			tableModel.setDataVector(rowData, columnNames);

			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
}
