package gold.structures.list;

import java.io.Serializable;
import java.util.List;

/**
 * A list of elements, compared by content with any other {@link List}.
 * 
 * @param <E>
 *          the class to which the elements of the list belong
 */
public interface IList<E> extends List<E>, Serializable {

  /**
   * Adds the specified element at the end of the list.
   * 
   * @param pElement
   *          the element to be added
   */
  void addLast(E pElement);

  /**
   * Returns a Java view of the list, backed by the list.
   * 
   * @return a Java view of the list
   */
  List<E> toJavaView();

}
