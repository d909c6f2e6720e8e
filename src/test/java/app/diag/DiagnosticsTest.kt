/*
 * Checks DotConfigHandler against the process-wide DotController instance, and a LogUploadTask
 * against the stub backend's upload endpoint. The controller and the logging flag are shared
 * singletons, so reset() runs after each test to put them back disabled and zeroed, so no later
 * test inherits them.
 */
package app.diag

import app.platform.config.Flags
import app.stub.backend.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {
    @get:Rule val backend = BackendRule()
    private val dot = DotController.Holder.INSTANCE
    private val handler = DotConfigHandler(dot)

    @After
    fun reset() {
        dot.enabled = false; dot.durationMs = 0; dot.startTime = 0
        Flags.Logging.setEnabled(false)
    }

    @Test
    fun dotConfigEnablesClampsAndRestartsOnlyOnChange() {
        handler.applyConfig(DotConfig(false, 60))
        // Enabling with a zero-second duration leaves the dot disabled.
        handler.applyConfig(DotConfig(true, 0))
        assertFalse(dot.enabled)
        handler.applyConfig(DotConfig(true, 60))
        assertTrue(dot.enabled)
        // The config's 60 seconds are stored as 60 × 1000 = 60_000 ms, and the log line records
        // the new duration and start time.
        assertEquals(60_000L, dot.durationMs)
        assertTrue(ShadowLog.getLogsForTag("app").any { it.msg == "enable dot duration = 60000 start = ${dot.startTime}" })
        // The start time is set by hand so that an identical config can be shown not to restart
        // the dot.
        dot.startTime = 1
        handler.applyConfig(DotConfig(true, 60))
        assertEquals(1L, dot.startTime)
        handler.applyConfig(DotConfig(true, 30 * 24 * 3600))
        // Thirty days, 2_592_000 s, is clamped to 604_800_000 ms, which is seven days. The changed
        // duration restarts the dot, so startTime moves off 1.
        assertEquals(604_800_000L, dot.durationMs)
        assertNotEquals(1L, dot.startTime)
    }

    @Test
    fun logUploadTaskDumpsRangeQueuesAndUploads() {
        val context = RuntimeEnvironment.getApplication()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val uploader = LogUploader(context)
        val task = LogUploadTask(uploader, 0, format.parse("2026-12-15 00:00:00"), format.parse("2026-12-16 00:00:00"), "log_", ".txt", true)

        task.run()
        // With the logging flag off, run() writes no file and queues no upload.
        assertEquals(null, task.file)
        assertTrue(uploader.queue.isEmpty())

        Flags.Logging.setEnabled(true)
        task.run()
        assertEquals(File(context.getExternalFilesDir(null), ".logcache"), task.file!!.parentFile)
        val lines = task.file!!.readLines()
        // The assertions expect four cached lines, all dated within the requested day of the 15th.
        assertEquals(4, lines.size)
        assertTrue(lines.all { it.startsWith("2026-12-15") })
        assertTrue(uploader.queue.peek() is LogUploader.FileUploadTask)
        backend.settle()
        // The uploaded name is the prefix joined to the suffix, "log_.txt". After settle, the
        // server must hold exactly the cached file's text and the queue must be empty.
        assertEquals(task.file!!.readText(), String(backend.server.logUploads["log_.txt"]!!))
        assertTrue(uploader.queue.isEmpty())
    }
}
