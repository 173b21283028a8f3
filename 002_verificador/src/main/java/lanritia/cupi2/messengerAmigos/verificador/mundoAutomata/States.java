/*
 * Keeps states in a duplicate-free list whose positions act as state numbers; storeState appends
 * only unseen states, so storing one state twice into an empty list returns 0 both times.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class States extends ArrayList<State>
{
	private static final long serialVersionUID = -4489368487545242542L;

	public int storeState(State _st) throws Error
	{
		int pos=this.indexOf(_st);
		if (pos==-1)
		{
			pos=this.size();
			this.add(pos,_st);
		}
		return (pos);
	}
	public boolean has(State _st)
	{
		return(this.contains(_st));
	}
	public int index(State _st)
	{
		return(this.indexOf(_st));
	}
	public State getState(int index)
	{
		return this.get(index);
	}
}
