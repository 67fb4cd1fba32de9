package site.timemachine.tools.apk.util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import site.timemachine.tools.apk.exception.ApkSigningBlockNotFoundException;
import site.timemachine.tools.apk.exception.ZipFormatException;

/**
 * Locates the ZIP sections of an APK and its APK Signing Block, which sits right before the ZIP
 * Central Directory.
 */
public class ApkUtil {
  private static final int ZIP_EOCD_REC_MIN_SIZE = 22;
  private static final int ZIP_EOCD_REC_SIG = 0x06054b50;
  private static final int ZIP_EOCD_CENTRAL_DIR_TOTAL_RECORD_COUNT_OFFSET = 10;
  private static final int ZIP_EOCD_CENTRAL_DIR_SIZE_FIELD_OFFSET = 12;
  private static final int ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET = 16;
  private static final int ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET = 20;
  private static final int UINT16_MAX_VALUE = 0xffff;

  // "APK Sig Block 42" read as two little-endian longs.
  private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
  private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
  // Size field (8), magic (16) and the leading size field (8).
  private static final int APK_SIG_BLOCK_MIN_SIZE = 32;
  private static final int APK_SIG_BLOCK_FOOTER_SIZE = 24;

  /**
   * Finds the End of Central Directory record and reads the Central Directory's offset, size and
   * record count from it.
   * <p>
   * The record is at the end of the file, followed only by its comment of at most 65535 bytes, so
   * the last 22 + 65535 bytes are scanned backwards for a signature whose comment length field
   * reaches exactly to the end of the file.
   */
  public static ZipSections findZipSections(DataSource apk) throws IOException, ZipFormatException {
    long fileSize = apk.size();
    if (fileSize < ZIP_EOCD_REC_MIN_SIZE) {
      throw new ZipFormatException("ZIP End of Central Directory record not found");
    }
    int maxCommentSize = (int) Math.min(UINT16_MAX_VALUE, fileSize - ZIP_EOCD_REC_MIN_SIZE);
    int bufSize = ZIP_EOCD_REC_MIN_SIZE + maxCommentSize;
    long bufOffsetInFile = fileSize - bufSize;
    ByteBuffer buf = apk.getByteBuffer(bufOffsetInFile, bufSize).order(ByteOrder.LITTLE_ENDIAN);

    int eocdOffsetInBuf = -1;
    for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
      int pos = bufSize - ZIP_EOCD_REC_MIN_SIZE - commentSize;
      if (buf.getInt(pos) == ZIP_EOCD_REC_SIG
        && (buf.getShort(pos + ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET) & 0xffff) == commentSize) {
        eocdOffsetInBuf = pos;
        break;
      }
    }
    if (eocdOffsetInBuf == -1) {
      throw new ZipFormatException("ZIP End of Central Directory record not found");
    }
    long eocdOffset = bufOffsetInFile + eocdOffsetInBuf;

    long centralDirOffset =
      buf.getInt(eocdOffsetInBuf + ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET) & 0xffffffffL;
    long centralDirSize =
      buf.getInt(eocdOffsetInBuf + ZIP_EOCD_CENTRAL_DIR_SIZE_FIELD_OFFSET) & 0xffffffffL;
    int centralDirRecordCount =
      buf.getShort(eocdOffsetInBuf + ZIP_EOCD_CENTRAL_DIR_TOTAL_RECORD_COUNT_OFFSET) & 0xffff;
    // The Central Directory must end where the End of Central Directory record begins.
    if (centralDirOffset + centralDirSize > eocdOffset) {
      throw new ZipFormatException("ZIP Central Directory (offset " + centralDirOffset + ", size "
        + centralDirSize + ") overlaps End of Central Directory record at " + eocdOffset);
    }

