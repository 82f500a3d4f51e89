/*
 * Loads a block model from plugins/SurvivalArena/models and builds it into the world around a
 * location. The constructor parses the file once into per-layer grids of block ids and data
 * values. Generate then centers the grid on the target block, picks a base height from the
 * generator and places each cell. If the file is missing, or parsing throws before idList is set,
 * idList stays null and Generate returns at once.
 */
package cx.calthor.sa.generators.Populators;

import cx.calthor.sa.interfaces.IGenerator;

import java.io.File;
import java.util.Random;
import java.util.Scanner;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class Structure extends LevelPopulator {

    /**
     * Block ids indexed [layer][x][z]; a cell holding -1 is skipped by Generate.
     */
    int[][][] idList;
    byte[][][] dataList;
    
    
    /**
     * Indices of the file's layers to keep, read from the bracketed second line.
     */
    int layers[];

    /**
     * Subtracted from each placed block's offset; they stay 0 unless the header has six or more
     * numbers.
     */
    private int startx = 0,
	    starty = 0,
	    startz = 0;
    IGenerator gen;

    public Structure(IGenerator gen, String name) {
	File f = new File("plugins/SurvivalArena/models/" + name);
	load(f);
	this.gen = gen;
    }

    private void load(File f) {
	if (!f.exists()) {
	    System.out.print("404: " + f.getAbsolutePath());
	    return;
	}

	try (Scanner scanner = new Scanner(f)) {
	    
	    int d = 0,h=0,w=0,x=0,y=0,z=0;
	    
	    // header line: !height,width,depth[,startx,starty,startz]
	    if (scanner.hasNext()) {

		String line = scanner.nextLine().trim();
		if (line.contains("!")) {
		    int i = 0;
		    while(line.charAt(i)!='!') i++;
		    
			line = line.substring(i, line.length());
			line = line.replace("!", "");
			String[] parts = line.split(",");
			// For example "!3,4,5" gives height 3, width 4 and depth 5; a fourth or fifth number
			// is ignored.
			if(parts.length>=3&&parts.length<6){
			    h=Integer.parseInt(parts[0]);
			    w=Integer.parseInt(parts[1]);
			    d=Integer.parseInt(parts[2]);
			    startx = 0;
			    starty= 0;
			    startz= 0;
			}
			if (parts.length >= 6) {
			    h=Integer.parseInt(parts[0]);
			    w=Integer.parseInt(parts[1]);
			    d=Integer.parseInt(parts[2]);
                startx = Integer.parseInt(parts[3]);
                starty = Integer.parseInt(parts[4]);
                startz = Integer.parseInt(parts[5]);
            }
        }

	    }
	    
	    // second line: [layer indices to use]
	    if (scanner.hasNext()) {

		String line = scanner.nextLine().trim();
		if (line.contains("[")) {
		    int temp=1;
		    while(line.charAt(temp)!=']') temp++;
			line = line.substring(1, temp);
			line = line.replace("[", "").replace("]", "");
			String[] parts = line.split(",");
			layers=new int[parts.length];
			for(int i = 0;i<layers.length;i++)
			    layers[i]=Integer.parseInt(parts[i]);
		    }
	    }
	    
	    int il[][][]=new int[h][w][d];
	    byte dl[][][]=new byte[h][w][d];
	    
	    // A line starting with '#', or any line once x has reached the width, advances to the next
	    // layer and is not stored as a row; other lines not starting with '{' are skipped.
	    while (scanner.hasNext()&&y<h) {
		
		String line = scanner.nextLine().trim();
		line=line.replace(" ", "");
		if(line.isEmpty()) continue;
		//height
		if(line.charAt(0)=='#'||x>=w){
		    y++;
		    x=0;
		    continue;
		}
		
		
		if (line.charAt(0) == '{') {
		    int t=0;
		 while(line.charAt(t)!='}') t++;
		 
		 line = line.substring(1, t);
		 String parts[] = line.split(":");
		 String temp = "";
		 // At most d ':'-separated cells are read: "35" gives id 35 and data 0, "17-2" gives id 17
		 // and data 2, and a cell that fits neither stays 0.
		 for(z=0;z<parts.length&&z<d;z++){
		     temp+=parts[z]+",";
		 try{
		     il[y][x][z]=Integer.valueOf(parts[z]);
		     dl[y][x][z]=0;
		 } catch(Exception e){
		     try{
		     String data[] = parts[z].split("-");
		     if(data.length>0){
		     il[y][x][z]=Integer.valueOf(data[0]);
		     if(data.length>1)
		     dl[y][x][z]=Byte.valueOf(data[1]);
		     else dl[y][x][z]=0;
		     }
		    } catch(Exception e2){}
		 }
		 }
		 x++;
		 
		}

	    }

	    idList = new int[layers.length][w][d];
	    dataList = new byte[layers.length][w][d];
	    for(int i = 0;i<layers.length; i++){
		idList[i]=il[layers[i]];
		dataList[i]=dl[layers[i]];
	    }
	    
	    
	    il = null;
	    dl = null;
	} catch (Exception e) {
	    e.printStackTrace();
	}

    }

    @Override
    public void Generate(Location l, Random random) {
	if (idList == null)
	    return;

	int sizeX = idList[0].length;
	int sizeZ = idList[0][0].length;

		Block main = l.getBlock();
		// Starts at 64 and drops to the lowest generator height under the footprint, so it never
		// exceeds 64; with no generator it is 56.
		int Y = 64;
		int X = main.getX() - sizeX / 2;
		int Z = main.getZ() - sizeZ / 2;

	if (gen != null) {
	    for (int x = 0; x < sizeX; x++)
		for (int z = 0; z < sizeZ; z++)
		    Y = Math.min(gen.getHighestY(X + x, Z + z), Y);
	} else
			Y = 56;
	
		for (int x = 0; x < idList[0].length; x++)
			for (int z = 0; z < idList[0][0].length; z++) {
    	    for (int y = 0; y < idList.length; y++) {
    		if (idList[y][x][z] == -1)
    		    continue;
			Block b = main.getRelative(x - sizeX / 2 - startx, Y+y -starty, z - sizeZ / 2 - startz);
		// With a generator, only blocks closer to (0, 64, 0) than the arena size minus 2 are
		// placed; the false argument skips physics updates.
		if (gen == null || (Math.sqrt(b.getX()*b.getX()+(b.getY()-64)*(b.getY()-64)+b.getZ()*b.getZ()))<gen.getSize().getSize()-2)
    		    main.getRelative(x - sizeX / 2 - startx, Y+y -starty, z - sizeZ / 2 - startz).setTypeIdAndData(idList[y][x][z], dataList[y][x][z],false);
    	    }
		}
    }
}
