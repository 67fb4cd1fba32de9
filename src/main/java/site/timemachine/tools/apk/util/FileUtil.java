/*
 * Copies files through FileChannels and wraps a RandomAccessFile as the DataSource or DataSink
 * used for random-access reading and writing.
 */
package site.timemachine.tools.apk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class FileUtil {

  public static void copy(File src, File dest) throws IOException {
    // Creates the destination only if it is missing; the copy below opens it without append, so
    // any existing contents are truncated.
    if (!dest.exists() && !dest.createNewFile()) {
      throw new IOException("create new file " + dest.getAbsolutePath() + " failed");
    }
    FileChannel in = null;
    FileChannel out = null;
    try {
      in = new FileInputStream(src).getChannel();
      out = new FileOutputStream(dest).getChannel();
      out.transferFrom(in, 0, in.size());
    } finally {
      // The null checks cover a stream constructor throwing before its channel was assigned.
      if (in != null) in.close();
      if (out != null) out.close();
    }
  }

  public static DataSource asDataSource(RandomAccessFile file) {
    return new RandomAccessFileDataSource(file);
  }

  public static DataSink asDataSink(RandomAccessFile file) {
    return new RandomAccessFileDataSink(file);
  }
}
