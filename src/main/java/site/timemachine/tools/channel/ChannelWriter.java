/*
 * Writes a copy of an APK with a channel embedded, streaming the whole output in order through one
 * DataSink after ApkUtil has located the input's sections. addV1Channel inserts an empty deflated
 * entry named META-INF/<channel>: it copies the bytes before the signing block (or before the
 * central directory), appends a new local record, copies the signing block and the original
 * central directory, appends a matching central record, and ends with a patched
 * end-of-central-directory record. addV2Channel instead rebuilds the signing block with an extra
 * payload, writes it in place of the old one, and patches only the central directory offset.
 */
package site.timemachine.tools.channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.Deflater;

import site.timemachine.tools.apk.exception.ApkSigningBlockNotFoundException;
import site.timemachine.tools.apk.exception.ZipFormatException;
import site.timemachine.tools.apk.format.V2SignBlock;
import site.timemachine.tools.apk.format.ZipCentralDirRecord;
import site.timemachine.tools.apk.format.ZipEocdRecord;
import site.timemachine.tools.apk.format.ZipLocalFileRecord;
import site.timemachine.tools.apk.util.ApkUtil;
import site.timemachine.tools.apk.util.DataSink;
import site.timemachine.tools.apk.util.DataSource;
import site.timemachine.tools.apk.util.FileUtil;

/**
 * [写入渠道]
 */
public class ChannelWriter {

    /**
     * The signing block is optional here, so its absence only changes where the new local record
     * is placed; input that is not a valid zip is reported as an IOException.
     */
    public void addV1Channel(String channel, File apk, File out) throws IOException {
        try (RandomAccessFile rin = new RandomAccessFile(apk, "r");
             RandomAccessFile rout = new RandomAccessFile(out, "rw")) {
            // An existing longer file would otherwise keep its old bytes after the new end.
            rout.setLength(0);

            DataSource ds = FileUtil.asDataSource(rin);
            DataSink dsink = FileUtil.asDataSink(rout);

            ApkUtil.ZipSections zipSections = null;
            try {
                zipSections = ApkUtil.findZipSections(ds);
            } catch (ZipFormatException e) {
                throw new IOException("zip format error");
            }

            ApkUtil.ApkSigningBlock apkSigningBlock = null;
            try {
                apkSigningBlock = ApkUtil.findApkSigningBlock(ds, zipSections);
            } catch (ApkSigningBlockNotFoundException e) {
            }

            //构造渠道信息
            String name = JAR_META_DIR + channel;
            long newRecordOffset = 0L;

            //输出v2签名块（如果有）或中央目录之前的内容
            if (apkSigningBlock != null) {
                // The new record goes before the signing block, so the block still sits directly
                // in front of the central directory, as the reader's findApkSigningBlock lookup
                // expects.
                ds.feed(0, apkSigningBlock.getStartOffset(), dsink);
                // The new local header starts here, and this offset is passed as the
                // header offset of the new central record.
                newRecordOffset = apkSigningBlock.getStartOffset();
            } else {
                ds.feed(0, zipSections.getZipCentralDirectoryOffset(), dsink);
                newRecordOffset = zipSections.getZipCentralDirectoryOffset();
            }

            //新增一个空的元文件
            byte[] data = getEmptyDeflateData();
            // Every byte after this record moves forward by fileSize. The final record therefore
            // gets the old central directory offset plus fileSize, the entry count plus one, and
            // the directory size plus the new central record's length; for example, a directory at
            // 10000 with a 60-byte record moves to 10060.
            long fileSize = addLocalFileRecord(name, data, dsink);

            //写入v2签名块（如果有）
            if (apkSigningBlock != null)
                ds.feed(apkSigningBlock.getStartOffset(), apkSigningBlock.getContents().size(), dsink);

            //原中央目录
            ds.feed(zipSections.getZipCentralDirectoryOffset(), zipSections.getZipCentralDirectorySizeBytes(), dsink);

            //插入新中央记录
            long newRecordSize = addCentralDirRecord(name, data, newRecordOffset, dsink);

            //更新中央末尾记录
            modifyEndOfCDRecord(zipSections.getZipEndOfCentralDirectory(),
                    zipSections.getZipCentralDirectoryRecordCount() + 1, zipSections.getZipCentralDirectorySizeBytes() +
                            newRecordSize, zipSections.getZipCentralDirectoryOffset() + fileSize, dsink);
        }
    }

