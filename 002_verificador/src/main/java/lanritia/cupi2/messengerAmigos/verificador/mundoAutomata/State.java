/*
 * Holds an automaton state as an ordered list of values copied from an array. A single value acts
 * as a plain id and prints bare, while several values form a tuple printed as <a,b,...>.
 */
package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.ArrayList;

public class State extends ArrayList<Object>
{


	/* estados complejos aprovechan el camino de la factory */
	protected State(Object[] vals)
	{
		for (int i=0;i<vals.length;i++)
			this.add(vals[i]);
	}

	public Object nTh(int n)
	{
		return this.get(n);
	}

	/**
	 * A tuple state such as s(4,-2) makes this throw.
	 */
	public Object id() throws Exception
	{
		if (this.size()==1)
			return(this.get(0));
		else
			throw new Exception("método no válido para estados con id de tupla ");
	}

	public String toString()
	{
		String resp;
		if (this.size()!=1)
		{
			resp="<";
			resp+=this.get(0).toString();
			for(int i=1;i<this.size();i++)
			{
				resp+=","+this.get(i).toString();
			}
			resp+=">";
		}
		else
		{
			resp=this.get(0).toString();
		}
		return(resp);
	}
}
