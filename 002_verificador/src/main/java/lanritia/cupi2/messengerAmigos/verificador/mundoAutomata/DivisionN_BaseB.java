/*
 * Performs the same digit-by-digit division as the base-10 version in any base from 2 to 36. That
 * range is enforced by the constructor and is the digit range Integer.parseInt and
 * Integer.toString accept. Input digits are parsed in the base, and quotient digits are printed in
 * it in upper case.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class DivisionN_BaseB extends Automata {

	private final int n;
	private final int base;

	public DivisionN_BaseB(int n, int base) {
		if (base < 2 || base > 36) {
			throw new IllegalArgumentException("La base debe estar entre 2 y 36.");
		}
		this.n = n;
		this.base = base;

		States myStates = new States();
		for (int i=0; i<n; i++) {
			myStates.storeState(s(i));
		}
		myStates.storeState(s("F"));
		State myStartState = s(0);

		ArrayList<State> myFinalStates = new ArrayList<State>();
		myFinalStates.add(s("F"));

		initializeAutomata(myStates, myStartState, myFinalStates);
	}

	@Override
	protected State delta(State state, char symbol) throws Exception {
		if (symbol == '$' || state.id().equals("F")) {
			return s("F");
		} else {
			int q = (Integer) state.id();
			// A character that is not a digit in this base makes parseInt throw, which ends the
			// run; transitionOutput runs first, catches the same failure and writes ERROR.
			int c = Integer.parseInt(String.valueOf(symbol), base);
			int r = (q * base + c) % n;
			return s(r);
		}
	}

	@Override
	protected String transitionOutput(State state, char symbol) {
		String out = "";
		try {
			if (state.id().equals("F")) {
				out = "";
			} else if (symbol == '$') {
				out = "R" + state.id();
			} else {
				int q = (Integer) state.id();
				int c = Integer.parseInt(String.valueOf(symbol), base);
				int r = (q * base + c) / n;
				// With n = 3 and base 16, "1F$" gives remainders 1 and 31 % 3 = 1, and output
				// "0AR1", since 31 = 3 × 10 + 1.
				out = Integer.toString(r, base).toUpperCase();
			}
		} catch (Throwable t) {
			out = "ERROR";
		}
		return out;
	}

	public String toString() {
		return "Dividir por " + n + " en base " + base;
	}
}
