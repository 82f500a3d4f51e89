/*
 * Builds the panel for the Classes tab. When constructed, it scans SurvivalArena/Classes under the
 * working directory and creates the folders if they are missing. Each .yml file there becomes an
 * SAclass named after the file, and the names are shown in a list beside an empty bordered info
 * panel.
 */
package cx.caltor.SurvivalArenaAPI;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.bukkit.configuration.file.YamlConfiguration;

public class ClassEditor extends JPanel{
	private static final long serialVersionUID = 1L;
	
	private JList<String> classList;	
	/**
	 * Filled only by loadClasses, in directory listing order, which also sets the order of the
	 * names in classList.
	 */
	private ArrayList<SAclass> classes;
	
	public ClassEditor(){
		BoxLayout layout = new BoxLayout(this, BoxLayout.X_AXIS);		
		classes = new ArrayList<SAclass>();
		// Must run before the name array is sized, or the list would start empty.
		this.loadClasses();
		
		String[] classNames = new String[classes.size()];
		
		for(int i = 0; i < classes.size(); i++){
			classNames[i] = classes.get(i).getName();
		}
		
		JPanel pn_classList = new JPanel();
		pn_classList.setPreferredSize(new Dimension(120,420));
		
		classList = new JList<String>(classNames);
		classList.setPreferredSize(new Dimension(120,424));
		classList.setAlignmentY(0);
		classList.setAutoscrolls(true);
		classList.setBackground(new Color(238,238,238));
		
		pn_classList.add(classList);	
		this.add(pn_classList);
		
		this.add(Box.createHorizontalStrut(8));
		
		JPanel pn_classInfo = new JPanel();
		pn_classInfo.setPreferredSize(new Dimension(500,424));
		pn_classInfo.setAlignmentX(1);
		pn_classInfo.setBorder(new EtchedBorder());
		
		this.add(pn_classInfo);
		this.setLayout(layout);
	}
	
	public void loadClasses(){		
		YamlConfiguration cfg = new YamlConfiguration();		
		// mkdir makes only one level, so the parent folder is created before Classes.
		File classCfg = new File("SurvivalArena/");
		
		if(!classCfg.exists()){
			classCfg.mkdir();
		}		
		
		classCfg = new File("SurvivalArena/Classes");
		
		if(!classCfg.exists()){
			classCfg.mkdir();
		}
		
		// listFiles gives null when the path is not a readable directory, for example if mkdir
		// failed; classes then stays empty.
		if(classCfg.listFiles() == null){
			System.out.print("no classes found in "+classCfg.getPath());
			return;
		} else {
			for(File f : classCfg.listFiles()){
				if(f.getName().endsWith(".yml")){
					try {
						cfg.load(f);
					} catch(Exception e){
						System.out.print("");
					}
				
					SAclass c = new SAclass();
					// A class is still added when loading its file throws, since the exception is
					// caught above.
					c.setName(f.getName().replace(".yml", ""));
					classes.add(c);
				}
			}
		}
	}

}
