/*
 * Keeps the names of model files bundled in the plugin jar and copies them into Control.modelDir
 * on export, leaving files already on disk untouched. getModelNames lists whatever .cx files that
 * directory holds. initialize must run before addModel.
 */
package cx.calthor.sa;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Models {
	private static ArrayList<String> models;
	
	public static void initialize(){
		models = new ArrayList<String>();
	}
	
	public static void addModel(String name){
		models.add(name);
	}
	
	public static List<String> getModelNames(){
		File dir = new File(Control.modelDir);
		ArrayList<String> r = new ArrayList<String>();
		if(dir.exists()){
			for(File f : dir.listFiles()){
				if(f.getName().endsWith(".cx")){
					r.add(f.getName());
				}
			}
		}
		// Returns a fixed-size list; a directory that does not exist gives an empty one.
		return Arrays.asList(r.toArray(new String[r.size()]));
	}
	
	public static void export(){
		File f = new File(Control.modelDir);
		if(!f.exists()){
			f.mkdir();
		}
		
		for(String name : models){
			f = new File(Control.modelDir+File.separatorChar+name);
			if( !f.exists()){
				try{
					f.createNewFile();
					// A missing resource leaves the newly created file empty.
					InputStream stream = Models.class.getClassLoader().getResourceAsStream("cx/calthor/sa/models/"+name);
					FileOutputStream out = new FileOutputStream(f);
					int size = 0; 
					if(stream != null){
						if(stream.available() > 0){
							int i = stream.read();
							while(i != -1){
								out.write(i);
								i = stream.read();
								size++;
							}
						}
						stream.close();
					}
					out.close();
				} catch(Exception e){
					e.printStackTrace();
					// The first failure ends the export, so the remaining models are not written.
					return;
				}
			}
		}
	}
}
