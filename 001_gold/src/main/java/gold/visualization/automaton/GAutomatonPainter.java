package gold.visualization.automaton;

import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.visualization.Layer;
import edu.uci.ics.jung.visualization.VisualizationServer;

import gold.structures.automaton.IAutomaton;
import gold.structures.automaton.IPushdownTransition;
import gold.structures.automaton.ITransducer;
import gold.structures.graph.GEdge;
import gold.structures.set.ISet;
import gold.swing.util.GUtilities;
import gold.util.GToolkit;
import gold.visualization.graph.GGraphPainter;
import gold.visualization.util.GLayoutConfiguration;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws an automaton with JUNG: the states are circles labelled with their text, the initial state has a thicker
 * outline and an incoming arrow, the accept states are double circles with a different fill, and each edge joins two
 * states and is labelled with the symbols of its transitions (for a transducer, with the outputs the automaton's graph
 * gives; for a pushdown automaton, with the text of its transitions, one per line). The drawing is built on the
 * automaton's <code>toGraphCopy().toJungView()</code>, and the states can be placed from a
 * {@link GLayoutConfiguration}.
 * 
 * @param <V> the type of the states.
 */
public class GAutomatonPainter<V> extends GGraphPainter<V, GEdge<V, ISet<?>>> {

	/**
	 * The fill color of the accept states.
	 */
	protected static final Color ACCEPT_STATE_COLOR = new Color(204, 240, 204);

	/**
	 * The radius of a state whose label is hidden or short.
	 */
	protected static final double MINIMUM_STATE_RADIUS = 16;

	/**
	 * The gap between the two circles of an accept state.
	 */
	protected static final double ACCEPT_STATE_GAP = 4;

	/**
	 * The length of the arrow that points at the initial state.
	 */
	protected static final double INITIAL_ARROW_LENGTH = 30;

	/**
	 * The automaton.
	 */
	protected final IAutomaton<V> automaton;

	/**
	 * Constructs a painter for the specified automaton; a layout algorithm places the states.
	 * 
	 * @param pAutomaton the automaton (not null).
	 * @param pSize the size of the drawing area; null selects a default size.
	 */
	public GAutomatonPainter(IAutomaton<V> pAutomaton, Dimension pSize) {
		this(pAutomaton, pSize, null);
	}

	/**
	 * Constructs a painter for the specified automaton, placing the states at the positions of the specified layout
	 * configuration. Without a configuration, or with one that gives no position for any state, a layout algorithm
	 * places the states.
	 * 
	 * @param pAutomaton the automaton (not null).
	 * @param pSize the size of the drawing area; null selects a default size.
	 * @param pLayoutConfiguration the positions of the states, or null.
	 */
	public GAutomatonPainter(IAutomaton<V> pAutomaton, Dimension pSize, GLayoutConfiguration pLayoutConfiguration) {
		super(pAutomaton.toGraphCopy().toJungView(), pSize, locationsOf(pAutomaton, pLayoutConfiguration));
		automaton = pAutomaton;
		viewer.addPostRenderPaintable(new GInitialStatePaintable());
	}

	/**
	 * Gets the positions that a layout configuration gives to the states of an automaton. A state is looked up
	 * first as itself and then by its text (the text format reads states back as their text).
	 * 
	 * @param <V> the type of the states.
	 * @param pAutomaton the automaton.
	 * @param pLayoutConfiguration the layout configuration, or null.
	 * @return the positions by state (empty when the configuration is null or gives none).
	 */
	protected static <V> Map<V, Point2D> locationsOf(IAutomaton<V> pAutomaton,
			GLayoutConfiguration pLayoutConfiguration) {
		final Map<V, Point2D> locations = new HashMap<V, Point2D>();
		if (pLayoutConfiguration != null && !pLayoutConfiguration.isEmpty()) {
			for (final V state : pAutomaton.getStates()) {
				Point2D location = pLayoutConfiguration.getLocation(state);
				if (location == null) {
					location = pLayoutConfiguration.getLocation(String.valueOf(state));
				}
				if (location != null) {
					locations.put(state, location);
				}
			}
		}
		return locations;
	}

	/**
	 * Gets the automaton being drawn.
	 * 
	 * @return the automaton.
	 */
	public IAutomaton<V> getAutomaton() {
		return automaton;
	}

	@Override
	protected double getVertexRadius(V pState) {
		return Math.max(MINIMUM_STATE_RADIUS, super.getVertexRadius(pState));
	}

