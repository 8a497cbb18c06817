package rx.queue;

/**
 * Gives callers a SimpleQueue without exposing its source.
 */
public interface QueueProvider {
    SimpleQueue getQueue();
}
