package gold.visualization.automaton;

import gold.structures.automaton.IAlphabet;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.IPushdownAutomaton;
import gold.structures.automaton.IPushdownConfiguration;
import gold.structures.automaton.IPushdownTransition;
import gold.structures.automaton.ITransducer;
import gold.structures.list.IList;
import gold.swing.util.GOptionDialog;
import gold.swing.util.GUtilities;
import gold.swing.util.GWaitDialog;
import gold.util.GAutomata;
import gold.util.GToolkit;
import gold.visualization.util.GLayoutConfiguration;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * An internal frame of the automata viewer: it holds an automaton, the painter that draws it and the file where it is
 * saved, and offers the dialogs of the Tools menu (basic information, accepted and rejected strings, run and
 * operations). Each dialog computes its content with a method that can be called without showing it
 * ({@link #basicInformation()}, {@link #acceptedStrings(int)}, {@link #rejectedStrings(int)},
 * {@link #runText(String)}, {@link #operate(String, IAutomaton)}).
 * 
 * The natural order of the frames is by title, and then by creation order.
 */
public class GAutomatonInternalFrame extends JInternalFrame implements Comparable<GAutomatonInternalFrame> {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 3120984705917342611L;

	/**
	 * The names of the operations of {@link IAutomaton} that take no operand.
	 */
	public static final List<String> UNARY_OPERATIONS = Collections.unmodifiableList(Arrays.asList("simplify",
			"determinize", "minimize", "complement", "transpose", "optionality", "kleenePlus", "kleeneStar",
			"acceptsNoStrings", "acceptsAllStrings", "acceptsEmptyString"));

	/**
	 * The names of the operations of {@link IAutomaton} that take another automaton as operand.
	 */
	public static final List<String> BINARY_OPERATIONS = Collections.unmodifiableList(Arrays.asList("union",
			"intersection", "concatenation", "difference", "isEquivalentTo", "isDisjointFrom", "isSubset"));

	/**
	 * The preferred size of the frames.
	 */
	protected static final Dimension PREFERRED_SIZE = new Dimension(540, 400);

	/**
	 * The text shown for the empty string.
	 */
	protected static final String EMPTY_STRING = String.valueOf(IAutomaton.LAMBDA);

	/**
	 * The counter of created frames, which gives the creation order.
	 */
	private static final AtomicLong COUNTER = new AtomicLong();

	/**
	 * The creation order of this frame.
	 */
	protected final long creationOrder = COUNTER.incrementAndGet();

	/**
	 * The automaton.
	 */
	protected IAutomaton<?> automaton;

	/**
	 * The painter.
	 */
	protected GAutomatonPainter<?> painter;

	/**
	 * The file where the automaton is saved, or null.
	 */
	protected File file = null;

	/**
	 * The last input typed in the run dialog.
	 */
	protected String lastInput = "";

	/**
	 * The last maximum length typed in the accepted/rejected strings dialog.
	 */
	protected int lastMaximumLength = 3;

	/**
	 * Constructs an internal frame that displays the specified automaton.
	 * 
	 * @param pTitle the title.
	 * @param pAutomaton the automaton (not null).
	 * @param pLayoutConfiguration the positions of the states, or null to let a layout algorithm place them.
	 */
	public GAutomatonInternalFrame(String pTitle, IAutomaton<?> pAutomaton, GLayoutConfiguration pLayoutConfiguration) {
		super(pTitle, true, true, true, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setPreferredSize(PREFERRED_SIZE);
		getContentPane().setLayout(new BorderLayout());
		setAutomaton(pAutomaton, pLayoutConfiguration);
	}

	/**
	 * Compares this frame with another one: by title (numbers inside the titles compare by value, so that
	 * "Untitled automaton #2" goes before "Untitled automaton #10"), and then by creation order.
	 * 
	 * @param pOther the other frame.
	 * @return a negative number, zero or a positive number as this frame goes before, is the same as, or goes after
	 *         the other one.
	 */
	@Override
	public int compareTo(GAutomatonInternalFrame pOther) {
		final String title = String.valueOf(getTitle()), otherTitle = String.valueOf(pOther.getTitle());
		int comparison = compareNatural(title, otherTitle);
		if (comparison == 0) {
			comparison = title.compareTo(otherTitle);
		}
		return comparison != 0 ? comparison : Long.compare(creationOrder, pOther.creationOrder);
	}

	/**
	 * Compares two texts character by character, except that runs of digits compare by their value.
	 * 
	 * @param pFirst a text.
	 * @param pSecond another text.
	 * @return a negative number, zero or a positive number as the first text goes before, is the same as, or goes
	 *         after the second one.
	 */
	protected static int compareNatural(String pFirst, String pSecond) {
		int i = 0, j = 0;
		while (i < pFirst.length() && j < pSecond.length()) {
			final char c = pFirst.charAt(i), d = pSecond.charAt(j);
			if (Character.isDigit(c) && Character.isDigit(d)) {
				final int startI = i, startJ = j;
				while (i < pFirst.length() && Character.isDigit(pFirst.charAt(i))) {
					i++;
				}
				while (j < pSecond.length() && Character.isDigit(pSecond.charAt(j))) {
					j++;
				}
				final int comparison = new BigInteger(pFirst.substring(startI, i)).compareTo(new BigInteger(pSecond
						.substring(startJ, j)));
				if (comparison != 0) {
					return comparison;
				}
			} else if (c != d) {
				return Character.compare(c, d);
			} else {
				i++;
				j++;
			}
		}
		return Integer.compare(pFirst.length() - i, pSecond.length() - j);
	}

	/**
	 * Gets the automaton displayed by this frame.
	 * 
	 * @return the automaton.
	 */
	public IAutomaton<?> getAutomaton() {
		return automaton;
	}

	/**
	 * Gets the painter that draws the automaton.
	 * 
	 * @return the painter.
	 */
	public GAutomatonPainter<?> getPainter() {
		return painter;
	}

	/**
	 * Gets the file where the automaton is saved.
	 * 
	 * @return the file, or null if the automaton has not been saved or opened.
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Sets the file where the automaton is saved.
	 * 
	 * @param pFile the file, or null.
	 */
	public void setFile(File pFile) {
		file = pFile;
	}

	/**
	 * Replaces the displayed automaton and draws it again, placing its states at the positions of the layout
	 * configuration (states without one are placed on a circle); without positions a layout algorithm places them.
	 * The mouse mode, grid and labels of the previous drawing are kept.
	 * 
	 * @param pAutomaton the automaton (not null).
	 * @param pLayoutConfiguration the positions of the states, or null.
	 */
	public void setAutomaton(IAutomaton<?> pAutomaton, GLayoutConfiguration pLayoutConfiguration) {
		if (pAutomaton == null) {
			throw new IllegalArgumentException("The automaton cannot be null.");
		}
		final GAutomatonPainter<?> oldPainter = painter;
		final Dimension size = getContentPane().getWidth() > 50 && getContentPane().getHeight() > 50 ? getContentPane()
				.getSize() : new Dimension(PREFERRED_SIZE.width - 24, PREFERRED_SIZE.height - 64);
		final GAutomatonPainter<?> newPainter = createPainter(pAutomaton, size, pLayoutConfiguration);
		if (oldPainter != null) {
			newPainter.setMode(oldPainter.getMode());
			newPainter.setShowGrid(oldPainter.getShowGrid());
			newPainter.setShowVertexLabels(oldPainter.getShowVertexLabels());
			oldPainter.stopLayout();
			getContentPane().remove(oldPainter.getCanvas());
		}
		automaton = pAutomaton;
		painter = newPainter;
		getContentPane().add(newPainter.getCanvas(), BorderLayout.CENTER);
		getContentPane().revalidate();
		repaint();
	}

	/**
	 * Creates the painter of an automaton.
	 * 
	 * @param <V> the type of the states.
	 * @param pAutomaton the automaton.
	 * @param pSize the size of the drawing area.
	 * @param pLayoutConfiguration the positions of the states, or null.
	 * @return the painter.
	 */
	protected <V> GAutomatonPainter<V> createPainter(IAutomaton<V> pAutomaton, Dimension pSize,
			GLayoutConfiguration pLayoutConfiguration) {
		return new GAutomatonPainter<V>(pAutomaton, pSize, pLayoutConfiguration);
	}

	/**
	 * Saves the automaton, with the positions of its states, in the text format, and records the file.
	 * 
	 * @param pFile the file.
	 * @throws IOException if the file cannot be written.
	 */
	public void save(File pFile) throws IOException {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(pFile), StandardCharsets.UTF_8)) {
			GAutomata.write(writer, painter);
		}
		file = pFile;
	}

	@Override
	public void dispose() {
		if (painter != null) {
			painter.stopLayout();
		}
		super.dispose();
	}

	// ------------------------------------------------------------------------------------------------------------
	// Basic information
	// ------------------------------------------------------------------------------------------------------------

	/**
	 * Shows the basic information of the automaton (see {@link #basicInformation()}).
	 */
	public void displayBasicInformationDialog() {
		try {
			GOptionDialog.showInfo(this, textComponent(basicInformation()));
		} catch (Throwable th) {
			GOptionDialog.showError(this, th);
		}
	}

	/**
	 * Computes the basic information of the automaton: its kind, states, alphabet(s), initial and accept states,
	 * number of transitions, whether it is deterministic, and its reachable, live and useful states.
	 * 
	 * @return the basic information, one item per line.
	 */
	public String basicInformation() {
		return basicInformation(automaton);
	}

	/**
	 * Computes the basic information of an automaton.
	 * 
	 * @param <V> the type of the states.
	 * @param pAutomaton the automaton.
	 * @return the basic information, one item per line.
	 */
	protected static <V> String basicInformation(final IAutomaton<V> pAutomaton) {
		final StringBuilder builder = new StringBuilder(512);
		builder.append("Kind: ").append(kindOf(pAutomaton)).append('\n');
		builder.append("States (").append(pAutomaton.getStates().size()).append("): ")
				.append(join(pAutomaton.getStates())).append('\n');
		if (pAutomaton instanceof IPushdownAutomaton<?>) {
			appendAlphabet(builder, "Input alphabet", ((IPushdownAutomaton<V>) pAutomaton).getInputAlphabet());
			appendAlphabet(builder, "Stack alphabet", ((IPushdownAutomaton<V>) pAutomaton).getStackAlphabet());
		} else {
			appendAlphabet(builder, "Alphabet", pAutomaton.getAlphabet());
			if (pAutomaton instanceof ITransducer<?>) {
				appendAlphabet(builder, "Output alphabet", ((ITransducer<V>) pAutomaton).getOutputAlphabet());
			}
		}
		builder.append("Initial state: ").append(pAutomaton.getInitialState()).append('\n');
		builder.append("Accept states (").append(pAutomaton.getAcceptStates().size()).append("): ")
				.append(join(pAutomaton.getAcceptStates())).append('\n');
		builder.append("Transitions: ").append(countTransitions(pAutomaton)).append('\n');
		builder.append("Deterministic: ").append(pAutomaton.isDeterministic() ? "yes" : "no").append('\n');
		builder.append("Reachable states").append(describeStates(new Callable<Iterable<V>>() {
			@Override
			public Iterable<V> call() {
				return pAutomaton.getReachableStates();
			}
		})).append('\n');
		builder.append("Live states").append(describeStates(new Callable<Iterable<V>>() {
			@Override
			public Iterable<V> call() {
				return pAutomaton.getLiveStates();
			}
		})).append('\n');
		builder.append("Useful states").append(describeStates(new Callable<Iterable<V>>() {
			@Override
			public Iterable<V> call() {
				return pAutomaton.getUsefulStates();
			}
		})).append('\n');
		return builder.toString();
	}

	/**
	 * Gets the kind of an automaton as text.
	 * 
	 * @param pAutomaton the automaton.
	 * @return the kind of the automaton.
	 */
	protected static String kindOf(IAutomaton<?> pAutomaton) {
		if (pAutomaton instanceof IPushdownAutomaton<?>) {
			return "pushdown automaton (PDA)";
		} else if (pAutomaton instanceof ITransducer<?>) {
			return "deterministic finite transducer (DFT)";
		} else if (pAutomaton.isDeterministic()) {
			return "deterministic finite automaton (DFA)";
		} else {
			return "nondeterministic finite automaton (NFA)";
		}
	}

	/**
	 * Appends a line with an alphabet.
	 * 
	 * @param pBuilder the builder.
	 * @param pName the name of the alphabet.
	 * @param pAlphabet the alphabet.
	 */
	private static void appendAlphabet(StringBuilder pBuilder, String pName, IAlphabet pAlphabet) {
		final List<String> symbols = new ArrayList<String>();
		if (pAlphabet != null) {
			for (final char symbol : pAlphabet.getSymbols()) {
				symbols.add(GToolkit.escape(String.valueOf(symbol)));
			}
		}
		pBuilder.append(pName).append(" (").append(symbols.size()).append("): ").append(join(symbols)).append('\n');
	}

	/**
	 * Describes a set of states computed by the automaton: its size and elements, or why it could not be computed.
	 * 
	 * @param <V> the type of the states.
	 * @param pStates computes the states.
	 * @return the description, starting with a space or an opening parenthesis.
	 */
	private static <V> String describeStates(Callable<Iterable<V>> pStates) {
		try {
			final List<V> states = new ArrayList<V>();
			for (final V state : pStates.call()) {
				states.add(state);
			}
			return new StringBuilder(" (").append(states.size()).append("): ").append(join(states)).toString();
		} catch (Exception ex) {
			return new StringBuilder(": not available (").append(ex.getMessage()).append(")").toString();
		}
	}

	/**
	 * Counts the transitions of an automaton: for a pushdown automaton its transitions, otherwise the pairs (state,
	 * action) with each of their target states.
	 * 
	 * @param <V> the type of the states.
	 * @param pAutomaton the automaton.
	 * @return the number of transitions.
	 */
	protected static <V> int countTransitions(IAutomaton<V> pAutomaton) {
		int count = 0;
		if (pAutomaton instanceof IPushdownAutomaton<?>) {
			for (final V state : pAutomaton.getStates()) {
				for (@SuppressWarnings("unused")
				final IPushdownTransition<V> transition : ((IPushdownAutomaton<V>) pAutomaton).getTransitions(state)) {
					count++;
				}
			}
		} else {
			for (final V state : pAutomaton.getStates()) {
				for (final Character action : pAutomaton.getActions()) {
					count += pAutomaton.getDeltaSet(state, action).size();
				}
			}
		}
		return count;
	}

	// ------------------------------------------------------------------------------------------------------------
	// Accepted/rejected strings
	// ------------------------------------------------------------------------------------------------------------

	/**
	 * Asks for a maximum length and shows the strings accepted and rejected by the automaton up to that length.
	 */
	public void displayAcceptedRejectedDialog() {
		try {
			final Object answer = JOptionPane.showInputDialog(this, "Maximum length of the strings:",
					"Accepted/rejected strings", JOptionPane.QUESTION_MESSAGE, null, null,
					String.valueOf(lastMaximumLength));
			if (answer == null) {
				return;
			}
			final int maximumLength;
			try {
				maximumLength = Integer.parseInt(answer.toString().trim());
			} catch (NumberFormatException ex) {
				throw new IllegalArgumentException("The maximum length must be a non negative integer.");
			}
			if (maximumLength < 0) {
				throw new IllegalArgumentException("The maximum length must be a non negative integer.");
			}
			lastMaximumLength = maximumLength;
			final List<List<String>> lists = GWaitDialog.wait(this, new Callable<List<List<String>>>() {
				@Override
				public List<List<String>> call() {
					return Arrays.asList(acceptedStrings(maximumLength), rejectedStrings(maximumLength));
				}
			});
			final JPanel panel = new JPanel(new GridLayout(1, 2, 8, 0));
			panel.add(listComponent(new StringBuilder("Accepted strings (").append(lists.get(0).size()).append(")")
					.toString(), lists.get(0)));
			panel.add(listComponent(new StringBuilder("Rejected strings (").append(lists.get(1).size()).append(")")
					.toString(), lists.get(1)));
			GOptionDialog.showInfo(this, panel);
		} catch (Throwable th) {
			GOptionDialog.showError(this, th);
		}
	}

	/**
	 * Gets the strings accepted by the automaton up to a length, sorted by length and then alphabetically; the empty
	 * string is shown as λ.
	 * 
	 * @param pMaximumLength the maximum length.
	 * @return the accepted strings.
	 */
	public List<String> acceptedStrings(int pMaximumLength) {
		return sortedStrings(automaton.getAcceptedStrings(pMaximumLength));
	}

	/**
	 * Gets the strings rejected by the automaton up to a length, sorted by length and then alphabetically; the empty
	 * string is shown as λ.
	 * 
	 * @param pMaximumLength the maximum length.
	 * @return the rejected strings.
	 */
	public List<String> rejectedStrings(int pMaximumLength) {
		return sortedStrings(automaton.getRejectedStrings(pMaximumLength));
	}

	/**
	 * Sorts strings by length and then alphabetically, writing them in printable form (λ for the empty string).
	 * 
	 * @param pStrings the strings.
	 * @return the sorted strings, in printable form.
	 */
	protected static List<String> sortedStrings(Iterable<String> pStrings) {
		final List<String> strings = new ArrayList<String>();
		for (final String string : pStrings) {
			strings.add(string);
		}
		Collections.sort(strings, new Comparator<String>() {
			@Override
			public int compare(String pFirst, String pSecond) {
				return pFirst.length() != pSecond.length() ? Integer.compare(pFirst.length(), pSecond.length())
						: pFirst.compareTo(pSecond);
			}
		});
		final List<String> result = new ArrayList<String>(strings.size());
		for (final String string : strings) {
			result.add(printable(string));
		}
		return result;
	}

	// ------------------------------------------------------------------------------------------------------------
	// Run
	// ------------------------------------------------------------------------------------------------------------

	/**
	 * Asks for an input string and shows whether the automaton accepts it (see {@link #runText(String)}).
	 */
	public void displayRunDialog() {
		try {
			final Object answer = JOptionPane.showInputDialog(this, "Input string:", "Run automaton",
					JOptionPane.QUESTION_MESSAGE, null, null, lastInput);
			if (answer == null) {
				return;
			}
			lastInput = answer.toString();
			GOptionDialog.showInfo(this, textComponent(runText(lastInput)));
		} catch (Throwable th) {
			GOptionDialog.showError(this, th);
		}
	}

	/**
	 * Runs the automaton on an input and describes the result: whether the input is accepted; for a transducer its
	 * output; for a pushdown automaton the trace of an accepting computation (each configuration with the transition
	 * that led to it); for other automata the states visited.
	 * 
	 * @param pInput the input string.
	 * @return the description of the run; its first line says whether the input was accepted.
	 */
	public String runText(String pInput) {
		return runText(automaton, pInput);
	}

	/**
	 * Runs an automaton on an input and describes the result.
	 * 
	 * @param <V> the type of the states.
	 * @param pAutomaton the automaton.
	 * @param pInput the input string.
	 * @return the description of the run.
	 */
	protected static <V> String runText(IAutomaton<V> pAutomaton, String pInput) {
		final StringBuilder builder = new StringBuilder(256);
		if (pAutomaton instanceof IPushdownAutomaton<?>) {
			final IPushdownConfiguration<V> configuration = ((IPushdownAutomaton<V>) pAutomaton).trace(pInput);
			builder.append(acceptanceLine(pInput, configuration != null));
			if (configuration != null) {
				builder.append("\nTrace (state, remaining input, stack):\n");
				final List<IPushdownConfiguration<V>> chain = new ArrayList<IPushdownConfiguration<V>>();
				for (IPushdownConfiguration<V> c = configuration; c != null; c = c.getPreviousConfiguration()) {
					chain.add(c);
				}
				Collections.reverse(chain);
				for (int i = 0; i < chain.size(); i++) {
					final IPushdownConfiguration<V> c = chain.get(i);
					if (i > 0 && c.getTransition() != null) {
						builder.append("  --[").append(c.getTransition()).append("]--> ");
					}
					builder.append('(').append(c.getState()).append(", ").append(printable(c.getInputString()))
							.append(", ").append(printable(c.getStack())).append(")\n");
				}
			}
			return builder.toString();
		}
		final boolean accepted = pAutomaton.acceptsString(pInput);
		builder.append(acceptanceLine(pInput, accepted));
		if (pAutomaton instanceof ITransducer<?>) {
			builder.append("\nOutput: ").append(printable(String.valueOf(((ITransducer<V>) pAutomaton)
					.getOutputString())));
		}
		builder.append('\n').append(pathText(pAutomaton, pInput));
		return builder.toString();
	}

	/**
	 * Gets the first line of a run: whether the input was accepted.
	 * 
	 * @param pInput the input.
	 * @param pAccepted whether it was accepted.
	 * @return the line.
	 */
	private static String acceptanceLine(String pInput, boolean pAccepted) {
		return new StringBuilder("The string \"").append(GToolkit.escape(pInput)).append("\" was ").append(
				pAccepted ? "accepted." : "rejected.").toString();
	}

	/**
	 * Describes the states visited by an automaton on an input: the sequence of states of a deterministic automaton,
	 * or the sequence of sets of states (closed under λ moves) of a nondeterministic one.
	 * 
	 * @param <V> the type of the states.
	 * @param pAutomaton the automaton.
	 * @param pInput the input.
	 * @return the description.
	 */
	protected static <V> String pathText(IAutomaton<V> pAutomaton, String pInput) {
		final StringBuilder builder = new StringBuilder("States visited:\n");
		if (pAutomaton.isDeterministic()) {
			V state = pAutomaton.getInitialState();
			builder.append(state);
			for (final char symbol : pInput.toCharArray()) {
				state = state == null || !pAutomaton.getAlphabet().contains(symbol) ? null : pAutomaton.getDelta(
						state, symbol);
				builder.append(" --").append(GToolkit.escape(String.valueOf(symbol))).append("--> ");
				if (state == null) {
					builder.append("(no transition)");
					break;
				}
				builder.append(state);
			}
		} else {
			Iterable<V> states = pAutomaton.applyLambdasRecursively(Collections.singleton(pAutomaton
					.getInitialState()));
			builder.append('{').append(join(states)).append('}');
			for (final char symbol : pInput.toCharArray()) {
				states = pAutomaton.applyLambdasRecursively(pAutomaton.applyAction(states, symbol));
				builder.append("\n --").append(GToolkit.escape(String.valueOf(symbol))).append("--> {").append(
						join(states)).append('}');
			}
		}
		return builder.toString();
	}

	// ------------------------------------------------------------------------------------------------------------
	// Operations
	// ------------------------------------------------------------------------------------------------------------

	/**
	 * Asks for an operation of {@link IAutomaton} (and, for the binary ones, for another open automaton), invokes it
	 * on this automaton and returns the result.
	 * 
	 * @param pFrames the open frames, among which the second operand is chosen.
	 * @return the result of the operation (an automaton or a boolean), or null if the dialog was cancelled.
	 * @throws Exception if the operation fails.
	 */
	public Object displayOperationsDialog(IList<GAutomatonInternalFrame> pFrames) throws Exception {
		final List<String> operations = new ArrayList<String>(UNARY_OPERATIONS);
		operations.addAll(BINARY_OPERATIONS);
		final JComboBox<String> operationBox = new JComboBox<String>(operations.toArray(new String[0]));
		final List<GAutomatonInternalFrame> frames = new ArrayList<GAutomatonInternalFrame>();
		if (pFrames != null) {
			frames.addAll(pFrames);
		}
		if (!frames.contains(this)) {
			frames.add(this);
		}
		final String[] titles = new String[frames.size()];
		int selected = -1;
		for (int i = 0; i < titles.length; i++) {
			titles[i] = new StringBuilder().append(i + 1).append(". ").append(frames.get(i).getTitle()).toString();
			if (selected < 0 && frames.get(i) != this) {
				selected = i;
			}
		}
		final JComboBox<String> operandBox = new JComboBox<String>(titles);
		operandBox.setSelectedIndex(selected >= 0 ? selected : frames.indexOf(this));
		operandBox.setEnabled(false);
		operationBox.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent pEvent) {
				operandBox.setEnabled(BINARY_OPERATIONS.contains(operationBox.getSelectedItem()));
			}
		});
		final JPanel panel = new JPanel(new GridLayout(4, 1, 0, 4));
		panel.add(new JLabel(new StringBuilder("Operation on '").append(getTitle()).append("':").toString()));
		panel.add(operationBox);
		panel.add(new JLabel("Second operand (binary operations only):"));
		panel.add(operandBox);
		final int option = JOptionPane.showConfirmDialog(this, panel, "Operations", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
		if (option != JOptionPane.OK_OPTION) {
			return null;
		}
		final String operation = (String) operationBox.getSelectedItem();
		final IAutomaton<?> other = BINARY_OPERATIONS.contains(operation) ? frames.get(operandBox.getSelectedIndex())
				.getAutomaton() : null;
		return GWaitDialog.wait(this, new Callable<Object>() {
			@Override
			public Object call() {
				return operate(operation, other);
			}
		});
	}

	/**
	 * Invokes an operation of {@link IAutomaton} on this automaton.
	 * 
	 * @param pOperation the name of the operation, one of {@link #UNARY_OPERATIONS} or {@link #BINARY_OPERATIONS}.
	 * @param pOther the second operand of a binary operation (ignored by the unary ones).
	 * @return the result of the operation: an automaton or a boolean.
	 * @throws IllegalArgumentException if the operation is unknown, or binary and the second operand is null.
	 */
	public Object operate(String pOperation, IAutomaton<?> pOther) {
		final IAutomaton<?> a = automaton;
		if (BINARY_OPERATIONS.contains(pOperation) && pOther == null) {
			throw new IllegalArgumentException(new StringBuilder("The operation ").append(pOperation).append(
					" needs a second automaton.").toString());
		}
		switch (pOperation) {
		case "simplify":
			return a.simplify();
		case "determinize":
			return a.determinize();
		case "minimize":
			return a.minimize();
		case "complement":
			return a.complement();
		case "transpose":
			return a.transpose();
		case "optionality":
			return a.optionality();
		case "kleenePlus":
			return a.kleenePlus();
		case "kleeneStar":
			return a.kleeneStar();
		case "acceptsNoStrings":
			return a.acceptsNoStrings();
		case "acceptsAllStrings":
			return a.acceptsAllStrings();
		case "acceptsEmptyString":
			return a.acceptsEmptyString();
		case "union":
			return a.union(pOther);
		case "intersection":
			return a.intersection(pOther);
		case "concatenation":
			return a.concatenation(pOther);
		case "difference":
			return a.difference(pOther);
		case "isEquivalentTo":
			return a.isEquivalentTo(pOther);
		case "isDisjointFrom":
			return a.isDisjointFrom(pOther);
		case "isSubset":
			return a.isSubset(pOther);
		default:
			throw new IllegalArgumentException(new StringBuilder("Unknown operation: ").append(pOperation)
					.toString());
		}
	}

	// ------------------------------------------------------------------------------------------------------------
	// Helpers
	// ------------------------------------------------------------------------------------------------------------

	/**
	 * Writes a string in printable form, λ for the empty string.
	 * 
	 * @param pString the string.
	 * @return the printable form.
	 */
	protected static String printable(String pString) {
		return pString == null || pString.isEmpty() ? EMPTY_STRING : GToolkit.escape(pString);
	}

	/**
	 * Joins the texts of some elements, sorted, with commas.
	 * 
	 * @param pElements the elements.
	 * @return the joined texts.
	 */
	protected static String join(Iterable<?> pElements) {
		final List<String> texts = new ArrayList<String>();
		for (final Object element : pElements) {
			texts.add(String.valueOf(element));
		}
		Collections.sort(texts, new Comparator<String>() {
			@Override
			public int compare(String pFirst, String pSecond) {
				return pFirst.length() != pSecond.length() ? Integer.compare(pFirst.length(), pSecond.length())
						: pFirst.compareTo(pSecond);
			}
		});
		final StringBuilder builder = new StringBuilder();
		for (final String text : texts) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(text);
		}
		return builder.toString();
	}

	/**
	 * Creates a read-only text area with the specified text, in a scroll pane.
	 * 
	 * @param pText the text.
	 * @return the component.
	 */
	protected static JComponent textComponent(String pText) {
		final JTextArea area = new JTextArea(pText);
		area.setEditable(false);
		area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
		area.setCaretPosition(0);
		final int lines = area.getLineCount();
		return GUtilities.getScrollPane(area, 16, 16, 520, Math.min(380, 20 + 17 * lines));
	}

	/**
	 * Creates a titled, read-only list of strings, in a scroll pane.
	 * 
	 * @param pTitle the title.
	 * @param pStrings the strings.
	 * @return the component.
	 */
	protected static Component listComponent(String pTitle, List<String> pStrings) {
		final StringBuilder builder = new StringBuilder();
		for (final String string : pStrings) {
			builder.append(string).append('\n');
		}
		final JTextArea area = new JTextArea(builder.toString());
		area.setEditable(false);
		area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
		area.setCaretPosition(0);
		final JScrollPane scrollPane = GUtilities.getScrollPane(area, 16, 16, 240, 320);
		scrollPane.setBorder(BorderFactory.createTitledBorder(pTitle));
		return scrollPane;
	}
}
