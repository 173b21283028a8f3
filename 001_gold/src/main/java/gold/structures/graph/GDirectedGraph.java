package gold.structures.graph;

import edu.uci.ics.jung.graph.DirectedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;

/**
 * A directed graph with a fixed set of vertices and weighted, labeled edges.
 * 
 * @param <V>
 *          the class to which the vertices of the graph belong
 * @param <E>
 *          the class to which the labels of the edges belong
 */
public class GDirectedGraph<V, E> implements IGraph<V, E> {

  /**
   * The serial version UID for GDirectedGraph.
   */
  private static final long serialVersionUID = 2957009357402102958L;

  /**
   * The JUNG graph that holds the vertices and edges.
   */
  private final DirectedSparseMultigraph<V, GEdge<V, E>> graph = new DirectedSparseMultigraph<V, GEdge<V, E>>();

  /**
   * Constructs a graph with the specified vertices and no edges.
   * 
   * @param pVertices
   *          the vertices of the graph
   */
  public GDirectedGraph(final Iterable<? extends V> pVertices) {
    for (final V vertex : pVertices) {
      graph.addVertex(vertex);
    }
  }

  /**
   * {@inheritDoc}
   * 
   * @throws IllegalArgumentException
   *           if a vertex doesn't belong to the graph
   */
  @Override
  public void addEdge(final V pSource, final V pTarget, final double pWeight, final E pLabel) {
    if (!graph.containsVertex(pSource) || !graph.containsVertex(pTarget)) {
      throw new IllegalArgumentException("The vertices of the edge must belong to the graph.");
    }
    graph.addEdge(new GEdge<V, E>(pWeight, pLabel), pSource, pTarget);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isUndirected() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Graph<V, GEdge<V, E>> toJungView() {
    return graph;
  }

}
