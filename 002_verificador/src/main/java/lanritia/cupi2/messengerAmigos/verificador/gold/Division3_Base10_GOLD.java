/*
 * Defines the transducer that divides a base-10 number by 3, with the digits read one at a time
 * and ended by '$'. Unlike the table-filling variants, createTransducer hands
 * GDeterministicTransducer the sets plus GMethod references to δ, g and h. These references are
 * found by name in this class, so renaming those methods breaks construction. States 0..2 hold the
 * running remainder and "F" is the final state. main shows one transducer in a frame and passes a
 * second, freshly built one to Utilities.test.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import static gold.util.GCollections.asSet;
import static gold.util.GReflection.*;

import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;
import gold.structures.set.ISet;
import gold.swing.util.GUtilities;
import gold.util.GMethod;
import gold.visualization.automaton.GAutomataFrame;

/**
 * Transducer to divide by 3 in base 10.
 */
public final class Division3_Base10_GOLD
{
    // Bloque estático
    static
    {
        // Runs when the class loads, so the look and feel is in place before main builds any
        // window.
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
            // Each call to createTransducer builds a new instance, so the displayed transducer and
            // the tested one are separate objects.
            GAutomataFrame.show( new IAutomaton[] { (IAutomaton) $cast( IAutomaton.class, createTransducer() ) } );
            Utilities.test( (IAutomaton) $cast( IAutomaton.class, createTransducer() ) );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
    }
    
    /**
     * Returns the transducer's name.
     */
    public static Object getName()
    {
        final Object $__locals = null;
        try
        {
            return "Dividir por 3 en base 10";
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
    
    /**
     * Returns a transducer which computes the integer quotient of a codified number by 3.
     */
    public static ITransducer createTransducer()
    {
        Object $__locals = null;
        try
        {
            final ISet $states = $newSet();
            // The states 0, 1 and 2 are the possible remainders modulo 3.
            for  (int $q=$int(0) ;$int($q) <= $int($int(3)-1);$q++)
            $states.add($q);
            // '$' is the end-of-input marker that leads to the final state.
            final Object $Sigma = $fix( $opUnionY( $opIntvlY( Character.valueOf( '0' ), Character.valueOf( '9' ) ), asSet( new Character[] { Character.valueOf( '$' ) } ) ) );
            // 'R' in the output marks where the quotient ends and the remainder begins.
            final Object $Sigma_ = $fix( $opUnionY( $opIntvlY( Character.valueOf( '0' ), Character.valueOf( '9' ) ), asSet( new Character[] { Character.valueOf( 'R' ) } ) ) );
            // The final state is named "F" here, and δ and h test for that exact string.
            final Object $Q = $fix( $opUnionY( $states, asSet( new String[] { "F" } ) ) );
            // The machine starts at remainder 0 because no digit has been read yet.
            final Object $q_0 = $fix( Integer.valueOf( 0 ) );
            final Object $F = $fix( asSet( new String[] { "F" } ) );
            // The transition, state output and transition output functions are looked up by name
            $__locals =	$invokeConstructor( GDeterministicTransducer.class, new Object[] { $Q, $Sigma, $Sigma_, $q_0,
            $F, new GMethod( Division3_Base10_GOLD.class, "δ" ),
            new GMethod( Division3_Base10_GOLD.class, "g" ),
            new GMethod( Division3_Base10_GOLD.class, "h" ) } );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return  (ITransducer) $cast( ITransducer.class, $__locals ) ;
    }
    
    /**
     * Returns the next state in the transition δ(q, $sigma$) of the recognizer automaton.
     */
    public static Object δ( final Object $q, final Object $sigma )
    {
        final Object $__locals = null;
        try
        {
            // For example, in state 2, reading '7' gives 27 mod 3 = 0. '$' and "F" both lead to
            // "F", which then loops on every symbol.
            return $opEqualY( $sigma, '$' ) || $opEqualY( $q, "F" ) ? "F" : $opModulY( $opAdditY( $opMultpY( $q, Integer.valueOf( 10 ) ), $opSubtrY( $sigma, Character.valueOf( '0' ) ) ), 3 );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
    
    /**
     * Returns the output of the state q of the transducer.
     */
    public static Object g( final Object $q )
    {
        final Object $__locals = null;
        try
        {
            // No state emits anything, so the whole output comes from h.
            return "";
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
    
    /**
     * Returns the output of the transition (q, $sigma$).
     */
    public static Object h( final Object $q, final Object $sigma )
    {
        final Object $__locals = null;
        try
        {
            // For example, in state 2, reading '7' emits 27 / 3 = 9, and '$' in state 1 emits
            // "R1". Given 2 ≤ 2 as the largest state, the quotient is at most 29 / 3 = 9, so it is
            // a single digit. For example, "25$" emits "0", "8", "R1".
            return $opEqualY( $q, "F" ) ? "" : $opEqualY( $sigma, '$' ) ? $opAdditY( "R", $q ) : $opQuotnY( $opAdditY( $opMultpY( $q, Integer.valueOf( 10 ) ), $opSubtrY( $sigma, Character.valueOf( '0' ) ) ), 3 );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
}
