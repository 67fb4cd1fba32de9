/*
 * Replacement for Qiniu's upload SDK (com.qiniu.android.http.ResponseInfo): the outcome of one
 * stand-in upload (see com.qiniu.android.storage.UploadManager). Only the members the app calls.
 */
package com.qiniu.android.http;

public final class ResponseInfo {
    /** The HTTP status, or -1 when no answer came (network error, cancel). */
    private final int statusCode;
    /** Null on success; otherwise the server's message, the network error, or "user cancelled". */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
