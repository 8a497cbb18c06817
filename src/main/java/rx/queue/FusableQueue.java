package rx.queue;

/**
 * Extension of SimpleQueue that accepts a requested fusion mode.
 */
public interface FusableQueue extends SimpleQueue {
    /**
     * Returns an int mode chosen by the implementation for the request.
     */
    int requestFusion(int requestedMode);
}
