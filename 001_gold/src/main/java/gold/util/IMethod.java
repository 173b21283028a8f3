package gold.util;

/**
 * A method that can be invoked with arguments, such as a transition function given to an automaton.
 */
public interface IMethod {

  /**
   * Invokes the method with the specified arguments.
   * 
   * @param pArguments
   *          the arguments
   * @return the value returned by the method
   */
  Object invoke(Object... pArguments);

}
