package site.timemachine.tools.apk.format;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import site.timemachine.tools.apk.util.DataSource;
import site.timemachine.tools.apk.util.ZipUtil;

/**
 * ZIP Central Directory file header (file entry).
 */
public class ZipCentralDirRecord {
  public static final int SIGNATURE = 0x02014b50;
  public static final int RECORD_SIZE_BYTES = 46;

  public String fileName;
  public long sizeBytes;

  /**
   * Creates a new ByteBuffer and fills it with value from passed arguments.
   */
  public static ByteBuffer create(String fileName,
                                  int modificationTime,
                                  int modificationDate,
                                  long crc32,
                                  long compressedSize,
                                  long uncompressedSize,
                                  long localFileHeaderOffset) {
    // The name is encoded as UTF-8 to match flag 0x0800, and its length field is only 16 bits
    // wide.
    byte[] fileName_bytes = fileName.getBytes(Charset.forName("UTF-8"));
    // The 46-byte fixed header is followed only by the name, because the extra and comment lengths
    // below are written as 0.
    ByteBuffer b = ByteBuffer.allocate(RECORD_SIZE_BYTES + fileName_bytes.length);
    b.order(ByteOrder.LITTLE_ENDIAN);
    b.putInt(SIGNATURE);
    ZipUtil.putUnsignedInt16(b, 20); // Version
    ZipUtil.putUnsignedInt16(b, 20); // Version needed
    b.putShort((short) 0x0800); // General purpose bit flags: UTF-8 encoding of the file name.
    b.putShort((short) 8); // Compression method: deflate
    ZipUtil.putUnsignedInt16(b, modificationTime);
    ZipUtil.putUnsignedInt16(b, modificationDate);
    ZipUtil.putUnsignedInt32(b, crc32);
    ZipUtil.putUnsignedInt32(b, compressedSize);
    ZipUtil.putUnsignedInt32(b, uncompressedSize);
    ZipUtil.putUnsignedInt16(b, fileName_bytes.length);
    ZipUtil.putUnsignedInt16(b, 0); // Extra field
    ZipUtil.putUnsignedInt16(b, 0); // Comment
    ZipUtil.putUnsignedInt16(b, 0); // starting diskNumber
    ZipUtil.putUnsignedInt16(b, 0); // internal file attributes
    ZipUtil.putUnsignedInt32(b, 0L); // external file attrs
    ZipUtil.putUnsignedInt32(b,
      localFileHeaderOffset); // relative offset of local file header
    b.put(fileName_bytes);
    ((Buffer) b).flip();
    return b;
  }

  /**
   * Returns ZIP Central Directory Record starting at the specified offset in the source or
   * {@code null} if there is no Central Directory record at this offset.
   */
  public static ZipCentralDirRecord parseRecord(DataSource apk, int offset) throws IOException {
    // A null return means the four bytes at offset are not a central directory signature.
    if (apk.getByteBuffer(offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() != SIGNATURE)
      return null;

    // Offsets 28, 30 and 32 hold the name, extra and comment lengths, and the name starts at 46.
    short fileNameSize = apk.getByteBuffer(offset + 28, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
    short extraSize = apk.getByteBuffer(offset + 30, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
    short commentSize = apk.getByteBuffer(offset + 32, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
    byte[] dst = new byte[fileNameSize];
    apk.getByteBuffer(offset + RECORD_SIZE_BYTES, fileNameSize).order(ByteOrder.LITTLE_ENDIAN).get(dst);
    String fileName = new String(dst, Charset.forName("UTF-8"));
    ZipCentralDirRecord zipCentralDirRecord = new ZipCentralDirRecord();
    zipCentralDirRecord.fileName = fileName;
    // This is the full record length, so the next record starts at offset + sizeBytes. For
    // example, a 20-byte name with no extra or comment gives 66.
    zipCentralDirRecord.sizeBytes = RECORD_SIZE_BYTES +
      (fileNameSize + extraSize + commentSize);
    return zipCentralDirRecord;
  }
}
