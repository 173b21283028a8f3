/*
 * Checks the automaton model by building small machines in each supported way and running strings
 * through them. Three factories give a table DFA, a DFA whose transitions come from a method, and
 * an NFA with lambda moves. Each test builds fresh machines, so no state is shared between tests.
 * The operations test pairs each sample with the next one in a cycle. It judges every derived
 * automaton against a direct check over all strings of up to five symbols over "abc". The helpers
 * split and plus compute concatenation and Kleene-plus membership by trying cut points, and
 * assertRefused expects an IllegalArgumentException.
 */
package gold.structures.automaton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gold.util.GCollections;
import gold.util.IMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

/**
 * Tests of the automata model: one per kind of automaton, then the operations judged by the strings they accept.
 */
public class GAutomataModelTest {

  /** A DFA over "ab" for a(a|b)*b, given by a table without a transition from 0 on b. */
  private static GDeterministicAutomaton<Integer> table() {
    // State 0 has no entry for 'b', so any string starting with b has no move and is rejected; for
    // example "aab" runs 0-a-1-a-1-b-2 and ends in the accept state.
    return new GDeterministicAutomaton<Integer>(Arrays.asList(0, 1, 2), "ab", 0, Arrays.asList(2), new Object[] {
        new Object[] { 0, 'a', 1 }, new Object[] { 1, 'a', 1 }, new Object[] { 1, 'b', 2 },
        new Object[] { 2, 'a', 1 }, new Object[] { 2, 'b', 2 } });
  }

  /** A DFA over "abc" whose symbols weigh 1, 1 and 2, accepting a total weight divisible by 3, given by a method. */
  private static GDeterministicAutomaton<Object> method() {
    // The next state is the running weight modulo 3, where 'c' adds 2 and every other symbol adds
    // 1; for example "ac" gives (0+1)%3=1, then (1+2)%3=0, which is accepting.
    final IMethod delta = a -> ((Integer) a[0] + ((Character) a[1] == 'c' ? 2 : 1)) % 3;
    return new GDeterministicAutomaton<Object>(GCollections.<Object>asSet(0, 1, 2), GCollections.asSet('a', 'b',
        'c'), 0, GCollections.<Object>asSet(0), delta);
  }

  /** An NFA over "ab" with lambda moves: an even number of b's, or ending with a. */
  private static GNondeterministicAutomaton<String> lambdas() {
    // State s is the start; e and o track whether an even or odd number of b's has been read, and
    // t loops until it guesses a final a and moves to u; e and u accept.
    final GNondeterministicAutomaton<String> m = new GNondeterministicAutomaton<String>(Arrays.asList("s", "e",
        "o", "t", "u"), "ab", "s", Arrays.asList("e", "u"));
    // The two lambda moves from s start both branches at once, so the empty string is accepted
    // through e.
    m.addDelta("s", IAutomaton.LAMBDA, "e");
    m.addDelta("s", IAutomaton.LAMBDA, "t");
    // From t the symbol a leads to both t and u, which is the nondeterministic guess that the
    // current a is the last symbol.
    for (final String[] t : new String[][] { { "e", "a", "e" }, { "e", "b", "o" }, { "o", "a", "o" },
        { "o", "b", "e" }, { "t", "a", "t" }, { "t", "b", "t" }, { "t", "a", "u" } }) {
      m.addDelta(t[0], t[1].charAt(0), t[2]);
    }
    return m;
  }

