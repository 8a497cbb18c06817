/*
 * A minimal queue contract: take an item, offer one and report whether it was accepted, check for
 * emptiness, and clear.
 */
package rx.queue;

public interface SimpleQueue {
    Object poll();
    boolean offer(Object item);
    boolean isEmpty();
    void clear();
}
