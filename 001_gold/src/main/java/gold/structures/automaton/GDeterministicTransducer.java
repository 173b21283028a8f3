package gold.structures.automaton;

import gold.util.IMethod;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A deterministic finite transducer: a deterministic automaton whose states and transitions write strings over an
 * output alphabet. A run on an input string writes the output of the initial state and then, for each symbol read,
 * the output of the transition taken followed by the output of the state reached.
 * 
 * @param <V>
 *          the class to which the states of the transducer belong
 */
public class GDeterministicTransducer<V> extends GDeterministicAutomaton<V> implements ITransducer<V> {

  /**
   * The serial version UID for GDeterministicTransducer.
   */
  private static final long serialVersionUID = 8815309917411645337L;

  /**
   * The output alphabet of the transducer.
   */
  private final IAlphabet outputAlphabet;

  /**
   * The outputs of the states.
   */
  private final Map<V, String> stateOutputs = new HashMap<V, String>();

  /**
   * The outputs of the transitions, by state and symbol.
   */
  private final Map<V, Map<Character, String>> transitionOutputs = new HashMap<V, Map<Character, String>>();

  /**
   * The output of the last run, or null before any run.
   */
  private String outputString;

  /**
   * Constructs a transducer without transitions and outputs (add them with {@link #setDelta(Object, char, Object)},
   * {@link #setStateOutput(Object, String)} and {@link #setTransitionOutput(Object, char, String)}).
   * 
   * @param pStates
   *          the states of the transducer (a finite, non-empty collection without null)
   * @param pInputAlphabet
   *          the input alphabet: a <code>String</code>, a <code>char[]</code>, a collection of
   *          <code>Character</code>s or an {@link IAlphabet}
   * @param pOutputAlphabet
   *          the output alphabet, given in the same ways
   * @param pInitialState
   *          the initial state
   * @param pAcceptStates
   *          the accept states
   * @throws IllegalArgumentException
   *           if a state is outside the states or an alphabet is invalid
   */
  public GDeterministicTransducer(final Iterable<? extends V> pStates, final Object pInputAlphabet,
      final Object pOutputAlphabet, final V pInitialState, final Iterable<? extends V> pAcceptStates) {
    super(pStates, pInputAlphabet, pInitialState, pAcceptStates);
    outputAlphabet = new GAlphabet(pOutputAlphabet);
  }

  /**
   * Constructs a transducer whose transitions and outputs are given by methods, evaluated now:
   * <code>pDelta.invoke(q, σ)</code> gives the state reached (null for no transition), <code>pStateOutput.invoke(q)
   * </code> the output of every state and <code>pTransitionOutput.invoke(q, σ)</code> the output of every
   * transition, with σ a <code>Character</code>; an output that isn't a string is taken as its text.
   * 
   * @param pStates
   *          the states of the transducer
   * @param pInputAlphabet
   *          the input alphabet
   * @param pOutputAlphabet
   *          the output alphabet
   * @param pInitialState
   *          the initial state
   * @param pAcceptStates
   *          the accept states
   * @param pDelta
   *          the transition function
   * @param pStateOutput
   *          the output function of the states
   * @param pTransitionOutput
   *          the output function of the transitions
   * @throws IllegalArgumentException
   *           if a state is outside the states, an alphabet is invalid, or a method gives a state outside the states,
   *           a null output or an output with a symbol outside the output alphabet
   */
  public GDeterministicTransducer(final Iterable<? extends V> pStates, final Object pInputAlphabet,
      final Object pOutputAlphabet, final V pInitialState, final Iterable<? extends V> pAcceptStates,
      final IMethod pDelta, final IMethod pStateOutput, final IMethod pTransitionOutput) {
    this(pStates, pInputAlphabet, pOutputAlphabet, pInitialState, pAcceptStates);
    if (pDelta == null || pStateOutput == null || pTransitionOutput == null) {
      throw new IllegalArgumentException("The transition and output functions cannot be null.");
    }
    for (final V state : states) {
      setStateOutput(state, text(pStateOutput.invoke(state)));
      for (final char symbol : alphabet.getSymbols()) {
        @SuppressWarnings("unchecked")
        final V target = (V) pDelta.invoke(state, symbol);
        if (target != null) {
          setDelta(state, symbol, target);
          setTransitionOutput(state, symbol, text(pTransitionOutput.invoke(state, symbol)));
        }
      }
    }
  }

