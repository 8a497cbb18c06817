package rx.queue;

import streams.Subscription;

/**
 * Extension of interfaces FusableQueue &amp; Subscription.
 */
public interface FusedSubscription extends FusableQueue, Subscription {
}
