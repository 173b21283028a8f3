package gold.structures.automaton;

import java.io.Serializable;

/**
 * A transition of a pushdown automaton: from the input state, reading the prefix from the input string and popping
 * phi from the top of the stack, the automaton moves to the output state and pushes rho onto the stack.
 * 
 * @param <V>
 *          the class to which the states of the pushdown automaton belong
 */
public interface IPushdownTransition<V> extends Serializable {

  /**
   * Returns the input state of the transition.
   * 
   * @return the state in which the transition can be applied
   */
  V getInput();

  /**
   * Returns the string popped from the top of the stack (empty when nothing is popped).
   * 
   * @return the string popped from the top of the stack
   */
  String getPhi();

  /**
   * Returns the prefix read from the input string (empty for a move without input).
   * 
   * @return the prefix read from the input string
   */
  String getPrefix();

  /**
   * Returns the output state of the transition.
   * 
   * @return the state reached by the transition
   */
  V getOutput();

  /**
   * Returns the string pushed onto the stack (empty when nothing is pushed).
   * 
   * @return the string pushed onto the stack
   */
  String getRho();

}
