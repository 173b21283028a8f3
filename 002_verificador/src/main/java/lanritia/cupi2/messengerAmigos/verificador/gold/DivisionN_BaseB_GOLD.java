/*
 * Builds transducers that divide a number written in base b (2 ≤ b ≤ 36) by n. The digits are read
 * most significant first and the number is ended by '$'. createTransducer checks b and makes
 * states 0..n-1 for the running remainder plus the final state "F". It derives the digit alphabet
 * from b, then fills each state and symbol pair with δ for the next state and h for the base-b
 * quotient digit. Both δ and h parse each digit with Integer.parseInt in radix b. main shows two
 * examples, dividing by 7 and by 16 in base 16.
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
 * Transducer to divide by n in base b.
 */
public final class DivisionN_BaseB_GOLD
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
            final GAutomataFrame $autFrame = (GAutomataFrame) $invokeConstructor( GAutomataFrame.class, new Object[0] );
            // The arguments are n = 7 and b = 16, so there are 7 remainder states plus "F" over
            // the hex digits.
            $autFrame.display( (String) $cast( String.class, getName( (Integer) $cast( Integer.class, 7 ), (Integer) $cast( Integer.class, 16 ) ) ), (IAutomaton) $cast( IAutomaton.class, createTransducer( (Integer) $cast( Integer.class, 7 ), (Integer) $cast( Integer.class, 16 ) ) ) );
            // Here n equals b = 16. Each emitted quotient digit is then the previous remainder,
            // and the next remainder is the digit just read.
            $autFrame.display( (String) $cast( String.class, getName( (Integer) $cast( Integer.class, 16 ), (Integer) $cast( Integer.class, 16 ) ) ), (IAutomaton) $cast( IAutomaton.class, createTransducer( (Integer) $cast( Integer.class, 16 ), (Integer) $cast( Integer.class, 16 ) ) ) );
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
    public static Object getName( final Integer $n, final Integer $b )
    {
        final Object $__locals = null;
        try
        {
            // For example, n = 7 and b = 16 give "Dividir por 7 en base 16".
            return $opAdditY( $opAdditY( (Object) $opAdditY( "Dividir por ", $n ), " en base " ), $b );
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
    public static ITransducer createTransducer( final Integer $n, final Integer $b )
    {
        Object $__locals = null;
        try
        {
            // Bases outside 2..36 are rejected before any state is built. Integer.parseInt and
            // Integer.toString with a radix only support that range.
            if( ! $bool( $opLessqY( Integer.valueOf( 2 ), $b ) && $opLessqY( $b, Integer.valueOf( 36 ) ) ))
            {
                $rethrow( (Throwable) $invokeConstructor( IllegalArgumentException.class, new Object[] { "La base debe estar entre 2 y 36." } ) );
            }
            final ISet $states = $newSet();
            // There is one state for each remainder 0..n-1 of the prefix read so far.
            for  (int $q=$int(0) ;$int($q) <= $int($int($n)-1);$q++)
            $states.add($q);
            final Object $Q = $fix( $opUnionY( $states, asSet( new String[] { "F" } ) ) );
            // For b ≤ 9 the digits are '0' up to '0'+b-1, so b = 8 gives '0'..'7'. Otherwise
            // '0'..'9' are joined by 'A' up to 'A'+b-11, so b = 16 adds 'A'..'F'. '$' is added in
            // every case.
            final Object $Sigma = $fix( $opUnionY( $opLessqY( $b, Integer.valueOf( 9 ) ) ? $opIntvlY( Character.valueOf( '0' ), $cast( Character.class, $opSubtrY( $opAdditY( Character.valueOf( '0' ), $b ), Integer.valueOf( 1 ) ) ) ) : $opUnionY( $opIntvlY( Character.valueOf( '0' ), Character.valueOf( '9' ) ), $opIntvlY( Character.valueOf( 'A' ), $cast( Character.class, $opSubtrY( $opAdditY( Character.valueOf( 'A' ), $b ), Integer.valueOf( 11 ) ) ) ) ), asSet( new Character[] { Character.valueOf( '$' ) } ) ) );
            // The output symbols are the same digits with 'R' in place of '$', since 'R' comes
            // before the remainder.
            final Object $Sigma_ = $fix( $opUnionY( $opDiffeY( $Sigma, asSet( new Character[] { Character.valueOf( '$' ) } ) ), asSet( new Character[] { Character.valueOf( 'R' ) } ) ) );
            // The initial remainder is 0 because nothing has been read yet.
            final Object $q_0 = $fix( Integer.valueOf( 0 ) );
            final Object $F = $fix( asSet( new String[] { "F" } ) );
            // The functions are filled in below, one entry per state and input symbol.
            final Object $M = $fix( $invokeConstructor( GDeterministicTransducer.class, new Object[] { $Q, $Sigma, $Sigma_, $q_0, $F } ) );
            // "F" is included in this loop, so it also has transitions on every symbol.
            for  (final Object $q :unmodifiableCollection( $Q ))
            {
                ((GDeterministicTransducer) $M).setStateOutput( $q, (String) $cast( String.class, g( $q, $n, $b ) ) );
                for  (final Object $sigma :unmodifiableCollection( $Sigma ))
                {
                    ((GDeterministicTransducer) $M).setDelta( $q, (Character) $cast( Character.TYPE, $sigma ), δ( $q, $sigma, $n, $b ) );
                    ((GDeterministicTransducer) $M).setTransitionOutput( $q, (Character) $cast( Character.TYPE, $sigma ), (String) $cast( String.class, h( $q, $sigma, $n, $b ) ) );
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
    public static Object δ( final Object $q, final Object $sigma, final Object $n, final Object $b )
    {
        final Object $__locals = null;
        try
        {
            // The new remainder is (q*b + value of sigma in base b) mod n. For example, with n = 7
            // and b = 16, q = 3 and 'A' gives 3*16 + 10 = 58, and 58 mod 7 = 2.
            return $opEqualY( $sigma, '$' ) || $opEqualY( $q, "F" ) ? "F" : $opModulY( $opAdditY( $opMultpY( $q, $b ), Integer.valueOf( Integer.parseInt( (String) $cast( String.class, $sigma ), $int( $b ) ) ) ), $n );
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
    public static Object g( final Object $q, final Object $n, final Object $b )
    {
        final Object $__locals = null;
        try
        {
            // No state adds output, whatever n and b are.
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
    public static Object h( final Object $q, final Object $sigma, final Object $n, final Object $b )
    {
        final Object $__locals = null;
        try
        {
            // A digit emits (q*b + value) / n, written in base b and upper-cased. Because q < n,
            // this is one base-b digit. For example, with n = 7 and b = 16, q = 3 and 'A' gives 58
            // / 7 = 8, so it emits "8". With the input "3A$" the output is "0", "8", "R2".
            return $opEqualY( $q, "F" ) ? "" : $opEqualY( $sigma, '$' ) ? $opAdditY( "R", $q ) : $invokeMethod( "toUpperCase", Integer.toString( $int( $fix( $opQuotnY( $opAdditY( $opMultpY( $q, $b ), Integer.valueOf( Integer.parseInt( (String) $cast( String.class, $sigma ), $int( $b ) ) ) ), $n ) ) ), $int( $b ) ), new Object[0] );
        }
        catch (final Throwable $e)
        {
            $rethrow( $e );
        }
        return $__locals;
    }
}
