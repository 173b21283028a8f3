package gold.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * GArrays through its IMethod comparator paths and its null-safe linear search.
 */
public class GArraysTest {

  /**
   * Orders strings by length; the method returns a Long and a Double in turn to check that only the sign counts.
   */
  private static final IMethod BY_LENGTH = pArguments -> {
    final int difference = ((String) pArguments[0]).length() - ((String) pArguments[1]).length();
    return difference % 2 == 0 ? (Number) Long.valueOf(difference * 1000L) : (Number) Double.valueOf(difference / 10.);
  };

  @Test
  public void sortsAndSearchesWithAMethodComparator() {
    final String[] words = { "ccc", "a", "dddd", "bb", "eeeee" };
    assertArrayEquals(new String[] { "a", "bb", "ccc", "dddd", "eeeee" }, GArrays.sort(words, BY_LENGTH));
    assertEquals(3, GArrays.binarySearch(words, "xxxx", BY_LENGTH));
    assertTrue(GArrays.binarySearch(words, "xxxxxx", BY_LENGTH) < 0);
    final String[] part = { "zzz", "ccc", "a", "bb", "y" };
    GArrays.sort(part, 1, 4, BY_LENGTH);
    assertArrayEquals(new String[] { "zzz", "a", "bb", "ccc", "y" }, part);
    assertEquals(2, GArrays.binarySearch(part, 1, 4, "qq", BY_LENGTH));
  }

  @Test
  public void linearSearchIsNullSafe() {
    final String[] array = { "x", null, "y" };
    assertEquals(1, GArrays.linearSearch(array, null));
    assertEquals(2, GArrays.linearSearch(array, "y"));
    assertEquals(-1, GArrays.linearSearch(array, 0, 2, "y"));
  }
}
