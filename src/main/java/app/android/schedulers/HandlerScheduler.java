/*
 * Runs Rx work by posting Handler messages, so each task executes on the Handler's Looper thread
 * after the requested delay. scheduleDirect posts a single task. createWorker returns a
 * HandlerWorker that tags each message it posts with itself, so dispose can drop all of them at
 * once. Each posted task is wrapped in a HandlerRunnable, which serves as the returned Disposable
 * and routes any error thrown by the task to RxJavaPlugins.onError. The async flag marks messages
 * as asynchronous so that synchronization barriers in the Looper do not hold them back.
 */
package app.android.schedulers;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;

    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // The plugin hook may wrap or replace the task, and the version it returns is the one that
        // gets posted.
        run = RxJavaPlugins.onSchedule(run);

        HandlerRunnable scheduled = new HandlerRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // TimeUnit.toMillis truncates, so 500 microseconds becomes 0 and the task is posted to run
        // as soon as possible.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;

        private final boolean async;

        /**
         * Volatile so that a dispose on another thread is seen by both checks in schedule.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(
                Runnable run, long delay, TimeUnit unit) {

            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            HandlerRunnable scheduled = new HandlerRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                // Only this one task needs removing here, because dispose has already cleared the
                // worker's other messages by token.
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every pending callback and message whose obj is this worker, matching the
            // token set in schedule.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class HandlerRunnable implements Runnable, Disposable {

        private final Handler handler;

        private final Runnable delegate;

        private volatile boolean disposed;

        HandlerRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // Removing the callback stops only a task that has not started yet; a task that is
            // already running finishes.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
