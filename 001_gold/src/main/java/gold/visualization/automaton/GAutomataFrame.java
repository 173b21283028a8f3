/*
 * Provides a Swing window whose content pane is a desktop of internal frames, each showing one
 * automaton, with a menu bar that creates, opens, edits, saves, exports, lays out, analyzes and
 * arranges them. Every display overload funnels into the three-argument display, which builds a
 * GAutomatonInternalFrame and hooks its activation, deactivation and closing to the menu bar's
 * refresh. The menu bar tracks the selected automaton frame in activeInternalFrame and routes
 * every menu item through one dispatcher keyed by action-command strings. Nested file choosers and
 * an editor dialog read automata through GAutomata.read and write them back through the painter of
 * the frame concerned. The last bounds of the editor dialog live in a static field, so every
 * editor in the process reopens where the last one was left.
 */
package gold.visualization.automaton;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;

import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.GPushdownAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.IPushdownAutomaton;
import gold.structures.list.GArrayList;
import gold.structures.list.IList;
import gold.structures.set.ISet;
import gold.swing.util.GAboutDialog;
import gold.swing.util.GButtonGroup;
import gold.swing.util.GDesktop;
import gold.swing.util.GFileChooser;
import gold.swing.util.GOptionDialog;
import gold.swing.util.GUtilities;
import gold.swing.util.GWaitDialog;
import gold.util.GAutomata;
import gold.util.GCollections;
import gold.visualization.util.GLayoutConfiguration;
import gold.visualization.util.GLayoutType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.undo.UndoManager;

/**
 * A graphical user interface to visualize, edit and store automata. It comprises a desktop where automata or
 * nondeterministic automata will be displayed; and a menu bar that provides the necessary operations to display, edit,
 * analyze and store automata.
 * 
 * 
 * @see IAutomaton
 */
public class GAutomataFrame extends JFrame {

	/**
	 * Displays an instance of this class with the specified automata.
	 * 
	 * @param pAutomata a vararg array with one or more automata to be displayed.
	 * @return an instance of this class with the specified automata displayed.
	 */
	@SuppressWarnings("rawtypes")
	public static GAutomataFrame show(IAutomaton<?>... pAutomata) {
		// The frame is made visible before any automaton is added; each automaton then gets its
		// own internal frame in argument order, and an empty argument list leaves just the empty
		// window.
		final GAutomataFrame frame = new GAutomataFrame();
		frame.setVisible(true);
		for (final IAutomaton automaton : pAutomata) {
			frame.display(automaton);
		}
		return frame;
	}

	/**
	 * The last bounds of an edit automaton dialog.
	 */
	protected static Rectangle lastEditAutomatonDialogBounds = null;

	/**
	 * The menu bar.
	 */
	protected final GAutomataMenuBar menuBar = new GAutomataMenuBar();

	/**
	 * The desktop.
	 */
	protected final GDesktop desktop = new GDesktop();

	/**
	 * Constructs an instance of this class.
	 */
	public GAutomataFrame() {

		super("GOLD Automata Viewer");

		setIconImage(GUtilities.getIcon("famfamfam/coins.png").getImage());
		setJMenuBar(menuBar);
		setPreferredSize(new Dimension(800, 600));
		// Closing this window ends the whole JVM process, not only this frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The desktop replaces the content pane, so internal frames fill the window; packing after
		// setting the preferred size gives an 800 by 600 window before it is centered.
		setContentPane(desktop);
		pack();
		GUtilities.center(this);
	}

	/**
	 * Displays the specified automaton contained in the specified file in the desktop of this frame.
	 * 
	 * @param pFile the file that contains the automaton to be displayed.
	 * @return the internal frame that contains the displayed automaton.
	 * @throws IOException if an I/O exception occurs while reading the file.
	 */
	public GAutomatonInternalFrame display(File pFile) throws IOException {
		// The configuration starts empty and GAutomata.read fills it with whatever layout data the
		// file carries; it is then handed to the new internal frame together with the automaton.
		GLayoutConfiguration layoutConfiguration = new GLayoutConfiguration();
		GAutomatonInternalFrame internalFrame = this.display(GAutomata.read(new FileInputStream(pFile),
				layoutConfiguration), layoutConfiguration);
		// Recording the file lets a later Save write back to it without asking for a path.
		internalFrame.setFile(pFile);
		return internalFrame;
	}

	/**
	 * Displays the specified automaton in the desktop of this frame.
	 * 
	 * @param pAutomaton the automaton to be displayed.
	 * @return the internal frame that contains the displayed automaton.
	 */
	public GAutomatonInternalFrame display(IAutomaton<?> pAutomaton) {
		return this.display(pAutomaton, null);
	}

	/**
	 * Displays the specified automaton in the desktop of this frame.
	 * 
	 * @param pAutomaton the automaton to be displayed.
	 * @param pLayoutConfiguration the layout configuration.
	 * @return the internal frame that contains the displayed automaton.
	 */
	public GAutomatonInternalFrame display(IAutomaton<?> pAutomaton, GLayoutConfiguration pLayoutConfiguration) {
		// A null title makes the main overload generate an "Untitled automaton #n" name.
		return this.display(null, pAutomaton, pLayoutConfiguration);
	}

	/**
	 * Displays the specified automaton in the desktop of this frame.
	 * 
	 * @param pTitle the title.
	 * @param pAutomaton the automaton to be displayed.
	 * @return the internal frame that contains the displayed automaton.
	 */
	public GAutomatonInternalFrame display(String pTitle, IAutomaton<?> pAutomaton) {
		return this.display(pTitle, pAutomaton, null);
	}

