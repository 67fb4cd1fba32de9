package site.timemachine.tools.apk.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * {@link DataSink} backed by a {@link RandomAccessFile}. Data is written at the file pointer, which
 * starts at 0 for a newly opened file, so consecutive calls append in order. Nothing is truncated:
 * an existing longer file keeps its old bytes past the last write.
 */
public class RandomAccessFileDataSink implements DataSink {
  private final RandomAccessFile file;

  public RandomAccessFileDataSink(RandomAccessFile file) {
    this.file = file;
  }

  /**
   * Writes from b's position to its limit and leaves b at its limit.
   */
  @Override
  public void consume(ByteBuffer b) throws IOException {
    // The channel shares its position with the file pointer.
    FileChannel channel = file.getChannel();
    while (b.hasRemaining()) {
      channel.write(b);
    }
  }

  @Override
  public void consume(byte[] buf, int offset, int length) throws IOException {
    file.write(buf, offset, length);
  }
}
