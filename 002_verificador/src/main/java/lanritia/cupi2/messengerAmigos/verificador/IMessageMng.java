/*
 * setInput stores a string; input() processes it and may throw any Throwable.
 */
package lanritia.cupi2.messengerAmigos.verificador;

public interface IMessageMng 
{
	public Object input()throws Throwable;
	
	public void setInput(String input);
}