	/**
	 * Displays the specified automaton in the desktop of this frame.
	 * 
	 * @param pTitle the title.
	 * @param pAutomaton the automaton to be displayed.
	 * @param pLayoutConfiguration the layout configuration.
	 * @return the internal frame that contains the displayed automaton.
	 */
	public GAutomatonInternalFrame display(String pTitle, IAutomaton<?> pAutomaton,
			GLayoutConfiguration pLayoutConfiguration) {

		// Without a title the name numbers the frame one past the desktop's opened-frame count;
		// with a count of 2 the new frame becomes "Untitled automaton #3".
		final GAutomatonInternalFrame internalFrame = new GAutomatonInternalFrame(pTitle != null ? pTitle
				: new StringBuilder("Untitled automaton #").append(desktop.getOpenedFrameCount() + 1).toString(),
				pAutomaton, pLayoutConfiguration);

		internalFrame.setFrameIcon(GUtilities.getIcon("gold/automata.png"));
		// Activation, deactivation and closing each change which frame is selected, so each one
		// refreshes the menu bar, which re-enables items and reloads the layout, mode, grid and
		// label selections from the newly active frame.
		internalFrame.addInternalFrameListener(new InternalFrameAdapter() {

			@Override
			public void internalFrameActivated(InternalFrameEvent pEvent) {
				menuBar.refresh();
			}

			@Override
			public void internalFrameClosed(InternalFrameEvent pEvent) {
				menuBar.refresh();
			}

			@Override
			public void internalFrameDeactivated(InternalFrameEvent pEvent) {
				menuBar.refresh();
			}
		});
		// The desktop takes ownership of placing the frame; the frame is returned so callers such
		// as the file overload can attach a file afterwards.
		desktop.addInternalFrame(internalFrame);
		return internalFrame;
	}

	/**
	 * Gets the internal frames that are in the desktop of this frame.
	 * 
	 * @return the internal frames that are in the desktop of this frame.
	 */
	public IList<GAutomatonInternalFrame> getInternalFrames() {
		// Only desktop frames of type GAutomatonInternalFrame are kept and any other internal
		// frame is skipped; the list is presized to the count of all frames.
		final JInternalFrame[] internalFrames = desktop.getAllFrames();
		final IList<GAutomatonInternalFrame> list = new GArrayList<GAutomatonInternalFrame>(internalFrames.length);
		for (final JInternalFrame internalFrame : internalFrames) {
			if (internalFrame instanceof GAutomatonInternalFrame) {
				list.addLast((GAutomatonInternalFrame) internalFrame);
			}
		}
		// Orders the frames by the natural ordering of GAutomatonInternalFrame, applied through
		// the list's java.util.List view; this list is what the operations dialog receives.
		Collections.sort(list.toJavaView());
		return list;
	}

	/**
	 * Gets the desktop.
	 * 
	 * @return the desktop.
	 */
	public GDesktop getDesktop() {
		return desktop;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		// Refreshing before the window appears makes the menu enablement match the current
		// desktop, including frames displayed while the window was still hidden.
		if (pVisible) {
			menuBar.refresh();
		}
		super.setVisible(pVisible);
	}

	/**
	 * The menu bar.
	 */
	protected class GAutomataMenuBar extends JMenuBar implements ActionListener {

