package gold.structures.tuple;

import gold.util.GToolkit;

import java.util.Objects;

/**
 * An ordered pair of elements, equal to any other pair with equal elements.
 * 
 * @param <E>
 *          the class to which the elements of the pair belong
 */
public class GPair<E> implements IPair<E> {

  /**
   * The serial version UID for GPair.
   */
  private static final long serialVersionUID = -2769408035129614463L;

  /**
   * The first element of the pair.
   */
  private final E first;

  /**
   * The second element of the pair.
   */
  private final E second;

  /**
   * Constructs a pair with the specified elements.
   * 
   * @param pFirst
   *          the first element
   * @param pSecond
   *          the second element
   */
  public GPair(final E pFirst, final E pSecond) {
    first = pFirst;
    second = pSecond;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public E getFirst() {
    return first;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public E getSecond() {
    return second;
  }

  /**
   * Indicates whether the specified object is a pair with the same elements.
   * 
   * @param pObject
   *          an object (may be null)
   * @return true if the object is a pair with equal elements, false otherwise
   */
  @Override
  public boolean equals(final Object pObject) {
    if (!(pObject instanceof IPair)) {
      return false;
    }
    final IPair<?> pair = (IPair<?>) pObject;
    return GToolkit.equals(first, pair.getFirst()) && GToolkit.equals(second, pair.getSecond());
  }

  /**
   * Returns a hash code value for the pair.
   * 
   * @return a hash code value for the pair
   */
  @Override
  public int hashCode() {
    return Objects.hash(first, second);
  }

  /**
   * Returns a string representation of the pair.
   * 
   * @return the pair as "(first,second)"
   */
  @Override
  public String toString() {
    return "(" + first + "," + second + ")";
  }

}
