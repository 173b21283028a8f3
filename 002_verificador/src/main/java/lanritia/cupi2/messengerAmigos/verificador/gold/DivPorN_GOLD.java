/*
 * Builds and displays deterministic transducers that divide a base-10 number by each n from 2 to
 * 10. The number is read digit by digit and ended by '$'. createTransducer makes one state per
 * remainder 0..n-1 plus the final state "fin". It fills the whole table by calling δ for the next
 * state and h for the emitted text on every state and symbol pair, while g gives the empty string
 * to every state. The output is the quotient's digits, then "R" and the remainder. main shows
 * every transducer in one shared frame under the label from getName.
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

public final class DivPorN_GOLD
{
    // Bloque estático
    static
    {
        GUtilities.installGoldLookAndFeel();
    } // Fin del bloque estático
    
    public static void main( String[] $args )
    {
        final Object $__locals = null;
        try
        {
            // One frame is created and reused, so all the transducers end up in the same window.
            final GAutomataFrame $autFrame = (GAutomataFrame) $invokeConstructor( GAutomataFrame.class, new Object[0] );
            // The bounds are inclusive, so nine transducers are added, for n = 2 through 10.
            for  (int $n=$int(2) ;$int($n) <= $int($int(10));$n++)
            {
                $autFrame.display( (String) $cast( String.class, getName( (Integer) $cast( Integer.class, $n ) ) ), (IAutomaton) $cast( IAutomaton.class, createTransducer( (Integer) $cast( Integer.class, $n ) ) ) );
            }
            // The frame is shown only after every transducer has been added to it.
            $autFrame.setVisible( $bool( true ) );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
    }
    
    public static Object getName( final Integer $n )
    {
        final Object $__locals = null;
        try
        {
            // For example, n = 4 gives the label "Dividir por 4".
            return $opAdditY( "Dividir por ", $n );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
    
    public static ITransducer createTransducer( final Integer $n )
    {
        Object $__locals = null;
        try
        {
            // State q stands for the remainder of the digits read so far divided by n, so the
            // states are 0..n-1.
            final ISet $states = $newSet();
            for  (int $q=$int(0) ;$int($q) <= $int($int($n)-1);$q++)
            $states.add($q);
            // "fin" is the only final state, and it is reached only after the '$' end marker.
            final Object $Q = $fix( $opUnionY( $states, asSet( new String[] { "fin" } ) ) );
            // The input alphabet is the ten decimal digits plus '$', which marks the end of the
            // number.
            final Object $Sigma = $fix( $opUnionY( $opIntvlY( Character.valueOf( '0' ), Character.valueOf( '9' ) ), asSet( new Character[] { Character.valueOf( '$' ) } ) ) );
            // The output alphabet is the digits for the quotient plus 'R', which comes before the
            // remainder.
            final Object $Sigma_ = $fix( $opUnionY( $opIntvlY( Character.valueOf( '0' ), Character.valueOf( '9' ) ), asSet( new Character[] { Character.valueOf( 'R' ) } ) ) );
            final Object $q_0 = $fix( Integer.valueOf( 0 ) );
            final Object $F = $fix( asSet( new String[] { "fin" } ) );
            final Object $M = $fix( $invokeConstructor( GDeterministicTransducer.class, new Object[] { $Q, $Sigma, $Sigma_, $q_0, $F } ) );
            // Every state, "fin" included, gets a transition and an output for every input symbol,
            // so the table is total and deterministic.
            for  (final Object $q :unmodifiableCollection( $Q ))
            {
                ((GDeterministicTransducer) $M).setStateOutput( $q, (String) $cast( String.class, g( $q, $n ) ) );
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
    
    public static Object δ( final Object $q, final Object $sigma, final Object $n )
    {
        final Object $__locals = null;
        try
        {
            // When '$' is read, or once the machine is in "fin", it goes to "fin". Otherwise the
            // new remainder is (q*10 + digit) mod n. For example, with n = 7, q = 4 and '5': 45
            // mod 7 = 3.
            return $opEqualY( $sigma, '$' ) || $opEqualY( $q, "fin" ) ? "fin" : $opModulY( $opAdditY( $opMultpY( $q, Integer.valueOf( 10 ) ), $opSubtrY( $sigma, Character.valueOf( '0' ) ) ), $n );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
    
    public static Object g( final Object $q, final Object $n )
    {
        final Object $__locals = null;
        try
        {
            // The states emit nothing, so all output comes from the transitions in h.
            return "";
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
    
    public static Object h( final Object $q, final Object $sigma, final Object $n )
    {
        final Object $__locals = null;
        try
        {
            // "fin" emits nothing, and '$' emits "R" plus the current remainder. A digit emits
            // (q*10 + digit) / n, which is always one digit because q ≤ n-1 bounds it by 10n-1.
            // For example, with n = 7 the input "45$" emits "0", then "6", then "R3".
            return $opEqualY( $q, "fin" ) ? "" : $opEqualY( $sigma, '$' ) ? $opAdditY( "R", $q ) : $opQuotnY( $opAdditY( $opMultpY( $q, Integer.valueOf( 10 ) ), $opSubtrY( $sigma, Character.valueOf( '0' ) ) ), $n );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
}
