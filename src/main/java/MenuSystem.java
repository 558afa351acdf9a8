/*
 * Builds a menu bar with a single File menu holding a Quit item; choosing that item, or pressing
 * the platform shortcut key with Q, ends the program with exit status 0.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MenuSystem extends JMenuBar{
	public MenuSystem(){

		
		JMenuBar menubar = new JMenuBar();
		JMenu filemenu = new JMenu("File");
		JMenuItem fileQuit = new JMenuItem("Quit Shingler");

		// getMenuShortcutKeyMask picks the platform's shortcut modifier, so Q pairs with Command
		// on macOS and Control elsewhere.
		fileQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		filemenu.add(fileQuit);
		menubar.add(filemenu);
		// The File menu sits in an inner bar that is nested inside this one.
		add(menubar);
		
		
		fileQuit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				System.exit(0);
			}
		}
		);
		
	}
}
