package gold.structures.automaton;

import gold.structures.graph.IGraph;
import gold.structures.set.ISet;

import java.io.Serializable;

/**
 * A labelled transition automaton.
 * 
 * @param <V>
 *          the class to which the states of the automaton belong
 */
public interface IAutomaton<V> extends Cloneable, Serializable {

  /**
   * The lambda symbol used by automata to represent the empty string.
   */
  public static final char LAMBDA = '\u03bb'; // λ

  /**
   * Returns an immutable set view of the states of the automaton.
   * 
   * @return an immutable set view of the states of the automaton
   */
  ISet<V> getStates();

  /**
   * Returns the alphabet over which the automaton is defined.
   * 
   * @return the alphabet of the automaton
   */
  IAlphabet getAlphabet();

  /**
   * Returns the initial state of the automaton.
   * 
   * @return the initial state of the automaton
   */
  V getInitialState();

  /**
   * Returns an immutable set view of the accept states of the automaton.
   * 
   * @return an immutable set view of the accept states of the automaton
   */
  ISet<V> getAcceptStates();

  /**
   * Returns the state to which the specified state and action are mapped by the delta relation of the automaton.
   * 
   * @param pState
   *          a state
   * @param pAction
   *          an action
   * @return the state to which the specified state and action are mapped by the delta relation of the automaton
   */
  V getDelta(V pState, char pAction);

  /**
   * Returns an immutable set view with the states to which the specified input state and action are mapped by the
   * delta relation of the automaton.
   * 
   * @param pInputState
   *          an input state
   * @param pAction
   *          an action
   * @return an immutable set view with the states to which the specified input state and action are mapped by the
   *         delta relation of the automaton
   */
  ISet<V> getDeltaSet(V pInputState, char pAction);

  /**
   * Returns the actions of the automaton.
   * 
   * @return the actions of the automaton
   */
  Iterable<Character> getActions();

  /**
   * Indicates whether the specified state is an accept state of the automaton.
   * 
   * @param pState
   *          a state (may be null)
   * @return true if the specified state is an accept state, false otherwise
   */
  boolean isAcceptState(V pState);

  /**
   * Indicates whether the automaton is deterministic.
   * 
   * @return true if the automaton is deterministic, false otherwise
   */
  boolean isDeterministic();

  /**
   * Applies the lambda rule closure to the specified states and returns the resulting state set.
   * 
   * @param pStates
   *          the states to which the rule lambda closure is to be applied
   * @return the result of applying the rule lambda closure to the specified states
   */
  ISet<V> applyLambdasRecursively(Iterable<? extends V> pStates);

  /**
   * Applies the rule delta to the specified states and action.
   * 
   * @param pStates
   *          the states to which the rule delta is to be applied
   * @param pAction
   *          the action to be applied
   * @return the result of applying the rule delta to the specified states and action
   */
  ISet<V> applyAction(Iterable<? extends V> pStates, char pAction);

  /**
   * Returns an immutable set view with the states of the automaton which are reachable from the initial state of the
   * automaton.
   * 
   * @return an immutable set view with the states of the automaton which are reachable from the initial state of the
   *         automaton
   */
  ISet<V> getReachableStates();

  /**
   * Returns an immutable set view with the live states of the automaton.
   * 
   * State q is said to be live if, when it is assumed to be the initial state of the automaton, there exists a string
   * that brings it to an accept state.
   * 
   * @return an immutable set view with the live states of the automaton
   */
  ISet<V> getLiveStates();

  /**
   * Returns an immutable set view with the useful states of the automaton.
   * 
   * A state is "useful" if it is both reachable from the initial state and live.
   * 
   * @return an immutable set view with the useful states of the automaton
   */
  ISet<V> getUsefulStates();

  /**
   * Returns an immutable set view with the strings accepted by the automaton whose length is less than or equal to
   * the specified length.
   * 
   * @param pMaximumLength
   *          the maximum length of the accepted strings to be returned
   * @return an immutable set view with the strings accepted by the automaton whose length is less than or equal to
   *         the specified length
   */
  ISet<String> getAcceptedStrings(int pMaximumLength);

  /**
   * Returns an immutable set view with the strings rejected by the automaton whose length is less than or equal to
   * the specified length.
   * 
   * @param pMaximumLength
   *          the maximum length of the rejected strings to be returned
   * @return an immutable set view with the strings rejected by the automaton whose length is less than or equal to
   *         the specified length
   */
  ISet<String> getRejectedStrings(int pMaximumLength);

  /**
   * Indicates whether the automaton accepts no strings.
   * 
   * @return true if the automaton accepts no strings, false otherwise
   */
  boolean acceptsNoStrings();

  /**
   * Indicates whether the automaton accepts all strings that can be formed with its alphabet.
   * 
   * @return true if the automaton accepts all strings that can be formed with its alphabet, false otherwise
   */
  boolean acceptsAllStrings();

  /**
   * Indicates whether the automaton accepts the empty string.
   * 
   * @return true if the automaton accepts the empty string, false otherwise
   */
  boolean acceptsEmptyString();

  /**
   * Indicates whether the automaton accepts the specified string.
   * 
   * @param pInputString
   *          an input string
   * @return true if the string is accepted by the automaton, false otherwise
   */
  boolean acceptsString(String pInputString);

