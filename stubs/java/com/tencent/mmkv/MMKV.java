// Stand-in for Tencent's MMKV key-value store: the real one's native library is built for Android
// and won't load on the JVM. Keeps its values in memory, for the members the app calls.
package com.tencent.mmkv;

import java.util.concurrent.ConcurrentHashMap;

public final class MMKV {
    private static final MMKV DEFAULT = new MMKV();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    public boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }
}
