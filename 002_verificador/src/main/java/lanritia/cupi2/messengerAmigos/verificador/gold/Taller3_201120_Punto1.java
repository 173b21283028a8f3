package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GMethod;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

public final class Taller3_201120_Punto1
{
    /**
     * Sets the GOLD look and feel at class initialization, before main shows the window.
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
                return "Solución punto 1 taller 3 período 2011-20";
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
            final Object Q = GReflection.$fix (
                GReflection.$opUnionY (
                    GCollections.asSet (
                       new Character[] {'I' , 'F'}
                    ),
                    GReflection.$opIntvlY (Character.valueOf('a'), Character.valueOf('z'))
                )
            );
            
            // Input is lower-case letters plus # as the end marker.
            final Object Σ = GReflection.$fix (
                GReflection.$opUnionY (
                    GReflection.$opIntvlY (Character.valueOf('a'), Character.valueOf('z')), 
                    GCollections.asSet (
                       new Character[] {'#'}
                    )
                )
            );
            
            // $ occurs only in output, where h uses it to separate a leftover letter from its
            // copy.
            final Object Σ_ = GReflection.$fix (
                GReflection.$opUnionY (
                    GReflection.$opIntvlY (Character.valueOf('a'), Character.valueOf('z')), 
                    GCollections.asSet (
                       new Character[] {'#' , '$'}
                    )
                )
            );
            
            final Object q_0 = GReflection.$fix ('I');
            // Only F accepts, and only a # leads there, so a word is accepted exactly when it
            // contains a #.
            final Object F = GReflection.$fix (GCollections.asSet (new Character[]{'F'}));
            if (true)
            {
                return ((ITransducer) (GReflection.$cast(ITransducer.class, GReflection.$invokeConstructor (GDeterministicTransducer.class, new Object[] {Q , Σ , Σ_ , q_0 , F , new GMethod(Taller3_201120_Punto1.class, "δ") , new GMethod(Taller3_201120_Punto1.class, "g") , new GMethod(Taller3_201120_Punto1.class, "h")}))));
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return (ITransducer) ((GReflection.$cast(ITransducer.class, result)));
    }
    
    /**
     * Next-state function. F absorbs everything, so anything after the first # is read without
     * leaving F.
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
            else if (GReflection.$opEqualY (q , 'I'))
            {
                // From I, # goes straight to F, and any letter moves to the state named by that
                // letter.
                if (GReflection.$opEqualY (σ , '#'))
                {
                    if (true)
                    {
                        return 'F'; 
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
                // In a letter state the pair is either completed by a second letter, going back to
                // I, or cut short by #, going to F.
                if (GReflection.$opEqualY (σ , '#'))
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
     * Gives the empty string for any state, so g adds no text alongside h.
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
     * Output function, keyed on the state before the step and the symbol read.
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
            else if (GReflection.$opEqualY (q , 'I'))
            {
                if (GReflection.$opEqualY (σ , '#'))
                {
                    if (true)
                    {
                        return "#"; 
                    }
                }
                else if (true)
                {
                    return "";
                }
            }
            else
            {
                // q here is the letter held from the previous step.
                if (GReflection.$opEqualY (σ , '#'))
                {
                    if (true)
                    {
                        // A leftover letter when # arrives is written as q, $, q, #; for q = 'c'
                        // that is "c$c#".
                        return GReflection.$opAdditY ((Object) GReflection.$opAdditY ((Object) GReflection.$opAdditY ((Object) GReflection.$invokeMethod (String.class, "valueOf" , true , null, new Object[] {q}) , "$") , (Object) GReflection.$invokeMethod (String.class, "valueOf" , true , null, new Object[] {q})) , "#"); 
                    }
                }
                else if (true)
                { 
                    // The second letter comes before the held one, which makes the swap; held 'a'
                    // followed by 'b' writes "ba".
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
