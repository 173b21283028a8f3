package gold.structures.queue;

/**
 * A first-in first-out queue.
 * 
 * @param <E>
 *          the class to which the elements of the queue belong
 */
public interface IQueue<E> {

  /**
   * Adds the specified element at the end of the queue.
   * 
   * @param pElement
   *          the element to be added
   */
  void enqueue(E pElement);

  /**
   * Removes and returns the element at the front of the queue.
   * 
   * @return the element at the front of the queue
   * @throws java.util.NoSuchElementException
   *           if the queue is empty
   */
  E dequeue();

  /**
   * Indicates whether the queue is empty.
   * 
   * @return true if the queue is empty, false otherwise
   */
  boolean isEmpty();

}
