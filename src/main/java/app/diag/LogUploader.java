/*
 * Runs log upload tasks one at a time from a queue. schedule posts a check to the main thread that
 * runs the head task only if it is ready. A FileUploadTask marks itself busy, posts its file, then
 * on success or failure leaves the queue and schedules the next head. Tasks are inner classes, so
 * each one belongs to a single uploader and its queue.
 */
package app.diag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanberia.library_base.http.RetrofitClient;
import com.lanberia.library_base.http.data.ApiResponse;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 日志上传：任务排队，队首任务就绪时执行
 */
public class LogUploader {
    public final Context context;
    /**
     * Tasks stay in the queue while they run, since peek does not remove them; only a task's own
     * code takes it out.
     */
    public final Queue<Task> queue = new ConcurrentLinkedQueue<>();
    /**
     * All checks run on the main thread, the same thread on which Retrofit on Android delivers
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LogUploader(Context context) {
        this.context = context;
    }

    /**
     * delay毫秒后执行队首任务（若已就绪）
     */
    public void schedule(long delay) {
        // Only the head is considered. If it is not ready, nothing happens and no retry is set, so
        // a later schedule call is needed to move on.
        handler.postDelayed(() -> {
            Task head = queue.peek();
            if (head != null && head.isReady()) {
                head.run();
            }
        }, delay);
    }

    /**
     * 上传任务：收集日志，再排入上传队列
     */
    public abstract class Task {
        /**
         * Empty by default.
         */
        public void collectLogs() {
        }

        public void enqueueLogs() {
        }

        /**
         * Ready by default.
         */
        public boolean isReady() {
            return true;
        }

        /**
         * Collecting comes before queuing, so subclasses can queue what they just collected.
         */
        public void run() {
            collectLogs();
            enqueueLogs();
        }
    }

    /**
     * 文件上传任务：把文件传到日志接口，完成后离开队列
     */
    public class FileUploadTask extends Task {
        public final String tag;
        public final String suffix;
        public final File file;
        public final boolean uploadAll;
        /**
         * Stays true from the start of run until done, so isReady turns false while an upload is
         * in flight.
         */
        private boolean uploading;

        public FileUploadTask(String tag, String suffix, File file, boolean uploadAll) {
            this.tag = tag;
            this.suffix = suffix;
            this.file = file;
            this.uploadAll = uploadAll;
        }

        @Override
        public boolean isReady() {
            // Example: queue [A, B] with A uploading; schedule only peeks A, sees it busy, and
            // does nothing. When A ends, done removes it and B runs.
            return !uploading;
        }

        @Override
        public void run() {
            // Set before the request, so a schedule check posted meanwhile sees the task as busy.
            uploading = true;
            // The body is built from the file itself; the file's content is read when the request
            // is sent.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), file);
            // Any HTTP response counts as finished, including error status codes, and success and
            // failure take the same path.
            RetrofitClient.create(LogApi.class).upload(tag, suffix, uploadAll, body)
                    .enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            done();
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            done();
                        }
                    });
        }

        /**
         * Clears the flag, takes this task off the queue, then checks the new head right away. If
         * the queue is now empty, the check does nothing.
         */
        private void done() {
            uploading = false;
            queue.remove(this);
            schedule(0L);
        }
    }

    /**
     * 日志接口
     */
    interface LogApi {
        /**
         * tag, suffix and the all flag go in the query string; the file goes in the request body.
         */
        @POST("log/upload")
        Call<ApiResponse<Object>> upload(@Query("tag") String tag, @Query("suffix") String suffix,
                                         @Query("all") boolean uploadAll, @Body RequestBody file);
    }
}
