/*
 * Checks a stream of '0'/'1' characters in blocks of eight, where the first seven bits build an
 * even parity and the eighth must match it. Each state is (bits read in the block, parity so far),
 * and (0,0) is the only final state.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import static lanritia.cupi2.messengerAmigos.verificador.mundoAutomata.StateFactory.s;

import java.util.ArrayList;

public class VerificadorParidad extends Automata
{

	public VerificadorParidad()
	{

/* se declara que estados gobierna el automata */
		States myStates=new States();
		ArrayList<State> myFinalStates=new ArrayList<State>();


		/* Declarar estados */

		for(int i=0;i<8;i++)
		{
			myStates.storeState(s(i,0));
			myStates.storeState(s(i,1));
		}

		/* Declarar finales */

		myFinalStates.add(s(0,0));

		/* Declarar inicial */

		State myStartState=s(0,0);

		initializeAutomata(myStates, myStartState, myFinalStates);

	}


	protected State delta(State s, char c) throws Exception
	{
		int cval=c-'0';
		State resp;
		if ((0<=cval) && (cval<=1))
		{
			// (0,1) marks a failed check bit and keeps itself on every later bit, so one bad block
			// keeps the automaton out of the final state.
			if (s.equals(s(0,1)))
				resp=s;
			else if ((Integer) s.nTh(0)==7)
			{
				// The eighth bit closes the block: 1010001 leaves (7,1), so a check bit of 1
				// returns to (0,0) and a 0 goes to (0,1).
				if (cval==(Integer) s.nTh(1))
					resp=s(0,0);
				else
					resp=s(0,1);
			}
			else
				resp=s((Integer) s.nTh(0)+1, ((Integer) s.nTh(1)+cval) % 2 );
			return(resp);
		}
		else
			throw(new Exception("Error: caracter no permitido - "+c));
	}

	public String toString()
	{
		return("Verificador Paridad ");
	}

}
