package site.timemachine.dictation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on its host: the backend stand-in on this machine (the build passes its address
 * as dictation.api.host), MainActivity launched through Robolectric, the splash left to route on.
 * It prints what the screen shows and saves a picture of it. Run it with
 * `mvn -B -ntp test -Dtest=StartExample`; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        println("backend stand-in: ${TestApp.server.baseUrl()}")
        val activity = TestApp.start()
        println("screen: ${activity.resources.getResourceEntryName(TestApp.destination(activity)!!)}")
        val root = activity.window.decorView
        shownTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> listOf()
    }
}
