package gold.structures.automaton;

import gold.structures.graph.GDirectedGraph;
import gold.structures.graph.IGraph;
import gold.structures.multimap.GHashTableMultiMap;
import gold.structures.multimap.IMultiMap;
import gold.structures.queue.GArrayQueue;
import gold.structures.queue.IQueue;
import gold.structures.set.GHashTableSet;
import gold.structures.set.ISet;
import gold.structures.tuple.GPair;
import gold.structures.tuple.IPair;
import gold.util.GAutomata;
import gold.util.GCollections;
import gold.util.GToolkit;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

/**
 * A pushdown automaton with labeled transitions.
 * 
 * @param <V>
 *          the class to which the states of the automaton belong
 */
public class GPushdownAutomaton<V> implements IPushdownAutomaton<V> {

  /**
   * The serial version UID for GPushdownAutomaton.
   */
  private static final long serialVersionUID = -5361953504876579984L;

  /**
   * The set of states of the automaton.
   */
  protected final ISet<V> states;

  /**
   * The input alphabet of the automaton.
   */
  protected final IAlphabet inputAlphabet;

  /**
   * The stack alphabet of the automaton.
   */
  protected final IAlphabet stackAlphabet;

  /**
   * The initial state of the automaton.
   */
  protected final V initialState;

  /**
   * The set of final states of the automaton.
   */
  protected final ISet<V> acceptStates;

  /**
   * The transition map of the automaton.
   */
  protected final IMultiMap<V, IPushdownTransition<V>> transitionMap = new GHashTableMultiMap<>();

  /**
   * Constructs an automaton with the specified states, input alphabet, stack alphabet, initial state and accept
   * states.
   * 
   * @param pStates
   *          the states of the automaton
   * @param pInputAlphabet
   *          the input alphabet of the automaton
   * @param pStackAlphabet
   *          the stack alphabet of the automaton
   * @param pInitialState
   *          the initial state of the automaton
   * @param pAcceptStates
   *          the accept states of the automaton
   */
  public GPushdownAutomaton(
      final Iterable<? extends V> pStates, // The states of the automaton.
      final Object pInputAlphabet, // The input alphabet of the automaton.
      final Object pStackAlphabet, // The stack alphabet of the automaton.
      final V pInitialState, // The initial state of the automaton.
      final Iterable<? extends V> pAcceptStates // The accept states of the automaton.
  ) {
    // States check.
    if (!GCollections.isFinite(pStates)) {
      throw new IllegalArgumentException("The set of states of the automaton cannot be infinite.");
    }
    if (GCollections.isEmpty(pStates)) {
      throw new IllegalArgumentException("The automaton must have at least one state.");
    }
    if (GCollections.asJavaCollection(pStates).contains(null)) {
      throw new IllegalArgumentException("The automaton cannot contain null states.");
    }
    // The states must be assigned before checkState runs below, because checkStates reads this
    // field. Duplicate states collapse into one element of the set.
    states = GCollections
        .unmodifiableSet(new GHashTableSet<V>(GCollections.unmodifiableCollection(pStates)));

    // Input alphabet.
    inputAlphabet = new GAlphabet(pInputAlphabet);
    // Only the input alphabet must be non-empty. An empty stack alphabet is accepted, and then
    // only transitions with empty phi and empty rho pass checkStackString.
    if (inputAlphabet.isEmpty()) {
      throw new IllegalArgumentException("The input alphabet cannot be empty.");
    }
    // LAMBDA stands for the empty string, so it cannot also be an input symbol.
    if (inputAlphabet.contains(LAMBDA)) {
      throw new IllegalArgumentException(
          "The input alphabet cannot contain the lambda greek letter ('" + LAMBDA + ").");
    }

    // Stack alphabet.
    stackAlphabet = new GAlphabet(pStackAlphabet);
    if (stackAlphabet.contains(LAMBDA)) {
      throw new IllegalArgumentException(
          "The stack alphabet cannot contain the lambda greek letter ('" + LAMBDA + ").");
    }

    // Initial state check.
    initialState = checkState(pInitialState);

    // Accept states check.
    acceptStates = GCollections
        .unmodifiableSet(new GHashTableSet<V>(GCollections.unmodifiableCollection(checkStates(pAcceptStates))));
  }

