/*
 * Runs ChannelWriter and ChannelReader against a signed fixture APK, copied fresh from test
 * resources into a temporary folder for each use. A V1 channel shows up as an empty META-INF entry
 * named after the channel and is read back by the gkchannel name; a V2 channel is read back from
 * the signing block. The tests also check that an APK without a channel reads null and that
 * writing over a longer file leaves no V2 channel behind. They check that a parsed signing block
 * rebuilds identical bytes, and that a corrupted block makes both the writer and the reader throw
 * IOException.
 */
package site.timemachine.tools.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import site.timemachine.tools.apk.format.V2SignBlock;
import site.timemachine.tools.apk.util.ApkUtil;
import site.timemachine.tools.apk.util.DataSource;
import site.timemachine.tools.apk.util.FileUtil;

/**
 * Writes channels into a small APK signed with apksigner (v2 and v3 schemes, no v1) and reads
 * them back. The fixture holds one plain-text AndroidManifest.xml entry and was signed with
 * Debian's apksigner 0.9 (--min-sdk-version 24, v1 and v4 off) and a throwaway EC key.
 */
public class ChannelWriterReaderTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File fixture() throws Exception {
        // temp.newFile throws if the name already exists, so fixture can be called only once per
        // test; each call yields an untouched copy.
        File apk = temp.newFile("v2-signed.apk");
        try (InputStream in = getClass().getResourceAsStream("/channel/v2-signed.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return apk;
    }

    @Test
    public void v1ChannelIsReadBackAndEntriesStayReadable() throws Exception {
        File out = temp.newFile("v1.apk");
        new ChannelWriter().addV1Channel("gkchannel_QD002", fixture(), out);

        assertEquals("gkchannel_QD002", ChannelReader.getV1Channel(out, "gkchannel"));
        try (ZipFile zip = new ZipFile(out)) {
            // A read() of -1 means the channel entry is empty; a manifest that still starts with
            // '<' shows that the other entries still read.
            assertEquals(-1, zip.getInputStream(zip.getEntry("META-INF/gkchannel_QD002")).read());
            assertEquals('<', zip.getInputStream(zip.getEntry("AndroidManifest.xml")).read());
        }
    }

    @Test
    public void v2ChannelIsReadBack() throws Exception {
        File out = temp.newFile("v2.apk");
        new ChannelWriter().addV2Channel("QD002", fixture(), out);

        assertEquals("QD002", ChannelReader.getV2Channel(out));
    }

    @Test
    public void signedApkWithoutChannelReadsNull() throws Exception {
        File apk = fixture();

        assertNull(ChannelReader.getV2Channel(apk));
        assertNull(ChannelReader.getV1Channel(apk, "gkchannel"));
    }

    @Test
    public void writingOverALongerFileLeavesNoOldBytesAfterTheEnd() throws Exception {
        File apk = fixture();
        File v1 = temp.newFile("v1.apk");
        File v2 = temp.newFile("v2.apk");
        // Each output starts as 20000 zero bytes, so any bytes not cut off would stay after the
        // written APK's end.
        Files.write(v1.toPath(), new byte[20000]);
        Files.write(v2.toPath(), new byte[20000]);
        new ChannelWriter().addV1Channel("gkchannel_QD002", apk, v1);
        new ChannelWriter().addV2Channel("QD002", apk, v2);

        // The V1 output must not read as having a V2 channel, and the V2 output must read back
        // exactly QD002.
        assertNull(ChannelReader.getV2Channel(v1));
        assertEquals("QD002", ChannelReader.getV2Channel(v2));
    }

    @Test
    public void signingBlockBuildsTheSameBytesEachTime() throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(fixture(), "r")) {
            DataSource ds = FileUtil.asDataSource(apk);
            V2SignBlock block = V2SignBlock.from(ApkUtil.findApkSigningBlock(ds, ApkUtil.findZipSections(ds)));

            // Two builds from one parsed block must give equal arrays, so build keeps no state
            // between calls.
            assertArrayEquals(block.build(), block.build());
        }
    }

    @Test
    public void signingBlockThatFailsToParseIsReportedInsteadOfLosingEntries() throws Exception {
        File apk = fixture();
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            // The block starts at 4096; its second entry's size field follows the 8-byte block size
            // and the 8 + 594 bytes of the first entry. The new size runs past the block.
            f.seek(4096 + 8 + 8 + 594);
            // RandomAccessFile writes big-endian, so the bytes are reversed to store 100000 in the
            // little-endian order the signing block uses.
            f.writeLong(Long.reverseBytes(100000));
        }
        File out = temp.newFile("v2.apk");

        // The bad size must surface as IOException from both the writer and the reader, rather
        // than as a written file or a returned channel.
        assertThrows(IOException.class, () -> new ChannelWriter().addV2Channel("QD002", apk, out));
        assertThrows(IOException.class, () -> ChannelReader.getV2Channel(apk));
    }
}
