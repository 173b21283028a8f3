/*
 * Recognizes input made of sentences by recursive descent, with one method per grammar rule shown
 * in the comments. Each method branches on the token number from sigToken and calls aceptar with
 * the numbers its rule requires; a mismatch surfaces as a ParseException. input starts the walk
 * and returns a fixed acceptance message once its loop ends.
 */
package lanritia.cupi2.messengerAmigos.verificador.parsers;

import java.io.InputStream;

import lanritia.cupi2.messengerAmigos.verificador.IMessageMng;

public class Parser extends SimpleLexer implements IMessageMng
{
	public Parser()
	{
		super(System.in);
	}

	public Parser(InputStream in)
	{
		super(in);
	}


	/*
	 * <input>	->	<frase> <frase>*
	 */
	public String input() throws ParseException
	{
		frase();
		int t=sigToken();
		// 24, 8 and 10 are exactly the numbers frase branches on, so the loop ends at the first
		// token that can't open another sentence.
		while ((t==24) || (t==8) || (t==10))
		{
			frase();
			t = sigToken();
		}
		return("Parser Acepta!");
	}

	/*
	 * <frase> 	->	token8 token24 <palabras> <finQ>
	 * 			|	token10 token24 <palabras> <finX>
	 * 			|	token24 <palabras> <finAny>
	 */
	public void frase() throws ParseException
	{
		int t=sigToken();
		switch (t)
		{
		 // The opening token fixes the ending: a sentence opened by 8 must close with 9s, one
		 // opened by 10 with 11s, and a bare 24 may use any of the three endings.
		 case 8:
			aceptar(8);
			aceptar(24);
			palabras();
			finQ();
			break;
		 case 10:
			aceptar(10);
			aceptar(24);
			palabras();
			finX();
			break;
		 case 24:
			aceptar(24);
			palabras();
			finAny();
			break;
		default:
			throw new ParseException("Se esperaba WORD o ¿ o  ¡"+t+token.image);
		}
	}


	/*
	 * <palabras>
	 * 		->	<palabra> <palabras>
	 * 		|	EMPTY
	 */
	public void palabras() throws ParseException
	{
		int t=sigToken();
		// These five numbers are exactly the ones palabra accepts, so the loop matches EMPTY by
		// stopping at anything else.
		while ((t==24) || (t==25) || (t==6) || (t==29) || (t==19))
		{
			palabra();
			t=sigToken();
		}
	}

	/*
	 * <palabrasSQ>
	 * 		->	<palabraSQ> <palabrasSQ>
	 * 		|	EMPTY
	 */
	public void palabrasSQ() throws ParseException
	{
		int t=sigToken();
		// Same set as palabraSQ accepts: 17 replaces 19, so a 19 ends the run instead of starting
		// a word.
		while ((t==24) || (t==25) || (t==6) || (t==17) || (t==29))
		{
			palabraSQ();
			t=sigToken();
		}
	}

	/*
	 * <palabra>	->	token24
	 * 				|	token25
	 * 				|	token6 <palabra> <palabras> token7
	 * 				|	token19 <palabraSQ> <palabrasSQ> token19
	 * 				|	token29
	 */
	public void palabra() throws ParseException
	{
		switch (sigToken())
		{
			case 24:
				aceptar(24);
				break;
			case 25:
				aceptar(25);
				break;
			// A 6 ... 7 group needs at least one word inside: 6 24 7 parses, while 6 7 throws "Se
			// esperaba palabra".
			case 6:
				aceptar(6);
				palabra();
				palabras();
				aceptar(7);
				break;
			// Inside 19 ... 19 the SQ rules apply, where 19 cannot start a word; a 17 ... 18 pair
			// inside switches back to palabra, where 19 can nest again.
			case 19:
				aceptar(19);
				palabraSQ();
				palabrasSQ();
				aceptar(19);
				break;
			case 29:
				aceptar(29);
				break;
			default:
				throw new ParseException("Se esperaba palabra");
		}
	}

	/*
	 * <palabraSQ>	->	token24
	 * 				|	token25
	 * 				|	token6 <palabraSQ> <palabrasSQ> token7
	 * 				|	token17 <palabra> <palabras> token18
	 * 				|	token29
	 */
	public void palabraSQ() throws ParseException
	{
		switch (sigToken())
		{
			case 24:
				aceptar(24);
				break;
			case 25:
				aceptar(25);
				break;
			case 6:
				aceptar(6);
				palabraSQ();
				palabrasSQ();
				aceptar(7);
				break;
			case 17:
				aceptar(17);
				palabra();
				palabras();
				aceptar(18);
				break;
			case 29:
				aceptar(29);
				break;
			default:
				throw new ParseException("Se esperaba palabra");
		}
	}


	/*
	 * <finAny>
	 * 		->	<finQ>
	 * 		|	<finX>
	 * 		|	token16
	 */
	public void finAny() throws ParseException
	{
		switch (sigToken())
		{
		// Cases 9 and 11 only pick the rule; finQ and finX call aceptar for those tokens
		// themselves.
		case 9:
			finQ();
			break;
		case 11:
			finX();
			break;
		case 16:
			aceptar(16);
			break;
		default:
			throw new ParseException("se esperaba fin");
		}
	}


	/*
	 * <finQ>	->	token9 token9*
	 */
	public void finQ() throws ParseException
	{
		// At least one 9 is required, and a run such as 9 9 9 is taken whole.
		aceptar(9);
		while (sigToken()==9)
			aceptar(9);
	}

	/*
	 * <finX>	->	token11 token11*
	 */
	public void finX() throws ParseException
	{
		aceptar(11);
		while (sigToken()==11)
			aceptar(11);
	}



}
