/*
 * A SimpleQueue whose poll is declared again here.
 */
package rx.queue;

public interface ObjectQueue extends SimpleQueue {
    @Override
    Object poll();
}
