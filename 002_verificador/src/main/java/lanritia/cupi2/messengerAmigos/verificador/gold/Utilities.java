/*
 * Runs an interactive console check of any automaton. Each line typed is fed to acceptsString and
 * the verdict is printed in Spanish. For a transducer, the output of that same run is printed as
 * well.
 */
package lanritia.cupi2.messengerAmigos.verificador.gold;

import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;
import gold.util.GReflection;

import java.util.Scanner;

/**
 * Utilidades para probar autómatas desde la consola.
 */
public final class Utilities
{

//-----------------------------------------------------------------------------------------------
// Methods
//-----------------------------------------------------------------------------------------------

    /**
     * Reads input strings from the console and reports whether the automaton accepts them,
     * printing the output string when the automaton is a transducer.
     * @param M automaton to test
     */
    @SuppressWarnings("all")
    public static Object test(final IAutomaton M)
    {
        Scanner scanner = (Scanner) GReflection.$invokeConstructor( Scanner.class, new Object[] { (Object) GReflection.$invokeField( System.class , "in" , true , null ) } );
        // Checked once before the loop, since M does not change inside it.
        Object trans = GReflection.$invokeMethod( "isInstance" , GReflection.$invokeField( ITransducer.class , "class" , true , null ) , new Object[] { (Object) M } );
        // The loop has no break; it ends only when a call throws, for example nextLine once
        // standard input is exhausted.
        while( GReflection.$bool( true ) )
        {
            System.out.println( GReflection.$message( "----------------------------" ) );
            System.out.println( GReflection.$message( "Digite la cadena de entrada:" ) );
            String string = scanner.nextLine( );
            string = (java. lang. String) ( GReflection.$cast( String.class , (java. lang. Object) string ) );
            Object accepted = M.acceptsString( string );
            System.out.println( GReflection.$message( (GReflection.$opAdditY( GReflection.$opAdditY( "La cadena fue " , ((GReflection.$bool( accepted )) ? ("aceptada") : ("rechazada")) ) , ((GReflection.$bool( trans )) ? (". Resultado:") : ("")) )) ) );
            if( GReflection.$bool( trans ) )
            {
                // Reads the output left by the acceptsString call above, so it must come after
                // that call.
                System.out.println( GReflection.$message( GReflection.$invokeMethod( "getOutputString" , GReflection.$cast( ITransducer.class , (java. lang. Object) M ) , new Object[] {  } ) ) );
            };
        };
        return null;
    };

};
