/*
 * Divides a decimal number by n digit by digit, as long division does, keeping the running
 * remainder as the state. Each digit emits a quotient digit. The end marker $ emits R followed by
 * the remainder state and moves to the accepting state fin.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class DivPorN extends Automata{
	int n;
	
	public DivPorN(int n){
		this.n=n;
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
	
		for (int i=0; i<n; i++){
			myStates.storeState(s(i));
		}
		myStates.storeState(s("fin"));
		myFinalStates.add(s("fin"));
		State myStartState = s(0);
		
		initializeAutomata(myStates, myStartState, myFinalStates);
	}

	@Override
	protected State delta(State s, char c) throws Exception {
		State resp;
		if (c=='$'){
			resp=s("fin");
		}else{
			// Subtracting 48 turns an ASCII digit into its value; with n = 7, "15" gives
			// remainders 1, then 15 % 7 = 1.
			int cval=c-48;
			resp=s((((Integer)s.id())*10+cval)%n);
		}
		return resp;
	}
	
	
	@Override
	protected String transitionOutput(State s, char c) {
		String resp;
		if (c=='$'){
			resp="R"+s.toString();
		}else{
			int cval=c-48;
			try {
				resp=s((((Integer)s.id())*10+cval)/n).toString();
			} catch (Exception e) {
				resp="ERROR";
			}
		}
		return resp;
	}
	
	
	public String toString(){
		return "Dividir por " + n;
	}
	
	
	
}
