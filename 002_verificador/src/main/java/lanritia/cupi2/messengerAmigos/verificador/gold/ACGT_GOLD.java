/*
 * Builds a deterministic GOLD automaton over the symbols a, c, g, t and $. Its transitions come
 * from the static method δ, which is passed to the constructor as a GMethod by name, so renaming δ
 * breaks createAutomaton. Letter states are Characters because δ returns the symbol it read, so
 * the state records the last letter seen. main shows the automaton in a GAutomataFrame and then
 * passes a second instance to Utilities.test.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GMethod;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

import java.io.Serializable;

public final class ACGT_GOLD {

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

      result = "ACGT";
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return result;
  }  // getName

  public static IAutomaton createAutomaton() {  // createAutomaton
    Object result = null;
    try {
      
      // Q mixes String states with Character states; δ compares q against both kinds, so each
      // letter state must stay a Character.
      Object Q = GReflection.$fix(GCollections.asSet(new Serializable[] {"err","fin","inic",Character.valueOf('a'),Character.valueOf('g'),Character.valueOf('c'),Character.valueOf('t')}
        )
        );
      Object Σ = GReflection.$fix("acgt$");
      Object q_0 = GReflection.$fix("inic");
      // Only fin accepts: "at$" goes inic, 'a', 't', fin and is accepted, while "gt$" goes to err
      // at once and stays there.
      Object F = GReflection.$fix(GCollections.asSet(new String[] {"fin"}
        )
        );
      result = GReflection.$invokeConstructor(GDeterministicAutomaton.class,new Object[] {Q,Σ,q_0,F,new GMethod(ACGT_GOLD.class,"δ")});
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

      // $ after c, after err or after fin leads to err; from any other state it goes to fin.
      if (GReflection.$opEqualY(σ,'$')) {
        result = (GReflection.$opEqualY(q,Character.valueOf('c'))) || (GReflection.$opEqualY(q,"err")) || (GReflection.$opEqualY(q,"fin")) ? "err" : "fin";
      }
      else {
        if (GReflection.$opEqualY(q,"err")) {
          result = "err";
        }
        else {
          // A g right after inic or 'c' is rejected; any other letter becomes the new state.
          if ((GReflection.$opEqualY(q,"inic")) || (GReflection.$opEqualY(q,'c'))) result = (GReflection.$opEqualY(σ,Character.valueOf('g'))) ? "err" : σ;
          else {
            if ((GReflection.$opEqualY(q,'a')) || (GReflection.$opEqualY(q,'t'))) result = σ;
            else {
              // A c right after 'g' is rejected.
              if (GReflection.$opEqualY(q,'g')) result = (GReflection.$opEqualY(σ,Character.valueOf('c'))) ? "err" : σ;
              else {
                // Among the states in Q, only fin reaches this branch, so no letter may follow the
                // $.
                result = "err";
              }
            }
          }
        }
      }
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return result;
  }  // δ

}  // acgt
