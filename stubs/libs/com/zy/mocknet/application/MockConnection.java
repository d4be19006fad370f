/*
 * Stand-in for the mock-server library (not served in the Maven registry here): one canned answer
 * of the mock server, and which requests it answers.
 */
package com.zy.mocknet.application;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers requests whose method matches (null: any) and whose path equals the url, or starts with
 * it when the url ends in "*". With header checking on, the request must also carry every request
 * header given, with the same value. Made with {@link Builder}.
 */
public class MockConnection {

    private final String method;
    private final String url;
    private final int statusCode;
    private final String contentType;
    private final byte[] responseBody;
    private final long blockTime;
    private final boolean verifyHeaders;
    private final Map<String, String> requestHeaders;
    private final Map<String, String> responseHeaders;

    private MockConnection(Builder b) {
        this.method = b.method;
        this.url = b.url;
        this.statusCode = b.statusCode;
        this.contentType = b.contentType;
        this.responseBody = b.responseBody;
        this.blockTime = b.blockTime;
        this.verifyHeaders = b.verifyHeaders;
        this.requestHeaders = Collections.unmodifiableMap(new LinkedHashMap<>(b.requestHeaders));
        this.responseHeaders = Collections.unmodifiableMap(new LinkedHashMap<>(b.responseHeaders));
    }

    /** Whether this connection answers a request; header names compare without case. */
    public boolean matches(String requestMethod, String path, Map<String, String> headers) {
        if (method != null && !method.equalsIgnoreCase(requestMethod)) {
            return false;
        }
        if (url == null) {
            return false;
        }
        if (url.endsWith("*")) {
            if (!path.startsWith(url.substring(0, url.length() - 1))) {
                return false;
            }
        } else if (!path.equals(url)) {
            return false;
        }
        if (verifyHeaders) {
            for (Map.Entry<String, String> e : requestHeaders.entrySet()) {
                String value = headers.get(e.getKey().toLowerCase());
                if (value == null || !value.equals(e.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getResponseBody() {
        return responseBody.clone();
    }

    /** Milliseconds to wait before answering. */
    public long getBlockTime() {
        return blockTime;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public String toString() {
        return (method == null ? "*" : method) + " " + url + " -> " + statusCode;
    }

    public static class Builder {
        private String method;
        private String url;
        private int statusCode = 200;
        private String contentType = "text/plain; charset=utf-8";
        private byte[] responseBody = new byte[0];
        private long blockTime;
        private boolean verifyHeaders = true;
        private final Map<String, String> requestHeaders = new LinkedHashMap<>();
        private final Map<String, String> responseHeaders = new LinkedHashMap<>();

        /** GET, POST, ...; null answers any method. */
        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        /** The path answered, starting with "/"; a trailing "*" answers every path it begins. */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        /** The answer's body, sent as UTF-8 with that content type. */
        public Builder setResponseBody(String contentType, String body) {
            this.contentType = contentType;
            this.responseBody = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            return this;
        }

        /** Milliseconds to wait before answering. */
        public Builder setBlockTime(long blockTime) {
            this.blockTime = Math.max(0, blockTime);
            return this;
        }

        public Builder addResponseHeader(String name, String value) {
            responseHeaders.put(name, value);
            return this;
        }

        /** A header a request must carry (when header checking is on). */
        public Builder addRequestHeader(String name, String value) {
            requestHeaders.put(name, value);
            return this;
        }

        /** Whether requests must carry the request headers given; on unless turned off. */
        public Builder setVerifyHeaders(boolean verifyHeaders) {
            this.verifyHeaders = verifyHeaders;
            return this;
        }

        public MockConnection build() {
            return new MockConnection(this);
        }
    }
}
