package site.timemachine.tools.apk.format;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import site.timemachine.tools.apk.util.ZipUtil;

/**
 * ZIP End of Central Directory record.
 */
public class ZipEocdRecord {
  // Layout: signature (4), disk number (2), central directory disk (2), entries on this disk (2),
  // total entries (2), central directory size (4), central directory offset (4), comment length
  // (2), comment.
  private static final int ENTRIES_ON_DISK_OFFSET = 8;
  private static final int CENTRAL_DIR_SIZE_OFFSET = 12;
  private static final int CENTRAL_DIR_OFFSET_OFFSET = 16;

  /**
   * Returns a copy of the record (from its position to its limit) with the given central
   * directory values written in. A null value keeps the one in the record. The entry count is
   * written both as this disk's count and as the total. The copy is at position 0, ready to write.
   */
  public static ByteBuffer modifyCentralDirInfo(ByteBuffer eocd,
                                                Integer numberEntries,
                                                Long centralDirectorySize,
                                                Long centralDirectoryOffset) {
    ByteBuffer b = ByteBuffer.allocate(eocd.remaining());
    b.order(ByteOrder.LITTLE_ENDIAN);
    b.put(eocd.duplicate());
    if (numberEntries != null) {
      ((Buffer) b).position(ENTRIES_ON_DISK_OFFSET);
      ZipUtil.putUnsignedInt16(b, numberEntries); // entries on this disk
      ZipUtil.putUnsignedInt16(b, numberEntries); // total entries
    }
    if (centralDirectorySize != null) {
      ((Buffer) b).position(CENTRAL_DIR_SIZE_OFFSET);
      ZipUtil.putUnsignedInt32(b, centralDirectorySize);
    }
    if (centralDirectoryOffset != null) {
      ((Buffer) b).position(CENTRAL_DIR_OFFSET_OFFSET);
      ZipUtil.putUnsignedInt32(b, centralDirectoryOffset);
    }
    ((Buffer) b).rewind();
    return b;
  }
}
