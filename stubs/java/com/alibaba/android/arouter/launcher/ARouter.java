// Stand-in for ARouter: the real one finds routes by scanning the APK's dex, never here, and none of
// the routed pages is in this app. build() gives a postcard; navigation() finds no route, returns
// null and keeps the last postcard for a test to read.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    /** the last postcard navigated, or null */
    public static Postcard lastPostcard;

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }
}
