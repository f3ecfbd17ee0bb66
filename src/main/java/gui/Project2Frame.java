/*
 * Builds a Swing window around one Retriever: a toolbar, File and Help menus, and three tabs, one
 * to edit assertions and run queries, one to monitor internal state and query history, and one
 * that shows a read-me text. Each button or menu item reaches a private helper through an adapter
 * object registered in jbInit; the helpers change the shared rtrv field and most then call
 * refresh, which rebuilds the three lists and the title from rtrv. Text from files and from the
 * two fields goes through RetrieverInputParser, whose parse methods are called statically, with
 * the static parserInit flag deciding between first construction and ReInit. Parse and I/O errors
 * are shown in the status bar instead of being thrown.
 */
package gui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import parser.ParseException;
import parser.RetrieverInputParser;

import retriever.Retriever;

import syntax.Sentence;

import unifier.MapEntry;

/**
 * A GUI for the Retriever project.
 */
public class Project2Frame extends JFrame {
	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu jMenuFile = new JMenu();
	JMenuItem jMenuFileExit = new JMenuItem();
	JMenu jMenuHelp = new JMenu();
	JMenuItem jMenuHelpAbout = new JMenuItem();
	JFileChooser jFileChooser1 = new JFileChooser();
	JToolBar jToolBar = new JToolBar();
	JButton openButton = new JButton();
	JButton saveButton = new JButton();
	JButton resetButton = new JButton();
	ImageIcon image1;
	ImageIcon image2;
	ImageIcon image3;
	JLabel statusBar = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	JMenuItem jMenuItemImport = new JMenuItem();
	JMenuItem jMenuItemExport = new JMenuItem();
	TitledBorder titledBorder1;
	ImageIcon image4;
	ImageIcon image5;
	ImageIcon image6;
	ImageIcon image7;
	ImageIcon image8;
	/**
	 * Created on the first parse, whether from a file or from a text field; every later parse
	 * reuses the parser through the static ReInit instead of constructing a new one.
	 */
	private static RetrieverInputParser rp;
	/**
	 * Shared by openFile and parseOneSentence, so whichever runs first constructs the parser;
	 * being static, it is also shared by every frame in the JVM.
	 */
	private static boolean parserInit = false;
	/**
	 * The knowledge base behind every list and result area; reset replaces it with an empty one,
	 * and a successful import replaces it with the one the parser builds.
	 */
	private Retriever rtrv = null;
	private final String TITLE = "AI Project2 by Morrow ";

	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel4 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jLabel1 = new JLabel();
	JTextField retrieveField = new JTextField();
	FlowLayout flowLayout2 = new FlowLayout();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout4 = new BorderLayout();
	JSplitPane jSplitPane1 = new JSplitPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout7 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	JScrollPane jScrollPane2 = new JScrollPane();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel7 = new JPanel();
	JButton retrieveButton = new JButton();
	JTextField assertField = new JTextField();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JButton addButton = new JButton();
	BorderLayout borderLayout6 = new BorderLayout();
	JButton removeButton = new JButton();
	JLabel jLabel3 = new JLabel();
	JSplitPane jSplitPane2 = new JSplitPane();
	BorderLayout borderLayout10 = new BorderLayout();
	JPanel jPanel15 = new JPanel();
	JScrollPane jScrollPane3 = new JScrollPane();
	JList internalList = new JList();
	JList assertList = new JList();
	JTextArea resultArea = new JTextArea();
	JSplitPane jSplitPane3 = new JSplitPane();
	JLabel jLabel4 = new JLabel();
	JScrollPane jScrollPane4 = new JScrollPane();
	BorderLayout borderLayout11 = new BorderLayout();
	JPanel jPanel11 = new JPanel();
	JLabel jLabel5 = new JLabel();
	JScrollPane jScrollPane5 = new JScrollPane();
	BorderLayout borderLayout12 = new BorderLayout();
	JPanel jPanel12 = new JPanel();
	JList historyList = new JList();
	JButton resetAssertButton = new JButton();
	JScrollPane jScrollPane6 = new JScrollPane();
	JTextArea readMeArea = new JTextArea();
	JTextArea internalResultArea = new JTextArea();
	//Construct the frame

