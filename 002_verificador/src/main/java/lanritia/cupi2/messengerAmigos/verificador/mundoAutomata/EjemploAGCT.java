/*
 * Accepts strings over a, c, g, t closed by $, encoding the rules as branches rather than a table.
 * The state fields are created once per object, and delta returns those same objects, which is why
 * states are compared with ==.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class EjemploAGCT extends Automata{

	
	final State err=s("err");
	final State fin=s("fin");
	/**
	 * Hides the base-class start field; initializeAutomata stores this same object there.
	 */
	final State inic=s("inic");
	final State a=s(1);
	final State g=s(2);
	final State c=s(3);
	final State t=s(4);
	
	public EjemploAGCT(){
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		
		myStates.storeState(err  );
		myStates.storeState(inic );
		myStates.storeState(fin  );
		myStates.storeState(a    );
		myStates.storeState(g    );
		myStates.storeState(c    );
		myStates.storeState(t    );
		
		myFinalStates.add(fin);
		State myStartState = inic;
		
		initializeAutomata(myStates, myStartState, myFinalStates);
	}

	private State stateC(char cc){
		switch(cc){
		  case 'a':
			return a;
		  case 'c':
			return c;
		  case 'g':
			return g;
		  case 't':
			return t;
		  default:
			return err;
		}
	}
	
	@Override
	protected State delta(State s, char ch) throws Exception {
		if (ch=='$'){
			// A $ right after c, or from err or fin, rejects. Otherwise $ accepts.
			if (s==c||s==err||s==fin)
				return err;
			else
				return fin;
		}else{
			if (s==err)
				return s;
			// A g is rejected from the start or after c, and a c is rejected after g. Other
			// letters map through stateC, and err absorbs everything. For example, "agt$" passes
			// through a, g and t and is accepted.
			if (s==inic||s==c){
				if (ch=='g')
					return err;
				else
					return stateC(ch);
			}
			if (s==a||s==t)
				return stateC(ch);
			if (s==g){
				if (ch=='c')
					return err;
				else
					return stateC(ch);
			}
		}
		return err;
	}

	public String toString(){
		return "AGCT" ;
	}
}