    // The record with its comment, at position 0.
    ByteBuffer eocd = apk.getByteBuffer(eocdOffset, (int) (fileSize - eocdOffset))
      .order(ByteOrder.LITTLE_ENDIAN);
    return new ZipSections(centralDirOffset, centralDirSize, centralDirRecordCount, eocd);
  }

  /**
   * Returns the APK Signing Block that ends where the Central Directory starts.
   * <p>
   * Block layout: size of the rest of the block (uint64), ID-value pairs, the same size again
   * (uint64), magic "APK Sig Block 42". The contents span the whole block, from its leading size
   * field through the magic.
   */
  public static ApkSigningBlock findApkSigningBlock(DataSource apk, ZipSections zipSections)
    throws IOException, ApkSigningBlockNotFoundException {
    long centralDirStartOffset = zipSections.getZipCentralDirectoryOffset();
    if (centralDirStartOffset < APK_SIG_BLOCK_MIN_SIZE) {
      throw new ApkSigningBlockNotFoundException(
        "APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirStartOffset);
    }
    ByteBuffer footer = apk.getByteBuffer(centralDirStartOffset - APK_SIG_BLOCK_FOOTER_SIZE,
      APK_SIG_BLOCK_FOOTER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
    if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
      throw new ApkSigningBlockNotFoundException("No APK Signing Block before ZIP Central Directory");
    }
    // The size fields exclude only the leading size field itself.
    long blockSizeInFooter = footer.getLong(0);
    if (blockSizeInFooter < APK_SIG_BLOCK_FOOTER_SIZE || blockSizeInFooter > Integer.MAX_VALUE - 8) {
      throw new ApkSigningBlockNotFoundException("APK Signing Block size out of range: " + blockSizeInFooter);
    }
    int totalSize = (int) (blockSizeInFooter + 8);
    long blockOffset = centralDirStartOffset - totalSize;
    if (blockOffset < 0) {
      throw new ApkSigningBlockNotFoundException("APK Signing Block offset out of range: " + blockOffset);
    }
    long blockSizeInHeader = apk.getByteBuffer(blockOffset, 8).order(ByteOrder.LITTLE_ENDIAN).getLong(0);
    if (blockSizeInHeader != blockSizeInFooter) {
      throw new ApkSigningBlockNotFoundException("APK Signing Block sizes in header and footer do not match: "
        + blockSizeInHeader + " vs " + blockSizeInFooter);
    }
    return new ApkSigningBlock(blockOffset, apk.slice(blockOffset, totalSize));
  }

  /**
   * Where the ZIP Central Directory is, and the End of Central Directory record itself.
   */
  public static class ZipSections {
    private final long centralDirectoryOffset;
    private final long centralDirectorySizeBytes;
    private final int centralDirectoryRecordCount;
    private final ByteBuffer eocd;

    ZipSections(long centralDirectoryOffset, long centralDirectorySizeBytes,
                int centralDirectoryRecordCount, ByteBuffer eocd) {
      this.centralDirectoryOffset = centralDirectoryOffset;
      this.centralDirectorySizeBytes = centralDirectorySizeBytes;
      this.centralDirectoryRecordCount = centralDirectoryRecordCount;
      this.eocd = eocd;
    }

    public long getZipCentralDirectoryOffset() {
      return centralDirectoryOffset;
    }

    public long getZipCentralDirectorySizeBytes() {
      return centralDirectorySizeBytes;
    }

    public int getZipCentralDirectoryRecordCount() {
      return centralDirectoryRecordCount;
    }

    /**
     * The record including its comment, little-endian, at position 0.
     */
    public ByteBuffer getZipEndOfCentralDirectory() {
      return eocd;
    }
  }

  /**
   * An APK Signing Block: its offset in the APK and its whole contents.
   */
  public static class ApkSigningBlock {
    private final long startOffset;
    private final DataSource contents;

    ApkSigningBlock(long startOffset, DataSource contents) {
      this.startOffset = startOffset;
      this.contents = contents;
    }

    public long getStartOffset() {
      return startOffset;
    }

    public DataSource getContents() {
      return contents;
    }
  }
}
