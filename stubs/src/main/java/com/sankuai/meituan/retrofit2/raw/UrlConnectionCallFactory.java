// Stand-in for the app network library's HTTP transport (own code): real HTTP with HttpURLConnection,
// sent only to the server named by the system property "search.server" (http://127.0.0.1:PORT).
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends every request to the server of "search.server", whatever host the code wrote: the URL keeps
 * its path and query and loses its scheme, host and port. Without the property no request is sent.
 */
public final class UrlConnectionCallFactory implements RawCall.Factory {
    public static final String SERVER_PROPERTY = "search.server";

    @Override
    public RawCall get(final Request request) {
        return new RawCall() {
            private volatile HttpURLConnection connection;
            private volatile boolean canceled;

            @Override
            public RawResponse execute() throws IOException {
                HttpURLConnection conn = (HttpURLConnection) new URL(rewrite(request.url)).openConnection();
                connection = conn;
                if (canceled) {
                    throw new IOException("Canceled");
                }
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod(request.method);
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                if (request.body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.body.contentType);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(request.body.content);
                    }
                }
                try {
                    int code = conn.getResponseCode();
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    return new RawResponse(code, in == null ? "" : read(in));
                } finally {
                    conn.disconnect();
                }
            }

            @Override
            public void cancel() {
                canceled = true;
                HttpURLConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
            }
        };
    }

    static String rewrite(String url) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            throw new IOException("No search server: set the system property " + SERVER_PROPERTY);
        }
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
