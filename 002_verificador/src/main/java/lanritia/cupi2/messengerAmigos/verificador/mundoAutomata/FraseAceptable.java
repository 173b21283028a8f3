/*
 * Checks that the input is a run of simple sentences. Each sentence is a capital letter followed
 * by lowercase words separated by single spaces, ending with a period, or it is enclosed in ¿ and
 * ?, or in ¡ and !. Sentences are separated by one space, which returns the end state to start.
 * Any disallowed character leads to error, which nothing leaves. The output copies the input with
 * lowercase letters shifted by shift.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class FraseAceptable extends Automata{

	final State start = s(0);
	final State sentence = s(1);
	final State question = s(2);
	final State end = s(3);
	final State error = s(4);
	final State inSentence = s(5);
	final State inQuestion = s(6);
	final State exclamation = s(7);
	final State inExclamation = s(8);
	final State startExclamation = s(9);
	final State startQuestion = s(10);
	/**
	 * Amount added to each lowercase letter's code in the output; 0 leaves the text unchanged.
	 */
	private int shift=0;
	
	public FraseAceptable(){
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		myStates.storeState(start);
		myStates.storeState(sentence);
		myStates.storeState(question);
		myStates.storeState(end);
		myStates.storeState(error);
		myStates.storeState(exclamation);
		myStates.storeState(inSentence);
		myStates.storeState(inQuestion);
		myStates.storeState(inExclamation);
		myStates.storeState(startQuestion);
		myStates.storeState(startExclamation);
		myFinalStates.add(end);
		State myStartState = start;
		
		initializeAutomata(myStates, myStartState, myFinalStates);
	}
	
	public FraseAceptable(int shift){
		this.shift=shift;
		States myStates = new States();
		ArrayList<State> myFinalStates = new ArrayList<State>();
		myStates.storeState(start);
		myStates.storeState(sentence);
		myStates.storeState(question);
		myStates.storeState(end);
		myStates.storeState(error);
		myStates.storeState(exclamation);
		myStates.storeState(inSentence);
		myStates.storeState(inQuestion);
		myStates.storeState(inExclamation);
		myStates.storeState(startQuestion);
		myStates.storeState(startExclamation);
		myFinalStates.add(end);
		State myStartState = start;
		
		initializeAutomata(myStates, myStartState, myFinalStates);
	}
	
	@Override
	protected State delta(State s, char c) throws Exception {
		// Defaulting to error covers every disallowed character, and also the error state itself,
		// which has no branch below.
		State result = error;
		
		// Estados Iniciales
		if (s == start) {
			if (c == '¿') {
				result = startQuestion;
			} else if (c == '¡'){
				result = startExclamation;
			} else if (c >= 'A' && c <= 'Z') {
				result = sentence;
			}
		}
			
		else if (s == sentence) {
			// For "Hola mundo.", H leads to sentence, o, l and a stay there, the space goes to
			// inSentence, m returns to sentence, and the period reaches end, so the string is
			// accepted.
			if (c >= 'a' && c <= 'z') {
				result = sentence;
			} else if (c == ' ') {
				result = inSentence;
			} else if (c == '.') {
				result = end;
			}
		} else if (s == question) {
			if (c >= 'a' && c <= 'z') {
				result = question;
			} else if (c == ' ') {
				result = inQuestion;
			} else if (c == '?') {
				result = end;
			}
		} else if (s == exclamation) {
			if (c >= 'a' && c <= 'z') {
				result = exclamation;
			} else if (c == ' ') {
				result = inExclamation;
			} else if (c == '!') {
				result = end;
			}
		} else if (s == inSentence) {
			// After a space only a lowercase letter is allowed, so a double space or a space
			// before the closing mark leads to error.
			if (c >= 'a' && c <= 'z') {
				result = sentence;
			}
		} else if (s == inQuestion) {
			if (c >= 'a' && c <= 'z') {
				result = question;
			}
		} else if (s == inExclamation) {
			if (c >= 'a' && c <= 'z') {
				result = exclamation;
			}
		}else if (s == startQuestion) {
			if (c >= 'A' && c <= 'Z') {
				result = question;
			}
		}else if (s == startExclamation) {
			if (c >= 'A' && c <= 'Z') {
				result = exclamation;
			}
		}
		
		
		// Estado "finish"
		else if (s == end) {
			
			// Any character after a closing mark other than a single space leads to error; a
			// trailing space leaves the run in start, which does not accept.
			if (c == ' ') {
				result = start;
			} 
			
		}
		
		return result;
	}
	
	
	@Override
	protected String transitionOutput(State s, char c) {
		// The shift has no wrap-around: with shift 1, "Hola zeta." becomes "Hpmb {fub.", while
		// capitals and punctuation are copied unchanged.
		char d= (char) (c+shift);
		if (c<='z'&&c>='a')
			return new String(""+d);
		return new String(""+c);
	}
	
	
	@Override
	public String toString() {
		return "Frase Aceptable";
	}

}