	public Project2Frame() {
		// Needed so processWindowEvent is handed window events even though no WindowListener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// Any exception while building the components is only printed, so the constructor
			// still returns a frame built as far as jbInit got.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception {
		// Icons are looked up next to this class on the class path, so the image files must sit in
		// the gui package resources.
		image1 = new ImageIcon(gui.Project2Frame.class.getResource("open.gif"));
		image2 = new ImageIcon(gui.Project2Frame.class.getResource("closeFile.png"));
		image3 = new ImageIcon(gui.Project2Frame.class.getResource("help.png"));
		contentPane = (JPanel) this.getContentPane();
		titledBorder1 = new TitledBorder("");
		image4 = new ImageIcon(gui.Project2Frame.class.getResource("add.gif"));
		image5 = new ImageIcon(gui.Project2Frame.class.getResource("delete.gif"));
		image6 = new ImageIcon(gui.Project2Frame.class.getResource("save.gif"));
		image7 = new ImageIcon(gui.Project2Frame.class.getResource("run.gif"));
		image8 = new ImageIcon(gui.Project2Frame.class.getResource("clearasserts.gif"));
		contentPane.setLayout(borderLayout1);
		this.setSize(new Dimension(700, 550));
		this.setTitle(TITLE);
		statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
		statusBar.setMinimumSize(new Dimension(4, 20));
		statusBar.setPreferredSize(new Dimension(4, 20));
		statusBar.setText("");
		jMenuFile.setText("File");
		jMenuFileExit.setText("Exit");
		jMenuFileExit.addActionListener(
			new Project2Frame_jMenuFileExit_ActionAdapter(this));
		jMenuHelp.setActionCommand("Help");
		jMenuHelp.setText("Help");
		jMenuHelpAbout.setActionCommand("About");
		jMenuHelpAbout.setText("About ...");
		jMenuHelpAbout.addActionListener(
			new Project2Frame_jMenuHelpAbout_ActionAdapter(this));
		openButton.setIcon(image1);
		openButton.setSelected(false);
		openButton.setText("");
		openButton.addActionListener(
			new Project2Frame_openButton_actionAdapter(this));
		openButton.setMaximumSize(new Dimension(26, 26));
		openButton.setMinimumSize(new Dimension(26, 26));
		openButton.setPreferredSize(new Dimension(26, 26));
		openButton.setToolTipText("Open File");
		saveButton.setIcon(image6);
		saveButton.addActionListener(
			new Project2Frame_saveButton_actionAdapter(this));
		saveButton.setMaximumSize(new Dimension(26, 26));
		saveButton.setMinimumSize(new Dimension(26, 26));
		saveButton.setPreferredSize(new Dimension(26, 26));
		saveButton.setToolTipText("Save File");
		resetButton.setIcon(image2);
		resetButton.addActionListener(
			new Project2Frame_resetButton_actionAdapter(this));
		resetButton.setMaximumSize(new Dimension(26, 26));
		resetButton.setMinimumSize(new Dimension(26, 26));
		resetButton.setPreferredSize(new Dimension(26, 26));
		resetButton.setToolTipText("Clear all");
		jMenuItemImport.setToolTipText("Import asserts and rules from text files");
		jMenuItemImport.setIcon(image1);
		jMenuItemImport.setText("Import asserts from file ...");
		jMenuItemImport.addActionListener(
			new Project2Frame_jMenuItemImport_actionAdapter(this));
		jMenuItemExport.setToolTipText("Export retrieval results to text files");
		jMenuItemExport.setIcon(image6);
		jMenuItemExport.setText("Export results to file ...");
		jMenuItemExport.addActionListener(
			new Project2Frame_jMenuItemExport_actionAdapter(this));
		jFileChooser1.setBackground(SystemColor.control);
		jFileChooser1.setDialogTitle("");
		jFileChooser1.setDialogType(JFileChooser.OPEN_DIALOG);
		// The chooser starts in the process working directory, the same place loadReadMe reads
		// from.
		jFileChooser1.setCurrentDirectory(new File("."));
		jPanel4.setLayout(flowLayout1);
		jLabel1.setForeground(Color.blue);
		jLabel1.setText("ASSERTION");
		retrieveField.setMinimumSize(new Dimension(50, 22));
		retrieveField.setPreferredSize(new Dimension(300, 22));
		retrieveField.setText("");
		flowLayout2.setAlignment(FlowLayout.CENTER);
		jPanel3.setLayout(borderLayout5);
		jLabel2.setForeground(Color.blue);
		jLabel2.setText("QUERY");
		jPanel2.setLayout(borderLayout3);
		jPanel2.setMinimumSize(new Dimension(100, 0));
		jPanel2.setPreferredSize(new Dimension(400, 0));
		jPanel5.setLayout(borderLayout4);
		jPanel8.setLayout(borderLayout7);
		jPanel7.setLayout(flowLayout2);
		retrieveButton.setMaximumSize(new Dimension(26, 26));
		retrieveButton.setMinimumSize(new Dimension(26, 26));
		retrieveButton.setPreferredSize(new Dimension(26, 26));
		retrieveButton.setToolTipText("Retrieve it !");
		retrieveButton.setIcon(image7);
		retrieveButton.addActionListener(
			new Project2Frame_retrieveButton_actionAdapter(this));
		assertField.setMaximumSize(new Dimension(200, 22));
		assertField.setMinimumSize(new Dimension(90, 22));
		assertField.setOpaque(true);
		assertField.setPreferredSize(new Dimension(190, 22));
		assertField.setRequestFocusEnabled(true);
		assertField.setText("");
		jPanel1.setLayout(borderLayout2);
		jPanel1.setMinimumSize(new Dimension(100, 0));
		jPanel1.setPreferredSize(new Dimension(280, 0));
		jPanel6.setLayout(borderLayout6);
		addButton.setMaximumSize(new Dimension(26, 26));
		addButton.setMinimumSize(new Dimension(26, 26));
		addButton.setPreferredSize(new Dimension(26, 26));
		addButton.setToolTipText("Add an assert or rule");
		addButton.setIcon(image4);
		addButton.addActionListener(
			new Project2Frame_addButton_actionAdapter(this));
		removeButton.setMaximumSize(new Dimension(26, 26));
		removeButton.setMinimumSize(new Dimension(26, 26));
		removeButton.setPreferredSize(new Dimension(26, 26));
		removeButton.setToolTipText("Remove selected assert from list");
		removeButton.setIcon(image5);
		removeButton.addActionListener(
			new Project2Frame_removeButton_actionAdapter(this));
		jLabel3.setForeground(Color.blue);
		jLabel3.setText("INTERNAL DB");
		jPanel15.setLayout(borderLayout10);
		jPanel15.setMinimumSize(new Dimension(100, 0));
		jPanel15.setPreferredSize(new Dimension(280, 0));
		assertList.setBackground(new Color(255, 255, 255));
		assertList.setFont(new Font("Dialog", Font.PLAIN, 14));
		assertList.setSelectionMode(
			ListSelectionModel.SINGLE_SELECTION);
		assertList.setCellRenderer(new MyCellRenderer());
		internalList.setFont(new Font("Dialog", Font.PLAIN, 12));
		internalList.setSelectionMode(
			ListSelectionModel.SINGLE_SELECTION);
		jTabbedPane1.setTabPlacement(JTabbedPane.BOTTOM);
		jSplitPane2.setLastDividerLocation(284);
		resultArea.setFont(new Font("Dialog", Font.PLAIN, 14));
		jLabel4.setForeground(Color.blue);
		jLabel4.setToolTipText("");
		jLabel4.setText("UNMODIFIED RESULT");
		jPanel11.setLayout(borderLayout11);
		jPanel11.setMinimumSize(new Dimension(100, 0));
		jPanel11.setPreferredSize(new Dimension(400, 0));
		jLabel5.setText("ATOMIC QUERY HISTORY");
		jLabel5.setForeground(Color.blue);
		jPanel12.setLayout(borderLayout12);
		jPanel12.setMinimumSize(new Dimension(100, 0));
		jPanel12.setPreferredSize(new Dimension(400, 0));
		jSplitPane3.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane3.setDividerSize(5);
		resetAssertButton.setToolTipText("Clear all asserts but keep rules");
		resetAssertButton.setPreferredSize(new Dimension(26, 26));
		resetAssertButton.setMinimumSize(new Dimension(26, 26));
		resetAssertButton.setMaximumSize(new Dimension(26, 26));
		resetAssertButton.setIcon(image8);
		resetAssertButton.addActionListener(new Project2Frame_resetAssertButton_actionAdapter(this));
		readMeArea.setText("");
		readMeArea.setLineWrap(true);
		jToolBar.add(openButton);
		jToolBar.add(saveButton);
		jToolBar.addSeparator();
		jToolBar.add(resetButton);
		jToolBar.add(resetAssertButton);
		jMenuFile.add(jMenuItemImport);
		jMenuFile.add(jMenuItemExport);
		jMenuFile.addSeparator();
		jMenuFile.add(jMenuFileExit);
		jMenuHelp.add(jMenuHelpAbout);
		jMenuBar1.add(jMenuFile);
		jMenuBar1.add(jMenuHelp);
		
		// From here the component tree is assembled; the add order of jTabbedPane1 children fixes
		// tab order as Retriever, Monitor, then Read Me.
		this.setJMenuBar(jMenuBar1);
		contentPane.add(jToolBar, BorderLayout.NORTH);
		contentPane.add(statusBar, BorderLayout.SOUTH);
		contentPane.add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jSplitPane1, "Retriever");
		jPanel1.add(jLabel1, BorderLayout.NORTH);
		jPanel1.add(jPanel8, BorderLayout.CENTER);
		jPanel8.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(assertList, null);
		jPanel8.add(jPanel3, BorderLayout.NORTH);
		jPanel3.add(assertField, BorderLayout.NORTH);
		jPanel3.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(addButton, null);
		jPanel4.add(removeButton, null);
		jTabbedPane1.add(jSplitPane2,  "Monitor");
		jSplitPane2.add(jPanel15, JSplitPane.LEFT);
		jPanel15.add(jLabel3, BorderLayout.NORTH);
		jSplitPane1.add(jPanel2, JSplitPane.RIGHT);
		jSplitPane1.add(jPanel1, JSplitPane.LEFT);
		jPanel2.add(jLabel2, BorderLayout.NORTH);
		jPanel2.add(jPanel5, BorderLayout.CENTER);
		jPanel6.add(retrieveField, BorderLayout.NORTH);
		jPanel6.add(jPanel7, BorderLayout.CENTER);
		jPanel7.add(retrieveButton, null);
		jPanel5.add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.getViewport().add(resultArea, null);
		jPanel5.add(jPanel6, BorderLayout.NORTH);
		jPanel15.add(jScrollPane3, BorderLayout.CENTER);
		jSplitPane2.add(jSplitPane3, JSplitPane.RIGHT);
		jSplitPane3.add(jPanel11,  JSplitPane.RIGHT);
		jPanel11.add(jLabel4, BorderLayout.NORTH);
		jPanel11.add(jScrollPane4, BorderLayout.CENTER);
		jScrollPane4.getViewport().add(internalResultArea, null);
		jSplitPane3.add(jPanel12,  JSplitPane.LEFT);
		jPanel12.add(jLabel5,  BorderLayout.NORTH);
		jPanel12.add(jScrollPane5, BorderLayout.CENTER);
		jTabbedPane1.add(jScrollPane6, "Read Me");
		jScrollPane6.getViewport().add(readMeArea, null);
		jScrollPane5.getViewport().add(historyList, null);
		jScrollPane3.getViewport().add(internalList, null);
		// Divider positions are set after both sides of each split pane are added.
		jSplitPane1.setDividerLocation(284);
		jSplitPane2.setDividerLocation(284);
		jSplitPane3.setDividerLocation(250);
		
