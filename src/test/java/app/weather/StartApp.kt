package app.weather

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.stub.backend.BackendServer
import com.lanberia.library_base.http.RetrofitClient
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not part of the test run: starts the Application, then the launcher
 * (with the backend stand-in running) or the activity named by -Dstart.activity with the extras of -Dstart.extras
 * (name=text, name:int=1, name:long=1, name:bool=true, comma-separated), prints the texts on the
 * screen, saves target/screen-<activity>.png, then prints the rest of its list a screen at a time.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class StartApp {

    companion object {
        /** the backend stand-in, up before the Application starts (outside Robolectric's sandbox) */
        @get:ClassRule
        @JvmStatic
        val backend = object : ExternalResource() {
            lateinit var server: BackendServer
            override fun before() {
                server = BackendServer.start()
                System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl())
                println("== backend stand-in at ${server.baseUrl()}")
            }
            override fun after() = server.stop()
        }
    }

    @Test
    fun start() {
        val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() } ?: MainActivity::class.java.name
        val intent = Intent().setClassName("app.weather", name)
        System.getProperty("start.extras")?.split(',')?.filter { it.contains('=') }?.forEach { pair ->
            val (key, value) = pair.split('=', limit = 2)
            when (key.substringAfter(':', "")) {
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        // the Application's start-up requests (the ad configuration) are answered before the activity starts
        val dispatcher = RetrofitClient.okHttpClient.dispatcher()
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen saved to ${file.absolutePath}")
        firstList(root)?.let { list ->
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, list.height)
                println("== scrolled")
                printTexts(list)
            }
        }
    }

    /** the first list that scrolls down, whose rows below the screen are printed a screen at a time */
    private fun firstList(view: View): RecyclerView? = when {
        view is RecyclerView && view.canScrollVertically(1) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstList(view.getChildAt(it)) }
        else -> null
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
