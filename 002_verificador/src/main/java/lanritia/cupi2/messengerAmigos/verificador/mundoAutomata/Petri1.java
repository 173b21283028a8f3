/*
 * Walks a four-state table over the letters a and b and writes a trace of the run. stateOutput
 * returns each reached state's text, so the output is the start state followed, for each symbol,
 * by the symbol and the state it leads to. For "ab", that means states 0, 0 and 1 with a and b
 * between them.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;
import java.util.Hashtable;

public class Petri1 extends Automata{

	private Hashtable<State, State[]> deltaTable;
	
	public Petri1(){
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		myStates.storeState(s(0));
		myStates.storeState(s(1));
		myStates.storeState(s(2));
		myStates.storeState(s(3));
		
		State myStartState = s(0);
		
		deltaTable=new Hashtable<State, State[]>();
		// Column 0 is a and column 1 is b, as charCode assigns; state 3 sends both letters back to
		// itself.
		deltaTable.put(s(0), new State[]{s(0), s(1)});
		deltaTable.put(s(1), new State[]{s(3), s(1)});
		deltaTable.put(s(2), new State[]{s(2), s(3)});
		deltaTable.put(s(3), new State[]{s(3), s(3)});
		initializeAutomata(myStates, myStartState, myFinalStates);
	}
	
	private int charCode(char c) throws Exception{
		if (c=='a') return 0;
		if (c=='b') return 1;
		throw new Exception("Caracter indefinido para automata: " + c );
	}
	
	
	@Override
	protected State delta(State s, char c) throws Exception {
		return (deltaTable.get(s))[charCode(c)];
	}
	
	public String toString(){
		return "Petri1";
	}
	
	@Override
	protected String stateOutput(State s){
		return s.toString();
	}

	
}
