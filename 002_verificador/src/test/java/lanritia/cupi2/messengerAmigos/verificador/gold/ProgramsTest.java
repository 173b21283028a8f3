package lanritia.cupi2.messengerAmigos.verificador.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;

import org.junit.Test;

/**
 * Runs the automaton of each example program (built by its createAutomaton or createTransducer, as its main does) on
 * an accepted and a rejected input, with the output of each run for a transducer. The expected values are worked out
 * by hand from the comments of each program.
 */
public class ProgramsTest {

  /**
   * Checks that an automaton accepts one input and rejects another.
   * 
   * @param pM
   *          the automaton
   * @param pAccepted
   *          an accepted input
   * @param pRejected
   *          a rejected input
   */
  private static void check(final IAutomaton<?> pM, final String pAccepted, final String pRejected) {
    assertTrue("accepts " + pAccepted, pM.acceptsString(pAccepted));
    assertFalse("rejects " + pRejected, pM.acceptsString(pRejected));
  }

  /**
   * Checks a transducer on an accepted and a rejected input, with the output of each run.
   * 
   * @param pM
   *          the transducer
   * @param pAccepted
   *          an accepted input
   * @param pOutput
   *          its output
   * @param pRejected
   *          a rejected input
   * @param pRejectedOutput
   *          its output
   */
  private static void check(final ITransducer<?> pM, final String pAccepted, final String pOutput,
      final String pRejected, final String pRejectedOutput) {
    assertTrue("accepts " + pAccepted, pM.acceptsString(pAccepted));
    assertEquals(pOutput, pM.getOutputString());
    assertFalse("rejects " + pRejected, pM.acceptsString(pRejected));
    assertEquals(pRejectedOutput, pM.getOutputString());
  }

  @Test
  public void acgt() {
    // $ after c leads to err, and so does $ after err ("g$", "agc$") or after fin ("a$$").
    check(ACGT_GOLD.createAutomaton(), "at$", "ac$");
    for (final String word : new String[] { "g$", "agc$", "a$$" })
      assertFalse(word, ACGT_GOLD.createAutomaton().acceptsString(word));
    // Only fin accepts in the table version; err keeps $.
    check(ACGT2_GOLD.createAutomaton(), "a$", "ag$");
    assertFalse(ACGT2_GOLD.createAutomaton().acceptsString("g$"));
  }

  @Test
  public void counters() {
    check(ContadorModulo3_GOLD.createAutomaton(), "abaab", "ab");
    assertTrue(ContadorModulo3_GOLD.createAutomaton().acceptsString(""));
    check(ContadorModuloN_GOLD.createAutomaton(4), "abaaa", "aab");
    assertTrue(ContadorModuloN_GOLD.createAutomaton(1).acceptsString("aba"));
  }

  @Test
  public void hasCat() {
    check(HasCat_GOLD.createAutomaton(), "ccat", "cta");
  }

  @Test
  public void petri() {
    // No accepting states: every word is rejected, even along the whole table ("aba" runs 0, 0, 1, 3).
    for (final IAutomaton<?> m : new IAutomaton<?>[] { Petri1_GOLD.createAutomaton(), Petri2_GOLD.createAutomaton() }) {
      assertFalse(m.acceptsString(""));
      assertFalse(m.acceptsString("aba"));
      assertEquals(4, m.getStates().size());
    }
  }

  @Test
  public void paridad() {
    // "1011001" sums to 4, so an eighth '0' closes the block and an eighth '1' fails the check.
    check(VerificadorParidad_GOLD.createAutomaton(), "10110010", "10110011");
    assertTrue(VerificadorParidad_GOLD.createAutomaton().acceptsString("1011001010110010"));
    assertFalse(VerificadorParidad_GOLD.createAutomaton().acceptsString("1011001"));
  }

  @Test
  public void quiz() {
    // Every triple accepts ("aab" is the example of h); a symbol outside "abc" has no transition and stops the run.
    check(Quiz_GOLD.createTransducer(), "aab", "a12", "abd", "ab");
    assertEquals(33, Quiz_GOLD.createTransducer().getStates().size());
  }

  @Test
  public void division() {
    // 25 = 3·8 + 1; without '$' the run stops in a remainder state.
    check(Division3_Base10_GOLD.createTransducer(), "25$", "08R1", "25", "08");
    // 45 = 7·6 + 3 and 38 = 4·9 + 2.
    check(DivPorN_GOLD.createTransducer(7), "45$", "06R3", "45", "06");
    check(DivisionN_Base10_GOLD.createTransducer(4), "38$", "09R2", "38", "09");
    // 0xA5 = 165 = 16·10 + 5, and 26 in base 8 = 22 = 3·7 + 1 (digits of a base up to 9 run from '0' to b - 1).
    check(DivisionN_BaseB_GOLD.createTransducer(16, 16), "A5$", "0AR5", "A5", "0A");
    check(DivisionN_BaseB_GOLD.createTransducer(3, 8), "26$", "07R1", "26", "07");
    assertEquals("$01234567", DivisionN_BaseB_GOLD.createTransducer(3, 8).getAlphabet().toString());
  }

  @Test
  public void taller3() {
    // Pairs are swapped; an unpaired last letter q is written "q$q" before '#'.
    check(Taller3_201120_Punto1.createTransducer(), "abc#", "bac$c#", "abc", "ba");
    // An odd count must end with '$', an even one with '#'.
    check(Taller3_201120_Punto2.createTransducer(), "abc$", "bac#", "ab$", "ba");
    // Spaces become the counter 1, 2, ...; Punto4 undoes it and rejects a wrong digit.
    check(Taller3_201120_Punto3.createTransducer(), "ab cd ef#", "ab1cd2ef#", "ab cd", "ab1cd");
    check(Taller3_201120_Punto4.createTransducer(), "ab1cd2ef#", "ab cd ef#", "ab2#", "ab");
  }

}
