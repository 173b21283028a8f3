/*
 * Builds and displays a deterministic automaton over the letters c, a and t that accepts exactly
 * the strings containing "cat". Each state name marks with '_' how much of "cat" the most recent
 * input has matched. The transitions are given as an explicit table of (state, symbol, next state)
 * triples. main shows the automaton in a frame and passes a second, newly built copy to
 * Utilities.test.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import static gold.util.GCollections.asSet;
import static gold.util.GReflection.*;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.swing.util.GUtilities;
import gold.visualization.automaton.GAutomataFrame;

/**
 * Automaton that recognizes strings that have the "cat" substring.
 */
public final class HasCat_GOLD
{
    // Bloque estático
    static
    {
        GUtilities.installGoldLookAndFeel();
    } // Fin del bloque estático
    
    /**
     * Executes the example.
     */
    public static void main( final String[] $args )
    {
        final Object $__locals = null;
        try
        {
            GAutomataFrame.show( new IAutomaton[] { (IAutomaton) $cast( IAutomaton.class, createAutomaton() ) } );
            Utilities.test( (IAutomaton) $cast( IAutomaton.class, createAutomaton() ) );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
    }
    
    /**
     * Returns the automaton's name.
     */
    public static Object getName()
    {
        final Object $__locals = null;
        try
        {
            return "Has cat";
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
    
    /**
     * Creates an automaton that recognizes strings that have the "cat" substring.
     */
    public static IAutomaton createAutomaton()
    {
        Object $__locals = null;
        try
        {
            // The state "_cat" means nothing is matched, "c_at" means "c" is matched, and "ca_t"
            // means "ca" is matched. "cat_" means "cat" has already appeared.
            final Object $Q = $fix( asSet( new String[] { "_cat", "c_at", "ca_t", "cat_" } ) );
            // The alphabet is given as the string "cat", and its characters c, a and t are the
            // symbols used in the table.
            final Object $Sigma = $fix( "cat" );
            final Object $q_0 = $fix( "_cat" );
            final Object $F = $fix( asSet( new String[] { "cat_" } ) );
            // Any 'c' goes to "c_at", because it can start a new match, and any mismatch falls
            // back to "_cat". "cat_" loops on every symbol, so acceptance is permanent. For
            // example, "cacat" passes through "c_at", "ca_t", "c_at", "ca_t" and ends in "cat_".
            final Object $delta = $fix( new Object[] { new Object[] { "_cat", Character.valueOf( 'c' ), "c_at" }, new Object[] { "_cat", Character.valueOf( 'a' ), "_cat" }, new Object[] { "_cat", Character.valueOf( 't' ), "_cat" }, new Object[] { "c_at", Character.valueOf( 'c' ), "c_at" }, new Object[] { "c_at", Character.valueOf( 'a' ), "ca_t" }, new Object[] { "c_at", Character.valueOf( 't' ), "_cat" }, new Object[] { "ca_t", Character.valueOf( 'c' ), "c_at" }, new Object[] { "ca_t", Character.valueOf( 'a' ), "_cat" }, new Object[] { "ca_t", Character.valueOf( 't' ), "cat_" }, new Object[] { "cat_", Character.valueOf( 'c' ), "cat_" }, new Object[] { "cat_", Character.valueOf( 'a' ), "cat_" }, new Object[] { "cat_", Character.valueOf( 't' ), "cat_" } } );
            $__locals =	$invokeConstructor( GDeterministicAutomaton.class, new Object[] { $Q, $Sigma, $q_0, $F, $delta } );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return  (IAutomaton) $cast( IAutomaton.class, $__locals ) ;
    }
}
