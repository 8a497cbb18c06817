package rx.queue;

import io.reactivex.disposables.Disposable;

/**
 * Extension of interfaces Disposable &amp; FusableQueue.
 */
public interface FusedDisposable extends FusableQueue, Disposable {
}
