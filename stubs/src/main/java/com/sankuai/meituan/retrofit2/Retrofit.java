// Stand-in for the app network library's Retrofit (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.cache.RetrofitCache;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Turns an annotated service interface into Calls sent through a raw call factory. */
public final class Retrofit {
    final String baseUrl;
    final RawCall.Factory callFactory;
    final List<Converter.Factory> converterFactories;
    final RetrofitCache cache;

    private Retrofit(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.callFactory = builder.callFactory;
        this.converterFactories = builder.converterFactories;
        this.cache = builder.cache;
    }

    /** Each method of the service returns a new Call built from its annotations and arguments. */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) ->
                method.getDeclaringClass() == Object.class ? method.invoke(this, args) : newCall(method, args == null ? new Object[0] : args));
    }

    private Call<Object> newCall(Method method, Object[] args) throws Exception {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        String url = get != null ? get.value() : post.value();
        Map<String, String> headers = new LinkedHashMap<>();
        Headers fixedHeaders = method.getAnnotation(Headers.class);
        if (fixedHeaders != null) {
            for (String header : fixedHeaders.value()) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        StringBuilder query = new StringBuilder();
        RequestBody body = null;
        List<MultipartBody.Part> parts = new ArrayList<>();
        CacheOrigin origin = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Path) {
                    url = url.replace("{" + ((Path) annotation).value() + "}", encode(String.valueOf(arg)));
                } else if (annotation instanceof Url) {
                    url = (String) arg;
                } else if (annotation instanceof QueryMap && arg != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                        if (entry.getValue() != null) {
                            query.append(query.length() == 0 ? "" : "&").append(encode(String.valueOf(entry.getKey())))
                                    .append('=').append(encode(String.valueOf(entry.getValue())));
                        }
                    }
                } else if (annotation instanceof Header && arg != null) {
                    headers.put(((Header) annotation).value(), String.valueOf(arg));
                } else if (annotation instanceof Body) {
                    body = requestConverter(method.getGenericParameterTypes()[i]).convert(arg);
                } else if (annotation instanceof Part) {
                    parts.add((MultipartBody.Part) arg);
                } else if (annotation instanceof Origin) {
                    origin = (CacheOrigin) arg;
                }
            }
        }
        if (method.isAnnotationPresent(Multipart.class)) {
            body = MultipartBody.create(parts);
        }
        url = URI.create(baseUrl).resolve(url).toString();
        if (query.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        Type responseType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        Request request = new Request(get != null ? "GET" : "POST", url, headers, body);
        return new ServiceCall<>(this, request, responseType == Void.class ? null : responseConverter(responseType), origin);
    }

    private Converter<String, ?> responseConverter(Type type) {
        for (Converter.Factory factory : converterFactories) {
            Converter<String, ?> converter = factory.responseBodyConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No converter for " + type);
    }

    private Converter<Object, RequestBody> requestConverter(Type type) {
        for (Converter.Factory factory : converterFactories) {
            Converter<Object, RequestBody> converter = factory.requestBodyConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No converter for " + type);
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }

    public static final class Builder {
        private String baseUrl;
        private RawCall.Factory callFactory;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private RetrofitCache cache;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder callFactory(RawCall.Factory callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        /** Where calls with an @Origin argument keep and find their bodies. */
        public Builder cache(RetrofitCache cache) {
            this.cache = cache;
            return this;
        }

        public Retrofit build() {
            return new Retrofit(this);
        }
    }
}
