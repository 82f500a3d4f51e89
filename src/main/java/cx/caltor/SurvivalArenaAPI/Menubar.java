/*
 * Supplies the title bar of the undecorated window: a Program menu, a drag strip and an icon-only
 * quit button across the frame's top 640 by 20 pixels. Pressing on the strip records where the
 * pointer grabbed the window. Dragging then moves the frame so that point stays under the pointer,
 * and releasing clears the record. The bar and the strip paint the same vertical gradient from
 * white to light grey.
 */
package cx.caltor.SurvivalArenaAPI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class Menubar extends JMenuBar{
	private static final long serialVersionUID = 0L;
	/**
	 * Static, so every Menubar shares them: mousePressed sets them and mouseDragged reads them, so
	 * a drag needs a press first.
	 */
	private static Point mouseSC, mouseCC;
	/**
	 * The window the drag strip moves; because it is static, the last Menubar built decides which
	 * frame moves.
	 */
	private static JFrame frame;
	
	public Menubar(JFrame frame){				
		JMenu m_program = new JMenu("Program");
		
		JMenuItem mi_save = new JMenuItem("Save");
			mi_save.setText("Save");
		m_program.add(mi_save);		
		
		final JPanel dragHook = new JPanel(){
			private static final long serialVersionUID = 1L;
		
			@Override
			public void paintComponent(Graphics g2){
				g2.setColor(new Color(255,255,255));
				g2.drawLine(0, 1, 640, 1);
				g2.setColor(new Color(253,253,253));
				g2.drawLine(0, 2, 640, 2);
				g2.setColor(new Color(251,251,251));
				g2.drawLine(0, 3, 640, 3);
				g2.setColor(new Color(248,248,248));
				g2.drawLine(0, 4, 640, 4);
				g2.setColor(new Color(247,247,247));
				g2.drawLine(0, 5, 640, 5);
				g2.setColor(new Color(245,245,245));
				g2.drawLine(0, 6, 640, 6);
				g2.setColor(new Color(243,243,243));
				g2.drawLine(0, 7, 640, 7);
				g2.setColor(new Color(242,242,242));
				g2.drawLine(0, 8, 640, 8);
				g2.setColor(new Color(240,240,240));
				g2.drawLine(0, 9, 640, 9);
				g2.setColor(new Color(238,238,238));
				g2.drawLine(0, 10, 640, 10);
				g2.setColor(new Color(237,237,237));
				g2.drawLine(0, 11, 640, 11);
				g2.setColor(new Color(235,235,235));
				g2.drawLine(0, 12, 640, 12);
				g2.setColor(new Color(234,234,234));
				g2.drawLine(0, 13, 640, 13);
				g2.setColor(new Color(232,232,232));
				g2.drawLine(0, 14, 640, 14);
				g2.setColor(new Color(231,231,231));
				g2.drawLine(0, 15, 640, 15);
				g2.setColor(new Color(229,229,229));
				g2.drawLine(0, 16, 640, 16);
				g2.setColor(new Color(227,227,227));
				g2.drawLine(0, 17, 640, 17);
				g2.setColor(new Color(226,226,226));
				g2.drawLine(0, 18, 640, 18);
				g2.setColor(new Color(224,224,224));
				g2.drawLine(0, 19, 640, 19);
				g2.setColor(new Color(222,222,222));
				g2.drawLine(0, 20, 640, 20);
			}
		};
		
		Menubar.frame = frame;
		
		dragHook.setOpaque(true);
		dragHook.setVisible(true);
		
		dragHook.addMouseListener(new MouseListener(){
			@Override
			public void mouseClicked(MouseEvent arg0) {} 
			@Override
			public void mouseEntered(MouseEvent arg0) {} 
			@Override
			public void mouseExited(MouseEvent arg0) {}
			@Override
			public void mousePressed(MouseEvent e) {
				mouseSC = e.getLocationOnScreen();
				mouseCC = e.getPoint();
				// Converts the press point from strip coordinates to bar coordinates; for example,
				// a press at (10,5) on a strip placed at x 100 gives (110,5).
				mouseCC.translate(dragHook.getX(), dragHook.getY());
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				mouseSC = null;
				mouseCC = null;
			}
		});
		
		dragHook.addMouseMotionListener(new MouseMotionListener(){
			@Override
			public void mouseDragged(MouseEvent e) {
				Point currCoords = e.getLocationOnScreen();
				// The expression reduces to pointer position minus mouseCC, which keeps the
				// grabbed point under the pointer. With mouseCC at (110,5) and the pointer at
				// screen (500,300), the frame moves to (390,295). This relies on the bar sitting
				// at the frame's top left corner.
				Menubar.frame.setLocation((mouseSC.x + (currCoords.x - mouseSC.x) - mouseCC.x), (mouseSC.y + (currCoords.y - mouseSC.y) - mouseCC.y));
			}
			@Override
			public void mouseMoved(MouseEvent e) {}			
		});
		
		JButton quitbutton = new JButton("Quit");
			// Clicking exits the whole JVM; isEnabled returning true keeps the button active.
			quitbutton.setAction(new Action(){
				@Override
				public void actionPerformed(ActionEvent arg0) {
					System.exit(0);
				}
				
				@Override
				public void addPropertyChangeListener(PropertyChangeListener arg0) {}
				
				@Override
				public Object getValue(String arg0) {return null;}

				@Override
				public boolean isEnabled() {return true;}

				@Override
				public void putValue(String arg0, Object arg1) {}

				@Override
				public void removePropertyChangeListener(PropertyChangeListener arg0) {}

				@Override
				public void setEnabled(boolean arg0) {}
			});
		
			// Set after setAction, because configuring a button from an action copies the action's
			// text and icon, which are null here from getValue. The path resolves relative to this
			// class's package; if the image is absent, getResource yields null and the ImageIcon
			// constructor fails.
			quitbutton.setIcon(new ImageIcon(this.getClass().getResource("resources/exitIcon.png")));
			quitbutton.setText("");
			quitbutton.setBorder(null);
			quitbutton.setOpaque(true);
			
		this.add(m_program);	
		this.add(dragHook);
		this.add(quitbutton);
		
		this.setVisible(true);		
		// Fits the frame's null layout, which places Tabs just below these 20 pixels.
		this.setBounds(0, 0, 640, 20);
	}
	
	@Override
	public void paintComponent(Graphics g){
		g.setColor(new Color(255,255,255));
		g.drawLine(0, 1, 640, 1);
		g.setColor(new Color(253,253,253));
		g.drawLine(0, 2, 640, 2);
		g.setColor(new Color(251,251,251));
		g.drawLine(0, 3, 640, 3);
		g.setColor(new Color(248,248,248));
		g.drawLine(0, 4, 640, 4);
		g.setColor(new Color(247,247,247));
		g.drawLine(0, 5, 640, 5);
		g.setColor(new Color(245,245,245));
		g.drawLine(0, 6, 640, 6);
		g.setColor(new Color(243,243,243));
		g.drawLine(0, 7, 640, 7);
		g.setColor(new Color(242,242,242));
		g.drawLine(0, 8, 640, 8);
		g.setColor(new Color(240,240,240));
		g.drawLine(0, 9, 640, 9);
		g.setColor(new Color(238,238,238));
		g.drawLine(0, 10, 640, 10);
		g.setColor(new Color(237,237,237));
		g.drawLine(0, 11, 640, 11);
		g.setColor(new Color(235,235,235));
		g.drawLine(0, 12, 640, 12);
		g.setColor(new Color(234,234,234));
		g.drawLine(0, 13, 640, 13);
		g.setColor(new Color(232,232,232));
		g.drawLine(0, 14, 640, 14);
		g.setColor(new Color(231,231,231));
		g.drawLine(0, 15, 640, 15);
		g.setColor(new Color(229,229,229));
		g.drawLine(0, 16, 640, 16);
		g.setColor(new Color(227,227,227));
		g.drawLine(0, 17, 640, 17);
		g.setColor(new Color(226,226,226));
		g.drawLine(0, 18, 640, 18);
		g.setColor(new Color(224,224,224));
		g.drawLine(0, 19, 640, 19);
		g.setColor(new Color(222,222,222));
		g.drawLine(0, 20, 640, 20);
	}
}
