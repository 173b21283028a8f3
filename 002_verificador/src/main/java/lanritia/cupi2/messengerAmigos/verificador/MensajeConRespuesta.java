/*
 * Pairs a result text with whether the message was accepted; toString shows accepted text as is
 * and wraps rejected text in asterisks.
 */
package lanritia.cupi2.messengerAmigos.verificador;

public class MensajeConRespuesta {

	private String msg;
	private boolean resp= false;
	
	public MensajeConRespuesta(String mensaje, boolean respuesta)
	{
		msg=mensaje;
		resp=respuesta;
	}
	public String getMensaje(){ return msg;}
	public boolean esAceptado(){return resp;}
	
	public String toString()
	{
		if (resp==true) return msg;
		return "***  "+msg+"  ***";
	}
}
