/*
 * Counts the a's in a string of a's and b's modulo 3 and accepts when that count is a multiple of
 * 3. A b leaves the state unchanged, and any other character throws.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class ContadorModulo3 extends Automata{

	public ContadorModulo3(){	
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		
		for (int i=0; i<3; i++)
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
			// From 2 an a wraps to 0: "aab" ends in 2 and is rejected, while "aaa" ends in 0 and
			// is accepted.
			resp=s((stVal+1)%3);
		}else if (c=='b'){
			resp=st;
		}else
			throw new Exception("Error: caracter no permitido - "+c);
		return resp;
	}

	public String toString(){
		return "Contador Módulo 3" ;
	}
}
