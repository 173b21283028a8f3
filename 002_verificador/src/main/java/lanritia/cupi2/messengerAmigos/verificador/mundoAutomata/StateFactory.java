package lanritia.cupi2.messengerAmigos.verificador.mundoAutomata;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class StateFactory {

    /**
     * Entries are never removed, so every state ever requested stays pooled.
     */
    private static final Hashtable<List<Object>, State> statePool = new Hashtable<List<Object>, State>();

    /**
     * Interns states: equal component lists always return the same instance, which is why automata
     * can compare states with ==.
     */
    public static State s(Object... value) {
        // Convertir el array a una lista para usar como clave
        List<Object> key = Arrays.asList(value);

        // Buscar si ya existe un objeto para ese array
        State aux_state = statePool.get(key);

        // Si no existe, crearlo y almacenarlo
        if (aux_state == null) {
            aux_state = new State(value);
            statePool.put(key, aux_state);
        }

        return aux_state;
    }
}
