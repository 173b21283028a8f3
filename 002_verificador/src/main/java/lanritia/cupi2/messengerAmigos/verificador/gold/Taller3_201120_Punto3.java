/*
 * Builds a deterministic transducer that copies letters unchanged, replaces each space with a
 * digit counter, and stops at '#'. createTransducer assembles the states, alphabets, start state
 * and final set, then passes the static methods δ, g and h to the GOLD constructor by name. δ
 * moves the counter, h writes the output of each transition, and g adds nothing per state. main
 * shows one instance in a window and runs the console test on a second instance built separately.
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
 * Solución punto 3 taller 3 período 2011-20
 */
public final class Taller3_201120_Punto3
{

    /**
     * Runs once when the class loads, so the GOLD look and feel is in place before main opens the
     * automaton window.
     */
    static
    {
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
        // Utilities.test keeps reading console lines and has no exit of its own, so main does not
        // return after this call.
        Utilities.test( createTransducer( ) );
    }

/**
 * Returns the name of the solution's module
 * @return The name of the solution's module
 */
    public static Object getName()
    {
        return "Solución punto 3 taller 3 período 2011-20";
        
    };

    /**
     * Returns the transducer's representation
     * @return The transducer's representation
     */
    @SuppressWarnings("unchecked")
    public static ITransducer createTransducer()
    {
        ISet s1 = GReflection.$newSet( );
        // The upper bound is 8 - 1, so the loop adds the counter states 0 through 7.
        for( int i = GReflection.$int( 0 ), last = GReflection.$int( 8 ) - 1; i <= last; i++ )
        {
            s1.add( i );
        };
        Object Q = GCollections.asSet( "end" );
        Q = (java. lang. Object) ( GReflection. $opUnionY( s1 , Q ) );
        Object Σ = Character.valueOf( 'a' );
        Σ = (java. lang. Object) ( GReflection. $opIntvlY( Σ , Character.valueOf( 'z' ) ) );
        {
            Object upperCase = Character.valueOf( 'A' );
            upperCase = (java. lang. Object) ( GReflection. $opIntvlY( upperCase , Character.valueOf( 'Z' ) ) );
            Σ = (java. lang. Object) ( GReflection. $opUnionY( Σ , upperCase ) );
        };
        Σ = (java. lang. Object) ( GReflection. $opUnionY( Σ , GCollections.asSet( Character.valueOf( ' ' ) , Character.valueOf( '#' ) ) ) );
        Object Σ_ = Σ;
        // The output alphabet drops the space and adds the digits '0' to '7', which are the
        // characters h writes in place of spaces.
        Σ_ = (java. lang. Object) ( GReflection. $opDiffeY( Σ_ , GCollections.asSet( Character.valueOf( ' ' ) ) ) );
        {
            Object octalDigits = Character.valueOf( '0' );
            octalDigits = (java. lang. Object) ( GReflection. $opIntvlY( octalDigits , Character.valueOf( '7' ) ) );
            Σ_ = (java. lang. Object) ( GReflection. $opUnionY( Σ_ , octalDigits ) );
        };
        // Starting at 1 makes the first space print 1; the counter wraps after 7, so spaces print
        // 1, 2, ..., 7, 0, 1 and so on.
        Object q_0 = 1;
        Object F = GCollections.asSet( "end" );
        // GMethod finds the functions by these names, so δ, g and h must keep exactly these names.
        return ITransducer.class.cast( GReflection.$invokeConstructor( GDeterministicTransducer.class, new Object[] { (Object) Q , (Object) Σ , (Object) Σ_ , q_0 , (Object) F , new GMethod(Taller3_201120_Punto3.class, "δ") , new GMethod(Taller3_201120_Punto3.class, "g") , new GMethod(Taller3_201120_Punto3.class, "h") } ) );
    };

    /**
     * Transition function: a space advances the counter modulo 8, '#' ends the input.
     */
    @SuppressWarnings("unused")
    public static Object δ(java.lang. Object q,java.lang. Object σ)
    {
        // '#' is tested first, so it always leads to "end", and "end" absorbs every other symbol.
        // Only a space moves the counter: for example, state 7 with ' ' gives (7+1) mod 8 = 0.
        return ((GReflection.$opEqualY( σ , Character.valueOf( '#' ) )) ? ("end") : (((GReflection.$opEqualY( q , "end" )) ? ("end") : (((GReflection.$opEqualY( σ , Character.valueOf( ' ' ) )) ? (GReflection.$opModulY( GReflection.$opAdditY( q , 1 ) , 8 )) : (q))))));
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
     * Transition output: a space is replaced by the current counter value.
     */
    @SuppressWarnings("unused")
    public static Object h(java.lang. Object q,java.lang. Object σ)
    {
        // The output uses the state before the move. From state 1, "ab cd ef#" gives "a", "b",
        // "1", "c", "d", "2", "e", "f", "#", which is "ab1cd2ef#". After "end", every symbol but
        // '#' is dropped.
        return ((GReflection.$opEqualY( σ , Character.valueOf( '#' ) )) ? ("#") : (((GReflection.$opEqualY( q , "end" )) ? ("") : (((GReflection.$opEqualY( σ , Character.valueOf( ' ' ) )) ? (GReflection.$invokeMethod( String.class , "valueOf" , true , null , new Object[] { (Object) q } )) : (GReflection.$invokeMethod( String.class , "valueOf" , true , null , new Object[] { (Object) σ } )))))));
    };

};
