/*
 * Holds one CheckerTranslator per entry of names and sends each call to the one chosen by checker.
 * traducir and deCode both load the message with setInput, run the translator and wrap the outcome
 * in a MensajeConRespuesta: the returned text marked accepted, or the exception message marked
 * rejected. Failures during that run are returned this way, not thrown.
 */
package lanritia.cupi2.messengerAmigos.verificador;

import lanritia.cupi2.messengerAmigos.verificador.gold.DivPorN_GOLD;
import lanritia.cupi2.messengerAmigos.verificador.gold.Taller3_201120_Punto1;
import lanritia.cupi2.messengerAmigos.verificador.gold.Taller3_201120_Punto2;
import lanritia.cupi2.messengerAmigos.verificador.gold.Taller3_201120_Punto3;
import lanritia.cupi2.messengerAmigos.verificador.gold.Taller3_201120_Punto4;
import lanritia.cupi2.messengerAmigos.verificador.mundoAutomata.FraseAceptable;
import lanritia.cupi2.messengerAmigos.verificador.parsers.ParseException;
import lanritia.cupi2.messengerAmigos.verificador.parsers.Parser;
import lanritia.cupi2.messengerAmigos.verificador.parsers.ParserCAML;
import lanritia.cupi2.messengerAmigos.verificador.parsers.SimpleParser;

public class VerificadorMensajes implements ICheckerTranslator, IVerificadorMensajes
{
	/**
	 * All eleven translators, including the parsers that read System.in and the GOLD transducers,
	 * are built when this object is created; indices 0, 9 and 10 only copy the input.
	 */
	private CheckerTranslator[] checks={
		new CheckerTranslator(),
		new CheckerTranslator(new FraseAceptable(0)),
		new CheckerTranslator(new FraseAceptable(1),new FraseAceptable(-1)),
		new CheckerTranslator(new Parser(), CheckOnly),
		new CheckerTranslator(new  SimpleParser(System.in), CheckOnly),
		new CheckerTranslator(new ParserCAML(System.in), Code),
		new CheckerTranslator(new GoldAdaptor(DivPorN_GOLD.createTransducer(3)), Code),
		new CheckerTranslator(new GoldAdaptor(Taller3_201120_Punto1.createTransducer()),new GoldAdaptor(Taller3_201120_Punto2.createTransducer())),
		new CheckerTranslator(new GoldAdaptor(Taller3_201120_Punto3.createTransducer()),new GoldAdaptor(Taller3_201120_Punto4.createTransducer())),
		new CheckerTranslator(),
		new CheckerTranslator()
		
	};
	
	/**
	 * Defaults to index 7, the pair of transducers labelled "Taller 3 2011-20, puntos 1 y 2".
	 */
	private int checker=7;
	 /**
	  * There is no range check, so an index outside 0 to 10 makes the next traducir, deCode or
	  * hayDeco throw ArrayIndexOutOfBoundsException.
	  */
	 public void setCheck(int c)
	 {
		  checker=c; 
	  }
	  
  public MensajeConRespuesta  traducir(String m)
  {
	MensajeConRespuesta resp=new MensajeConRespuesta("ERROR!!", false);
	// This runs outside the try, so an exception here propagates to the caller.
	checks[checker].setInput(m);
	  try
	  {
		  resp=new MensajeConRespuesta(checks[checker].checkAndCode().toString(), true);
	  }
	  catch (ParseException pex) 
	  {
		  resp=new MensajeConRespuesta(pex.getMessage(), false);
	  }
	  catch (Throwable other)
	  {
		  // getMessage can return null, which gives a rejected message whose toString is "***
		  // null  ***".
		  resp=new MensajeConRespuesta(other.getMessage(), false);
	  }
	  return resp;
  }
  
 public MensajeConRespuesta deCode(String m)
 {
	   MensajeConRespuesta resp=new MensajeConRespuesta("ERROR!!", false);
	  checks[checker].setInput(m);

		  try
		  {
			  resp=new MensajeConRespuesta(checks[checker].deCode().toString(), true);
		  }
		  catch (ParseException pex) 
		  {
			  resp=new MensajeConRespuesta(pex.getMessage(), false);
		  }
		  catch (Throwable other)
		  {
			  resp=new MensajeConRespuesta(other.getMessage(), false);
  }
		  return resp;
 }
 public boolean hayDeco()
 {
	 return checks[checker].hayDeco();
	 
 }

}
