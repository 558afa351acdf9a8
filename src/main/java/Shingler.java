import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the program: the main window with its File menu.
 */
public class Shingler {
	public static void main(String[] args){
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				// Main window with the File menu as its menu bar.
				GuiFrame frame = new GuiFrame();
				frame.setJMenuBar(new MenuSystem());
				frame.setTitle("Shingler");
				// Shows the whole absolute layout; the disclaimer panel ends at y=390.
				frame.setSize(520, 450);
				frame.setLocationRelativeTo(null);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setVisible(true);
			}
		});
	}
}