  /**
   * Returns a simplified copy of the automaton.
   * 
   * @return a simplified copy of the automaton
   */
  IAutomaton<?> simplify();

  /**
   * Returns a deterministic copy of the automaton.
   * 
   * @return a deterministic copy of the automaton
   */
  IAutomaton<?> determinize();

  /**
   * Returns a minimal copy of the automaton.
   * 
   * @return a minimal copy of the automaton
   */
  IAutomaton<?> minimize();

  /**
   * Returns the union of this automaton and the specified automaton.
   * 
   * @param pAutomaton
   *          the automaton to compute the union with
   * @return the union of this automaton and the specified automaton
   */
  IAutomaton<?> union(IAutomaton<?> pAutomaton);

  /**
   * Returns the intersection of this automaton and the specified automaton.
   * 
   * @param pAutomaton
   *          the automaton to intersect with
   * @return the intersection of this automaton and the specified automaton
   */
  IAutomaton<?> intersection(IAutomaton<?> pAutomaton);

  /**
   * Returns the concatenation of this automaton with the specified automaton.
   * 
   * @param pAutomaton
   *          the automaton to compute the concatenation with
   * @return the concatenation of this automaton with the specified automaton
   */
  IAutomaton<?> concatenation(IAutomaton<?> pAutomaton);

  /**
   * Returns the difference between this automaton and the specified automaton, that is, the automaton which accepts
   * the same strings as this automaton, but which don't belong to the language described by the specified automaton.
   * 
   * @param pAutomaton
   *          the automaton to subtract from this automaton
   * @return the difference between this automaton and the specified automaton
   */
  IAutomaton<?> difference(IAutomaton<?> pAutomaton);

  /**
   * Returns the transpose automaton of this automaton.
   * 
   * @return the transpose automaton of this automaton
   */
  IAutomaton<?> transpose();

  /**
   * Returns the complement automaton of this automaton, that is, the automaton that accepts precisely those strings
   * that can be generated over the input alphabet of this automaton, but which are not accepted by this automaton.
   * 
   * @return the complement automaton of this automaton
   */
  IAutomaton<?> complement();

  /**
   * Returns the optionality automaton of this automaton.
   * 
   * @return the optionality automaton of this automaton
   */
  IAutomaton<?> optionality();

  /**
   * Returns the Kleene closure automaton of this automaton, that is, the automaton whose language is the result of
   * repeatedly concatenating the language of this automaton with itself any positive number of times: <code>
   * L<sup>+</sup> = {l<sub>0</sub>l<sub>1</sub>...l<sub>k-1</sub> | l<sub>i</sub> &in; L, i = 0, 1, 2, ..., k-1,
   * where <i>k</i> &gt; 0}
   * </code>
   * 
   * @return the Kleene closure automaton of this automaton
   */
  IAutomaton<?> kleenePlus();

  /**
   * Returns the Kleene closure automaton of this automaton, that is, the automaton whose language is the result of
   * repeatedly concatenating the language of this automaton with itself any non-negative number of times: <code>
   * L<sup>*</sup> = {l<sub>0</sub>l<sub>1</sub>...l<sub>k-1</sub> | l<sub>i</sub> &in; L, i = 0, 1, 2, ..., k-1,
   * where <i>k</i> &ge; 0}
   * </code>
   * 
   * @return the Kleene closure automaton of this automaton
   */
  IAutomaton<?> kleeneStar();

  /**
   * Indicates whether this automaton and the specified automaton are equivalent.
   * 
   * @param pAutomaton
   *          the automaton to test
   * @return true if this automaton and the specified automaton accept the same strings, false otherwise
   */
  boolean isEquivalentTo(IAutomaton<?> pAutomaton);

  /**
   * Indicates whether this automaton and the specified automaton are disjoint.
   * 
   * @param pAutomaton
   *          the automaton to test
   * @return true if this automaton and the specified automaton don't intersect, false otherwise
   */
  boolean isDisjointFrom(IAutomaton<?> pAutomaton);

  /**
   * Indicates whether the specified automaton accepts all the strings accepted by this automaton.
   * 
   * @param pAutomaton
   *          the automaton to test
   * @return true if the specified automaton accepts all the strings accepted by this automaton, false otherwise
   */
  boolean isSubset(IAutomaton<?> pAutomaton);

  /**
   * Returns a labeled graph which is a copy of this automaton. The vertices of the graph correspond to the states of
   * the automaton. For each vertex pair (v1, v2), the edge (v1, v2) in the graph contains all the edges that connect
   * v1 to v2 in this automaton. The weight of the edges in the graph is 1.
   * 
   * @return a labeled graph which is a copy of this automaton
   */
  IGraph<V, ISet<?>> toGraphCopy();

  /**
   * Returns a copy of this automaton.
   * 
   * @return a copy of the automaton
   */
  IAutomaton<V> clone();

  /**
   * Indicates whether the specified object is the same as the automaton.
   * 
   * @param pObject
   *          an object (may be null)
   * @return true if the specified object is the same as the automaton, false otherwise
   */
  @Override
  boolean equals(Object pObject);

  /**
   * Returns the hash code value for the automaton.
   * 
   * @return the hash code value for the automaton
   */
  @Override
  int hashCode();

  /**
   * Returns a string representation of the automaton.
   * 
   * @return a string representation of the automaton
   */
  @Override
  String toString();

}
