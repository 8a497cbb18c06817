package com.facebook.common.time;

import com.facebook.common.internal.DoNotStrip;

import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Monotonic clock based on a root Clock provider.
 * <p> This class provides non-decreasing now() timestamp values, as long as the root clock
 * provider is still providing real time.
 */
@ThreadSafe
public interface MonotonicClock {

  /**
   * Returns the current time in milliseconds, never less than a previously returned value.
   */
  @DoNotStrip
  long now();

  /**
   * Returns the value of {@link #now()} converted to nanoseconds.
   */
  @DoNotStrip
  long nowNanos();

  /**
   * Wraps a Clock so a backward step in its readings is hidden by returning the highest value seen
   * so far.
   */
  final class MonotonicClockWrapper implements MonotonicClock {
    private final Clock provider;
    private long mLast;

    MonotonicClockWrapper(Clock provider) {
      this.provider = provider;
      mLast = provider.now();
    }

    @Override
    public synchronized long now() {
      // If the provider reads 1000 and then 900, this returns 1000 again until the provider passes
      // 1000.
      mLast = Math.max(mLast, provider.now());
      return mLast;
    }

    @Override
    public long nowNanos() {
      // Only millisecond precision: 1500 ms becomes 1_500_000_000 ns, so differences under 1 ms
      // never show.
      return TimeUnit.MILLISECONDS.toNanos(now());
    }
  }
}
