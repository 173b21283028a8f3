package gold.structures.multimap;

import gold.structures.set.GHashTableSet;
import gold.structures.set.ISet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A multimap implemented with a hash table of hash sets.
 * 
 * @param <K>
 *          the class to which the keys belong
 * @param <V>
 *          the class to which the values belong
 */
public class GHashTableMultiMap<K, V> implements IMultiMap<K, V> {

  /**
   * The serial version UID for GHashTableMultiMap.
   */
  private static final long serialVersionUID = 6087336217372385410L;

  /**
   * The value sets of the keys; a key with no values has no entry.
   */
  private final HashMap<K, ISet<V>> map;

  /**
   * Constructs an empty multimap.
   */
  public GHashTableMultiMap() {
    this(16);
  }

  /**
   * Constructs an empty multimap with the specified initial capacity.
   * 
   * @param pInitialCapacity
   *          the initial capacity of the multimap
   */
  public GHashTableMultiMap(final int pInitialCapacity) {
    map = new HashMap<K, ISet<V>>(Math.max(pInitialCapacity, 1));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void add(final K pKey, final V pValue) {
    map.computeIfAbsent(pKey, pNewKey -> new GHashTableSet<V>()).add(pValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ISet<V> get(final K pKey) {
    final ISet<V> values = map.get(pKey);
    return values != null ? values : new GHashTableSet<V>(0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public V remove(final K pKey, final V pValue) {
    final ISet<V> values = map.get(pKey);
    if (values == null || !values.remove(pValue)) {
      return null;
    }
    if (values.isEmpty()) {
      map.remove(pKey);
    }
    return pValue;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<K, ISet<V>> toJavaView() {
    return map;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Iterator<ISet<V>> iterator() {
    return map.values().iterator();
  }

}
