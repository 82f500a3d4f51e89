/*
 * Fills SurvivalArena/Classes under the working folder with two .yml files and a .txt file. It
 * then builds the editor and reads the names from the JList in its first panel. Only the .yml
 * files may appear, named without their extension.
 */
package cx.caltor.SurvivalArenaAPI;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/** Job 14: the editor lists the class files under SurvivalArena/Classes by name. */
public class ClassEditorTest {

	@Test
	public void listsClassFilesByName() throws Exception {
		File dir = new File("SurvivalArena/Classes");
		dir.mkdirs();
		for (File f : dir.listFiles())
			f.delete();
		new File(dir, "attacker.yml").createNewFile();
		new File(dir, "archer.yml").createNewFile();
		new File(dir, "notes.txt").createNewFile();
		ClassEditor editor = new ClassEditor();
		JList<?> list = (JList<?>) ((JPanel) editor.getComponent(0)).getComponent(0);
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			names.add(list.getModel().getElementAt(i));
		// Sorted first, since the listing order of files is not fixed.
		names.sort(null);
		assertEquals("[archer, attacker]", names.toString());
	}
}