  /**
   * Constructs an automaton which is a copy of the specified automaton.
   * 
   * @param <W>
   *          the type to which the states of the specified automaton belong
   * @param pAutomaton
   *          the automaton whose states and transitions are to be copied
   */
  public <W extends V> GPushdownAutomaton(final IPushdownAutomaton<W> pAutomaton) {
    // The copy goes through the main constructor, so the source's states, alphabets, initial state
    // and accept states are all revalidated.
    this(pAutomaton.getStates(), pAutomaton.getInputAlphabet(), pAutomaton.getStackAlphabet(), pAutomaton
        .getInitialState(), pAutomaton.getAcceptStates());

    // Copy transitions.
    for (final W state : pAutomaton.getStates()) {
      // Transitions are rebuilt as inner instances of this automaton, so they are checked against
      // this automaton's states and alphabets.
      for (final IPushdownTransition<W> transition : pAutomaton.getTransitions(state)) {
        // Transitions are keyed by input state, which is where getTransitions and trace look them
        // up.
        transitionMap.add(transition.getInput(),
            new GPushdownTransition(transition.getInput(), transition.getPhi(), transition.getPrefix(),
                transition.getOutput(), transition.getRho()));
      }
    }
  }

  /**
   * Validates the specified state and returns it.
   * 
   * @param pState
   *          the state to be checked
   * @return the state
   */
  protected V checkState(final V pState) {
    // This method throws an exception if the state doesn't belong to the states of the automaton.
    checkStates(GCollections.singletonCollection(pState));
    return pState;
  }

  /**
   * Validates the specified states and returns them.
   * 
   * @param pStates
   *          the states to be checked
   * @return the states
   */
  protected <T extends Iterable<? extends V>> T checkStates(final T pStates) {
    // The same iterable is returned, not a copy. The first state missing from the automaton stops
    // the check with an exception.
    for (final V state : pStates) {
      if (!states.contains(state)) {
        throw new IllegalArgumentException("The state " + state
            + " doesn't belong to the set of states of the automaton.");
      }
    }
    return pStates;
  }

  /**
   * Checks if the specified input string contains only symbols from the input alphabet of the automaton, and returns
   * it.
   * 
   * @param pInputString
   *          the input string to be checked
   * @return the inputString
   */
  protected String checkInputString(final String pInputString) {
    // Check symbols.
    for (int i = 0; i < pInputString.length(); i++) {
      final char symbol = pInputString.charAt(i);
      // The whole string must use the input alphabet. An empty string passes, which is how
      // transitions and deltas with no input are expressed.
      if (!inputAlphabet.contains(symbol)) {
        throw new IllegalArgumentException("The character '" + symbol
            + "' isn't a symbol of the automaton's input alphabet.");
      }

      // Check lambda.
      if (symbol == LAMBDA) {
        throw new IllegalArgumentException("The string '" + pInputString + "' cannot contain the lambda symbol ("
            + LAMBDA + ").");
      }
    }
    return pInputString;
  }

  /**
   * Checks if the specified stack string contains only symbols from the stack alphabet of the automaton, and returns
   * it.
   * 
   * @param pStackString
   *          the stack string to be checked
   * @return the stackString
   */
  protected String checkStackString(final String pStackString) {
    // Check symbols.
    for (int i = 0; i < pStackString.length(); i++) {
      final char symbol = pStackString.charAt(i);
      // The whole string must use the stack alphabet. An empty string passes and means nothing is
      // popped or pushed.
      if (!stackAlphabet.contains(symbol)) {
        throw new IllegalArgumentException("The character '" + symbol
            + "' isn't a symbol of the automaton's stack alphabet.");
      }

      // Check lambda.
      if (symbol == LAMBDA) {
        throw new IllegalArgumentException("The string '" + pStackString + "' cannot contain the lambda symbol ("
            + LAMBDA + ").");
      }
    }
    return pStackString;
  }

