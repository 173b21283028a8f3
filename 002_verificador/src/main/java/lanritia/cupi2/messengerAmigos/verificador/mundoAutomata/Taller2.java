package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import static lanritia.cupi2.messengerAmigos.verificador.mundoAutomata.StateFactory.s;

import java.util.ArrayList;

/**
 * Generic states are (word index, status). First component 4 marks the fifth word, which must be
 * "cat". s(-1,-1) is the absorbing error.
 */
public class Taller2 extends Automata
{
	/* estados pre-compuestos */
	final State find_cat2=s(4,-2);//se validó la última palabra como miembro de cat y es EXAMINADA
	final State find_cat1=s(4,-1);//se validó la última palabra como miembro de cat y pero es NO EXAMINADA
	final State find_c_at=s(4,0);//se vio la c pero no se ha visto un at
	final State find_ca_t=s(4,1);//se vieron ca pero no la t
	final State found_cat=s(4,2);//se vió cat y esta es sólo cat y espera propias

	final State err=s(-1,-1);//0 o cualquiera, frase no es propia

	public Taller2()
	{
		/* se declara que estados gobierna el automata */
		States myStates=new States();
		ArrayList<State> myFinalStates=new ArrayList<State>();

		/* Declarar estados */
		for(int i=0;i<5;i++)//palabras de las frases
		{
			for(int j=-2;j<=0;j++)//-<estado de las palabras> (0=válida, -1=inválida, -2=última examinada inválida)
			{
				myStates.storeState(s(i,j));
			}
		}
		// s(4,-1), s(4,-2) and s(4,0) were already stored by the loop as the same interned
		// objects, so these calls add only find_ca_t, found_cat and err.
		myStates.storeState(find_cat1);
		myStates.storeState(find_cat2);
		myStates.storeState(find_c_at);
		myStates.storeState(find_ca_t);
		myStates.storeState(found_cat);
		myStates.storeState(err);


		/* Declarar finales */
		for(int i=0;i<4;i++)
		{
			for(int j=-2;j<=0;j++)
				myFinalStates.add(s(i,j));
		}
		myFinalStates.add(found_cat);
		myFinalStates.add(find_cat1);
		myFinalStates.add(find_cat2);


		/* Declarar inicial */
		State myStartState=s(0,-1);

		initializeAutomata(myStates, myStartState, myFinalStates);
	}

	boolean isSeparador(char c)
	{
		if((c=='.') || (c==',') || (c==':') || (c==';') || (c=='?') || (c=='!'))
			return true;
		else
			return false;
	}

	protected State delta(State s, char c) throws Exception
	{
		State result=err;//default is err
		/* error es inmodificable */
		if (s==err)
		{
			return err;
		}
		else if(s==find_cat1 || s==find_cat2)
		{
			if (c == 'c')
				result = find_c_at;
			if (c == ' ')
			{
				if(s == find_cat2)
					result = find_cat1;
			}
		}
		else if (s==find_c_at)
		{
			if (c=='a')
			{
				result=find_ca_t;
			}
		}
		else if (s==find_ca_t)
		{
			if (c=='t')
			{
				result=found_cat;
			}
		}
		else if (s==found_cat)
		{
			//se validó la última palabra como miembro de cat y esta se terminó
			if (isSeparador(c))
			{
				result=s(0,-2);
			}
			else if (c==' ')
			{
				result=s(0,-1);
			}
			else //otro
			{
				result=err;
			}
		}
		else
		{
			//estado normal (exceptuando los ya mencionados que lo son pero renusados acá tambien xD)
			int v = (Integer) s.nTh(1);
			if (v == 0)//tranquilidad, no ha habido basuras raras
			{
				// Only ASCII letters count as word characters.
				if((('a'<=c) && (c<='z')) || (('A'<=c) && (c<='Z')))
				{
					result=s;
				}
				else
				{
					if (c==' ')
					{
						// A space closes the word, e.g. s(2,0) on ' ' becomes s(3,-1).
						result=s((Integer) s.nTh(0)+1,-1);
					}
					else
					{
						//las basuras raras empiezan a estorbar
						if (isSeparador(c)) {
							// A separator closes the word, e.g. s(2,0) on '.' becomes s(3,-2),
							// which still allows one space.
							result=s((Integer) s.nTh(0)+1,-2);
						}
						else //err
						{
							result=err;
						}
					}
				}
			}
			else if (v == -1)//no es amiga
			{
					// After a space only a letter may follow. A second space or a separator errs.
					if((('a'<=c) && (c<='z')) || (('A'<=c) && (c<='Z')))
					{
						result=s(s.nTh(0),0);//puede ser cualquiera
					}
					else
					{
						result=err;
					}
			}
			else if (v == -2)//última examinada inválida
			{
				if((('a'<=c) && (c<='z')) || (('A'<=c) && (c<='Z')))
				{
					result=s(s.nTh(0),0);//puede ser cualquiera
				}
				else if (c==' ') //si hay space, vuelve al estado de no amigas
				{
					result=s(s.nTh(0),-1);
				}
				else //otro
				{
					result=err;
				}
			}
		}
		return result;
	}

	/**
	 * The error state emits nothing. A '.' carries the word number mod 5, e.g. s(3,0) on '.' gives
	 * ".4" and s(4,x) gives ".0".
	 */
	protected String transitionOutput(State s, char c)
	{
		/* salida */
		if (s==err)
			return(new String());//string vacio

		if (c!='.')
			return(new String(c+""));
		else	//enviar el . con el número de la palabra %5
			return(new String("."+(((Integer) s.nTh(0)+1) % 5))); //+1 porque comienza en cero
	}

	public String toString() {
		return "Taller2";
	}

}
