package site.timemachine.tools.apk.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * {@link DataSource} backed by a {@link RandomAccessFile}. Reads go through the file's channel at
 * absolute positions, so they do not move the file pointer.
 */
public class RandomAccessFileDataSource implements DataSource {
  private static final int MAX_READ_CHUNK_SIZE = 64 * 1024;

  private final RandomAccessFile file;
  private final long offset;
  // -1 for the whole file, whose size is then read on each call.
  private final long size;

  public RandomAccessFileDataSource(RandomAccessFile file) {
    this(file, 0, -1);
  }

  private RandomAccessFileDataSource(RandomAccessFile file, long offset, long size) {
    this.file = file;
    this.offset = offset;
    this.size = size;
  }

  @Override
  public long size() {
    if (size != -1) {
      return size;
    }
    try {
      return file.length();
    } catch (IOException e) {
      return 0;
    }
  }

  /**
   * Emits the region in chunks of at most 64 KB; each chunk reaches the sink at position 0.
   */
  @Override
  public void feed(long offset, long size, DataSink sink) throws IOException {
    if (size == 0) {
      return;
    }
    ByteBuffer buf = ByteBuffer.allocate((int) Math.min(size, MAX_READ_CHUNK_SIZE));
    long chunkOffset = offset;
    long remaining = size;
    while (remaining > 0) {
      int chunkSize = (int) Math.min(remaining, buf.capacity());
      ((Buffer) buf).clear();
      copyTo(chunkOffset, chunkSize, buf);
      ((Buffer) buf).flip();
      sink.consume(buf);
      chunkOffset += chunkSize;
      remaining -= chunkSize;
    }
  }

  /**
   * The returned buffer is at position 0 with its limit at size, in the default (big-endian)
   * order.
   */
  @Override
  public ByteBuffer getByteBuffer(long offset, int size) throws IOException {
    ByteBuffer buf = ByteBuffer.allocate(size);
    copyTo(offset, size, buf);
    ((Buffer) buf).flip();
    return buf;
  }

  /**
   * Writes size bytes at dest's position and advances it by size; dest's limit is left as it was.
   */
  @Override
  public void copyTo(long offset, int size, ByteBuffer dest) throws IOException {
    FileChannel channel = file.getChannel();
    long position = this.offset + offset;
    int originalLimit = dest.limit();
    try {
      ((Buffer) dest).limit(dest.position() + size);
      while (dest.hasRemaining()) {
        int read = channel.read(dest, position);
        if (read < 0) {
          throw new IOException("Unexpected end of file at offset " + position);
        }
        position += read;
      }
    } finally {
      ((Buffer) dest).limit(originalLimit);
    }
  }

  /**
   * The slice reads the same file; its offsets count from this source's offset.
   */
  @Override
  public DataSource slice(long offset, long size) {
    return new RandomAccessFileDataSource(file, this.offset + offset, size);
  }
}
