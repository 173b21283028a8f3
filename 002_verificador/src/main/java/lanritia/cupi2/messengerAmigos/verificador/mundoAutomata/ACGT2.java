/*
 * Recognizes strings over a, c, g, t closed by the end marker $, using a lookup table instead of
 * branches. The constructor registers seven states, makes fin the only accepting one and fills
 * deltaTable; delta picks a row by state and a column through charCode. Output is the base-class
 * default, so an accepted "cat$" yields itself.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;
import java.util.Hashtable;

public class ACGT2 extends Automata{

	private Hashtable<State, State[]> deltaTable;
	
	public ACGT2(){
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		
		myStates.storeState(s("inic"));
		myStates.storeState(s("a"  ));
		myStates.storeState(s("c"  ));
		myStates.storeState(s("t"  ));
		myStates.storeState(s("g"  ));
		
		myStates.storeState(s("fin" ));
		myStates.storeState(s("err" ));
		
		myFinalStates.add(s("fin"));
		State myStartState = s("inic");
		deltaTable=new Hashtable<State, State[]>();
		// Columns follow charCode: a, c, g, t, $. A g at the start or after c, a c after g, and $
		// after g all lead to err; fin and err send every symbol to err.
		deltaTable.put(s("inic"), new State[]{s("a"), s("c"), s("err"), s("t"), s("fin")});
		deltaTable.put(s("a")   , new State[]{s("a"), s("c"), s("g")  , s("t"), s("fin")});
		deltaTable.put(s("c")   , new State[]{s("a"), s("c"), s("err"), s("t"), s("fin")});
		deltaTable.put(s("g")   , new State[]{s("a"), s("err"), s("g"), s("t"), s("err")});
		deltaTable.put(s("t")   , new State[]{s("a"), s("c"), s("g"), s("t"), s("fin")});
		deltaTable.put(s("fin") , new State[]{s("err"), s("err"), s("err"), s("err"), s("err")});
		deltaTable.put(s("err") , new State[]{s("err"), s("err"), s("err"), s("err"), s("err")});
		initializeAutomata(myStates, myStartState, myFinalStates);
	}
	
	private int charCode(char c) throws Exception{
		if (c=='a') return 0;
		if (c=='c') return 1;
		if (c=='g') return 2;
		if (c=='t') return 3;
		if (c=='$') return 4;
		throw new Exception("Caracter indefinido para automata: " + c );
	}
	
	
	@Override
	protected State delta(State s, char c) throws Exception {
		return (deltaTable.get(s))[charCode(c)];
	}
	
	public String toString(){
		return "ACGT2";
	}

	
}
