package net.raltenix.fluidsynth

import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FluidSynthServiceTest {
	@get:Rule
	val folder = TemporaryFolder()

	private val service = Robolectric.buildService(FluidSynthService::class.java).create().get()

	@Test
	fun soundFontThatIsNotSf2ReportsAnError() {
		var errors = 0
		service.setOnLoadSoundFontListener(object : FluidSynthService.OnLoadSoundFontListener {
			override fun onLoaded() {}
			override fun onError() { errors++ }
		})
		// A RIFF file, but a WAVE and not a soundfont bank
		val notSf2 = folder.newFile("font.sf2").apply { writeBytes("RIFF\u0004\u0000\u0000\u0000WAVE".toByteArray()) }
		service.loadSoundFont(notSf2.path)
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(1, errors)
		assertEquals(0, service.soundFontCount)
	}

	@Test
	fun renderMakesAWavAsLongAsTheSong() {
		// Format 0, one track, 480 ticks a quarter at the default 120 bpm: a note one quarter long,
		// then the end of the track at tick 7680, 8 seconds in.
		val track = intArrayOf(0x00, 0x90, 60, 100, 0x83, 0x60, 0x80, 60, 0, 0xB8, 0x40, 0xFF, 0x2F, 0x00)
		val header = intArrayOf(0, 0, 0, 6, 0, 0, 0, 1, 0x01, 0xE0)
		val mid = folder.newFile("song.mid")
		mid.writeBytes("MThd".toByteArray() + bytes(header) + "MTrk".toByteArray() + bytes(intArrayOf(0, 0, 0, track.size)) + bytes(track))
		val wav = File(folder.root, "song.wav")

		assertTrue(service.render(mid.path, File(folder.root, "song.pcm").path, wav.path, 44100.0))
		// 16-bit stereo samples after a 44-byte header; fluidsynth adds about 2 s for the sound to end
		val seconds = (wav.length() - 44) / (44100.0 * 4)
		assertTrue("$seconds s", seconds >= 8 && seconds < 11)
	}

	private fun bytes(values: IntArray) = ByteArray(values.size) { values[it].toByte() }
}
