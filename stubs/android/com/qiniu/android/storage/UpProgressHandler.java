/*
 * Replacement for Qiniu's upload SDK (com.qiniu.android.storage): progress callback of the stand-in
 * upload (see UploadManager). Only the members the app calls.
 */
package com.qiniu.android.storage;

/**
 * percent runs from 0 to 1 as the body is sent; called on the uploader's background thread.
 */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
