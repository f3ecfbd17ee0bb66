/*
 * Exercises Project2Frame by setting its text fields and calling its button and menu handlers
 * directly with a null event. It then reads back the frame's lists, text areas, status bar and
 * title. The add and retrieve helpers mimic typing a sentence and pressing a button. rows copies a
 * list model so it can be compared as a plain List. Approving replaces the frame's file chooser so
 * import and export run without a dialog. Each test starts from a new frame built in setUp.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives a real Project2Frame, not shown on screen, through the handlers its buttons and menu
 * items call. Needs a display (Xvfb).
 */
public class Project2FrameTest {

	/**
	 * Rebuilt before every test, so lists and fields filled by one test do not carry into the
	 * next.
	 */
	private Project2Frame frame;

	/** A chooser that picks the given file and approves without showing a dialog. */
	private static class Approving extends JFileChooser {
		/**
		 * Sets the file the chooser reports as selected when the frame asks for it after approval.
		 */
		Approving(File file) {
			setSelectedFile(file);
		}

		/**
		 * Returns approval at once, without opening a window; JFileChooser's open and save dialogs
		 * both go through showDialog, so this one override covers import and export.
		 */
		public int showDialog(java.awt.Component parent, String approveButtonText) {
			return APPROVE_OPTION;
		}
	}

	@Before
	public void setUp() {
		frame = new Project2Frame();
	}

