// Stand-in for Tencent's MMKV (its native library is built for Android and won't load on the JVM):
// a key-value store kept in a properties file under the app's files dir (mmkv/mmkv.default),
// written on every change, so its values outlive the in-memory state.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class MMKV {

    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Sets the folder under the app's files dir; the next defaultMMKV reads its file anew. */
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("MMKV.initialize(context) has not been called");
        if (defaultInstance == null) defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        return defaultInstance;
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) values.remove(key);
        else values.setProperty(key, value);
        return save();
    }

    public boolean encode(String key, long value) {
        return encode(key, Long.toString(value));
    }

    public boolean encode(String key, boolean value) {
        return encode(key, Boolean.toString(value));
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        try {
            return Long.parseLong(values.getProperty(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized void remove(String key) {
        values.remove(key);
        save();
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
