/*
 * Runs the app against a fake MIDI service that holds one USB keyboard, and checks the MIDI
 * connections screen. The tests cover which ports are listed, what a connected output receives,
 * what a connected input sets off, and whether connections survive a restart or the device leaving
 * and coming back. start turns off auto-start in the preferences, enables the MIDI system feature,
 * registers the fake service, opens the song with three services and opens the MIDI screen from
 * the drawer. rows reads each list's connect checkboxes in child order. The After hook stops
 * playback and closes the fake service.
 */
package net.raltenix.midifileplayer

import android.media.midi.MidiDeviceInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import java.io.File
import net.raltenix.fluidsynth.FluidSynthService
import net.raltenix.leff.midi.TestSongs
import net.raltenix.midi_file_player_service.MidiFilePlayerService
import net.raltenix.midiconnector.DeviceScanActivity
import net.raltenix.midiconnector.FakeMidiService
import net.raltenix.midiconnector.MidiConnectorService
import net.raltenix.midifileplayer.AppHost.idle
import net.raltenix.midifileplayer.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The MIDI connections screen as a user drives it, with a keyboard plugged in: its output port is
 * a row of the inputs list (the app receives from it), its input port a row of the outputs list
 * (the app sends to it).
 */
@RunWith(RobolectricTestRunner::class)
class MidiConnectionsTest {
	@get:Rule
	val folder = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication()
	/**
	 * The same info object is removed and added again in the device-loss test, so it must stay one
	 * instance.
	 */
	private val keyboard = midiDevice(7, "Keyboard")
	/**
	 * Passed to the fake service, so the test reads the bytes sent to the keyboard from this file.
	 */
	private val sentToKeyboard = File.createTempFile("keyboard-input", ".bin").apply { deleteOnExit() }
	private val midiService = FakeMidiService(keyboard, sentToKeyboard)
	private lateinit var activity: MainActivity

	private fun midiDevice(id: Int, name: String) = MidiDeviceInfo(MidiDeviceInfo.TYPE_USB, id, 1, 1, arrayOf("in"), arrayOf("out"),
			Bundle().apply { putString(MidiDeviceInfo.PROPERTY_NAME, name) }, false, MidiDeviceInfo.PROTOCOL_UNKNOWN)

