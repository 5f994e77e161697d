/*
 * ByteArrayOutputStream whose backing array comes from pool.ParseError and goes back through
 * pool.NetworkError when it grows, on close, or on finalize.
 */
package com.netflix.android.volley.d;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ServerError
  extends ByteArrayOutputStream
{
  private final ByteArrayPool pool;
  
  public ServerError(ByteArrayPool bufferPool, int size)
  {
    pool = bufferPool;
    // The initial request is never below 256 bytes.
    buf = bufferPool.ParseError(Math.max(size, 256));
  }
  
  private void ensureCapacity(int extra)
  {
    if (count + extra <= buf.length) {
      return;
    }
    // Shift binds looser than +, so this requests twice the needed size: count 256 plus 10 asks
    // for 532.
    byte[] newBuf = pool.ParseError(count + extra << 1);
    System.arraycopy(buf, 0, newBuf, 0, count);
    // The old array goes back to the pool only after its bytes have been copied.
    pool.NetworkError(buf);
    buf = newBuf;
  }
  
  public final void close()
    throws IOException
  {
    pool.NetworkError(buf);
    buf = null;
    super.close();
  }
  
  public final void finalize()
  {
    pool.NetworkError(buf);
  }
  
  public final synchronized void write(int value)
  {
    ensureCapacity(1);
    super.write(value);
  }
  
  public final synchronized void write(byte[] buffer, int offset, int length)
  {
    ensureCapacity(length);
    super.write(buffer, offset, length);
  }
}