		/**
		 * The new dfa button.
		 */
		protected final JMenuItem buttonNewDFA = GUtilities.getMenuItem(this,
				"New Deterministic Finite Automaton (DFA)", 'D', GUtilities.getIcon("jlfgr/AddD16.gif"), "new:DFA");
		/**
		 * The new nfa button.
		 */
		protected final JMenuItem buttonNewNFA = GUtilities.getMenuItem(this,
				"New Nondeterministic Finite Automaton (NFA)", 'N', GUtilities.getIcon("jlfgr/AddN16.gif"), "new:NFA");
		/**
		 * The new dft button.
		 */
		protected final JMenuItem buttonNewDFT = GUtilities.getMenuItem(this,
				"New Deterministic Finite Transducer (DFT)", 'T', GUtilities.getIcon("jlfgr/AddT16.gif"), "new:DFT");
		/**
		 * The new pda button.
		 */
		protected final JMenuItem buttonNewPDA = GUtilities.getMenuItem(this, "New Pushdown Finite Automaton (PDA)",
				'P', GUtilities.getIcon("jlfgr/AddP16.gif"), "new:PDA");
		/**
		 * The new automaton button.
		 */
		protected final JMenuItem buttonNew = GUtilities.getMenu(this, "New", 'N',
				GUtilities.getIcon("jlfgr/New16.gif"), null,
				new JMenuItem[] { buttonNewDFA, buttonNewNFA, buttonNewDFT, buttonNewPDA });
		/**
		 * The open button.
		 */
		protected final JMenuItem buttonOpen = GUtilities.getMenuItem(this, "Open", 'O',
				GUtilities.getIcon("jlfgr/Open16.gif"), "open");
		/**
		 * The edit button.
		 */
		protected final JMenuItem buttonEdit = GUtilities.getMenuItem(this, "Edit", 'E',
				GUtilities.getIcon("jlfgr/Edit16.gif"), "edit");
		/**
		 * The save button.
		 */
		protected final JMenuItem buttonSave = GUtilities.getMenuItem(this, "Save", 'S',
				GUtilities.getIcon("jlfgr/Save16.gif"), "save");
		/**
		 * The save as button.
		 */
		protected final JMenuItem buttonSaveAs = GUtilities.getMenuItem(this, "Save as...", 'A',
				GUtilities.getIcon("jlfgr/SaveAs16.gif"), "saveAs");
		/**
		 * The export as button.
		 */
		protected final JMenuItem buttonExportAs = GUtilities.getMenuItem(this, "Export as...", 'X',
				GUtilities.getIcon("jlfgr/Export16.gif"), "exportAs");
		/**
		 * The exit button.
		 */
		protected final JMenuItem buttonExit = GUtilities.getMenuItem(this, "Exit", 'X',
				GUtilities.getIcon("jlfgr/Close16.gif"), "exit");
		/**
		 * The file menu button.
		 */
		protected final JMenu buttonFile = GUtilities.getMenu(this, "File", 'F', null, null, new JMenuItem[] {
				buttonNew, buttonOpen, null, buttonEdit, null, buttonSave, buttonSaveAs, buttonExportAs, null,
				buttonExit });
		/**
		 * The layout circle button.
		 */
		protected final JMenuItem buttonLayoutCircle = GUtilities.getRadioButtonMenuItem(this, "Circle layout", 'C',
				"layout:CIRCLE");
		/**
		 * The layout fr button.
		 */
		protected final JMenuItem buttonLayoutFR = GUtilities.getRadioButtonMenuItem(this,
				"Fruchterman-Reingold force-directed layout", 'F', "layout:FR");
		/**
		 * The layout fr2 button.
		 */
		protected final JMenuItem buttonLayoutFR2 = GUtilities.getRadioButtonMenuItem(this,
				"Fruchterman-Reingold force-directed optimized layout", 'R', "layout:FR2");
		/**
		 * The layout isom button.
		 */
		protected final JMenuItem buttonLayoutISOM = GUtilities.getRadioButtonMenuItem(this,
				"Self-organizing map layout", 'M', "layout:ISOM");
		/**
		 * The layout kk button.
		 */
		protected final JMenuItem buttonLayoutKK = GUtilities.getRadioButtonMenuItem(this, "Kamada-Kawai layout", 'K',
				"layout:KK");
		/**
		 * The layout spring button.
		 */
		protected final JMenuItem buttonLayoutSpring = GUtilities.getRadioButtonMenuItem(this, "Spring layout", 'S',
				"layout:SPRING");
		/**
		 * The layout spring2 button.
		 */
		protected final JMenuItem buttonLayoutSpring2 = GUtilities.getRadioButtonMenuItem(this, "Spring layout 2",
				'P', "layout:SPRING2");
		/**
		 * The layout menu button.
		 */
		protected final JMenuItem buttonLayout = GUtilities.getMenu(this, "Layout algorithms ", 'L',
				GUtilities.getIcon("gold/layout.png"), null, new JMenuItem[] { buttonLayoutCircle, buttonLayoutFR,
						buttonLayoutFR2, buttonLayoutISOM, buttonLayoutKK, buttonLayoutSpring, buttonLayoutSpring2 });
		/**
		 * The mode picking button.
		 */
		protected final JMenuItem buttonModePicking = GUtilities.getRadioButtonMenuItem(this, "Picking", 'P',
				"mode:PICKING");
		/**
		 * The mode transforming button.
		 */
		protected final JMenuItem buttonModeTransforming = GUtilities.getRadioButtonMenuItem(this, "Transforming", 'T',
				"mode:TRANSFORMING");
		/**
		 * The mode menu button.
		 */
		protected final JMenuItem buttonMode = GUtilities.getMenu(this, "Mode ", 'M',
				GUtilities.getIcon("famfamfam/mouse.png"), null, new JMenuItem[] { buttonModePicking,
						buttonModeTransforming });
		/**
		 * The stop layout button.
		 */
		protected final JMenuItem buttonStopLayout = GUtilities.getMenuItem(this, "Stop layout algorithm", 'S',
				GUtilities.getIcon("jlfgr/Stop16.gif"), "stopLayout");
		/**
		 * The run layout button.
		 */
		protected final JMenuItem buttonRunLayout = GUtilities.getMenuItem(this, "Run layout algorithm", 'R',
				GUtilities.getIcon("jlfgr/Play16.gif"), "runLayout");
		/**
		 * The show grid button.
		 */
		protected final JMenuItem buttonShowGrid = GUtilities.getCheckBoxMenuItem(this, "Show grid", 'D', "showGrid");
		/**
		 * The show vertex labels button.
		 */
		protected final JMenuItem buttonShowVertexLabels = GUtilities.getCheckBoxMenuItem(this, "Show state labels",
				'H', "showVertexLabels");
		/**
		 * The view menu button.
		 */
		protected final JMenu buttonView = GUtilities.getMenu(this, "View", 'V', null, null, new JMenuItem[] {
				buttonLayout, buttonMode, null, buttonStopLayout, buttonRunLayout, null, buttonShowGrid,
				buttonShowVertexLabels });
		/**
		 * The basic information button.
		 */
		protected final JMenuItem buttonBasicInformation = GUtilities.getMenuItem(this, "Basic information", 'B',
				GUtilities.getIcon("jlfgr/Information16.gif"), "basicInformation");
		/**
		 * The accepted/rejected strings button.
		 */
		protected final JMenuItem buttonAcceptedRejected = GUtilities.getMenuItem(this, "Accepted/rejected strings",
				'A', GUtilities.getIcon("jlfgr/History16.gif"), "acceptedRejected");
		/**
		 * The run automaton button.
		 */
		protected final JMenuItem buttonRunAutomaton = GUtilities.getMenuItem(this, "Run automaton", 'R',
				GUtilities.getIcon("famfamfam/accept.png"), "runAutomaton");
		/**
		 * The operations button.
		 */
		protected final JMenuItem buttonOperations = GUtilities.getMenuItem(this, "Operations", 'O',
				GUtilities.getIcon("famfamfam/cog.png"), "operations");
		/**
		 * The tools menu button.
		 */
		protected final JMenu buttonTools = GUtilities.getMenu(this, "Tools", 'T', null, null, new JMenuItem[] {
				buttonBasicInformation, buttonAcceptedRejected, null, buttonRunAutomaton, buttonOperations });
		/**
		 * The cascade windows button.
		 */
		protected final JMenuItem buttonCascadeWindows = GUtilities.getMenuItem(this, "Cascade windows", 'C',
				GUtilities.getIcon("gold/cascade.png"), "cascadeWindows");
		/**
		 * The tile windows button.
		 */
		protected final JMenuItem buttonTileWindows = GUtilities.getMenuItem(this, "Tile windows", 'T',
				GUtilities.getIcon("gold/tile.png"), "tileWindows");
		/**
		 * The maximize window button.
		 */
		protected final JMenuItem buttonMaximizeWindow = GUtilities.getMenuItem(this, "Maximize window", 'M',
				GUtilities.getIcon("jlfgr/Maximize16.gif"), "maximizeWindow");
		/**
		 * The minimize window button.
		 */
		protected final JMenuItem buttonMinimizeWindow = GUtilities.getMenuItem(this, "Minimize window", 'N',
				GUtilities.getIcon("jlfgr/Minimize16.gif"), "minimizeWindow");
		/**
		 * The restore window button.
		 */
		protected final JMenuItem buttonRestoreWindow = GUtilities.getMenuItem(this, "Restore window", 'R',
				GUtilities.getIcon("jlfgr/Restore16.gif"), "restoreWindow");
		/**
		 * The window menu button.
		 */
		protected final JMenu buttonWindow = GUtilities.getMenu(this, "Window", 'W', null, null, new JMenuItem[] {
				buttonCascadeWindows, buttonTileWindows, null, buttonMaximizeWindow, buttonMinimizeWindow,
				buttonRestoreWindow });
		/**
		 * The about button.
		 */
		protected final JMenuItem buttonAbout = GUtilities.getMenuItem(this, "About GOLD", 'A',
				GUtilities.getIcon("famfamfam/coins.png"), "about");
		/**
		 * The help menu button.
		 */
		protected final JMenu buttonHelp = GUtilities.getMenu(this, "Help", 'H', null, null,
				new JMenuItem[] { buttonAbout });
		/**
		 * The layout button group.
		 */
		protected final GButtonGroup groupLayout = new GButtonGroup(buttonLayoutCircle, buttonLayoutFR, buttonLayoutFR2,
				buttonLayoutISOM, buttonLayoutKK, buttonLayoutSpring, buttonLayoutSpring2);
		/**
		 * The mode button group.
		 */
		protected final GButtonGroup groupMode = new GButtonGroup(buttonModePicking, buttonModeTransforming);
		/**
		 * The last active internal frame.
		 */
		protected GAutomatonInternalFrame activeInternalFrame = null;

