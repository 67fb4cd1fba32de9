package site.timemachine.tools.apk.format;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import site.timemachine.tools.apk.util.ApkUtil;
import site.timemachine.tools.apk.util.DataSource;

/**
 * Holds the ID-value entries of an APK Signing Block and rebuilds the block bytes from them,
 * padded to a multiple of 4096 bytes.
 */
public class V2SignBlock {
  private final static int ANDROID_COMMON_PAGE_ALIGNMENT_BYTES = 4096;
  private static final int APK_SIGNATURE_SCHEME_V2_BLOCK_ID = 0x7109871a;
  private static final int VERITY_PADDING_BLOCK_ID = 0x42726577;
  private static final byte[] APK_SIGNING_BLOCK_MAGIC = new byte[]{
          0x41, 0x50, 0x4b, 0x20, 0x53, 0x69, 0x67, 0x20,
          0x42, 0x6c, 0x6f, 0x63, 0x6b, 0x20, 0x34, 0x32,
  }; // "APK Sig Block 42" in ASCII

  private List<IDValuePayload> payloads;
  private final long offsetInApk;

  public V2SignBlock(long offsetInApk, DataSource dataSource) throws IOException {
    payloads = new ArrayList<>();
    this.offsetInApk = offsetInApk;
    initBlocks(dataSource);
  }

  public static V2SignBlock from(ApkUtil.ApkSigningBlock apkSigningBlock) throws IOException {
    return new V2SignBlock(apkSigningBlock.getStartOffset(), apkSigningBlock.getContents());
  }

  /**
   * Reading starts at offset 8 to skip the leading size field. It stops at the verity padding
   * entry or once the offset reaches the trailing size field and magic at the end of the source.
   */
  private void initBlocks(DataSource dataSource) throws IOException {
    // 64-bit little endian values from the start of the block : size of the rest of the block (excl. itself)
    // MAGIC bytes ("APK Sig Block 42" in ASCII) at the end.
    // Between the first size value and the magic bytes, there's pairs of (Long size, 32-bit value ID, 4+ byte value)
    //    where the 4+ byte value should be (size - 4);
    long offset = 8;
    while (true) {
      long valueSize = dataSource.getByteBuffer(offset, 8).order(ByteOrder.LITTLE_ENDIAN).getLong(0);
      offset += 8;
      int valueId = dataSource.getByteBuffer(offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
      offset += 4;
      // The padding entry is not kept because build() recomputes padding from the current payload
      // sizes.
      if (valueId == VERITY_PADDING_BLOCK_ID) {
        return;
      }
      // valueSize includes the 4-byte ID, so it must be at least 4, and the value must fit in what
      // is left of the source.
      if (valueSize < 4 || valueSize - 4 > dataSource.size() - offset) {
        throw new IOException("Invalid value size " + valueSize + " at offset " + (offset - 12));
      }
      long realValueSize = valueSize - 4;
      ByteBuffer value = dataSource.getByteBuffer(offset, (int) realValueSize).order(ByteOrder.LITTLE_ENDIAN);
      offset += realValueSize;
      IDValuePayload idValuePayload = new IDValuePayload(valueId, valueSize, value);
      payloads.add(idValuePayload);
      if (offset >= dataSource.size() - 8 - APK_SIGNING_BLOCK_MAGIC.length) return;
    }
  }

  public List<IDValuePayload> getPayloads() {
    return payloads;
  }

  public void addPayload(int id, ByteBuffer value) {
    // The stored size includes the 4-byte ID, as in the entries read by initBlocks.
    IDValuePayload payload = new IDValuePayload(id, value.limit() + 4, value);
    payloads.add(payload);
  }

  /**
   * The layout is: size, entries, optional padding entry, size again, 16-byte magic. For example,
   * one 100-byte value gives 8+12+100+8+16 = 144 bytes, padded by 3952 to 4096.
   */
  public byte[] build() {
    int blockSize = 8;
    for (IDValuePayload payload : payloads) {
      blockSize += 8;
      blockSize += 4;
      blockSize += payload.value.limit();
    }
    // ending block size
    blockSize += 8;
    // magic
    blockSize += 16;

    ByteBuffer padByteBuffer = null;
    int padSize = blockSize % ANDROID_COMMON_PAGE_ALIGNMENT_BYTES;
    if (padSize != 0) {
      int paddingSize = ANDROID_COMMON_PAGE_ALIGNMENT_BYTES - padSize;
      // Minimum size of the padding entry:
      // - 8 bytes for the entry size
      // - 4 bytes for the verity padding ID
      final int MINIMUM_ZERO_INITIALIZED_SCHEMA_SIZE_BYTES = 8 + 4;
      // The padding entry needs room for its own size and ID. For example, a 4090-byte block
      // leaves a 6-byte gap, so 4102 bytes are added and the total is 8192.
      if (paddingSize < MINIMUM_ZERO_INITIALIZED_SCHEMA_SIZE_BYTES)
        paddingSize += ANDROID_COMMON_PAGE_ALIGNMENT_BYTES;
      padByteBuffer = ByteBuffer.allocate(paddingSize).order(ByteOrder.LITTLE_ENDIAN);
      padByteBuffer.putLong(paddingSize - 8);
      padByteBuffer.putInt(VERITY_PADDING_BLOCK_ID);
      ((Buffer) padByteBuffer).rewind();
      blockSize += paddingSize;
    }
    ByteBuffer buffer = ByteBuffer.allocate(blockSize);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // Both size fields exclude only the leading 8-byte field, so they count the trailing size and
    // the magic.
    long remainSize = blockSize - 8;
    buffer.putLong(remainSize);
    for (IDValuePayload payload : payloads) {
      long size = payload.value.limit() + 4L;
      buffer.putLong(size);
      buffer.putInt(payload.id);
      // This copies from the value's current position to its limit, while blockSize used limit().
      // Each value therefore has to be at position 0. A duplicate is copied, so the value keeps
      // its position and build() can run again.
      buffer.put(payload.value.duplicate());
    }
    if (padByteBuffer != null) {
      buffer.put(padByteBuffer);
    }
    buffer.putLong(remainSize);
    buffer.put(APK_SIGNING_BLOCK_MAGIC);
    return buffer.array();
  }

  public long getBlockSizeBytes() {
    return 0;
  }

  public static class IDValuePayload {
    public final int id;
    public final long size;
    public final ByteBuffer value;

    IDValuePayload(int id, long size, ByteBuffer value) {
      this.id = id;
      this.size = size;
      this.value = value;
    }
  }
}
