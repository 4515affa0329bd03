// Stand-in for the app network library's MultipartBody (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A multipart/form-data body made of parts. */
public final class MultipartBody {
    private MultipartBody() {
    }

    static RequestBody create(List<Part> parts) {
        String boundary = "----part" + Long.toHexString(System.nanoTime());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Part part : parts) {
            String head = "--" + boundary + "\r\nContent-Disposition: " + part.disposition + "\r\nContent-Type: "
                    + part.body.contentType + "\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8), 0, head.length());
            out.write(part.body.content, 0, part.body.content.length);
            out.write('\r');
            out.write('\n');
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        out.write(end, 0, end.length);
        return new RequestBody("multipart/form-data; boundary=" + boundary, out.toByteArray());
    }

    /** One form field of a multipart body. */
    public static final class Part {
        final String disposition;
        final RequestBody body;

        private Part(String disposition, RequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }

        /** A file field: name, the file name the server sees, and its content. */
        public static Part createFormData(String name, String filename, RequestBody body) {
            return new Part("form-data; name=\"" + name + "\"; filename=\"" + filename + "\"", body);
        }
    }
}
