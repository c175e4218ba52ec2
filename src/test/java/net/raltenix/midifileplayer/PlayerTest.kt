/*
 * Drives MainActivity under Robolectric the way a user would. Each test writes a MIDI file into a
 * temporary folder and starts the app on a view intent for it. It then clicks controls and reads
 * back views, the player service's tick position and the bytes the synthesizer service recorded.
 * The shared open helper sets three preferences before the activity starts, and the After hook
 * stops playback so no song keeps running past its test. Tests that need playback to last use the
 * long song and poll with waitUntil rather than relying on fixed sleeps.
 */
package net.raltenix.midifileplayer

import android.app.NotificationManager
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import net.raltenix.leff.midi.MidiTrack
import net.raltenix.leff.midi.TestSongs
import net.raltenix.leff.midi.TestSongs.longSong
import net.raltenix.leff.midi.event.meta.KeySignature
import net.raltenix.leff.midi.event.meta.TimeSignature
import net.raltenix.midifileplayer.databinding.DrawerHeaderBinding
import net.raltenix.midifileplayer.model.MainActivityViewModel
import com.google.android.material.navigation.NavigationView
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The main screen as a user drives it: a file opened from a file manager, then the player controls.
 * The karaoke song (TestSongs.karaokeSong) lasts 1.5 s: 240 bpm, 3/4, D major, then 120 bpm; the
 * long song lasts 20 s, so a slow machine stops nothing before the test looks.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
	/**
	 * A fresh folder per test; the previous/next tests rely on it holding only the files that test
	 * wrote.
	 */
	@get:Rule
	val folder = TemporaryFolder()

	/**
	 * Set by open; every helper and the After hook read it, so each test must call open first.
	 */
	private lateinit var activity: MainActivity

	/**
	 * Preferences are committed before the activity starts so it reads them on creation. With
	 * auto-start off, playback begins only when a test presses play. The other two preferences
	 * turn on the time info and the previous/next buttons that later assertions look up.
	 */
	private fun open(name: String = "song.mid", bytes: ByteArray = TestSongs.karaokeSong()): File {
		val app = RuntimeEnvironment.getApplication()
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean(app.getString(R.string.prefs_auto_start_on_file_loaded), false)
				.putBoolean(app.getString(R.string.prefs_show_controls_time_info), true)
				.putBoolean(app.getString(R.string.prefs_show_previous_next_buttons), true)
				.commit()
		val file = File(folder.root, name).apply { writeBytes(bytes) }
		// Starts the app as if a file manager had opened the file; get() hands back the created
		// activity.
		activity = AppHost.start(AppHost.viewIntent(file)).get()
		return file
	}

	/**
	 * idle runs the queued main-looper work so the click's effects are visible to the next
	 * assertion.
	 */
	private fun click(id: Int) {
		activity.findViewById<View>(id)!!.performClick()
		idle()
	}

	private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

	/**
	 * Read from the player service; the !! throws if the service is not bound yet.
	 */
	private val tick get() = activity.midiFilePlayerService!!.tickIndex

	/**
	 * Stops playback after every test, so a long song never keeps playing into the next one.
	 */
	@After
	fun stop() {
		activity.viewModel.stopPlaying(true, false)
	}

	@Test
	fun opensFileAndShowsItsLengthBpmAndSignatures() {
		open()
		assertEquals("song.mid", activity.supportActionBar!!.subtitle)
		// The song shows as 0:01. At resolution 96, the first 192 ticks at 240 bpm last 0.5 s and
		// the next 192 at 120 bpm last 1 s, 1.5 s in all.
		assertEquals("0:01", text(R.id.songTimeEndTextView))
		assertEquals("240 BPM", text(R.id.fileBpmTextView))
		assertEquals(" - 3/4", text(R.id.fileTimeSignatureTextView))
		assertEquals(" - D major", text(R.id.fileKeySignatureTextView))
	}

	@Test
	fun signaturesFollowThePlayingPositionAndTheOpenedFile() {
		// A conductor track for the long song: 4/4 in G major (one sharp, major) at tick 0, then
		// 3/4 in E minor (one sharp, minor) at tick 192. The long song runs 3840 ticks over 20 s,
		// so tick 192 comes about 1 s in.
		val conductor = MidiTrack()
		conductor.insertEvent(TimeSignature(0, 0, 4, 2, 24, 8))
		conductor.insertEvent(KeySignature(0, 0, 1, 0))
		conductor.insertEvent(TimeSignature(192, 0, 3, 2, 24, 8))
		conductor.insertEvent(KeySignature(192, 0, 1, 1))
		open("a.mid", longSong(conductor))
		assertEquals(" - 4/4", text(R.id.fileTimeSignatureTextView))
		assertEquals(" - G major", text(R.id.fileKeySignatureTextView))
		click(R.id.playSongButton)
		// The key signature is checked only after the time signature has changed, since both sit
		// on tick 192.
		waitUntil { text(R.id.fileTimeSignatureTextView) == " - 3/4" }
		assertEquals(" - E minor", text(R.id.fileKeySignatureTextView))
		// meta events never go out: FF is System Reset
		assertFalse(activity.fluidSynthService!!.sentMidiBytes.contains(0xFF.toByte()))

		// the next file has no time signature: MIDI's 4/4
		File(folder.root, "b.mid").writeBytes(longSong())
		// b.mid is written only after a.mid was opened, yet next still finds it.
		click(R.id.nextButton)
		// The display falls back to 4/4 rather than keeping the 3/4 of the previous file.
		assertEquals(" - 4/4", text(R.id.fileTimeSignatureTextView))
	}

	@Test
	fun playMovesPositionAndSendsNotesToTheSynthesizer() {
		open(bytes = longSong())
		click(R.id.playSongButton)
		// 200 ticks is just over 1 s of the long song, which plays 192 ticks per second.
		waitUntil { tick > 200 }
		assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.stopSongButton)!!.visibility)
		assertTrue(activity.findViewById<android.widget.SeekBar>(R.id.songPositionSeekBar)!!.progress > 0)
		// Bytes are masked to 0..255 so they compare with the unsigned status values.
		val sent = activity.fluidSynthService!!.sentMidiBytes.map { it.toInt() and 0xFF }
		// windowed(3) matches only when the three bytes were sent back to back: a note-on on
		// channel 1 (0x90) for note 62 at velocity 100.
		assertTrue(sent.windowed(3).contains(listOf(0x90, 62, 100)))
	}

	@Test
	fun pauseKeepsThePositionAndStopRewinds() {
		open(bytes = longSong())
		click(R.id.playSongButton)
		// Pause needs some progress first, so that a kept position can be told apart from a rewind
		// to 0.
		waitUntil { tick > 50 }
		click(R.id.pauseSongButton)
		assertFalse(activity.viewModel.isPlaying())
		val pausedAt = tick
		// A running player would move about 19 ticks in these 100 ms (192 per second).
		Thread.sleep(100)
		assertEquals(pausedAt, tick)
		// The same button toggles, so a second click resumes.
		click(R.id.pauseSongButton)
		assertTrue(activity.viewModel.isPlaying())
		click(R.id.stopSongButton)
		assertFalse(activity.viewModel.isPlaying())
		// Stop, unlike pause, brings the position back to tick 0.
		assertEquals(0L, tick)
	}

	@Test
	fun loopReplaysTheSong() {
		open()
		click(R.id.loopSongButton)
		click(R.id.playSongButton)
		// The song is 384 ticks long. Getting past 300 and then back into 1..100 shows it wrapped
		// to the start rather than stopping at the end.
		waitUntil { tick > 300 }
		waitUntil { tick in 1..100 }
		assertTrue(activity.viewModel.isPlaying())
	}

	@Test
	fun nextOpensTheNextMidiFileOfTheFolder() {
		// Both siblings exist before a.mid is opened. In name order a.txt lies between a.mid and
		// b.mid, so next landing on b.mid shows that non-MIDI files are skipped.
		File(folder.root, "b.mid").writeBytes(TestSongs.karaokeSong())
		File(folder.root, "a.txt").writeText("not a song")
		open("a.mid")
		click(R.id.nextButton)
		assertEquals("b.mid", activity.supportActionBar!!.subtitle)
		// Previous goes back over the same skipped file.
		click(R.id.previousButton)
		assertEquals("a.mid", activity.supportActionBar!!.subtitle)
	}

	@Test
	fun notificationButtonsStartAndStopPlayback() {
		open(bytes = longSong())
		val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// Robolectric keeps the notification posted with tag TAG and id 1. Applying its
		// RemoteViews into a throwaway FrameLayout gives real views whose buttons can be clicked.
		val views = shadowOf(notificationManager).getNotification("TAG", 1).contentView.apply(activity, FrameLayout(activity))
		views.findViewById<View>(R.id.notificationStartImageButton).performClick()
		idle()
		assertTrue(activity.viewModel.isPlaying())
		views.findViewById<View>(R.id.notificationStopImageButton).performClick()
		idle()
		assertFalse(activity.viewModel.isPlaying())
	}

	@Test
	fun externalStartAndStopMessagesControlPlayback() {
		open(bytes = longSong())
		// 0xFA is the MIDI Start message and 0xFC is Stop. The other arguments are offset 0, count
		// 1 and timestamp 0.
		activity.viewModel.receiveFromExternalInputs(byteArrayOf(0xFA.toByte()), 0, 1, 0)
		assertTrue(activity.viewModel.isPlaying())
		activity.viewModel.receiveFromExternalInputs(byteArrayOf(0xFC.toByte()), 0, 1, 0)
		assertFalse(activity.viewModel.isPlaying())
	}

	@Test
	fun fileThatIsNotMidiIsRefusedAndTheAppKeepsRunning() {
		// Text bytes under a .mid name: the load fails with a toast instead of closing the
		// activity.
		open("notes.mid", "not a song".toByteArray())
		assertEquals(activity.getString(R.string.midi_file_not_loaded), ShadowToast.getTextOfLatestToast())
		assertFalse(activity.isFinishing)
	}

	@Test
	fun volumeOverlaySetsTheMainVolumeOfEveryChannel() {
		open()
		click(R.id.volumeButton)
		assertEquals(View.VISIBLE, activity.mVolumeOverlay!!.visibility)
		val sentBefore = activity.fluidSynthService!!.sentMidiBytes.size
		// Setting progress directly fires the seek bar listener, as a user drag would.
		activity.findViewById<android.widget.SeekBar>(R.id.volumeSeekbar)!!.progress = 64
		assertEquals(64, activity.viewModel.mainVolume)
		// windowed(2) checks only the status and the controller number, so the value sent with
		// controller 7 (channel volume) is not compared.
		val sent = activity.fluidSynthService!!.sentMidiBytes.drop(sentBefore).map { it.toInt() and 0xFF }.windowed(2)
		// 0xB0 + it is a control change on each of the 16 channels.
		assertTrue((0 until 16).all { sent.contains(listOf(0xB0 + it, 7)) })
		// A tap on the overlay itself closes it.
		activity.mVolumeOverlay!!.performClick()
		assertEquals(View.GONE, activity.mVolumeOverlay!!.visibility)
		// Reopening the file in a new app start still gives 64, so the volume is stored and not
		// only held in the view model.
		assertEquals(64, AppHost.open(File(folder.root, "song.mid")).viewModel.mainVolume)
	}

	@Test
	fun panicTurnsEverythingOffOnEveryChannel() {
		open()
		val sentBefore = activity.fluidSynthService!!.sentMidiBytes.size
		// The panic button lives in the drawer header and is reached through its view binding.
		DrawerHeaderBinding.bind(activity.findViewById<NavigationView>(R.id.navigationView)!!.getHeaderView(0)).panicButton.performClick()
		val sent = activity.fluidSynthService!!.sentMidiBytes.drop(sentBefore).map { it.toInt() and 0xFF }.windowed(3)
		// Controllers 120 (all sound off), 123 (all notes off) and 121 (reset all controllers),
		// each sent with value 0 on all 16 channels.
		for (controller in listOf(120, 123, 121)) {
			assertTrue((0 until 16).all { sent.contains(listOf(0xB0 + it, controller, 0)) })
		}
	}

	@Test
	fun countInAndMetronomeClickOnTheSynthesizer() {
		open(bytes = longSong())
		// 0x99 is a note-on on channel 10, the MIDI percussion channel.
		val click = listOf(0x99, MainActivityViewModel.METRONOME_NOTE_VALUE, MainActivityViewModel.METRONOME_NOTE_VELOCITY)
		fun clicks() = activity.fluidSynthService!!.sentMidiBytes.map { it.toInt() and 0xFF }.windowed(3).count { it == click }
		// a long press counts in four beats before the song starts
		activity.findViewById<View>(R.id.playSongButton)!!.performLongClick()
		// The tick leaving 0 marks the song's start, after the count-in.
		waitUntil { tick > 0 }
		// Exactly the four count-in clicks, since the metronome is still off during playback.
		assertEquals(4, clicks())
		click(R.id.metronomeButton)
		assertTrue(activity.viewModel.metronome)
		// With the metronome on, clicks keep coming during playback beyond the count-in.
		waitUntil { clicks() > 5 }
	}

	@Test
	fun draggingTheSongPositionSeeks() {
		open(bytes = longSong())
		click(R.id.playSongButton)
		val seekBar = activity.findViewById<android.widget.SeekBar>(R.id.songPositionSeekBar)!!
		for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
			// A down and an up at the bar's centre with no move between: a tap at half the width.
			seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, seekBar.width / 2f, seekBar.height / 2f, 0))
		}
		// halfway through the 3840 ticks of the long song
		waitUntil(seconds = 5) { tick >= 1900 }
		// 1920 is the middle. The bound 2500 allows about 3 s of playing after the jump (580 ticks
		// at 192 per second) before the check fails.
		assertTrue(tick < 2500)
	}
}
