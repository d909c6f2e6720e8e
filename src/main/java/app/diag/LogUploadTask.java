/*
 * Runs a log upload job in two steps. collectLogs dumps logcat output for the date range into a
 * cache folder under the app's external files directory and keeps the result in file. enqueueLogs
 * then queues an upload of that file. It starts the uploader at once if the head of the queue is
 * ready. enqueueLogs depends on collectLogs having run first.
 */
package app.diag;

import app.platform.config.Flags;

import java.io.File;
import java.util.Date;

public class LogUploadTask extends LogUploader.Task {
    public File file;
    public final LogUploader uploader;
    public final int limit;
    public final Date startDate;
    public final Date endDate;
    public final String tag;
    public final String suffix;
    public final boolean uploadAll;

    public LogUploadTask(LogUploader uploader, int limit, Date startDate, Date endDate, String tag, String suffix, boolean uploadAll) {
        // Binds this inner-class subclass to the given uploader as its enclosing instance.
        uploader.super();
        this.uploader = uploader;
        this.limit = limit;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tag = tag;
        this.suffix = suffix;
        this.uploadAll = uploadAll;
    }

    @Override
    public void collectLogs() {
        // skip when log collection is disabled
        if (!Flags.Logging.isEnabled()) {
            return;
        }

        try {
            final File logcacheDir = new File(uploader.context.getExternalFilesDir(null) + "/.logcache");
            logcacheDir.mkdirs();
            // The isDirectory check holds whether mkdirs created the folder or it already existed.
            if (logcacheDir.isDirectory()) {
                LogcatDumper logcatDumper = new LogcatDumper();
                // A limit of zero keeps the dumper's own default.
                if (limit != 0) {
                    logcatDumper.limit = limit;
                }
                file = logcatDumper.dump(uploader.context, startDate, endDate, logcacheDir);
            }
        } catch (NullPointerException ex) {
        }
    }

    @Override
    public void enqueueLogs() {
        if (file != null && file.exists()) {
            uploader.queue.add(uploader.new FileUploadTask(tag, suffix, file, uploadAll));
        }
        // if the head of the queue is ready, run it without delay
        LogUploader.Task job = uploader.queue.peek();
        if (job != null && job.isReady()) {
            uploader.schedule(0L);
        }
    }

}
