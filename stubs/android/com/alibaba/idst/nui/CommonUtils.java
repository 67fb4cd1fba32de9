/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui.CommonUtils): the stand-in NativeNui
 * needs no model files, so there is nothing to copy; the workspace is a directory of the app's.
 */
package com.alibaba.idst.nui;

import android.content.Context;

public class CommonUtils {
    public static boolean copyAssetsData(Context context) {
        return true;
    }

    public static String getModelPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/asr_my";
    }
}
