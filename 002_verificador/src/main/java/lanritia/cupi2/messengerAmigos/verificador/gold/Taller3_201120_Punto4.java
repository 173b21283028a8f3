/*
 * Builds a deterministic transducer that undoes the counter encoding. It checks that the digits in
 * the input appear in the cyclic order 1, 2, ..., 7, 0, 1 and so on, writes a space for each one,
 * copies letters, and stops at '#'. The counter lives in states 0 to 7. A wrong digit sends the
 * run to the absorbing state "err", which is not final, while '#' moves to "end", the only
 * accepting state. δ and h test their cases in the same order (err, end, '#', digit, other), so
 * each transition's output matches its move. main shows one instance and tests another from the
 * console.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicTransducer;
import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;
import gold.structures.set.ISet;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GMethod;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

/**
 * Solución punto 4 taller 3 período 2011-20
 */
public final class Taller3_201120_Punto4
{

    static
    {
        // Runs at class load, so the GOLD look and feel is set before the window opens.
        GUtilities.installGoldLookAndFeel( );
    }

//-----------------------------------------------------------------------------------------------
// Main method
//-----------------------------------------------------------------------------------------------

    /**
     * Main method
     * @param args command arguments
     */
    public static void main( String[] args )
    {
        GAutomataFrame.show( new IAutomaton[] { createTransducer( ) } );
        Utilities.test( createTransducer( ) );
    }

/**
 * Returns the name of the solution's module
 * @return The name of the solution's module
 */
    public static Object getName()
    {
        return "Solución punto 4 taller 3 período 2011-20";
        
    };

    /**
     * Returns the transducer's representation
     * @return The transducer's representation
     */
    @SuppressWarnings("unchecked")
    public static ITransducer createTransducer()
    {
        ISet s1 = GReflection.$newSet( );
        for( int i = GReflection.$int( 0 ), last = GReflection.$int( 8 ) - 1; i <= last; i++ )
        {
            s1.add( i );
        };
        // "err" sits next to "end" as the trap for out-of-order digits.
        Object Q = GCollections.asSet( "end" , "err" );
        Q = (java. lang. Object) ( GReflection. $opUnionY( s1 , Q ) );
        Object Σ = Character.valueOf( 'a' );
        Σ = (java. lang. Object) ( GReflection. $opIntvlY( Σ , Character.valueOf( 'z' ) ) );
        {
            Object upperCase = Character.valueOf( 'A' );
            upperCase = (java. lang. Object) ( GReflection. $opIntvlY( upperCase , Character.valueOf( 'Z' ) ) );
            Σ = (java. lang. Object) ( GReflection. $opUnionY( Σ , upperCase ) );
        };
        {
            Object octalDigits = Character.valueOf( '0' );
            octalDigits = (java. lang. Object) ( GReflection. $opIntvlY( octalDigits , Character.valueOf( '7' ) ) );
            Σ = (java. lang. Object) ( GReflection. $opUnionY( Σ , octalDigits ) );
        };
        Σ = (java. lang. Object) ( GReflection. $opUnionY( Σ , GCollections.asSet( Character.valueOf( '#' ) ) ) );
        Object Σ_ = Σ;
        {
            Object octalDigits = Character.valueOf( '0' );
            octalDigits = (java. lang. Object) ( GReflection. $opIntvlY( octalDigits , Character.valueOf( '7' ) ) );
            // Digits are removed from the output alphabet because a matching digit is written as a
            // space and a wrong one writes nothing, which is why the space is added next.
            Σ_ = (java. lang. Object) ( GReflection. $opDiffeY( Σ_ , octalDigits ) );
        };
        Σ_ = (java. lang. Object) ( GReflection. $opUnionY( Σ_ , GCollections.asSet( Character.valueOf( ' ' ) ) ) );
        // The first digit expected is '1', because the counter starts at 1.
        Object q_0 = 1;
        Object F = GCollections.asSet( "end" );
        return ITransducer.class.cast( GReflection.$invokeConstructor( GDeterministicTransducer.class, new Object[] { (Object) Q , (Object) Σ , (Object) Σ_ , q_0 , (Object) F , new GMethod(Taller3_201120_Punto4.class, "δ") , new GMethod(Taller3_201120_Punto4.class, "g") , new GMethod(Taller3_201120_Punto4.class, "h") } ) );
    };

    /**
     * Transition function: a digit must match the current counter, otherwise the input is rejected.
     */
    @SuppressWarnings("unused")
    public static Object δ(java.lang. Object q,java.lang. Object σ)
    {
        // For a digit σ, σ - '0' is its numeric value. With q = 3, '3' moves to 4 and '5' moves to
        // "err". Once in "err" or "end" the state never changes, and letters leave the counter
        // alone.
        return ((GReflection.$opEqualY( q , "err" )) ? ("err") : (((GReflection.$opEqualY( q , "end" )) ? ("end") : (((GReflection.$opEqualY( σ , Character.valueOf( '#' ) )) ? ("end") : ((((GReflection.$opLessqY( Character.valueOf( '0' ) , σ )) && (GReflection.$opLessqY( σ , Character.valueOf( '7' ) ))) ? (((GReflection.$opEqualY( (GReflection. $opSubtrY( σ , Character.valueOf( '0' ) )) , q )) ? (GReflection.$opModulY( GReflection.$opAdditY( q , 1 ) , 8 )) : ("err"))) : (q))))))));
    };

    /**
     * State output: always empty.
     */
    @SuppressWarnings("unused")
    public static Object g(java.lang. Object q)
    {
        return "";
    };

    /**
     * Transition output: a matching digit is replaced by a space.
     */
    @SuppressWarnings("unused")
    public static Object h(java.lang. Object q,java.lang. Object σ)
    {
        // Example from state 1: "ab1cd2ef#" outputs "ab cd ef#" and ends accepted. "ab2#" outputs
        // only "ab", because '2' does not match 1 and "err" then writes nothing, not even the '#'.
        return ((GReflection.$opEqualY( q , "err" )) ? ("") : (((GReflection.$opEqualY( q , "end" )) ? ("") : (((GReflection.$opEqualY( σ , Character.valueOf( '#' ) )) ? ("#") : ((((GReflection.$opLessqY( Character.valueOf( '0' ) , σ )) && (GReflection.$opLessqY( σ , Character.valueOf( '7' ) ))) ? (((GReflection.$opEqualY( (GReflection. $opSubtrY( σ , Character.valueOf( '0' ) )) , q )) ? (" ") : (""))) : (GReflection.$invokeMethod( String.class , "valueOf" , true , null , new Object[] { (Object) σ } )))))))));
    };

};
