/*
 * Replacement for Qiniu's upload SDK (com.qiniu.android.storage, qiniu-android-sdk): the served
 * 7.x SDK lacks the put(Uri, ContentResolver, ...) overload the app calls and Qiniu's servers
 * can't be had, so this small stand-in uploads to the backend stand-in (stubs/backend) instead.
 * Only the members the app calls.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Called once per put, on the uploader's background thread. response is the server's JSON answer
 * ({"key": KEY} on success), or null when there is none.
 */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
