package gold.util;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.GNondeterministicAutomaton;
import gold.structures.automaton.GPushdownAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.IPushdownAutomaton;
import gold.structures.automaton.IPushdownTransition;
import gold.structures.automaton.ITransducer;
import gold.visualization.automaton.GAutomatonPainter;
import gold.visualization.util.GLayoutConfiguration;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads and writes automata in a line-oriented text format, and exports them as JFLAP files.
 * <p>
 * The text starts with the kind ({@code DFA}, {@code NFA}, {@code DFT} or {@code PDA}), followed by lines
 * {@code states:}, {@code alphabet:}, {@code output-alphabet:} (DFT), {@code stack-alphabet:} (PDA), {@code initial:},
 * {@code accept:}, {@code output: q g} (DFT state output), {@code position: q x y}, and one transition a line:
 * {@code q σ -> q'} (DFA, NFA), {@code q σ -> q' [h]} (DFT), {@code q prefix pop -> q' push} (PDA). Tokens are separated
 * by blanks, written with {@link GToolkit#escape(String)} and between double quotes when needed; a bare {@code λ} is a
 * move without input or the empty string. Lines starting with {@code #} are comments.
 */
public final class GAutomata {

  /**
   * The formats of {@link #write(OutputStream, Format, GAutomatonPainter)}.
   */
  public enum Format {
    /**
     * The XML format ({@code .jff}) of JFLAP.
     */
    JFLAP
  }

  /**
   * The lambda symbol as a string.
   */
  private static final String LAMBDA = String.valueOf(IAutomaton.LAMBDA);

  /**
   * The kinds of automata of the text format.
   */
  private static final List<String> KINDS = Arrays.asList("DFA", "NFA", "DFT", "PDA");

  /**
   * A token of a line: its unescaped text and whether it was quoted.
   */
  private record Token(String text, boolean quoted) {
  }

  /**
   * A line of the text, with its number.
   */
  private record Line(int number, List<Token> tokens) {
  }

  private GAutomata() {
  }

  // ---------------------------------------------------------------------------------------------- writing text

  /**
   * Writes the specified automaton in the text format. This is what the automata's {@code toString()} prints.
   * 
   * @param pWriter
   *          the writer (flushed, not closed)
   * @param pAutomaton
   *          a deterministic, nondeterministic, transducer or pushdown automaton
   * @throws IOException
   *           if the writer fails
   */
  public static void write(final Writer pWriter, final IAutomaton<?> pAutomaton) throws IOException {
    writeText(pWriter, pAutomaton, null);
  }

  /**
   * Writes the automaton of the specified painter in the text format, followed by the positions of its states.
   * 
   * @param pWriter
   *          the writer (flushed, not closed)
   * @param pPainter
   *          the painter of the automaton
   * @throws IOException
   *           if the writer fails
   */
  public static void write(final Writer pWriter, final GAutomatonPainter<?> pPainter) throws IOException {
    writePainter(pWriter, pPainter);
  }

  private static <V> void writePainter(final Writer pWriter, final GAutomatonPainter<V> pPainter) throws IOException {
    writeText(pWriter, pPainter.getAutomaton(), pPainter::getLocation);
  }

  private static <V> void writeText(final Writer pWriter, final IAutomaton<V> pAutomaton,
      final Function<V, Point2D> pLocations) throws IOException {
    final String kind = kindOf(pAutomaton);
    final List<V> states = sortedStates(pAutomaton.getStates());
    final StringBuilder b = new StringBuilder(256).append(kind).append('\n');
    line(b, "states:", states);
    line(b, "alphabet:", symbols(pAutomaton.getAlphabet()));
    if (pAutomaton instanceof ITransducer) {
      line(b, "output-alphabet:", symbols(((ITransducer<V>) pAutomaton).getOutputAlphabet()));
    } else if (pAutomaton instanceof IPushdownAutomaton) {
      line(b, "stack-alphabet:", symbols(((IPushdownAutomaton<V>) pAutomaton).getStackAlphabet()));
    }
    line(b, "initial:", Arrays.asList(pAutomaton.getInitialState()));
    line(b, "accept:", sortedStates(pAutomaton.getAcceptStates()));
    if (pAutomaton instanceof IPushdownAutomaton) {
      b.append("# state input pop -> state push\n");
      for (final V state : states) {
        final List<String> lines = new ArrayList<>();
        for (final IPushdownTransition<V> t : ((IPushdownAutomaton<V>) pAutomaton).getTransitions(state)) {
          lines.add(join(token(t.getInput()), string(t.getPrefix()), string(t.getPhi()), "->",
              token(t.getOutput()), string(t.getRho())));
        }
        lines.sort(null);
        lines.forEach(s -> b.append(s).append('\n'));
      }
    } else if (pAutomaton instanceof ITransducer) {
      final ITransducer<V> transducer = (ITransducer<V>) pAutomaton;
      b.append("# state symbol -> state [output]\n");
      for (final V state : states) {
        final String output = transducer.getStateOutput(state);
        if (output != null && !output.isEmpty()) {
          b.append(join("output:", token(state), string(output))).append('\n');
        }
      }
      for (final V state : states) {
        for (final char symbol : pAutomaton.getAlphabet()) {
          final V target = transducer.getDelta(state, symbol);
          if (target != null) {
            final String output = transducer.getTransitionOutput(state, symbol);
            b.append(join(token(state), token(String.valueOf(symbol)), "->", token(target)));
            if (output != null && !output.isEmpty()) {
              b.append(' ').append(string(output));
            }
            b.append('\n');
          }
        }
      }
    } else {
      b.append("# state symbol -> state\n");
      for (final V state : states) {
        for (final char symbol : actions(pAutomaton)) {
          for (final V target : sortedStates(pAutomaton.getDeltaSet(state, symbol))) {
            final String text = symbol == IAutomaton.LAMBDA ? LAMBDA : token(String.valueOf(symbol));
            b.append(join(token(state), text, "->", token(target))).append('\n');
          }
        }
      }
    }
    if (pLocations != null) {
      for (final V state : states) {
        final Point2D location = pLocations.apply(state);
        if (location != null) {
          b.append(join("position:", token(state), String.valueOf(location.getX()),
              String.valueOf(location.getY()))).append('\n');
        }
      }
    }
    pWriter.write(b.toString());
    pWriter.flush();
  }

  private static String kindOf(final IAutomaton<?> pAutomaton) {
    if (pAutomaton instanceof IPushdownAutomaton) {
      return "PDA";
    } else if (pAutomaton instanceof ITransducer) {
      return "DFT";
    } else if (!pAutomaton.isDeterministic()) {
      return "NFA";
    }
    return isDeterministic(pAutomaton) ? "DFA" : "NFA";
  }

  private static <V> boolean isDeterministic(final IAutomaton<V> pAutomaton) {
    for (final V state : pAutomaton.getStates()) {
      if (!pAutomaton.getDeltaSet(state, IAutomaton.LAMBDA).isEmpty()) {
        return false;
      }
      for (final char symbol : pAutomaton.getAlphabet()) {
        if (pAutomaton.getDeltaSet(state, symbol).size() > 1) {
          return false;
        }
      }
    }
    return true;
  }

  private static List<Character> actions(final IAutomaton<?> pAutomaton) {
    final List<Character> actions = new ArrayList<>();
    pAutomaton.getAlphabet().forEach(actions::add);
    actions.add(IAutomaton.LAMBDA);
    return actions;
  }

  private static List<String> symbols(final Iterable<Character> pAlphabet) {
    final List<String> symbols = new ArrayList<>();
    pAlphabet.forEach(c -> symbols.add(String.valueOf(c)));
    return symbols;
  }

  /**
   * Sorts states by their text: integer numerals first by value, then the others alphabetically.
   */
  private static <V> List<V> sortedStates(final Iterable<? extends V> pStates) {
    final List<V> list = new ArrayList<>();
    pStates.forEach(list::add);
    list.sort((a, b) -> {
      final String x = String.valueOf(a);
      final String y = String.valueOf(b);
      final boolean nx = x.matches("-?\\d{1,18}");
      final boolean ny = y.matches("-?\\d{1,18}");
      if (nx && ny) {
        return Long.compare(Long.parseLong(x), Long.parseLong(y));
      }
      return nx != ny ? (nx ? -1 : 1) : x.compareTo(y);
    });
    return list;
  }

  private static void line(final StringBuilder pBuilder, final String pKey, final List<?> pItems) {
    pBuilder.append(pKey);
    for (final Object item : pItems) {
      pBuilder.append(' ').append(token(item));
    }
    pBuilder.append('\n');
  }

  private static String join(final String... pTokens) {
    return String.join(" ", pTokens);
  }

  /**
   * Writes a string that may be empty: the empty string is a bare λ.
   */
  private static String string(final String pText) {
    return pText.isEmpty() ? LAMBDA : token(pText);
  }

  /**
   * Writes the text of an object as a token, escaped and quoted when needed.
   */
  private static String token(final Object pObject) {
    final String text = GToolkit.escape(String.valueOf(pObject));
    boolean quote = text.isEmpty() || text.equals(LAMBDA) || text.equals("->") || text.endsWith(":")
        || text.startsWith("#") || text.startsWith("\"");
    for (int i = 0; i < text.length() && !quote; i++) {
      quote = Character.isWhitespace(text.charAt(i));
    }
    return quote ? "\"" + text.replace("\"", "\\\"") + "\"" : text;
  }

  // ---------------------------------------------------------------------------------------------- JFLAP

  /**
   * Writes the automaton of the specified painter, with the positions of its states, in the specified format, and
   * closes the stream. Finite automata are written as JFLAP {@code fa}, transducers as {@code mealy} (each transition
   * outputs h(q, σ) followed by g(δ(q, σ)); the output g(q0) of the initial state is left out) and pushdown automata as
   * {@code pda} (the stack strings reversed, since JFLAP keeps the top of the stack first).
   * 
   * @param pStream
   *          the output stream (closed at the end)
   * @param pFormat
   *          the format
   * @param pPainter
   *          the painter of the automaton
   * @throws IOException
   *           if the stream fails
   */
  public static void write(final OutputStream pStream, final Format pFormat, final GAutomatonPainter<?> pPainter)
      throws IOException {
    try (OutputStream stream = pStream) {
      writeJflap(stream, pPainter);
    }
  }

  private static <V> void writeJflap(final OutputStream pStream, final GAutomatonPainter<V> pPainter)
      throws IOException {
    final IAutomaton<V> automaton = pPainter.getAutomaton();
    try {
      final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      final Element structure = document.createElement("structure");
      document.appendChild(structure);
      final boolean pushdown = automaton instanceof IPushdownAutomaton;
      final boolean transducer = automaton instanceof ITransducer;
      element(structure, "type", pushdown ? "pda" : transducer ? "mealy" : "fa");
      final Element parent = element(structure, "automaton", null);
      final List<V> states = sortedStates(automaton.getStates());
      for (int i = 0; i < states.size(); i++) {
        final V state = states.get(i);
        final Element element = element(parent, "state", null);
        element.setAttribute("id", String.valueOf(i));
        element.setAttribute("name", String.valueOf(state));
        Point2D location = pPainter.getLocation(state);
        if (location == null) {
          final double angle = 2 * Math.PI * i / states.size();
          location = new Point2D.Double(200 + 150 * Math.cos(angle), 200 + 150 * Math.sin(angle));
        }
        element(element, "x", String.valueOf(location.getX()));
        element(element, "y", String.valueOf(location.getY()));
        if (state.equals(automaton.getInitialState())) {
          element(element, "initial", null);
        }
        if (automaton.isAcceptState(state)) {
          element(element, "final", null);
        }
      }
      for (final V state : states) {
        final String from = String.valueOf(states.indexOf(state));
        if (pushdown) {
          for (final IPushdownTransition<V> t : ((IPushdownAutomaton<V>) automaton).getTransitions(state)) {
            transition(parent, from, states.indexOf(t.getOutput()), "read", t.getPrefix(), "pop",
                new StringBuilder(t.getPhi()).reverse().toString(), "push",
                new StringBuilder(t.getRho()).reverse().toString());
          }
        } else if (transducer) {
          final ITransducer<V> machine = (ITransducer<V>) automaton;
          for (final char symbol : automaton.getAlphabet()) {
            final V target = machine.getDelta(state, symbol);
            if (target != null) {
              transition(parent, from, states.indexOf(target), "read", String.valueOf(symbol), "transout",
                  text(machine.getTransitionOutput(state, symbol)) + text(machine.getStateOutput(target)));
            }
          }
        } else {
          for (final char symbol : actions(automaton)) {
            for (final V target : sortedStates(automaton.getDeltaSet(state, symbol))) {
              transition(parent, from, states.indexOf(target), "read",
                  symbol == IAutomaton.LAMBDA ? "" : String.valueOf(symbol));
            }
          }
        }
      }
      final Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.transform(new DOMSource(document), new StreamResult(pStream));
    } catch (final ParserConfigurationException | TransformerException ex) {
      throw new IOException(ex.getMessage(), ex);
    }
  }

  private static String text(final String pText) {
    return pText == null ? "" : pText;
  }

  private static void transition(final Element pParent, final String pFrom, final int pTo, final String... pPairs) {
    final Element element = element(pParent, "transition", null);
    element(element, "from", pFrom);
    element(element, "to", String.valueOf(pTo));
    for (int i = 0; i < pPairs.length; i += 2) {
      element(element, pPairs[i], pPairs[i + 1].isEmpty() ? null : pPairs[i + 1]);
    }
  }

  private static Element element(final Element pParent, final String pName, final String pText) {
    final Element element = pParent.getOwnerDocument().createElement(pName);
    if (pText != null) {
      element.setTextContent(pText);
    }
    pParent.appendChild(element);
    return element;
  }

  // ---------------------------------------------------------------------------------------------- reading

  /**
   * Reads an automaton written in the text format from the specified stream (UTF-8), and closes the stream.
   * 
   * @param pStream
   *          the input stream (closed at the end)
   * @param pConfiguration
   *          the configuration that receives the positions of the states (may be null)
   * @return the automaton, whose states are strings
   * @throws IOException
   *           if the stream fails or the text is malformed
   */
  public static IAutomaton<?> read(final InputStream pStream, final GLayoutConfiguration pConfiguration)
      throws IOException {
    try (Reader reader = new InputStreamReader(pStream, StandardCharsets.UTF_8)) {
      return read(reader, pConfiguration);
    }
  }

  /**
   * Reads an automaton written in the text format from the specified reader.
   * 
   * @param pReader
   *          the reader (read to its end, not closed)
   * @param pConfiguration
   *          the configuration that receives the positions of the states (may be null)
   * @return the automaton, whose states are strings
   * @throws IOException
   *           if the reader fails or the text is malformed (the message gives the line)
   */
  public static IAutomaton<?> read(final Reader pReader, final GLayoutConfiguration pConfiguration)
      throws IOException {
    final BufferedReader reader = new BufferedReader(pReader);
    String kind = null;
    final Map<String, List<Line>> keys = new LinkedHashMap<>();
    final List<Line> transitions = new ArrayList<>();
    int number = 0;
    for (String text = reader.readLine(); text != null; text = reader.readLine()) {
      text = number++ == 0 && text.startsWith("\uFEFF") ? text.substring(1) : text; // a byte order mark
      if (text.trim().isEmpty() || text.trim().startsWith("#")) {
        continue;
      }
      final List<Token> tokens = tokenize(text, number);
      final Token first = tokens.get(0);
      if (kind == null) {
        if (tokens.size() != 1 || first.quoted() || !KINDS.contains(first.text())) {
          throw error(number, "the text must start with the kind of automaton: DFA, NFA, DFT or PDA");
        }
        kind = first.text();
      } else if (!first.quoted() && first.text().endsWith(":")) {
        keys.computeIfAbsent(first.text(), k -> new ArrayList<>())
            .add(new Line(number, tokens.subList(1, tokens.size())));
      } else {
        transitions.add(new Line(number, tokens));
      }
    }
    if (kind == null) {
      throw error(number, "the text is empty");
    }
    final List<String> allowed = new ArrayList<>(
        Arrays.asList("states:", "alphabet:", "initial:", "accept:", "position:"));
    if (kind.equals("DFT")) {
      allowed.addAll(Arrays.asList("output-alphabet:", "output:"));
    } else if (kind.equals("PDA")) {
      allowed.add("stack-alphabet:");
    }
    for (final Map.Entry<String, List<Line>> entry : keys.entrySet()) {
      if (!allowed.contains(entry.getKey())) {
        throw error(entry.getValue().get(0).number(), "unknown key " + entry.getKey() + " in a " + kind);
      }
    }
    final Set<String> states = new LinkedHashSet<>(items(keys, "states:"));
    final Set<String> accept = new LinkedHashSet<>(items(keys, "accept:"));
    final String alphabet = alphabet(keys, "alphabet:");
    final List<String> initial = items(keys, "initial:");
    if (initial.size() != 1) {
      throw error(keys.containsKey("initial:") ? keys.get("initial:").get(0).number() : number,
          "there must be exactly one initial state");
    }
    final IAutomaton<?> automaton;
    int at = 0;
    try {
      if (kind.equals("PDA")) {
        final GPushdownAutomaton<String> pushdown = new GPushdownAutomaton<>(states, alphabet,
            alphabet(keys, "stack-alphabet:"), initial.get(0), accept);
        for (final Line line : transitions) {
          at = line.number();
          final List<Token> t = shape(line, 3, 2, 2);
          pushdown.delta(t.get(0).text(), t.get(4).text(), string(t.get(1))).changeTop(string(t.get(2)),
              string(t.get(5)));
        }
        automaton = pushdown;
      } else if (kind.equals("DFT")) {
        final GDeterministicTransducer<String> transducer = new GDeterministicTransducer<>(states, alphabet,
            alphabet(keys, "output-alphabet:"), initial.get(0), accept);
        final Set<List<Object>> seen = new HashSet<>();
        for (final Line line : transitions) {
          at = line.number();
          final List<Token> t = shape(line, 2, 1, 2);
          final char symbol = symbol(t.get(1), line.number());
          if (!seen.add(Arrays.asList(t.get(0).text(), symbol))) {
            throw error(at, "a second transition from the same state with the same symbol");
          }
          transducer.setDelta(t.get(0).text(), symbol, t.get(3).text());
          if (t.size() == 5) {
            transducer.setTransitionOutput(t.get(0).text(), symbol, string(t.get(4)));
          }
        }
        for (final Line line : keys.getOrDefault("output:", new ArrayList<>())) {
          at = line.number();
          if (line.tokens().size() != 2) {
            throw error(at, "a state output is written 'output: state string'");
          }
          transducer.setStateOutput(line.tokens().get(0).text(), string(line.tokens().get(1)));
        }
        automaton = transducer;
      } else if (kind.equals("NFA")) {
        final GNondeterministicAutomaton<String> nfa = new GNondeterministicAutomaton<>(states, alphabet,
            initial.get(0), accept);
        for (final Line line : transitions) {
          at = line.number();
          final List<Token> t = shape(line, 2, 1, 1);
          nfa.addDelta(t.get(0).text(), symbol(t.get(1), at), t.get(3).text());
        }
        automaton = nfa;
      } else {
        final GDeterministicAutomaton<String> dfa = new GDeterministicAutomaton<>(states, alphabet, initial.get(0),
            accept);
        final Set<List<Object>> seen = new HashSet<>();
        for (final Line line : transitions) {
          at = line.number();
          final List<Token> t = shape(line, 2, 1, 1);
          final char symbol = symbol(t.get(1), at);
          if (!seen.add(Arrays.asList(t.get(0).text(), symbol))) {
            throw error(at, "a second transition from the same state with the same symbol (write an NFA)");
          }
          dfa.setDelta(t.get(0).text(), symbol, t.get(3).text());
        }
        automaton = dfa;
      }
    } catch (final IllegalArgumentException ex) {
      throw (IOException) error(at, ex.getMessage()).initCause(ex);
    }
    for (final Line line : keys.getOrDefault("position:", new ArrayList<>())) {
      final List<Token> t = line.tokens();
      if (t.size() != 3 || !states.contains(t.get(0).text())) {
        throw error(line.number(), "a position is written 'position: state x y' with a declared state");
      }
      try {
        final Point2D location = new Point2D.Double(Double.parseDouble(t.get(1).text()),
            Double.parseDouble(t.get(2).text()));
        if (pConfiguration != null) {
          pConfiguration.setLocation(t.get(0).text(), location);
        }
      } catch (final NumberFormatException ex) {
        throw error(line.number(), "bad coordinate: " + ex.getMessage());
      }
    }
    return automaton;
  }

  private static List<String> items(final Map<String, List<Line>> pKeys, final String pKey) {
    final List<String> items = new ArrayList<>();
    for (final Line line : pKeys.getOrDefault(pKey, new ArrayList<>())) {
      line.tokens().forEach(t -> items.add(t.text()));
    }
    return items;
  }

  private static String alphabet(final Map<String, List<Line>> pKeys, final String pKey) throws IOException {
    final StringBuilder alphabet = new StringBuilder();
    for (final Line line : pKeys.getOrDefault(pKey, new ArrayList<>())) {
      for (final Token token : line.tokens()) {
        alphabet.append(symbol(token, line.number()));
      }
    }
    return alphabet.toString();
  }

  private static char symbol(final Token pToken, final int pLine) throws IOException {
    if (pToken.text().length() != 1) {
      throw error(pLine, "a symbol must be one character: " + pToken.text());
    }
    return pToken.text().charAt(0);
  }

  /**
   * Reads a string token: a bare λ is the empty string.
   */
  private static String string(final Token pToken) {
    return !pToken.quoted() && pToken.text().equals(LAMBDA) ? "" : pToken.text();
  }

  /**
   * Checks that a transition line has the specified numbers of tokens before and after its arrow.
   */
  private static List<Token> shape(final Line pLine, final int pBefore, final int pMinAfter, final int pMaxAfter)
      throws IOException {
    final List<Token> t = pLine.tokens();
    final int after = t.size() - pBefore - 1;
    if (after < pMinAfter || after > pMaxAfter || t.get(pBefore).quoted() || !t.get(pBefore).text().equals("->")) {
      throw error(pLine.number(), "a transition is written "
          + (pBefore == 3 ? "'state input pop -> state push'" : pMaxAfter == 2 ? "'state symbol -> state [output]'"
              : "'state symbol -> state'"));
    }
    return t;
  }

  private static List<Token> tokenize(final String pLine, final int pNumber) throws IOException {
    final List<Token> tokens = new ArrayList<>();
    int i = 0;
    while (i < pLine.length()) {
      if (Character.isWhitespace(pLine.charAt(i))) {
        i++;
      } else if (pLine.charAt(i) == '"') {
        final StringBuilder raw = new StringBuilder();
        i++;
        while (i < pLine.length() && pLine.charAt(i) != '"') {
          if (pLine.charAt(i) == '\\' && i + 1 < pLine.length()) {
            raw.append(pLine.charAt(i++));
          }
          raw.append(pLine.charAt(i++));
        }
        if (i >= pLine.length()) {
          throw error(pNumber, "unclosed double quote");
        }
        i++;
        tokens.add(new Token(unescape(raw.toString(), pNumber), true));
      } else {
        final int start = i;
        while (i < pLine.length() && !Character.isWhitespace(pLine.charAt(i))) {
          i++;
        }
        tokens.add(new Token(unescape(pLine.substring(start, i), pNumber), false));
      }
    }
    return tokens;
  }

  /**
   * Undoes {@link GToolkit#escape(String)}: {@code \n}, {@code \t}, {@code \r}, {@code \b}, {@code \f}, {@code \\},
   * {@code \"}, {@code \'} and {@code \}{@code uXXXX}.
   */
  private static String unescape(final String pText, final int pNumber) throws IOException {
    final StringBuilder b = new StringBuilder(pText.length());
    for (int i = 0; i < pText.length(); i++) {
      final char c = pText.charAt(i);
      if (c != '\\') {
        b.append(c);
        continue;
      }
      final char e = ++i < pText.length() ? pText.charAt(i) : ' ';
      final int index = "ntrbf\\\"'".indexOf(e);
      if (index >= 0) {
        b.append("\n\t\r\b\f\\\"'".charAt(index));
      } else if (e == 'u' && i + 4 < pText.length() && pText.substring(i + 1, i + 5).matches("[0-9a-fA-F]{4}")) {
        b.append((char) Integer.parseInt(pText.substring(i + 1, i + 5), 16));
        i += 4;
      } else {
        throw error(pNumber, "bad escape sequence in " + pText);
      }
    }
    return b.toString();
  }

  private static IOException error(final int pLine, final String pMessage) {
    return new IOException(pLine > 0 ? "Line " + pLine + ": " + pMessage : pMessage);
  }

  // ---------------------------------------------------------------------------------------------- parse

  /**
   * Builds an automaton from short texts, as in {@code parse("ab", "A", "B,C", "A-a-B,B-b-C")}: the states are the
   * strings named by the initial state, the accept states and the transitions {@code state-symbol-state} (separated
   * by commas). A transition with the symbol {@code λ} is a move without input; with one, or with two transitions from
   * the same state on the same symbol, the result is a {@link GNondeterministicAutomaton}, otherwise a
   * {@link GDeterministicAutomaton}.
   * 
   * @param pAlphabet
   *          the symbols of the alphabet
   * @param pInitialState
   *          the initial state
   * @param pAcceptStates
   *          the accept states, separated by commas (may be empty)
   * @param pTransitions
   *          the transitions, separated by commas (may be empty)
   * @return the automaton, whose states are strings
   * @throws IllegalArgumentException
   *           if a transition is not of the form {@code state-symbol-state}, or the automaton refuses it
   */
  public static IAutomaton<?> parse(final String pAlphabet, final String pInitialState, final String pAcceptStates,
      final String pTransitions) {
    final Set<String> states = new LinkedHashSet<>(Arrays.asList(pInitialState.trim()));
    final List<String> accept = split(pAcceptStates, ",");
    states.addAll(accept);
    final List<String[]> transitions = new ArrayList<>();
    final Set<List<String>> seen = new HashSet<>();
    boolean deterministic = true;
    for (final String text : split(pTransitions, ",")) {
      final String[] t = split(text, "-").toArray(new String[0]);
      if (t.length != 3 || t[1].length() != 1) {
        throw new IllegalArgumentException("A transition must be written state-symbol-state: " + text);
      }
      deterministic &= !t[1].equals(LAMBDA) && seen.add(Arrays.asList(t[0], t[1]));
      states.addAll(Arrays.asList(t[0], t[2]));
      transitions.add(t);
    }
    if (deterministic) {
      final GDeterministicAutomaton<String> dfa = new GDeterministicAutomaton<>(states, pAlphabet,
          pInitialState.trim(), accept);
      transitions.forEach(t -> dfa.setDelta(t[0], t[1].charAt(0), t[2]));
      return dfa;
    }
    final GNondeterministicAutomaton<String> nfa = new GNondeterministicAutomaton<>(states, pAlphabet,
        pInitialState.trim(), accept);
    transitions.forEach(t -> nfa.addDelta(t[0], t[1].charAt(0), t[2]));
    return nfa;
  }

  private static List<String> split(final String pText, final String pSeparator) {
    final List<String> parts = new ArrayList<>();
    if (!pText.trim().isEmpty()) {
      for (final String part : pText.split(pSeparator, -1)) {
        parts.add(part.trim());
      }
    }
    return parts;
  }

}
