package gold.structures.automaton;

import gold.structures.graph.GDirectedGraph;
import gold.structures.graph.IGraph;
import gold.structures.set.GHashTableSet;
import gold.structures.set.ISet;
import gold.structures.tuple.GPair;
import gold.structures.tuple.IPair;
import gold.util.GAutomata;
import gold.util.GCollections;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The common part of the finite automata (deterministic, nondeterministic and transducers): the states, the alphabet,
 * the initial and accept states, the transition relation (which may have lambda moves), and the algorithms of
 * {@link IAutomaton}. The algorithms read other automata only through {@link IAutomaton}, so the operations mix any
 * two finite automata; when their alphabets differ, the union of both alphabets is used.
 * 
 * @param <V>
 *          the class to which the states of the automaton belong
 */
public abstract class GFiniteAutomaton<V> implements IAutomaton<V> {

  /**
   * The serial version UID for GFiniteAutomaton.
   */
  private static final long serialVersionUID = 6093320775491548511L;

  /**
   * The set of states of the automaton.
   */
  protected final ISet<V> states;

  /**
   * The alphabet of the automaton.
   */
  protected final IAlphabet alphabet;

  /**
   * The initial state of the automaton.
   */
  protected final V initialState;

  /**
   * The set of accept states of the automaton.
   */
  protected final ISet<V> acceptStates;

  /**
   * The transition relation: state, then symbol (or {@link IAutomaton#LAMBDA}), then the states reached.
   */
  protected final Map<V, Map<Character, ISet<V>>> transitions = new HashMap<V, Map<Character, ISet<V>>>();

  /**
   * Constructs an automaton without transitions.
   * 
   * @param pStates
   *          the states of the automaton (a finite, non-empty collection without null)
   * @param pAlphabet
   *          the alphabet, as accepted by {@link GAlphabet#GAlphabet(Object)} (it cannot contain lambda)
   * @param pInitialState
   *          the initial state, one of the states
   * @param pAcceptStates
   *          the accept states, all of them states of the automaton
   * @throws IllegalArgumentException
   *           if a condition above doesn't hold
   */
  protected GFiniteAutomaton(final Iterable<? extends V> pStates, final Object pAlphabet, final V pInitialState,
      final Iterable<? extends V> pAcceptStates) {
    if (pStates == null || !GCollections.isFinite(pStates)) {
      throw new IllegalArgumentException("The set of states of the automaton must be a finite collection.");
    }
    if (GCollections.isEmpty(pStates)) {
      throw new IllegalArgumentException("The automaton must have at least one state.");
    }
    for (final V state : pStates) {
      if (state == null) {
        throw new IllegalArgumentException("The automaton cannot contain null states.");
      }
    }
    states = GCollections.unmodifiableSet(new GHashTableSet<V>(GCollections.asJavaCollection(pStates)));
    alphabet = new GAlphabet(pAlphabet);
    if (alphabet.contains(LAMBDA)) {
      throw new IllegalArgumentException("The alphabet cannot contain the lambda greek letter (" + LAMBDA + ").");
    }
    initialState = checkState(pInitialState);
    if (pAcceptStates == null) {
      throw new IllegalArgumentException("The set of accept states cannot be null.");
    }
    final GHashTableSet<V> accept = new GHashTableSet<V>();
    for (final V state : pAcceptStates) {
      accept.add(checkState(state));
    }
    acceptStates = GCollections.unmodifiableSet(accept);
  }

  /**
   * Validates the specified state and returns it.
   * 
   * @param pState
   *          the state to be checked
   * @return the state
   * @throws IllegalArgumentException
   *           if the state isn't a state of the automaton
   */
  protected V checkState(final V pState) {
    if (!states.contains(pState)) {
      throw new IllegalArgumentException("The state " + pState + " doesn't belong to the set of states of the automaton.");
    }
    return pState;
  }

  /**
   * Validates the specified symbol and returns it.
   * 
   * @param pSymbol
   *          the symbol to be checked
   * @param pLambda
   *          whether lambda is accepted too
   * @return the symbol
   * @throws IllegalArgumentException
   *           if the symbol isn't a symbol of the alphabet (or lambda, when allowed)
   */
  protected char checkSymbol(final char pSymbol, final boolean pLambda) {
    if (!alphabet.contains(pSymbol) && !(pLambda && pSymbol == LAMBDA)) {
      throw new IllegalArgumentException("The character '" + pSymbol + "' isn't a symbol of the automaton's alphabet.");
    }
    return pSymbol;
  }

  /**
   * Returns the symbol denoted by a <code>Character</code> or a one-character <code>String</code>.
   * 
   * @param pSymbol
   *          the object denoting the symbol
   * @return the symbol
   * @throws IllegalArgumentException
   *           if the object doesn't denote a character
   */
  protected static char symbolOf(final Object pSymbol) {
    if (pSymbol instanceof Character) {
      return (Character) pSymbol;
    } else if (pSymbol instanceof String && ((String) pSymbol).length() == 1) {
      return ((String) pSymbol).charAt(0);
    }
    throw new IllegalArgumentException("The object " + pSymbol + " isn't a symbol.");
  }

