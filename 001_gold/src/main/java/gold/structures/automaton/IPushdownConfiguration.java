package gold.structures.automaton;

/**
 * A configuration of the pushdown automaton.
 *
 * @param <V>
 *          the class to which the states of the pushdown automaton belong
 */
public interface IPushdownConfiguration<V> {

  /**
   * Indicates whether the configuration is accepted by the pushdown automaton.
   *
   * @return true if the configuration is accepted by the pushdown automaton, false otherwise
   */
  boolean isAcceptConfiguration();

  /**
   * Indicates whether the specified transition can be applied to this configuration.
   *
   * @param pTransition
   *          the specified transition
   * @return true if the specified transition can be applied to this configuration, false otherwise
   */
  boolean canApply(IPushdownTransition<V> pTransition);

  /**
   * Applies the specified transition to the configuration and returns the resulting configuration.
   *
   * @param pTransition
   *          the specified transition (the transition should be applicable to current configuration, i.e.
   *          {@code canApply(pTransition) == true})
   * @return the resulting configuration after applying the specified transition to the configuration
   */
  IPushdownConfiguration<V> apply(IPushdownTransition<V> pTransition);

  /**
   * Returns the state of the configuration.
   *
   * @return the state of the configuration
   */
  V getState();

  /**
   * Returns the stack of the configuration.
   *
   * @return the stack of the configuration
   */
  String getStack();

  /**
   * Returns the input string of the configuration.
   *
   * @return the input string of the configuration
   */
  String getInputString();

  /**
   * Returns the transition executed by the previous configuration to obtain the current configuration.
   *
   * @return the transition that produced the current configuration from the previous configuration
   */
  IPushdownTransition<V> getTransition();

  /**
   * Returns the previous configuration that generated the current configuration.
   *
   * @return the previous configuration that generated the current configuration
   */
  IPushdownConfiguration<V> getPreviousConfiguration();

}