		/**
		 * Constructs an instance of this class.
		 */
		protected GAutomataMenuBar() {

			// Menu items and menus are built in field initializers, which run in declaration
			// order, so every submenu item exists before the menu that takes it; here only
			// tooltips, keyboard accelerators and the top-level menus are added.
			buttonLayout.setToolTipText("Configures the layout algorithm used to locate the states of the automaton");
			buttonMode.setToolTipText("Configures the mode used to manipulate the automaton");
			buttonModePicking.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
			buttonModeTransforming.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
			buttonShowGrid.setToolTipText("Show the grid");
			buttonShowVertexLabels.setToolTipText("Show the labels of the states");
			buttonOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
			buttonEdit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
			buttonSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
			buttonRunLayout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
			buttonRunAutomaton.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
			// Adds the five top-level menus to the bar from left to right in this order.
			for (final JMenu menu : new JMenu[] { buttonFile, buttonView, buttonTools, buttonWindow, buttonHelp }) {
				this.add(menu);
			}
			// This first refresh runs while the outer frame's desktop field is still unassigned,
			// because menuBar is declared and initialized before desktop; that is why refresh
			// tests the desktop for null.
			this.refresh();
		}

		/**
		 * Refreshes the state of the menu items according to the active internal frame.
		 */
		protected void refresh() {
			// The selection is read from the desktop on every call, so activeInternalFrame never
			// keeps a frame from an earlier event.
			final JInternalFrame internalFrame = GAutomataFrame.this.desktop != null ? GAutomataFrame.this.desktop
					.getSelectedFrame() : null;
			// A selected internal frame that isn't a GAutomatonInternalFrame counts as no
			// selection.
			activeInternalFrame = internalFrame != null && internalFrame instanceof GAutomatonInternalFrame ? (GAutomatonInternalFrame) internalFrame
					: null;
			// Every frame-dependent item, including the whole View and Tools menus, is usable only
			// while an automaton frame is selected.
			GUtilities.enable(activeInternalFrame != null, buttonEdit, buttonSave, buttonSaveAs, buttonExportAs,
					buttonView, buttonTools, buttonMaximizeWindow, buttonMinimizeWindow, buttonRestoreWindow);
			// The Window menu depends only on any frame existing, selected or not, so cascade and
			// tile remain available when no frame is selected.
			GUtilities.enable(GAutomataFrame.this.desktop != null
					&& GAutomataFrame.this.desktop.getAllFrames().length > 0, buttonWindow);
			if (activeInternalFrame != null) {
				final GAutomatonPainter<?> painter = activeInternalFrame.getPainter();
				// Builds the painter's layout command, e.g. "layout:KK", and selects the radio
				// item with that command, falling back to the Fruchterman-Reingold item; the mode
				// group works the same way with the picking item as fallback.
				groupLayout.setSelectedActionCommand(
						new StringBuilder("layout:").append(painter.getLayoutType().name()).toString(), buttonLayoutFR);
				groupMode.setSelectedActionCommand(
						new StringBuilder("mode:").append(painter.getMode().name()).toString(), buttonModePicking);
				buttonShowGrid.setSelected(painter.getShowGrid());
				buttonShowVertexLabels.setSelected(painter.getShowVertexLabels());
				// Pushdown automata disable basic information and accepted/rejected strings, while
				// running and operations stay enabled for them.
				buttonBasicInformation.setEnabled(!(activeInternalFrame.getAutomaton() instanceof IPushdownAutomaton));
				buttonAcceptedRejected.setEnabled(!(activeInternalFrame.getAutomaton() instanceof IPushdownAutomaton));
			} else {
				// With no selection only the layout group is cleared; mode, grid and label items
				// keep their last state but are disabled along with the View menu.
				groupLayout.clearSelection();
			}
		}

