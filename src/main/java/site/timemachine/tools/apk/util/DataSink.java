package site.timemachine.tools.apk.util;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Sink of data.
 */
public interface DataSink {

  /**
   * Consumes the provided chunk of data.
   */
  void consume(ByteBuffer b) throws IOException;

  /**
   * Consumes the specified region of the provided chunk of data.
   */
  void consume(byte[] buf, int offset, int length) throws IOException;
}
