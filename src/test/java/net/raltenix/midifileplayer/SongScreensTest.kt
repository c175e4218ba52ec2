/*
 * Opens each drawer screen on the karaoke song and checks what it shows before and during
 * playback. openScreen loads the song through AppHost.open, fires the drawer menu item and idles.
 * play presses the play button, and the tests then poll views with waitUntil as the song moves.
 * The After hook stops playback so none of the 1.5 s playbacks runs into the next test.
 */
package net.raltenix.midifileplayer

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import net.raltenix.leff.midi.TestSongs
import net.raltenix.midifileplayer.enums.EnumCharsetEncoding
import net.raltenix.midifileplayer.fragments.debug.FileInfoDialogFragment
import net.raltenix.midifileplayer.AppHost.idle
import net.raltenix.midifileplayer.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The screens of the loaded song, opened from the drawer. The song (TestSongs.karaokeSong) lasts
 * 1.5 s: 240 bpm then 120 bpm from tick 192; notes 60, 62, 64, 65 at ticks 0, 96, 192, 288.
 */
@RunWith(RobolectricTestRunner::class)
class SongScreensTest {
	@get:Rule
	val folder = TemporaryFolder()

	private lateinit var activity: MainActivity

	/**
	 * Writes the song fresh into each test's temporary folder.
	 */
	private fun openScreen(drawerId: Int) {
		activity = AppHost.open(File(folder.root, "song.mid").apply { writeBytes(TestSongs.karaokeSong()) })
		activity.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(drawerId, 0)
		idle()
	}

	/**
	 * Casts every child to TextView, so the group must hold only text views.
	 */
	private fun texts(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

	/**
	 * No idle follows the click, because the tests poll instead.
	 */
	private fun play() = activity.findViewById<View>(R.id.playSongButton)!!.performClick()

	@After
	fun stop() {
		activity.viewModel.stopPlaying(true, false)
	}

	@Test
	fun lyricsShowAndTheCurrentLineFollowsPlayback() {
		openScreen(R.id.drawerLyrics)
		val lines = activity.findViewById<ViewGroup>(R.id.lyricsLayout)!!
		// Each lyrics line is a group of syllable views, each holding a textTextView.
		fun syllables(line: Int) = (lines.getChildAt(line) as ViewGroup).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.textTextView) } }
		// Three lines whose syllables join to these texts.
		assertEquals(listOf("Hello ", "world", "Sing on"), (0 until lines.childCount).map { line -> syllables(line).joinToString("") { it.text } })

		// Choosing windows-1251 is passed on to the loaded file's info.
		activity.findViewById<Spinner>(R.id.charsetEncodingSpinner)!!.setSelection(EnumCharsetEncoding.Windows1251.ordinal)
		idle()
		assertEquals("windows-1251", activity.midiFileInfo!!.charsetEncoding)

		play()
		waitUntil { syllables(1)[0].currentTextColor == Color.RED }
		waitUntil { syllables(2)[0].currentTextColor == Color.RED }
		assertNotEquals(Color.RED, syllables(1)[0].currentTextColor)
	}

	@Test
	fun notesScreenMarksThePlayedNotes() {
		openScreen(R.id.drawerNotes)
		// Strings from the highest, E (64), down; B (59) is the second
		val neck = activity.findViewById<ViewGroup>(R.id.guitarLayout)!!
		// A fret counts as marked when its onLayout is visible.
		fun marked(string: Int, fret: Int) = (neck.getChildAt(string) as ViewGroup).getChildAt(fret).findViewById<View>(R.id.onLayout).visibility == View.VISIBLE
		assertFalse(marked(0, 0))
		play()
		// String 0 fret 0 is the open high E, note 64, played at tick 192.
		waitUntil { marked(0, 0) }
		// The same pitch on the B string: 59 + 5 = 64, so both places are marked.
		assertTrue(marked(1, 5))
		// Fret 1 on B is note 60, which sounds at tick 0 and is no longer marked by then.
		assertFalse(marked(1, 1))
	}

	@Test
	fun drumScreenLightsThePlayedDrums() {
		openScreen(R.id.drawerChannels)
		val channels = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.channelsRecyclerView)!!
		// Position 9 is the tenth channel, the MIDI percussion channel; scrolling first makes its
		// view holder exist.
		channels.scrollToPosition(9)
		idle()
		channels.findViewHolderForAdapterPosition(9)!!.itemView.findViewById<View>(R.id.iconImageView).performClick()
		idle()
		// Rows in note order: 36 then 38
		val rows = activity.findViewById<ViewGroup>(R.id.instrumentsLayout)!!
		fun lit(row: Int) = rows.getChildAt(row).findViewById<View>(R.id.iconLayout).isSelected
		play()
		// The two drum rows light one at a time as their notes play in order.
		waitUntil { lit(0) }
		assertFalse(lit(1))
		waitUntil { lit(1) }
		assertFalse(lit(0))
	}

	@Test
	fun statsShowTheBarsAndTemposAndFollowPlayback() {
		openScreen(R.id.drawerStats)
		val bars = activity.findViewById<ViewGroup>(R.id.barsLayout)!!
		// 384 ticks at resolution 96 are 4 quarter notes, which in 3/4 run into a second bar.
		assertEquals(listOf("1", "2"), (0 until bars.childCount).map { bars.getChildAt(it).findViewById<TextView>(R.id.barNumberTextView).text.toString() })
		assertEquals(listOf("240", "120"), texts(activity.findViewById(R.id.temposLayout)!!))
		val marker = activity.findViewById<View>(R.id.tempoChangesPositionTextView)!!
		play()
		// The marker moves off the start as the position grows.
		waitUntil { (marker.layoutParams as ViewGroup.MarginLayoutParams).marginStart > 0 }
	}

	@Test
	fun fileInfoShowsTheFileFigures() {
		openScreen(R.id.drawerFileInfo)
		val dialog = (activity.supportFragmentManager.findFragmentByTag(FileInfoDialogFragment.TAG) as DialogFragment).dialog!!
		fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
		// 384 ticks at resolution 96: 2 beats at 240 bpm (0.5 s) plus 2 at 120 bpm (1 s), shown
		// below as 0m1s.
		assertEquals("384 ticks", text(R.id.fileLengthTextView))
		assertEquals("96", text(R.id.resolutionTextView))
		assertEquals("2", text(R.id.fileTracksNumberTextView))
		assertEquals("1", text(R.id.typeTextView))
		assertEquals("ENGL", text(R.id.languageTextView))
		// The table's second line, the tick-0 entry for D.
		assertEquals("    0 |          0 |   2 |     0 | D", text(R.id.keySignaturesTextView).lines()[1])
		assertEquals("0m1s", text(R.id.durationTextView))
	}
}