		@Override
		public void actionPerformed(ActionEvent pActionEvent) {
			// Every menu item registers this bar as its listener, so the action command string
			// alone selects the branch below.
			actionPerformed(pActionEvent.getActionCommand());
		}

		/**
		 * Manages the selected menu item action.
		 * 
		 * @param pActionCommand the selected menu item action.
		 */
		protected void actionPerformed(String pActionCommand) {
			try {
				// Takes the text after the first colon, so "layout:SPRING2" gives "SPRING2"; a
				// command without a colon has indexOf -1, which makes argument the whole command,
				// and only the prefixed branches read it.
				final String argument = pActionCommand.substring(pActionCommand.indexOf(':') + 1);
				if (pActionCommand.startsWith("new:")) {
					// The text after "new:" names the template to show, one of DFA, NFA, DFT or
					// PDA for the items of the New menu.
					new GEditAutomatonDialog(null, pActionCommand.substring("new:".length())).display();
				} else if (pActionCommand.equals("open")) {
					new GOpenAutomatonDialog().display();
				} else if (pActionCommand.equals("edit")) {
					new GEditAutomatonDialog(activeInternalFrame, null).display();
				} else if (pActionCommand.equals("save")) {
					// A frame never opened from or saved to a file has no file, so Save behaves
					// like Save as; otherwise it overwrites the recorded file without a dialog.
					final File file = activeInternalFrame.getFile();
					if (file == null) {
						actionPerformed("saveAs");
					} else {
						activeInternalFrame.save(file);
					}
				} else if (pActionCommand.equals("saveAs")) {
					new GSaveAutomatonDialog().display(activeInternalFrame);
				} else if (pActionCommand.equals("exportAs")) {
					new GExportAsAutomatonDialog(activeInternalFrame).display();
				} else if (pActionCommand.equals("exit")) {
					GAutomataFrame.this.dispose();
				} else if (pActionCommand.startsWith("layout:")) {
					// The argument has to be a GLayoutType constant name; valueOf throws
					// IllegalArgumentException otherwise, which the outer catch reports.
					activeInternalFrame.getPainter().setLayoutType(GLayoutType.valueOf(argument));
				} else if (pActionCommand.startsWith("mode:")) {
					activeInternalFrame.getPainter().setMode(ModalGraphMouse.Mode.valueOf(argument));
				} else if (pActionCommand.equals("stopLayout")) {
					// Stopping only locks delegate layouts derived from AbstractLayout; any other
					// kind is left as it is.
					Layout<?, ?> layout = activeInternalFrame.getPainter().getDelegateLayout();
					if (layout instanceof AbstractLayout<?, ?>) {
						((AbstractLayout<?, ?>) layout).lock(true);
					}
				} else if (pActionCommand.equals("runLayout")) {
					// Running dispatches the selected layout command again, so "layout:FR" sets
					// the FR layout anew; when no layout item is selected the Kamada-Kawai command
					// is used.
					actionPerformed(groupLayout.getSelectedActionCommand(buttonLayoutKK));
				} else if (pActionCommand.equals("showGrid")) {
					// The check box has already toggled when this runs, so its current selection
					// is the new value handed to the painter.
					activeInternalFrame.getPainter().setShowGrid(buttonShowGrid.isSelected());
				} else if (pActionCommand.equals("showVertexLabels")) {
					activeInternalFrame.getPainter().setShowVertexLabels(buttonShowVertexLabels.isSelected());
				} else if (pActionCommand.equals("basicInformation")) {
					activeInternalFrame.displayBasicInformationDialog();
				} else if (pActionCommand.equals("acceptedRejected")) {
					activeInternalFrame.displayAcceptedRejectedDialog();
				} else if (pActionCommand.equals("runAutomaton")) {
					activeInternalFrame.displayRunDialog();
				} else if (pActionCommand.equals("operations")) {
					// The operations dialog of the active frame receives every automaton frame on
					// the desktop, sorted by getInternalFrames.
					final Object result = activeInternalFrame.displayOperationsDialog(getInternalFrames());
					try {
						// An automaton result opens in a new untitled frame whose generated title
						// is reported; any other non-null result is shown through String.valueOf,
						// and a null result shows nothing.
						if (result instanceof IAutomaton) {
							GAutomatonInternalFrame internalFrame = GAutomataFrame.this
									.display((IAutomaton) result);
							GOptionDialog
									.showInfo(
											this,
											new StringBuilder(
													"The automaton was generated successfully with the name '")
													.append(internalFrame.getTitle()).append("'.").toString());
						} else if (result != null) {
							GOptionDialog.showInfo(this,
									new StringBuilder("The return value of the method invocation was: ").append(
											String.valueOf(result)).append(".").toString());
						}
					} catch (Throwable th) {
						// A failure while showing the result is reported by this inner catch,
						// while failures of the operations dialog itself reach the outer one.
						GOptionDialog.showError(this, th);
					}
				} else if (pActionCommand.equals("cascadeWindows")) {
					GAutomataFrame.this.desktop.cascade();
				} else if (pActionCommand.equals("tileWindows")) {
					GAutomataFrame.this.desktop.tiles();
				} else if (pActionCommand.equals("maximizeWindow")) {
					// Maximize, minimize and restore act on the frame that refresh last recorded
					// as active.
					GAutomataFrame.this.desktop.maximizeInternalFrame(activeInternalFrame);
				} else if (pActionCommand.equals("minimizeWindow")) {
					GAutomataFrame.this.desktop.minimizeInternalFrame(activeInternalFrame);
				} else if (pActionCommand.equals("restoreWindow")) {
					GAutomataFrame.this.desktop.restoreInternalFrame(activeInternalFrame);
				} else if (pActionCommand.equals("about")) {
					GUtilities.show(new GAboutDialog(this), buttonHelp);
				} else {
					// A command with no branch above, e.g. a new menu item whose command wasn't
					// added here, is reported as an error rather than ignored.
					GOptionDialog.showError(this, new IllegalArgumentException(new StringBuilder(
							"Command not found: ").append(pActionCommand).toString()));
				}
			} catch (Throwable th) {
				// Every exception or error a command throws ends in an error dialog instead of
				// propagating into Swing's event dispatch.
				GOptionDialog.showError(this, th);
			}
		}

