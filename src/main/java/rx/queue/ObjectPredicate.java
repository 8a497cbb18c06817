package rx.queue;

import reactive.Observer;

/**
 * Adds a single-item test to the Observer contract.
 */
public interface ObjectPredicate  extends Observer {
    boolean test(Object item);
}
