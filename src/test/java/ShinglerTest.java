/*
 * Drives the program end to end through its real Swing window. Each test points user.home at a
 * fresh temporary folder, starts the program through Shingler.main, and finds the new main window,
 * its table and its text fields by walking the component tree. Helpers run each UI action on the
 * event dispatch thread and wait for it, so the assertion that follows sees the finished result.
 * After each test every open frame is disposed, so no window carries over to the next test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job through the window that Shingler.main opens, with user.home in a temporary folder.
 */
public class ShinglerTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private GuiFrame frame;
	private JTable table;
	// Calculate tab: thickness, pages, amount; Paper Stocks tab: type, thickness.
	private List<JTextField> fields;

	@Before
	public void start() throws Exception {
		// Must run before open(), so the paper list file the program creates lands in the
		// temporary folder, as the first test checks.
		System.setProperty("user.home", home.getRoot().getPath());
		frame = open();
		// Both lookups depend on tree order, so the field indexes 0 to 4 hold as long as the
		// layout keeps that order.
		table = find(frame, JTable.class).get(0);
		fields = find(frame, JTextField.class);
	}

	@After
	public void close() throws Exception {
		// Disposes every window a test opened, spread windows included.
		edt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
	}

	// Starts the program as a user does and returns its new main window.
	private static GuiFrame open() throws Exception {
		// Snapshot of the existing frames, so a second open() in the same test returns the new
		// window and not the first one.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Shingler.main(new String[0]);
		// An empty step waits until the invokeLater queued by main has run, because the event
		// thread runs queued events in order.
		edt(() -> {});
		for (Frame f : Frame.getFrames()) {
			// isShowing skips frames that are hidden or disposed.
			if (f instanceof GuiFrame && f.isShowing() && !before.contains(f)) {
				return (GuiFrame) f;
			}
		}
		throw new AssertionError("no main window");
	}

	private static void edt(Runnable step) throws Exception {
		// Blocks until the step has run; an exception thrown inside it is rethrown here wrapped in
		// InvocationTargetException.
		SwingUtilities.invokeAndWait(step);
	}

	/**
	 * Depth-first, with each parent before its children, so index 0 is the first match in tree
	 * order.
	 */
	private static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(find((Container) c, type));
		}
		return found;
	}

	private AbstractButton button(String text) {
		for (AbstractButton b : find(frame, AbstractButton.class)) {
			// Returns the first button whose text matches exactly.
			if (text.equals(b.getText())) return b;
		}
		throw new AssertionError("no button " + text);
	}

	private void click(String text) throws Exception {
		edt(() -> button(text).doClick());
	}

	private void select(int row) throws Exception {
		edt(() -> table.setRowSelectionInterval(row, row));
	}

	private void type(int field, String text) throws Exception {
		edt(() -> fields.get(field).setText(text));
	}

	private String calculate(String thickness, String pages) throws Exception {
		type(0, thickness);
		type(1, pages);
		click("Calculate");
		// The amount is read only after doClick has run its listeners on the event thread.
		return fields.get(2).getText();
	}

	private JTextArea spread(String thickness, String pages) throws Exception {
		type(0, thickness);
		type(1, pages);
		click("Values By Spread");
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && "Shingle Amounts By Spread".equals(f.getTitle())) {
				// Hidden rather than disposed, so a later spread call in the same test skips this
				// window and finds the new one; close() still disposes it.
				f.setVisible(false);
				return find(f, JTextArea.class).get(0);
			}
		}
		throw new AssertionError("no spread window");
	}

	private void add(String name, String thickness) throws Exception {
		type(3, name);
		type(4, thickness);
		click("Add Paper Type");
	}

	@Test
	public void startOpensWindowWithDefaultListAndFileMenu() {
		assertTrue(new File(home.getRoot(), "Documents/Shingler/shingler.dat").isFile());
		assertEquals(16, table.getRowCount());
		assertEquals("Custom Paper", table.getValueAt(0, 0));
		// The expected value is boxed, so the cell must hold a Double that is exactly equal.
		assertEquals(0.0110, table.getValueAt(14, 1));
		JTabbedPane tabs = find(frame, JTabbedPane.class).get(0);
		assertEquals("Calculate Shingling", tabs.getTitleAt(0));
		assertEquals("Paper Stocks", tabs.getTitleAt(1));
		JMenu file = find(frame.getJMenuBar(), JMenu.class).get(0);
		assertEquals("File", file.getText());
		assertEquals("Quit Shingler", file.getItem(0).getText());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK), file.getItem(0).getAccelerator());
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
	}

	@Test
	public void pickingRowFillsBothTabs() throws Exception {
		select(3);
		assertEquals("0.0038", fields.get(0).getText());
		assertEquals("50# Offset Text", fields.get(3).getText());
		assertEquals("0.0038", fields.get(4).getText());
	}

	@Test
	public void calculateGivesAmountOrRedError() throws Exception {
		// With 0.0040 thickness, 16 pages gives 0.0120, while 10 pages below is refused.
		assertEquals("0.0120", calculate("0.0040", "16"));
		assertEquals(Color.BLACK, fields.get(2).getForeground());
		select(1);
		// Selecting another row first makes the selection change, so row 0's thickness is copied
		// into field 0 and then rejected.
		select(0);
		assertEquals("Invalid Thickness!", calculate(fields.get(0).getText(), "16"));
		assertEquals(Color.RED, fields.get(2).getForeground());
		assertEquals("Bad Page Value!", calculate("0.0040", "10"));
		assertEquals(Color.RED, fields.get(2).getForeground());
	}

	@Test
	public void valuesBySpreadListsEachPairOfPages() throws Exception {
		String[] lines = spread("0.0040", "8").getText().split("\n");
		assertEquals(4, lines.length);
		assertEquals("Pages 1 and 8         0.0000", lines[0]);
		assertEquals("Pages 2 and 7         0.0000", lines[1]);
		assertEquals("Pages 3 and 6         0.0040", lines[2]);
		assertEquals("Pages 4 and 5         0.0040", lines[3]);
		JTextArea badPages = spread("0.0040", "10");
		assertTrue(badPages.getText().startsWith("Invalid Page Value!!"));
		assertEquals(Color.RED, badPages.getForeground());
		assertTrue(spread("0.0", "8").getText().startsWith("Invalid Thickness Value!!"));
	}

	@Test
	public void addPaperTypeInsertsBelowSelectedRow() throws Exception {
		select(1);
		add("Bond", "0.0050");
		assertEquals(17, table.getRowCount());
		assertEquals("Bond", table.getValueAt(2, 0));
		assertEquals(0.0050, table.getValueAt(2, 1));
		assertEquals(2, table.getSelectedRow());
		assertEquals(Color.RED, button("Save Paper List").getForeground());
		add("Bond", "0.0060");
		// A duplicate name is stored with the suffix "_1".
		assertEquals("Bond_1", table.getValueAt(3, 0));
		add("Heavy", "0.2");
		assertEquals("Invalid Thickness!", fields.get(4).getText());
		select(0);
		// Trace: 16 default rows plus Bond and Bond_1 gives 18. Heavy was refused, and a row added
		// while row 0 is selected is not inserted, so the count stays 18.
		add("Zero", "0.0050");
		assertEquals(18, table.getRowCount());
	}

	@Test
	public void deletePaperTypeRemovesSelectedRowButNotRowZero() throws Exception {
		select(3);
		click("Delete Paper Type");
		assertEquals(15, table.getRowCount());
		assertEquals("50# Glossy Cover", table.getValueAt(3, 0));
		// After the delete, the selection moves to the row above the removed one.
		assertEquals(2, table.getSelectedRow());
		assertEquals(Color.RED, button("Save Paper List").getForeground());
		select(0);
		click("Delete Paper Type");
		assertEquals(15, table.getRowCount());
		assertEquals("Custom Paper", table.getValueAt(0, 0));
	}

	@Test
	public void savedListLoadsOnNextStart() throws Exception {
		// Selecting the last row makes the new type land at index 16.
		select(15);
		add("Card Stock", "0.0120");
		click("Save Paper List");
		assertEquals(Color.BLACK, button("Save Paper List").getForeground());
		// A second start in the same home reads the saved file, which now has 17 rows.
		frame = open();
		JTable loaded = find(frame, JTable.class).get(0);
		assertEquals(17, loaded.getRowCount());
		assertEquals("Card Stock", loaded.getValueAt(16, 0));
		assertEquals(0.0120, loaded.getValueAt(16, 1));
	}
}
