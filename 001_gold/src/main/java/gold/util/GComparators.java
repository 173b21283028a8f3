package gold.util;

import java.util.Comparator;

/**
 * Factory of comparators.
 */
public final class GComparators {

  /**
   * Prevents the instantiation of this class.
   */
  private GComparators() {
  }

  /**
   * Returns a comparator that orders two elements by the sign of the number that the specified method returns for
   * them.
   * 
   * @param <T>
   *          the class to which the compared elements belong
   * @param pMethod
   *          a method of two arguments that returns a number
   * @return a comparator backed by the method
   */
  public static <T> Comparator<T> comparator(final IMethod pMethod) {
    return (pFirst, pSecond) -> (int) Math.signum(((Number) pMethod.invoke(pFirst, pSecond)).doubleValue());
  }

}
