package rx.queue;

import org.reactivestreams.Subscription;

/**
 * Extension of interfaces FusableQueue &amp; Subscription.
 */
public interface FusedSubscription extends FusableQueue, Subscription {
}
