/*
 * Accepts any string over c, a and t that contains "cat", using a table whose columns follow
 * charCode: c, a, t. Each state records how much of "cat" has just been matched, and cat_ keeps
 * every later symbol. Any other character, including $, throws.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;
import java.util.Hashtable;

public class HasCat extends Automata{

	private Hashtable<State, State[]> deltaTable;
	
	public HasCat(){
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		
		myStates.storeState(s("_cat"));
		myStates.storeState(s("c_at"));
		myStates.storeState(s("ca_t"));
		myStates.storeState(s("cat_"));
		
		myFinalStates.add(s("cat_"));
		State myStartState = s("_cat");
		
		deltaTable=new Hashtable<State, State[]>();
		deltaTable.put(s("_cat"), new State[]{s("c_at"), s("_cat"), s("_cat")});
		deltaTable.put(s("c_at") , new State[]{s("c_at"), s("ca_t"), s("_cat")});
		// A c after "ca" restarts the match at c_at, so "cacat" passes through c_at, ca_t, c_at,
		// ca_t and cat_ and is accepted.
		deltaTable.put(s("ca_t") , new State[]{s("c_at"), s("_cat"), s("cat_")});
		deltaTable.put(s("cat_") , new State[]{s("cat_"), s("cat_"), s("cat_")});
		
		initializeAutomata(myStates, myStartState, myFinalStates);
	}
	
	private int charCode(char c) throws Exception{
		if (c=='c') return 0;
		if (c=='a') return 1;
		if (c=='t') return 2;
		throw new Exception("Caracter indefinido para automata: " + c );
	}
	
	
	@Override
	protected State delta(State s, char c) throws Exception {
		return (deltaTable.get(s))[charCode(c)];
	}
	
	public String toString(){
		return "Has Cat";
	}

	
}
