package net.raltenix.midifileplayer

import android.Manifest
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import net.raltenix.fluidsynth.FluidSynthService
import net.raltenix.midi_file_player_service.MidiFilePlayerService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Starts the app under Robolectric, its host here, as Android would: Robolectric connects
 * bindService only to the services it is handed, so the app's own services are created and
 * handed to it, and the user allows the app to read the files it is asked to open.
 */
object AppHost {
	fun start(intent: Intent? = null, vararg services: Class<out Service> = arrayOf(MidiFilePlayerService::class.java, FluidSynthService::class.java)): ActivityController<MainActivity> {
		val app = RuntimeEnvironment.getApplication()
		// AndroidX keeps the first view-model factory, and the Application of the test that made it:
		// the view model would read and write that test's preferences
		ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
		for (serviceClass in services) {
			val serviceIntent = Intent(app, serviceClass)
			val binder = Robolectric.buildService(serviceClass, serviceIntent).create().get().onBind(serviceIntent)
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent, ComponentName(app, serviceClass), binder)
		}
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
		val controller = Robolectric.buildActivity(MainActivity::class.java, intent ?: Intent(app, MainActivity::class.java)).setup()
		idle()
		return controller
	}

	// Opens the song as a file manager would, with auto start off, so that the test plays it
	fun open(song: File): MainActivity {
		val app = RuntimeEnvironment.getApplication()
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean(app.getString(R.string.prefs_auto_start_on_file_loaded), false).commit()
		return start(viewIntent(song)).get()
	}

	fun idle() = shadowOf(Looper.getMainLooper()).idle()

	// Runs the main thread's tasks one by one until the condition holds: while a song plays, the
	// player posts to the main thread without end
	fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
		val end = System.currentTimeMillis() + seconds * 1000
		val looper = shadowOf(Looper.getMainLooper())
		while (!condition()) {
			assertTrue("timed out", System.currentTimeMillis() < end)
			if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
		}
	}

	// What a file manager sends to open a file
	fun viewIntent(file: File): Intent {
		return Intent(Intent.ACTION_VIEW, Uri.fromFile(file.absoluteFile)).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
	}
}
