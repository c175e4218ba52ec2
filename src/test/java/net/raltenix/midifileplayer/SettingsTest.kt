/*
 * Checks the settings screen through MainActivity under Robolectric. openSettings starts the app
 * without a file and opens settings from the drawer. restart takes the activity through pause,
 * stop and destroy before a new start, so only preferences and files carry over. Assertions read
 * the synthesizer service's settings and loaded SoundFonts, fragments by their tags and the latest
 * toast. SoundFonts are built on the fly as minimal RIFF files, and pick answers the document
 * picker request with a file URI.
 */
package net.raltenix.midifileplayer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import net.raltenix.midifileplayer.AppHost.idle
import net.raltenix.midifileplayer.AppHost.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The settings screen and the screens it opens, driven from the drawer; a restart is a new start
 * of the app, which keeps its preferences and files.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
	/**
	 * Source folder for the picked files; the app's copies go under filesDir instead.
	 */
	@get:Rule
	val folder = TemporaryFolder()

	/**
	 * Kept as a field so restart can drive the running activity to the end of its lifecycle.
	 */
	private lateinit var app: ActivityController<MainActivity>

	private fun openSettings(): MainActivity {
		app = AppHost.start()
		app.get().findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.drawerSettings, 0)
		idle()
		return app.get()
	}

	/**
	 * The old activity is fully destroyed before the new start, so nothing carries over in memory.
	 */
	private fun restart(): MainActivity {
		app.pause().stop().destroy()
		app = AppHost.start()
		return app.get()
	}

	private fun click(activity: Activity, id: Int) {
		activity.findViewById<View>(id)!!.performClick()
		idle()
	}

	private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

	/**
	 * A minimal SoundFont: the RIFF header, a chunk size of 4 in little-endian order, then the
	 * sfbk form type and no chunks.
	 */
	private fun soundFont(name: String) = File(folder.root, name).apply { writeBytes("RIFF\u0004\u0000\u0000\u0000sfbk".toByteArray()) }

	/**
	 * The panic button inside the player controls fragment, found by the fragment's tag.
	 */
	private fun controlsPanicButton(activity: MainActivity) =
		activity.supportFragmentManager.findFragmentByTag(PlayerControlsFragment.TAG)!!.requireView().findViewById<View>(R.id.panicButton).visibility

	@Test
	fun changedSettingIsAppliedAtOnceAndAfterRestart() {
		var activity = openSettings()
		// Toggles the show-panic-button setting, which the assertions expect to make the controls'
		// button visible.
		click(activity, R.id.showPanicButtonLayout)
		// Spinner position 3, which the assertions tie to a polyphony of 128.
		activity.findViewById<Spinner>(R.id.polyphonySpinner)!!.setSelection(3)
		idle()
		assertEquals(View.VISIBLE, controlsPanicButton(activity))
		// The new value reaches the synthesizer without a restart.
		assertEquals(128, activity.fluidSynthService!!.settingsGetInt("synth.polyphony"))

		activity = restart()
		assertEquals(View.VISIBLE, controlsPanicButton(activity))
		assertEquals(128, activity.fluidSynthService!!.settingsGetInt("synth.polyphony"))
	}

	// The picker's answer, as the system document picker gives it
	private fun pick(activity: MainActivity, file: File) {
		// Opening the SoundFont row starts the picker for a result, and the shadow records that
		// request.
		click(activity, R.id.soundFontLayout)
		val request = shadowOf(activity).nextStartedActivityForResult
		// Answers with the request's own intent, so the activity can match the result to its
		// request.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
	}

	@Test
	fun pickedSf2BecomesTheSoundFontAndANonSf2FileIsRefused() {
		var activity = openSettings()
		pick(activity, soundFont("piano.sf2"))
		// The picked file is copied under filesDir/soundfonts, and the copy, not the original, is
		// what gets loaded.
		val copy = File(activity.filesDir, "soundfonts/piano.sf2").path
		waitUntil { text(activity, R.id.soundFontSubtitle) == copy }
		// The newest SoundFont is at the last index.
		val loaded = activity.fluidSynthService!!.soundFontCount
		assertEquals(copy, activity.fluidSynthService!!.getSoundFont(loaded - 1).name)

		// A non-SoundFont file with an .sf2 name is refused: there is a toast, and the subtitle
		// and count stay unchanged.
		pick(activity, File(folder.root, "notes.sf2").apply { writeText("not a soundfont") })
		waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.soundfont_not_loaded) }
		assertEquals(copy, text(activity, R.id.soundFontSubtitle))
		assertEquals(loaded, activity.fluidSynthService!!.soundFontCount)

		activity = restart()
		// After restart only the copy is loaded, at index 0.
		assertEquals(1, activity.fluidSynthService!!.soundFontCount)
		assertEquals(copy, activity.fluidSynthService!!.getSoundFont(0).name)
	}

	@Test
	fun olderBrowserListsTheSf2FilesOfAFolderAndPicksOne() {
		// The fonts folder holds one SoundFont and one text file, which the list must hide.
		val fonts = File(Environment.getExternalStorageDirectory(), "fonts").apply { mkdirs() }
		soundFont("organ.sf2").copyTo(File(fonts, "organ.sf2"))
		File(fonts, "readme.txt").writeText("not a soundfont")
		val activity = openSettings()
		// The browser opens in the last folder shown, elsewhere
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(activity.getString(R.string.prefs_last_soundfont_open_dir_path), folder.root.path).commit()
		// Without the storage permission, the browser opens once the user allows it
		val application = RuntimeEnvironment.getApplication()
		// Denying READ_MEDIA_AUDIO keeps the browser fragment from opening on the first click.
		shadowOf(application).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
		click(activity, R.id.soundFontLayoutOld)
		assertNull(activity.supportFragmentManager.findFragmentByTag(SelectSoundfontApi29Fragment.TAG))
		shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
		// Request code 3 with a granted result, as the permission dialog would report it; the
		// browser then opens.
		activity.onRequestPermissionsResult(3, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
		idle()

		// The drive menu opens the storages fragment; the test relies on its first button leading
		// to the storage that holds the fonts folder.
		shadowOf(activity).clickMenuItem(R.id.action_select_drive)
		idle()
		val storages = activity.supportFragmentManager.findFragmentByTag(SelectSoundfontStoragesFragment.TAG)!!.requireView()
		(storages.findViewById<ViewGroup>(R.id.selectDriveDrivesLayout).getChildAt(0) as Button).performClick()
		idle()
		val list = activity.findViewById<ListView>(R.id.filesListView)!!
		// Recomputed on each call, since the adapter's items change when a folder is opened.
		val titles = { (0 until list.adapter.count).map { (list.adapter.getItem(it) as SelectSoundfontApi29Fragment.MyFile).title } }
		// getView builds the row that the click is delivered with.
		val clickItem = { i: Int -> list.performItemClick(list.adapter.getView(i, null, list), i, 0); idle() }
		clickItem(titles().indexOf("fonts"))
		// The text file is filtered out.
		assertEquals(listOf("organ.sf2"), titles())
		clickItem(0)
		// The old browser's pick is shown by its original path rather than as a copy under
		// filesDir.
		waitUntil { text(activity, R.id.soundFontSubtitleOld) == File(fonts, "organ.sf2").path }
	}

	@Test
	fun useDefaultSoundFontLoadsTheAppsOwn() {
		val activity = openSettings()
		pick(activity, soundFont("piano.sf2"))
		waitUntil { text(activity, R.id.soundFontSubtitle) == File(activity.filesDir, "soundfonts/piano.sf2").path }
		// The old-browser row opens the browser, whose menu holds the default SoundFont action.
		click(activity, R.id.soundFontLayoutOld)
		shadowOf(activity).clickMenuItem(R.id.actionUseDefaultSoundFont)
		idle()
		// The app's own SoundFont is midi_sequencer.sf2 in the external files dir.
		val default = File(activity.getExternalFilesDir(null), "midi_sequencer.sf2").path
		waitUntil { text(activity, R.id.soundFontSubtitle) == default }
		val synth = activity.fluidSynthService!!
		assertEquals(default, synth.getSoundFont(synth.soundFontCount - 1).name)
		// Loading it raises no refusal toast.
		assertNotEquals(activity.getString(R.string.soundfont_not_loaded), ShadowToast.getTextOfLatestToast())
	}

	@Test
	fun reverbValuesReachTheSynthesizerAndSurviveARestart() {
		var activity = openSettings()
		click(activity, R.id.reverbLayout)
		// The click leaves reverb inactive, 0 in synth.reverb.active.
		click(activity, R.id.reverbEnableCheckBox)
		val seekBars = activity.findViewById<ViewGroup>(R.id.seekBarsLayout)!!
		// Progress is divided by 100: 80 becomes room-size 0.8, and 100 on the fourth bar becomes
		// level 1.0.
		seekBars.getChildAt(0).findViewById<SeekBar>(R.id.seekBar).progress = 80
		seekBars.getChildAt(3).findViewById<SeekBar>(R.id.seekBar).progress = 100
		val synth = activity.fluidSynthService!!
		assertEquals(0, synth.settingsGetInt("synth.reverb.active"))
		assertEquals(0.8, synth.settingsGetNum("synth.reverb.room-size"), 1e-6)

		activity = restart()
		assertEquals(0, activity.fluidSynthService!!.settingsGetInt("synth.reverb.active"))
		assertEquals(0.8, activity.fluidSynthService!!.settingsGetNum("synth.reverb.room-size"), 1e-6)
		// A whole number stays a num setting
		assertEquals(1.0, activity.fluidSynthService!!.settingsGetNum("synth.reverb.level"), 1e-6)
	}

	/**
	 * Null when the quit dialog is not showing.
	 */
	private fun quitDialog(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag(QuitConfirmDialogFragment.TAG)?.view

	@Test
	fun withQuitConfirmationOnBackAsksBeforeLeaving() {
		var activity = openSettings()
		// Back closes an open screen first
		activity.onBackPressed()
		idle()
		assertNull(quitDialog(activity))
		// With no screen open, back asks for confirmation.
		activity.onBackPressed()
		idle()
		quitDialog(activity)!!.findViewById<Button>(R.id.cancelButton).performClick()
		idle()
		// Cancel keeps the app running.
		assertFalse(activity.isFinishing)

		activity.onBackPressed()
		idle()
		// Ticking remember and then pressing OK finishes the activity and stores false in the
		// quit-confirm preference.
		quitDialog(activity)!!.findViewById<View>(R.id.rememberCheckBox).performClick()
		quitDialog(activity)!!.findViewById<Button>(R.id.okButton).performClick()
		idle()
		assertTrue(activity.isFinishing)
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.prefs_quit_confirm), true))

		activity = restart()
		// No dialog and no idle are needed: back finishes at once.
		activity.onBackPressed()
		assertTrue(activity.isFinishing)
	}
}
