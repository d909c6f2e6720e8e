/*
 * Sets an ImageView from a resource id directly, or from a url by downloading it on one background
 * thread and posting the decoded bitmap to the main thread. The view's tag holds the last url
 * requested for it. A finished download is applied only while the tag still equals its url.
 */
package app.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载
 */
public final class ImageLoader {
    /**
     * One worker thread, so downloads run one at a time in request order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    /**
     * 加载资源图片
     */
    public static void loadImage(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /**
     * 加载网络图片；地址为空时清空
     */
    public static void loadImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        // Set before the empty check, so clearing a view also drops any pending download. For
        // example, with url A then B on one view, the tag is B when A finishes, and A's bitmap is
        // discarded.
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // a missing image leaves the view as it is
            }
            Bitmap loaded = bitmap;
            MAIN.post(() -> {
                // the view may have been bound to another url meanwhile
                if (loaded != null && url.equals(view.getTag())) {
                    view.setImageBitmap(loaded);
                }
            });
        });
    }
}
