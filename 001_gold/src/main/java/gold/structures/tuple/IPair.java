package gold.structures.tuple;

import java.io.Serializable;

/**
 * An ordered pair of elements.
 * 
 * @param <E>
 *          the class to which the elements of the pair belong
 */
public interface IPair<E> extends Serializable {

  /**
   * Returns the first element of the pair.
   * 
   * @return the first element of the pair
   */
  E getFirst();

  /**
   * Returns the second element of the pair.
   * 
   * @return the second element of the pair
   */
  E getSecond();

}
