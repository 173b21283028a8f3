package gold.visualization.util;

import edu.uci.ics.jung.algorithms.layout.BalloonLayout;
import edu.uci.ics.jung.algorithms.layout.CircleLayout;
import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.algorithms.layout.FRLayout2;
import edu.uci.ics.jung.algorithms.layout.ISOMLayout;
import edu.uci.ics.jung.algorithms.layout.KKLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.RadialTreeLayout;
import edu.uci.ics.jung.algorithms.layout.SpringLayout;
import edu.uci.ics.jung.algorithms.layout.SpringLayout2;
import edu.uci.ics.jung.algorithms.layout.TreeLayout;
import edu.uci.ics.jung.graph.Forest;
import edu.uci.ics.jung.graph.Graph;

/**
 * The layout algorithms that the viewers offer to place the vertices of a graph. The names are the ones the menus use
 * in their action commands (<code>layout:NAME</code>); each one maps to a JUNG 2.0.1 layout. The last three (
 * {@link #BALLOON}, {@link #RADIAL} and {@link #TREE}) only apply to forests.
 */
public enum GLayoutType {

	/**
	 * Places the vertices on a circle ({@link CircleLayout}).
	 */
	CIRCLE("Circle layout", false),
	/**
	 * Fruchterman-Reingold force-directed layout ({@link FRLayout}).
	 */
	FR("Fruchterman-Reingold force-directed layout", false),
	/**
	 * Fruchterman-Reingold force-directed optimized layout ({@link FRLayout2}).
	 */
	FR2("Fruchterman-Reingold force-directed optimized layout", false),
	/**
	 * Self-organizing map layout ({@link ISOMLayout}).
	 */
	ISOM("Self-organizing map layout", false),
	/**
	 * Kamada-Kawai layout ({@link KKLayout}).
	 */
	KK("Kamada-Kawai layout", false),
	/**
	 * Spring layout ({@link SpringLayout}).
	 */
	SPRING("Spring layout", false),
	/**
	 * Spring layout, second version ({@link SpringLayout2}).
	 */
	SPRING2("Spring layout 2", false),
	/**
	 * Balloon forest layout ({@link BalloonLayout}); needs a forest.
	 */
	BALLOON("Balloon forest layout", true),
	/**
	 * Radial forest layout ({@link RadialTreeLayout}); needs a forest.
	 */
	RADIAL("Radial forest layout", true),
	/**
	 * Tree forest layout ({@link TreeLayout}); needs a forest.
	 */
	TREE("Tree forest layout", true);

	/**
	 * The description shown to the user.
	 */
	private final String description;

	/**
	 * Whether the layout needs a forest.
	 */
	private final boolean forestLayout;

	/**
	 * Constructs a layout type.
	 * 
	 * @param pDescription the description shown to the user.
	 * @param pForestLayout whether the layout needs a forest.
	 */
	private GLayoutType(String pDescription, boolean pForestLayout) {
		description = pDescription;
		forestLayout = pForestLayout;
	}

	/**
	 * Gets the description of this layout type, as the menus show it.
	 * 
	 * @return the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Indicates whether this layout only applies to forests (BALLOON, RADIAL and TREE).
	 * 
	 * @return true if the layout needs a forest.
	 */
	public boolean isForestLayout() {
		return forestLayout;
	}

	/**
	 * Creates a JUNG layout of this type for the specified graph. The forest layouts need a {@link Forest}; the
	 * other layouts accept any graph.
	 * 
	 * @param <V> the type of the vertices.
	 * @param <E> the type of the edges.
	 * @param pGraph the graph to be placed.
	 * @return a new layout of this type over the graph.
	 * @throws IllegalArgumentException if this is a forest layout and the graph is not a {@link Forest}.
	 */
	public <V, E> Layout<V, E> createLayout(Graph<V, E> pGraph) {
		return createLayout(pGraph, TreeLayout.DEFAULT_DISTX, TreeLayout.DEFAULT_DISTY);
	}

	/**
	 * Creates a JUNG layout of this type for the specified graph, with the given spacing between the vertices of the
	 * tree and radial layouts (the other layouts ignore it). The forest layouts need a {@link Forest}; the other
	 * layouts accept any graph.
	 * 
	 * @param <V> the type of the vertices.
	 * @param <E> the type of the edges.
	 * @param pGraph the graph to be placed.
	 * @param pDistanceX the horizontal distance between neighbor vertices of a tree (TREE) or between the rings
	 *            (RADIAL).
	 * @param pDistanceY the vertical distance between the levels of a tree.
	 * @return a new layout of this type over the graph.
	 * @throws IllegalArgumentException if this is a forest layout and the graph is not a {@link Forest}.
	 */
	public <V, E> Layout<V, E> createLayout(Graph<V, E> pGraph, int pDistanceX, int pDistanceY) {
		if (forestLayout && !(pGraph instanceof Forest<?, ?>)) {
			throw new IllegalArgumentException(new StringBuilder("The ").append(description.toLowerCase()).append(
					" can only be applied to a forest.").toString());
		}
		switch (this) {
		case CIRCLE:
			return new CircleLayout<V, E>(pGraph);
		case FR:
			return new FRLayout<V, E>(pGraph);
		case FR2:
			return new FRLayout2<V, E>(pGraph);
		case ISOM:
			return new ISOMLayout<V, E>(pGraph);
		case KK:
			return new KKLayout<V, E>(pGraph);
		case SPRING:
			return new SpringLayout<V, E>(pGraph);
		case SPRING2:
			return new SpringLayout2<V, E>(pGraph);
		case BALLOON:
			return new BalloonLayout<V, E>((Forest<V, E>) pGraph);
		case RADIAL:
			return new RadialTreeLayout<V, E>((Forest<V, E>) pGraph, pDistanceX, pDistanceY);
		case TREE:
			return new TreeLayout<V, E>((Forest<V, E>) pGraph, pDistanceX, pDistanceY);
		default:
			throw new AssertionError(this);
		}
	}
}
