package gold.structures.set;

import java.util.Collection;
import java.util.HashSet;

/**
 * A set implemented with a hash table.
 * 
 * @param <E>
 *          the class to which the elements of the set belong
 */
public class GHashTableSet<E> extends HashSet<E> implements ISet<E> {

  /**
   * The serial version UID for GHashTableSet.
   */
  private static final long serialVersionUID = 4217702860530357398L;

  /**
   * Constructs an empty set.
   */
  public GHashTableSet() {
    super();
  }

  /**
   * Constructs an empty set with the specified initial capacity.
   * 
   * @param pInitialCapacity
   *          the initial capacity of the set
   */
  public GHashTableSet(final int pInitialCapacity) {
    super(pInitialCapacity);
  }

  /**
   * Constructs a set with the elements of the specified collection.
   * 
   * @param pCollection
   *          the elements of the set
   */
  public GHashTableSet(final Collection<? extends E> pCollection) {
    super(pCollection);
  }

}
