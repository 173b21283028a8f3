/*
 * Builds a deterministic acceptor over '0' and '1' that reads the input in blocks of eight bits.
 * The eighth bit of each block must equal the parity of the first seven. Each state is a pair of
 * position in the block and running parity. δ unpacks that pair and advances it; on the eighth bit
 * it either resets to (0, 0) or falls into the trap (0, 1). main shows one instance and tests
 * another from the console.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.GDeterministicAutomaton;
import gold.structures.automaton.IAutomaton;
import gold.structures.set.ISet;
import gold.swing.util.GUtilities;
import gold.util.GCollections;
import gold.util.GMethod;
import gold.util.GReflection;
import gold.visualization.automaton.GAutomataFrame;

import java.util.Iterator;

/**
 * Verificador Paridad
 */
public final class VerificadorParidad_GOLD
{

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
        GAutomataFrame.show( new IAutomaton[] { createAutomaton( ) } );
        Utilities.test( createAutomaton( ) );
    }

/**
 * Returns the name of the solution's module
 * @return The name of the solution's module
 */
    public static Object getName()
    {
        return "Verificador Paridad";
        
    };

    /**
     * Returns the automaton's representation
     * @return The automaton's representation
     */
    @SuppressWarnings("unchecked")
    public static IAutomaton createAutomaton()
    {
        ISet s1 = GReflection.$newSet( );
        // Positions run from 0 to 7 inclusive; with parities 0 and 1, the product below gives 16
        // states.
        for( int i = GReflection.$int( 0 ), last = GReflection.$int( 7 ); i <= last; i++ )
        {
            s1.add( i );
        };
        ISet s2 = GReflection.$newSet( );
        for( int i = GReflection.$int( 0 ), last = GReflection.$int( 1 ); i <= last; i++ )
        {
            s2.add( i );
        };
        Object Q = GReflection.$opCartsY( new Object[] { (Object) s1 , (Object) s2 } );
        Object Σ = "01";
        Object Σ_ = "123abc*";
        // The start (0, 0) is also the only final state. The empty string and any run of complete
        // valid blocks are accepted, while a partial block is rejected.
        Object q_0 = GCollections.asList( 0 , 0 );
        Object F = GCollections.asSet( GCollections.asList( 0 , 0 ) );
        return IAutomaton.class.cast( GReflection.$invokeConstructor( GDeterministicAutomaton.class, new Object[] { (Object) Q , (Object) Σ , q_0 , (Object) F , new GMethod(VerificadorParidad_GOLD.class, "δ") } ) );
    };

    /**
     * Transition function over states (position, parity); after seven symbols the eighth
     * is checked against the accumulated parity.
     */
    @SuppressWarnings("unused")
    public static Object δ(java.lang. Iterable q,java.lang. Object σ)
    {
        // q is the pair built by asList, read in order as position, then parity.
        Iterator components = GCollections.unmodifiableCollection( q ).iterator( );
        Object q0 = components.next( );
        Object q1 = components.next( );
        // Trace of "10110001" from (0, 0): the first seven bits lead through (1,1), (2,1), (3,0),
        // (4,1), (5,1) and (6,1) to (7,1). The eighth bit '1' equals parity 1, so the state
        // returns to (0, 0). An eighth bit '0' would give (0, 1), which the first test keeps
        // forever.
        return ((GReflection.$opEqualY( GCollections.asList( q0 , q1 ) , GCollections.asList( 0 , 1 ) )) ? (GCollections.asList( q0 , q1 )) : (((GReflection.$opEqualY( q0 , 7 )) ? (((GReflection.$opEqualY( (GReflection. $opSubtrY( σ , Character.valueOf( '0' ) )) , q1 )) ? (GCollections.asList( 0 , 0 )) : (GCollections.asList( 0 , 1 )))) : (GCollections.asList( GReflection.$opAdditY( q0 , 1 ) , (GReflection. $opModulY( (GReflection. $opAdditY( q1 , (GReflection. $opSubtrY( σ , Character.valueOf( '0' ) )) )) , 2 )) ) ))));
    };

};