		// An empty Retriever exists from the start so every button has something to act on before
		// any import; loadReadMe runs last so its error can still reach the status bar.
		rtrv = new Retriever();
		loadReadMe();
	}


	//File | Exit action performed
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		System.exit(0);
	}


	//Help | About action performed
	public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
		Project2Frame_AboutBox dlg = new Project2Frame_AboutBox(this);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		// Centers the dialog over the frame; e.g. a 700x550 frame at (100,50) and a 300x200 dialog
		// give x = (700-300)/2+100 = 300 and y = (550-200)/2+50 = 225.
		dlg.setLocation((frmSize.width-dlgSize.width)/2 + loc.x, (frmSize.height-dlgSize.height)/2 + loc.y);
		dlg.setModal(true);
		dlg.pack();
		dlg.show();
	}

	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// Closing the window ends the whole process through the Exit handler, which does not use
		// its event argument, so null is passed.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}
	
	/**
	 * Imports a file chosen by the user; nothing happens if the dialog is cancelled.
	 */
	private void fileOpen(){
		jFileChooser1.setDialogTitle("Import assertions and rules");
		jFileChooser1.setDialogType(JFileChooser.OPEN_DIALOG);
		if(jFileChooser1.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
			openFile(jFileChooser1.getSelectedFile().getPath());
			// After an import the lists and title are rebuilt and the query from the retriever is
			// placed in the query field, ready to be run.
			if(rtrv != null){
				refresh();
				retrieveField.setText(rtrv.getQuery().print());
			}
		}
		this.repaint();
	}
	
	/**
	 * On success the Retriever built from the file replaces rtrv, discarding all earlier asserts;
	 * on an I/O or parse error the assignment never happens, so the previous rtrv stays and only
	 * the message is shown.
	 */
	private void openFile(String path){
		File f = new File(path);
		// The reader is closed when parsing ends, also on a parse error.
		try(FileReader in = new FileReader(f)){
			// The first parse of the session constructs the parser around this reader; later ones
			// point the existing parser at the new reader.
			if(!parserInit){
				rp = new RetrieverInputParser(in);
				parserInit = true;
			}
			else RetrieverInputParser.ReInit(in);
			rtrv = RetrieverInputParser.CompilationUnit();
		}catch(java.io.IOException fe){
			statusBar.setText(fe.getMessage());
		}catch(ParseException pe){
			statusBar.setText(pe.getMessage());
		}
	}

	/**
	 * Whitespace-only input is rejected before parsing. If parsing fails, parseOneSentence has
	 * already put the message in the status bar and the field keeps its text so it can be
	 * corrected.
	 */
	private void addOneAssert(){
		if(assertField.getText().trim().equals(""))
			statusBar.setText("Please input a sentence in the assertion text field");
		else {
	  		Sentence s = parseOneSentence(assertField.getText());
			if(s != null){
				rtrv.assert_(s);
				assertField.setText("");
				refresh();
			}			
		}
	}

	/**
	 * Both result areas are cleared first, so they only ever show the latest query.
	 */
	private void retrieve(){
		resultArea.setText("");
		internalResultArea.setText("");
		if(retrieveField.getText().trim().equals("")){
			statusBar.setText("Please input a sentence in the query text field");
		}
		else {
		Sentence s = parseOneSentence(retrieveField.getText());
			if(s != null){
			String result = "";
			// The query is stored before it runs so that saveFile can export it even if retrieval
			// fails.
			rtrv.setQuery(s);
			Vector resultset = rtrv.doQuery(s);
			// A null result means retrieval failed; any vector, even an empty one, counts as
			// success, and an empty one lists no results.
			if(resultset == null)
				result = result + "Retrieval failed for the sentence: \n   " + s.print() +
							"\n" + "***Result generated " + new Date() + "***\n\n";
			else {
				result = result + "Retrieval succeeded for the sentence: \n   " + s.print()
							+ "\n" + "with following substitution:\n";
			// Each element is one solution, itself a Vector of MapEntry bindings; e.g. two
			// solutions with one and two bindings print "Result 1" followed by one "key = value"
			// line, then "Result 2" followed by two.
			for(int i = 0; i < resultset.size(); i++){
					result += ("   Result " + (i+1)+"\n");
					Vector map = (Vector) resultset.elementAt(i);
					for(int j = 0; j < map.size(); j++){
						MapEntry me = (MapEntry)map.elementAt(j);
						result += ("   " + me.getKey().print()+" = "+me.getValue().print()+"\n");
					}
				}
			result += ("***Result generated "+ new Date()+"***\n\n");
			// The query field is only cleared on success, so a failed query stays there to be
			// edited.
			retrieveField.setText("");
		}
			resultArea.append(result);
      resultArea.repaint();
			// After each parsed query, the retriever's internal result text is appended to the
			// Monitor tab.
			internalResultArea.append(rtrv.getInternalResult());
		}
		refresh();
		}
	}

	/**
	 * Returns null when the text does not parse, with the parser's message in the status bar;
	 * callers test for null before using the result. It shares the parser state with openFile.
	 */
	private Sentence parseOneSentence(String s){
		Sentence st = null;
		try{
			if(!parserInit){
				rp = new RetrieverInputParser(new java.io.StringReader(s));
				parserInit = true;
			}
			else RetrieverInputParser.ReInit(new java.io.StringReader(s));
			st = RetrieverInputParser.Sentence();
		}catch(ParseException pe){
			statusBar.setText(pe.getMessage());
		}
		return st;
	}

	/**
	 * The index is a position in assertList, which is filled from printAsserts1, so it must match
	 * that order; -1, meaning no selection, removes nothing but still refreshes.
	 */
	private void removeOneAssert(int i){
		if(i >= 0)
			rtrv.remove(i);
		refresh();
	}

	/**
	 * Delegates to the retriever and redraws the lists; the field contents and result areas are
	 * left as they are.
	 */
	private void removeAllAsserts(){
		rtrv.removeAllAsserts();
		refresh();
	}

	/**
	 * Writes the export only when the user approves the save dialog.
	 */
	private void fileSave(){
		jFileChooser1.setDialogTitle("Export results to file");
		jFileChooser1.setDialogType(JFileChooser.SAVE_DIALOG);
		if(jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION){
			saveFile(jFileChooser1.getSelectedFile().getPath());
			this.repaint();
		}
	}

	private void saveFile(String path){
		// The writer is closed however the export ends.
		try(FileWriter out = new FileWriter(new File(path))){
			// The export has three sections in this order: the asserts as listed in assertList,
			// the current query, if one was made, then the raw text of the result area.
			String [] asserts = rtrv.printAsserts1();
			out.write("Assertions and Rules: \n\n");
			for(int i = 0; i < asserts.length; i++){
				out.write("  "+asserts[i] + "\n");
			}
			out.write("\nQuery: \n\n");
			// With no query set yet, the query section holds just an empty indented line.
			out.write("  "+(rtrv.getQuery() == null ? "" : rtrv.getQuery().print())+"\n\n");
			out.write("Result: \n\n");
			out.write(resultArea.getText());
		}catch(java.io.IOException e){
			statusBar.setText(e.getMessage());
		}
	}

	/**
	 * Lists are rebuilt in full from rtrv each time, not patched; the title gains "- " plus the
	 * description only when it is non-empty, e.g. description "demo" gives TITLE + "- demo".
	 */
	private void refresh(){
		assertList.setListData(rtrv.printAsserts1());
		internalList.setListData(rtrv.printAsserts2());
		historyList.setListData(rtrv.printQueryHistory());
		setTitle(TITLE+(rtrv.getDescription().equals("")? "" : "- "+rtrv.getDescription()));
	}

	/**
	 * Starts over with an empty retriever and blank result areas; the text fields and the parser
	 * flag are left unchanged.
	 */
	private void reset(){
		rtrv = new Retriever();
		resultArea.setText("");
		internalResultArea.setText("");
		refresh();
	}
	
	/**
	 * Reads readme.txt from the working directory one character at a time into the Read Me tab; if
	 * it cannot be read, the exception message goes to the status bar and the tab stays empty.
	 */
	private void loadReadMe(){
		try{
			FileReader in = new FileReader("readme.txt");
			int temp;
			while((temp = in.read())!= -1)
				readMeArea.append(""+(char)temp);
			in.close();
		}catch(java.io.IOException e){
			statusBar.setText(e.getMessage());
		}
	}
	
	/**
	 * Called by its adapter when the toolbar Open button is pressed; the Import menu item reaches
	 * the same fileOpen.
	 */
	void openButton_actionPerformed(ActionEvent e) {
		// Open File
		fileOpen();
	}

	/**
	 * Called by its adapter for the add button; the text comes from assertField.
	 */
	void addButton_actionPerformed(ActionEvent e) {
		// Add an assert
		addOneAssert();
	}

	/**
	 * getSelectedIndex gives -1 when no row is selected, which removeOneAssert treats as nothing
	 * to remove.
	 */
	void removeButton_actionPerformed(ActionEvent e) {
		removeOneAssert(assertList.getSelectedIndex());
	}

	void retrieveButton_actionPerformed(ActionEvent e) {
		retrieve();
	}

	/**
	 * The button whose tooltip reads as clearing asserts while keeping rules; what is kept is
	 * decided by removeAllAsserts in the retriever.
	 */
	void resetAssertButton_actionPerformed(ActionEvent e) {
		removeAllAsserts();
	}

	void resetButton_actionPerformed(ActionEvent e) {
		reset();
	}

	/**
	 * Shares fileSave with the Export menu item, so both write the same three-section file.
	 */
	void saveButton_actionPerformed(ActionEvent e) {
	  fileSave();	  
	}

	void jMenuItemImport_actionPerformed(ActionEvent e) {
		fileOpen();
	}

	void jMenuItemExport_actionPerformed(ActionEvent e) {
		fileSave();
	}
}
