package gold.util;

import gold.structures.list.GArrayList;
import gold.structures.list.IList;
import gold.structures.set.GHashTableSet;
import gold.structures.set.ISet;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Helper functions over collections.
 */
public final class GCollections {

  /**
   * Prevents the instantiation of this class.
   */
  private GCollections() {
  }

  /**
   * Returns a set with the specified elements.
   * 
   * @param <T>
   *          the class to which the elements belong
   * @param pElements
   *          the elements
   * @return a new set with the elements
   */
  @SafeVarargs
  public static <T> ISet<T> asSet(final T... pElements) {
    return new GHashTableSet<T>(Arrays.asList(pElements));
  }

  /**
   * Returns a list with the specified elements, in their order.
   * 
   * @param <T>
   *          the class to which the elements belong
   * @param pElements
   *          the elements
   * @return a new list with the elements
   */
  @SafeVarargs
  public static <T> IList<T> asList(final T... pElements) {
    return new GArrayList<T>(Arrays.asList(pElements));
  }

  /**
   * Returns an immutable empty set.
   * 
   * @param <T>
   *          the class to which the elements belong
   * @return an immutable empty set
   */
  public static <T> ISet<T> emptySet() {
    return unmodifiableSet(Collections.<T>emptySet());
  }

  /**
   * Returns an immutable collection with the specified element alone.
   * 
   * @param <T>
   *          the class to which the element belongs
   * @param pElement
   *          the element (may be null)
   * @return an immutable collection with the element
   */
  public static <T> Collection<T> singletonCollection(final T pElement) {
    return Collections.singletonList(pElement);
  }

  /**
   * Returns an immutable collection with the elements of the specified iterable: a view when it is a collection, a
   * copy otherwise.
   * 
   * @param <T>
   *          the class to which the elements belong
   * @param pIterable
   *          the elements, an iterable of any static type
   * @return an immutable collection with the elements
   */
  @SuppressWarnings("unchecked")
  public static <T> Collection<T> unmodifiableCollection(final Object pIterable) {
    return Collections.unmodifiableCollection(asJavaCollection((Iterable<? extends T>) pIterable));
  }

  /**
   * Returns an immutable view of the specified set.
   * 
   * @param <T>
   *          the class to which the elements belong
   * @param pSet
   *          a set
   * @return an immutable view of the set
   */
  public static <T> ISet<T> unmodifiableSet(final Set<? extends T> pSet) {
    return new GUnmodifiableSet<T>(Collections.unmodifiableSet(pSet));
  }

  /**
   * Indicates whether the specified iterable is finite. Collections are finite; any other iterable may be endless.
   * 
   * @param pIterable
   *          an iterable
   * @return true if the iterable is a collection, false otherwise
   */
  public static boolean isFinite(final Iterable<?> pIterable) {
    return pIterable instanceof Collection;
  }

  /**
   * Indicates whether the specified iterable has no elements.
   * 
   * @param pIterable
   *          an iterable
   * @return true if the iterable has no elements, false otherwise
   */
  public static boolean isEmpty(final Iterable<?> pIterable) {
    return !pIterable.iterator().hasNext();
  }

  /**
   * Returns the specified iterable as a Java collection: itself when it is one, a copy of its elements otherwise.
   * 
   * @param <T>
   *          the class to which the elements belong
   * @param pIterable
   *          a finite iterable
   * @return a Java collection with the elements of the iterable
   */
  @SuppressWarnings("unchecked")
  public static <T> Collection<T> asJavaCollection(final Iterable<? extends T> pIterable) {
    if (pIterable instanceof Collection) {
      return (Collection<T>) pIterable;
    }
    final Collection<T> collection = new ArrayList<T>();
    for (final T element : pIterable) {
      collection.add(element);
    }
    return collection;
  }

  /**
   * An immutable set view, equal by content to any other set.
   * 
   * @param <E>
   *          the class to which the elements belong
   */
  private static final class GUnmodifiableSet<E> extends AbstractSet<E> implements ISet<E> {

    /**
     * The serial version UID for GUnmodifiableSet.
     */
    private static final long serialVersionUID = -6016094356466125893L;

    /**
     * The immutable set that is viewed.
     */
    private final Set<E> set;

    /**
     * Constructs a view of the specified immutable set.
     * 
     * @param pSet
     *          an immutable set
     */
    GUnmodifiableSet(final Set<E> pSet) {
      set = pSet;
    }

    @Override
    public Iterator<E> iterator() {
      return set.iterator();
    }

    @Override
    public int size() {
      return set.size();
    }

    @Override
    public boolean contains(final Object pObject) {
      return set.contains(pObject);
    }

    @Override
    public String toString() {
      return set.toString();
    }
  }

}
