package gold.structures.set;

import java.io.Serializable;
import java.util.Set;

/**
 * A set of elements, compared by content with any other {@link Set}.
 * 
 * @param <E>
 *          the class to which the elements of the set belong
 */
public interface ISet<E> extends Set<E>, Serializable {

}
