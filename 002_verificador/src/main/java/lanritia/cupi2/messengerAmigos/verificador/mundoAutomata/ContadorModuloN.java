/*
 * Counts a's modulo n, with states 0 to n-1. A b keeps the current state, any other character
 * throws, and only state 0 accepts.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class ContadorModuloN extends Automata{

	
	private int n;

	public ContadorModuloN(int n){	
		this.n=n;
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		
		for (int i=0; i<n; i++)
			myStates.storeState(s(i));
		
		myFinalStates.add(s(0));
		
		State myStartState = s(0);
		
		initializeAutomata(myStates, myStartState, myFinalStates);
	}
	
	
	@Override
	protected State delta(State st, char c) throws Exception {
		int stVal = ((Integer) st.id());
		State resp;
		if (c=='a'){
			// With n = 4, "aaaab" passes through 1, 2, 3, 0 and 0, so it is accepted.
			resp=s((stVal+1)%n);
		}else if (c=='b'){
			resp=st;
		}else
			throw new Exception("Error: caracter no permitido - "+c);
		return resp;
	}

	public String toString(){
		return "Contador Modulo " + n;
	}
}
