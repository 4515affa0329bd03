// Stand-in for the app network library's Converter (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.reflect.Type;

/** Turns a response body into a value, or a value into a request body. */
public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        /** Reads a response body (text) as the given type; null when this factory can't. */
        public abstract Converter<String, ?> responseBodyConverter(Type type);

        /** Writes a @Body argument of the given type; null when this factory can't. */
        public abstract Converter<Object, RequestBody> requestBodyConverter(Type type);
    }
}
