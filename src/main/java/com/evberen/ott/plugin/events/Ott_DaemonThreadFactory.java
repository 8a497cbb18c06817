package com.evberen.ott.plugin.events;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of the analytics schedulers: daemon threads, so they never keep the process alive, with
 * numbered names for the logs.
 */
public class Ott_DaemonThreadFactory implements ThreadFactory {

    private static final AtomicInteger count = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "analytics-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
