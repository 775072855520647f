// Stand-in for the Fast Android Networking library, which no registry here serves: written from
// this app's calls alone, with only the members they use.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One HTTP call, run on OkHttp's threads. Its result, or an ANError for a URL that can't be parsed,
 * a failed connection, an HTTP error status or a body that can't be read, reaches the listener on
 * the main looper.
 */
public class ANRequest {

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final Request request;
    private final File file;
    private DownloadProgressListener progressListener;

    public static class Builder {
        private final String method;
        private final String url;
        private final HttpUrl.Builder urlBuilder;
        private final File file;
        private final FormBody.Builder form = new FormBody.Builder();
        private Object tag;

        public Builder(String method, String url, File file) {
            this.method = method;
            this.url = url;
            this.file = file;
            HttpUrl parsed = HttpUrl.parse(url);
            urlBuilder = parsed == null ? null : parsed.newBuilder();
        }

        public Builder addQueryParameter(String key, String value) {
            if (urlBuilder != null) urlBuilder.addQueryParameter(key, value);
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            form.add(key, value);
            return this;
        }

        // OkHttp runs calls in the order they come, so the priority changes nothing here.
        public Builder setPriority(Priority priority) {
            return this;
        }

        /**
         * In this stub the tag only rides on the OkHttp request. In the library, requests can also
         * be cancelled by tag, which nothing here offers.
         */
        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            Request request = urlBuilder == null ? null : new Request.Builder().url(urlBuilder.build()).tag(tag)
                    .method(method, method.equals("GET") ? null : form.build()).build();
            return new ANRequest(url, request, file);
        }
    }

    private ANRequest(String url, Request request, File file) {
        this.url = url;
        this.request = request;
        this.file = file;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        enqueue(body -> {
            JSONObject response = new JSONObject(body.string());
            return () -> listener.onResponse(response);
        }, listener::onError);
    }

    public void getAsString(StringRequestListener listener) {
        enqueue(body -> {
            String response = body.string();
            return () -> listener.onResponse(response);
        }, listener::onError);
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    // Writes the body to dirPath/fileName, making the folder if need be.
    public void startDownload(DownloadListener listener) {
        enqueue(body -> {
            file.getParentFile().mkdirs();
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    long bytesDownloaded = done;
                    if (progressListener != null)
                        onMain(() -> progressListener.onProgress(bytesDownloaded, total));
                }
            }
            return listener::onDownloadComplete;
        }, listener::onError);
    }

    private interface BodyReader {
        // Reads the body on OkHttp's thread and returns what the main looper then runs.
        Runnable read(ResponseBody body) throws Exception;
    }

    private interface ErrorListener {
        void onError(ANError error);
    }

    private void enqueue(BodyReader reader, ErrorListener errorListener) {
        if (request == null) {
            onMain(() -> errorListener.onError(new ANError("Can't parse the URL \"" + url + "\"")));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> errorListener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code() + " from " + url);
                    onMain(reader.read(body));
                } catch (Exception e) {
                    onMain(() -> errorListener.onError(new ANError(e)));
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
