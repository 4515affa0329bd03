// Stand-in for the app network library's Gson converter factory (own code, written from its callers).
package com.sankuai.meituan.retrofit2.converter.gson;

import com.google.gson.Gson;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/** Reads response bodies and writes @Body arguments as JSON with the given Gson. */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<String, ?> responseBodyConverter(final Type type) {
        return new Converter<String, Object>() {
            @Override
            public Object convert(String value) {
                return gson.fromJson(value, type);
            }
        };
    }

    @Override
    public Converter<Object, RequestBody> requestBodyConverter(final Type type) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return new RequestBody("application/json; charset=UTF-8", gson.toJson(value, type).getBytes(StandardCharsets.UTF_8));
            }
        };
    }
}
