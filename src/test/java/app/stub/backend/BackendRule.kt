package app.stub.backend

import android.os.Looper
import com.lanberia.library_base.http.RetrofitClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Runs the backend stand-in for one test and points the app's base URL at it. The Application's
 * start-up fetch (aimed at no server) is settled and its log cleared first.
 */
class BackendRule : ExternalResource() {

    lateinit var server: BackendServer

    override fun before() {
        settle()
        ShadowLog.clear()
        server = BackendServer.start()
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl())
    }

    override fun after() = server.stop()

    /** Waits for the pending calls, then runs their callbacks on the main looper. */
    fun settle() {
        val dispatcher = RetrofitClient.okHttpClient.dispatcher()
        val deadline = System.currentTimeMillis() + 10_000
        do {
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(5)
            }
            shadowOf(Looper.getMainLooper()).idle()
        } while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < deadline)
    }
}
