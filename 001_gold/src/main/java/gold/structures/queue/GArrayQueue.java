package gold.structures.queue;

import java.util.ArrayDeque;

/**
 * A queue implemented with a circular array.
 * 
 * @param <E>
 *          the class to which the elements of the queue belong
 */
public class GArrayQueue<E> implements IQueue<E> {

  /**
   * The elements of the queue.
   */
  private final ArrayDeque<E> elements;

  /**
   * Constructs an empty queue with the specified initial capacity.
   * 
   * @param pInitialCapacity
   *          the initial capacity of the queue
   */
  public GArrayQueue(final int pInitialCapacity) {
    elements = new ArrayDeque<E>(pInitialCapacity);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void enqueue(final E pElement) {
    elements.addLast(pElement);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public E dequeue() {
    return elements.removeFirst();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEmpty() {
    return elements.isEmpty();
  }

}
