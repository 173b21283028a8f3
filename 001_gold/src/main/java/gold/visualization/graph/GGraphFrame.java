/*
 * Builds a Swing window that shows a JUNG graph, and a menu bar that drives the painter that draws
 * it. GOLD graphs and trees are first turned into JUNG graphs and then passed to the same
 * constructor. setGraph puts a new GGraphPainter canvas in the centre of the content pane and then
 * calls refresh so the menu shows that painter's settings. Menu items carry string action
 * commands, and one dispatcher routes each command to the painter or to a dialog. The open and
 * save dialogs move whole graphs with Java serialization, using the ggf extension.
 */
package gold.visualization.graph;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;

import gold.structures.graph.IGraph;
import gold.structures.tree.ITree;
import gold.swing.util.GAboutDialog;
import gold.swing.util.GButtonGroup;
import gold.swing.util.GFileChooser;
import gold.swing.util.GOptionDialog;
import gold.swing.util.GUtilities;
import gold.swing.util.GWaitDialog;
import gold.visualization.util.GLayoutType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Frame that contains a (jung) graph viewer.
 * 
 */
public class GGraphFrame extends JFrame {

	/**
	 * Show the graph in a graph viewer.
	 * 
	 * @param pGraph The graph to show.
	 * @return The frame showing the graph.
	 */
	public static GGraphFrame show(final Graph<?,?> pGraph) {
		// The frame is built with its first graph already set, then made visible; the setVisible
		// override refreshes the menu before the window appears.
		GGraphFrame frame = new GGraphFrame(pGraph);
		frame.setVisible(true);
		return frame;
	}

	/**
	 * Show the graph in a graph viewer.
	 * 
	 * @param pGraph The GOLD graph to show.
	 * @return The frame showing the graph.
	 */
	public static GGraphFrame show(final IGraph<?,?> pGraph) {
		// GOLD graphs are shown through their JUNG view rather than being converted element by
		// element here.
		return GGraphFrame.show(pGraph.toJungView());
	}

	/**
	 * Trees are shown through a JUNG copy made by toJungCopy, not through the view used for
	 * graphs.
	 */
	public static GGraphFrame show(final ITree<?> pTree) {
		return GGraphFrame.show(pTree.toJungCopy());
	}

	/**
	 * This initializer runs before the constructor body, so refresh inside the menu bar's
	 * constructor still sees a null painter and its guard skips every update.
	 */
	protected final GGraphMenuBar menuBar = new GGraphMenuBar();
	/**
	 * Stays null only until the constructor's setGraph call, so getGraph and the menu actions can
	 * rely on a painter once construction returns.
	 */
	protected GGraphPainter<?,?> painter = null;

	/**
	 * Show a graph.
	 */
	public <V, E> GGraphFrame(final Graph<V, E> pGraph) {
		// The title is fixed; showing another graph later does not change it.
		super("GOLD Graph Viewer");

		// Set the contents of the frame.
		this.setIconImage(GUtilities.getIcon("famfamfam/coins.png").getImage());
		// The menu bar is installed and the frame is packed before setGraph runs, so the content
		// pane already has a real size that setGraph hands to the new painter.
		this.setJMenuBar(menuBar);
		this.setPreferredSize(new Dimension(600,400));
		// Closing a viewer disposes only that window, so other windows keep running.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.pack();
		GUtilities.center(this);

		// Set the graph.
		this.setGraph(pGraph);
	}

	/**
	 * Show a GOLD graph.
	 */
	public GGraphFrame(final IGraph<?,?> pGraph) {
		this(pGraph.toJungView());
	}

	/**
	 * Show a GOLD tree.
	 */
	public GGraphFrame(final ITree<?> pTree) {
		this(pTree.toJungCopy());
	}

	/**
	 * Returns the painter.
	 */
	public GGraphPainter<?,?> getPainter() {
		return painter;
	}

	/**
	 * Returns the graph being displayed.
	 */
	public Graph<?,?> getGraph() {
		return painter.getGraph();
	}

