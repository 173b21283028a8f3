/*
 * Tracks three counters as a state triple. Each a, b or c advances the first counter modulo 2 and
 * the second modulo 3, and a c also advances the third modulo 3. Any other character leads to err,
 * which absorbs all input. All 32 states stored before err accept.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class Quiz extends Automata{

	State err = s("err");
	
	public Quiz(){	
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		
		for (int i=0; i<2; i++)
			for (int j=0; j<=3; j++)
				for (int k=0; k<=3; k++)
					myStates.storeState(s(i,j,k));
		myFinalStates.addAll(myStates);
		
		myStates.storeState(err);
		
		State myStartState = s(0,0,0);
		
		initializeAutomata(myStates, myStartState, myFinalStates);
	}
	
	
	@Override
	protected State delta(State s, char c) throws Exception {
		if (s==err)
			return s;
		
		if (c=='c'){
			return s(
					((Integer) s.nTh(0)+1)%2,
					((Integer) s.nTh(1)+1)%3,
					((Integer) s.nTh(2)+1)%3);
		}else if (c=='a'||c=='b'){
			return s(
					((Integer) s.nTh(0)+1)%2,
					((Integer) s.nTh(1)+1)%3,
					s.nTh(2));
		}else
			return err;
	}
	
	@Override
	protected String transitionOutput(State s, char c)  {
		// Writes 1 for an a when the first counter is 1, 2 for a b when the second is 2, 3 for a c
		// when the third is 2, * from err, and the character itself otherwise; "aa" gives "a1".
		if (s==err)
			return "*";
		else if (c=='a'&&(((((Integer) s.nTh(0)))+1)%2)==0)
			return "1";
		else if (c=='b'&&(((((Integer) s.nTh(1)))+1)%3)==0)
			return "2";
		else if (c=='c'&&(((((Integer) s.nTh(2)))+1)%3)==0)
			return "3";
		else
			return c+"";
	}
	
	

	public String toString(){
		return "Quiz" ;
	}
}
