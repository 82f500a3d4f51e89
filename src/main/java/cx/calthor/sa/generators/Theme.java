package cx.calthor.sa.generators;

import cx.calthor.sa.arena.ArenaSize;
import cx.calthor.sa.interfaces.IGenerator;

import java.util.HashMap;

/**
 * This class manages all generators. If you add a new generator class, create it in init() here.
 */
public class Theme {
	private static HashMap<String, HashMap<IGenerator, ArenaSize>> themes;
	
	
	/**
	 * Each constructor calls addGenerator, which sees the map already set and does not call init
	 * again.
	 */
	private static void init() {
		themes = new HashMap<String, HashMap<IGenerator, ArenaSize>>();
		
		// each generator registers itself through its constructor
		for(ArenaSize size : ArenaSize.values()) {
			new GeneratorDefault(size, "default");
			new GeneratorCanyon(size);
			new GeneratorDesert(size);
			new GeneratorMountain(size);
			new GeneratorSwamp(size);
			new GeneratorWeb(size);
			new GeneratorForrest(size);
			new GeneratorRuins(size);
			new GeneratorNether(size);
			new GeneratorChaos(size);
			new GeneratorNewCanyon(size);
		}
	}
	
	/**
	 * Map-like generator fetcher.
	 * @param name - The name of the theme's generator.
	 * @param size - The size of the arena.
	 * @return The generator stored by name, or null if the name is unknown or none has the given size.
	 */
	public static IGenerator getGenerator(String name, ArenaSize size) {
		// Filled lazily on first use, with no synchronisation.
		if(themes == null)
			init();
		
		// An unknown name has no generators.
		if(!themes.containsKey(name))
			return null;
		for(IGenerator gen : themes.get(name).keySet()) { 
			if(gen.getSize() == size) {
				return gen;
			}
		}
		
		return null;
	}
	
	/**
	 * Registers a generator to Theme.
	 * @param generator - Instance of the new generator.
	 * @param size - Size of generated arena.
	 * @param name - The name of the theme's generator.
	 */
	public static void addGenerator(IGenerator generator, ArenaSize size, String name) {
		if(themes == null)
			init();
		
		// Generators are kept by name, so one theme holds one instance per size.
		if(themes.containsKey(name)) {
			themes.get(name).put(generator, size);
		} else {
			themes.put(name, new HashMap<IGenerator, ArenaSize>());
			themes.get(name).put(generator, size);
		}
	}
}
