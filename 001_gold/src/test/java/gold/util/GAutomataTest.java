/*
 * Tests how GAutomata turns automata into text and back. It covers the compact comma-separated
 * form given to parse and the multi-line text read by read and produced by toString. Each kind of
 * automaton goes through roundTrip, which reads the text back and requires the identical text.
 * assertSameStrings then compares the languages over every string up to a length. Other cases read
 * positions and comments into a layout configuration, refuse malformed texts with an IOException,
 * and write a painter's automaton as text and as JFLAP XML. The shared DFA and NFA samples are
 * only read.
 */
package gold.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.GNondeterministicAutomaton;
import gold.structures.automaton.GPushdownAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;
import gold.visualization.automaton.GAutomatonPainter;
import gold.visualization.util.GLayoutConfiguration;

import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GAutomataTest {

  /**
   * The arguments are the alphabet, the initial state, the accept states, and transitions written
   * as from-symbol-to. The machine accepts strings that contain "cat": B, C and D record the
   * progress of the match, and D loops on every symbol.
   */
  private static final IAutomaton<?> DFA = GAutomata.parse("cat", "A", "D",
      "A-c-B,A-a-A,A-t-A,B-c-B,B-a-C,B-t-A,C-c-B,C-a-A,C-t-D,D-c-D,D-a-D,D-t-D");

  /**
   * Lambda moves from A enter a three-state cycle that accepts at B and a two-state cycle that
   * accepts at E. A run of n zeros is therefore accepted when n is divisible by 3 or by 2.
   */
  private static final IAutomaton<?> NFA = GAutomata.parse("0", "A", "B,E",
      "A-\u03bb-B,B-0-C,C-0-D,D-0-B,A-\u03bb-E,E-0-F,F-0-E");

  private static List<String> strings(final String pSymbols, final int pLength) {
    final List<String> all = new ArrayList<>(Arrays.asList(""));
    // Words are produced in order of length, so the loop can stop at the first word of full
    // length; every later word also has full length.
    for (int i = 0; i < all.size() && all.get(i).length() < pLength; i++) {
      for (final char c : pSymbols.toCharArray()) {
        all.add(all.get(i) + c);
      }
    }
    return all;
  }

  private static IAutomaton<?> roundTrip(final IAutomaton<?> pAutomaton) throws IOException {
    // With no configuration, only the text is read. Comparing the texts requires the written form
    // to be stable across a read and a write.
    final IAutomaton<?> copy = GAutomata.read(new StringReader(pAutomaton.toString()), null);
    assertEquals(pAutomaton.toString(), copy.toString());
    return copy;
  }

  private static void assertSameStrings(final IAutomaton<?> pA, final IAutomaton<?> pB, final String pSymbols,
      final int pLength) {
    for (final String s : strings(pSymbols, pLength)) {
      assertEquals(s, pA.acceptsString(s), pB.acceptsString(s));
    }
  }

  @Test
  public void parseSamples() {
    assertTrue(DFA instanceof GDeterministicAutomaton);
    assertTrue(DFA.acceptsString("ccat") && DFA.acceptsString("catcat") && !DFA.acceptsString("cta"));
    assertTrue(NFA instanceof GNondeterministicAutomaton);
    for (int n = 0; n < 13; n++) {
      assertEquals(n % 2 == 0 || n % 3 == 0, NFA.acceptsString("0".repeat(n)));
    }
    try {
      // "ab" is a two-character symbol in a transition, which the compact form refuses.
      GAutomata.parse("ab", "A", "", "A-ab-B");
      fail();
    } catch (final IllegalArgumentException ex) { // expected
    }
  }

  @Test
  public void textRoundTripDfaNfa() throws IOException {
    final IAutomaton<?> dfa = roundTrip(DFA);
    assertTrue(dfa.toString().startsWith("DFA\n"));
    assertSameStrings(DFA, dfa, "cat", 5);
    final IAutomaton<?> nfa = roundTrip(NFA);
    // Lambda is written as the λ character, in the form "from symbol -> to".
    assertTrue(nfa.toString().startsWith("NFA\n") && nfa.toString().contains("A \u03bb -> B"));
    assertSameStrings(NFA, nfa, "0", 12);
  }

  @Test
  public void textRoundTripStrangeStates() throws IOException {
    // The state names contain spaces, quotes, a colon, λ, an empty string, '#', an arrow, a
    // backslash and a tab, plus an Integer and a List. The text format must keep them all apart,
    // and the alphabet itself holds a space and a quote.
    final List<Object> states = Arrays.asList("a b", "\"q\"", "x:", "\u03bb", "", "#1", "->", "t\\n\t", 7,
        Arrays.asList(0, 1));
    final GDeterministicAutomaton<Object> dfa = new GDeterministicAutomaton<>(states, "a \"", 7,
        Arrays.asList("", "a b"));
    for (int i = 0; i < states.size(); i++) {
      // Each state moves on space to the next state and on quote to the third one after it,
      // wrapping around the list.
      dfa.setDelta(states.get(i), ' ', states.get((i + 1) % states.size()));
      dfa.setDelta(states.get(i), '"', states.get((i + 3) % states.size()));
    }
    final IAutomaton<?> copy = roundTrip(dfa);
    // The Integer 7 and the list come back as the strings "7" and "[0, 1]", so states that are not
    // strings are read back as their text.
    assertTrue(copy.getStates().containsAll(Arrays.asList("a b", "\"q\"", "", "t\\n\t", "7", "[0, 1]")));
    assertSameStrings(dfa, copy, "a \"", 5);
  }

  @Test
  public void textRoundTripTransducer() throws IOException {
    final List<Object> states = Arrays.asList(0, 1, 2, "F");
    final GDeterministicTransducer<Object> t = new GDeterministicTransducer<>(states, "0123456789$", "0123456789R",
        0, Arrays.asList("F"));
    for (final Object q : states) {
      // Only F has a state output, "R". With no '.' in the output alphabet, the output differs
      // from the other transducer test.
      t.setStateOutput(q, q.equals("F") ? "R" : "");
      for (final char c : "0123456789$".toCharArray()) {
        final boolean digit = !q.equals("F") && c != '$';
        final int v = digit ? (Integer) q * 10 + c - '0' : 0;
        t.setDelta(q, c, digit ? v % 3 : "F");
        // A digit writes the quotient, '$' from a digit state writes the remainder, and F writes
        // nothing. For example "17$" writes 0, then 5, then 2, and F adds R, giving "052R".
        t.setTransitionOutput(q, c, digit ? String.valueOf(v / 3) : q.equals("F") ? "" : String.valueOf(q));
      }
    }
    final ITransducer<?> copy = (ITransducer<?>) roundTrip(t);
    assertTrue(copy.toString().startsWith("DFT\n"));
    // The output belongs to the most recent run, so it is compared right after each pair of runs.
    for (final String s : strings("0129$", 4)) {
      assertEquals(s, t.acceptsString(s), copy.acceptsString(s));
      assertEquals(s, t.getOutputString(), copy.getOutputString());
    }
    assertTrue(copy.acceptsString("17$"));
    assertEquals("052R", copy.getOutputString());
  }

  @Test
  public void textRoundTripPushdown() throws IOException {
    final GPushdownAutomaton<Object> p = new GPushdownAutomaton<>(Arrays.asList('A', 'B'), "ab", "aX", 'A',
        Arrays.asList('B'));
    p.delta('A', 'A', "a").push("a");
    p.delta('A', 'B', "").ignore();
    p.delta('B', 'B', "b").pop("a");
    // On "bb" with X on top, the top X is replaced by aX.
    p.delta('B', 'B', "bb").changeTop("X", "aX");
    final IAutomaton<?> copy = roundTrip(p);
    // The push transition is written as from, input, top (λ when nothing is popped), an arrow, the
    // target, and the pushed string.
    assertTrue(copy.toString().contains("A a \u03bb -> A a"));
    assertSameStrings(p, copy, "ab", 7);
  }

  @Test
  public void positionsAndComments() throws IOException {
    final GLayoutConfiguration configuration = new GLayoutConfiguration();
    // The text holds a '#' comment line, the header, a quoted state name with a space, the key
    // lines, a blank line, the transitions, and position lines of the form state x y.
    final String text = "# a comment\nNFA\nstates: p \"q r\"\nalphabet: x\ninitial: p\naccept: \"q r\"\n\n"
        + "p x -> \"q r\"\np \u03bb -> p\nposition: p 10 20.5\nposition: \"q r\" -3 4\n";
    final IAutomaton<?> a = GAutomata.read(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)),
        configuration);
    // The lambda loop on p does not reach "q r", so the empty string is rejected.
    assertTrue(a.acceptsString("x") && !a.acceptsString(""));
    assertEquals(new Point2D.Double(10, 20.5), configuration.getLocation("p"));
    assertEquals(new Point2D.Double(-3, 4), configuration.getLocation("q r"));
  }

  @Test
  public void malformedTextsAreRefused() {
    final String head = "DFA\nstates: A B\nalphabet: a\ninitial: A\naccept: B\n";
    // The texts are empty, carry an unknown header, or lack an arrow. Others use a two-character
    // symbol, an unknown state C, two moves from A on a, a lambda move in a DFA, or an unknown
    // key. The rest give a position with one coordinate, lack initial and accept lines, or leave a
    // quote unclosed.
    for (final String text : Arrays.asList("", "XYZ\n", head + "A a B\n", head + "A ab -> B\n",
        head + "A a -> C\n", head + "A a -> B\nA a -> A\n", head + "A \u03bb -> B\n", head + "color: red\n",
        head + "position: A 1\n", "DFA\nstates: A\nalphabet: a\n", head + "A \"a -> B\n")) {
      try {
        GAutomata.read(new StringReader(text), null);
        fail(text);
      } catch (final IOException ex) {
        // Every refusal must carry a non-empty message.
        assertTrue(ex.getMessage().length() > 0);
      }
    }
  }

  @Test
  @SuppressWarnings("unchecked")
  public void painterPositionsAndJflap() throws Exception {
    final GLayoutConfiguration configuration = new GLayoutConfiguration();
    final IAutomaton<Object> a = (IAutomaton<Object>) GAutomata.read(new StringReader(
        "PDA\nstates: A B\nalphabet: a b\nstack-alphabet: X Y\ninitial: A\naccept: B\nA a \u03bb -> A XY\n"
            + "A \u03bb \u03bb -> B \u03bb\nB b Y -> B \u03bb\nposition: A 50 60\nposition: B 150 60\n"), configuration);
    final GAutomatonPainter<Object> painter = new GAutomatonPainter<>(a, null, configuration);
    final StringWriter writer = new StringWriter();
    GAutomata.write(writer, painter);
    // Positions are written as doubles, so 50 comes out as "50.0".
    assertTrue(writer.toString().endsWith("position: A 50.0 60.0\nposition: B 150.0 60.0\n"));
    final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    GAutomata.write(stream, GAutomata.Format.JFLAP, painter);
    final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(stream.toByteArray()));
    assertEquals("pda", document.getElementsByTagName("type").item(0).getTextContent());
    assertEquals(2, document.getElementsByTagName("state").getLength());
    assertEquals(3, document.getElementsByTagName("transition").getLength());
    final Element b = (Element) document.getElementsByTagName("state").item(1);
    assertEquals("B", b.getAttribute("name"));
    assertEquals("150.0", b.getElementsByTagName("x").item(0).getTextContent());
    assertEquals(1, b.getElementsByTagName("final").getLength());
    // The text wrote the pushed string as "XY", and JFLAP is expected to hold "YX", so the two
    // formats give the pushed symbols in opposite orders.
    assertEquals("YX", document.getElementsByTagName("push").item(0).getTextContent());
  }

}
