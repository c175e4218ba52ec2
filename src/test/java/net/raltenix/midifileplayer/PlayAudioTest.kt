/*
 * Drives the audio screen with Robolectric's shadow media player. A 44-byte WAV beside the song
 * gets registered media info so it can be prepared, and a create listener records each MediaPlayer
 * the app makes. The first test opens the same song again to show that the delay is kept and
 * applied as the start position. The second fills a folder with songs, a text file and a
 * subfolder, opens the browser from the screen's menu, and uses row clicks and the row popup menu
 * to open, rename and delete.
 */
package net.raltenix.midifileplayer

import android.media.MediaPlayer
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import net.raltenix.files_dialogs.DeleteFileDialogFragment
import net.raltenix.leff.midi.TestSongs
import net.raltenix.midifileplayer.AppHost.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

// The audio screen with a WAV beside the song, and the file browser it opens
@RunWith(RobolectricTestRunner::class)
class PlayAudioTest {
	@get:Rule
	val folder = TemporaryFolder()

	private lateinit var activity: MainActivity

	private fun start(song: File) {
		activity = AppHost.open(song)
	}

	private fun openAudioScreen() {
		activity.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.drawerAudio, 0)
		idle()
	}

	private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

	@Test
	fun findsTheWavBesideTheSongAndKeepsTheDelay() {
		val song = File(folder.root, "song.mid").apply { writeBytes(TestSongs.karaokeSong()) }
		val wav = File(folder.root, "song.wav").apply { writeBytes(ByteArray(44)) }
		// A duration of 2000 ms and no preparation delay; without registered info the shadow
		// player rejects the data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.path), ShadowMediaPlayer.MediaInfo(2000, 0))
		val players = ArrayList<MediaPlayer>()
		// Records every created player, so the one from the second launch is last.
		ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
		start(song)
		openAudioScreen()
		assertEquals("song.wav", text(R.id.foundAudioFileTextView))
		// Each click adds 1 ms, so three clicks give 3.
		repeat(3) { activity.findViewById<View>(R.id.delayPlusButton)!!.performClick() }
		assertEquals("Delay: 3 ms", text(R.id.delayTextView))

		start(song)
		openAudioScreen()
		assertEquals("Delay: 3 ms", text(R.id.delayTextView))
		// The new player was moved to the kept delay of 3 ms.
		assertEquals(3, players.last().currentPosition)
	}

	@Test
	fun fileBrowserListsOpensRenamesAndDeletes() {
		val song = File(folder.root, "a.mid").apply { writeBytes(TestSongs.karaokeSong()) }
		File(folder.root, "b.mid").writeBytes(TestSongs.karaokeSong())
		File(folder.root, "notes.txt").writeText("notes")
		File(folder.root, "sub").mkdir()
		start(song)
		openAudioScreen()
		shadowOf(activity).clickMenuItem(R.id.fragmentPlayAudioActionOpenFile)
		idle()
		val list = activity.findViewById<RecyclerView>(R.id.filesRecyclerView)!!
		// Reads only the rows the RecyclerView has laid out, in display order.
		fun labels() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
		fun row(label: String) = list.getChildAt(labels().indexOf(label))
		fun rowMenu(label: String, item: Int) {
			row(label).findViewById<View>(R.id.openFileMenuImageButton).performClick()
			(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView).performItemClick(null, item, 0)
			idle()
		}
		// The folder comes first, then files by name, and the text file is listed too.
		assertEquals(listOf("sub", "a.mid", "b.mid", "notes.txt"), labels())

		row("b.mid").performClick()
		idle()
		// Clicking a MIDI row loads it into the player.
		assertEquals("b.mid", File(activity.midiFileInfo!!.filePath!!).name)

		rowMenu("notes.txt", 1)
		val rename = (activity.supportFragmentManager.findFragmentByTag(RenameFileDialogFragmentOld.TAG) as DialogFragment).dialog!!
		rename.findViewById<EditText>(R.id.fileNameEditText).setText("todo.txt")
		rename.findViewById<View>(R.id.renameButton).performClick()
		idle()
		assertEquals(listOf("sub", "a.mid", "b.mid", "todo.txt"), labels())

		rowMenu("todo.txt", 0)
		val delete = (activity.supportFragmentManager.findFragmentByTag(DeleteFileDialogFragment.TAG) as DialogFragment).dialog as AlertDialog
		// The positive button confirms the deletion.
		delete.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		idle()
		assertEquals(listOf("sub", "a.mid", "b.mid"), labels())
		// The file is removed from disk, not only from the list.
		assertFalse(File(folder.root, "todo.txt").exists())
	}
}
