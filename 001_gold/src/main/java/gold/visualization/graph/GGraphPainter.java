package gold.visualization.graph;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.StaticLayout;
import edu.uci.ics.jung.algorithms.layout.TreeLayout;
import edu.uci.ics.jung.algorithms.layout.util.Relaxer;
import edu.uci.ics.jung.algorithms.util.IterativeContext;
import edu.uci.ics.jung.graph.DelegateForest;
import edu.uci.ics.jung.graph.DirectedSparseMultigraph;
import edu.uci.ics.jung.graph.Forest;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.Context;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.Layer;
import edu.uci.ics.jung.visualization.RenderContext;
import edu.uci.ics.jung.visualization.VisualizationServer;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ConstantDirectionalEdgeValueTransformer;
import edu.uci.ics.jung.visualization.decorators.EdgeShape;
import edu.uci.ics.jung.visualization.renderers.BasicEdgeLabelRenderer;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import gold.visualization.util.GImage;
import gold.visualization.util.GLayoutType;
import gold.visualization.util.IPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.collections15.Transformer;

/**
 * Draws a JUNG graph in a {@link VisualizationViewer}: vertices as circles labelled with their text, edges labelled
 * with the text of the edge, a layout algorithm chosen among {@link GLayoutType} (the forest layouts only when the
 * graph is a forest), a mouse mode (picking or transforming), an optional grid and optional vertex labels. The
 * drawing can be taken as an image with {@link #getImage()}, also when the canvas is not on screen.
 * 
 * @param <V> the type of the vertices.
 * @param <E> the type of the edges.
 */
public class GGraphPainter<V, E> implements IPainter<V> {

	/**
	 * The size of the drawing area used when none is given.
	 */
	protected static final Dimension DEFAULT_SIZE = new Dimension(600, 400);

	/**
	 * The space between the border of the viewer and the area where the layout algorithms place the vertices.
	 */
	protected static final int PADDING = 30;

	/**
	 * The radius of a vertex whose label is hidden or short.
	 */
	protected static final double MINIMUM_RADIUS = 12;

	/**
	 * The space between the lines of the grid, in layout units.
	 */
	protected static final int GRID_SPACING = 25;

	/**
	 * The margin around the drawing in the images returned by {@link #getImage()}.
	 */
	protected static final int IMAGE_MARGIN = 40;

	/**
	 * The fill color of the vertices.
	 */
	protected static final Color VERTEX_COLOR = new Color(214, 232, 255);

	/**
	 * The fill color of the picked vertices.
	 */
	protected static final Color PICKED_VERTEX_COLOR = new Color(255, 222, 120);

	/**
	 * The color of the grid.
	 */
	protected static final Color GRID_COLOR = new Color(225, 225, 225);

	/**
	 * The font of the labels.
	 */
	protected static final Font LABEL_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

	/**
	 * The metrics of the label font, computed when first needed.
	 */
	private static FontMetrics labelFontMetrics = null;

	/**
	 * The graph.
	 */
	protected final Graph<V, E> graph;

	/**
	 * The size of the drawing area.
	 */
	protected final Dimension size;

	/**
	 * The size of the area where the layout algorithms place the vertices: the drawing area without the padding.
	 */
	protected final Dimension layoutSize;

	/**
	 * The viewer.
	 */
	protected final GViewer viewer;

	/**
	 * The canvas: the viewer inside a zoom scroll pane.
	 */
	protected final GraphZoomScrollPane canvas;

	/**
	 * The graph mouse.
	 */
	protected final DefaultModalGraphMouse<V, E> graphMouse = new DefaultModalGraphMouse<V, E>();

	/**
	 * The shapes of the edges as straight lines, used by the forest layouts.
	 */
	protected final Transformer<Context<Graph<V, E>, E>, Shape> straightEdges = new EdgeShape.Line<V, E>();

	/**
	 * The default shapes of the edges (curves that keep parallel edges and loops apart).
	 */
	protected Transformer<Context<Graph<V, E>, E>, Shape> curvedEdges;

	/**
	 * The layout type.
	 */
	protected GLayoutType layoutType;

	/**
	 * The layout algorithm in use (not wrapped by the viewer).
	 */
	protected Layout<V, E> delegateLayout;

	/**
	 * The mouse mode.
	 */
	protected ModalGraphMouse.Mode mode = ModalGraphMouse.Mode.PICKING;