		/**
		 * The open automaton dialog.
		 */
		protected class GOpenAutomatonDialog extends GFileChooser {

			/**
			 * The extension.
			 */
			protected static final String EXTENSION = "txt";

			/**
			 * Constructs an instance of this class.
			 */
			public GOpenAutomatonDialog() {
				// Opens in open mode with a .txt filter; the accept button is relabelled after the
				// base class has created it.
				super(JFileChooser.OPEN_DIALOG);
				addChoosableFileFilter(new FileNameExtensionFilter(
						new StringBuilder("Text File (*.").append(EXTENSION).append(")").toString(), EXTENSION));
				acceptButton.setText("Open");
				acceptButton.setToolTipText("Open the automaton from the specified file.");
			}

			/**
			 * Displays this dialog.
			 */
			public void display() {
				// Nothing happens unless the user approves; a missing selection, a path that
				// doesn't exist and a directory all raise the same message, which the catch shows.
				if (showFileDialog(GAutomataFrame.this, "Open automaton") == JFileChooser.APPROVE_OPTION) {
					try {
						final File file = getSelectedFile();
						if (file == null) {
							throw new IllegalStateException("You must select a file.");
						}
						if (!file.exists() || !file.isFile()) {
							throw new IllegalStateException("You must select a file.");
						}
						// The file is read and displayed inside GWaitDialog.wait; the success
						// message is reached only when wait returns without throwing, and anything
						// it throws is shown as an error.
						GWaitDialog.wait(GAutomataFrame.this, new Callable<Void>() {
							@Override
							public Void call() throws Exception {
								GAutomataFrame.this.display(file);
								return null;
							}
						});
						GOptionDialog.showInfo(GAutomataMenuBar.this, "The automaton was opened successfully.");
					} catch (Throwable th) {
						GOptionDialog.showError(GAutomataMenuBar.this, th);
					}
				}
			}
		}

		/**
		 * The save automaton dialog.
		 */
		public final class GSaveAutomatonDialog extends GFileChooser {

			/**
			 * The extension.
			 */
			protected static final String EXTENSION = "txt";

			/**
			 * Constructs an instance of this class.
			 */
			public GSaveAutomatonDialog() {
				// Same setup as the open dialog but in save mode with a .txt filter.
				super(JFileChooser.SAVE_DIALOG);
				addChoosableFileFilter(new FileNameExtensionFilter(
						new StringBuilder("Text File (*.").append(EXTENSION).append(")").toString(), EXTENSION));
				acceptButton.setText("Save as");
				acceptButton.setToolTipText("Save the automaton in the specified file.");
			}

			/**
			 * Displays this dialog.
			 */
			public void display(GAutomatonInternalFrame pInternalFrame) {
				if (showFileDialog(GAutomataFrame.this, "Save automaton") == JFileChooser.APPROVE_OPTION) {
					try {
						// verifyFileForSaving returns the file to write or null for ".txt"; a null
						// result saves nothing and shows no error.
						final File file = this.verifyFileForSaving(GAutomataFrame.this, ".txt");
						if (file != null) {
							pInternalFrame.save(file);
						}
					} catch (Throwable th) {
						GOptionDialog.showError(GAutomataMenuBar.this, th);
					}
				}
			}
		}

		/**
		 * The export as automaton dialog.
		 */
		public final class GExportAsAutomatonDialog extends GFileChooser {

			/**
			 * The internal frame.
			 */
			protected final GAutomatonInternalFrame internalFrame;

			/**
			 * Constructs an instance of this class.
			 */
			public GExportAsAutomatonDialog(GAutomatonInternalFrame pInternalFrame) {
				// Keeps the frame to export and offers a PNG filter and a JFlap filter, in that
				// order.
				super(JFileChooser.SAVE_DIALOG);
				internalFrame = pInternalFrame;
				addChoosableFileFilter(new FileNameExtensionFilter("PNG Image (*.png)", "png"));
				addChoosableFileFilter(new FileNameExtensionFilter("JFlap File (*.jff)", "jff"));
				acceptButton.setText("Export");
				acceptButton.setToolTipText("Export the automaton in the specified file.");
			}

