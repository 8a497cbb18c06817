package rx.queue;

import org.reactivestreams.Subscriber;

/**
 * Supplies a Reactive Streams Subscriber to callers.
 */
public interface SubscriberProvider {
    Subscriber getSubscriber();
}