	/**
	 * Gets the shape of a state: a circle, or two concentric circles for an accept state.
	 * 
	 * @param pState the state.
	 * @return the shape of the state.
	 */
	@Override
	protected Shape getVertexShape(V pState) {
		final double radius = getVertexRadius(pState);
		if (automaton == null || !automaton.isAcceptState(pState)) {
			return new Ellipse2D.Double(-radius, -radius, 2 * radius, 2 * radius);
		}
		final double outer = radius + ACCEPT_STATE_GAP;
		final GeneralPath path = new GeneralPath(new Ellipse2D.Double(-outer, -outer, 2 * outer, 2 * outer));
		path.append(new Ellipse2D.Double(-radius, -radius, 2 * radius, 2 * radius), false);
		return path;
	}

	@Override
	protected Paint getVertexFillPaint(V pState) {
		if (viewer.getPickedVertexState().isPicked(pState)) {
			return PICKED_VERTEX_COLOR;
		}
		return automaton != null && automaton.isAcceptState(pState) ? ACCEPT_STATE_COLOR : VERTEX_COLOR;
	}

	@Override
	protected Stroke getVertexStroke(V pState) {
		return automaton != null && GToolkit.equals(automaton.getInitialState(), pState) ? new BasicStroke(2.5f)
				: new BasicStroke(1f);
	}

	/**
	 * Gets the label of a state: its text, followed by a slash and its output when it is a state of a transducer
	 * with a non empty state output.
	 * 
	 * @param pState the state.
	 * @return the label of the state.
	 */
	@Override
	protected String getVertexLabel(V pState) {
		if (automaton instanceof ITransducer<?>) {
			final String output = ((ITransducer<V>) automaton).getStateOutput(pState);
			if (output != null && !output.isEmpty()) {
				return new StringBuilder(String.valueOf(pState)).append('/').append(GToolkit.escape(output)).toString();
			}
		}
		return super.getVertexLabel(pState);
	}

	/**
	 * Gets the label of an edge: the elements of its label set, sorted, separated by commas, on several lines when
	 * they are many (pushdown transitions go one per line). Symbols are shown in printable form, λ for a move without
	 * input.
	 * 
	 * @param pEdge the edge.
	 * @return the label of the edge.
	 */
	@Override
	protected String getEdgeLabel(GEdge<V, ISet<?>> pEdge) {
		final Object label = pEdge.getLabel();
		if (!(label instanceof Iterable<?>)) {
			return String.valueOf(label);
		}
		final List<String> items = new ArrayList<String>();
		int itemsPerLine = 10;
		for (final Object item : (Iterable<?>) label) {
			if (item instanceof IPushdownTransition<?>) {
				itemsPerLine = 1;
			} else if (!(item instanceof Character)) {
				itemsPerLine = Math.min(itemsPerLine, 4);
			}
			items.add(item instanceof Character ? GToolkit.escape(String.valueOf(item)) : String.valueOf(item));
		}
		Collections.sort(items);
		final boolean html = items.size() > itemsPerLine;
		final StringBuilder builder = new StringBuilder(html ? "<html>" : "");
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				builder.append(i % itemsPerLine == 0 ? "<br>" : ", ");
			}
			builder.append(html ? GUtilities.escapeHTML(items.get(i)) : items.get(i));
		}
		return builder.append(html ? "</html>" : "").toString();
	}

	/**
	 * Paints the arrow that points at the initial state.
	 */
	protected class GInitialStatePaintable implements VisualizationServer.Paintable {

		@Override
		public void paint(Graphics pGraphics) {
			final V initialState = automaton.getInitialState();
			final Layout<V, GEdge<V, ISet<?>>> layout = viewer.getGraphLayout();
			if (initialState == null || !layout.getGraph().containsVertex(initialState)) {
				return;
			}
			final Point2D location = layout.transform(initialState);
			if (location == null) {
				return;
			}
			final Point2D point = viewer.getRenderContext().getMultiLayerTransformer().transform(Layer.LAYOUT,
					location);
			final Rectangle2D bounds = getVertexShape(initialState).getBounds2D();
			final double x = point.getX() + bounds.getMinX() - 1, y = point.getY();
			final Graphics2D graphics = (Graphics2D) pGraphics.create();
			try {
				graphics.setColor(Color.BLACK);
				graphics.setStroke(new BasicStroke(1.5f));
				graphics.draw(new Line2D.Double(x - INITIAL_ARROW_LENGTH, y, x - 6, y));
				final GeneralPath head = new GeneralPath();
				head.moveTo(x, y);
				head.lineTo(x - 10, y - 5);
				head.lineTo(x - 10, y + 5);
				head.closePath();
				graphics.fill(head);
			} finally {
				graphics.dispose();
			}
		}

		@Override
		public boolean useTransform() {
			return true;
		}
	}
}
