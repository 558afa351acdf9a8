import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only window that lists the shingle amount for each pair of facing pages.
 */
public class PageBreakdownFrame extends JFrame {

	private JPanel p1 = new JPanel();
    private JTextArea jtaBreakdown = new JTextArea();
	private JLabel jlblHead = new JLabel("      Spread           Shingle Amount");  
    
	private double thickness;
	private int pages;
	
	// Constructor for default value.
	
	public PageBreakdownFrame(){
	
		// This constructor shows an empty, editable text area and no breakdown.
		p1.setLayout(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane(jtaBreakdown);
		p1.add(jlblHead, BorderLayout.NORTH);
		p1.add(scrollPane,BorderLayout.CENTER);
		add(p1);

	}
	
	// Constructor for Pagebreakdown.  Takes two parameters,  a double which is the thickness of the paper and an integer representing the pages.
	
	public PageBreakdownFrame(double thickness, int pages) {

		this.thickness = thickness;
		this.pages = pages;
		jtaBreakdown.setEditable(false);

		p1.setLayout(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane(jtaBreakdown);
		p1.add(jlblHead, BorderLayout.NORTH);
		p1.add(scrollPane,BorderLayout.CENTER);
		
		// Accepts thickness > 0 and < 0.125, and 8 to 2000 pages in multiples of 4.
		if(thickness > 0 && thickness < 0.125){
			
			// tests the page value is valid.
			if (pages >= 8 && pages < 2001 && pages % 4 < 1 ) {
		
		//------------------- building the string to hold the number pages in the booklet and the amount to shingle
				String text = "";
						// Each step of 2 writes two page pairs that share one amount, thickness *
						// i / 2. For example, 8 pages at 0.0040 gives: pages 1 and 8, and 2 and 7,
						// at 0.0000; then 3 and 6, and 4 and 5, at 0.0040.
						for(int i = 0;i < (pages/2) ;i+=2){
				
							int low = i+1, high = pages - i;
					
							text += String.format("Pages %d and %d         %4.4f\n", 
									low,
									high,
									thickness * i / 2
									);
							
							low = i+2;
							high = pages - (i + 1);
					
							text += String.format("Pages %d and %d         %4.4f\n", 
									low,
									high,
									thickness * i / 2
									);
						}
			jtaBreakdown.setText(text);
			jtaBreakdown.setForeground(Color.BLACK);
			
//--------------- Invalid valued error message

			} else {
				
				jtaBreakdown.setText("Invalid Page Value!! You need at least 8 pages\nand they have to be divisible by 4!");
				jtaBreakdown.setForeground(Color.RED);
				
			}
		} else {
			
			jtaBreakdown.setText("Invalid Thickness Value!!\nThickness must be from .0001 to .124!");
			jtaBreakdown.setForeground(Color.RED);
	
		}
		add(p1);
	}

}