    /**
     * Unlike addV1Channel, a missing signing block is an error here: the exception from
     * findApkSigningBlock propagates to the caller.
     */
    public void addV2Channel(String channel, File apk, File out) throws IOException, ApkSigningBlockNotFoundException {
        try (RandomAccessFile rin = new RandomAccessFile(apk, "r");
             RandomAccessFile rout = new RandomAccessFile(out, "rw")) {
            // An existing longer file would otherwise keep its old bytes after the new end.
            rout.setLength(0);

            DataSource ds = FileUtil.asDataSource(rin);
            DataSink dsink = FileUtil.asDataSink(rout);

            ApkUtil.ZipSections zipSections = null;
            try {
                zipSections = ApkUtil.findZipSections(ds);
            } catch (ZipFormatException e) {
                throw new IOException("zip format error");
            }

            ApkUtil.ApkSigningBlock apkSigningBlock = ApkUtil.findApkSigningBlock(ds, zipSections);
            V2SignBlock v2SignBlock = V2SignBlock.from(apkSigningBlock);
            // Encoded with the platform default charset, which ChannelReader also uses to decode
            // it.
            ByteBuffer value = ByteBuffer.wrap(channel.getBytes());
            value.order(ByteOrder.LITTLE_ENDIAN);
            v2SignBlock.addPayload(CHANNEL_BLOCK_ID, value);
            byte[] newBlock = v2SignBlock.build();
            int newBlockSize = newBlock.length;

            // 输出签名块之前的内容到新文件
            ds.feed(0, apkSigningBlock.getStartOffset(), dsink);
            // The old block's bytes are never copied, so the central directory now starts right
            // after the new block; for example, a block at 5000 rebuilt to 4200 bytes puts the
            // directory at 9200, the offset given to the patched record.
            long signingBlockOffset = apkSigningBlock.getStartOffset();

            //输出新v2块
            dsink.consume(newBlock, 0, newBlock.length);

            //输出CD
            ds.feed(zipSections.getZipCentralDirectoryOffset(), zipSections.getZipCentralDirectorySizeBytes(), dsink);

            //更新中央目录末尾记录
            modifyEndOfCDRecord(zipSections.getZipEndOfCentralDirectory(), null, null,
                    signingBlockOffset + newBlockSize, dsink);
        }
    }

    /**
     * 获取空数据经deflate压缩后的内容
     */
    private byte[] getEmptyDeflateData() {
        byte[] emptyData = new byte[0];
        byte[] data = new byte[2];
        // nowrap=true produces raw deflate with no zlib header or checksum. Empty input then
        // compresses to a single final empty block, which fits in the two-byte array; the count
        // returned by deflate is not checked.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        deflater.setInput(emptyData, 0, emptyData.length);
        deflater.finish();
        deflater.deflate(data);
        return data;
    }


    //添加本地记录
    private long addLocalFileRecord(String name, byte[] fileData, DataSink dataSink) throws IOException {
        ByteBuffer byteBuffer = ZipLocalFileRecord.create(name, 0, 0, fileData, 0L, 0L);
        // The length is read before the buffer goes to the sink, so it covers the whole record and
        // gives the caller the amount by which later offsets shift.
        int size = byteBuffer.remaining();
        dataSink.consume(byteBuffer);
        return size;
    }

    //添加中央目录记录
    private long addCentralDirRecord(String name, byte[] fileData, long headerOffset, DataSink dataSink) throws IOException {
        ByteBuffer byteBuffer = ZipCentralDirRecord.create(name, 0, 0, 0L, fileData.length, 0L, headerOffset);
        int size = byteBuffer.remaining();
        dataSink.consume(byteBuffer);
        return size;
    }

    /**
     * addV2Channel passes null for the entry count and directory size because it adds no entry and
     * leaves the central directory unchanged. Both channel methods call this last, so the record
     * ends the output file.
     */
    private long modifyEndOfCDRecord(ByteBuffer eocd, Integer numberEntries, Long centralDirectorySize,
                                     Long centralDirectoryOffset, DataSink dataSink) throws IOException {
        ByteBuffer byteBuffer = ZipEocdRecord.modifyCentralDirInfo(eocd, numberEntries, centralDirectorySize, centralDirectoryOffset);
        int size = byteBuffer.remaining();
        dataSink.consume(byteBuffer);
        return size;
    }

    private final static String JAR_META_DIR = "META-INF/";
    /**
     * Must equal ChannelReader.CHANNEL_BLOCK_ID.
     * It must differ from the APK Signature Scheme v2 block ID (0x7109871a), or the v2 signature is read as the channel.
     */
    private final static int CHANNEL_BLOCK_ID = 0x68636b67;

}
