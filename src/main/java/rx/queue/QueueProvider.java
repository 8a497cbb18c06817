package rx.queue;

import reactive.QueueSource;

/**
 * Gives callers a QueueSource without exposing its source.
 */
public interface QueueProvider {
    QueueSource getQueue();
}
