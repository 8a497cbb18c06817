/*
 * An Observer that can also test an item and return a boolean.
 */
package rx.queue;

import io.reactivex.Observer;

public interface ObjectPredicate  extends Observer {
    boolean test(Object item);
}
