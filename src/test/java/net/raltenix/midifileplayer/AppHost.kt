package net.raltenix.midifileplayer

import android.Manifest
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import net.raltenix.fluidsynth.FluidSynthService
import net.raltenix.midi_file_player_service.MidiFilePlayerService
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
		// AndroidX keeps the first view-model factory, and the Application of the test that made it
		ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
		for (serviceClass in services) {
			val serviceIntent = Intent(app, serviceClass)
			val binder = Robolectric.buildService(serviceClass, serviceIntent).create().get().onBind(serviceIntent)
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent, ComponentName(app, serviceClass), binder)
		}
		// The view model factory keeps the Application it was first made for in a static field
		// (lifecycle 2.3), which Robolectric keeps from one test to the next
		ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
		shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
		// AndroidX keeps the first test's Application in a static view-model factory: the view model
		// would read and write that test's preferences
		ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
		val controller = Robolectric.buildActivity(MainActivity::class.java, intent ?: Intent(app, MainActivity::class.java)).setup()
		shadowOf(Looper.getMainLooper()).idle()
		return controller
	}

	// What a file manager sends to open a file
	fun viewIntent(file: File): Intent {
		return Intent(Intent.ACTION_VIEW, Uri.fromFile(file.absoluteFile)).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
	}
}
