package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

/**
 * Builds a deterministic automaton over a, c, g, t and $ from an explicit transition table.
 */
public final class ACGT2_GOLD {  // acgt2
  static {

    // Runs on class load, so calling createAutomaton from another class also installs the look and
    // feel.
    GUtilities.installGoldLookAndFeel();


  }  // {static}

  public static void main(String[] args) {  // main
    Object result = null;
    try {

      // Each call builds a fresh automaton, so the frame and the test do not share one instance.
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

      result = "ACGT2";
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return result;
  }  // getName

  public static IAutomaton createAutomaton() {  // createAutomaton
    Object result = null;
    try {
      
      Object Q = GReflection.$fix(GCollections.asSet(new String[] {"inic","a","c","t","g","fin","err"}
        )
        );
      Object Σ = GReflection.$fix("acgt$");
      Object q_0 = GReflection.$fix("inic");
      // Only fin is accepting. For example, "a$" goes inic, a, fin and is accepted, while "ag$"
      // goes inic, a, g, err and is rejected.
      Object F = GReflection.$fix(GCollections.asSet(new String[] {"fin"}
        )
        );
      // All 35 pairs of the seven states and five symbols are listed, so the table is total. g
      // straight after inic or c leads to err, as do c after g, $ after g, and any symbol after
      // fin. err keeps every symbol.
      Object δ = GReflection.$fix(new Object[] {new Object[] {"inic",Character.valueOf('a'),"a"},new Object[] {"inic",Character.valueOf('c'),"c"},new Object[] {"inic",Character.valueOf('g'),"err"},new Object[] {"inic",Character.valueOf('t'),"t"},new Object[] {"inic",Character.valueOf('$'),"fin"},new Object[] {"a",Character.valueOf('a'),"a"},new Object[] {"a",Character.valueOf('c'),"c"},new Object[] {"a",Character.valueOf('g'),"g"},new Object[] {"a",Character.valueOf('t'),"t"},new Object[] {"a",Character.valueOf('$'),"fin"},new Object[] {"c",Character.valueOf('a'),"a"},new Object[] {"c",Character.valueOf('c'),"c"},new Object[] {"c",Character.valueOf('g'),"err"},new Object[] {"c",Character.valueOf('t'),"t"},new Object[] {"c",Character.valueOf('$'),"fin"},new Object[] {"g",Character.valueOf('a'),"a"},new Object[] {"g",Character.valueOf('c'),"err"},new Object[] {"g",Character.valueOf('g'),"g"},new Object[] {"g",Character.valueOf('t'),"t"},new Object[] {"g",Character.valueOf('$'),"err"},new Object[] {"t",Character.valueOf('a'),"a"},new Object[] {"t",Character.valueOf('c'),"c"},new Object[] {"t",Character.valueOf('g'),"g"},new Object[] {"t",Character.valueOf('t'),"t"},new Object[] {"t",Character.valueOf('$'),"fin"},new Object[] {"fin",Character.valueOf('a'),"err"},new Object[] {"fin",Character.valueOf('c'),"err"},new Object[] {"fin",Character.valueOf('g'),"err"},new Object[] {"fin",Character.valueOf('t'),"err"},new Object[] {"fin",Character.valueOf('$'),"err"},new Object[] {"err",Character.valueOf('a'),"err"},new Object[] {"err",Character.valueOf('c'),"err"},new Object[] {"err",Character.valueOf('g'),"err"},new Object[] {"err",Character.valueOf('t'),"err"},new Object[] {"err",Character.valueOf('$'),"err"}}
        );
      result = GReflection.$invokeConstructor(GDeterministicAutomaton.class,new Object[] {Q,Σ,q_0,F,δ});
    }
    catch (Throwable t) {
      GReflection.$rethrow(t);
    }
    return(IAutomaton)GReflection.$cast(IAutomaton.class,result);
  }  // createAutomaton

}  // acgt2
