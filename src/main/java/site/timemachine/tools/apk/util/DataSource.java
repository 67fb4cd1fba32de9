package site.timemachine.tools.apk.util;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Source of data.
 */
public interface DataSource {

  /**
   * Returns the size (in bytes) of this data source.
   */
  long size();

  /**
   * Feeds the specified region of this source of data into the provided sink by reading
   * the region's contents from this source and emitting the contents to the sink.
   */
  void feed(long offset, long size, DataSink sink) throws IOException;

  /**
   * Returns a buffer with the contents of the specified region of this data source.
   */
  ByteBuffer getByteBuffer(long offset, int size) throws IOException;

  /**
   * Copies the contents of the specified region of this data source into the destination buffer.
   */
  void copyTo(long offset, int size, ByteBuffer dest) throws IOException;

  /**
   * Returns a data source representing the region at the given offset and
   * with given size.
   * @param offset
   *  offset from start
   * @param size
   *  slice size
   * @return new DataSource
   */
  DataSource slice(long offset, long size);
}