  @Test
  public void deterministicAutomataRunFromMethodTableAndSetDelta() {
    final GDeterministicAutomaton<Integer> t = table();
    assertTrue(t.acceptsString("aab") && t.acceptsString("abab"));
    // "ba" fails for lack of a move from 0 on b, "a" ends in the non-accepting state 1, and "axb"
    // contains a symbol outside the alphabet.
    assertFalse(t.acceptsString("ba") || t.acceptsString("a") || t.acceptsString("axb"));
    final GDeterministicAutomaton<Object> m = method();
    assertTrue(m.acceptsString("") && m.acceptsString("ac") && m.acceptsString("aaa"));
    assertFalse(m.acceptsString("ab") || m.acceptsString("az"));
    // Only the transitions set below exist, so "11" stops at y, which has no move on '1', while
    // "101" runs x, y, x, y.
    final GDeterministicAutomaton<String> s = new GDeterministicAutomaton<String>(Arrays.asList("x", "y"), "01",
        "x", Arrays.asList("y"));
    s.setDelta("x", '1', "y");
    s.setDelta("y", '0', "x");
    assertTrue(s.acceptsString("101"));
    assertFalse(s.acceptsString("11"));
    // Each case must be refused: an unknown source state z, a symbol '2' outside "01", an unknown
    // target w, and an initial state y that is not among the states.
    for (final Runnable r : Arrays.<Runnable>asList(() -> s.setDelta("z", '0', "x"), () -> s.setDelta("x", '2', "y"),
        () -> s.setDelta("x", '0', "w"), () -> new GDeterministicAutomaton<String>(Arrays.asList("x"), "0", "y",
            Arrays.asList("x")))) {
      assertRefused(r);
    }
  }

  @Test
  public void transducerWritesStateAndTransitionOutputs() {
    // The state is the remainder modulo 3 of the decimal number read so far, and '$' or state F
    // leads to F. For example "17$" goes 0, then 1, then 17%3=2, then F.
    final IMethod delta = a -> a[0].equals("F") || (Character) a[1] == '$' ? "F" : ((Integer) a[0] * 10
        + (Character) a[1] - '0') % 3;
    final IMethod g = a -> a[0].equals("F") ? "." : "";
    // The transition output is the quotient digit, so "1" writes 0 and "17" writes 17/3=5; on '$'
    // it writes R and the remainder. State F then adds "." through g, giving "05R2.".
    final IMethod h = a -> a[0].equals("F") ? "" : (Character) a[1] == '$' ? "R" + a[0] : ((Integer) a[0] * 10
        + (Character) a[1] - '0') / 3;
    final GDeterministicTransducer<Object> t = new GDeterministicTransducer<Object>(GCollections.<Object>asSet(0, 1,
        2, "F"), "0123456789$", "0123456789R.", 0, GCollections.<Object>asSet("F"), delta, g, h);
    assertTrue(t.acceptsString("17$"));
    assertEquals("05R2.", t.getOutputString());
    // "25" ends in state 25%3=1, so it is rejected, yet its output "0" then "8" is still kept.
    assertFalse(t.acceptsString("25"));
    assertEquals("08", t.getOutputString());
    final GDeterministicTransducer<Character> s = new GDeterministicTransducer<Character>(Arrays.asList('p', 'q'),
        "ab", "xy", 'p', Arrays.asList('q'));
    s.setDelta('p', 'a', 'q');
    s.setStateOutput('p', "x");
    s.setStateOutput('q', "yy");
    s.setTransitionOutput('p', 'a', "y");
    assertTrue(s.acceptsString("a"));
    // The output order is the state output of p "x", then the transition output "y", then the
    // state output of q "yy".
    assertEquals("xyyy", s.getOutputString());
    // "z" is not in the output alphabet "xy".
    assertRefused(() -> s.setStateOutput('p', "z"));
  }

  @Test
  public void nondeterministicAutomatonFollowsLambdaMoves() {
    final GNondeterministicAutomaton<String> m = lambdas();
    // "" is accepted through s and e, "bb" and "abab" have an even number of b's, and "ba" ends
    // with a. "b" and "aab" satisfy neither condition, and "bc" uses a symbol outside the
    // alphabet.
    assertTrue(m.acceptsString("") && m.acceptsString("bb") && m.acceptsString("ba") && m.acceptsString("abab"));
    assertFalse(m.acceptsString("b") || m.acceptsString("aab") || m.acceptsString("bc"));
    // The lambda closure of s holds s and its two lambda targets e and t, but not u, which no
    // lambda move reaches.
    assertEquals(new TreeSet<String>(Arrays.asList("s", "e", "t")), new TreeSet<String>(m.applyLambdasRecursively(
        Arrays.asList("s"))));
    assertFalse(m.isDeterministic());
    assertRefused(() -> m.addDelta("s", 'c', "e"));
  }

