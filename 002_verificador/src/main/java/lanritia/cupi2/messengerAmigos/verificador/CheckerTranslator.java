/*
 * Runs a message through up to two IMessageMng objects in the mode, one of the ICheckerTranslator
 * constants, that the chosen constructor sets. setInput must be called first, and it passes the
 * same raw string to both objects. checkAndCode then checks or codes it, and deCode decodes it
 * only in CodeDecode mode.
 */
package lanritia.cupi2.messengerAmigos.verificador;

public class CheckerTranslator implements ICheckerTranslator {

	private int chType=Copy;
	
	private IMessageMng coderChecker=null;	
	private IMessageMng decoder=null;
	
	private String inputString="";
	private Object result="";

	public CheckerTranslator()//COPY ONLY 
	{
		chType=Copy;
		coderChecker=null;
		decoder=null;
		inputString="";
		result="";
	}
	
	public CheckerTranslator(IMessageMng outCheck)//CHECK ONLY 
	{
		chType=CheckOnly;
		coderChecker=outCheck;
		decoder=null;
		inputString="";
		result="";
	}
	 public CheckerTranslator(IMessageMng in, int CheckType)//// CHECK or CODE 
	 {
			chType=CheckType;
			coderChecker=in;
			decoder=null;
			inputString="";
			result="";
		}

	public CheckerTranslator(IMessageMng sent,IMessageMng rec)//// CODE-> DECODE
	 {
			chType=CodeDecode;
			coderChecker=sent;
			decoder=rec;
			inputString="";
			result="";
		}
	
	public  void setInput(String m)
	{
		inputString=m;
		if (coderChecker!=null)coderChecker.setInput(m);
		if (decoder!=null)decoder.setInput(m);
	}
	
	public Object checkAndCode() throws Exception,Error,Throwable 
	{
		result=inputString;
		if (chType!=Copy)
		{
			Object value=coderChecker.input();
			// CheckOnly discards the checker's value and returns the input unchanged, while Code
			// and CodeDecode return that value; an exception from the checker propagates to the
			// caller.
			if (chType!=CheckOnly) result=value;
			}
		return result;
	}
	
	public Object deCode() throws Exception,Error,Throwable 
	{
		result=inputString;
			if ( chType==CodeDecode)
			{
				Object value=decoder.input();
				result=value;
				System.out.println(value);
			}
		return result;
	}
	
	public  boolean hayDeco()
	{
		if (chType==CodeDecode)return true;
		return false;
	}
}
