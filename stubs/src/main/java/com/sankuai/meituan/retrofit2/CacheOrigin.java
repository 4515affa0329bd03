// Stand-in for the app network library's CacheOrigin (own code, written from its callers).
package com.sankuai.meituan.retrofit2;

/** How a call uses the Retrofit's RetrofitCache: which entry, how long it stays valid, whether to save. */
public final class CacheOrigin {
    final Mode mode;
    final String key;
    final boolean saveNet;
    final long validMillis;

    private CacheOrigin(Builder builder) {
        this.mode = builder.mode;
        this.key = builder.key;
        this.saveNet = builder.saveNet;
        this.validMillis = builder.validMillis;
    }

    public enum Mode {
        /** A valid cache entry answers without a request; otherwise the network does. */
        LOCAL_PREFERRED
    }

    public static final class Builder {
        private Mode mode;
        private String key;
        private boolean saveNet;
        private long validMillis;

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        /** Whether a body fetched from the network is written to the cache. */
        public Builder saveNet(boolean saveNet) {
            this.saveNet = saveNet;
            return this;
        }

        public Builder validMillis(long validMillis) {
            this.validMillis = validMillis;
            return this;
        }

        public CacheOrigin build() {
            return new CacheOrigin(this);
        }
    }
}
