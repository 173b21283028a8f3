/*
 * Builds a deterministic transducer over a, b and c whose states are counter triples (x, y, z)
 * plus an error state err, shows it and then tests a second copy. createTransducer passes the
 * library the components plus the methods δ, g and h by name. δ and h each come in two versions,
 * one for a three-component state and one for err. x and y count every symbol read, modulo 2 and
 * 3, z counts only c's modulo 3, and h uses these counters to decide when a letter is replaced by
 * a digit.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GMethod;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

import java.util.Iterator;

public final class Quiz_GOLD
{
    /**
     * Installs the GOLD look and feel when the class is initialized, before main opens the window.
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
            
            GAutomataFrame.show (new IAutomaton[] {((IAutomaton) (GReflection.$cast(IAutomaton.class, createTransducer())))});
            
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
                return "Quiz";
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
            // The product {0,1} x {0..3} x {0..3} has 2 * 4 * 4 = 32 triples; adding err gives 33
            // states.
            final Object Q = GReflection.$fix (
                GReflection.$opUnionY (
                    GReflection.$opCartsY (new Object[] {GReflection.$opIntvlY (Integer.valueOf(0), Integer.valueOf(1)) , GReflection.$opIntvlY (Integer.valueOf(0), Integer.valueOf(3)) , GReflection.$opIntvlY (Integer.valueOf(0), Integer.valueOf(3))})
                , GCollections.asSet (new String[]{"err"})
                )
            );
            
            final Object Σ = GReflection.$fix ("abc");
            // The output alphabet holds the digits 1 to 3 that h writes in place of letters, the
            // input letters themselves and the * that h writes from err.
            final Object Σ_ = GReflection.$fix ("123abc*");
            final Object q_0 = GReflection.$fix (GCollections.asList (new Integer[] {0 , 0 , 0}));
            // Every triple is final and only err is not, so a word is rejected only when it leads
            // to err.
            final Object F = GReflection.$fix (GReflection.$opDiffeY (Q ,GCollections.asSet (new String[]{"err"})));
            if (true)
            {
                // GMethod refers to the static methods by name, so renaming δ, g or h means
                // changing both the declaration and this string.
                return ((ITransducer) (GReflection.$cast(ITransducer.class, GReflection.$invokeConstructor (GDeterministicTransducer.class, new Object[] {Q , Σ , Σ_ , q_0 , F , new GMethod(Quiz_GOLD.class, "δ") , new GMethod(Quiz_GOLD.class, "g") , new GMethod(Quiz_GOLD.class, "h")}))));
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return (ITransducer) ((GReflection.$cast(ITransducer.class, result)));
    }
    
    /**
     * Handles the err state. The assertion, checked only when assertions are enabled, expects q to
     * be err, and err maps to itself on any symbol, so it is never left.
     */
    public static Object δ(Object q, Object σ)
    {
        final Object result = null;
        
        try
        {
            assert GReflection.$opEqualY (q , "err");
            
            if (true)
            {
                return "err";
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
    
    /**
     * Handles triple states. The components are read in order as x, y and z; an iterable with
     * fewer than three elements makes next throw NoSuchElementException.
     */
    public static Object δ(Iterable components, Object σ)
    {
        final Object result = null;
        
        try
        {
            // Componentes del estado: (x, y, z)
            final Iterator iterator = (GCollections.unmodifiableCollection (components)).iterator ();
            final Object x = iterator.next ();
            final Object y = iterator.next ();
            final Object z = iterator.next ();
            // 'c' advances all three counters; for example (0,0,0) on c gives (1,1,1).
            if (GReflection.$opEqualY (σ , 'c'))
            {
                if (true)
                {
                    return GCollections.asList (
                        new Number[]
                        {
                            GReflection.$opModulY (GReflection.$opAdditY (x , Integer.valueOf(1)) , 2) ,
                            GReflection.$opModulY (GReflection.$opAdditY (y , Integer.valueOf(1)) , 3) ,
                            GReflection.$opModulY (GReflection.$opAdditY (z , Integer.valueOf(1)) , 3) ,
                        }
                    );
                }
            }
            else if (!(GReflection.$opEqualY (σ , 'a')) && !(GReflection.$opEqualY (σ , 'b')))
            {
                // Any symbol other than a, b or c sends the machine to err, the only non-final
                // state.
                if (true)
                {
                    return "err";
                }
            }
            else if (true)
            {
                // a and b advance x and y but leave z alone; for example (1,1,1) on a gives
                // (0,2,1).
                return GCollections.asList (
                    new Object[]
                    {
                        GReflection.$opModulY (GReflection.$opAdditY (x , Integer.valueOf(1)) , 2) ,
                        GReflection.$opModulY (GReflection.$opAdditY (y , Integer.valueOf(1)) , 3) ,
                        z ,
                    }
                );
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
    
    /**
     * Yields the empty string whatever the state is; the digits and letters written come from h.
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
     * Output for the err state: each symbol read there writes one *. The assertion, when enabled,
     * checks that q is err.
     */
    public static Object h(Object q, Object σ)
    {
        final Object result = null;
        
        try
        {
            assert GReflection.$opEqualY (q , "err");
            
            if (true)
            {
                return "*";
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
    
    /**
     * Tests the counters as they were before the step, each advanced by one as δ will do. (x + 1)
     * mod 2 == 0 means this symbol is the 2nd, 4th and so on, and (y + 1) mod 3 == 0 means the
     * 3rd, 6th and so on. z does the same for the c's alone. For example "aa" from (0,0,0) writes
     * "a" and then "1".
     */
    public static Object h(Iterable components, Object σ)
    {
        final Object result = null;
        
        try
        {
            final Iterator iterator = (GCollections.unmodifiableCollection (components)).iterator ();
            final Object x = iterator.next ();
            final Object y = iterator.next ();
            final Object z = iterator.next ();
            if (GReflection.$opEqualY (σ , 'a') && GReflection.$opEqualY (GReflection.$opModulY (GReflection.$opAdditY (x , Integer.valueOf(1)) , 2) , 0))
            {
                if (true)
                {
                    return "1";
                }
            }
            else if (GReflection.$opEqualY (σ , 'b') && GReflection.$opEqualY (GReflection.$opModulY (GReflection.$opAdditY (y , Integer.valueOf(1)) , 3) , 0))
            {
                if (true)
                {
                    return "2";
                }
            }
            else if (GReflection.$opEqualY (σ , 'c') && GReflection.$opEqualY (GReflection.$opModulY (GReflection.$opAdditY (z , Integer.valueOf(1)) , 3) , 0))
            {
                if (true)
                {
                    return "3";
                }
            }
            else if (true)
            {
                // When no counter wraps, the letter itself is written unchanged; for example 'b'
                // gives "b".
                return GReflection.$invokeMethod (String.class, "valueOf" , true , null, new Object[] {σ});
            }
        }
        catch (Throwable throwable)
        {
            
            GReflection.$rethrow (throwable);

        }
        
        return result;
    }
}
