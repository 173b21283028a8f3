/*
 * Builds a four-state deterministic automaton over the letters a and b, shows it in a GOLD window
 * and then passes it to the shared test routine. main calls createAutomaton twice, so the shown
 * automaton and the tested one are separate objects built from the same components. getName
 * returns a fixed label for this automaton.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.structures.set.ISet;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

public final class Petri1_GOLD
{
    /**
     * Runs once when the class is initialized, before main, so the GOLD look and feel is set
     * before the automaton window opens.
     */
    static
    {
    	GUtilities.installGoldLookAndFeel();
    
    }
    public static void main(String[] args) {
        final Object result = null;
        
        try
        {
            // Visualiza el autómata resultante.
            
            GAutomataFrame.show (new IAutomaton[] {(IAutomaton) ((GReflection.$cast(IAutomaton.class, createAutomaton())))});
            
            // Ejecuta pruebas sobre el autómata resultante.
            
            Utilities.test ((IAutomaton) ((GReflection.$cast(IAutomaton.class, createAutomaton()))));
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
    }
    
    public static Object getName()
    {
        final Object result = null;
        
        try
        {
            if (true)
            {
                return "Petri1";
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
    public static IAutomaton createAutomaton()
    {
        final Object result = null;
        
        try
        {
            // Estados 0..3
            final ISet states = GReflection.$newSet ();
            // last is 4 - 1 = 3 and the bound is inclusive, so the set gets exactly the states 0,
            // 1, 2 and 3.
            for (int i = (GReflection.$int (0)), last = (GReflection.$int (4)) - 1; i <= last; i++)
            {
                states.add (i);
            }
            
            final Object Q = GReflection.$fix (states);
            final Object Σ = GReflection.$fix ("ab");
            final Object q_0 = GReflection.$fix (0);
            // With no final states, every word is rejected; the automaton only walks through its
            // transitions.
            final Object F = GReflection.$fix (GCollections.emptySet ());
            // Each row is (source, symbol, target), and each of the eight state-symbol pairs
            // appears once. State 3 loops on both letters, so once reached it is never left; for
            // example "ba" goes from 0 to 1 on b and from 1 to 3 on a.
            final Object δ = GReflection.$fix (
                new Object[]
                {
                    new Object[] {0 , 'a' , 0 } ,
                    new Object[] {0 , 'b' , 1 } ,
                    new Object[] {1 , 'a' , 3 } ,
                    new Object[] {1 , 'b' , 1 } ,
                    new Object[] {2 , 'a' , 2 } ,
                    new Object[] {2 , 'b' , 3 } ,
                    new Object[] {3 , 'a' , 3 } ,
                    new Object[] {3 , 'b' , 3 } ,
                }
            );
            
            if (true)
            {
                return ((IAutomaton) (GReflection.$cast(IAutomaton.class, GReflection.$invokeConstructor (GDeterministicAutomaton.class, new Object[] {Q , Σ , q_0 , F , δ}))));
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return (IAutomaton) ((GReflection.$cast(IAutomaton.class, result)));
    }
}