	/**
	 * Changes the graph being displayed.
	 */
	@SuppressWarnings("unchecked")
	public <V, E> void setGraph(Graph<V,E> pGraph) {
		// Only one canvas may sit in the centre region, so the previous painter's canvas is taken
		// out before it is replaced.
		if (painter != null)
			getContentPane().remove(painter.getCanvas());
		// Each call builds a new painter sized to the current content pane, so layout, mode, grid
		// and label settings start again from that painter's defaults.
		painter = new GGraphPainter<V,E>(pGraph, getContentPane().getSize());
		getContentPane().add(painter.getCanvas(), BorderLayout.CENTER);
		// The new canvas has to be laid out and repainted before it appears in a frame that is
		// already showing.
		painter.getCanvas().revalidate();
		repaint();
		// The menu is refreshed after the swap so its radio and check items show the new painter's
		// settings.
		menuBar.refresh();
	}

	/**
	 * Update the menu bar to represent the actual state of the Graph Painter before showing the frame.
	 */
	@Override public void setVisible(boolean pVisible) {
		// The menu is refreshed only when the frame is being shown; hiding it skips the refresh.
		if (pVisible)
			menuBar.refresh();
		super.setVisible(pVisible);
	}

	/**
	 * The menu bar listens to all of its own items, so every click arrives as an action command
	 * string and is handled by the dispatcher below.
	 */
	protected class GGraphMenuBar extends JMenuBar implements ActionListener {

		/**
		 * Used both for the file filter label and as the suffix that verifyFileForSaving is given
		 * when saving.
		 */
		protected static final String EXTENSION = "ggf";

		/**
		 * Classes a saved graph is made of: JUNG graphs, GOLD structures and the java.lang and java.util values.
		 */
		protected static final String GRAPH_CLASSES = "java.lang.*;java.util.*;edu.uci.ics.jung.graph.**;gold.**;!*";

		/**
		 * The last argument of each item factory is the action command that actionPerformed
		 * matches on.
		 */
		protected final JMenuItem buttonOpen = GUtilities.getMenuItem(this, "Open",'O', GUtilities.getIcon("jlfgr/Open16.gif"), "open");
		protected final JMenuItem buttonSaveAs = GUtilities.getMenuItem(this, "Save as...",'A', GUtilities.getIcon("jlfgr/SaveAs16.gif"), "saveAs");
		protected final JMenuItem buttonExportAsImage = GUtilities.getMenuItem(this, "Export as image",'I', GUtilities.getIcon("jlfgr/Export16.gif"), "exportAsImage");
		protected final JMenuItem buttonExit = GUtilities.getMenuItem(this, "Exit",'X', GUtilities.getIcon("jlfgr/Close16.gif"), "exit");
		protected final JMenu buttonFile = GUtilities.getMenu(this, "File", 'F', null, null, buttonOpen, null, buttonSaveAs, buttonExportAsImage, null, buttonExit);

		/**
		 * The text after "layout:" must be the exact name of a GLayoutType constant, because the
		 * dispatcher passes it to GLayoutType.valueOf and refresh builds the same string from the
		 * enum name.
		 */
		protected final JMenuItem buttonLayoutCircle = GUtilities.getRadioButtonMenuItem(this, "Circle layout", 'C', "layout:CIRCLE");
		protected final JMenuItem buttonLayoutFR = GUtilities.getRadioButtonMenuItem(this, "Fruchterman-Reingold force-directed layout", 'F', "layout:FR");
		protected final JMenuItem buttonLayoutFR2 = GUtilities.getRadioButtonMenuItem(this, "Fruchterman-Reingold force-directed optimized layout", 'R', "layout:FR2");
		protected final JMenuItem buttonLayoutISOM = GUtilities.getRadioButtonMenuItem(this, "Self-organizing map layout", 'M', "layout:ISOM");
		protected final JMenuItem buttonLayoutKK = GUtilities.getRadioButtonMenuItem(this, "Kamada-Kawai layout", 'K', "layout:KK");
		protected final JMenuItem buttonLayoutSpring = GUtilities.getRadioButtonMenuItem(this, "Spring layout", 'S', "layout:SPRING");
		protected final JMenuItem buttonLayoutSpring2 = GUtilities.getRadioButtonMenuItem(this, "Spring layout 2", 'P', "layout:SPRING2");
		protected final JMenuItem buttonLayoutBalloon = GUtilities.getRadioButtonMenuItem(this, "Balloon forest layout", 'B', "layout:BALLOON");
		protected final JMenuItem buttonLayoutRadial = GUtilities.getRadioButtonMenuItem(this, "Radial forest layout", 'D', "layout:RADIAL");
		protected final JMenuItem buttonLayoutTree = GUtilities.getRadioButtonMenuItem(this, "Tree forest layout", 'T', "layout:TREE");
		protected final JMenuItem buttonLayout = GUtilities.getMenu(this, "Layout algorithms ",
				'L', GUtilities.getIcon("gold/layout.png"), null, buttonLayoutCircle, buttonLayoutFR, buttonLayoutFR2, buttonLayoutISOM, buttonLayoutKK, buttonLayoutSpring, buttonLayoutSpring2, null, buttonLayoutBalloon, buttonLayoutRadial, buttonLayoutTree);

