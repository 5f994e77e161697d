/*
 * Wraps an InputStream so that bulk reads through read(byte[]) are held to one bandwidth limit
 * shared across the whole process. All throttling state is static and guarded by syncObject, so
 * every wrapped stream counts against the same limit. setBitsPerSecond sets the limit, and wrap
 * adds the throttle only while a limit is active. Single-byte reads, offset reads, skip and the
 * other methods pass straight to the inner stream.
 */
package com.netflix.android.volley.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class ThrottlingInputStream
  extends InputStream
{
  /**
   * -1 means no limit.
   */
  private static long BYTES_PER_SECOND = -1L;
  /**
   * Bytes allowed per 25 ms window.
   */
  private static long BYTES_PER_WINDOW = -25L / TimeUnit.SECONDS.toMillis(1L);
  /**
   * accumulatedBytes and started track the current window; tick and tocks count bytes in the
   * current one-second span.
   */
  private static long accumulatedBytes = 0L;
  private static long started = 0L;
  private static final Object syncObject = new Object();
  private static long tick = 0L;
  private static long tocks = 0L;
  private final InputStream in;
  
  private ThrottlingInputStream(InputStream stream)
  {
    in = stream;
  }
  
  // returns the stream unchanged while no limit is set
  public static InputStream wrap(InputStream stream)
  {
    if (BYTES_PER_SECOND == -1L) {
      return stream;
    }
    return new ThrottlingInputStream(stream);
  }
  
  // limit is given in bits per second; -1 turns throttling off
  public static void setBitsPerSecond(long bitsPerSecond)
  {
    if (bitsPerSecond != -1L) {
      BYTES_PER_SECOND = bitsPerSecond / 8L;
      // For example, 8,000,000 bits/s gives 1,000,000 bytes/s and 1,000,000 × 25 / 1000 = 25,000
      // bytes per window.
      BYTES_PER_WINDOW = BYTES_PER_SECOND * 25L / TimeUnit.SECONDS.toMillis(1L);
      return;
    }
    BYTES_PER_SECOND = -1L;
  }

  public static void NetworkError(long bitsPerSecond)
  {
    setBitsPerSecond(bitsPerSecond);
  }
  
  public final int available()
    throws IOException
  {
    return in.available();
  }
  
  public final void close()
    throws IOException
  {
    in.close();
  }
  
  public final synchronized void mark(int readLimit)
  {
    in.mark(readLimit);
  }
  
  public final boolean markSupported()
  {
    return in.markSupported();
  }
  
  public final int read()
    throws IOException
  {
    return in.read();
  }
  
  // throttles in 25 ms windows and skips the sleep while the rate of the current second is within the limit
  public final int read(byte[] buffer)
    throws IOException
  {
    int count = in.read(buffer);
    // End of stream and the unlimited case return without touching the shared counters.
    if (count < 0) {
      return count;
    }
    if (BYTES_PER_SECOND == -1L) {
      return count;
    }
    synchronized (syncObject)
    {
      long now = System.currentTimeMillis();
      tick += count;
      accumulatedBytes += count;
      if (started == 0L) {
        started = now;
      }
      if (accumulatedBytes > BYTES_PER_WINDOW)
      {
        long current = System.currentTimeMillis();
        long elapsed = current - started;
        // How long the accumulated bytes should have taken at the limit, minus the time that
        // actually passed. With a 25,000-byte window, 50,000 bytes read in 10 ms give 50 - 10 = 40
        // ms.
        long delay = accumulatedBytes * 25L / BYTES_PER_WINDOW - elapsed;
        long sinceTock = current - tocks;
        if ((sinceTock > 0L) && (tick > 0L) && (tick * 1000L / sinceTock <= BYTES_PER_SECOND)) {
          delay = 0L;
        }
        if (delay > 0L)
        {
          try
          {
            // Sleeps while holding syncObject, so other throttled reads wait as well.
            Thread.sleep(delay);
          }
          catch (InterruptedException e)
          {
            // An interrupt cuts the sleep short and stays set on the thread; the read still returns its count.
            Thread.currentThread().interrupt();
            e.printStackTrace();
          }
        }
        // The window starts over after every read that crossed the threshold.
        accumulatedBytes = 0L;
        started = 0L;
      }
      long current = System.currentTimeMillis();
      // The per-second byte count restarts once at least 1000 ms have passed.
      if (current - tocks >= 1000L)
      {
        tocks = current;
        tick = 0L;
      }
    }
    return count;
  }
  
  public final int read(byte[] buffer, int offset, int length)
    throws IOException
  {
    return in.read(buffer, offset, length);
  }
  
  public final synchronized void reset()
    throws IOException
  {
    in.reset();
  }
  
  public final long skip(long count)
    throws IOException
  {
    return in.skip(count);
  }
  
  public final String toString()
  {
    return in.toString();
  }
}
