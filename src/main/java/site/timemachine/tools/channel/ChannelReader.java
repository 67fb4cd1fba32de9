/*
 * Reads a channel name back out of an APK in one of two ways, and the two methods share no state.
 * getV1Channel walks the zip entries and returns the first META-INF/ entry name that contains the
 * given prefix, without its directory part. getV2Channel locates the zip sections and then the APK
 * signing block, splits that block into ID-value payloads and decodes the payload whose ID matches
 * CHANNEL_BLOCK_ID. Both return null when nothing matches, and both close the file they opened in
 * a finally block, printing close failures instead of throwing them.
 */
package site.timemachine.tools.channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import site.timemachine.tools.apk.exception.ApkSigningBlockNotFoundException;
import site.timemachine.tools.apk.exception.ZipFormatException;
import site.timemachine.tools.apk.format.V2SignBlock;
import site.timemachine.tools.apk.util.ApkUtil;
import site.timemachine.tools.apk.util.DataSource;
import site.timemachine.tools.apk.util.FileUtil;

public class ChannelReader {

    public static String getV1Channel(File apk, String channelPrefix) throws IOException {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apk);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The prefix may appear anywhere in the name because contains is used, and the
                // first match in the zip's entry order wins; for example, the entry
                // "META-INF/channel_abc" with prefix "channel_" returns "channel_abc".
                if (name.startsWith(JAR_META_DIR) && name.contains(channelPrefix)) {
                    return name.substring(JAR_META_DIR.length());
                }
            }
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    public static String getV2Channel(File apk) throws IOException, ZipFormatException {
        RandomAccessFile rapk = null;
        try {
            rapk = new RandomAccessFile(apk, "r");
            DataSource ds = FileUtil.asDataSource(rapk);
            ApkUtil.ZipSections zipSections = ApkUtil.findZipSections(ds);
            ApkUtil.ApkSigningBlock apkSigningBlock = ApkUtil.findApkSigningBlock(ds, zipSections);
            V2SignBlock v2SignBlock = V2SignBlock.from(apkSigningBlock);
            List<V2SignBlock.IDValuePayload> payloadList = v2SignBlock.getPayloads();
            for (V2SignBlock.IDValuePayload payload : payloadList) {
                if (CHANNEL_BLOCK_ID == payload.id) {
                    // The array is sized by the buffer's limit, so the whole value is copied only
                    // when the buffer's position is at its start; decoding uses the platform
                    // default charset, matching the writer's getBytes().
                    byte[] bytes = new byte[payload.value.limit()];
                    payload.value.get(bytes);
                    return new String(bytes);
                }
            }
        } catch (ApkSigningBlockNotFoundException e) {
            // An APK without a signing block is not an error here, and the method falls through to
            // return null.
            e.printStackTrace();
        } finally {
            if (rapk != null) {
                try {
                    rapk.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;


    }

    private final static String JAR_META_DIR = "META-INF/";
    /**
     * Must equal ChannelWriter.CHANNEL_BLOCK_ID, or channels written there are never found.
     * It must differ from the APK Signature Scheme v2 block ID (0x7109871a), or the v2 signature is read as the channel.
     */
    private final static int CHANNEL_BLOCK_ID = 0x68636b67;


}