	/**
	 * Copies the model's elements in index order; Arrays.asList gives a List whose equals compares
	 * element by element, so it can be checked against an expected list.
	 */
	private static List rows(JList list) {
		ListModel model = list.getModel();
		Object[] rows = new Object[model.getSize()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = model.getElementAt(i);
		return Arrays.asList(rows);
	}

	/**
	 * The handler is called with a null event, so it must read only the field and not the event.
	 */
	private void add(String sentence) {
		frame.assertField.setText(sentence);
		frame.addButton_actionPerformed(null);
	}

	private void retrieve(String query) {
		frame.retrieveField.setText(query);
		frame.retrieveButton_actionPerformed(null);
	}

	@Test
	public void startsWithTheReadMe() throws Exception {
		// readme.txt is resolved against the working directory, so the test must run from the
		// project root.
		assertEquals(new String(Files.readAllBytes(new File("readme.txt").toPath())),
				frame.readMeArea.getText());
		assertEquals("", frame.statusBar.getText());
	}

	@Test
	public void addsSentencesAndTheirDeductions() {
		add("(FC (Man ?x) (Mortal ?x))");
		add("(Man Socrates)");
		// assertList keeps the sentences as typed and in order, while the deduction from the FC
		// rule appears only in internalList.
		assertEquals(Arrays.asList(new Object[] {"(FC (Man ?x) (Mortal ?x))", "(Man Socrates)"}),
				rows(frame.assertList));
		assertTrue(rows(frame.internalList).contains("(Mortal Socrates)"));
		assertEquals("", frame.assertField.getText());

		// A blank sentence gives the prompt, and unbalanced parentheses give the parser's message
		// starting "Encountered". Neither is added, so the list stays at 2 rows.
		add("  ");
		assertEquals("Please input a sentence in the assertion text field", frame.statusBar.getText());
		add("(Man Plato");
		assertTrue(frame.statusBar.getText(), frame.statusBar.getText().startsWith("Encountered"));
		assertEquals(2, rows(frame.assertList).size());
	}

	@Test
	public void retrievesBindingsOrFails() {
		add("(FC (Man ?x) (Mortal ?x))");
		add("(Man Socrates)");
		retrieve("(Mortal ?who)");
		String result = frame.resultArea.getText();
		// The result starts with a header and the indented query, then lists each answer as "
		// Result n" followed by its bindings.
		assertTrue(result, result.startsWith("Retrieval succeeded for the sentence: \n   (Mortal ?who)"));
		assertTrue(result, result.contains("   Result 1\n   ?who = Socrates\n"));
		assertTrue(frame.internalResultArea.getText().contains("?who = Socrates"));
		assertTrue(rows(frame.historyList).contains("OK   - (Mortal ?who)"));
		assertEquals("", frame.retrieveField.getText());

		// On failure the query stays in the field, unlike the success case above where it is
		// cleared.
		retrieve("(Mortal Zeus)");
		assertTrue(frame.resultArea.getText().startsWith("Retrieval failed for the sentence: \n   (Mortal Zeus)"));
		assertEquals("(Mortal Zeus)", frame.retrieveField.getText());
	}

	@Test
	public void removesTheSelectedRowAndItsDeductions() {
		add("(FC (Man ?x) (Mortal ?x))");
		add("(Man Socrates)");
		add("(Man Plato)");
		// Row 1 is "(Man Socrates)". Removing it also drops "(Mortal Socrates)", but "(Mortal
		// Plato)", deduced from another fact, remains.
		frame.assertList.setSelectedIndex(1);
		frame.removeButton_actionPerformed(null);
		assertEquals(Arrays.asList(new Object[] {"(FC (Man ?x) (Mortal ?x))", "(Man Plato)"}),
				rows(frame.assertList));
		assertTrue(!rows(frame.internalList).contains("(Mortal Socrates)"));
		assertTrue(rows(frame.internalList).contains("(Mortal Plato)"));
	}

	@Test
	public void clearsFactsOrEverything() {
		add("(FC (Man ?x) (Mortal ?x))");
		add("(Man Socrates)");
		// Clearing the assertions removes facts but keeps the rule: one row and one internal entry
		// remain, and the rule still fires on the next fact.
		frame.resetAssertButton_actionPerformed(null);
		assertEquals(Arrays.asList(new Object[] {"(FC (Man ?x) (Mortal ?x))"}), rows(frame.assertList));
		assertEquals(1, rows(frame.internalList).size());
		add("(Man Plato)");
		assertTrue(rows(frame.internalList).contains("(Mortal Plato)"));

		retrieve("(Mortal ?who)");
		// The full reset also empties the rules, the internal list and the result area.
		frame.resetButton_actionPerformed(null);
		assertEquals(0, rows(frame.assertList).size());
		assertEquals(0, rows(frame.internalList).size());
		assertEquals("", frame.resultArea.getText());
	}

	@Test
	public void importsAndExports() throws Exception {
		// example.txt is read from the working directory; its description becomes the end of the
		// title, and its query fills retrieveField.
		frame.jFileChooser1 = new Approving(new File("example.txt"));
		frame.jMenuItemImport_actionPerformed(null);
		assertEquals("", frame.statusBar.getText());
		assertTrue(frame.getTitle(), frame.getTitle().endsWith("- Socrates and Plato"));
		assertTrue(rows(frame.assertList).contains("(Man Socrates)"));
		assertTrue(rows(frame.internalList).contains("(Mortal Socrates)"));
		String query = frame.retrieveField.getText();
		assertEquals("(AND (Mortal ?who) (Student ?who ?teacher))", query);
		frame.retrieveButton_actionPerformed(null);
		assertTrue(frame.resultArea.getText(),
				frame.resultArea.getText().contains("?who = Plato\n   ?teacher = Socrates\n"));

		// A temporary file is used so the export can be read back and checked; deleteOnExit
		// removes it after the run.
		File out = File.createTempFile("export", ".txt");
		out.deleteOnExit();
		frame.jFileChooser1 = new Approving(out);
		frame.jMenuItemExport_actionPerformed(null);
		String text = new String(Files.readAllBytes(out.toPath()));
		assertTrue(text, text.startsWith("Assertions and Rules: \n\n  (Man Socrates)\n"));
		assertTrue(text, text.contains("\nQuery: \n\n  " + query + "\n\nResult: \n\n"
				+ frame.resultArea.getText()));

		// The same Approving chooser is reused, so this export overwrites the file. With nothing
		// stored, each section is left empty.
		frame.resetButton_actionPerformed(null);
		frame.jMenuItemExport_actionPerformed(null);
		assertEquals("Assertions and Rules: \n\n\nQuery: \n\n  \n\nResult: \n\n",
				new String(Files.readAllBytes(out.toPath())));
	}
}
