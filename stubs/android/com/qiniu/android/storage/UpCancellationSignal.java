/*
 * Replacement for Qiniu's upload SDK (com.qiniu.android.storage): cancel signal of the stand-in
 * upload (see UploadManager). Only the members the app calls.
 */
package com.qiniu.android.storage;

/**
 * Asked before each chunk of the body is sent; true stops the upload, which then completes with
 * the error "user cancelled".
 */
public interface UpCancellationSignal {
    boolean isCancelled();
}
