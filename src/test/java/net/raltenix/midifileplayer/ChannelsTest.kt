/*
 * Tests the Channels screen in the full app. Before each test, auto start is turned off,
 * karaokeSong is written to a temporary file and opened as a file manager would through AppHost,
 * and Channels is picked in the drawer. After each test, the activity is closed. Helpers click
 * rows, the program picker and the export dialogs, then read back sentMidiBytes from
 * FluidSynthService or the exported file. Each UI step is followed by idle so posted work runs
 * first. Waits during playback use waitUntil, which runs main-thread tasks one at a time.
 */
package net.raltenix.midifileplayer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import java.io.ByteArrayInputStream
import java.io.File
import net.raltenix.leff.midi.MidiFile
import net.raltenix.leff.midi.TestSongs
import net.raltenix.leff.midi.event.Controller
import net.raltenix.leff.midi.event.NoteOn
import net.raltenix.leff.midi.event.ProgramChange
import net.raltenix.leff.midi.event.meta.Tempo
import net.raltenix.midifileplayer.AppHost.idle
import net.raltenix.midifileplayer.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The Channels screen, opened from the drawer with TestSongs.karaokeSong loaded (program 5 and
 * volume 100 on channel 0, notes 60/62/64/65; drums 36 and 38 on channel 9), and what it leads to:
 * the drum screen, the program picker and the exports.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
	/**
	 * The rule sits on the getter so that JUnit finds it; TemporaryFolder removes its files after
	 * each test.
	 */
	@get:Rule
	val folder = TemporaryFolder()

	private lateinit var controller: ActivityController<MainActivity>
	/**
	 * A getter, so each use reads the controller that the current test built.
	 */
	private val activity get() = controller.get()

	@Before
	fun openChannels() {
		val app = RuntimeEnvironment.getApplication()
		// With auto start off, playback starts only through the test's own play clicks.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean(app.getString(R.string.prefs_auto_start_on_file_loaded), false).commit()
		val song = File(folder.root, "song.mid").apply { writeBytes(TestSongs.karaokeSong()) }
		controller = AppHost.start(AppHost.viewIntent(song))
		activity.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.drawerChannels, 0)
		idle()
	}

	@After
	fun stop() {
		// the view model stops playback and lets go of the services
		controller.pause().stop().destroy()
	}

	/**
	 * The count of bytes sent so far; tests pass it to sent as a start offset.
	 */
	private val sentCount get() = activity.fluidSynthService!!.sentMidiBytes.size

	// what the synthesizer was sent from byte `from` on, in windows of `size` bytes
	private fun sent(size: Int = 3, from: Int = 0) = activity.fluidSynthService!!.sentMidiBytes.drop(from).map { it.toInt() and 0xFF }.windowed(size)

	private fun row(list: Int, position: Int): View {
		val recyclerView = activity.findViewById<RecyclerView>(list)!!
		// RecyclerView creates holders only for rows on screen, so the row is scrolled into view
		// and laid out before its holder is looked up.
		recyclerView.scrollToPosition(position)
		idle()
		return recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
	}

	private fun channel(number: Int) = row(R.id.channelsRecyclerView, number)

	private fun play(untilTick: Long) {
		activity.findViewById<View>(R.id.playSongButton)!!.performClick()
		waitUntil { activity.midiFilePlayerService!!.tickIndex > untilTick }
	}

	private fun openProgramPicker(channel: Int) {
		channel(channel).findViewById<View>(R.id.iconImageView).performClick()
		idle()
	}

	/**
	 * Throws if the fragment with that tag is missing or has no dialog.
	 */
	private fun dialog(tag: String) = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!

	// Channels menu, Export, a format, then the document picker answered with the file (null: cancelled)
	private fun export(formatButton: Int, tag: String, file: File?): android.app.Dialog {
		shadowOf(activity).clickMenuItem(R.id.action_export)
		idle()
		dialog(ExportDialogFragment.TAG).findViewById<View>(formatButton).performClick()
		idle()
		val exportDialog = dialog(tag)
		exportDialog.findViewById<View>(R.id.selectFileButton).performClick()
		idle()
		// The export asks for a target through the document picker. The test answers it with the
		// file's Uri, or with RESULT_CANCELED and no data.
		val picker = shadowOf(activity).nextStartedActivityForResult
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
		shadowOf(activity).receiveResult(picker.intent, if (file != null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
				file?.let { Intent().setData(Uri.fromFile(it)) })
		idle()
		return exportDialog
	}

	private fun exportMidi(file: File): MidiFile {
		export(R.id.exportMidiButton, ExportMidiDialogFragment.TAG, file).findViewById<View>(R.id.saveButton).performClick()
		idle()
		// The toast confirms the save ran before the file is read back.
		assertEquals(activity.getString(R.string.midi_file_exported), ShadowToast.getTextOfLatestToast())
		return MidiFile(ByteArrayInputStream(file.readBytes()))
	}

	private fun exportAudio(formatButton: Int, tag: String, saveButton: Int, exported: Int): ByteArray {
		val file = File(folder.root, "export")
		export(formatButton, tag, file).findViewById<View>(saveButton).performClick()
		// Waits up to 60 seconds for the toast that ends the audio export, whether it succeeded or
		// failed.
		waitUntil(60) { ShadowToast.getTextOfLatestToast() == activity.getString(exported) }
		idle()
		assertEquals(null, activity.supportFragmentManager.findFragmentByTag(tag))
		return file.readBytes()
	}

	private fun channelNotes(midi: MidiFile, channel: Int) =
			midi.tracks[1].events.filterIsInstance<NoteOn>().filter { it.channel == channel }.map { it.noteValue }

	@Test
	fun muteSilencesTheChannelInPlaybackAndExport() {
		channel(0).findViewById<View>(R.id.muteImageButton).performClick()
		idle()
		assertFalse(activity.midiFileInfo!!.Channels[0].isAppEnable)
		play(300)
		// 0x90 with a velocity above 0 is a sounding note on channel 0; none may be sent while the
		// drums on channel 9 still play.
		assertTrue(sent().none { it[0] == 0x90 && it[2] > 0 })
		assertTrue(sent().contains(listOf(0x99, 38, 100)))
		assertEquals(listOf<Int>(), channelNotes(exportMidi(File(folder.root, "muted.mid")), 0))
	}

	@Test
	fun channelLightsWhileItsNoteSounds() {
		// The channel's icon layout is selected while a note of channel 0 sounds. Each note lasts
		// 48 ticks, so the light turns on and then off.
		val light = { activity.findViewById<RecyclerView>(R.id.channelsRecyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iconLayout).isSelected }
		activity.findViewById<View>(R.id.playSongButton)!!.performClick()
		waitUntil { light() }
		waitUntil { !light() }
	}

	@Test
	fun volumeAndProgramChangeWhatIsSent() {
		val seekBar = channel(0).findViewById<SeekBar>(R.id.userVolumeSeekBar)
		// Calls the listener directly, as if the user had moved the bar to 50.
		shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 50, true)
		// channel volume 63 of 127: the file's volume 100 is sent as 49
		assertTrue(sent().contains(listOf(0xB0, 7, 49)))
		openProgramPicker(0)
		row(R.id.fragmentChannelProgramsRecyclerView, 8).performClick()
		// Only what playback sends from here on is checked.
		val start = sentCount
		play(100)
		// the file's program 5 and volume 100, played as 8 and 49
		assertTrue(sent(2, start).contains(listOf(0xC0, 8)))
		assertFalse(sent(2, start).contains(listOf(0xC0, 5)))
		assertTrue(sent(3, start).contains(listOf(0xB0, 7, 49)))
	}

	@Test
	fun sendProgramsSendsEachChannelsProgram() {
		val start = sentCount
		shadowOf(activity).clickMenuItem(R.id.action_send_programs)
		// Keeps the runs that start with a program change status byte for channels 0 to 15.
		val programs = sent(2, start).filter { it[0] in 0xC0..0xCF }
		// Sixteen changes in channel order: program 5 from the file on channel 0, and 0 on every
		// other channel.
		assertEquals((0..15).map { listOf(0xC0 + it, if (it == 0) 5 else 0) }, programs)
		assertEquals(activity.getString(R.string.programs_sent), ShadowToast.getTextOfLatestToast())
	}

	@Test
	fun drumScreenListsTheFileDrumsAndMutesOne() {
		channel(9).findViewById<View>(R.id.iconImageView).performClick()
		idle()
		val rows = activity.findViewById<android.view.ViewGroup>(R.id.instrumentsLayout)!!
		// Only the two drums the file plays are listed.
		assertEquals(listOf("36. Bass Drum 1", "38. Acoustic Snare"),
				(0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.nameTextView).text.toString() })
		val mute = rows.getChildAt(0).findViewById<View>(R.id.muteImageButton)
		mute.performClick()
		// The mute button shows its state through isSelected.
		assertTrue(mute.isSelected)
		play(200)
		assertTrue(sent().contains(listOf(0x99, 38, 100)))
		// Drum 36 is muted, so only 38 is sent.
		assertFalse(sent().contains(listOf(0x99, 36, 100)))
	}

	@Test
	fun programPickerSetsTheChannelsProgram() {
		openProgramPicker(0)
		val selected = { position: Int -> row(R.id.fragmentChannelProgramsRecyclerView, position).findViewById<View>(R.id.channelProgramSelectedImageView).visibility }
		// The file's program 5 is marked before any choice is made.
		assertEquals(View.VISIBLE, selected(5))
		val celesta = row(R.id.fragmentChannelProgramsRecyclerView, 8)
		assertEquals("8. Celesta", celesta.findViewById<TextView>(R.id.channelProgramLabelTextView).text.toString())
		celesta.performClick()
		idle()
		assertEquals(View.VISIBLE, selected(8))
		assertEquals(View.INVISIBLE, selected(5))
		assertEquals(8, activity.midiFileInfo!!.Channels[0].appProgramNumber)
		assertTrue(sent(2).contains(listOf(0xC0, 8)))
		activity.onBackPressed()
		idle()
		// The channel row labels the same program as "1. Celesta", while the picker row reads "8.
		// Celesta".
		assertEquals("1. Celesta", channel(0).findViewById<TextView>(R.id.programTextView).text.toString())
	}

	@Test
	fun exportMidiAppliesPitchSpeedVolumesMutesAndPrograms() {
		activity.viewModel.pitch = 2
		activity.viewModel.playingSpeed = 1.5f
		activity.midiFileInfo!!.Channels[0].appVolume = 63
		activity.midiFilePlayerService!!.setChannelEnable(9, false)
		activity.midiFilePlayerService!!.setChannelProgram(0, null, 0, 8)
		val midi = exportMidi(File(folder.root, "export.mid"))
		// Pitch 2 raises notes 60/62/64/65 to 62/64/66/67. Channel 9 was disabled, so it exports
		// no notes.
		assertEquals(listOf(62, 64, 66, 67), channelNotes(midi, 0))
		assertEquals(listOf<Int>(), channelNotes(midi, 9))
		// Speed 1.5 scales the tempos 240 and 120 bpm to 360 and 180.
		assertEquals(listOf(360, 180), midi.tracks[0].events.filterIsInstance<Tempo>().map { Math.round(it.bpm) })
		// App volume 63 turns the file's volume 100 into 49, as in the seek bar test.
		assertEquals(listOf(49), midi.tracks[1].events.filterIsInstance<Controller>().map { it.value })
		assertEquals(listOf(8), midi.tracks[1].events.filterIsInstance<ProgramChange>().map { it.programNumber })
	}

	@Test
	fun exportWavWritesTheSongAsWav() {
		val wav = exportAudio(R.id.exportWavButton, ExportWavDialogFragment.TAG, R.id.saveButton, R.string.wav_file_exported)
		// The size check below needs more than 44 header bytes plus 44100 × 4 × 1.5 = 264600 data
		// bytes.
		assertEquals("RIFF", String(wav, 0, 4))
		assertEquals("WAVE", String(wav, 8, 4))
		// 1.5 s of 16-bit stereo at 44100 Hz
		assertTrue(wav.size > 44 + 44100 * 4 * 3 / 2)
	}

	@Test
	fun exportOggWritesOggVorbis() {
		val ogg = exportAudio(R.id.exportOggButton, ExportOggDialogFragment.TAG, R.id.exportButton, R.string.ogg_file_exported)
		assertEquals("OggS", String(ogg, 0, 4))
		// ISO_8859_1 maps each byte to one character, so the binary can be searched for text.
		assertTrue(String(ogg, Charsets.ISO_8859_1).contains("vorbis"))
	}

	@Test
	fun exportOggOfAVanishedSongSaysItFailed() {
		// With the song file gone the export cannot read it. The empty target file exists so that
		// readBytes succeeds and a size of 0 shows nothing was written.
		File(folder.root, "song.mid").delete()
		File(folder.root, "export").createNewFile()
		assertEquals(0, exportAudio(R.id.exportOggButton, ExportOggDialogFragment.TAG, R.id.exportButton, R.string.ogg_file_not_exported).size)
	}

	@Test
	fun cancellingTheDocumentPickerWritesNothing() {
		val dialog = export(R.id.exportMidiButton, ExportMidiDialogFragment.TAG, null)
		// With no file chosen, the save button stays hidden and the dialog stays open.
		assertEquals(View.GONE, dialog.findViewById<View>(R.id.saveButton).visibility)
		assertTrue(dialog.isShowing)
		// Apart from the song, the folder must stay empty.
		assertEquals(listOf<String>(), folder.root.list()!!.filter { it != "song.mid" })
	}
}