  /**
   * Returns an immutable view of the set of states of the automaton.
   * 
   * @return the set of states of the automaton
   */
  @Override
  public ISet<V> getStates() {
    return states;
  }

  /**
   * Returns the alphabet over which the automaton is defined.
   * 
   * @return the alphabet of the automaton
   */
  @Override
  public IAlphabet getAlphabet() { // Same as input alphabet.
    return inputAlphabet;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IAlphabet getInputAlphabet() {
    return inputAlphabet;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IAlphabet getStackAlphabet() {
    return stackAlphabet;
  }

  /**
   * Returns the initial state of the automaton.
   * 
   * @return the initial state of the automaton
   */
  @Override
  public V getInitialState() {
    return initialState;
  }

  /**
   * Returns an immutable view of the accept states of the automaton.
   * 
   * @return the accept states of the automaton
   */
  @Override
  public ISet<V> getAcceptStates() {
    return acceptStates;
  }

  /**
   * Throws an unsupported operation exception. This is not a transition function; use getTransitions instead.
   * 
   * @param pInput
   *          an unused parameter
   * @param pAction
   *          an unused parameter
   * @return nothing
   */
  @Override
  public V getDelta(final V pInput, final char pAction) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pInput
   *          an unused parameter
   * @param pAction
   *          an unused parameter
   * @return nothing
   */
  @Override
  public ISet<V> getDeltaSet(final V pInput, final char pAction) {
    throw getUnsupportedOperationException();
  }

  /**
   * Returns the transitions of the automaton whose input state is pInput.
   * 
   * @param pInput
   *          an input state
   * @return the transitions whose input state is pInput
   * @throws IllegalArgumentException
   *           if pInput state isn't a state of this automaton
   */
  @Override
  public Iterable<IPushdownTransition<V>> getTransitions(final V pInput) {
    // checkState throws IllegalArgumentException for a state outside the automaton. The result is
    // a read-only view, so callers cannot add transitions through it.
    return GCollections.unmodifiableCollection(transitionMap.get(checkState(pInput)));
  }

  /**
   * Returns the actions of the automaton.
   * 
   * @return an iterable view with the actions of the automaton
   */
  @Override
  public Iterable<Character> getActions() {
    return inputAlphabet;
  }

  /**
   * Indicates whether the specified state is an accept state of the automaton.
   * 
   * @param pState
   *          a state (may be null)
   * @return true if the specified state is an accept state, false otherwise
   */
  @Override
  public boolean isAcceptState(final V pState) {
    return acceptStates.contains(pState);
  }

  /**
   * Always returns false, since the delta relation isn't a function in a GPushdownAutomaton.
   * 
   * @return false
   */
  @Override
  public boolean isDeterministic() {
    return false;
  }

  @Override
  public IPushdownDelta<V> delta(final V pInput, final V pOutput, final String pPrefix) {
    // Creating a delta changes nothing; only its insert and remove methods modify the transition
    // map.
    return new GPushdownDelta(pInput, pOutput, pPrefix);
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pStates
   *          the states to which the rule lambda closure is to be applied
   * @return the result of applying the rule lambda closure to the specified states
   */
  @Override
  public ISet<V> applyLambdasRecursively(final Iterable<? extends V> pStates) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pStates
   *          the states to which the rule delta is to be applied
   * @param pAction
   *          the action to be applied
   * @return the result of applying the rule delta to the specified states and action
   */
  @Override
  public ISet<V> applyAction(final Iterable<? extends V> pStates, final char pAction) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return the reachable states of the automaton
   */
  @Override
  public ISet<V> getReachableStates() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return the live states of the automaton
   */
  @Override
  public ISet<V> getLiveStates() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return the useful states of the automaton
   */
  @Override
  public ISet<V> getUsefulStates() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pMaximumLength
   *          the maximum length of the accepted strings to be returned
   * @return the strings accepted by the automaton whose length is less than or equal to pMaximumLength
   */
  @Override
  public ISet<String> getAcceptedStrings(final int pMaximumLength) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pMaximumLength
   *          the maximum length of the rejected strings to be returned
   * @return the strings rejected by the automaton whose length is less than or equal to pMaximumLength
   */
  @Override
  public ISet<String> getRejectedStrings(final int pMaximumLength) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return true if this automaton accepts no strings, false otherwise
   */
  @Override
  public boolean acceptsNoStrings() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return true if this automaton accepts all strings that can be formed with its alphabet, false otherwise
   */
  @Override
  public boolean acceptsAllStrings() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return true if pushdown automaton accepts empty strings with empty stack
   */
  @Override
  public boolean acceptsEmptyString() {
    throw getUnsupportedOperationException();
  }

  /**
   * Returns the first accept configuration found by breadth first search from the initial configuration. It returns
   * null if no accept configuration exists.
   * 
   * @param pInputString
   *          an input string
   * @return a trace for the input string if it is accepted by the automaton or null otherwise
   */
  @Override
  public IPushdownConfiguration<V> trace(String pInputString) {
    final int MAX_STEPS = 1 << 18;
    // The initial configuration.
    IPushdownConfiguration<V> initialConfiguration = new GPushdownConfiguration(initialState, "", pInputString, null,
        null);
    // Check if initial configuration is already an accept configuration.
    if (initialConfiguration.isAcceptConfiguration()) {
      return initialConfiguration;
    }

    ISet<IPushdownConfiguration<V>> visitedConfigurations = new GHashTableSet<IPushdownConfiguration<V>>(128);
    IQueue<IPushdownConfiguration<V>> queue = new GArrayQueue<IPushdownConfiguration<V>>(128);
    visitedConfigurations.add(initialConfiguration);
    queue.enqueue(initialConfiguration);

    while (!queue.isEmpty()) {
      final IPushdownConfiguration<V> currentConfiguration = queue.dequeue();
      for (final IPushdownTransition<V> transition : getTransitions(currentConfiguration.getState())) {
        if (currentConfiguration.canApply(transition)) {
          final IPushdownConfiguration<V> nextConfiguration = currentConfiguration.apply(transition);
          // The configuration is returned as soon as it is produced, before it is recorded. The
          // result is therefore the first accepting configuration in breadth-first order.
          if (nextConfiguration.isAcceptConfiguration()) {
            return nextConfiguration;
          }
          // Configurations compare by state, stack and remaining input only. A configuration
          // reached again by another path is dropped, and the first one found keeps its history;
          // in breadth-first order that is the one with the fewest transitions.
          if (!visitedConfigurations.contains(nextConfiguration)) {
            visitedConfigurations.add(nextConfiguration);
            queue.enqueue(nextConfiguration);
            // Transitions with an empty prefix that grow the stack can produce endlessly many
            // distinct configurations. The search therefore stops once 1 << 18 = 262144
            // configurations have been stored. The set grows by one per add, so the equality test
            // cannot skip past the cap.
            if (visitedConfigurations.size() == MAX_STEPS) {
              throw new RuntimeException("Too many steps in computation.");
            }
          }
        }
      }
    }
    return null;
  }

  @Override
  public boolean acceptsString(final String pInputString) {
    return (trace(pInputString) != null);
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return a simplified copy of the automaton
   */
  @Override
  public IAutomaton<?> simplify() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return a deterministic copy of the automaton
   */
  @Override
  public IAutomaton<?> determinize() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return a minimal copy of the automaton
   */
  @Override
  public IAutomaton<?> minimize() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pAutomaton
   *          the automaton to compute the union with
   * @return the union of this automaton with the specified automaton
   */
  @Override
  public IAutomaton<?> union(final IAutomaton<?> pAutomaton) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pAutomaton
   *          the automaton to intersect with
   * @return the intersection of this automaton with the specified automaton
   */
  @Override
  public IAutomaton<?> intersection(final IAutomaton<?> pAutomaton) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pAutomaton
   *          the automaton to compute the concatenation with
   * @return the concatenation of this automaton with the specified automaton
   */
  @Override
  public IAutomaton<?> concatenation(final IAutomaton<?> pAutomaton) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pAutomaton
   *          the automaton to subtract from this automaton
   * @return the difference between this automaton and the specified automaton
   */
  @Override
  public IAutomaton<?> difference(final IAutomaton<?> pAutomaton) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return the transpose automaton of this automaton
   */
  @Override
  public IAutomaton<?> transpose() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return the complement automaton of this automaton
   */
  @Override
  public IAutomaton<?> complement() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return the optionality automaton of this automaton
   */
  @Override
  public IAutomaton<?> optionality() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return the Kleene plus automaton of this automaton
   */
  @Override
  public IAutomaton<?> kleenePlus() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @return the Kleene star automaton of this automaton
   */
  @Override
  public IAutomaton<?> kleeneStar() {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pAutomaton
   *          the automaton to test
   * @return true if this automaton and the specified automaton accept the same strings, false otherwise
   */
  @Override
  public boolean isEquivalentTo(final IAutomaton<?> pAutomaton) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pAutomaton
   *          the automaton to test
   * @return true if this automaton and the specified automaton don't intersect, false otherwise
   */
  @Override
  public boolean isDisjointFrom(final IAutomaton<?> pAutomaton) {
    throw getUnsupportedOperationException();
  }

  /**
   * Always throws an {@link UnsupportedOperationException} since this operation isn't supported for
   * GPushdownAutomaton.
   * 
   * @param pAutomaton
   *          the automaton to test
   * @return true if the specified automaton accepts all the strings accepted by this automaton, false otherwise
   */
  @Override
  public boolean isSubset(final IAutomaton<?> pAutomaton) {
    throw getUnsupportedOperationException();
  }

  /**
   * Returns a labeled graph which is a copy of this automaton. The vertices of the graph correspond to the states
   * of the automaton. For each vertex pair (v1, v2), the edge (v1, v2) in the graph is labeled with the set of
   * transitions with v1 and v2 as input and output states respectively. The weight of the edges in the graph is 1.
   * 
   * @return a labeled graph which is a copy of this automaton
   */
  @Override
  public IGraph<V, ISet<?>> toGraphCopy() {
    IGraph<V, ISet<?>> graph = new GDirectedGraph<V, ISet<?>>(states) {
      /**
       * The serial version UID for GPushdownAutomaton.toGraphCopy().1.
       */
      private static final long serialVersionUID = -3256387616856200552L;

      @Override
      public boolean isUndirected() {
        return false;
      }
    };
    IMultiMap<IPair<V>, IPushdownTransition<V>> multimap = new GHashTableMultiMap<IPair<V>, IPushdownTransition<V>>(
        states.size());

    // Add transitions to the multi map.
    for (final ISet<IPushdownTransition<V>> transitions : transitionMap) {
      for (final IPushdownTransition<V> transition : transitions) {
        // Add the transition to the multimap under the input and output states key.
        multimap.add(new GPair<V>(transition.getInput(), transition.getOutput()), transition);
      }
    }

    for (final Map.Entry<IPair<V>, ISet<IPushdownTransition<V>>> entry : multimap.toJavaView().entrySet()) {
      graph.addEdge(entry.getKey().getFirst(), entry.getKey().getSecond(), 1., entry.getValue());
    }

    return graph;
  }

  /**
   * Returns a copy of this automaton.
   * 
   * @return a copy of the automaton
   */
  @Override
  public GPushdownAutomaton<V> clone() {
    return new GPushdownAutomaton<V>(this);
  }

  /**
   * Returns true if the specified object is the same as this object.
   * 
   * @param pObject
   *          an object (may be null)
   * @return true if the specified object is the same as this object, false otherwise
   */
  @Override
  public boolean equals(final Object pObject) {
    if (this == pObject) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns a hash code value for the object.
   * 
   * @return a hash code value for the object
   */
  @Override
  public int hashCode() {
    // Equality is identity, so any hash is consistent with it. This one rebuilds the full text of
    // the automaton on every call.
    return toString().hashCode();
  }

  /**
   * Returns a string representation of the automaton.
   * 
   * @return a string representation of the automaton
   */
  @Override
  public String toString() {
    final StringWriter writer = new StringWriter(256);
    try {
      GAutomata.write(writer, this);
    } catch (final IOException ex) {
      // StringWriter does not fail on writes. The IOException is declared by write and is only
      // wrapped here.
      throw new RuntimeException(ex);
    }
    return writer.toString();
  }

  /**
   * Provides an instance of GPushdownAutomaton to be serialized instead of this instance.
   * 
   * @return an instance of GPushdownAutomaton to be serialized instead of this instance
   */
  private Object writeReplace() {
    // Serialization writes a fresh copy built through the copy constructor instead of this
    // instance.
    return clone();
  }

  /**
   * Returns an unsupported operation exception to be thrown on unimplemented methods.
   * 
   * @return an unsupported operation exception
   */
  private static RuntimeException getUnsupportedOperationException() {
    return new UnsupportedOperationException("The operation is not implemented over pushdown automata.");
  }

  private class GPushdownTransition implements IPushdownTransition<V> {

    private final V input;

    private final String phi;

    private final String prefix;

    private final V output;

    private final String rho;

    public GPushdownTransition(V pInput, String pPhi, String pPrefix, V pOutput, String pRho) {
      // The null checks come first because the check methods below call length() on the strings.
      // Empty strings pass, since their check loops run zero times.
      if (pPhi == null) {
        throw new IllegalArgumentException("The string to be popped cannot be null.");
      }
      if (pPrefix == null) {
        throw new IllegalArgumentException("The prefix cannot be null.");
      }
      if (pRho == null) {
        throw new IllegalArgumentException("The string to be pushed cannot be null.");
      }

      // Both states must belong to the enclosing automaton. Phi and rho may use only stack
      // symbols, and the prefix may use only input symbols.
      this.input = checkState(pInput);
      this.phi = checkStackString(pPhi);
      this.prefix = checkInputString(pPrefix);
      this.output = checkState(pOutput);
      this.rho = checkStackString(pRho);
    }

    @Override
    public V getInput() {
      return input;
    }

    @Override
    public String getPhi() {
      return phi;
    }

    @Override
    public String getPrefix() {
      return prefix;
    }

    @Override
    public V getOutput() {
      return output;
    }

    @Override
    public String getRho() {
      return rho;
    }

    /**
     * Returns true if the specified object is equal to this object.
     * 
     * @param pObject
     *          an object (may be null)
     * @return true if the specified object is equal to this object, false otherwise
     */
    @Override
    public boolean equals(final Object pObject) {
      if (!(pObject instanceof IPushdownTransition)) {
        return false;
      }
      final IPushdownTransition<?> t = (IPushdownTransition<?>) pObject;
      if (GToolkit.equals(input, t.getInput())
          && phi.equals(t.getPhi()) && prefix.equals(t.getPrefix())
          && GToolkit.equals(output, t.getOutput()) && rho.equals(t.getRho())) {
        return true;
      } else {
        return false;
      }
    }

    /**
     * Returns a hash code value for the object.
     * 
     * @return a hash code value for the object
     */
    @Override
    public int hashCode() {
      // An XOR of field hashes agrees with equals, because equal fields give equal parts. Equal
      // strings cancel each other: phi "A" with rho "A" contributes 0, and swapping the input and
      // output states gives the same hash.
      return input.hashCode() ^ phi.hashCode() ^ prefix.hashCode() ^ output.hashCode() ^ rho.hashCode();
    }

    /**
     * Returns a string representation of the object.
     * 
     * @return a string representation of the object
     */
    @Override
    public String toString() {
      // The order of the tests decides the label. Both strings empty reads "ignore" before the
      // equality test is reached. Equal non-empty strings read "skip" before push or pop. A rho
      // that starts with phi reads "pushOn", and anything else reads "changeTop". For example, phi
      // "A" with rho "AB" prints "pushOn(A,B)", while rho "BA" prints "changeTop(A,BA)". An empty
      // prefix prints as LAMBDA.
      String s = prefix.isEmpty() ? "" + LAMBDA : GToolkit.escape(prefix);
      // no change in the stack:
      if (phi.isEmpty() && rho.isEmpty()) {
        return s + ",ignore";
      } else if (phi.equals(rho)) {
        return s + ",skip(" + GToolkit.escape(phi) + ")";
      } // push:
      else if (phi.isEmpty() && !rho.isEmpty()) {
        return s + ",push(" + GToolkit.escape(rho) + ")";
      } // pop:
      else if (!phi.isEmpty() && rho.isEmpty()) {
        return s + ",pop(" + GToolkit.escape(phi) + ")";
      } // pushOn:
      else if (rho.startsWith(phi)) {
        return s + ",pushOn(" + GToolkit.escape(phi) + "," + GToolkit.escape(rho.substring(phi.length())) + ")";
      } // different changes:
      else {
        return s + ",changeTop(" + GToolkit.escape(phi) + "," + GToolkit.escape(rho) + ")";
      }
    }
  }

  private class GPushdownConfiguration implements IPushdownConfiguration<V> {

    private final V state;

    private final String stack;

    private final String inputString;

    private final IPushdownTransition<V> transition;

    private final IPushdownConfiguration<V> previousConfiguration;

    public GPushdownConfiguration(V pState, String pStack, String pInputString, IPushdownTransition<V> pTransition,
        IPushdownConfiguration<V> pPreviousConfiguration) {
      state = pState;
      stack = pStack;
      inputString = pInputString;
      transition = pTransition;
      previousConfiguration = pPreviousConfiguration;
    }

    @Override
    public boolean isAcceptConfiguration() {
      // All three conditions must hold: the input is consumed, the stack is empty and the state is
      // an accept state. An accept state with symbols left on the stack does not accept.
      if (inputString.isEmpty() && stack.isEmpty() && isAcceptState(state)) {
        return true;
      } else {
        return false;
      }
    }

    @Override
    public boolean canApply(IPushdownTransition<V> pTransition) {
      // An empty prefix or an empty phi always matches, since every string starts and ends with
      // "". A transition with both empty therefore applies in every configuration of its input
      // state.
      if (inputString.startsWith(pTransition.getPrefix()) && stack.endsWith(pTransition.getPhi())) {
        return true;
      } else {
        return false;
      }
    }

    @Override
    public IPushdownConfiguration<V> apply(IPushdownTransition<V> pTransition) {
      final String phi = pTransition.getPhi();
      final String prefix = pTransition.getPrefix();
      final String rho = pTransition.getRho();
      // The top of the stack is the end of the string: phi is cut from the end and rho is
      // appended, while the prefix is cut from the front of the remaining input. For example,
      // stack "xAB" and input "abc" with phi "B", prefix "a" and rho "CD" give stack "xACD" and
      // input "bc". Nothing is rechecked here, so callers must test canApply first, as trace does;
      // a phi longer than the stack makes substring throw.
      return new GPushdownConfiguration(pTransition.getOutput(), stack.substring(0, stack.length() - phi.length()) + rho, inputString.substring(prefix.length()), pTransition, this);
    }

    @Override
    public V getState() {
      return state;
    }

    @Override
    public String getStack() {
      return stack;
    }

    @Override
    public String getInputString() {
      return inputString;
    }

    @Override
    public IPushdownTransition<V> getTransition() {
      return transition;
    }

    @Override
    public IPushdownConfiguration<V> getPreviousConfiguration() {
      return previousConfiguration;
    }

    @Override
    public boolean equals(Object pObject) {
      if (!(pObject instanceof IPushdownConfiguration)) {
        return false;
      }
      final IPushdownConfiguration<?> c = (IPushdownConfiguration<?>) pObject;
      // The transition and the previous configuration are left out of equality, so the visited set
      // in trace merges configurations that differ only in how they were reached.
      if (GToolkit.equals(state, c.getState()) && stack.equals(c.getStack()) && inputString.equals(c.getInputString())) {
        return true;
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      // The state is never null here. Configurations start from initialState and move to
      // transition outputs, and both are checked against states, which rejects null.
      return state.hashCode() ^ stack.hashCode() ^ inputString.hashCode();
    }
  }

  private class GPushdownDelta implements IPushdownDelta<V> {

    private final V input;

    private final V output;

    private final String prefix;

    public GPushdownDelta(V pInput, V pOutput, String pPrefix) {
      // The null check must precede checkInputString, which calls length(). This prefix is shared
      // by every transition inserted through this delta.
      if (pPrefix == null) {
        throw new IllegalArgumentException("The prefix cannot be null.");
      }
      this.input = checkState(pInput);
      this.output = checkState(pOutput);
      this.prefix = checkInputString(pPrefix);
    }

    @Override
    public V getInput() {
      return input;
    }

    @Override
    public V getOutput() {
      return output;
    }

    @Override
    public String getPrefix() {
      return prefix;
    }

    @Override
    public IPushdownTransition<V> removeTransition(String pPhi, String pRho) {
      // Transitions compare by all five fields, so a freshly built transition matches the stored
      // equal one. Building it also validates pPhi and pRho, so invalid strings throw instead of
      // returning.
      final IPushdownTransition<V> transition = new GPushdownTransition(input, pPhi, prefix, output, pRho);
      return transitionMap.remove(input, transition);
    }

    @Override
    public IPushdownTransition<V> insertTransition(String pPhi, String pRho) {
      final IPushdownTransition<V> transition = new GPushdownTransition(input, pPhi, prefix, output, pRho);
      // The transition is stored under the input state, where getTransitions and trace look for
      // it.
      transitionMap.add(input, transition);
      return transition;
    }

    @Override
    public IPushdownTransition<V> push(String pRho) {
      return insertTransition("", pRho);
    }

    @Override
    public IPushdownTransition<V> pop(String pPhi) {
      return insertTransition(pPhi, "");
    }

    @Override
    public IPushdownTransition<V> ignore() {
      return insertTransition("", "");
    }

    @Override
    public IPushdownTransition<V> pushOn(String pPhi, String pRho) {
      // Rho keeps phi and adds pRho after it, at the top. pushOn("A", "BC") stores phi "A" and rho
      // "ABC", so stack "xA" becomes "xABC".
      return insertTransition(pPhi, "" + pPhi + pRho);
    }

    @Override
    public IPushdownTransition<V> skip(String pPhi) {
      // Popping and pushing back the same string leaves the stack unchanged but still requires phi
      // on top.
      return insertTransition(pPhi, pPhi);
    }

    @Override
    public IPushdownTransition<V> changeTop(String pPhi, String pRho) {
      return insertTransition(pPhi, pRho);
    }

    @Override
    public boolean equals(Object pObject) {
      if (!(pObject instanceof IPushdownDelta)) {
        return false;
      }
      final IPushdownDelta<?> d = (IPushdownDelta<?>) pObject;
      // These are the same three fields that hashCode combines, so equal deltas hash alike.
      if (GToolkit.equals(input, d.getInput()) && prefix.equals(d.getPrefix()) && GToolkit.equals(output, d.getOutput())) {
        return true;
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      return input.hashCode() ^ prefix.hashCode() ^ output.hashCode();
    }
  }
}
