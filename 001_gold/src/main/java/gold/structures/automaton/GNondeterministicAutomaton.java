package gold.structures.automaton;

import java.util.Collection;

/**
 * A nondeterministic finite automaton: a state may have several transitions with a symbol, and lambda moves
 * (transitions with {@link IAutomaton#LAMBDA}, which read no input).
 * 
 * @param <V>
 *          the class to which the states of the automaton belong
 */
public class GNondeterministicAutomaton<V> extends GFiniteAutomaton<V> {

  /**
   * The serial version UID for GNondeterministicAutomaton.
   */
  private static final long serialVersionUID = 4620971346285021713L;

  /**
   * Constructs an automaton without transitions (add them with {@link #addDelta(Object, char, Object)}).
   * 
   * @param pStates
   *          the states of the automaton (a finite, non-empty collection without null)
   * @param pAlphabet
   *          the alphabet: a <code>String</code>, a <code>char[]</code>, a collection of <code>Character</code>s or
   *          an {@link IAlphabet}
   * @param pInitialState
   *          the initial state
   * @param pAcceptStates
   *          the accept states
   * @throws IllegalArgumentException
   *           if a state is outside the states or the alphabet is invalid
   */
  public GNondeterministicAutomaton(final Iterable<? extends V> pStates, final Object pAlphabet,
      final V pInitialState, final Iterable<? extends V> pAcceptStates) {
    super(pStates, pAlphabet, pInitialState, pAcceptStates);
  }

  /**
   * Adds a transition.
   * 
   * @param pInputState
   *          the input state
   * @param pSymbol
   *          the symbol read, or {@link IAutomaton#LAMBDA} for a move without input
   * @param pOutputState
   *          the state reached
   * @throws IllegalArgumentException
   *           if a state is outside the states or the symbol is outside the alphabet (and isn't lambda)
   */
  public void addDelta(final V pInputState, final char pSymbol, final V pOutputState) {
    targets(checkState(pInputState), checkSymbol(pSymbol, true)).add(checkState(pOutputState));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected GNondeterministicAutomaton<V> restrict(final Collection<? extends V> pStates) {
    return copyTransitionsTo(new GNondeterministicAutomaton<V>(pStates, alphabet, initialState,
        acceptStatesIn(pStates)));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public GNondeterministicAutomaton<V> clone() {
    return restrict(states);
  }

}
