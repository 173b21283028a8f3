/*
 * Lets a GOLD automaton act as an IMessageMng: setInput stores the string, and input() tests
 * acceptance, then returns a transducer's output string, or an empty string for a plain automaton.
 */
package lanritia.cupi2.messengerAmigos.verificador;

import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.ITransducer;

public class GoldAdaptor implements IMessageMng{
	
	
public String input="";
public IAutomaton<?> adaptee;

public GoldAdaptor(IAutomaton<?> adaptee) {
	super();
	this.adaptee = adaptee; 
	}

	public Object input() throws Throwable {
		if (!adaptee.acceptsString(input))
		{
		throw new Exception("Cadena no aceptada por el autómata!");
		}
		else
		{
		if (adaptee instanceof ITransducer)
			{
			
			return (((ITransducer)adaptee).getOutputString());
			}
		}
		return "";
	}
 
	public void setInput(String input) 
	{
		this.input=input;
	}
}
