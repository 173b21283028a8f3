/*
 * CheckOnly is 0, Code 1, CodeDecode 2 and Copy 3; CheckerTranslator switches on these.
 */
package lanritia.cupi2.messengerAmigos.verificador;

public interface  ICheckerTranslator 
{
	public static final   int CheckOnly=0;
	public static final   int Code=1;
	public static final   int CodeDecode=Code+1;
	public static final  int Copy=3;
	
	
}
