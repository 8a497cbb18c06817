package rx.queue;

import java.util.concurrent.Callable;

/**
 * Callable whose {@link #call()} declares no checked exception.
 */
public interface ResultCallable extends Callable {

    /**
     * Redeclared without a throws clause, so callers need no catch.
     */
    @Override
    Object call();

}
