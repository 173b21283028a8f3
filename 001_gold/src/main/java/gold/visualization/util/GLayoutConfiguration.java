package gold.visualization.util;

import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The positions of the vertices of a drawing, kept by vertex.
 */
public class GLayoutConfiguration implements Serializable {

	/**
	 * The serial version UID for GLayoutConfiguration.
	 */
	private static final long serialVersionUID = 1529137650497215563L;

	/**
	 * The positions by vertex.
	 */
	protected final Map<Object, Point2D> locations = new HashMap<Object, Point2D>();

	/**
	 * Sets the position of the specified vertex.
	 * 
	 * @param pVertex the vertex.
	 * @param pLocation the position.
	 */
	public void setLocation(Object pVertex, Point2D pLocation) {
		locations.put(pVertex, pLocation);
	}

	/**
	 * Gets the position of the specified vertex.
	 * 
	 * @param pVertex the vertex.
	 * @return the position, or null if the vertex has none.
	 */
	public Point2D getLocation(Object pVertex) {
		return locations.get(pVertex);
	}

	/**
	 * Indicates whether no position is kept.
	 * 
	 * @return true if no vertex has a position.
	 */
	public boolean isEmpty() {
		return locations.isEmpty();
	}
}
