package rx.queue;

import reactive.Subscriber;

/**
 * Gives callers a Subscriber without exposing its source.
 */
public interface SubscriberProvider {
    Subscriber getSubscriber();
}
