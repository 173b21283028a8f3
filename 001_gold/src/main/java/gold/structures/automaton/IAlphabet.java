package gold.structures.automaton;

import java.io.Serializable;

/**
 * An alphabet of symbols.
 */
public interface IAlphabet extends Iterable<Character>, Cloneable, Serializable {

  /**
   * Returns the symbols of the alphabet.
   *
   * @return the symbols of the alphabet
   */
  char[] getSymbols();

  /**
   * Indicates whether the alphabet is empty.
   *
   * @return true if the alphabet is empty, false otherwise
   */
  boolean isEmpty();

  /**
   * Returns the size of the alphabet.
   *
   * @return the size of the alphabet
   */
  int size();

  /**
   * Returns the symbol located at the specified index.
   *
   * @param pIndex
   *          the index of the symbol to be returned
   * @return the symbol located at the specified index
   * @throws IndexOutOfBoundsException
   *           if the index is out of range
   */
  char getSymbol(int pIndex);

  /**
   * Indicates whether the symbol is an element of the alphabet.
   *
   * @param pSymbol
   *          a symbol
   * @return true if the symbol is an element of the alphabet, false otherwise
   */
  boolean contains(char pSymbol);

  /**
   * Indicates whether all the characters of the input string are elements of the alphabet.
   *
   * @param pSymbols
   *          the input string
   * @return true if all the characters of the input string are elements of the alphabet, false otherwise
   */
  boolean containsAll(String pSymbols);

  /**
   * Returns the index of the symbol in the alphabet, or -1 if the symbol doesn't belong to the alphabet.
   *
   * @param pSymbol
   *          the symbol
   * @return the index of the symbol in the alphabet
   */
  int indexOf(char pSymbol);

  /**
   * Indicates whether the specified object is the same as the alphabet.
   *
   * @param pObject
   *          an object (may be null)
   * @return true if the specified object is the same as the alphabet, false otherwise
   */
  @Override
  boolean equals(Object pObject);

  /**
   * Returns the hash code value for the alphabet.
   *
   * @return the hash code value for the alphabet
   */
  @Override
  int hashCode();

  /**
   * Returns a string representation of the alphabet.
   *
   * @return a string representation of the alphabet
   */
  @Override
  String toString();

  /**
   * Returns a clone of the alphabet.
   *
   * @return a clone of the alphabet
   */
  GAlphabet clone();

}
