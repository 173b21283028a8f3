/*
 * Drives the automata viewer frame and the graph viewer frame through their menus and checks what
 * they show. Menu items are found by action command, and every Swing call runs on the event
 * dispatch thread through edt. A command that opens a modal dialog is clicked asynchronously, and
 * dialog then polls until the window with the expected title appears. Tests read a dialog's text
 * area or choose a file in it, then dispose it. Each test registers its frames in windows, and
 * close disposes them after failing if a dialog is still showing.
 */
package gold.visualization;

import static org.junit.Assert.*;

import edu.uci.ics.jung.graph.DelegateTree;
import edu.uci.ics.jung.graph.Graph;
import gold.structures.automaton.*;
import gold.util.GAutomata;
import gold.visualization.automaton.*;
import gold.visualization.graph.GGraphFrame;
import gold.visualization.util.GLayoutType;

import java.awt.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;

import javax.imageio.ImageIO;
import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** The two viewers, driven through their menus (runs under Xvfb). */
public class ViewersTest {

	/**
	 * Gives each test its own folder for the saved, opened and exported files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Frames opened by the current test, disposed in close after the test.
	 */
	private final List<Window> windows = new ArrayList<Window>();

	@BeforeClass
	public static void lookAndFeel() {
		// Installed once before all tests, so every frame and dialog is built with this look and
		// feel.
		gold.swing.util.GUtilities.installGoldLookAndFeel();
		assertTrue(UIManager.getLookAndFeel() instanceof gold.swing.look.GLookAndFeel);
	}

	@After
	public void close() throws Exception {
		// This check runs before disposal, so a dialog a test left open fails that test.
		for (final Window window : Window.getWindows())
			assertFalse("dialog left open", window instanceof Dialog && window.isShowing());
		edt(() -> { windows.forEach(Window::dispose); return null; });
	}

	/**
	 * Runs the task on the event dispatch thread, waits, and returns its result. The FutureTask
	 * captures any throwable, and an Exception cause is rethrown as itself. An Error such as a
	 * failed assertion stays wrapped in the ExecutionException.
	 */
	private static <T> T edt(Callable<T> pTask) throws Exception {
		final FutureTask<T> task = new FutureTask<T>(pTask);
		SwingUtilities.invokeAndWait(task);
		try {
			return task.get();
		} catch (ExecutionException ex) {
			throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
		}
	}

	private static JMenuItem item(JFrame pFrame, String pCommand) {
		// The deque is used as a queue: pop takes from the front and submenu contents are added at
		// the back, so menus are searched level by level.
		final Deque<Component> pending = new ArrayDeque<Component>(Arrays.asList(pFrame.getJMenuBar().getComponents()));
		while (!pending.isEmpty()) {
			final Component c = pending.pop();
			// JMenu is itself a JMenuItem, so menus must be tested first to be expanded rather
			// than matched.
			if (c instanceof JMenu) pending.addAll(Arrays.asList(((JMenu) c).getMenuComponents()));
			else if (c instanceof JMenuItem && pCommand.equals(((JMenuItem) c).getActionCommand())) return (JMenuItem) c;
		}
		throw new AssertionError("no menu item " + pCommand);
	}

	/** Clicks a menu item; commands that open a modal dialog return at once. */
	private static void click(JFrame pFrame, String pCommand, boolean pModal) throws Exception {
		final JMenuItem item = item(pFrame, pCommand);
		// invokeAndWait would not return until the modal dialog closed, and the test closes it
		// only later, so modal commands are queued with invokeLater.
		if (pModal) SwingUtilities.invokeLater(item::doClick);
		else edt(() -> { item.doClick(); return null; });
	}

