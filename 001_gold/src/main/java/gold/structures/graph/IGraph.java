package gold.structures.graph;

import edu.uci.ics.jung.graph.Graph;

import java.io.Serializable;

/**
 * A graph with weighted, labeled edges.
 * 
 * @param <V>
 *          the class to which the vertices of the graph belong
 * @param <E>
 *          the class to which the labels of the edges belong
 */
public interface IGraph<V, E> extends Serializable {

  /**
   * Adds an edge between two vertices of the graph.
   * 
   * @param pSource
   *          the source vertex
   * @param pTarget
   *          the target vertex
   * @param pWeight
   *          the weight of the edge
   * @param pLabel
   *          the label of the edge
   */
  void addEdge(V pSource, V pTarget, double pWeight, E pLabel);

  /**
   * Indicates whether the graph is undirected.
   * 
   * @return true if the graph is undirected, false otherwise
   */
  boolean isUndirected();

  /**
   * Returns a JUNG view of the graph, whose vertices are the vertices of the graph and whose edges carry the labels
   * and weights of its edges.
   * 
   * @return a JUNG view of the graph
   */
  Graph<V, GEdge<V, E>> toJungView();

}
