package gui;

/**
 * Starts the Retriever: opens the Project2Frame window.
 */
public class Project2 {
	public static void main(String[] args) {
		new Project2Frame().setVisible(true);
	}
}
