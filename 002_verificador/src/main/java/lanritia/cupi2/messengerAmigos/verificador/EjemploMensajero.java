package lanritia.cupi2.messengerAmigos.verificador;

/**
 * Plays the messenger's part: codes a message with each check of VerificadorMensajes and, where the
 * check has a decoder, decodes the coded message back.
 */
public class EjemploMensajero
{
	public static void main(String[] args)
	{
		String mensaje = args.length > 0 ? String.join(" ", args) : "Hola amigo.";
		VerificadorMensajes verificador = new VerificadorMensajes();
		for (int i = 0; i < IVerificadorMensajes.names.length; i++)
		{
			verificador.setCheck(i);
			MensajeConRespuesta codificado = verificador.traducir(mensaje);
			System.out.println(i + " " + IVerificadorMensajes.names[i] + ": " + codificado);
			if (verificador.hayDeco() && codificado.esAceptado())
			{
				System.out.println("   decodificado: " + verificador.deCode(codificado.getMensaje()));
			}
		}
	}
}
