/*
 * Drives the main activity's panels under Robolectric and checks effects deep inside the app: the
 * virtual MIDI device status, the notes sent to the synthesizer, the player's tick position and
 * its loop markers. Most tests write a song with open, click a panel's top layout, then poll the
 * services with waitUntil, because playback runs off the main thread. The tick getter reads the
 * player service on each access, so loops can watch it move. The After hook stops playback.
 */
package net.raltenix.midifileplayer

import android.content.Intent
import android.media.midi.IMidiDeviceServer
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiDeviceService
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.io.File
import java.time.Duration
import net.raltenix.leff.midi.TestSongs
import net.raltenix.midiconnector.FakeMidiService
import net.raltenix.midifileplayer.AppHost.idle
import net.raltenix.midifileplayer.AppHost.waitUntil
import net.raltenix.midifileplayer.midi_virtual_device_service.MidiVirtualDeviceService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen under the player controls, as a user drives it: each panel is opened by its top
 * row before its buttons are used.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
	@get:Rule
	val folder = TemporaryFolder()

	private lateinit var activity: MainActivity

	/**
	 * Throws if the player service is not bound to the activity.
	 */
	private val tick get() = activity.midiFilePlayerService!!.tickIndex

	private fun open(song: ByteArray) {
		activity = AppHost.open(File(folder.root, "song.mid").apply { writeBytes(song) })
	}

	private fun click(id: Int) {
		activity.findViewById<View>(id)!!.performClick()
		// Runs pending main-looper work so the click's effects are visible to the next assertion.
		idle()
	}

	// Holds the button down for three seconds, then lets it go
	private fun hold(id: Int) {
		val button = activity.findViewById<View>(id)!!
		button.performLongClick()
		// Moves the main looper's clock on by three seconds and runs what was posted within that
		// span, with no real wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
	}

	private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

	@After
	fun stop() {
		activity.viewModel.stopPlaying(true, false)
	}

	@Test
	fun virtualDeviceStatusFollowsAnotherAppOpeningItsPorts() {
		// One input and one output port. The device is registered before the app starts.
		val device = MidiDeviceInfo(MidiDeviceInfo.TYPE_VIRTUAL, 3, 1, 1, arrayOf("input"), arrayOf("output"), Bundle(), false, MidiDeviceInfo.PROTOCOL_UNKNOWN)
		FakeMidiService(device, folder.newFile()).register()
		activity = AppHost.start().get()
		assertEquals("Closed", text(R.id.midiServiceInputTextView))
		assertEquals("0 open", text(R.id.midiServiceOutputTextView))
		// The system starts the app's device for the other app, which opens its input and, twice, its output
		val service = Robolectric.buildService(MidiVirtualDeviceService::class.java).create()
		// Binding with the MidiDeviceService interface action returns the device server, which the
		// test drives as the other app would.
		val server = IMidiDeviceServer.Stub.asInterface(service.get().onBind(Intent(MidiDeviceService.SERVICE_INTERFACE)))
		server.openInputPort(Binder(), 0)
		server.openOutputPort(Binder(), 0)
		server.openOutputPort(Binder(), 0)
		// The output count changes last, so waiting on it leaves the input text ready to check.
		waitUntil { text(R.id.midiServiceOutputTextView) == "2 open" }
		assertEquals("Open", text(R.id.midiServiceInputTextView))
		service.destroy()
	}

	@Test
	fun pitchUpTransposesTheNotesSentToTheSynthesizer() {
		open(TestSongs.karaokeSong())
		click(R.id.pitchTopLayout)
		click(R.id.pitchUpImageButton)
		assertEquals("+1", text(R.id.pitchValueTextView))
		assertEquals("+1", text(R.id.pitchTopLayoutPitchValueTextView))
		click(R.id.playSongButton)
		// the song's 60, 62 and 64 on channel 1
		fun notes() = activity.fluidSynthService!!.sentMidiBytes.map { it.toInt() and 0xFF }.windowed(3)
				.filter { it[0] == 0x90 && it[2] > 0 }.map { it[1] }
		// notes() looks at every 3-byte window sent so far and keeps note-ons with status 0x90 and
		// nonzero velocity, since a zero-velocity note-on ends a note.
		waitUntil { notes().size >= 3 }
		// One semitone up, so 60, 62 and 64 become 61, 63 and 65.
		assertEquals(listOf(61, 63, 65), notes().take(3))
	}

	@Test
	fun fasterSpeedMovesThePositionFaster() {
		open(TestSongs.longSong())
		click(R.id.speedTopLayout)
		// Milliseconds the position takes to move on by 24 ticks
		fun millisFor24Ticks(): Long {
			val from = tick
			val start = System.nanoTime()
			waitUntil { tick >= from + 24 }
			// Nanoseconds divided by 1,000,000 give milliseconds.
			return (System.nanoTime() - start) / 1000000
		}
		hold(R.id.speedDecreaseButton)
		assertEquals("0.25", text(R.id.speedTopLayoutSpeedValueTextView))
		click(R.id.playSongButton)
		val slow = millisFor24Ticks()
		hold(R.id.speedIncreaseButton)
		assertEquals("2.00", text(R.id.speedTopLayoutSpeedValueTextView))
		// eight times faster
		assertTrue(slow > 3 * millisFor24Ticks())
	}

	@Test
	fun markersSetWhilePlayingLoopTheSongBetweenThem() {
		open(TestSongs.longSong())
		// The song loop and the markers are both turned on before play starts.
		click(R.id.loopSongButton)
		click(R.id.markersTopLayout)
		click(R.id.markersEnableCheckBox)
		assertEquals("On", text(R.id.markersTopLayoutActiveValueTextView))
		click(R.id.playSongButton)
		waitUntil { tick > 100 }
		click(R.id.markerStartButton)
		// Read back from the service, because the marker takes whatever tick the service has when
		// the click lands.
		val start = activity.midiFilePlayerService!!.loopMarkerStartTick
		waitUntil { tick > start + 100 }
		click(R.id.markerEndButton)
		val end = activity.midiFilePlayerService!!.loopMarkerEndTick
		// When the end marker is set, the tick is at it, so a tick below end means playback jumped
		// back; tick >= start then shows it went to the start marker and not to the song's
		// beginning.
		waitUntil { tick < end }
		assertTrue(tick >= start)
		assertTrue(activity.viewModel.isPlaying())
	}
}
