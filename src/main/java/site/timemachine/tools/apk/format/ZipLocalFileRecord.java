package site.timemachine.tools.apk.format;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import site.timemachine.tools.apk.util.ZipUtil;

/**
 * Builds a local file header followed directly by the entry data, with CRC and sizes written in
 * the header itself.
 */
public class ZipLocalFileRecord {
  public static final int SIGNATURE = 0x04034b50;
  public static final int RECORD_SIZE_BYTES = 30;

  /**
   * Creates a new ByteBuffer and fills it with value from passed arguments.
   */
  public static ByteBuffer create(String fileName,
                                  int modificationTime,
                                  int modificationDate,
                                  byte[] dataBytes,
                                  long crc32,
                                  long uncompressedSize) {
    // The capacity is the header plus name plus data. For example, a 10-byte name and 100 bytes of
    // data need 140 bytes.
    ByteBuffer b = ByteBuffer.allocate(RECORD_SIZE_BYTES + dataBytes.length + fileName.getBytes(Charset.forName("UTF-8")).length);
    b.order(ByteOrder.LITTLE_ENDIAN);
    b.putInt(SIGNATURE);
    b.putShort((short) 0x14); // Version needed to extract (minimum): 2.0
    b.putShort((short) 0);     // General purpose bit flags - not encrypted.
    b.putShort((short) 8); // Compression method - deflate.
    ZipUtil.putUnsignedInt16(b, modificationTime);
    ZipUtil.putUnsignedInt16(b, modificationDate);
    ZipUtil.putUnsignedInt32(b, crc32);
    // dataBytes are written as already deflated, so their length is the compressed size.
    ZipUtil.putUnsignedInt32(b, dataBytes.length); // compressed size
    ZipUtil.putUnsignedInt32(b, uncompressedSize);
    byte[] fileName_bytes = fileName.getBytes(Charset.forName("UTF-8"));
    ZipUtil.putUnsignedInt16(b, fileName_bytes.length);
    ZipUtil.putUnsignedInt16(b, 0); // Extra field size
    b.put(fileName_bytes); // File name

    b.put(dataBytes);
    ((Buffer) b).flip();
    return b;
  }
}
