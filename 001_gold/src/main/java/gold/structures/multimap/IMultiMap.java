package gold.structures.multimap;

import gold.structures.set.ISet;

import java.io.Serializable;
import java.util.Map;

/**
 * A map that associates each key with a set of values. Iterating over it gives the value sets of its keys.
 * 
 * @param <K>
 *          the class to which the keys belong
 * @param <V>
 *          the class to which the values belong
 */
public interface IMultiMap<K, V> extends Iterable<ISet<V>>, Serializable {

  /**
   * Associates the specified value with the specified key.
   * 
   * @param pKey
   *          a key
   * @param pValue
   *          a value
   */
  void add(K pKey, V pValue);

  /**
   * Returns the set of values associated with the specified key (an empty set if there is none).
   * 
   * @param pKey
   *          a key
   * @return the set of values associated with the key
   */
  ISet<V> get(K pKey);

  /**
   * Removes the association between the specified key and value.
   * 
   * @param pKey
   *          a key
   * @param pValue
   *          a value
   * @return the removed value, or null if the key was not associated with the value
   */
  V remove(K pKey, V pValue);

  /**
   * Returns a Java view of the multimap, backed by the multimap.
   * 
   * @return a Java view of the multimap
   */
  Map<K, ISet<V>> toJavaView();

}
