package lanritia.cupi2.messengerAmigos.verificador.parsers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Tokenizer of the hand-written Parser, over the token manager of the SimpleParser grammar. Kinds
 * are renumbered as Parser compares them: 0 end of input, 5 "@", 6 "(", 7 ")", 8 "¿", 9 "?",
 * 10 "¡", 11 "!", 12 ":|", 13 "...", 14 a symbol, 16 ".", 17 "[", 18 "]", 19 "\"", 24 a word,
 * 25 a number, 29 an e-mail address.
 */
public class SimpleLexer
{
	/**
	 * Parser's kind for each kind of SimpleParserConstants (20 and 21 are never produced).
	 */
	private static final int[] KINDS={0,1,2,3,4,5,6,7,12,8,9,10,11,13,16,17,18,19,25,20,24,24,24,24,24,21,14,24,29};

	/**
	 * The last accepted token; its next field holds the token sigToken() peeked, if any.
	 */
	public Token token=new Token(0, "");

	private SimpleParserTokenManager lexer;

	/**
	 * Reads the stream as UTF-8, until setInput gives a string.
	 */
	public SimpleLexer(InputStream in)
	{
		this(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	public SimpleLexer(Reader in)
	{
		lexer=new SimpleParserTokenManager(new SimpleCharStream(in));
	}

	/**
	 * Starts over on the given string.
	 */
	public void setInput(String input)
	{
		lexer.ReInit(new SimpleCharStream(new StringReader(input)));
		token=new Token(0, "");
	}

	/**
	 * The kind of the next token, which stays unread.
	 */
	public int sigToken() throws ParseException
	{
		if (token.next==null)
		{
			try
			{
				token.next=lexer.getNextToken();
			}
			catch (TokenMgrError e)
			{
				throw new ParseException(e.getMessage());
			}
		}
		return(KINDS[token.next.kind]);
	}

	/**
	 * Consumes the next token, which must be of the given kind.
	 */
	public void aceptar(int kind) throws ParseException
	{
		int t=sigToken();
		if (t!=kind)
		{
			Token n=token.next;
			throw new ParseException("Se esperaba "+kind+" y llegó "+t+" \""+n.image+"\" en la línea "+n.beginLine+", columna "+n.beginColumn);
		}
		token=token.next;
	}
}
