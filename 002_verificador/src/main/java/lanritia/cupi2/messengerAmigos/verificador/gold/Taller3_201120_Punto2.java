package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GMethod;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

public final class Taller3_201120_Punto2
{
    /**
     * Sets the GOLD look and feel when the class is initialized, before main shows the window.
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
            
            GAutomataFrame.show (new IAutomaton[] {(IAutomaton) ((GReflection.$cast(IAutomaton.class, createTransducer())))});
            
            // Ejecuta pruebas sobre el autómata resultante.
            
            Utilities.test ((IAutomaton) ((GReflection.$cast(IAutomaton.class, createTransducer()))));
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
                return "Solución punto 2 taller 3 período 2011-20";
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
    
    public static ITransducer createTransducer()
    {
        final Object result = null;
        
        try
        {
            // I, F and G are upper case, so they never clash with the 26 letter states; Q has 29
            // states.
            final Object Q = GReflection.$fix (
                GReflection.$opUnionY (
                    GCollections.asSet (
                       new Character[] {'I' , 'F' , 'G'}
                    ),
                    GReflection.$opIntvlY (Character.valueOf('a'), Character.valueOf('z'))
                )
            );
            
            // Both # and $ are read as end markers; which one is correct depends on the letter
            // count.
            final Object Σ = GReflection.$fix (
                GReflection.$opUnionY (
                    GReflection.$opIntvlY (Character.valueOf('a'), Character.valueOf('z')), 
                    GCollections.asSet (
                       new Character[] {'#' , '$'}
                    )
                )
            );
            
            // Unlike the input, the output never contains $: the last letter of an odd-length word
            // is followed by # instead.
            final Object Σ_ = GReflection.$fix (
                GReflection.$opUnionY (
                    GReflection.$opIntvlY (Character.valueOf('a'), Character.valueOf('z')), 
                    GCollections.asSet (
                       new Character[] {'#'}
                    )
                )
            );
            
            final Object q_0 = GReflection.$fix ('I');
            // G is not final, so a word ending with the wrong marker, or with no marker at all, is
            // rejected.
            final Object F = GReflection.$fix (GCollections.asSet (new Character[]{'F'}));
            if (true)
            {
                return ((ITransducer) (GReflection.$cast(ITransducer.class, GReflection.$invokeConstructor (GDeterministicTransducer.class, new Object[] {Q , Σ , Σ_ , q_0 , F , new GMethod(Taller3_201120_Punto2.class, "δ") , new GMethod(Taller3_201120_Punto2.class, "g") , new GMethod(Taller3_201120_Punto2.class, "h")}))));
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return (ITransducer) ((GReflection.$cast(ITransducer.class, result)));
    }
    
    /**
     * Next-state function. F and G both absorb every symbol, so only the first marker decides
     * acceptance.
     */
    public static Object δ(Object q, Object σ)
    {
        final Object result = null;
        
        try
        {
            if (GReflection.$opEqualY (q , 'F'))
            {
                if (true)
                {
                    return 'F'; 
                }
            }
            else if (GReflection.$opEqualY (q , 'G'))
            {
                if (true)
                {
                    return 'G';
                }
            }
            else if (GReflection.$opEqualY (q , 'I'))
            {
                if (GReflection.$opEqualY (σ , '#'))
                {
                    if (true)
                    {
                        return 'F'; 
                    }
                }
                else if (GReflection.$opEqualY (σ , '$'))
                {
                    if (true)
                    {
                        return 'G';
                    }
                }
                else if (true)
                {
                    // Recuerda el símbolo leído como estado
                    return σ;
                }
            }
            else
            {
                // In a letter state an odd number of letters has been read, so the markers swap
                // roles: # leads to G and $ to F. A letter completes the pair and returns to I.
                if (GReflection.$opEqualY (σ , '#'))
                {
                    if (true)
                    {
                        return 'G';
                    }
                }
                else if (GReflection.$opEqualY (σ , '$'))
                {
                    if (true)
                    {
                        return 'F'; 
                    }
                }
                else 
                {
                    if (true)
                    {
                        return 'I'; 
                    }
                }
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
    
    /**
     * Returns the empty string for any state, so g adds no text.
     */
    public static Object g(Object q)
    {
        final Object result = null;
        
        try
        {
            if (true)
            { 
               return "";
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
    
    /**
     * Output function, keyed on the state before the step and the symbol read; in F and G nothing
     * more is written.
     */
    public static Object h(Object q, Object σ)
    {
        final Object result = null;
        
        try
        {
            if (GReflection.$opEqualY (q , 'F'))
            {
                if (true)
                {
                    return "";
                }
            }
            else if (GReflection.$opEqualY (q , 'G'))
            {
                if (true)
                {
                    return ""; 
                }
            }
            else if (GReflection.$opEqualY (q , 'I'))
            {
                // At I, a correct # is copied through, the wrong $ writes nothing, and a letter
                // waits for its partner.
                if (GReflection.$opEqualY (σ , '#'))
                {
                    if (true)
                    {
                        return "#"; 
                    }
                }
                else if (GReflection.$opEqualY (σ , '$'))
                {
                    if (true)
                    {
                        return ""; 
                    }
                }
                else if (true)
                {
                    return "";
                }
            }
            else
            {
                // In a letter state # is the wrong marker, and the held letter q is not written.
                if (GReflection.$opEqualY (σ , '#'))
                {
                    if (true)
                    {
                        return "";
                    }
                }
                else if (GReflection.$opEqualY (σ , '$'))
                {
                    if (true)
                    {
                        // The correct $ writes the held letter followed by #; for example held 'c'
                        // gives "c#".
                        return GReflection.$opAdditY ((Object) GReflection.$invokeMethod (String.class, "valueOf" , true , null, new Object[] {q}) , "#"); 
                    }
                }
                else if (true)
                {
                    // The new letter σ comes before the held q, which makes the swap; held 'a'
                    // followed by 'b' gives "ba".
                    return GReflection.$opAdditY ((Object) GReflection.$invokeMethod (String.class, "valueOf" , true , null, new Object[] {σ}) , (Object) GReflection.$invokeMethod (String.class, "valueOf" , true , null, new Object[] {q}));
                }
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
}
