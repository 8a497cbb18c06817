package app.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;
import scheduling.TaskScheduler;

public abstract class AndroidSchedulers {

    /**
     * The default scheduler is built lazily inside the Callable through the holder class. The
     * plugin hook may substitute it at init, and mainThread() passes it through the hook again on
     * every call.
     */
    private static final TaskScheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<TaskScheduler>() {
        @Override
        public TaskScheduler call() {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static TaskScheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    private static abstract class MainSchedulerHolder {
        /**
         * async is false, so posted messages stay synchronous and wait behind sync barriers.
         */
        static final TaskScheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

}