		/**
		 * PICKING and TRANSFORMING are the names of JUNG's ModalGraphMouse.Mode constants, which
		 * the dispatcher looks up with valueOf.
		 */
		protected final JMenuItem buttonModePicking = GUtilities.getRadioButtonMenuItem(this, "Picking",'P', "mode:PICKING");
		protected final JMenuItem buttonModeTransforming = GUtilities.getRadioButtonMenuItem(this, "Transforming",'T', "mode:TRANSFORMING");
		protected final JMenuItem buttonMode = GUtilities.getMenu(this, "Mode ",'M', GUtilities.getIcon("famfamfam/mouse.png"), null, buttonModePicking, buttonModeTransforming);

		protected final JMenuItem buttonStopLayout = GUtilities.getMenuItem(this, "Stop layout algorithm", 'S', GUtilities.getIcon("jlfgr/Stop16.gif"), "stopLayout");
		protected final JMenuItem buttonRunLayout = GUtilities.getMenuItem(this, "Run layout algorithm", 'R', GUtilities.getIcon("jlfgr/Play16.gif"), "runLayout");

		protected final JMenuItem buttonShowGrid = GUtilities.getCheckBoxMenuItem(this, "Show grid",'D', "showGrid");
		protected final JMenuItem buttonShowVertexLabels = GUtilities.getCheckBoxMenuItem(this, "Show vertex labels",'H', "showVertexLabels");

		protected final JMenu buttonView = GUtilities.getMenu(this, "View",'V', null, null, buttonLayout, buttonMode, null, buttonStopLayout, buttonRunLayout, null, buttonShowGrid, buttonShowVertexLabels);

		protected final JMenuItem buttonAbout = GUtilities.getMenuItem(this, "About GOLD",'A', GUtilities.getIcon("famfamfam/coins.png"), "about");
		protected final JMenu buttonHelp = GUtilities.getMenu(this, "Help",'H',null, null, buttonAbout);

		protected final GButtonGroup groupLayout;
		protected final GButtonGroup groupMode;

		protected GGraphMenuBar() {

			// Both groups are later read and set through their action commands, so refresh and
			// runLayout do not need to know which item object is selected.
			groupLayout = new GButtonGroup(
					buttonLayoutCircle,
					buttonLayoutFR,
					buttonLayoutFR2,
					buttonLayoutISOM,
					buttonLayoutKK,
					buttonLayoutSpring,
					buttonLayoutSpring2,
					buttonLayoutBalloon,
					buttonLayoutRadial,
					buttonLayoutTree
					);

			groupMode = new GButtonGroup(
					buttonModePicking,
					buttonModeTransforming
					);

			buttonLayout.setToolTipText("Configures the layout algorithm used to locate the vertices of the graph");
			buttonMode.setToolTipText("Configures the mode used to manipulate the graph");
			// Ctrl+P and Ctrl+T switch the mouse mode without opening the View menu.
			buttonModePicking.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
			buttonModeTransforming.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
			buttonShowGrid.setToolTipText("Show the grid");
			buttonShowVertexLabels.setToolTipText("Show/hide the labels of the vertices");
			buttonOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
			// F5 has no modifier mask, so the key on its own runs the layout again.
			buttonRunLayout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));

