/*
 * Runs each parser on GOOD, then on every BAD message, then on GOOD again, through setInput and
 * input(). A refusal must be a ParseException, so any other exception fails the test. The second
 * GOOD shows that a refused message leaves the parser usable.
 */
package lanritia.cupi2.messengerAmigos.verificador.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import lanritia.cupi2.messengerAmigos.verificador.IMessageMng;

import org.junit.Test;

/**
 * The three parsers (checks 3, 4 and 5) on good and bad messages.
 */
public class ParsersTest
{
	private static final String GOOD="¿Que tal amigo?? Te escribo a juan@mail.com (con \"mi [nuevo] correo\" 2). ¡Hola!";
	/**
	 * Refused are a '¿' closed by '!', a lower-case start, an unclosed '¡', a sentence opening
	 * with a parenthesis, an unclosed parenthesis and a sign outside the grammar.
	 */
	private static final String[] BAD={"¿Que tal amigo!", "hola amigo", "¡Hola amigo.", "(hola) amigo.", "Hola (amigo.", "Hola € amigo."};

	private static Object parse(IMessageMng p, String m) throws Throwable
	{
		p.setInput(m);
		return(p.input());
	}

	private static void rejects(IMessageMng p, String m) throws Throwable
	{
		try
		{
			parse(p, m);
			fail("accepted: "+m);
		}
		catch (ParseException e)
		{
			// rejected as expected
		}
	}

	private static void check(IMessageMng p, Object good) throws Throwable
	{
		assertEquals(good, parse(p, GOOD));
		for (String m : BAD)
			rejects(p, m);
		assertEquals(good, parse(p, GOOD));
	}

	@Test
	public void parser() throws Throwable
	{
		check(new Parser(), "Parser Acepta!");
	}

	@Test
	public void simpleParser() throws Throwable
	{
		// Each message reaches the parser through setInput, whatever stream the constructor got.
		IMessageMng p=new SimpleParser(System.in);
		check(p, "SimpleParser Acepta!");
		assertEquals("SimpleParser Acepta!", parse(p, "Hola, @pedro :| mira esto... Y 3 \"de (ti) [el \"yo\"]\" m1?"));
		rejects(p, "Hola. ..");
	}

	@Test
	public void parserCAML() throws Throwable
	{
		IMessageMng p=new ParserCAML(System.in);
		// Sentences end at '?', '.' or '!'. Only words, numbers and e-mail addresses remain, each
		// as a quoted Caml string.
		check(p, "[[\"Que\"; \"tal\"; \"amigo\"]; [\"Te\"; \"escribo\"; \"a\"; \"juan@mail.com\"; \"con\"; \"mi\"; \"nuevo\"; \"correo\"; \"2\"]; [\"Hola\"]]");
		// "@pedro" stays one word, while ":|", "..." and the comma vanish; Ñ and the underscore in
		// "x_1" count as word characters.
		assertEquals("[[\"Hola\"; \"@pedro\"; \"mira\"; \"esto\"]; [\"Ñandú\"; \"x_1\"]]", parse(p, "Hola, @pedro :| mira esto... Ñandú x_1!!"));
	}
}