			/**
			 * Displays this dialog.
			 */
			public void display() {
				// Each display starts from the first choosable filter instead of whatever was
				// chosen last time.
				setFileFilter(getChoosableFileFilters()[0]);
				if (showFileDialog(GAutomataFrame.this, "Export as...") == JFileChooser.APPROVE_OPTION) {
					final FileFilter fileFilter = getFileFilter();
					try {
						// The export format is the first extension of the chosen filter, "png" or
						// "jff" for the two filters added here, and verifyFileForSaving receives
						// it with a leading dot, e.g. ".png".
						final String extension = ((FileNameExtensionFilter) fileFilter).getExtensions()[0];
						final File file = this.verifyFileForSaving(GAutomataFrame.this, new StringBuilder(".").append(
								extension).toString());
						// Only the two known extensions write anything, and the success message
						// follows only an actual write.
						if (file != null && Arrays.asList("png", "jff").contains(extension)) {
							if (extension.equals("png")) {
								// The painter's image loses a 5-pixel margin on every side before
								// being written as PNG.
								internalFrame.getPainter().getImage().crop(new Insets(5, 5, 5, 5)).save(file, "png");
							} else if (extension.equals("jff")) {
								// The JFLAP file is written from the painter rather than from the
								// bare automaton.
								GAutomata
										.write(new FileOutputStream(file), GAutomata.Format.JFLAP, internalFrame
												.getPainter());
							}
							GOptionDialog.showInfo(this, "The automaton was exported successfully.");
						}
					} catch (Throwable th) {
						GOptionDialog.showError(GAutomataMenuBar.this, th);
					}
				}
			}
		}

		/**
		 * The edit automaton dialog.
		 */
		public final class GEditAutomatonDialog extends JDialog {

			/**
			 * The internal frame.
			 */
			protected final GAutomatonInternalFrame internalFrame;

			/**
			 * The editor that holds the textual representation of the automaton.
			 */
			protected final JEditorPane editor = new JEditorPane("text/plain", "");

			/**
			 * The type.
			 */
			protected final String type;

			/**
			 * Constructs an instance of this class.
			 */
			public GEditAutomatonDialog(GAutomatonInternalFrame pInternalFrame, String pType) {

				// Titled "Edit automaton" when a frame is given and "New automaton" otherwise;
				// toolkit modality blocks input to the application's other windows while it is
				// open.
				super(GAutomataFrame.this, new StringBuilder(pInternalFrame != null ? "Edit" : "New").append(
						" automaton").toString(), ModalityType.TOOLKIT_MODAL);

				internalFrame = pInternalFrame;
				type = pType;

				final JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent pActionEvent) {
						GEditAutomatonDialog.this.dispose();
					}
				});

