/*
 * Builds the same four-state deterministic automaton as Petri1, but names each state by a pair of
 * bits instead of a number. It then shows the automaton in a GOLD window and passes a second,
 * separately built copy to the shared test routine. Mapping 0, 1, 2 and 3 to (0,0), (0,1), (1,0)
 * and (1,1) turns each row of this transition table into the matching row of the numbered version.
 * getName returns the label.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

public final class Petri2_GOLD
{
    /**
     * Runs at class initialization, ahead of main, so the GOLD look and feel is set before any
     * window is shown.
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
                return "Petri2";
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
            // Estados: pares (i, j) con i, j en {0, 1}
            final Object Q = GReflection.$fix (GReflection.$opCartsY (new Object[]{GReflection.$opIntvlY (Integer.valueOf(0), Integer.valueOf(1)) , GReflection.$opIntvlY (Integer.valueOf(0), Integer.valueOf(1))}));
            final Object Σ = GReflection.$fix ("ab");
            // The start state is written as a list, so it has the same form as the pairs used as
            // sources and targets in δ.
            final Object q_0 = GReflection.$fix (GCollections.asList (new Integer[] {0 , 0}));
            // F is empty, so no word is accepted.
            final Object F = GReflection.$fix (GCollections.emptySet ());
            // Rows are (source, symbol, target). (1,1) stays put on both letters; for example "ba"
            // goes from (0,0) to (0,1) on b and then to (1,1) on a. (1,0) either loops to itself
            // on a or moves to (1,1) on b.
            final Object δ = GReflection.$fix (
                new Object[]
                {
                    new Object[] {GCollections.asList(new Integer[] {0, 0}), 'a' , GCollections.asList(new Integer[] {0, 0})} ,
                    new Object[] {GCollections.asList(new Integer[] {0, 0}), 'b' , GCollections.asList(new Integer[] {0, 1})} ,
                    new Object[] {GCollections.asList(new Integer[] {0, 1}), 'a' , GCollections.asList(new Integer[] {1, 1})} ,
                    new Object[] {GCollections.asList(new Integer[] {0, 1}), 'b' , GCollections.asList(new Integer[] {0, 1})} ,
                    new Object[] {GCollections.asList(new Integer[] {1, 0}), 'a' , GCollections.asList(new Integer[] {1, 0})} ,
                    new Object[] {GCollections.asList(new Integer[] {1, 0}), 'b' , GCollections.asList(new Integer[] {1, 1})} ,
                    new Object[] {GCollections.asList(new Integer[] {1, 1}), 'a' , GCollections.asList(new Integer[] {1, 1})} ,
                    new Object[] {GCollections.asList(new Integer[] {1, 1}), 'b' , GCollections.asList(new Integer[] {1, 1})} ,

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