	// Starts the app with the song opened, on a device with MIDI, and opens the MIDI screen
	private fun start(): ActivityController<MainActivity> {
		// commit writes synchronously, so the value is stored before the activity is built.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean(app.getString(R.string.prefs_auto_start_on_file_loaded), false).commit()
		// Without this feature, the package manager reports no MIDI support.
		shadowOf(app.packageManager).setSystemFeature("android.software.midi", true)
		midiService.register()
		val song = File(folder.root, "song.mid").apply { writeBytes(TestSongs.karaokeSong()) }
		val controller = AppHost.start(AppHost.viewIntent(song), MidiFilePlayerService::class.java, FluidSynthService::class.java, MidiConnectorService::class.java)
		activity = controller.get()
		activity.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.drawerMidi, 0)
		idle()
		return controller
	}

	private fun rows(listId: Int): List<CheckBox> {
		val list = activity.findViewById<ViewGroup>(listId)!!
		// The order follows the list's children, so index 0 is the first listed port.
		return (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.connectCheckBox) }
	}

	@After
	fun stop() {
		activity.viewModel.stopPlaying(true, false)
		midiService.close()
	}

	@Test
	fun listsTheDevicePortsButNotTheAppsOwnDevice() {
		// A second device named like the app is added before start, and it must not appear in
		// either list.
		midiService.addDevice(midiDevice(8, "MIDI File Player"))
		start()
		assertEquals(activity.getString(R.string.midi), activity.supportActionBar!!.title)
		assertEquals(listOf("Keyboard"), rows(R.id.midiInputsLayout).map { it.text.toString() })
		assertEquals(listOf("Keyboard"), rows(R.id.midiOutputsLayout).map { it.text.toString() })
		(rows(R.id.midiOutputsLayout)[0].parent as View).findViewById<View>(R.id.infoButton).performClick()
		val info = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
		// Passing info as the message prints the whole text when the check fails.
		assertTrue(info, info.contains("Type: 1 (OUTPUT)\n    Connected: False") && info.contains("Name: Keyboard"))
	}

	@Test
	fun connectedOutputGetsTheSongsNotesFilteredByTheOutputSettings() {
		start()
		activity.findViewById<View>(R.id.outputSettingsImageButton)!!.performClick()
		idle()
		val settings = ShadowDialog.getLatestDialog()
		// Program change forwarding is turned off before the output is connected, so the sent
		// bytes can be checked for it.
		settings.findViewById<View>(R.id.sendMidiProgramChangeEventsSwitch).performClick()
		settings.findViewById<View>(R.id.closeButton).performClick()
		rows(R.id.midiOutputsLayout)[0].performClick()
		idle()
		assertTrue(rows(R.id.midiOutputsLayout)[0].isChecked)

		activity.findViewById<View>(R.id.playSongButton)!!.performClick()
		// Each message reaches the port as a packet: 1 (data), the message, an 8-byte timestamp
		val sent = { sentToKeyboard.readBytes().map { it.toInt() and 0xFF } }
		// A packet with data type 1 carrying a note-on for note 62 at velocity 100.
		waitUntil { sent().windowed(4).contains(listOf(1, 0x90, 62, 100)) }
		// No packet may carry a program-change status, 0xC0 to 0xCF across the 16 channels.
		assertFalse(sent().windowed(2).any { it[0] == 1 && it[1] in 0xC0..0xCF })
		// The default is true, so this passes only if the switch stored false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.prefs_send_midi_program_change_events_to_external_outputs), true))
	}

	@Test
	fun connectedInputsNotesReachTheSynthesizerAndItsStartStopControlPlayback() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.prefs_player_loop), true).commit()
		start()
		rows(R.id.midiInputsLayout)[0].performClick()
		idle()
		assertTrue(rows(R.id.midiInputsLayout)[0].isChecked)

		// A note-on for note 60 at velocity 90 from the keyboard must reach the synthesizer with
		// the same bytes.
		midiService.sendFromOutputPort(0x90, 60, 90)
		waitUntil { activity.fluidSynthService!!.sentMidiBytes.map { it.toInt() and 0xFF }.windowed(3).contains(listOf(0x90, 60, 90)) }
		// 0xFA is the MIDI Start real-time message and 0xFC is Stop.
		midiService.sendFromOutputPort(0xFA)
		waitUntil { activity.viewModel.isPlaying() }
		midiService.sendFromOutputPort(0xFC)
		waitUntil { !activity.viewModel.isPlaying() }
	}

	@Test
	fun savedPortsAreReconnectedAfterARestart() {
		val firstRun = start()
		rows(R.id.midiInputsLayout)[0].performClick()
		rows(R.id.midiOutputsLayout)[0].performClick()
		idle()
		// The first activity is taken down fully, so the second start has to reconnect from what
		// was saved.
		firstRun.pause().stop().destroy()

		start()
		assertTrue(rows(R.id.midiInputsLayout)[0].isChecked)
		assertTrue(rows(R.id.midiOutputsLayout)[0].isChecked)
	}

	@Test
	fun deviceThatGoesAwayLeavesTheListsAndComesBackConnected() {
		start()
		rows(R.id.midiOutputsLayout)[0].performClick()
		idle()
		midiService.removeDevice(keyboard)
		idle()
		// Both the keyboard's input row and its output row are gone.
		assertEquals(0, rows(R.id.midiInputsLayout).size + rows(R.id.midiOutputsLayout).size)

		midiService.addDevice(keyboard)
		idle()
		// Only the output was connected before removal, so only it comes back checked.
		assertEquals(listOf(false), rows(R.id.midiInputsLayout).map { it.isChecked })
		assertEquals(listOf(true), rows(R.id.midiOutputsLayout).map { it.isChecked })
	}

	@Test
	fun bluetoothItemOpensTheDeviceScan() {
		start()
		activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_bluetooth, 0)
		assertEquals(DeviceScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
	}
}
