/*
 * Uses the same table shape as the single-number version, but each state is a pair. The start
 * state and every reached state are written into the output between the symbols. The constructor
 * prints a label, and delta prints the current state to standard output before each lookup.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;
import java.util.Hashtable;

public class Petri2 extends Automata{

	private Hashtable<State, State[]> deltaTable;
	
	public Petri2(){
		States myStates = new States();
		System.out.println("Petri2");
		ArrayList<State> myFinalStates = new ArrayList<State>();
		myStates.storeState(s(0, 0));
		myStates.storeState(s(0, 1));
		myStates.storeState(s(1, 0));
		myStates.storeState(s(1, 1));
		
		State myStartState = s(0, 0);
		
		deltaTable=new Hashtable<State, State[]>();
		// Columns are a, then b; from (0, 1) an a leads to (1, 1), which maps both letters back to
		// itself.
		deltaTable.put(s(0, 0), new State[]{s(0, 0), s(0, 1)});
		deltaTable.put(s(0, 1), new State[]{s(1, 1), s(0, 1)});
		deltaTable.put(s(1, 0), new State[]{s(1, 0), s(1, 1)});
		deltaTable.put(s(1, 1), new State[]{s(1, 1), s(1, 1)});
		
		initializeAutomata(myStates, myStartState, myFinalStates);
	}
	
	private int charCode(char c) throws Exception{
		if (c=='a') return 0;
		if (c=='b') return 1;
		throw new Exception("Caracter indefinido para automata: " + c );
	}
	
	
	@Override
	protected State delta(State s, char c) throws Exception {
		System.out.println(s);
		return (deltaTable.get(s))[charCode(c)];
	}
	
	public String toString(){
		return "Petri2";
	}
	
	@Override
	protected String stateOutput(State s){
		return s.toString();
	}

	
}