  /**
   * Returns the modifiable set of states reached from the specified state with the specified symbol, creating it if
   * needed. The arguments must have been checked.
   * 
   * @param pState
   *          the input state
   * @param pSymbol
   *          the symbol (or lambda)
   * @return the set of states reached
   */
  protected ISet<V> targets(final V pState, final char pSymbol) {
    Map<Character, ISet<V>> map = transitions.get(pState);
    if (map == null) {
      map = new HashMap<Character, ISet<V>>();
      transitions.put(pState, map);
    }
    ISet<V> set = map.get(pSymbol);
    if (set == null) {
      set = new GHashTableSet<V>(2);
      map.put(pSymbol, set);
    }
    return set;
  }

  /**
   * Copies to the specified automaton the transitions of this automaton between states of the specified automaton.
   * 
   * @param <A>
   *          the class of the target automaton
   * @param pTarget
   *          an automaton with the same alphabet whose states are states of this automaton
   * @return the target automaton
   */
  protected <A extends GFiniteAutomaton<V>> A copyTransitionsTo(final A pTarget) {
    for (final Map.Entry<V, Map<Character, ISet<V>>> entry : transitions.entrySet()) {
      for (final Map.Entry<Character, ISet<V>> transition : entry.getValue().entrySet()) {
        for (final V target : transition.getValue()) {
          if (pTarget.states.contains(entry.getKey()) && pTarget.states.contains(target)) {
            pTarget.targets(entry.getKey(), transition.getKey()).add(target);
          }
        }
      }
    }
    return pTarget;
  }

  /**
   * Returns the accept states of the automaton that belong to the specified states.
   * 
   * @param pStates
   *          some states
   * @return the accept states among them
   */
  protected List<V> acceptStatesIn(final Collection<? extends V> pStates) {
    final List<V> list = new ArrayList<V>();
    for (final V state : pStates) {
      if (acceptStates.contains(state)) {
        list.add(state);
      }
    }
    return list;
  }

  /**
   * Returns a copy of this automaton (of the same class) restricted to the specified states, which must contain the
   * initial state.
   * 
   * @param pStates
   *          the states to be kept
   * @return the restricted copy
   */
  protected abstract GFiniteAutomaton<V> restrict(Collection<? extends V> pStates);

