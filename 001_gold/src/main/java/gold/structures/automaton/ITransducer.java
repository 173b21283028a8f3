package gold.structures.automaton;

/**
 * An automaton that writes an output string while it reads its input: the output of a run is the output of the
 * initial state followed, for each symbol read, by the output of the transition taken and the output of the state
 * reached.
 * 
 * @param <V>
 *          the class to which the states of the transducer belong
 */
public interface ITransducer<V> extends IAutomaton<V> {

  /**
   * Returns the output alphabet of the transducer.
   * 
   * @return the alphabet of the output strings
   */
  IAlphabet getOutputAlphabet();

  /**
   * Returns the output of the specified state.
   * 
   * @param pState
   *          a state
   * @return the string written when the state is reached (empty when none was given)
   */
  String getStateOutput(V pState);

  /**
   * Returns the output of the transition from the specified state with the specified symbol.
   * 
   * @param pState
   *          a state
   * @param pSymbol
   *          an input symbol
   * @return the string written by the transition (empty when none was given)
   */
  String getTransitionOutput(V pState, char pSymbol);

  /**
   * Returns the output string written by the last run of {@link #acceptsString(String)}.
   * 
   * @return the output of the last run (up to where it stopped, if it stopped early), or null before any run
   */
  String getOutputString();

}