	/**
	 * Whether the grid is shown.
	 */
	protected boolean showGrid = false;

	/**
	 * Whether the vertex labels are shown.
	 */
	protected boolean showVertexLabels = true;

	/**
	 * Constructs a painter for the specified graph.
	 * 
	 * @param pGraph the graph to be drawn (not null).
	 * @param pSize the size of the drawing area; null or an empty dimension selects a default size.
	 */
	public GGraphPainter(Graph<V, E> pGraph, Dimension pSize) {
		this(pGraph, pSize, null);
	}

	/**
	 * Constructs a painter for the specified graph, placing the vertices at the given positions. Without positions
	 * the default layout algorithm places them.
	 * 
	 * @param pGraph the graph to be drawn (not null).
	 * @param pSize the size of the drawing area; null or an empty dimension selects a default size.
	 * @param pLocations the positions of the vertices in layout coordinates (vertices without one are placed on a
	 *            circle), or null or empty to run the default layout algorithm.
	 */
	protected GGraphPainter(Graph<V, E> pGraph, Dimension pSize, Map<? extends V, ? extends Point2D> pLocations) {
		if (pGraph == null) {
			throw new IllegalArgumentException("The graph cannot be null.");
		}
		graph = pGraph;
		size = pSize != null && pSize.width > 50 && pSize.height > 50 ? new Dimension(pSize) : new Dimension(
				DEFAULT_SIZE);
		layoutSize = new Dimension(Math.max(100, size.width - 2 * PADDING), Math.max(100, size.height - 2 * PADDING));
		layoutType = getDefaultLayoutType();
		final Layout<V, E> initialLayout = pLocations != null && !pLocations.isEmpty() ? createStaticLayout(pLocations)
				: createLayout(layoutType, null);
		viewer = new GViewer(initialLayout, size);
		delegateLayout = initialLayout;
		fitToLayoutArea();
		viewer.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.VIEW).translate(PADDING, PADDING);
		configureViewer();
		canvas = new GraphZoomScrollPane(viewer);
		// The layout thread stops when the canvas leaves the screen (its window or frame closes).
		canvas.addHierarchyListener(new HierarchyListener() {
			@Override
			public void hierarchyChanged(HierarchyEvent pEvent) {
				if ((pEvent.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0 && !canvas.isDisplayable()) {
					stopLayout();
				}
			}
		});
	}