  /**
   * Returns the label of the transition from the specified state with the specified symbol in
   * {@link #toGraphCopy()}.
   * 
   * @param pState
   *          the input state
   * @param pSymbol
   *          the symbol (or lambda)
   * @return the label of the transition
   */
  protected Object edgeLabel(final V pState, final char pSymbol) {
    return pSymbol;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ISet<V> getStates() {
    return states;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IAlphabet getAlphabet() {
    return alphabet;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public V getInitialState() {
    return initialState;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ISet<V> getAcceptStates() {
    return acceptStates;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isAcceptState(final V pState) {
    return acceptStates.contains(pState);
  }

  /**
   * Returns the only state reached from the specified state with the specified symbol.
   * 
   * @param pState
   *          a state
   * @param pAction
   *          a symbol (or lambda)
   * @return the state reached, or null if there is none
   * @throws IllegalStateException
   *           if several states are reached (use {@link #getDeltaSet(Object, char)})
   */
  @Override
  public V getDelta(final V pState, final char pAction) {
    final ISet<V> set = getDeltaSet(pState, pAction);
    if (set.size() > 1) {
      throw new IllegalStateException("The state " + pState + " has several transitions with '" + pAction + "'.");
    }
    return set.isEmpty() ? null : set.iterator().next();
  }

  /**
   * Returns an immutable set view with the states reached from the specified state with the specified symbol, or
   * with lambda moves when the symbol is {@link IAutomaton#LAMBDA}; it is empty for states or symbols outside the
   * automaton.
   * 
   * @param pInputState
   *          a state
   * @param pAction
   *          a symbol (or lambda)
   * @return the states reached
   */
  @Override
  public ISet<V> getDeltaSet(final V pInputState, final char pAction) {
    final Map<Character, ISet<V>> map = transitions.get(pInputState);
    final ISet<V> set = map == null ? null : map.get(pAction);
    return set == null ? GCollections.<V>emptySet() : GCollections.unmodifiableSet(set);
  }

  /**
   * Returns the symbols of the alphabet, followed by {@link IAutomaton#LAMBDA} if the automaton has lambda moves.
   * 
   * @return the actions of the automaton
   */
  @Override
  public Iterable<Character> getActions() {
    final List<Character> actions = new ArrayList<Character>();
    for (final char symbol : alphabet.getSymbols()) {
      actions.add(symbol);
    }
    if (hasLambdas()) {
      actions.add(LAMBDA);
    }
    return Collections.unmodifiableList(actions);
  }

  /**
   * Indicates whether the automaton has lambda moves.
   * 
   * @return true if some state has a lambda move, false otherwise
   */
  private boolean hasLambdas() {
    for (final Map<Character, ISet<V>> map : transitions.values()) {
      final ISet<V> set = map.get(LAMBDA);
      if (set != null && !set.isEmpty()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Indicates whether the automaton has no lambda moves and at most one transition for each state and symbol.
   * 
   * @return true if the automaton is deterministic, false otherwise
   */
  @Override
  public boolean isDeterministic() {
    for (final Map<Character, ISet<V>> map : transitions.values()) {
      for (final Map.Entry<Character, ISet<V>> entry : map.entrySet()) {
        if (entry.getValue().size() > (entry.getKey() == LAMBDA ? 0 : 1)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  public ISet<V> applyLambdasRecursively(final Iterable<? extends V> pStates) {
    return GCollections.unmodifiableSet((Set<V>) closure(this, pStates));
  }

  /**
   * Returns the states reached from the specified states with the specified symbol (without lambda closure).
   * 
   * @param pStates
   *          some states
   * @param pAction
   *          a symbol (or lambda)
   * @return the states reached
   */
  @Override
  public ISet<V> applyAction(final Iterable<? extends V> pStates, final char pAction) {
    final GHashTableSet<V> result = new GHashTableSet<V>();
    for (final V state : pStates) {
      result.addAll(getDeltaSet(state, pAction));
    }
    return GCollections.unmodifiableSet(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ISet<V> getReachableStates() {
    final GHashTableSet<V> reached = new GHashTableSet<V>();
    final Deque<V> pending = new ArrayDeque<V>();
    reached.add(initialState);
    pending.add(initialState);
    while (!pending.isEmpty()) {
      final Map<Character, ISet<V>> map = transitions.get(pending.remove());
      if (map != null) {
        for (final ISet<V> set : map.values()) {
          for (final V state : set) {
            if (reached.add(state)) {
              pending.add(state);
            }
          }
        }
      }
    }
    return GCollections.unmodifiableSet(reached);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ISet<V> getLiveStates() {
    final Map<V, Set<V>> reverse = new HashMap<V, Set<V>>();
    for (final Map.Entry<V, Map<Character, ISet<V>>> entry : transitions.entrySet()) {
      for (final ISet<V> set : entry.getValue().values()) {
        for (final V state : set) {
          if (!reverse.containsKey(state)) {
            reverse.put(state, new HashSet<V>());
          }
          reverse.get(state).add(entry.getKey());
        }
      }
    }
    final GHashTableSet<V> live = new GHashTableSet<V>(acceptStates);
    final Deque<V> pending = new ArrayDeque<V>(acceptStates);
    while (!pending.isEmpty()) {
      final Set<V> sources = reverse.get(pending.remove());
      if (sources != null) {
        for (final V state : sources) {
          if (live.add(state)) {
            pending.add(state);
          }
        }
      }
    }
    return GCollections.unmodifiableSet(live);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ISet<V> getUsefulStates() {
    final GHashTableSet<V> useful = new GHashTableSet<V>(getReachableStates());
    useful.retainAll(getLiveStates());
    return GCollections.unmodifiableSet(useful);
  }

  /**
   * Returns the accepted strings up to the specified length, shortest first and then in alphabetical order.
   * 
   * @param pMaximumLength
   *          the maximum length of the strings
   * @return the accepted strings
   */
  @Override
  public ISet<String> getAcceptedStrings(final int pMaximumLength) {
    return strings(pMaximumLength, true);
  }

  /**
   * Returns the rejected strings up to the specified length, shortest first and then in alphabetical order.
   * 
   * @param pMaximumLength
   *          the maximum length of the strings
   * @return the rejected strings
   */
  @Override
  public ISet<String> getRejectedStrings(final int pMaximumLength) {
    return strings(pMaximumLength, false);
  }

  /**
   * Returns the strings up to the specified length that are accepted or rejected.
   * 
   * @param pMaximumLength
   *          the maximum length of the strings
   * @param pAccepted
   *          true for the accepted strings, false for the rejected ones
   * @return the strings, shortest first and then in alphabetical order
   */
  private ISet<String> strings(final int pMaximumLength, final boolean pAccepted) {
    final Set<String> result = new LinkedHashSet<String>();
    List<String> words = new ArrayList<String>(Collections.singletonList(""));
    List<Set<Object>> sets = new ArrayList<Set<Object>>();
    sets.add(closure(this, Collections.singleton(initialState)));
    for (int length = 0; length <= pMaximumLength && !words.isEmpty(); length++) {
      final List<String> nextWords = new ArrayList<String>();
      final List<Set<Object>> nextSets = new ArrayList<Set<Object>>();
      for (int i = 0; i < words.size(); i++) {
        if (!Collections.disjoint(sets.get(i), acceptStates) == pAccepted) {
          result.add(words.get(i));
        }
        // No extension of a word that reaches no state is accepted.
        if (length < pMaximumLength && !(pAccepted && sets.get(i).isEmpty())) {
          for (final char symbol : alphabet.getSymbols()) {
            nextWords.add(words.get(i) + symbol);
            nextSets.add(step(this, sets.get(i), symbol));
          }
        }
      }
      words = nextWords;
      sets = nextSets;
    }
    return GCollections.unmodifiableSet(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean acceptsNoStrings() {
    return Collections.disjoint(getReachableStates(), acceptStates);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean acceptsAllStrings() {
    final GDeterministicAutomaton<Object> dfa = toDFA(this, alphabet, true);
    return dfa.acceptStates.containsAll(dfa.getReachableStates());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean acceptsEmptyString() {
    return !Collections.disjoint(closure(this, Collections.singleton(initialState)), acceptStates);
  }

  /**
   * Indicates whether the automaton accepts the specified string; a string with a symbol outside the alphabet is not
   * accepted.
   * 
   * @param pInputString
   *          an input string
   * @return true if the string is accepted by the automaton, false otherwise
   */
  @Override
  public boolean acceptsString(final String pInputString) {
    Set<Object> current = closure(this, Collections.singleton(initialState));
    for (int i = 0; i < pInputString.length() && !current.isEmpty(); i++) {
      if (!alphabet.contains(pInputString.charAt(i))) {
        return false;
      }
      current = step(this, current, pInputString.charAt(i));
    }
    return !Collections.disjoint(current, acceptStates);
  }

  /**
   * Returns a copy of the automaton, of the same class, with its useful states only (and the initial state).
   * 
   * @return a simplified copy of the automaton
   */
  @Override
  public IAutomaton<?> simplify() {
    final Set<V> useful = new LinkedHashSet<V>(getUsefulStates());
    useful.add(initialState);
    return restrict(useful);
  }

  /**
   * Returns a deterministic automaton with the same language, whose states are the sets of states reachable by the
   * subset construction (without the empty set).
   * 
   * @return a deterministic copy of the automaton
   */
  @Override
  public IAutomaton<?> determinize() {
    return toDFA(this, alphabet, false);
  }

  /**
   * Returns the minimal deterministic automaton with the same language. Its states are the classes of equivalent
   * states (sets of states of the deterministic form of this automaton); the class of the dead states is left out,
   * unless it holds the initial state.
   * 
   * @return a minimal copy of the automaton
   */
  @Override
  public IAutomaton<?> minimize() {
    GDeterministicAutomaton<Object> dfa = toDFA(this, alphabet, true);
    dfa = dfa.restrict(dfa.getReachableStates());
    final List<Object> list = new ArrayList<Object>(dfa.states);
    Map<Object, Integer> block = new HashMap<Object, Integer>();
    for (final Object state : list) {
      block.put(state, dfa.isAcceptState(state) ? 1 : 0);
    }
    int count = new HashSet<Integer>(block.values()).size();
    while (true) {
      final Map<List<Integer>, Integer> ids = new HashMap<List<Integer>, Integer>();
      final Map<Object, Integer> next = new HashMap<Object, Integer>();
      for (final Object state : list) {
        final List<Integer> signature = new ArrayList<Integer>();
        signature.add(block.get(state));
        for (final char symbol : alphabet.getSymbols()) {
          signature.add(block.get(dfa.getDelta(state, symbol)));
        }
        if (!ids.containsKey(signature)) {
          ids.put(signature, ids.size());
        }
        next.put(state, ids.get(signature));
      }
      block = next;
      if (ids.size() == count) {
        break;
      }
      count = ids.size();
    }
    final Map<Integer, ISet<Object>> classes = new LinkedHashMap<Integer, ISet<Object>>();
    for (final Object state : list) {
      if (!classes.containsKey(block.get(state))) {
        classes.put(block.get(state), new GHashTableSet<Object>());
      }
      classes.get(block.get(state)).add(state);
    }
    final List<Object> accept = new ArrayList<Object>();
    for (final ISet<Object> set : classes.values()) {
      if (dfa.isAcceptState(set.iterator().next())) {
        accept.add(set);
      }
    }
    final GDeterministicAutomaton<Object> result = new GDeterministicAutomaton<Object>(classes.values(), alphabet,
        classes.get(block.get(dfa.initialState)), accept);
    for (final ISet<Object> set : classes.values()) {
      for (final char symbol : alphabet.getSymbols()) {
        result.setDelta(set, symbol, classes.get(block.get(dfa.getDelta(set.iterator().next(), symbol))));
      }
    }
    return result.simplify();
  }

  /**
   * Returns a nondeterministic automaton for the union: a new initial state with lambda moves to the initial states
   * of copies of both automata, whose states are the pairs (1, q) and (2, q).
   * 
   * @param pAutomaton
   *          the automaton to compute the union with
   * @return the union of this automaton and the specified automaton
   */
  @Override
  public IAutomaton<?> union(final IAutomaton<?> pAutomaton) {
    final List<Object> list = tagged(states, 1);
    list.addAll(tagged(pAutomaton.getStates(), 2));
    final Object initial = fresh(list, "init");
    list.add(initial);
    final List<Object> accept = tagged(acceptStates, 1);
    accept.addAll(tagged(pAutomaton.getAcceptStates(), 2));
    final GNondeterministicAutomaton<Object> result = new GNondeterministicAutomaton<Object>(list, alphabet(this,
        pAutomaton), initial, accept);
    copyEdges(result, this, 1, false);
    copyEdges(result, pAutomaton, 2, false);
    result.addDelta(initial, LAMBDA, tag(1, initialState));
    result.addDelta(initial, LAMBDA, tag(2, pAutomaton.getInitialState()));
    return result;
  }

  /**
   * Returns a deterministic automaton for the intersection (the useful part of the product of the deterministic
   * forms of both automata; its states are pairs).
   * 
   * @param pAutomaton
   *          the automaton to intersect with
   * @return the intersection of this automaton and the specified automaton
   */
  @Override
  public IAutomaton<?> intersection(final IAutomaton<?> pAutomaton) {
    return product(this, pAutomaton, false).simplify();
  }

  /**
   * Returns a nondeterministic automaton for the concatenation: copies of both automata, whose states are the pairs
   * (1, q) and (2, q), with lambda moves from the accept states of the first one to the initial state of the second.
   * 
   * @param pAutomaton
   *          the automaton to compute the concatenation with
   * @return the concatenation of this automaton with the specified automaton
   */
  @Override
  public IAutomaton<?> concatenation(final IAutomaton<?> pAutomaton) {
    final List<Object> list = tagged(states, 1);
    list.addAll(tagged(pAutomaton.getStates(), 2));
    final GNondeterministicAutomaton<Object> result = new GNondeterministicAutomaton<Object>(list, alphabet(this,
        pAutomaton), tag(1, initialState), tagged(pAutomaton.getAcceptStates(), 2));
    copyEdges(result, this, 1, false);
    copyEdges(result, pAutomaton, 2, false);
    for (final V state : acceptStates) {
      result.addDelta(tag(1, state), LAMBDA, tag(2, pAutomaton.getInitialState()));
    }
    return result;
  }

  /**
   * Returns a deterministic automaton for the difference (the useful part of the product of the deterministic forms
   * of both automata; its states are pairs).
   * 
   * @param pAutomaton
   *          the automaton to subtract from this automaton
   * @return the difference between this automaton and the specified automaton
   */
  @Override
  public IAutomaton<?> difference(final IAutomaton<?> pAutomaton) {
    return product(this, pAutomaton, true).simplify();
  }

  /**
   * Returns a nondeterministic automaton that accepts the reversed strings: the transitions are reversed, a new
   * initial state has lambda moves to the former accept states, and the former initial state is the accept state.
   * 
   * @return the transpose automaton of this automaton
   */
  @Override
  public IAutomaton<?> transpose() {
    final List<Object> list = new ArrayList<Object>(states);
    final Object initial = fresh(list, "init");
    list.add(initial);
    final GNondeterministicAutomaton<Object> result = new GNondeterministicAutomaton<Object>(list, alphabet, initial,
        Collections.singleton(initialState));
    copyEdges(result, this, null, true);
    for (final V state : acceptStates) {
      result.addDelta(initial, LAMBDA, state);
    }
    return result;
  }

  /**
   * Returns a complete deterministic automaton for the complement over the alphabet of this automaton.
   * 
   * @return the complement automaton of this automaton
   */
  @Override
  public IAutomaton<?> complement() {
    final GDeterministicAutomaton<Object> dfa = toDFA(this, alphabet, true);
    final Set<Object> accept = new HashSet<Object>(dfa.states);
    accept.removeAll(dfa.acceptStates);
    return dfa.copyTransitionsTo(new GDeterministicAutomaton<Object>(dfa.states, alphabet, dfa.initialState, accept));
  }

  /**
   * Returns a nondeterministic automaton that accepts the empty string and the strings of this automaton.
   * 
   * @return the optionality automaton of this automaton
   */
  @Override
  public IAutomaton<?> optionality() {
    return closure(true, false);
  }

  /**
   * Returns a nondeterministic automaton for the Kleene plus: lambda moves from the accept states to the initial
   * state.
   * 
   * @return the Kleene plus automaton of this automaton
   */
  @Override
  public IAutomaton<?> kleenePlus() {
    return closure(false, true);
  }

  /**
   * Returns a nondeterministic automaton for the Kleene star: the Kleene plus with a new accepting initial state.
   * 
   * @return the Kleene star automaton of this automaton
   */
  @Override
  public IAutomaton<?> kleeneStar() {
    return closure(true, true);
  }

  /**
   * Returns a copy of this automaton as a nondeterministic automaton, with a new accepting initial state (with a
   * lambda move to the former one) and with lambda moves from the accept states to the former initial state, as
   * requested.
   * 
   * @param pNewInitial
   *          whether to add a new accepting initial state
   * @param pLoops
   *          whether to add lambda moves from the accept states to the former initial state
   * @return the resulting automaton
   */
  private GNondeterministicAutomaton<Object> closure(final boolean pNewInitial, final boolean pLoops) {
    final List<Object> list = new ArrayList<Object>(states);
    final List<Object> accept = new ArrayList<Object>(acceptStates);
    final Object initial = pNewInitial ? fresh(list, "init") : initialState;
    if (pNewInitial) {
      list.add(initial);
      accept.add(initial);
    }
    final GNondeterministicAutomaton<Object> result = new GNondeterministicAutomaton<Object>(list, alphabet, initial,
        accept);
    copyEdges(result, this, null, false);
    if (pNewInitial) {
      result.addDelta(initial, LAMBDA, initialState);
    }
    if (pLoops) {
      for (final V state : acceptStates) {
        result.addDelta(state, LAMBDA, initialState);
      }
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEquivalentTo(final IAutomaton<?> pAutomaton) {
    return product(this, pAutomaton, true).acceptsNoStrings() && product(pAutomaton, this, true).acceptsNoStrings();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isDisjointFrom(final IAutomaton<?> pAutomaton) {
    return product(this, pAutomaton, false).acceptsNoStrings();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSubset(final IAutomaton<?> pAutomaton) {
    return product(this, pAutomaton, true).acceptsNoStrings();
  }

  /**
   * Returns a directed graph whose vertices are the states; the edge from v1 to v2 is labelled with the set of the
   * symbols (lambda included) of the transitions from v1 to v2.
   * 
   * @return a labeled graph which is a copy of this automaton
   */
  @Override
  public IGraph<V, ISet<?>> toGraphCopy() {
    final IGraph<V, ISet<?>> graph = new GDirectedGraph<V, ISet<?>>(states);
    final Map<IPair<V>, ISet<Object>> labels = new LinkedHashMap<IPair<V>, ISet<Object>>();
    for (final Map.Entry<V, Map<Character, ISet<V>>> entry : transitions.entrySet()) {
      for (final Map.Entry<Character, ISet<V>> transition : entry.getValue().entrySet()) {
        for (final V target : transition.getValue()) {
          final IPair<V> key = new GPair<V>(entry.getKey(), target);
          if (!labels.containsKey(key)) {
            labels.put(key, new GHashTableSet<Object>());
          }
          labels.get(key).add(edgeLabel(entry.getKey(), transition.getKey()));
        }
      }
    }
    for (final Map.Entry<IPair<V>, ISet<Object>> entry : labels.entrySet()) {
      graph.addEdge(entry.getKey().getFirst(), entry.getKey().getSecond(), 1., entry.getValue());
    }
    return graph;
  }

  /**
   * Returns a copy of this automaton, of the same class.
   * 
   * @return a copy of the automaton
   */
  @Override
  public abstract GFiniteAutomaton<V> clone();

  /**
   * Returns true if the specified object is the same as this object.
   * 
   * @param pObject
   *          an object (may be null)
   * @return true if the specified object is the same as this object, false otherwise
   */
  @Override
  public boolean equals(final Object pObject) {
    return this == pObject;
  }

  /**
   * Returns a hash code value for the object (from its text).
   * 
   * @return a hash code value for the object
   */
  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  /**
   * Returns the text of the automaton, as written by {@link GAutomata#write(java.io.Writer, IAutomaton)}.
   * 
   * @return a string representation of the automaton
   */
  @Override
  public String toString() {
    final StringWriter writer = new StringWriter(256);
    try {
      GAutomata.write(writer, this);
    } catch (final IOException ex) {
      throw new RuntimeException(ex);
    }
    return writer.toString();
  }

  // Generic algorithms over any finite automaton, read through IAutomaton.

  /**
   * Returns the specified automaton with its state class erased, to read it generically.
   * 
   * @param pAutomaton
   *          an automaton
   * @return the same automaton
   */
  @SuppressWarnings("unchecked")
  private static IAutomaton<Object> raw(final IAutomaton<?> pAutomaton) {
    return (IAutomaton<Object>) pAutomaton;
  }

  /**
   * Returns the states reached from a state with a symbol (or with lambda moves); none for a symbol outside the
   * alphabet of the automaton.
   * 
   * @param pAutomaton
   *          an automaton
   * @param pState
   *          a state of the automaton
   * @param pSymbol
   *          a symbol or lambda
   * @return the states reached
   */
  private static Set<Object> successors(final IAutomaton<?> pAutomaton, final Object pState, final char pSymbol) {
    if (pSymbol != LAMBDA && !pAutomaton.getAlphabet().contains(pSymbol)) {
      return Collections.emptySet();
    }
    return raw(pAutomaton).getDeltaSet(pState, pSymbol);
  }

  /**
   * Returns the lambda closure of the specified states.
   * 
   * @param pAutomaton
   *          an automaton
   * @param pStates
   *          states of the automaton
   * @return the states reached from them with lambda moves (them included)
   */
  private static Set<Object> closure(final IAutomaton<?> pAutomaton, final Iterable<?> pStates) {
    final GHashTableSet<Object> result = new GHashTableSet<Object>();
    final Deque<Object> pending = new ArrayDeque<Object>();
    for (final Object state : pStates) {
      if (result.add(state)) {
        pending.add(state);
      }
    }
    while (!pending.isEmpty()) {
      for (final Object state : successors(pAutomaton, pending.remove(), LAMBDA)) {
        if (result.add(state)) {
          pending.add(state);
        }
      }
    }
    return result;
  }

  /**
   * Returns the lambda closure of the states reached from the specified states with the specified symbol.
   * 
   * @param pAutomaton
   *          an automaton
   * @param pStates
   *          states of the automaton
   * @param pSymbol
   *          a symbol
   * @return the states reached
   */
  private static Set<Object> step(final IAutomaton<?> pAutomaton, final Set<?> pStates, final char pSymbol) {
    final Set<Object> result = new HashSet<Object>();
    for (final Object state : pStates) {
      result.addAll(successors(pAutomaton, state, pSymbol));
    }
    return closure(pAutomaton, result);
  }

  /**
   * Returns the union of the alphabets of two automata.
   * 
   * @param pFirst
   *          an automaton
   * @param pSecond
   *          another automaton
   * @return the union of their alphabets
   */
  private static IAlphabet alphabet(final IAutomaton<?> pFirst, final IAutomaton<?> pSecond) {
    return new GAlphabet(new String(pFirst.getAlphabet().getSymbols()) + new String(pSecond.getAlphabet().getSymbols()));
  }

  /**
   * Returns a new state whose text differs from the text of all the specified states: pBase, or pBase followed by
   * primes.
   * 
   * @param pStates
   *          the states
   * @param pBase
   *          the preferred name
   * @return the new state
   */
  private static Object fresh(final Collection<?> pStates, final String pBase) {
    final Set<String> texts = new HashSet<String>();
    for (final Object state : pStates) {
      texts.add(String.valueOf(state));
    }
    String name = pBase;
    while (texts.contains(name)) {
      name += "'";
    }
    return name;
  }

  /**
   * Returns the state tagged with the specified tag, or the state itself when the tag is null.
   * 
   * @param pTag
   *          the tag (may be null)
   * @param pState
   *          the state
   * @return the pair (tag, state), or the state
   */
  private static Object tag(final Object pTag, final Object pState) {
    return pTag == null ? pState : new GPair<Object>(pTag, pState);
  }

  /**
   * Returns the specified states tagged with the specified tag.
   * 
   * @param pStates
   *          the states
   * @param pTag
   *          the tag
   * @return the tagged states
   */
  private static List<Object> tagged(final Iterable<?> pStates, final Object pTag) {
    final List<Object> list = new ArrayList<Object>();
    for (final Object state : pStates) {
      list.add(tag(pTag, state));
    }
    return list;
  }

  /**
   * Adds to the target automaton the transitions (lambda moves included) of the source automaton between tagged
   * states, reversed if requested.
   * 
   * @param pTarget
   *          the target automaton
   * @param pSource
   *          the source automaton
   * @param pTag
   *          the tag of the states of the source in the target (null for none)
   * @param pReverse
   *          whether to reverse the transitions
   */
  private static void copyEdges(final GNondeterministicAutomaton<Object> pTarget, final IAutomaton<?> pSource,
      final Object pTag, final boolean pReverse) {
    final char[] actions = (new String(pSource.getAlphabet().getSymbols()) + LAMBDA).toCharArray();
    for (final Object state : pSource.getStates()) {
      for (final char action : actions) {
        for (final Object target : successors(pSource, state, action)) {
          if (pReverse) {
            pTarget.addDelta(tag(pTag, target), action, tag(pTag, state));
          } else {
            pTarget.addDelta(tag(pTag, state), action, tag(pTag, target));
          }
        }
      }
    }
  }

  /**
   * Returns a deterministic automaton over the specified alphabet with the same language as the specified automaton.
   * A deterministic automaton keeps its states (plus a new sink state if it must be completed); any other gets the
   * subset construction, whose states are the sets of states reachable from the initial one (the empty set being the
   * sink state of a complete result).
   * 
   * @param pAutomaton
   *          an automaton
   * @param pAlphabet
   *          an alphabet that contains the alphabet of the automaton
   * @param pComplete
   *          whether every state must have a transition with every symbol
   * @return the deterministic automaton
   */
  static GDeterministicAutomaton<Object> toDFA(final IAutomaton<?> pAutomaton, final IAlphabet pAlphabet,
      final boolean pComplete) {
    final char[] symbols = pAlphabet.getSymbols();
    if (pAutomaton.isDeterministic()) {
      final List<Object> list = new ArrayList<Object>(pAutomaton.getStates());
      Object sink = null;
      for (final Object state : pAutomaton.getStates()) {
        for (final char symbol : symbols) {
          if (pComplete && sink == null && successors(pAutomaton, state, symbol).isEmpty()) {
            sink = fresh(list, "sink");
          }
        }
      }
      if (sink != null) {
        list.add(sink);
      }
      final GDeterministicAutomaton<Object> result = new GDeterministicAutomaton<Object>(list, pAlphabet,
          pAutomaton.getInitialState(), pAutomaton.getAcceptStates());
      for (final Object state : list) {
        for (final char symbol : symbols) {
          final Set<Object> targets = state == sink ? Collections.emptySet() : successors(pAutomaton, state, symbol);
          if (!targets.isEmpty() || sink != null) {
            result.setDelta(state, symbol, targets.isEmpty() ? sink : targets.iterator().next());
          }
        }
      }
      return result;
    }
    final Set<Object> initial = closure(pAutomaton, Collections.singleton(pAutomaton.getInitialState()));
    final Map<Set<Object>, Map<Character, Set<Object>>> table = new LinkedHashMap<Set<Object>, Map<Character, Set<Object>>>();
    final Deque<Set<Object>> pending = new ArrayDeque<Set<Object>>();
    table.put(initial, new HashMap<Character, Set<Object>>());
    pending.add(initial);
    while (!pending.isEmpty()) {
      final Set<Object> set = pending.remove();
      for (final char symbol : symbols) {
        final Set<Object> target = step(pAutomaton, set, symbol);
        if (pComplete || !target.isEmpty()) {
          table.get(set).put(symbol, target);
          if (!table.containsKey(target)) {
            table.put(target, new HashMap<Character, Set<Object>>());
            pending.add(target);
          }
        }
      }
    }
    final List<Object> accept = new ArrayList<Object>();
    for (final Set<Object> set : table.keySet()) {
      if (!Collections.disjoint(set, pAutomaton.getAcceptStates())) {
        accept.add(set);
      }
    }
    final GDeterministicAutomaton<Object> result = new GDeterministicAutomaton<Object>(table.keySet(), pAlphabet,
        initial, accept);
    for (final Map.Entry<Set<Object>, Map<Character, Set<Object>>> entry : table.entrySet()) {
      for (final Map.Entry<Character, Set<Object>> transition : entry.getValue().entrySet()) {
        result.setDelta(entry.getKey(), transition.getKey(), transition.getValue());
      }
    }
    return result;
  }

  /**
   * Returns the product of the complete deterministic forms of two automata over the union of their alphabets,
   * restricted to the pairs reachable from the initial pair. A pair is accepting if both states are (intersection) or
   * if the first one is and the second one isn't (difference).
   * 
   * @param pFirst
   *          an automaton
   * @param pSecond
   *          another automaton
   * @param pDifference
   *          true for the difference, false for the intersection
   * @return the product automaton
   */
  private static GDeterministicAutomaton<Object> product(final IAutomaton<?> pFirst, final IAutomaton<?> pSecond,
      final boolean pDifference) {
    final IAlphabet sigma = alphabet(pFirst, pSecond);
    final GDeterministicAutomaton<Object> first = toDFA(pFirst, sigma, true);
    final GDeterministicAutomaton<Object> second = toDFA(pSecond, sigma, true);
    final Map<IPair<Object>, List<IPair<Object>>> table = new LinkedHashMap<IPair<Object>, List<IPair<Object>>>();
    final Deque<IPair<Object>> pending = new ArrayDeque<IPair<Object>>();
    final IPair<Object> initial = new GPair<Object>(first.initialState, second.initialState);
    pending.add(initial);
    table.put(initial, null);
    final List<Object> accept = new ArrayList<Object>();
    while (!pending.isEmpty()) {
      final IPair<Object> pair = pending.remove();
      final List<IPair<Object>> row = new ArrayList<IPair<Object>>();
      for (final char symbol : sigma.getSymbols()) {
        final IPair<Object> target = new GPair<Object>(first.getDelta(pair.getFirst(), symbol), second.getDelta(
            pair.getSecond(), symbol));
        row.add(target);
        if (!table.containsKey(target)) {
          table.put(target, null);
          pending.add(target);
        }
      }
      table.put(pair, row);
      if (first.isAcceptState(pair.getFirst()) && second.isAcceptState(pair.getSecond()) != pDifference) {
        accept.add(pair);
      }
    }
    final GDeterministicAutomaton<Object> result = new GDeterministicAutomaton<Object>(table.keySet(), sigma, initial,
        accept);
    for (final Map.Entry<IPair<Object>, List<IPair<Object>>> entry : table.entrySet()) {
      for (int i = 0; i < sigma.size(); i++) {
        result.setDelta(entry.getKey(), sigma.getSymbol(i), entry.getValue().get(i));
      }
    }
    return result;
  }

}
