package gold.visualization.util;

import org.apache.commons.collections15.Transformer;

/**
 * An enhanced version of Transformer
 * that also supports mutation of the mappings and the default value.
 */
public interface ITransformer<K, V> extends Transformer<K, V> { 
	public V getDefaultValue();
	
	// Reads
	public V get(K node);
	
	// Writes
	public void setDefaultValue(V value);
	public void set(K node, V value);
    public void setAll(V value);
    public void setAll(Iterable<? extends K> nodes, V value);
	public void clear(K node);
	public void clearAll();
    public void clearAll(Iterable<? extends K> nodes);

	/**
	 * Redeclaring transform lets this object stand in wherever collections15 expects a
	 * Transformer.
	 */
	@Override
	public V transform(K node);
}
