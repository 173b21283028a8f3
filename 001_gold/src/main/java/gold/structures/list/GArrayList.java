package gold.structures.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list implemented with a dynamic array.
 * 
 * @param <E>
 *          the class to which the elements of the list belong
 */
public class GArrayList<E> extends ArrayList<E> implements IList<E> {

  /**
   * The serial version UID for GArrayList.
   */
  private static final long serialVersionUID = -1904623415867733297L;

  /**
   * Constructs an empty list.
   */
  public GArrayList() {
    super();
  }

  /**
   * Constructs an empty list with the specified initial capacity.
   * 
   * @param pInitialCapacity
   *          the initial capacity of the list
   */
  public GArrayList(final int pInitialCapacity) {
    super(pInitialCapacity);
  }

  /**
   * Constructs a list with the elements of the specified collection, in its order.
   * 
   * @param pCollection
   *          the elements of the list
   */
  public GArrayList(final Collection<? extends E> pCollection) {
    super(pCollection);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addLast(final E pElement) {
    add(pElement);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<E> toJavaView() {
    return this;
  }

}
