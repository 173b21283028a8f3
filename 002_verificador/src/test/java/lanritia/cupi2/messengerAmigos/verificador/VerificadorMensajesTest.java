/*
 * Drives VerificadorMensajes through its check numbers: each helper first calls setCheck on the
 * shared instance, then traducir or deCode, and asserts acceptance and the exact text that comes
 * back. The first test pairs each check with a message it must code and, for most checks, one it
 * must refuse. The second feeds coded text back to the checks that have a decoder.
 */
package lanritia.cupi2.messengerAmigos.verificador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Every check of VerificadorMensajes through traducir, and deCode where hayDeco holds.
 */
public class VerificadorMensajesTest
{
	/**
	 * One instance serves every assertion in a test, so each helper must select its check before
	 * translating.
	 */
	private final VerificadorMensajes verificador = new VerificadorMensajes();

	private void codes(int check, String message, String coded)
	{
		verificador.setCheck(check);
		MensajeConRespuesta answer = verificador.traducir(message);
		assertTrue(IVerificadorMensajes.names[check] + ": " + answer, answer.esAceptado());
		assertEquals(IVerificadorMensajes.names[check], coded, answer.getMensaje());
	}

	private void refuses(int check, String message)
	{
		verificador.setCheck(check);
		assertFalse(IVerificadorMensajes.names[check], verificador.traducir(message).esAceptado());
	}

	private void decodes(int check, String coded, String message)
	{
		verificador.setCheck(check);
		assertTrue(verificador.hayDeco());
		MensajeConRespuesta answer = verificador.deCode(coded);
		assertTrue(answer.toString(), answer.esAceptado());
		assertEquals(message, answer.getMensaje());
	}

	@Test
	public void eachCheckCodesOrRefuses()
	{
		// Checks 0, 9 and 10 return any message unchanged.
		for (int check : new int[] { 0, 9, 10 })
		{
			codes(check, "cualquier cosa", "cualquier cosa");
		}
		codes(1, "Hola amigo.", "Hola amigo.");
		refuses(1, "hola amigo.");
		// Lower-case letters move one place on (o to p, a to b), while the capital H and the
		// period stay.
		codes(2, "Hola amigo.", "Hpmb bnjhp.");
		codes(3, "\u00bfQue tal (amigo)?", "\u00bfQue tal (amigo)?");
		refuses(3, "Hola amigo");
		codes(4, "\u00a1Hola, amigo@correo.com!", "\u00a1Hola, amigo@correo.com!");
		refuses(4, "Hola amigo. )");
		codes(5, "Hola amigo. \u00bfQue tal?", "[[\"Hola\"; \"amigo\"]; [\"Que\"; \"tal\"]]");
		refuses(5, "hola (amigo.");
		// 25 = 3·8 + 1, so the quotient is written "08" and the remainder follows 'R'; without '$'
		// the message is refused.
		codes(6, "25$", "08R1");
		refuses(6, "25");
		// Pairs are swapped, and the unpaired last letter c is written "c$c" before '#'.
		codes(7, "abc#", "bac$c#");
		refuses(7, "abc");
		// Each space becomes the running count 1, 2, and a message without the closing '#' is
		// refused.
		codes(8, "ab cd ef#", "ab1cd2ef#");
		refuses(8, "ab cd");
	}

	@Test
	public void codeDecodeChecksDecodeWhatTheyCoded()
	{
		decodes(2, "Hpmb bnjhp.", "Hola amigo.");
		decodes(7, "bac$c#", "abc#");
		decodes(8, "ab1cd2ef#", "ab cd ef#");
		// Check 3 has no decoder, yet deCode still answers with the message unchanged.
		verificador.setCheck(3);
		assertFalse(verificador.hayDeco());
		assertEquals("Hola amigo.", verificador.deCode("Hola amigo.").getMensaje());
	}
}