  @Test
  public void pushdownAutomatonTracesAndRefusesInput() {
    // The arguments are the states, the input alphabet "ab", the stack alphabet "a", the initial
    // state A and the accept state B.
    final GPushdownAutomaton<Character> p = new GPushdownAutomaton<Character>(Arrays.asList('A', 'B'), "ab", "a",
        'A', Arrays.asList('B'));
    assertEquals('a', p.delta('A', 'A', "a").push("a").getRho().charAt(0));
    // A lambda move from A to B that leaves the stack unchanged.
    p.delta('A', 'B', "").ignore();
    p.delta('B', 'B', "b").pop("a");
    assertTrue(p.acceptsString("") && p.acceptsString("aabb"));
    // "aab" ends in B with one a still on the stack and is rejected, so acceptance here also
    // depends on the stack.
    assertFalse(p.acceptsString("aab") || p.acceptsString("ba"));
    // trace returns the last configuration of an accepting run, and each configuration links back
    // to the one before it.
    IPushdownConfiguration<Character> c = p.trace("aabb");
    assertNotNull(c);
    int steps = 0;
    while (c.getPreviousConfiguration() != null) {
      c = c.getPreviousConfiguration();
      steps++;
    }
    assertEquals("aabb", c.getInputString());
    // Five moves are needed for "aabb": two pushes, the lambda move to B, and two pops.
    assertEquals(5, steps);
    assertNull(p.trace("abb"));
    // The three refusals are an unknown state C, an input symbol "c" outside "ab", and a pushed
    // "b" outside the stack alphabet "a".
    assertRefused(() -> p.delta('A', 'C', "a"));
    assertRefused(() -> p.delta('A', 'B', "c"));
    assertRefused(() -> p.delta('A', 'B', "a").push("b"));
  }

  @Test
  public void operationsAcceptWhatTheyMean() {
    // Each sample is paired with the next one in a cycle: table with lambdas, lambdas with method,
    // and method with table.
    final List<IAutomaton<?>> ms = Arrays.<IAutomaton<?>>asList(table(), lambdas(), method());
    for (int i = 0; i < ms.size(); i++) {
      final IAutomaton<?> a = ms.get(i);
      final IAutomaton<?> b = ms.get((i + 1) % ms.size());
      // The clone, simplified, determinized and minimized copies must each accept exactly what a
      // accepts.
      final List<IAutomaton<?>> same = Arrays.asList(a.clone(), a.simplify(), a.determinize(), a.minimize());
      final IAutomaton<?> u = a.union(b), n = a.intersection(b), d = a.difference(b), c = a.concatenation(b);
      final IAutomaton<?> t = a.transpose(), o = a.optionality(), p = a.kleenePlus(), s = a.kleeneStar();
      final IAutomaton<?> k = a.complement();
      final Set<String> accepted = new TreeSet<String>();
      boolean subset = true, disjoint = true, equal = true;
      // This covers 1+3+9+27+81+243=364 strings, and those containing 'c' lie outside the alphabet
      // of table and lambdas, so rejection of foreign symbols is checked too.
      for (final String w : words("abc", 5)) {
        final boolean x = a.acceptsString(w), y = b.acceptsString(w);
        for (final IAutomaton<?> e : same) {
          assertEquals(w, x, e.acceptsString(w));
        }
        assertEquals(w, x || y, u.acceptsString(w));
        assertEquals(w, x && y, n.acceptsString(w));
        assertEquals(w, x && !y, d.acceptsString(w));
        assertEquals(w, split(a, b, w), c.acceptsString(w));
        assertEquals(w, a.acceptsString(new StringBuilder(w).reverse().toString()), t.acceptsString(w));
        assertEquals(w, w.isEmpty() || x, o.acceptsString(w));
        assertEquals(w, plus(a, w), p.acceptsString(w));
        assertEquals(w, w.isEmpty() || plus(a, w), s.acceptsString(w));
        // The complement accepts only strings over a's own alphabet, so a string with a foreign
        // symbol is rejected by both a and its complement.
        assertEquals(w, !x && a.getAlphabet().containsAll(w), k.acceptsString(w));
        // The length limit of four matches the getAcceptedStrings(4) call below, and the alphabet
        // check drops strings a could never accept.
        if (x && a.getAlphabet().containsAll(w) && w.length() <= 4) {
          accepted.add(w);
        }
        // The set relations are gathered from the sampled strings only, so the exact isSubset,
        // isDisjointFrom and isEquivalentTo results are compared with evidence from strings of at
        // most five symbols.
        subset &= !x || y;
        disjoint &= !(x && y);
        equal &= x == y;
      }
      assertEquals(accepted, new TreeSet<String>(a.getAcceptedStrings(4)));
      assertEquals(subset, a.isSubset(b));
      assertEquals(disjoint, a.isDisjointFrom(b));
      assertEquals(equal, a.isEquivalentTo(b));
      assertTrue(a.isEquivalentTo(a.minimize()) && n.isSubset(a) && a.isSubset(u) && d.isDisjointFrom(b));
      assertTrue(a.difference(a).acceptsNoStrings() && a.union(k).acceptsAllStrings());
      assertEquals(a.acceptsString(""), a.acceptsEmptyString());
    }
  }

