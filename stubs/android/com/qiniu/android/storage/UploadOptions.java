/*
 * Replacement for Qiniu's upload SDK (com.qiniu.android.storage): options of the stand-in upload
 * (see UploadManager). Only the members the app calls.
 */
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final String mimeType;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    /**
     * params (Qiniu's custom x: variables) and checkCrc have nothing to act on with the backend
     * stand-in and are not used. A null mimeType sends the type the ContentResolver gives, or
     * application/octet-stream.
     */
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
