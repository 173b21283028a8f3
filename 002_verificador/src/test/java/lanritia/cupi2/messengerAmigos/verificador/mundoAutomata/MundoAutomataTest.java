/*
 * Feeds each automaton its input through setInput and then reads input(). On acceptance, input()
 * returns the output tape, which is compared whole. On rejection it must throw, and any Throwable
 * counts. A new automaton is built for every call, so no run depends on an earlier one.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import lanritia.cupi2.messengerAmigos.verificador.IMessageMng;

import org.junit.Test;

/**
 * Every hand-written automaton through IMessageMng: an accepted input with its output tape, and a rejected one.
 */
public class MundoAutomataTest
{
	private static void accepts(IMessageMng automaton, String input, String output) throws Throwable
	{
		automaton.setInput(input);
		assertEquals(automaton + " on " + input, output, automaton.input());
	}

	private static void rejects(IMessageMng automaton, String input)
	{
		automaton.setInput(input);
		try
		{
			automaton.input();
			fail(automaton + " accepted " + input);
		}
		catch (Throwable expected)
		{
		}
	}

	@Test
	public void eachAutomatonAcceptsAndRejects() throws Throwable
	{
		// Lower-case letters move one place on ("Que" becomes "Qvf"), while capitals, spaces and
		// punctuation stay.
		accepts(new FraseAceptable(1), "Hola amigo. \u00bfQue tal?", "Hpmb bnjhp. \u00bfQvf ubm?");
		rejects(new FraseAceptable(1), "hola amigo.");
		accepts(new ContadorModulo3(), "aaba", "aaba");
		rejects(new ContadorModulo3(), "ab");
		accepts(new ContadorModuloN(4), "abaaa", "abaaa");
		rejects(new ContadorModuloN(4), "aaa");
		// 53 = 7·7 + 4, so the quotient is padded to "07" and the remainder follows 'R'; without
		// '$' the run is refused.
		accepts(new DivPorN(7), "53$", "07R4");
		rejects(new DivPorN(7), "53");
		accepts(new DivisionN_Base10(4), "75$", "18R3");
		rejects(new DivisionN_Base10(4), "75");
		// 0x3B = 59 = 5·11 + 4, and the quotient 11 is the hex digit B.
		accepts(new DivisionN_BaseB(5, 16), "3B$", "0BR4");
		rejects(new DivisionN_BaseB(5, 16), "3B");
		// Refused are a 'c' right before '$', a letter outside acgt and a second '$'.
		accepts(new EjemploAGCT(), "agt$", "agt$");
		rejects(new EjemploAGCT(), "ac$");
		rejects(new EjemploAGCT(), "ax$");
		rejects(new EjemploAGCT(), "a$$");
		accepts(new ACGT2(), "at$", "at$");
		rejects(new ACGT2(), "ag$");
		accepts(new HasCat(), "ccat", "ccat");
		rejects(new HasCat(), "cta");
		rejects(new Petri1(), "ba");
		rejects(new Petri2(), "ab");
		accepts(new Quiz(), "aab", "a12");
		rejects(new Quiz(), "ax");
		// The two-word sentence is written back with "2" added, and a doubled space without the
		// period is refused.
		accepts(new Taller2(), "uno dos.", "uno dos.2");
		rejects(new Taller2(), "uno  dos");
		accepts(new VerificadorParidad(), "10110001", "10110001");
		rejects(new VerificadorParidad(), "10110000");
	}
}