			for (JMenu button : new JMenu[] { buttonFile, buttonView, buttonHelp })
				this.add(button);
			// During frame construction this does nothing, because the painter has not been
			// created yet.
			this.refresh();
		}

		/**
		 * Update this menu bar to represent the actual state of the Graph Painter.
		 */
		protected void refresh() {
			// The guard covers the call made from the constructor, when no painter exists yet.
			if (painter != null) {
				// Rebuilds the action command from the enum name; for example layout type KK gives
				// "layout:KK", which selects the Kamada-Kawai item.
				groupLayout.setSelectedActionCommand("layout:" + painter.getLayoutType().name(), buttonLayoutFR);
				groupMode.setSelectedActionCommand("mode:" + painter.getMode().name(), buttonModePicking);
				buttonShowGrid.setSelected(painter.getShowGrid());
				buttonShowVertexLabels.setSelected(painter.getShowVertexLabels());
				// The balloon, radial and tree layouts are enabled only when the painter reports a
				// forest; for other graphs they are disabled.
				GUtilities.enable(painter.isDisplayingForest(), this.buttonLayoutBalloon,this.buttonLayoutRadial, this.buttonLayoutTree);
			}
		}

		/**
		 * Run the action(s) associated to the button pressed.
		 */
		@Override public void actionPerformed(final ActionEvent pActionEvent) {
			// Clicks pass only their command string on, so runLayout can reuse the same dispatcher
			// with a stored command.
			this.actionPerformed(pActionEvent.getActionCommand());
		}

		/**
		 * Run the action(s) associated to the button pressed.
		 */
		protected void actionPerformed(final String pActionCommand) {
			// Takes the text after the first colon; for example "mode:PICKING" gives "PICKING".
			// For a command with no colon indexOf returns -1, so the argument is the whole
			// command, and those branches ignore it.
			String argument = pActionCommand.substring(pActionCommand.indexOf(':') + 1);

			if (pActionCommand.equals("open"))
				new GOpenGraphDialog().display();
			else if (pActionCommand.equals("saveAs"))
				new GSaveGraphDialog().display();
			else if (pActionCommand.equals("exportAsImage"))
				new GExportAsImageGraphDialog().display();
			else if (pActionCommand.equals("exit"))
				GGraphFrame.this.dispose();
			else if (pActionCommand.startsWith("layout:"))
				painter.setLayoutType(GLayoutType.valueOf(argument));
			else if (pActionCommand.startsWith("mode:"))
				painter.setMode(ModalGraphMouse.Mode.valueOf(argument));
			else if (pActionCommand.equals("stopLayout")) {
				// The running layout is stopped by locking it, which works only when the delegate
				// layout is an AbstractLayout; any other layout type is left running.
				Layout<?,?> l = painter.getDelegateLayout();
				if (l instanceof AbstractLayout<?,?>)
					((AbstractLayout<?,?>) l).lock(true);
			}
			else if (pActionCommand.equals("runLayout"))
				this.actionPerformed(groupLayout.getSelectedActionCommand(buttonLayoutKK));
			else if (pActionCommand.equals("showGrid"))
				painter.setShowGrid(buttonShowGrid.isSelected());
			else if (pActionCommand.equals("showVertexLabels"))
				painter.setShowVertexLabels(buttonShowVertexLabels.isSelected());
			else if (pActionCommand.equals("about"))
				GUtilities.show(new GAboutDialog(this), buttonHelp);
			else
				GOptionDialog.showError(this, new IllegalArgumentException("Command not found: " + pActionCommand));
		}

		/**
		 * Dialog that opens a graph from a file. 
		 * 
		 */
		protected class GOpenGraphDialog extends GFileChooser {
			/**
			 * Limits the chooser to ggf files and renames its accept button for opening.
			 */
			public GOpenGraphDialog() {
				super(JFileChooser.OPEN_DIALOG);
				this.addChoosableFileFilter(new FileNameExtensionFilter("GOLD Graph File (*." + EXTENSION + ")", EXTENSION));
				acceptButton.setText("Open");
				acceptButton.setToolTipText("Open the graph from the specified file.");
			}
			public void display() {
				// A cancelled or closed dialog does nothing; only an approved choice is read.
				if (showFileDialog(GGraphFrame.this, "Open graph") == JFileChooser.APPROVE_OPTION)
					try {
						// Open the graph that is already written.
						final File file = getSelectedFile();
						// A null choice, a missing path and a directory all raise the same
						// exception, which the catch below shows as an error dialog.
						if (file == null)
							throw new IllegalStateException("You must select a file.");
						else if (!file.exists() || !file.isFile())
							throw new IllegalStateException("You must select a file.");
						else {
							// The reading and the setGraph call both happen inside the callable
							// passed to GWaitDialog.wait.
							GWaitDialog.wait(GGraphFrame.this, new Callable<Void>()  {
								@Override @SuppressWarnings("unchecked") public Void call() throws Exception {
									Graph<Object,Object> graph;
									// try-with-resources closes the file stream even if reading
									// fails, and the filter built from GRAPH_CLASSES admits only
									// java.lang, java.util, JUNG graph and GOLD classes, rejecting
									// every other class in the stream.
									try (ObjectInputStream stream = new ObjectInputStream(new FileInputStream(file))) {
										// Only the classes that make up a saved graph may be read.
										stream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(GRAPH_CLASSES));
										// The cast is unchecked, so a stream holding some other
										// allowed object fails here with a ClassCastException,
										// which the outer catch reports.
										graph = (Graph<Object,Object>)stream.readObject();
									}
									setGraph(graph);
									return null;
								}});
							// The success message follows the wait call, so it appears only when
							// that call returns without throwing.
							GOptionDialog.showInfo(GGraphMenuBar.this, "The graph was opened successfully.");
						}
					}
					catch (Throwable e) {
						// Any error from checking, reading or casting ends up in one error dialog
						// rather than leaving the dispatcher.
						GOptionDialog.showError(GGraphMenuBar.this, e);
					}
			}
		}

		/**
		 * Dialog used to save a graph to a file. 
		 */
		public final class GSaveGraphDialog extends GFileChooser {

			/**
			 * Save mode with the same ggf filter as the open dialog.
			 */
			public GSaveGraphDialog() {
				super(JFileChooser.SAVE_DIALOG);
				this.addChoosableFileFilter(new FileNameExtensionFilter("GOLD Graph File (*." + EXTENSION + ")", EXTENSION));
				acceptButton.setText("Save as");
				acceptButton.setToolTipText("Save the graph in the specified file.");
			}

			/**
			 * Show the dialog and performs the required action associated to the result.
			 */
			public void display() {
				if (showFileDialog(GGraphFrame.this, "Save graph") == JFileChooser.APPROVE_OPTION)
					try {
						// Given the ggf extension, verifyFileForSaving returns the file to write;
						// a null result skips the write.
						File file = this.verifyFileForSaving(GGraphFrame.this, "." + EXTENSION);
						if (file != null) {
							try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(file))) {
								// Writes the painter's current graph as a single serialized
								// object, the form the open dialog reads back with readObject.
								stream.writeObject(painter.getGraph());
							}
							catch (IOException e) {
								// A graph that cannot be written leaves no partial file.
								file.delete();
								// After the partial file is removed, the exception is thrown again
								// so the outer catch still shows the error.
								throw e;
							}
						}
					}
					catch (Throwable e) {
						GOptionDialog.showError(GGraphMenuBar.this, e);
					}
			}
		}

		/**
		 * Dialog used to export as image the current graph.
		 */
		public final class GExportAsImageGraphDialog extends GFileChooser {

			/**
			 * Export offers only PNG, which matches the format used when saving.
			 */
			public GExportAsImageGraphDialog() {
				super(JFileChooser.SAVE_DIALOG);
				this.addChoosableFileFilter(new FileNameExtensionFilter("PNG Image (*.png)", "png"));
				acceptButton.setText("Export");
				acceptButton.setToolTipText("Export the PNG image in the specified file.");
			}

			/**
			 * Show the dialog and performs the required action associated to the result.
			 */
			public void display() {
				if (showFileDialog(GGraphFrame.this, "Export as image") == JFileChooser.APPROVE_OPTION)
					try {
						File file = this.verifyFileForSaving(GGraphFrame.this, ".png");
						if (file != null) {
							// The painter's image is cropped by 5 pixels on every side before
							// being written as PNG.
							painter.getImage().crop(new Insets(5, 5, 5, 5)).save(file, "png");
							// The confirmation is shown only after save returns; a failure goes to
							// the error dialog instead.
							GOptionDialog.showInfo(this, "The image was exported successfully.");
						}
					}
					catch (Throwable e) {
						GOptionDialog.showError(GGraphMenuBar.this, e);
					}
			}
		}
	}
}