  /**
   * Returns the text of an output given by a method.
   * 
   * @param pOutput
   *          the output (may be null)
   * @return the output itself if it is a string, its text otherwise, or null for null
   */
  private static String text(final Object pOutput) {
    return pOutput == null ? null : String.valueOf(pOutput);
  }

  /**
   * Validates the specified output and returns it.
   * 
   * @param pOutput
   *          the output to be checked
   * @return the output
   * @throws IllegalArgumentException
   *           if the output is null or has a symbol outside the output alphabet
   */
  private String checkOutput(final String pOutput) {
    if (pOutput == null) {
      throw new IllegalArgumentException("An output cannot be null.");
    }
    for (int i = 0; i < pOutput.length(); i++) {
      if (!outputAlphabet.contains(pOutput.charAt(i))) {
        throw new IllegalArgumentException("The character '" + pOutput.charAt(i) + "' of the output \"" + pOutput
            + "\" isn't a symbol of the output alphabet.");
      }
    }
    return pOutput;
  }

  /**
   * Sets the output of the specified state.
   * 
   * @param pState
   *          a state
   * @param pOutput
   *          the string written when the state is reached
   * @throws IllegalArgumentException
   *           if the state is outside the states, or the output is null or has a symbol outside the output alphabet
   */
  public void setStateOutput(final V pState, final String pOutput) {
    stateOutputs.put(checkState(pState), checkOutput(pOutput));
  }

  /**
   * Sets the output of the transition from the specified state with the specified symbol.
   * 
   * @param pState
   *          a state
   * @param pSymbol
   *          an input symbol
   * @param pOutput
   *          the string written by the transition
   * @throws IllegalArgumentException
   *           if the state or the symbol is outside the automaton, or the output is null or has a symbol outside the
   *           output alphabet
   */
  public void setTransitionOutput(final V pState, final char pSymbol, final String pOutput) {
    checkState(pState);
    checkSymbol(pSymbol, false);
    checkOutput(pOutput);
    if (!transitionOutputs.containsKey(pState)) {
      transitionOutputs.put(pState, new HashMap<Character, String>());
    }
    transitionOutputs.get(pState).put(pSymbol, pOutput);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IAlphabet getOutputAlphabet() {
    return outputAlphabet;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getStateOutput(final V pState) {
    final String output = stateOutputs.get(pState);
    return output == null ? "" : output;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTransitionOutput(final V pState, final char pSymbol) {
    final Map<Character, String> map = transitionOutputs.get(pState);
    final String output = map == null ? null : map.get(pSymbol);
    return output == null ? "" : output;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getOutputString() {
    return outputString;
  }

  /**
   * Runs the transducer on the specified string, keeping its output for {@link #getOutputString()}. The run stops at
   * a symbol outside the alphabet or without transition, and then the string isn't accepted.
   * 
   * @param pInputString
   *          an input string
   * @return true if the string is accepted by the transducer, false otherwise
   */
  @Override
  public boolean acceptsString(final String pInputString) {
    final StringBuilder output = new StringBuilder(getStateOutput(initialState));
    V state = initialState;
    for (int i = 0; i < pInputString.length() && state != null; i++) {
      final char symbol = pInputString.charAt(i);
      final V target = alphabet.contains(symbol) ? getDelta(state, symbol) : null;
      if (target != null) {
        output.append(getTransitionOutput(state, symbol)).append(getStateOutput(target));
      }
      state = target;
    }
    outputString = output.toString();
    return state != null && isAcceptState(state);
  }

  /**
   * Returns the label of a transition in {@link #toGraphCopy()}: the symbol, a slash and the output.
   * 
   * @param pState
   *          the input state
   * @param pSymbol
   *          the symbol
   * @return the label "σ/output"
   */
  @Override
  protected Object edgeLabel(final V pState, final char pSymbol) {
    return pSymbol + "/" + getTransitionOutput(pState, pSymbol);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected GDeterministicTransducer<V> restrict(final Collection<? extends V> pStates) {
    final GDeterministicTransducer<V> copy = copyTransitionsTo(new GDeterministicTransducer<V>(pStates, alphabet,
        outputAlphabet, initialState, acceptStatesIn(pStates)));
    for (final V state : pStates) {
      if (stateOutputs.containsKey(state)) {
        copy.stateOutputs.put(state, stateOutputs.get(state));
      }
      if (transitionOutputs.containsKey(state)) {
        copy.transitionOutputs.put(state, new HashMap<Character, String>(transitionOutputs.get(state)));
      }
    }
    return copy;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public GDeterministicTransducer<V> clone() {
    return restrict(states);
  }

}
