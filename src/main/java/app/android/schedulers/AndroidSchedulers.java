/*
 * Supplies an Rx Scheduler that runs work on the Android main thread. It is created lazily through
 * a nested holder class and passed through the RxAndroidPlugins hooks, once when it is first built
 * and again on every lookup.
 */
package app.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.Scheduler;

public abstract class AndroidSchedulers {

    private static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    /**
     * Holder idiom: the main-thread scheduler is built only when this class is first touched.
     */
    private static abstract class MainSchedulerHolder {
        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

}
