/*
 * Hashes the bytes between a ByteBuffer's position and limit into a 64-bit value. It reads them as
 * little-endian 8-byte words and mixes each into a running state seeded from the length and the
 * seed, then folds in any shorter tail and scrambles the result. The buffer's position ends at its
 * limit, but its byte order is put back.
 */
package com.sankuai.meituan.search.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferHasher {
    /**
     * When PatchProxy finds a redirect here, hash64 returns the dispatched value instead of
     * running its body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Murmur-style hash for a byte buffer.
     */
    public static long hash64(ByteBuffer buf, int seed) {
        if (PatchProxy.isSupport(new Object[]{buf, new Integer(seed)}, null, patchRedirect, true, "20c8332805370de28a61272b802a4ed5", 4611686018427387904L, new Class[]{ByteBuffer.class, Integer.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{buf, new Integer(seed)}, null, patchRedirect, true, "20c8332805370de28a61272b802a4ed5", new Class[]{ByteBuffer.class, Integer.TYPE}, Long.TYPE)).longValue();
        }

        long m = 0xc6a4a7935bd1e995L;
        int r = 47;

        ByteOrder byteOrder = buf.order();
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // The state starts from both the byte count and the seed, so equal bytes hash differently
        // under different seeds; the int seed is sign-extended to long before the XOR.
        long h = buf.remaining() * m ^ seed;

        while (buf.remaining() >= 8) {
            long k = buf.getLong() * m;
            k ^= k >>> r;
            k *= m;
            h ^= k;
            h *= m;
        }

        // A tail of 1 to 7 bytes is copied into a zeroed 8-byte buffer. For an 11-byte input, one
        // word is read in the loop, and the last 3 bytes b0, b1, b2 read as b0 | b1<<8 | b2<<16
        // with the upper bytes zero.
        if (buf.remaining() > 0) {
            // 8 bytes allocation here, but it's fine since
            // this will only happen one time.
            ByteBuffer finish = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) finish.put(buf)).rewind();
            h ^= finish.getLong();
            h *= m;
        }

        h ^= h >>> r;
        h *= m;
        h ^= h >>> r;
        // Restores the order saved before reading was switched to little-endian.
        buf.order(byteOrder);

        return h;
    }

    public ByteBufferHasher() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3ca7d1fb33d4b1428637dadf39de09a2", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3ca7d1fb33d4b1428637dadf39de09a2", new Class[0], Void.TYPE);
        }
    }
}
