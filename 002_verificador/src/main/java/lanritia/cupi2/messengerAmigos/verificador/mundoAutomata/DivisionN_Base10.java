/*
 * Divides a decimal number by n, keeping the remainder so far as the state and emitting one
 * quotient digit per input digit. $ emits R and the remainder and leads to F, which absorbs all
 * later input silently. For n = 4, "13$" gives "03R1", since 13 = 4 × 3 + 1.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class DivisionN_Base10 extends Automata{

	final private int n;
	
	public DivisionN_Base10 (int n){
		this.n=n;
		States myStates = new States();
		for (int i=0; i<n; i++){
			myStates.storeState(s(i));
		}
		myStates.storeState(s("F"));
		State myStartState=s(0);
		ArrayList<State> myFinalStates=new ArrayList<State>();
		myFinalStates.add(s("F"));
		initializeAutomata(myStates, myStartState, myFinalStates);
	}

	@Override
	protected State delta(State state, char symbol) throws Exception {
		if (symbol=='$'|| state.id().equals("F") )
			return s("F");
		else{
			// Without a closing $ the run never reaches F, so a bare number is rejected.
			int q=(Integer) state.id();
			int c=symbol-'0';
			int r=(q*10+c)%n;
			return s(r);
		}
	}
	
	//NOTAS
	// - Symb = Input
	// - State = Residuo
	@Override
	protected String transitionOutput(State state, char symbol) {
		String out="";
		try{
			if (state.id().equals("F"))
				out="";
			else if (symbol=='$')
				out="R"+state.id();
			else{
				int q=(Integer)state.id();
				int c=symbol-'0';
				int r=(q*10+c)/n;
				out=r+"";
			}
		}catch(Throwable t){
			out="ERROR";
		}
		return out;
	}
	
	public String toString(){
		return "Dividir por " + n+" en base 10";
	}
}
