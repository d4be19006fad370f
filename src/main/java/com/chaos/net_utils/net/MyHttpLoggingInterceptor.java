package com.chaos.net_utils.net;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Writes each request and response to the Android log (tag "HttpLog"), as much as the level
 * asks for: NONE nothing, BASIC the request line and the status line, HEADERS also the headers,
 * BODY also text bodies. The response body is read from a copy, so callers still get all of it.
 * A request that fails with an exception is logged and handed to mExceptionCallBack, if set,
 * before the exception goes on.
 */
public class MyHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * Told about every request that fails with an exception.
     */
    public interface ExceptionCallBack {
        void onException(Request request, Exception e);
    }

    public ExceptionCallBack mExceptionCallBack;

    private volatile Level level = Level.NONE;

    public MyHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level current = level;
        if (current == Level.NONE) {
            return proceed(chain, request);
        }
        boolean logHeaders = current == Level.HEADERS || current == Level.BODY;
        boolean logBody = current == Level.BODY;

        RequestBody requestBody = request.body();
        StringBuilder out = new StringBuilder();
        out.append("--> ").append(request.method()).append(' ').append(request.url());
        if (requestBody != null && requestBody.contentLength() >= 0) {
            out.append(" (").append(requestBody.contentLength()).append("-byte body)");
        }
        if (logHeaders) {
            appendHeaders(out, request.headers());
            if (logBody && requestBody != null) {
                MediaType type = requestBody.contentType();
                if (isText(type)) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    out.append('\n').append(buffer.readString(charsetOf(type)));
                } else {
                    out.append("\n(body of type ").append(type).append(" not shown)");
                }
            }
        }
        Log.d(TAG, out.toString());

        long start = System.nanoTime();
        Response response = proceed(chain, request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        out = new StringBuilder();
        out.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (logHeaders) {
            appendHeaders(out, response.headers());
            ResponseBody body = response.body();
            if (logBody && body != null) {
                MediaType type = body.contentType();
                if (isText(type)) {
                    BufferedSource source = body.source();
                    source.request(Long.MAX_VALUE);
                    out.append('\n').append(source.buffer().clone().readString(charsetOf(type)));
                } else {
                    out.append("\n(body of type ").append(type).append(" not shown)");
                }
            }
        }
        Log.d(TAG, out.toString());
        return response;
    }

    private Response proceed(Chain chain, Request request) throws IOException {
        try {
            return chain.proceed(request);
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            ExceptionCallBack callBack = mExceptionCallBack;
            if (callBack != null) {
                callBack.onException(request, e);
            }
            throw e;
        }
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            out.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    /**
     * No content type is taken as text, since the gateway's JSON bodies are sometimes sent
     * without one.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return true;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType type) {
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
