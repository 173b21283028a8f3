package gold.structures.automaton;

/**
 * The transitions of a pushdown automaton between an input state and an output state that read a given prefix. Each
 * method inserts (or removes) one transition into the automaton and returns it.
 * 
 * @param <V>
 *          the class to which the states of the pushdown automaton belong
 */
public interface IPushdownDelta<V> {

  /**
   * Returns the input state of the transitions.
   * 
   * @return the input state
   */
  V getInput();

  /**
   * Returns the output state of the transitions.
   * 
   * @return the output state
   */
  V getOutput();

  /**
   * Returns the prefix read by the transitions.
   * 
   * @return the prefix
   */
  String getPrefix();

  /**
   * Removes the transition that pops pPhi and pushes pRho.
   * 
   * @param pPhi
   *          the string popped from the stack
   * @param pRho
   *          the string pushed onto the stack
   * @return the removed transition, or null if there was none
   */
  IPushdownTransition<V> removeTransition(String pPhi, String pRho);

  /**
   * Inserts the transition that pops pPhi and pushes pRho.
   * 
   * @param pPhi
   *          the string popped from the stack
   * @param pRho
   *          the string pushed onto the stack
   * @return the inserted transition
   */
  IPushdownTransition<V> insertTransition(String pPhi, String pRho);

  /**
   * Inserts the transition that pushes pRho without popping anything.
   * 
   * @param pRho
   *          the string pushed onto the stack
   * @return the inserted transition
   */
  IPushdownTransition<V> push(String pRho);

  /**
   * Inserts the transition that pops pPhi without pushing anything.
   * 
   * @param pPhi
   *          the string popped from the stack
   * @return the inserted transition
   */
  IPushdownTransition<V> pop(String pPhi);

  /**
   * Inserts the transition that leaves the stack unchanged.
   * 
   * @return the inserted transition
   */
  IPushdownTransition<V> ignore();

  /**
   * Inserts the transition that requires pPhi on top of the stack and pushes pRho over it.
   * 
   * @param pPhi
   *          the string required on top of the stack
   * @param pRho
   *          the string pushed over pPhi
   * @return the inserted transition
   */
  IPushdownTransition<V> pushOn(String pPhi, String pRho);

  /**
   * Inserts the transition that requires pPhi on top of the stack and leaves it there.
   * 
   * @param pPhi
   *          the string required on top of the stack
   * @return the inserted transition
   */
  IPushdownTransition<V> skip(String pPhi);

  /**
   * Inserts the transition that replaces pPhi on top of the stack by pRho.
   * 
   * @param pPhi
   *          the string popped from the stack
   * @param pRho
   *          the string pushed onto the stack
   * @return the inserted transition
   */
  IPushdownTransition<V> changeTop(String pPhi, String pRho);

}
