package gold.structures.automaton;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An alphabet of symbols, kept in ascending order without duplicates.
 */
public class GAlphabet implements IAlphabet {

  /**
   * The serial version UID for GAlphabet.
   */
  private static final long serialVersionUID = 3047291855731641234L;

  /**
   * The symbols of the alphabet, in ascending order and without duplicates.
   */
  private final char[] symbols;

  /**
   * Constructs an alphabet with the specified symbols.
   * 
   * @param pSymbols
   *          a <code>String</code>, a <code>char[]</code>, a <code>Character</code>, an {@link IAlphabet} or an
   *          <code>Iterable</code> of <code>Character</code>s (one-character strings are taken as characters)
   * @throws IllegalArgumentException
   *           if pSymbols is null or isn't one of the kinds above
   */
  public GAlphabet(final Object pSymbols) {
    final StringBuilder builder = new StringBuilder();
    if (pSymbols instanceof String) {
      builder.append((String) pSymbols);
    } else if (pSymbols instanceof char[]) {
      builder.append((char[]) pSymbols);
    } else if (pSymbols instanceof Character) {
      builder.append(((Character) pSymbols).charValue());
    } else if (pSymbols instanceof IAlphabet) {
      builder.append(((IAlphabet) pSymbols).getSymbols());
    } else if (pSymbols instanceof Iterable) {
      for (final Object symbol : (Iterable<?>) pSymbols) {
        if (symbol instanceof Character) {
          builder.append(((Character) symbol).charValue());
        } else if (symbol instanceof String && ((String) symbol).length() == 1) {
          builder.append((String) symbol);
        } else {
          throw new IllegalArgumentException("The symbol " + symbol + " isn't a character.");
        }
      }
    } else {
      throw new IllegalArgumentException("An alphabet cannot be built from " + pSymbols + ".");
    }
    final char[] array = builder.toString().toCharArray();
    Arrays.sort(array);
    int size = 0;
    for (int i = 0; i < array.length; i++) {
      if (size == 0 || array[size - 1] != array[i]) {
        array[size++] = array[i];
      }
    }
    symbols = Arrays.copyOf(array, size);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public char[] getSymbols() {
    return symbols.clone();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEmpty() {
    return symbols.length == 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int size() {
    return symbols.length;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public char getSymbol(final int pIndex) {
    if (pIndex < 0 || pIndex >= symbols.length) {
      throw new IndexOutOfBoundsException("Index: " + pIndex + ", size: " + symbols.length);
    }
    return symbols[pIndex];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean contains(final char pSymbol) {
    return indexOf(pSymbol) >= 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean containsAll(final String pSymbols) {
    for (int i = 0; i < pSymbols.length(); i++) {
      if (!contains(pSymbols.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int indexOf(final char pSymbol) {
    final int index = Arrays.binarySearch(symbols, pSymbol);
    return index >= 0 ? index : -1;
  }

  /**
   * Returns an iterator over the symbols of the alphabet, in ascending order.
   * 
   * @return an iterator over the symbols of the alphabet
   */
  @Override
  public Iterator<Character> iterator() {
    return new Iterator<Character>() {
      private int index = 0;

      @Override
      public boolean hasNext() {
        return index < symbols.length;
      }

      @Override
      public Character next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        return symbols[index++];
      }
    };
  }

  /**
   * Indicates whether the specified object is an alphabet with the same symbols.
   * 
   * @param pObject
   *          an object (may be null)
   * @return true if the specified object is an alphabet with the same symbols, false otherwise
   */
  @Override
  public boolean equals(final Object pObject) {
    return pObject instanceof IAlphabet && Arrays.equals(symbols, ((IAlphabet) pObject).getSymbols());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    return Arrays.hashCode(symbols);
  }

  /**
   * Returns the symbols of the alphabet as a string, in ascending order.
   * 
   * @return the symbols of the alphabet as a string
   */
  @Override
  public String toString() {
    return new String(symbols);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public GAlphabet clone() {
    return new GAlphabet(this);
  }

}