	/**
	 * Configures how the viewer draws the graph.
	 */
	protected void configureViewer() {
		final RenderContext<V, E> context = viewer.getRenderContext();
		viewer.setBackground(Color.WHITE);
		viewer.setFont(LABEL_FONT);
		context.setVertexFontTransformer(new Transformer<V, Font>() {
			@Override
			public Font transform(V pVertex) {
				return LABEL_FONT;
			}
		});
		context.setEdgeFontTransformer(new Transformer<E, Font>() {
			@Override
			public Font transform(E pEdge) {
				return LABEL_FONT;
			}
		});
		context.setVertexLabelTransformer(new Transformer<V, String>() {
			@Override
			public String transform(V pVertex) {
				return showVertexLabels ? getVertexLabel(pVertex) : null;
			}
		});
		context.setVertexShapeTransformer(new Transformer<V, Shape>() {
			@Override
			public Shape transform(V pVertex) {
				return getVertexShape(pVertex);
			}
		});
		context.setVertexFillPaintTransformer(new Transformer<V, Paint>() {
			@Override
			public Paint transform(V pVertex) {
				return getVertexFillPaint(pVertex);
			}
		});
		context.setVertexDrawPaintTransformer(new Transformer<V, Paint>() {
			@Override
			public Paint transform(V pVertex) {
				return Color.BLACK;
			}
		});
		context.setVertexStrokeTransformer(new Transformer<V, Stroke>() {
			@Override
			public Stroke transform(V pVertex) {
				return getVertexStroke(pVertex);
			}
		});
		context.setEdgeLabelTransformer(new Transformer<E, String>() {
			@Override
			public String transform(E pEdge) {
				return getEdgeLabel(pEdge);
			}
		});
		context.getEdgeLabelRenderer().setRotateEdgeLabels(false);
		context.setEdgeLabelClosenessTransformer(new ConstantDirectionalEdgeValueTransformer<V, E>(0.5, 0.5));
		viewer.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);
		viewer.getRenderer().setEdgeLabelRenderer(new GEdgeLabelRenderer());
		viewer.setVertexToolTipTransformer(new Transformer<V, String>() {
			@Override
			public String transform(V pVertex) {
				return getVertexLabel(pVertex);
			}
		});
		viewer.setEdgeToolTipTransformer(new Transformer<E, String>() {
			@Override
			public String transform(E pEdge) {
				return getEdgeLabel(pEdge);
			}
		});
		curvedEdges = context.getEdgeShapeTransformer();
		updateEdgeShape();
		viewer.addPreRenderPaintable(new GGridPaintable());
		viewer.setGraphMouse(graphMouse);
		graphMouse.setMode(mode);
	}

	/**
	 * Draws the edges as straight lines under the forest layouts, and as JUNG's curves otherwise.
	 */
	protected void updateEdgeShape() {
		viewer.getRenderContext().setEdgeShapeTransformer(delegateLayout instanceof TreeLayout<?, ?> ? straightEdges
				: curvedEdges);
	}

	/**
	 * Gets the layout type that a new painter uses: {@link GLayoutType#TREE} for a {@link Forest}, and
	 * {@link GLayoutType#FR} for any other graph.
	 * 
	 * @return the default layout type.
	 */
	protected GLayoutType getDefaultLayoutType() {
		return graph instanceof Forest<?, ?> ? GLayoutType.TREE : GLayoutType.FR;
	}

	/**
	 * Gets the label of a vertex: its text.
	 * 
	 * @param pVertex the vertex.
	 * @return the label of the vertex.
	 */
	protected String getVertexLabel(V pVertex) {
		return String.valueOf(pVertex);
	}

	/**
	 * Gets the label of an edge: its text.
	 * 
	 * @param pEdge the edge.
	 * @return the label of the edge.
	 */
	protected String getEdgeLabel(E pEdge) {
		return String.valueOf(pEdge);
	}

	/**
	 * Gets the radius of the circle drawn for a vertex: large enough for its label when labels are shown.
	 * 
	 * @param pVertex the vertex.
	 * @return the radius.
	 */
	protected double getVertexRadius(V pVertex) {
		if (!showVertexLabels) {
			return MINIMUM_RADIUS;
		}
		final String label = getVertexLabel(pVertex);
		final FontMetrics metrics = getLabelFontMetrics();
		final double width = label.startsWith("<html>") ? metrics.stringWidth(label.replaceAll("<[^>]*>", ""))
				: metrics.stringWidth(label);
		return Math.max(MINIMUM_RADIUS, width / 2 + 6);
	}

	/**
	 * Gets the metrics of the label font (also available before the viewer exists).
	 * 
	 * @return the font metrics.
	 */
	protected static FontMetrics getLabelFontMetrics() {
		if (labelFontMetrics == null) {
			final Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
			labelFontMetrics = graphics.getFontMetrics(LABEL_FONT);
			graphics.dispose();
		}
		return labelFontMetrics;
	}

	/**
	 * Gets the shape of a vertex, centered at the origin: a circle.
	 * 
	 * @param pVertex the vertex.
	 * @return the shape of the vertex.
	 */
	protected Shape getVertexShape(V pVertex) {
		final double radius = getVertexRadius(pVertex);
		return new Ellipse2D.Double(-radius, -radius, 2 * radius, 2 * radius);
	}

	/**
	 * Gets the fill paint of a vertex.
	 * 
	 * @param pVertex the vertex.
	 * @return the fill paint.
	 */
	protected Paint getVertexFillPaint(V pVertex) {
		return viewer.getPickedVertexState().isPicked(pVertex) ? PICKED_VERTEX_COLOR : VERTEX_COLOR;
	}

	/**
	 * Gets the stroke of the outline of a vertex.
	 * 
	 * @param pVertex the vertex.
	 * @return the stroke.
	 */
	protected Stroke getVertexStroke(V pVertex) {
		return new BasicStroke(1f);
	}

	/**
	 * Gets the canvas where the graph is drawn: the viewer inside a zoom scroll pane.
	 * 
	 * @return the canvas.
	 */
	@Override
	public GraphZoomScrollPane getCanvas() {
		return canvas;
	}

	/**
	 * Gets the graph being drawn.
	 * 
	 * @return the graph.
	 */
	public Graph<V, E> getGraph() {
		return graph;
	}

	/**
	 * Gets the type of the layout algorithm that placed the vertices.
	 * 
	 * @return the layout type.
	 */
	public GLayoutType getLayoutType() {
		return layoutType;
	}

	/**
	 * Places the vertices again with the specified layout algorithm. Iterative algorithms start from the current
	 * positions and run in the background until they converge or are stopped (for example by locking
	 * {@link #getDelegateLayout()}).
	 * 
	 * @param pLayoutType the layout type (not null).
	 * @throws IllegalStateException if the layout needs a forest and the graph is not one.
	 */
	public void setLayoutType(GLayoutType pLayoutType) {
		if (pLayoutType.isForestLayout() && !isDisplayingForest()) {
			throw new IllegalStateException(new StringBuilder("The ").append(pLayoutType.getDescription()
					.toLowerCase()).append(" can only be applied to a forest.").toString());
		}
		final Layout<V, E> layout = createLayout(pLayoutType, currentLocations());
		layoutType = pLayoutType;
		installLayout(layout);
	}

	/**
	 * Gets the position of a vertex in the drawing, in layout coordinates.
	 * 
	 * @param pVertex the vertex.
	 * @return a copy of the position of the vertex, or null if the vertex is not drawn.
	 */
	public Point2D getLocation(V pVertex) {
		if (!delegateLayout.getGraph().containsVertex(pVertex)) {
			return null;
		}
		final Point2D location = delegateLayout.transform(pVertex);
		return location == null ? null : new Point2D.Double(location.getX(), location.getY());
	}

	/**
	 * Gets the mouse mode.
	 * 
	 * @return the mouse mode.
	 */
	public ModalGraphMouse.Mode getMode() {
		return mode;
	}

	/**
	 * Sets the mouse mode: {@link ModalGraphMouse.Mode#PICKING} to select and drag vertices,
	 * {@link ModalGraphMouse.Mode#TRANSFORMING} to move and zoom the whole drawing.
	 * 
	 * @param pMode the mouse mode (not null).
	 */
	public void setMode(ModalGraphMouse.Mode pMode) {
		mode = pMode;
		graphMouse.setMode(pMode);
	}

	/**
	 * Indicates whether the grid is shown.
	 * 
	 * @return true if the grid is shown.
	 */
	public boolean getShowGrid() {
		return showGrid;
	}

	/**
	 * Shows or hides the grid.
	 * 
	 * @param pShowGrid true to show the grid.
	 */
	public void setShowGrid(boolean pShowGrid) {
		showGrid = pShowGrid;
		viewer.repaint();
	}

	/**
	 * Indicates whether the vertex labels are shown.
	 * 
	 * @return true if the vertex labels are shown.
	 */
	public boolean getShowVertexLabels() {
		return showVertexLabels;
	}

	/**
	 * Shows or hides the vertex labels.
	 * 
	 * @param pShowVertexLabels true to show the vertex labels.
	 */
	public void setShowVertexLabels(boolean pShowVertexLabels) {
		showVertexLabels = pShowVertexLabels;
		viewer.repaint();
	}

	/**
	 * Gets the layout algorithm that places the vertices, as created for the layout type (the viewer wraps it).
	 * Locking it, when it is an {@link AbstractLayout}, stops an iterative algorithm.
	 * 
	 * @return the layout algorithm in use.
	 */
	public Layout<V, E> getDelegateLayout() {
		return delegateLayout;
	}

	/**
	 * Stops the background thread of an iterative layout algorithm, if any.
	 */
	public void stopLayout() {
		final Relaxer relaxer = viewer.getModel().getRelaxer();
		if (relaxer != null) {
			relaxer.stop();
		}
	}

	/**
	 * Indicates whether the graph is drawn as a forest, so that the forest layouts apply: the graph is a JUNG
	 * {@link Forest}, or all its edges are directed, each vertex has at most one incoming edge and there are no
	 * cycles.
	 * 
	 * @return true if the graph is a forest.
	 */
	public boolean isDisplayingForest() {
		return graph instanceof Forest<?, ?> || isForest(graph);
	}

	/**
	 * Indicates whether a graph is a forest: every edge is directed, every vertex has at most one incoming edge, and
	 * every vertex is reached from a vertex without incoming edges (so there are no cycles).
	 * 
	 * @param <V> the type of the vertices.
	 * @param <E> the type of the edges.
	 * @param pGraph the graph.
	 * @return true if the graph is a forest.
	 */
	public static <V, E> boolean isForest(Graph<V, E> pGraph) {
		for (final E edge : pGraph.getEdges()) {
			if (pGraph.getEdgeType(edge) != EdgeType.DIRECTED || pGraph.getIncidentCount(edge) != 2) {
				return false;
			}
		}
		final Deque<V> pending = new ArrayDeque<V>();
		for (final V vertex : pGraph.getVertices()) {
			final int inEdges = pGraph.getInEdges(vertex).size();
			if (inEdges > 1) {
				return false;
			} else if (inEdges == 0) {
				pending.push(vertex);
			}
		}
		final Set<V> visited = new HashSet<V>();
		while (!pending.isEmpty()) {
			final V vertex = pending.pop();
			if (visited.add(vertex)) {
				for (final E edge : pGraph.getOutEdges(vertex)) {
					pending.push(pGraph.getDest(edge));
				}
			}
		}
		return visited.size() == pGraph.getVertexCount();
	}

	/**
	 * Gets the graph as a JUNG forest: the graph itself when it is a {@link Forest}, otherwise a
	 * {@link DelegateForest} with the same vertices and edges.
	 * 
	 * @return the forest.
	 * @throws IllegalStateException if the graph is not a forest.
	 */
	protected Forest<V, E> getForest() {
		if (graph instanceof Forest<?, ?>) {
			return (Forest<V, E>) graph;
		}
		if (!isForest(graph)) {
			throw new IllegalStateException("The graph is not a forest.");
		}
		final DelegateForest<V, E> forest = new DelegateForest<V, E>(new DirectedSparseMultigraph<V, E>());
		final Deque<V> pending = new ArrayDeque<V>();
		for (final V vertex : graph.getVertices()) {
			if (graph.getInEdges(vertex).isEmpty()) {
				forest.addVertex(vertex);
				pending.add(vertex);
			}
		}
		while (!pending.isEmpty()) {
			final V vertex = pending.poll();
			for (final E edge : graph.getOutEdges(vertex)) {
				final V child = graph.getDest(edge);
				forest.addEdge(edge, vertex, child, EdgeType.DIRECTED);
				pending.add(child);
			}
		}
		return forest;
	}

	/**
	 * Creates a layout of the specified type sized to the drawing area.
	 * 
	 * @param pLayoutType the layout type.
	 * @param pInitialLocations the positions from which iterative algorithms start, or null to start from random
	 *            positions.
	 * @return the layout.
	 */
	protected Layout<V, E> createLayout(GLayoutType pLayoutType, final Map<V, Point2D> pInitialLocations) {
		// The tree layouts keep the vertices (which grow with their labels) apart.
		double diameter = 2 * MINIMUM_RADIUS;
		for (final V vertex : graph.getVertices()) {
			diameter = Math.max(diameter, getVertexShape(vertex).getBounds2D().getWidth());
		}
		final int distance = (int) Math.ceil(diameter) + 30;
		final Layout<V, E> layout = pLayoutType.isForestLayout() ? pLayoutType.createLayout(getForest(), distance,
				Math.max(distance, 80)) : pLayoutType.createLayout(graph);
		if (layout instanceof AbstractLayout<?, ?> && pInitialLocations != null && !pInitialLocations.isEmpty()) {
			layout.setInitializer(new GLocationTransformer(pInitialLocations));
		}
		try {
			layout.setSize(new Dimension(layoutSize));
		} catch (UnsupportedOperationException ex) {
			// The tree layout computes its own size from the spacing of the vertices.
		}
		return layout;
	}

	/**
	 * Creates a layout that keeps the vertices at the specified positions. Vertices without a position are placed on
	 * a circle.
	 * 
	 * @param pLocations the positions of the vertices.
	 * @return the layout.
	 */
	protected Layout<V, E> createStaticLayout(Map<? extends V, ? extends Point2D> pLocations) {
		final Map<V, Point2D> locations = new HashMap<V, Point2D>();
		final List<V> missing = new ArrayList<V>();
		double maxX = layoutSize.width, maxY = layoutSize.height;
		for (final V vertex : graph.getVertices()) {
			final Point2D location = pLocations.get(vertex);
			if (location == null) {
				missing.add(vertex);
			} else {
				locations.put(vertex, new Point2D.Double(location.getX(), location.getY()));
				maxX = Math.max(maxX, location.getX());
				maxY = Math.max(maxY, location.getY());
			}
		}
		final double radius = Math.max(20, 0.45 * Math.min(layoutSize.width, layoutSize.height));
		for (int i = 0; i < missing.size(); i++) {
			final double angle = 2 * Math.PI * i / missing.size();
			locations.put(missing.get(i), new Point2D.Double(layoutSize.width / 2.0 + radius * Math.cos(angle),
					layoutSize.height / 2.0 + radius * Math.sin(angle)));
		}
		return new StaticLayout<V, E>(graph, new GLocationTransformer(locations), new Dimension((int) Math.ceil(maxX),
				(int) Math.ceil(maxY)));
	}

	/**
	 * Gets the current positions of the vertices.
	 * 
	 * @return the current positions of the vertices, by vertex.
	 */
	protected Map<V, Point2D> currentLocations() {
		final Map<V, Point2D> locations = new HashMap<V, Point2D>();
		if (delegateLayout != null) {
			for (final V vertex : graph.getVertices()) {
				final Point2D location = getLocation(vertex);
				if (location != null) {
					locations.put(vertex, location);
				}
			}
		}
		return locations;
	}

	/**
	 * Hands a layout to the viewer, which starts its background thread when it is iterative.
	 * 
	 * @param pLayout the layout.
	 */
	protected void installLayout(Layout<V, E> pLayout) {
		delegateLayout = pLayout;
		viewer.getModel().setGraphLayout(pLayout, pLayout.getSize() != null ? pLayout.getSize() : layoutSize);
		fitToLayoutArea();
		updateEdgeShape();
		viewer.repaint();
	}

	/**
	 * Scales and centers the positions found by an iterative layout algorithm that has already converged, so that
	 * the drawing fills the layout area (force-directed algorithms tend to crowd small graphs in a corner).
	 */
	protected void fitToLayoutArea() {
		if (!(delegateLayout instanceof AbstractLayout<?, ?>) || !(delegateLayout instanceof IterativeContext)
				|| !((IterativeContext) delegateLayout).done() || graph.getVertexCount() < 2) {
			return;
		}
		final AbstractLayout<V, E> layout = (AbstractLayout<V, E>) delegateLayout;
		final Rectangle2D bounds = new Rectangle2D.Double();
		boolean first = true;
		for (final V vertex : layout.getGraph().getVertices()) {
			final Point2D location = layout.transform(vertex);
			if (first) {
				bounds.setRect(location.getX(), location.getY(), 0, 0);
				first = false;
			} else {
				bounds.add(location);
			}
		}
		// The top keeps room for the loops and their labels.
		final double left = 20, top = 50, width = layoutSize.width - 40, height = layoutSize.height - 70;
		double scale = Math.min(bounds.getWidth() > 1 ? width / bounds.getWidth() : Double.MAX_VALUE,
				bounds.getHeight() > 1 ? height / bounds.getHeight() : Double.MAX_VALUE);
		if (scale == Double.MAX_VALUE || width <= 0 || height <= 0) {
			return;
		}
		scale = Math.max(0.5, Math.min(4, scale));
		final double x0 = left + (width - scale * bounds.getWidth()) / 2, y0 = top + (height - scale
				* bounds.getHeight()) / 2;
		for (final V vertex : layout.getGraph().getVertices()) {
			final Point2D location = layout.transform(vertex);
			layout.setLocation(vertex, x0 + scale * (location.getX() - bounds.getMinX()), y0 + scale
					* (location.getY() - bounds.getMinY()));
		}
	}

	/**
	 * Gets an image of the whole drawing (all the vertices and edges, with a margin), as the viewer paints it. It
	 * works whether or not the canvas is on screen.
	 * 
	 * @return the image.
	 */
	@Override
	public GImage getImage() {
		if (SwingUtilities.isEventDispatchThread()) {
			return new GImage(paintImage());
		}
		final BufferedImage[] result = new BufferedImage[1];
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					result[0] = paintImage();
				}
			});
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted while painting the image.", ex);
		} catch (InvocationTargetException ex) {
			final Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		}
		return new GImage(result[0]);
	}

	/**
	 * Paints the drawing into a new image (in the event dispatch thread).
	 * 
	 * @return the image.
	 */
	protected BufferedImage paintImage() {
		final Rectangle area = getDrawingBounds();
		final BufferedImage image = new BufferedImage(area.width, area.height, BufferedImage.TYPE_INT_RGB);
		final Graphics2D graphics = image.createGraphics();
		try {
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			graphics.setColor(viewer.getBackground());
			graphics.fillRect(0, 0, area.width, area.height);
			graphics.translate(-area.x, -area.y);
			graphics.setClip(area.x, area.y, area.width, area.height);
			viewer.renderTo(graphics);
		} finally {
			graphics.dispose();
		}
		return image;
	}

	/**
	 * Gets the bounds of the drawing in view coordinates (the vertices, with a margin for edges and labels), or the
	 * visible area when the graph has no vertices.
	 * 
	 * @return the bounds of the drawing.
	 */
	protected Rectangle getDrawingBounds() {
		final Layout<V, E> layout = viewer.getGraphLayout();
		final RenderContext<V, E> context = viewer.getRenderContext();
		final AffineTransform view = context.getMultiLayerTransformer().getTransformer(Layer.VIEW).getTransform();
		final Graph<V, E> shown = layout.getGraph();
		final Map<V, Point2D> points = new HashMap<V, Point2D>();
		Rectangle2D bounds = null;
		for (final V vertex : shown.getVertices()) {
			final Point2D location = layout.transform(vertex);
			if (location == null) {
				continue;
			}
			final Point2D point = context.getMultiLayerTransformer().transform(Layer.LAYOUT, location);
			points.put(vertex, point);
			final Rectangle2D shapeBounds = AffineTransform.getTranslateInstance(point.getX(), point.getY())
					.createTransformedShape(getVertexShape(vertex)).getBounds2D();
			if (bounds == null) {
				bounds = shapeBounds;
			} else {
				bounds.add(shapeBounds);
			}
		}
		// The edge labels: above the loops, around the middle of the other edges.
		for (final E edge : bounds == null ? java.util.Collections.<E> emptyList() : shown.getEdges()) {
			final String label = context.getEdgeLabelTransformer().transform(edge);
			final Pair<V> endpoints = shown.getEndpoints(edge);
			final Point2D first = points.get(endpoints.getFirst()), second = points.get(endpoints.getSecond());
			if (label == null || label.isEmpty() || first == null || second == null) {
				continue;
			}
			final Dimension dimension = context.getEdgeLabelRenderer().getEdgeLabelRendererComponent(viewer, label,
					context.getEdgeFontTransformer().transform(edge), false, edge).getPreferredSize();
			if (first == second || first.equals(second)) {
				final double height = getVertexShape(endpoints.getFirst()).getBounds2D().getHeight();
				bounds.add(new Rectangle2D.Double(first.getX() - dimension.width / 2.0, first.getY() - height
						- dimension.height, dimension.width, dimension.height));
			} else {
				bounds.add(new Rectangle2D.Double((first.getX() + second.getX() - dimension.width) / 2.0 - 10,
						(first.getY() + second.getY() - dimension.height) / 2.0 - 10, dimension.width + 20,
						dimension.height + 20));
			}
		}
		if (bounds != null) {
			bounds = view.createTransformedShape(bounds).getBounds2D();
		} else {
			final Dimension visible = viewer.getWidth() > 0 && viewer.getHeight() > 0 ? viewer.getSize() : size;
			return new Rectangle(0, 0, visible.width, visible.height);
		}
		final Rectangle result = bounds.getBounds();
		result.grow(IMAGE_MARGIN, IMAGE_MARGIN);
		return result;
	}

	/**
	 * The viewer, which can render the graph into any graphics.
	 */
	protected class GViewer extends VisualizationViewer<V, E> {

		/**
		 * The serial version UID.
		 */
		private static final long serialVersionUID = -4870375981187151862L;

		/**
		 * Constructs a viewer.
		 * 
		 * @param pLayout the initial layout.
		 * @param pSize the preferred size.
		 */
		protected GViewer(Layout<V, E> pLayout, Dimension pSize) {
			super(pLayout, pSize);
		}

		/**
		 * Renders the graph (grid, edges, vertices, labels) into the specified graphics.
		 * 
		 * @param pGraphics the graphics.
		 */
		protected void renderTo(Graphics2D pGraphics) {
			renderGraph(pGraphics);
		}
	}

	/**
	 * Draws the edge labels as JUNG does, except that the label of a loop goes above the loop instead of over it.
	 */
	protected class GEdgeLabelRenderer extends BasicEdgeLabelRenderer<V, E> {

		@Override
		public void labelEdge(RenderContext<V, E> pContext, Layout<V, E> pLayout, E pEdge, String pLabel) {
			final Pair<V> endpoints = pLayout.getGraph().getEndpoints(pEdge);
			if (endpoints == null || endpoints.getFirst() == null || !endpoints.getFirst().equals(endpoints.getSecond())) {
				super.labelEdge(pContext, pLayout, pEdge, pLabel);
				return;
			}
			final V vertex = endpoints.getFirst();
			if (pLabel == null || pLabel.isEmpty()
					|| !pContext.getEdgeIncludePredicate().evaluate(Context.<Graph<V, E>, E> getInstance(pLayout
							.getGraph(), pEdge))
					|| !pContext.getVertexIncludePredicate().evaluate(Context.<Graph<V, E>, V> getInstance(pLayout
							.getGraph(), vertex))) {
				return;
			}
			final Point2D point = pContext.getMultiLayerTransformer().transform(Layer.LAYOUT,
					pLayout.transform(vertex));
			final Rectangle2D bounds = pContext.getVertexShapeTransformer().transform(vertex).getBounds2D();
			final Component component = prepareRenderer(pContext, pContext.getEdgeLabelRenderer(), pLabel, pContext
					.getPickedEdgeState().isPicked(pEdge), pEdge);
			final Dimension dimension = component.getPreferredSize();
			// JUNG draws a loop as a circle as large as the vertex, whose top is one vertex height above the center.
			final int x = (int) Math.round(point.getX() - dimension.width / 2.0);
			final int y = (int) Math.round(point.getY() - bounds.getHeight() - dimension.height);
			pContext.getGraphicsContext().draw(component, pContext.getRendererPane(), x, y, dimension.width,
					dimension.height, true);
		}
	}

	/**
	 * A transformer that gives the positions of a map (copies of them), or the center of the drawing area for the
	 * vertices without one.
	 */
	protected class GLocationTransformer implements Transformer<V, Point2D> {

		/**
		 * The positions.
		 */
		protected final Map<V, Point2D> locations;

		/**
		 * Constructs an instance of this class.
		 * 
		 * @param pLocations the positions.
		 */
		protected GLocationTransformer(Map<V, Point2D> pLocations) {
			locations = new HashMap<V, Point2D>(pLocations);
		}

		@Override
		public Point2D transform(V pVertex) {
			final Point2D location = locations.get(pVertex);
			return location != null ? new Point2D.Double(location.getX(), location.getY()) : new Point2D.Double(
					layoutSize.width / 2.0 + 20 * Math.random(), layoutSize.height / 2.0 + 20 * Math.random());
		}
	}

	/**
	 * Paints a light grid behind the graph, in layout coordinates, when the grid is shown.
	 */
	protected class GGridPaintable implements VisualizationServer.Paintable {

		@Override
		public void paint(Graphics pGraphics) {
			if (!showGrid) {
				return;
			}
			final Graphics2D graphics = (Graphics2D) pGraphics.create();
			try {
				final RenderContext<V, E> context = viewer.getRenderContext();
				final AffineTransform transform = new AffineTransform(context.getMultiLayerTransformer()
						.getTransformer(Layer.VIEW).getTransform());
				transform.concatenate(context.getMultiLayerTransformer().getTransformer(Layer.LAYOUT).getTransform());
				Rectangle clip = graphics.getClipBounds();
				if (clip == null) {
					clip = new Rectangle(0, 0, Math.max(viewer.getWidth(), size.width), Math.max(viewer.getHeight(),
							size.height));
				}
				graphics.transform(transform);
				Rectangle2D area;
				try {
					area = transform.createInverse().createTransformedShape(clip).getBounds2D();
				} catch (NoninvertibleTransformException ex) {
					return;
				}
				graphics.setColor(GRID_COLOR);
				graphics.setStroke(new BasicStroke(0f));
				final double x0 = Math.floor(area.getMinX() / GRID_SPACING) * GRID_SPACING;
				final double y0 = Math.floor(area.getMinY() / GRID_SPACING) * GRID_SPACING;
				final java.awt.geom.Line2D.Double line = new java.awt.geom.Line2D.Double();
				for (double x = x0; x <= area.getMaxX(); x += GRID_SPACING) {
					line.setLine(x, area.getMinY(), x, area.getMaxY());
					graphics.draw(line);
				}
				for (double y = y0; y <= area.getMaxY(); y += GRID_SPACING) {
					line.setLine(area.getMinX(), y, area.getMaxX(), y);
					graphics.draw(line);
				}
			} finally {
				graphics.dispose();
			}
		}

		@Override
		public boolean useTransform() {
			return false;
		}
	}
}
