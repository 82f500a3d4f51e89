package cx.caltor.SurvivalArenaAPI;

/**
 * One class definition of the editor, named after its file.
 */
public class SAclass {
	/**
	 * Null until setName is called; nothing here reads it from a file.
	 */
	private String name;
	
	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
}
