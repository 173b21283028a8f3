/*
 * Builds a three-state deterministic GOLD automaton over a and b that accepts the strings whose
 * number of a's is a multiple of 3. The state is that count modulo 3. δ is passed to the
 * constructor as a GMethod by name. main shows the automaton in a GAutomataFrame and passes a
 * fresh instance to Utilities.test.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.structures.set.ISet;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GMethod;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

public final class ContadorModulo3_GOLD {  // contmod3

  static {

    GUtilities.installGoldLookAndFeel();


  }  // {static}

  public static void main(String[] args) {  // main
    Object result = null;
    try {

      GAutomataFrame.show(new IAutomaton[] {(IAutomaton)GReflection.$cast(IAutomaton.class,createAutomaton())}
        );
      Utilities.test((IAutomaton)GReflection.$cast(IAutomaton.class,createAutomaton())
        );
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
  }  // main

  public static Object getName() {  // getName
    Object result = null;
    try {

      result = "Contador Módulo 3";
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return result;
  }  // getName

  public static IAutomaton createAutomaton() {  // createAutomaton
    Object result = null;
    try {
      
      Object Q;
      {
      ISet set = GReflection.$newSet();
      int start = GReflection.$int(0);
      // The loop bound is inclusive, so end is 2 and Q becomes {0, 1, 2}.
      int end = GReflection.$int(3) - 1;
      for (int i = start;i <= end;i++) {
        {
          set.add(i);
        }
      }
      Q = GReflection.$fix(set);
      }
      Object Σ = GReflection.$fix("ab");
      Object q_0 = GReflection.$fix(0);
      // State 0 is both the start and the only accepting state and means the number of a's read so
      // far is a multiple of 3, so the empty string is accepted.
      Object F = GReflection.$fix(GCollections.asSet(new Integer[] {0}
        )
        );
      result = GReflection.$invokeConstructor(GDeterministicAutomaton.class,new Object[] {Q,Σ,q_0,F,new GMethod(ContadorModulo3_GOLD.class,"δ")});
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
   * @return the next state
   */
  public static Object δ(Object q,Object σ) {  // δ
    Object result = null;
    try {

      // For "abaa" the state goes 0, then a to 1, b stays at 1, a to 2, and a wraps to 0, so the
      // string is accepted.
      result = (GReflection.$opEqualY(σ,'a')) ? GReflection.$opModulY(GReflection.$opAdditY(q,1),3) : q;
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return result;
  }  // δ

}  // contmod3
