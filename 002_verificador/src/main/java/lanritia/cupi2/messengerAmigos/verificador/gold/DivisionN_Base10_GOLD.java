/*
 * Builds and displays deterministic transducers that divide a base-10 number by each n from 2 to
 * 10. The number is read digit by digit, most significant first, and ended by '$'.
 * createTransducer creates a GDeterministicTransducer over states 0..n-1 plus "F". It then sets
 * the state output from g, the next state from δ, and the transition output from h for every state
 * and symbol, with n passed through to each of them. The resulting output spells the quotient,
 * followed by "R" and the remainder. main adds all nine transducers to one frame, labelled by
 * getName.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import static gold.util.GCollections.asSet;
import static gold.util.GCollections.unmodifiableCollection;
import static gold.util.GReflection.*;

import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;
import gold.structures.set.ISet;
import gold.swing.util.GUtilities;
import gold.visualization.automaton.GAutomataFrame;

/**
 * Transducer to divide by n in base 10.
 */
public final class DivisionN_Base10_GOLD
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
            // A single frame collects every transducer, so they can be viewed side by side.
            final GAutomataFrame $autFrame = (GAutomataFrame) $invokeConstructor( GAutomataFrame.class, new Object[0] );
            // The inclusive loop runs from n = 2 to n = 10. n = 0 is never used, which would make
            // the modulo and the quotient in δ and h fail.
            for  (int $n=$int(2) ;$int($n) <= $int($int(10));$n++)
            {
                $autFrame.display( (String) $cast( String.class, getName( (Integer) $cast( Integer.class, $n ) ) ), (IAutomaton) $cast( IAutomaton.class, createTransducer( (Integer) $cast( Integer.class, $n ) ) ) );
            }
            // The frame becomes visible only after all nine transducers have been added.
            $autFrame.setVisible( $bool( true ) );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
    }
    
    /**
     * Returns the transducer's name.
     */
    public static Object getName( final Integer $n )
    {
        final Object $__locals = null;
        try
        {
            // For example, n = 5 gives "Dividir por 5 en base 10".
            return $opAdditY( (Object) $opAdditY( "Dividir por ", $n ), " en base 10" );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
    
    /**
     * Returns a transducer which computes the integer quotient of a codified number by n.
     */
    public static ITransducer createTransducer( final Integer $n )
    {
        Object $__locals = null;
        try
        {
            final ISet $states = $newSet();
            // There is one state per possible remainder 0..n-1. For n = 5 that gives the states 0
            // to 4.
            for  (int $q=$int(0) ;$int($q) <= $int($int($n)-1);$q++)
            $states.add($q);
            // "F" is added as the single final state, entered after '$'.
            final Object $Q = $fix( $opUnionY( $states, asSet( new String[] { "F" } ) ) );
            final Object $Sigma = $fix( $opUnionY( $opIntvlY( Character.valueOf( '0' ), Character.valueOf( '9' ) ), asSet( new Character[] { Character.valueOf( '$' ) } ) ) );
            final Object $Sigma_ = $fix( $opUnionY( $opIntvlY( Character.valueOf( '0' ), Character.valueOf( '9' ) ), asSet( new Character[] { Character.valueOf( 'R' ) } ) ) );
            // The start state 0 is the remainder of the empty prefix.
            final Object $q_0 = $fix( Integer.valueOf( 0 ) );
            final Object $F = $fix( asSet( new String[] { "F" } ) );
            // The machine is built without its functions, and the loops below fill them in.
            final Object $M = $fix( $invokeConstructor( GDeterministicTransducer.class, new Object[] { $Q, $Sigma, $Sigma_, $q_0, $F } ) );
            // The outer loop covers every state, "F" included, so "F" also gets a transition on
            // each symbol.
            for  (final Object $q :unmodifiableCollection( $Q ))
            {
                ((GDeterministicTransducer) $M).setStateOutput( $q, (String) $cast( String.class, g( $q, $n ) ) );
                // The inner loop covers all eleven input symbols, the ten digits and '$'.
                for  (final Object $sigma :unmodifiableCollection( $Sigma ))
                {
                    ((GDeterministicTransducer) $M).setDelta( $q, (Character) $cast( Character.TYPE, $sigma ), δ( $q, $sigma, $n ) );
                    ((GDeterministicTransducer) $M).setTransitionOutput( $q, (Character) $cast( Character.TYPE, $sigma ), (String) $cast( String.class, h( $q, $sigma, $n ) ) );
                }
            }
            $__locals =  $M;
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
    public static Object δ( final Object $q, final Object $sigma, final Object $n )
    {
        final Object $__locals = null;
        try
        {
            // For example, with n = 5 and q = 3, reading '8' gives 38 mod 5 = 3. '$' sends any
            // state to "F", and "F" stays in "F".
            return $opEqualY( $sigma, '$' ) || $opEqualY( $q, "F" ) ? "F" : $opModulY( $opAdditY( $opMultpY( $q, Integer.valueOf( 10 ) ), $opSubtrY( $sigma, Character.valueOf( '0' ) ) ), $n );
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
    public static Object g( final Object $q, final Object $n )
    {
        final Object $__locals = null;
        try
        {
            // This always returns the empty string for every state and n, so states contribute no
            // output.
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
    public static Object h( final Object $q, final Object $sigma, final Object $n )
    {
        final Object $__locals = null;
        try
        {
            // A digit emits floor((q*10 + digit) / n), which stays below 10 because q < n. For
            // example, with n = 5 the input "38$" emits "0" (3 / 5), then "7" (38 / 5) with
            // remainder 3, then "R3".
            return $opEqualY( $q, "F" ) ? "" : $opEqualY( $sigma, '$' ) ? $opAdditY( "R", $q ) : $opQuotnY( $opAdditY( $opMultpY( $q, Integer.valueOf( 10 ) ), $opSubtrY( $sigma, Character.valueOf( '0' ) ) ), $n );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
}
