/*
 * Tab area with a Classes tab wrapping a ClassEditor, which loads class files as soon as Tabs is
 * built, and an empty Arenas tab.
 */
package cx.caltor.SurvivalArenaAPI;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class Tabs extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	private JPanel panelClasses;
	private JPanel panelArenas;
	
	public Tabs(){
		panelClasses = new JPanel();
		panelClasses.add(new ClassEditor());
		this.add("Classes", panelClasses);
		
		panelArenas = new JPanel();
		this.add("Arenas", panelArenas);
		
		this.setBounds(0, 20, 640, 460);
	}
	
}
