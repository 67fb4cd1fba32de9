package site.timemachine.tools.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Writes channels into a small APK signed with apksigner (v2 and v3 schemes, no v1) and reads
 * them back. The fixture holds one plain-text AndroidManifest.xml entry and was signed with
 * Debian's apksigner 0.9 (--min-sdk-version 24, v1 and v4 off) and a throwaway EC key.
 */
public class ChannelWriterReaderTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File fixture() throws Exception {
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
}
