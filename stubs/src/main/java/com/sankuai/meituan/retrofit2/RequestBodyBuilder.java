// Stand-in for the app network library's RequestBodyBuilder (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** Makes request bodies from local content. */
public final class RequestBodyBuilder {
    private RequestBodyBuilder() {
    }

    /** The whole file as the body; an unreadable file throws UncheckedIOException. */
    public static RequestBody build(File file, String contentType) {
        try {
            return new RequestBody(contentType, Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
