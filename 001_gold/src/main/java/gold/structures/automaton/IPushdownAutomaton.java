package gold.structures.automaton;

/**
 * A pushdown automaton with labeled transitions.
 *
 * @param <V>
 *          the class to which the states of the automaton belong
 */
public interface IPushdownAutomaton<V> extends IAutomaton<V> {

  /**
   * Returns the input alphabet over which the pushdown automaton is defined.
   *
   * @return the input alphabet over which the pushdown automaton is defined
   */
  IAlphabet getInputAlphabet();

  /**
   * Returns the stack alphabet over which the pushdown automaton is defined.
   *
   * @return the stack alphabet over which the pushdown automaton is defined
   */
  IAlphabet getStackAlphabet();

  /**
   * Returns a trace of the computation that accepts the specified input string.
   *
   * @param pInputString
   *          an input string
   * @return a trace of the computation that accepts the specified input string, or null if no such trace exists
   */
  IPushdownConfiguration<V> trace(String pInputString);

  /**
   * Returns the transitions of the automaton whose input state is pInput.
   *
   * @param pInput
   *          an input state
   * @return the transitions whose input state is pInput
   */
  Iterable<IPushdownTransition<V>> getTransitions(V pInput);

  /**
   * Returns an object that represents the delta relation between the input state, the output state and the prefix.
   *
   * @param pInput
   *          the input state
   * @param pOutput
   *          the output state
   * @param pPrefix
   *          the prefix
   * @return an object that represents the delta relation between the input state, the output state and the prefix
   */
  IPushdownDelta<V> delta(V pInput, V pOutput, String pPrefix);

}