  /** Indicates whether w splits into a string accepted by a followed by one accepted by b. */
  private static boolean split(final IAutomaton<?> a, final IAutomaton<?> b, final String w) {
    // There are length+1 cut points, from an empty prefix to an empty suffix; for example "ab" is
    // tried as ""+"ab", "a"+"b" and "ab"+"".
    for (int i = 0; i <= w.length(); i++) {
      if (a.acceptsString(w.substring(0, i)) && b.acceptsString(w.substring(i))) {
        return true;
      }
    }
    return false;
  }

  /** Indicates whether w is the concatenation of one or more strings accepted by a. */
  private static boolean plus(final IAutomaton<?> a, final String w) {
    // The empty string belongs to one or more accepted pieces only when a accepts the empty string
    // itself.
    if (w.isEmpty()) {
      return a.acceptsString("");
    }
    // star[i] tells whether the suffix from i splits into one or more accepted pieces, and
    // star[length] is true so that the last piece can end the string. For example, with w="aa" and
    // a accepting "a", star[1] and then star[0] become true.
    final boolean[] star = new boolean[w.length() + 1];
    star[w.length()] = true;
    for (int i = w.length() - 1; i >= 0; i--) {
      // The assignment overwrites star[i], so the loop stops as soon as a split is found, which
      // keeps a later j from resetting it to false.
      for (int j = i + 1; j <= w.length() && !star[i]; j++) {
        star[i] = star[j] && a.acceptsString(w.substring(i, j));
      }
    }
    return star[0];
  }

  /** Returns all the strings over the symbols up to the length. */
  private static List<String> words(final String pSymbols, final int pLength) {
    // The list grows while it is scanned, so an index loop is used. Each word shorter than the
    // limit appends its one-symbol extensions, which lists the words in order of length.
    final List<String> words = new ArrayList<String>(Arrays.asList(""));
    for (int i = 0; i < words.size(); i++) {
      if (words.get(i).length() < pLength) {
        for (final char c : pSymbols.toCharArray()) {
          words.add(words.get(i) + c);
        }
      }
    }
    return words;
  }

  /**
   * Only an IllegalArgumentException passes; any other exception propagates, and a normal return
   * fails the test.
   */
  private static void assertRefused(final Runnable pRunnable) {
    try {
      pRunnable.run();
    } catch (final IllegalArgumentException ex) {
      return;
    }
    throw new AssertionError("IllegalArgumentException expected");
  }

}
