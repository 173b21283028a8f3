package gold.util;

/**
 * Miscellaneous helper functions.
 */
public final class GToolkit {

  /**
   * Prevents the instantiation of this class.
   */
  private GToolkit() {
  }

  /**
   * Indicates whether two objects are equal; two nulls are equal.
   * 
   * @param pFirst
   *          an object (may be null)
   * @param pSecond
   *          an object (may be null)
   * @return true if both are null or the first equals the second, false otherwise
   */
  public static boolean equals(final Object pFirst, final Object pSecond) {
    return pFirst == null ? pSecond == null : pFirst.equals(pSecond);
  }

  /**
   * Returns a printable form of the specified string: backslashes, tabs, line breaks and other control
   * characters are written as escape sequences.
   * 
   * @param pString
   *          a string
   * @return the escaped string
   */
  public static String escape(final String pString) {
    final StringBuilder builder = new StringBuilder(pString.length() + 8);
    for (final char character : pString.toCharArray()) {
      switch (character) {
      case '\\':
        builder.append("\\\\");
        break;
      case '\t':
        builder.append("\\t");
        break;
      case '\n':
        builder.append("\\n");
        break;
      case '\r':
        builder.append("\\r");
        break;
      default:
        if (Character.isISOControl(character)) {
          builder.append(String.format("\\u%04x", (int) character));
        } else {
          builder.append(character);
        }
      }
    }
    return builder.toString();
  }

}
