package site.timemachine.tools.apk.util;

import java.nio.ByteBuffer;

/**
 * Little-endian unsigned writes for ZIP records. Both write at the buffer's position and advance
 * it, so the buffer must already be in LITTLE_ENDIAN order.
 */
public class ZipUtil {

  /**
   * Writes the low 16 bits of value as an unsigned 16-bit field.
   */
  public static void putUnsignedInt16(ByteBuffer buffer, int value) {
    buffer.putShort((short) (value & 0xffff));
  }

  /**
   * Writes the low 32 bits of value as an unsigned 32-bit field.
   */
  public static void putUnsignedInt32(ByteBuffer buffer, long value) {
    buffer.putInt((int) (value & 0xffffffffL));
  }
}
