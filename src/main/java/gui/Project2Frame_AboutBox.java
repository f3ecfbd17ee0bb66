package gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Help > About dialog: the program's name, as the frame's title gives it, and an OK button
 * that closes the dialog.
 */
class Project2Frame_AboutBox extends JDialog implements ActionListener {
	JLabel nameLabel = new JLabel();
	JButton okButton = new JButton();

	Project2Frame_AboutBox(Project2Frame parent) {
		super(parent, "About");
		nameLabel.setText(parent.getTitle());
		nameLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		okButton.setText("OK");
		okButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		getContentPane().add(nameLabel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setResizable(false);
	}

	public void actionPerformed(ActionEvent e) {
		dispose();
	}
}
