/*
 * Starts the program by opening a fixed 640 by 480 window without system decorations, holding the
 * tab area and a custom bar that moves and closes it.
 */
package cx.caltor.SurvivalArenaAPI;

import javax.swing.JFrame;

public class Main extends JFrame{

	private static final long serialVersionUID = 3730991224856949891L;
	public static Main main;

	public static void main(String[] args) {
		main = new Main();
	}
	
	public Main(){
		this.setLayout(null);
		this.setSize(640, 480);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.add(new Tabs());
		this.add(new Menubar(this));
		this.setUndecorated(true);
		this.setResizable(false);
		this.setVisible(true);
	}

}
