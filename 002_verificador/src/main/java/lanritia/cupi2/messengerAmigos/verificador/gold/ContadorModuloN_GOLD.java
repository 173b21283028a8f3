/*
 * Counts a's modulo any n: createAutomaton(n) builds a GOLD deterministic automaton with states 0
 * to n-1 that accepts strings over a and b whose count of a's is divisible by n. The transition
 * table is written entry by entry after construction, calling δ with n for each state and symbol.
 * main adds the automata for n from 1 to 10 to one GAutomataFrame under names from getName, then
 * shows it.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.structures.set.ISet;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

import java.util.Iterator;

public final class ContadorModuloN_GOLD {  // contmodN

  static {

    GUtilities.installGoldLookAndFeel();


  }  // {static}

  public static void main(String[] args) {  // main
    Object result = null;
    try {

      GAutomataFrame frame = (GAutomataFrame)GReflection.$invokeConstructor(GAutomataFrame.class,new Object[] {}
        );
      for (int i = GReflection.$int(1);i <= GReflection.$int(10);i++) {
        {
          frame.display((String)GReflection.$cast(String.class,getName((Integer)GReflection.$cast(Integer.class,i))),(IAutomaton)GReflection.$cast(IAutomaton.class,createAutomaton((Integer)GReflection.$cast(Integer.class,i))));
        }
      }
      // The frame is shown only after all ten automata have been added.
      frame.setVisible(GReflection.$bool(true));
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
  }  // main

  public static Object getName(Integer n) {  // getName
    Object result = null;
    try {

      result = GReflection.$opAdditY("Contador Módulo ",n);
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return result;
  }  // getName

  public static IAutomaton createAutomaton(Integer n) {  // createAutomaton
    Object result = null;
    try {
      
      Object Q;
      {
      ISet set = GReflection.$newSet();
      int start = GReflection.$int(0);
      // end is n - 1 with an inclusive bound, so n = 4 gives Q = {0, 1, 2, 3} and n = 1 gives the
      // single state 0.
      int end = GReflection.$int(n) - 1;
      for (int i = start;i <= end;i++) {
        {
          set.add(i);
        }
      }
      Q = GReflection.$fix(set);
      }
      Object Σ = GReflection.$fix(GCollections.asSet(new Character[] {Character.valueOf('a'),Character.valueOf('b')}
        )
        );
      Object q_0 = GReflection.$fix(0);
      Object F = GReflection.$fix(GCollections.asSet(new Integer[] {0}
        )
        );
      // M is built without transitions, so the loop below must set every entry before M is
      // returned.
      Object M = GReflection.$fix((Object)GReflection.$invokeConstructor(GDeterministicAutomaton.class,new Object[] {Q,Σ,q_0,F}));
      for (Object pair : GCollections.unmodifiableCollection(GReflection.$opCartsY(new Object[] {Q,Σ}))) {
        {
          // Each pair in Q × Σ yields its state and then its symbol, so 2n entries are set and the
          // table is total.
          Iterator it = GCollections.unmodifiableCollection(pair).iterator();
          Object q = it.next();
          Object σ = it.next();
          ((GDeterministicAutomaton)M).setDelta(q,(Character)GReflection.$cast(char.class,σ),δ(q,σ,n));
        }
      }
      result = M;
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return(IAutomaton)GReflection.$cast(IAutomaton.class,result);
  }  // createAutomaton

  /* Our update function
   * 
   * @param q state
   * @param σ input symbol
   * @param n modulus
   * @return the next state
   */
  public static Object δ(Object q,Object σ,Object n) {  // δ
    Object result = null;
    try {

      // With n = 4, state 3 on a gives (3 + 1) mod 4 = 0; b always keeps the state.
      result = (GReflection.$opEqualY(σ,'a')) ? GReflection.$opModulY(GReflection.$opAdditY(q,1),n) : q;
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return result;
  }  // δ

}  // contmodN