	private static JDialog dialog(String pTitle) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about ten seconds, for a showing JDialog with the title.
		for (int i = 0; i < 200; i++) {
			for (final Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && pTitle.equals(((JDialog) w).getTitle())) return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + pTitle);
	}

	private static <T extends Component> T find(Container pRoot, Class<T> pType, String pText) {
		for (final Component c : pRoot.getComponents()) {
			// A null text matches the first component of the type; otherwise it must be a button
			// with that text. The search is depth-first and returns the first match.
			if (pType.isInstance(c) && (pText == null || c instanceof AbstractButton && pText.equals(((AbstractButton) c).getText())))
				return pType.cast(c);
			if (c instanceof Container) {
				final T found = find((Container) c, pType, pText);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static String closeDialog(String pTitle) throws Exception {
		final JDialog shown = dialog(pTitle);
		return edt(() -> {
			// The first text component in the dialog holds its message, which is returned after
			// the dialog is disposed.
			final JTextComponent area = find(shown.getContentPane(), JTextComponent.class, null);
			shown.dispose();
			return area.getText();
		});
	}

	/** Chooses a file in the dialog that a menu command opens. */
	private static void chooseFile(JFrame pFrame, String pCommand, String pTitle, File pFile) throws Exception {
		click(pFrame, pCommand, true);
		final JDialog chooser = dialog(pTitle);
		edt(() -> {
			final JFileChooser fileChooser = find(chooser.getContentPane(), JFileChooser.class, null);
			fileChooser.setSelectedFile(pFile);
			fileChooser.approveSelection();
			return null;
		});
	}

	/** New (DFA/DFT/PDA) through the edit dialog; returns the new frame. */
	private GAutomatonInternalFrame newAutomaton(GAutomataFrame pFrame, String pType) throws Exception {
		// The frame count is taken before the command so that one added internal frame can be
		// checked afterward.
		final int before = edt(() -> pFrame.getInternalFrames().size());
		click(pFrame, "new:" + pType, true);
		final JDialog edit = dialog("New automaton");
		edt(() -> { find(edit.getContentPane(), JButton.class, "Accept").doClick(); return null; });
		// Waits up to five seconds for the dialog to close before counting.
		for (int i = 0; i < 100 && edit.isShowing(); i++) Thread.sleep(50);
		assertEquals(before + 1, (int) edt(() -> pFrame.getInternalFrames().size()));
		return edt(() -> (GAutomatonInternalFrame) pFrame.getDesktop().getSelectedFrame());
	}

	private GAutomataFrame automataFrame() throws Exception {
		final GAutomataFrame frame = edt(() -> { GAutomataFrame f = new GAutomataFrame(); f.setVisible(true); return f; });
		windows.add(frame);
		return frame;
	}

	@Test
	public void automataViewer() throws Exception {
		final GAutomataFrame frame = automataFrame();
		final GAutomatonInternalFrame dfa = newAutomaton(frame, "DFA");
		// The new DFA frame is expected to hold this sample, which accepts strings containing
		// "cat".
		final IAutomaton<?> sample = GAutomata.parse("cat", "A", "D",
				"A-c-B,A-a-A,A-t-A,B-c-B,B-a-C,B-t-A,C-c-B,C-a-A,C-t-D,D-c-D,D-a-D,D-t-D");
		assertEquals(sample.toString(), dfa.getAutomaton().toString());

		// Basic information through the menu and its dialog.
		click(frame, "basicInformation", true);
		final String info = closeDialog("Information");
		for (final String line : new String[] { "States (4): A, B, C, D", "Accept states (1): D", "Initial state: A",
				"Transitions: 12", "Deterministic: yes", "Useful states (4)" })
			assertTrue(info, info.contains(line));
		// Accepted/rejected strings and run: the figures of the dialogs.
		assertEquals(Arrays.asList("cat"), dfa.acceptedStrings(3));
		// There are 1+3+9+27=40 strings of up to three symbols over "cat", and only "cat" is
		// accepted, leaving 39 rejected.
		assertEquals(1 + 3 + 9 + 27 - 1, dfa.rejectedStrings(3).size());
		// The empty string comes first and is shown as λ.
		assertEquals("\u03bb", dfa.rejectedStrings(3).get(0));
		assertTrue(dfa.runText("ccat").startsWith("The string \"ccat\" was accepted."));
		assertTrue(dfa.runText("ccat").contains("A --c--> B --c--> B --a--> C --t--> D"));
		assertTrue(dfa.runText("ca").startsWith("The string \"ca\" was rejected."));
		// Operations: unary and binary.
		final IAutomaton<?> complement = (IAutomaton<?>) dfa.operate("complement", null);
		assertTrue(complement.acceptsString("ca"));
		assertFalse(complement.acceptsString("cat"));
		assertEquals(Boolean.TRUE, dfa.operate("isEquivalentTo", sample));
		// An automaton and its complement share no string.
		assertEquals(Boolean.TRUE, dfa.operate("isDisjointFrom", complement));
		// Operations through the menu: minimize opens a new frame.
		click(frame, "operations", true);
		final JDialog operations = dialog("Operations");
		edt(() -> {
			@SuppressWarnings("unchecked")
			final JComboBox<String> box = find(operations.getContentPane(), JComboBox.class, null);
			box.setSelectedItem("minimize");
			// The OK button is found by the look and feel's own text, so the lookup does not
			// depend on the locale.
			find(operations.getContentPane(), JButton.class, UIManager.getString("OptionPane.okButtonText")).doClick();
			return null;
		});
		// Minimize shows an Information dialog that is dismissed here, and the result is a second
		// internal frame.
		final JDialog generated = dialog("Information");
		edt(() -> { generated.dispose(); return null; });
		assertEquals(2, (int) edt(() -> frame.getInternalFrames().size()));
		final IAutomaton<?> minimal = edt(() -> frame.getInternalFrames().get(1).getAutomaton());
		assertTrue(minimal.isEquivalentTo(sample));
		// The later menu commands are checked against dfa's painter, so dfa must be the selected
		// frame again.
		edt(() -> { frame.getDesktop().selectInternalFrame(dfa); return null; });

		// Layouts, mode, grid and labels through the menu.
		for (final GLayoutType layout : GLayoutType.values()) {
			// Forest layouts are skipped; the graph viewer test shows they are disabled for a
			// graph that is not a forest.
			if (layout.isForestLayout()) continue;
			click(frame, "layout:" + layout.name(), false);
			assertEquals(layout, dfa.getPainter().getLayoutType());
		}
		click(frame, "stopLayout", false);
		click(frame, "runLayout", false);
		click(frame, "mode:TRANSFORMING", false);
		assertEquals("TRANSFORMING", dfa.getPainter().getMode().name());
		// The current settings are kept so each toggle can be checked as a flip.
		final boolean grid = dfa.getPainter().getShowGrid(), labels = dfa.getPainter().getShowVertexLabels();
		click(frame, "showGrid", false);
		click(frame, "showVertexLabels", false);
		assertEquals(!grid, dfa.getPainter().getShowGrid());
		assertEquals(!labels, dfa.getPainter().getShowVertexLabels());
		click(frame, "layout:CIRCLE", false);

		// Save, then open gives the same text (positions included).
		final File text = folder.newFile("dfa.txt");
		// With a file already set, save writes without a chooser, so the click is not modal.
		dfa.setFile(text);
		click(frame, "save", false);
		final String saved = new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8);
		// Opening the saved file in a new frame and writing it again must give the same text,
		// positions included.
		final GAutomatonInternalFrame opened = edt(() -> frame.display(text));
		final StringWriter writer = new StringWriter();
		GAutomata.write(writer, opened.getPainter());
		assertEquals(saved, writer.toString());
		assertEquals(text, opened.getFile());

		// Export as PNG and as JFLAP.
		final File png = folder.newFile("dfa.png"), jff = folder.newFile("dfa.jff");
		// Five pixels are cropped from each side, and the saved image must still be wider than 50.
		opened.getPainter().getImage().crop(new Insets(5, 5, 5, 5)).save(png, "png");
		assertTrue(ImageIO.read(png).getWidth() > 50);
		GAutomata.write(new FileOutputStream(jff), GAutomata.Format.JFLAP, opened.getPainter());
		assertTrue(new String(Files.readAllBytes(jff.toPath()), StandardCharsets.UTF_8).contains("<state"));

		// Window commands.
		for (final String command : new String[] { "cascadeWindows", "tileWindows", "maximizeWindow",
				"minimizeWindow", "restoreWindow" })
			click(frame, command, false);
		// A frame exactly as large as the desktop is added and cascaded at 0, 0.
		final Point corner = edt(() -> {
			// A frame exactly the size of the desktop leaves no room to offset, so cascading must
			// place it at 0, 0.
			final JInternalFrame full = new JInternalFrame("full");
			full.setPreferredSize(frame.getDesktop().getSize());
			frame.getDesktop().addInternalFrame(full);
			frame.getDesktop().cascade();
			return full.getLocation();
		});
		assertEquals(new Point(0, 0), corner);
	}

	@Test
	public void lookAndFeelComponents() throws Exception {
		edt(() -> {
			// A formatted field keeps its own key bindings: Escape reverts the edit.
			final JFormattedTextField field = new JFormattedTextField(42);
			// The field keeps its own Escape binding to revert an edit.
			assertEquals("reset-field-edit", field.getInputMap().get(KeyStroke.getKeyStroke("ESCAPE")));
			// A button whose text is cleared still paints.
			final JButton button = new JButton("Accept");
			// The button must paint without error after its text is set to null.
			button.setText(null);
			button.setSize(80, 26);
			button.paint(new java.awt.image.BufferedImage(80, 26, java.awt.image.BufferedImage.TYPE_INT_ARGB).createGraphics());
			return null;
		});
	}

	@Test
	public void transducerAndPushdown() throws Exception {
		final GAutomataFrame frame = automataFrame();
		final GAutomatonInternalFrame dft = newAutomaton(frame, "DFT");
		assertTrue(dft.getAutomaton() instanceof ITransducer);
		// The default transducer is expected to divide the number by 3, so "17$" writes 05, then R
		// and the remainder 2.
		final String run = dft.runText("17$");
		assertTrue(run, run.startsWith("The string \"17$\" was accepted."));
		assertTrue(run, run.contains("Output: 05R2"));
		final GAutomatonInternalFrame pda = newAutomaton(frame, "PDA");
		assertTrue(pda.getAutomaton() instanceof IPushdownAutomaton);
		// With the PDA frame selected, the basic information command is disabled.
		assertFalse(item(frame, "basicInformation").isEnabled());
		final String trace = pda.runText("aabb");
		assertTrue(trace, trace.startsWith("The string \"aabb\" was accepted."));
		// Configurations are shown as (state, remaining input, stack), with λ for an empty part.
		assertTrue(trace, trace.contains("(A, aabb, \u03bb)"));
		assertTrue(trace, trace.contains("(B, \u03bb, \u03bb)"));
		assertTrue(pda.runText("aab").startsWith("The string \"aab\" was rejected."));
		// The initial state must have a location in the painter's layout.
		assertNotNull(initialLocation(pda.getPainter()));
	}

	@Test
	public void graphViewer() throws Exception {
		final GPushdownAutomaton<Character> pushdown = new GPushdownAutomaton<Character>(
				new HashSet<Character>(Arrays.asList('A', 'B')), "ab", "a", 'A', Collections.singleton('B'));
		pushdown.delta('A', 'A', "a").push("a");
		pushdown.delta('A', 'B', "").ignore();
		// The pushdown automaton is shown as a copy of its graph, which is not a forest.
		final GGraphFrame graphFrame = edt(() -> GGraphFrame.show(pushdown.toGraphCopy()));
		windows.add(graphFrame);
		assertFalse(graphFrame.getPainter().isDisplayingForest());
		// TREE, a forest layout, is disabled for a graph that is not a forest.
		assertFalse(item(graphFrame, "layout:TREE").isEnabled());
		click(graphFrame, "layout:KK", false);
		assertEquals(GLayoutType.KK, graphFrame.getPainter().getLayoutType());

		final DelegateTree<String, String> tree = new DelegateTree<String, String>();
		tree.setRoot("root");
		// addChild takes the edge, then the parent, then the new child.
		tree.addChild("root-left", "root", "left");
		tree.addChild("root-right", "root", "right");
		tree.addChild("left-leaf", "left", "leaf");
		final GGraphFrame treeFrame = edt(() -> GGraphFrame.show(tree));
		windows.add(treeFrame);
		assertTrue(treeFrame.getPainter().isDisplayingForest());
		// Each forest layout is enabled for the tree and becomes the painter's layout once
		// clicked.
		for (final String layout : new String[] { "BALLOON", "RADIAL", "TREE", "FR" }) {
			assertTrue(item(treeFrame, "layout:" + layout).isEnabled());
			click(treeFrame, "layout:" + layout, false);
			assertEquals(GLayoutType.valueOf(layout), treeFrame.getPainter().getLayoutType());
		}
		// Save as and Open, through their dialogs, give the same graph.
		final File ggf = new File(folder.getRoot(), "graph.ggf");
		chooseFile(graphFrame, "saveAs", "Save graph", ggf);
		// Opening the saved file in treeFrame replaces its graph, so the vertices and the sorted
		// edge labels must match the pushdown graph.
		chooseFile(treeFrame, "open", "Open graph", ggf);
		assertTrue(closeDialog("Information").contains("opened successfully"));
		assertEquals(new HashSet<Object>(pushdown.toGraphCopy().toJungView().getVertices()),
				new HashSet<Object>(treeFrame.getGraph().getVertices()));
		assertEquals(labels(graphFrame.getGraph()), labels(treeFrame.getGraph()));
		// A file that holds no graph is refused before its object is made.
		final File point = folder.newFile("point.ggf");
		// A serialized Point holds no graph, and opening it must end in an Error dialog whose
		// message contains "REJECTED".
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(point))) {
			out.writeObject(new Point(1, 2));
		}
		chooseFile(treeFrame, "open", "Open graph", point);
		assertTrue(closeDialog("Error").contains("REJECTED"));
		// Export as PNG.
		final File png = folder.newFile("graph.png");
		treeFrame.getPainter().getImage().crop(new Insets(5, 5, 5, 5)).save(png, "png");
		assertNotNull(ImageIO.read(png));
	}

	private static <V> Object initialLocation(GAutomatonPainter<V> pPainter) {
		// Looks up where the painter placed the automaton's initial state.
		return pPainter.getLocation(pPainter.getAutomaton().getInitialState());
	}

	private static List<String> labels(Graph<?, ?> pGraph) {
		final List<String> labels = new ArrayList<String>();
		for (final Object edge : pGraph.getEdges()) labels.add(edge.toString());
		// Sorting removes any dependence on the order in which the graph returns its edges.
		Collections.sort(labels);
		return labels;
	}
}
