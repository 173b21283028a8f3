package gold.structures.graph;

import java.io.Serializable;

/**
 * A weighted, labeled edge of a graph. Edges are equal only to themselves, so two edges with equal labels stay two
 * edges.
 * 
 * @param <V>
 *          the class to which the vertices of the graph belong
 * @param <E>
 *          the class to which the labels of the edges belong
 */
public class GEdge<V, E> implements Serializable {

  /**
   * The serial version UID for GEdge.
   */
  private static final long serialVersionUID = -8120633925786870617L;

  /**
   * The weight of the edge.
   */
  private final double weight;

  /**
   * The label of the edge.
   */
  private final E label;

  /**
   * Constructs an edge.
   * 
   * @param pWeight
   *          the weight
   * @param pLabel
   *          the label (may be null)
   */
  public GEdge(final double pWeight, final E pLabel) {
    weight = pWeight;
    label = pLabel;
  }

  /**
   * Returns the weight of the edge.
   * 
   * @return the weight of the edge
   */
  public double getWeight() {
    return weight;
  }

  /**
   * Returns the label of the edge.
   * 
   * @return the label of the edge
   */
  public E getLabel() {
    return label;
  }

  /**
   * Returns the label of the edge as text.
   * 
   * @return the label of the edge as text
   */
  @Override
  public String toString() {
    return String.valueOf(label);
  }

}
