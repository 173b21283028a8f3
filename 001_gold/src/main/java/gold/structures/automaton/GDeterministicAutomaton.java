package gold.structures.automaton;

import gold.structures.set.ISet;
import gold.util.IMethod;

import java.util.Collection;

/**
 * A deterministic finite automaton: each state has at most one transition with each symbol, and there are no lambda
 * moves. A missing transition rejects the string being read.
 * 
 * @param <V>
 *          the class to which the states of the automaton belong
 */
public class GDeterministicAutomaton<V> extends GFiniteAutomaton<V> {

  /**
   * The serial version UID for GDeterministicAutomaton.
   */
  private static final long serialVersionUID = -2148532391622830164L;

  /**
   * Constructs an automaton without transitions (add them with {@link #setDelta(Object, char, Object)}).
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
  public GDeterministicAutomaton(final Iterable<? extends V> pStates, final Object pAlphabet, final V pInitialState,
      final Iterable<? extends V> pAcceptStates) {
    super(pStates, pAlphabet, pInitialState, pAcceptStates);
  }

  /**
   * Constructs an automaton whose transition function is given by a method, evaluated now over every state and
   * symbol: <code>pDelta.invoke(q, σ)</code>, with σ a <code>Character</code>, gives the state reached (null for no
   * transition).
   * 
   * @param pStates
   *          the states of the automaton
   * @param pAlphabet
   *          the alphabet
   * @param pInitialState
   *          the initial state
   * @param pAcceptStates
   *          the accept states
   * @param pDelta
   *          the transition function
   * @throws IllegalArgumentException
   *           if a state is outside the states, the alphabet is invalid or the method gives a state outside the states
   */
  @SuppressWarnings("unchecked")
  public GDeterministicAutomaton(final Iterable<? extends V> pStates, final Object pAlphabet, final V pInitialState,
      final Iterable<? extends V> pAcceptStates, final IMethod pDelta) {
    this(pStates, pAlphabet, pInitialState, pAcceptStates);
    if (pDelta == null) {
      throw new IllegalArgumentException("The transition function cannot be null.");
    }
    for (final V state : states) {
      for (final char symbol : alphabet.getSymbols()) {
        final Object target = pDelta.invoke(state, symbol);
        if (target != null) {
          setDelta(state, symbol, (V) target);
        }
      }
    }
  }

  /**
   * Constructs an automaton whose transitions are given by a table of rows <code>{q, σ, q'}</code>, with σ a
   * <code>Character</code> (or a one-character <code>String</code>).
   * 
   * @param pStates
   *          the states of the automaton
   * @param pAlphabet
   *          the alphabet
   * @param pInitialState
   *          the initial state
   * @param pAcceptStates
   *          the accept states
   * @param pDelta
   *          the rows of the transition table (each an <code>Object[]</code> of length 3)
   * @throws IllegalArgumentException
   *           if a row is malformed or has a state or symbol outside the automaton
   */
  @SuppressWarnings("unchecked")
  public GDeterministicAutomaton(final Iterable<? extends V> pStates, final Object pAlphabet, final V pInitialState,
      final Iterable<? extends V> pAcceptStates, final Object[] pDelta) {
    this(pStates, pAlphabet, pInitialState, pAcceptStates);
    if (pDelta == null) {
      throw new IllegalArgumentException("The transition table cannot be null.");
    }
    for (final Object row : pDelta) {
      if (!(row instanceof Object[]) || ((Object[]) row).length != 3) {
        throw new IllegalArgumentException("A row of the transition table must be an array {q, σ, q'}.");
      }
      final Object[] array = (Object[]) row;
      setDelta((V) array[0], symbolOf(array[1]), (V) array[2]);
    }
  }

  /**
   * Sets the transition from the specified state with the specified symbol, replacing the former one.
   * 
   * @param pInputState
   *          the input state
   * @param pSymbol
   *          the symbol read
   * @param pOutputState
   *          the state reached (null removes the transition)
   * @throws IllegalArgumentException
   *           if a state is outside the states or the symbol is outside the alphabet
   */
  public void setDelta(final V pInputState, final char pSymbol, final V pOutputState) {
    checkState(pInputState);
    checkSymbol(pSymbol, false);
    if (pOutputState == null) {
      targets(pInputState, pSymbol).clear();
    } else {
      checkState(pOutputState);
      final ISet<V> set = targets(pInputState, pSymbol);
      set.clear();
      set.add(pOutputState);
    }
  }

  /**
   * Returns true: the automaton is deterministic.
   * 
   * @return true
   */
  @Override
  public boolean isDeterministic() {
    return true;
  }

  /**
   * Returns a copy of the automaton, which is already deterministic.
   * 
   * @return a copy of the automaton
   */
  @Override
  public IAutomaton<?> determinize() {
    return clone();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected GDeterministicAutomaton<V> restrict(final Collection<? extends V> pStates) {
    return copyTransitionsTo(new GDeterministicAutomaton<V>(pStates, alphabet, initialState, acceptStatesIn(pStates)));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public GDeterministicAutomaton<V> clone() {
    return restrict(states);
  }

}
