/*
 * Runs a deterministic automaton over a string and builds an output tape as it goes. A subclass
 * constructor passes its states, start state and accepting states to initializeAutomata and
 * supplies delta; setInput must come before processString or input. processString resets position,
 * state and output, then calls processSymbol once per character. input returns the output only
 * when the run ends in an accepting state, and throws otherwise.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

import lanritia.cupi2.messengerAmigos.verificador.IMessageMng;

public abstract class Automata implements IMessageMng{
	
	//INPUT
	String inputTape;
	
	//OUTPUT
	StringBuffer outputTape=new StringBuffer();
	
	//SETUP
	//estados del autómata
	States states;
	//estado actual y estado inicial
	State currentState, inic;
	//estados finales
	ArrayList<State> finalStates;
		
	
	int tapePos;
	
	protected Automata(){
	}
	
	
	
	protected void initializeAutomata(States myStates, State myStartState, ArrayList<State> myFinalStates){
		states=myStates;
		inic=myStartState;
		finalStates=myFinalStates;
	}

	@Override
	public void setInput(String inputString) {
		inputTape=inputString;
	}

	@Override
	public Object input() throws Throwable {
		if (!processString())
			throw new Exception("Cadena No aceptada por el autómata!");
		return outputTape.toString();
	}

	/**
	 * Transition output is appended before delta runs, so a symbol that delta rejects still leaves
	 * its text on the tape. A state that delta returns but that was never registered stops the run
	 * with an exception.
	 */
	private void processSymbol() throws Exception{
		outputTape.append(transitionOutput(currentState, inputTape.charAt(tapePos)));
		currentState=delta(currentState, inputTape.charAt(tapePos));
		if (!states.has(currentState))
			throw new Exception("Estado inexistente: "+currentState);
		outputTape.append(stateOutput(currentState));
		tapePos++;
	}
	
	/**
	 * The start state's output is written before any symbol is read, so an empty input yields just
	 * that text and is accepted only if the start state is final.
	 */
	public boolean processString() throws Exception{
		tapePos=0;
		currentState=inic;
		outputTape=new StringBuffer();
		outputTape.append(stateOutput(currentState));
		while(tapePos<inputTape.length()){
			processSymbol();
		}
		if (finalStates.contains(currentState) && tapePos==inputTape.length())
			return true;
		return false;
	}


	protected abstract State delta(State s, char c)  throws Exception;
	//=============TO IMPLEMENT IN SUBCLASSES
	
	
	//s is the state reached
	protected String stateOutput(State s) {
		return  new String();
	}
	
	//s is from
	//char is "over"
	protected String transitionOutput(State s, char c){
		return new String(""+c);
	}


	public String getOutput() {
		return outputTape.toString();
	}
	
	
	//=============AUXILIAR METHODS
	protected State s(Object... components){
		return StateFactory.s(components);
	}

	//=============OVERRIDE
	public String toString(){
		return "Automata:  ?" ;
	}
	
}
