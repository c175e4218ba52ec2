package net.raltenix.midifileplayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app under Robolectric, its host here, as a launcher or a file manager would:
 * mvn -q test -Dtest=AppStart [-Dmidi=/path/to/file.mid] [-Dshot=target/screen.png]
 * It prints what the screen shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
class AppStart {
	@Test
	fun start() {
		val activity = AppHost.start(System.getProperty("midi")?.takeIf { it.isNotEmpty() }?.let { AppHost.viewIntent(File(it)) }).get()
		// Lets a file that starts on loading play for a moment
		Thread.sleep(1000)
		ShadowLooper.idleMainLooper()

		println("title: ${activity.supportActionBar?.title}")
		println("subtitle: ${activity.supportActionBar?.subtitle}")
		val root = activity.window.decorView
		printTexts(root)

		val shot = File(System.getProperty("shot") ?: "target/screen.png")
		val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
		root.draw(Canvas(bitmap))
		shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		println("picture: ${shot.absolutePath}")
	}

	private fun printTexts(view: View) {
		if (!view.isShown) return
		if (view is TextView && view.text.isNotEmpty()) println("text: ${view.text}")
		if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
	}
}
