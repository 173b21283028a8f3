package gold.structures.tree;

import edu.uci.ics.jung.graph.Graph;

/**
 * A rooted tree whose nodes hold elements.
 * 
 * @param <E>
 *          the class to which the elements of the tree belong
 */
public interface ITree<E> {

  /**
   * Returns a JUNG copy of the tree, whose vertices are the elements of the tree.
   * 
   * @return a JUNG copy of the tree
   */
  Graph<E, ?> toJungCopy();

}
