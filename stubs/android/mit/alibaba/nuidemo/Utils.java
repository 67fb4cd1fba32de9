/*
 * Stand-in for the NUI demo's Utils (mit.alibaba.nuidemo.Utils): only the members the app calls.
 */
package mit.alibaba.nuidemo;

import java.io.File;

public class Utils {
    public static int createDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs() ? 0 : -1;
    }

    public static String getDeviceId() {
        return "stand-in-device";
    }
}
