/*
 * Replacement for Qiniu's upload SDK (com.qiniu.android.storage.UploadManager): the served 7.x SDK
 * lacks the put(Uri, ContentResolver, ...) overload the app calls and Qiniu's servers can't be had.
 * This stand-in sends the bytes with the upload token to the backend stand-in (stubs/backend),
 * which stores them and answers the key. Only the members the app calls.
 *
 * Protocol: POST {dictation.api.host}upload[?key=KEY][&fname=NAME] with the header
 * "Authorization: UpToken TOKEN" (TOKEN from GET qiniu/token), the file's type as Content-Type and
 * its bytes as the body; the answer is {"key": KEY}, or the app's Error JSON on a non-2xx status.
 * dictation.api.host is the Java system property that points the app at the backend, a base URL
 * ending in '/', e.g. http://127.0.0.1:PORT/.
 */
package com.qiniu.android.storage;

import android.content.ContentResolver;
import android.net.Uri;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * put returns at once; the upload runs on OkHttp's threads, and the progress handler, the cancel
 * signal and the completion handler are all called there (the app's callers only resume a
 * coroutine or post to LiveData, which any thread may do).
 */
public final class UploadManager {
    private static final int CHUNK = 16 * 1024;

    private final OkHttpClient client = new OkHttpClient();

    public UploadManager() {
    }

    public void put(String filePath, String key, String token, UpCompletionHandler complete,
                    UploadOptions options) {
        File file = new File(filePath);
        byte[] data;
        try (InputStream in = new FileInputStream(file)) {
            data = readAll(in);
        } catch (IOException e) {
            complete.complete(key, new ResponseInfo(-1, e.toString()), null);
            return;
        }
        upload(data, file.getName(), options.mimeType, key, token, complete, options);
    }

    public void put(Uri uri, ContentResolver resolver, String key, String token,
                    UpCompletionHandler complete, UploadOptions options) {
        byte[] data;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            data = readAll(in);
        } catch (IOException e) {
            complete.complete(key, new ResponseInfo(-1, e.toString()), null);
            return;
        }
        String mimeType = options.mimeType != null ? options.mimeType : resolver.getType(uri);
        upload(data, uri.getLastPathSegment(), mimeType, key, token, complete, options);
    }

    private void upload(byte[] data, String fileName, String mimeType, String key, String token,
                        UpCompletionHandler complete, UploadOptions options) {
        String host = System.getProperty("dictation.api.host");
        if (host == null) {
            complete.complete(key, new ResponseInfo(-1, "dictation.api.host is not set"), null);
            return;
        }
        HttpUrl.Builder url = HttpUrl.get(host + "upload").newBuilder();
        if (key != null) url.addQueryParameter("key", key);
        if (fileName != null) url.addQueryParameter("fname", fileName);
        MediaType type = MediaType.parse(mimeType != null ? mimeType : "application/octet-stream");
        AtomicBoolean cancelled = new AtomicBoolean();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return data.length;
            }

            // Sent once: a cancelled or failed upload is not retried by OkHttp.
            @Override
            public boolean isOneShot() {
                return true;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                int offset = 0;
                while (offset < data.length) {
                    if (options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        cancelled.set(true);
                        throw new IOException("user cancelled");
                    }
                    int count = Math.min(CHUNK, data.length - offset);
                    sink.write(data, offset, count);
                    sink.flush();
                    offset += count;
                    if (options.progressHandler != null) {
                        options.progressHandler.progress(key, (double) offset / data.length);
                    }
                }
            }
        };
        Request request = new Request.Builder()
                .url(url.build())
                .header("Authorization", "UpToken " + token)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String error = cancelled.get() ? "user cancelled" : e.toString();
                complete.complete(key, new ResponseInfo(-1, error), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String text;
                try (Response r = response) {
                    text = r.body().string();
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    // not a JSON answer: reported as an error below
                }
                String error = null;
                if (json == null) {
                    error = "HTTP " + code + ": " + text;
                } else if (code != 200) {
                    error = json.optString("message", "HTTP " + code);
                }
                String storedKey = json != null && code == 200 ? json.optString("key", key) : key;
                complete.complete(storedKey, new ResponseInfo(code, error), json);
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