				final JButton acceptButton = new JButton("Accept");
				acceptButton.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent pActionEvent) {
						try {
							// When editing, a fresh configuration collects layout data found in
							// the text and goes to setAutomaton with the new automaton; a new
							// automaton gets no configuration and opens in a new untitled frame.
							final GLayoutConfiguration layoutConfiguration = internalFrame != null ? new GLayoutConfiguration()
									: null;
							final IAutomaton<?> automaton = GAutomata.read(new StringReader(
									editor.getText()), layoutConfiguration);
							if (internalFrame == null) {
								GAutomataFrame.this.display(automaton);
							} else {
								internalFrame.setAutomaton(automaton, layoutConfiguration);
							}
							// The dialog closes only after a successful read; on a parse error it
							// stays open with the text intact so it can be corrected.
							GEditAutomatonDialog.this.dispose();
						} catch (Throwable th) {
							GOptionDialog.showError(GEditAutomatonDialog.this, th);
						}
					}
				});

				editor.setEditable(true);
				editor.setBackground(Color.WHITE);
				// A monospaced 16-point font keeps the columns of the textual automaton aligned.
				editor.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 16));
				final JScrollPane scrollPane = GUtilities.getScrollPane(editor, 22, 30, 800, 400);

				// The editor sits above a vertical strut, and horizontal glue pushes Accept and
				// Cancel to the right.
				GUtilities.configure(this, GUtilities.getBorderPane(5, 5, 0, 8, new Component[] { null, null,
						GUtilities.getBoxPaneY(0, scrollPane, Box.createVerticalStrut(5)), null,
						GUtilities.getBoxPaneX(0, Box.createHorizontalGlue(), acceptButton,
								Box.createHorizontalStrut(5), cancelButton) }));

				setResizable(true);
			}

			/**
			 * Displays this dialog.
			 */
			public void display() {
				// Picks the automaton to show: the frame's current automaton when editing,
				// otherwise a template for the requested type.
				try {
					IAutomaton<?> automaton = null;
					if (internalFrame != null) {
						automaton = internalFrame.getAutomaton();
					} else if (type.equals("DFA")) {
						// The DFA template comes from GAutomata.parse and its comma-separated
						// transition description; the same description is reused below for any
						// unrecognized type.
						automaton = GAutomata.parse("cat", "A", "D",
								"A-c-B,A-a-A,A-t-A,B-c-B,B-a-C,B-t-A,C-c-B,C-a-A,C-t-D,D-c-D,D-a-D,D-t-D");
					} else if (type.equals("NFA")) {
						automaton = GAutomata.parse("0", "A", "B,E", "A-\u03bb-B,B-0-C,C-0-D,D-0-B,A-\u03bb-E,E-0-F,F-0-E");
					} else if (type.equals("DFT")) {
						// For a numeric state s and digit d the next state is (10s + d) mod 3 and
						// the output is (10s + d) / 3, which is long division by 3; from state 2
						// reading '7' gives 27, so state 0 and output "9".
						final ISet<Object> states = GCollections.asSet(new Object[] { 0, 1, 2, 3, "F" });
						final String inputAlphabet = "0123456789$";
						final String outputAlphabet = "0123456789R";
						final Object initialState = 0;
						final ISet<Object> acceptStates = GCollections.asSet(new Object[] { "F" });
						final GDeterministicTransducer<Object> transducer = new GDeterministicTransducer<>(states,
								inputAlphabet, outputAlphabet, initialState, acceptStates);
						for (Object state : states) {
							// Every state gets an empty state output, so only transitions produce
							// text.
							transducer.setStateOutput(state, "");
							for (char character : inputAlphabet.toCharArray()) {
								// The char is promoted to int, so state * 10 + character - '0'
								// equals 10s plus the digit's value; reading '$', or any symbol in
								// F, leads to F.
								transducer
										.setDelta(state, character,
												!state.equals("F") && character != '$' ? ((Integer) state * 10
														+ character - '0') % 3 : "F");
								// Reading '$' outputs "R" followed by the current state, i.e. the
								// remainder, e.g. "R2"; every transition out of F outputs nothing.
								transducer
										.setTransitionOutput(
												state,
												character,
												state.equals("F") ? "" : character == '$' ? new StringBuilder("R")
														.append(state).toString() : new StringBuilder().append(
														((Integer) state * 10 + character - '0') / 3).toString());
							}
						}
						automaton = transducer;
					} else if (type.equals("PDA")) {
						// PDA template with states A and B over a and b and stack symbol a: A to A
						// on "a" pushing a, A to B on the empty string leaving the stack, B to B
						// on "b" popping a.
						final ISet<Object> states = GCollections.asSet(new Object[] { 'A', 'B' });
						final String inputAlphabet = "ab";
						final String stackAlphabet = "a";
						final Object initialState = 'A';
						final ISet<Object> acceptStates = GCollections.asSet(new Object[] { 'B' });
						final GPushdownAutomaton<Object> pushdown = new GPushdownAutomaton<>(states, inputAlphabet,
								stackAlphabet, initialState, acceptStates);
						pushdown.delta('A', 'A', "a").push("a");
						pushdown.delta('A', 'B', "").ignore();
						pushdown.delta('B', 'B', "b").pop("a");
						automaton = pushdown;
					} else {
						automaton = GAutomata.parse("cat", "A", "D",
								"A-c-B,A-a-A,A-t-A,B-c-B,B-a-C,B-t-A,C-c-B,C-a-A,C-t-D,D-c-D,D-a-D,D-t-D");
					}
					// The editor identifies states by their text, so two states that print alike,
					// such as the Integer 1 and the String "1", are rejected before the dialog
					// opens.
					final Set<String> texts = new HashSet<>(automaton.getStates().size());
					for (Object state : automaton.getStates()) {
						if (!texts.add(state.toString())) {
							throw new IllegalArgumentException(
									"The automaton has states with the same textual representation.");
						}
					}
					try {
						// When editing, the text is written through the painter so it includes
						// layout data; a new template shows its toString form.
						if (internalFrame != null) {
							final StringWriter writer = new StringWriter(256);
							GAutomata.write(writer, internalFrame.getPainter());
							editor.setText(writer.toString());
						} else {
							editor.setText(automaton.toString());
						}
					} catch (IOException ex) {
						// An IOException while writing falls back to the automaton's plain
						// toString text.
						editor.setText(automaton.toString());
					}
					// Moves the caret to the start so the view opens at the top of the text.
					editor.setCaretPosition(0);
					// A new UndoManager is attached after setText, so the undo history starts from
					// the loaded text and can never undo the loading itself.
					final UndoManager undoManager = new UndoManager();
					editor.getDocument().addUndoableEditListener(undoManager);
					final Action undoAction = new AbstractAction() {
						@Override
						public void actionPerformed(ActionEvent pActionEvent) {
							// Undoing or redoing with nothing left throws, and the exception is
							// swallowed so the key press simply does nothing.
							try {
								undoManager.undo();
							} catch (Throwable th) {
							}
						}
					};
					final Action redoAction = new AbstractAction() {
						@Override
						public void actionPerformed(ActionEvent pActionEvent) {
							try {
								undoManager.redo();
							} catch (Throwable th) {
							}
						}
					};
					// Ctrl+Z and Ctrl+Y are bound only while the editor has focus.
					editor.registerKeyboardAction(undoAction,
							KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
					editor.registerKeyboardAction(redoAction,
							KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
					// After the first editor has been shown, later ones are packed and then given
					// the remembered bounds instead of being placed by GUtilities.show.
					if (lastEditAutomatonDialogBounds != null) {
						pack();
						this.setBounds(lastEditAutomatonDialogBounds);
						// Because the dialog is modal, setVisible(true) returns only after it
						// closes, so the bounds stored below are the ones the dialog was left
						// with.
						this.setVisible(true);
						this.requestFocus();
					} else {
						GUtilities.show(this, this.getOwner());
					}
					// The bounds are kept in the static field, so they carry over to every later
					// editor dialog of any frame.
					lastEditAutomatonDialogBounds = this.getBounds();
				} catch (Throwable th) {
					// Errors such as duplicate state texts are shown against the main frame, and
					// the dialog isn't opened.
					GOptionDialog.showError(GAutomataFrame.this, th);
				}
			}
		}
	}
}
