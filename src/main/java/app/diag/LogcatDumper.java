/*
 * Runs logcat in dump mode, keeps lines whose timestamp falls between start and end, and writes up
 * to limit of them to a file in dir. It returns the file, or null if the run fails.
 */
package app.diag;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 导出设备日志：两个时刻之间的行，最多limit行，写入目录下的文件
 */
public class LogcatDumper {
    /** the logcat command; a setting so that a machine without a device can name a stand-in */
    public static final String COMMAND_PROPERTY = "logcat.command";

    /**
     * Counts lines written, not lines read.
     */
    public int limit = 5000;

    public File dump(Context context, Date start, Date end, File dir) {
        // The pattern is 23 characters long and matches the prefix that "-v year" puts on each
        // line. It is created on each call, since SimpleDateFormat must not be shared between
        // threads.
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        // Named after both bounds in epoch milliseconds, so the same range writes over the same
        // file.
        File file = new File(dir, "logcat_" + start.getTime() + "_" + end.getTime() + ".txt");
        String command = System.getProperty(COMMAND_PROPERTY, "logcat");
        try {
            // -d prints the buffer and exits. Error output is merged in and goes through the same
            // filter, so error text without a timestamp is dropped.
            Process process = new ProcessBuilder(command, "-d", "-v", "year").redirectErrorStream(true).start();
            int count = 0;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                 Writer writer = new FileWriter(file)) {
                String line;
                // The limit is checked before reading, so reading stops as soon as limit lines are
                // written.
                while (count < limit && (line = reader.readLine()) != null) {
                    // Lines too short to hold a timestamp, or whose first 23 characters do not
                    // parse, such as buffer headers, are skipped.
                    if (line.length() < 23) {
                        continue;
                    }
                    Date time;
                    try {
                        time = stamp.parse(line.substring(0, 23));
                    } catch (ParseException e) {
                        continue;
                    }
                    // Both bounds are inclusive: a line stamped exactly at start or at end is
                    // kept.
                    if (!time.before(start) && !time.after(end)) {
                        writer.write(line);
                        writer.write('\n');
                        count++;
                    }
                }
            } finally {
                // Also stops logcat when reading ends early at the limit.
                process.destroy();
            }
            return file;
        } catch (IOException e) {
            // Deletes any partial file so callers see only null.
            file.delete();
            return null;
        }
    }
}
