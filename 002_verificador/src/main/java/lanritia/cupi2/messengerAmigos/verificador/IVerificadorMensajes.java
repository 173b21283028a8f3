/*
 * Display names for the checkers; the name at position i labels the entry at index i of the checks
 * array in VerificadorMensajes.
 */
package lanritia.cupi2.messengerAmigos.verificador;

public interface IVerificadorMensajes 
{
	public static final String[] names={
		"Nada",
		"Auto Frase Aceptable",
		"* Auto Frase Aceptable(1)",
		"ParserDR",
		"PArser JavaCC",
		"CAML",
		"Dividir por 3 en base 10",
		"Taller 3 2011-20, puntos 1 y 2",
		"Taller 3 2011-20, puntos 3 y 4",
		"Extension 1",
		"Extension 2"
	}
	;
	
}
