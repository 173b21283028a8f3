package lanritia.cupi2.messengerAmigos.verificador.parsers;

import java.io.InputStream;
import java.util.List;

/**
 * The SimpleParser grammar, answering with the message as a Caml list of its sentences, each a
 * list of its words, e.g. [["Hola"; "amigo"]].
 */
public class ParserCAML extends SimpleParser
{
	public ParserCAML(InputStream in)
	{
		super(in);
	}

	/**
	 * Parses one message and returns it as a Caml list, or throws ParseException.
	 */
	public Object input() throws ParseException
	{
		StringBuilder s=new StringBuilder("[");
		for (List<String> frase : mensaje())
		{
			s.append(s.length()>1 ? "; [" : "[");
			for (int i=0; i<frase.size(); i++)
				s.append(i>0 ? "; \"" : "\"").append(frase.get(i)).append('"');
			s.append(']');
		}
		return(s.append(']').toString());
	}
}
