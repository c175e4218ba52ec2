/*
 * Drives MidiFilePlayerService under Robolectric with TestSongs.karaokeSong. Each test instance
 * creates and binds its own service. A Recorder listener collects the callbacks, and the test
 * thread waits on latches or polls before checking them. The tests cover the song model built on
 * load, timed playback with pitch and speed, loop markers, seeking, and a failed load that must
 * leave the earlier song in place. stopPlaying runs after every test.
 */
package net.raltenix.midi_file_player_service

import android.content.Intent
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import net.raltenix.leff.midi.TestSongs
import net.raltenix.leff.midi.event.MidiEvent
import net.raltenix.leff.midi.event.NoteOn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MidiFilePlayerServiceTest {
	/** Records the player's callbacks, which arrive on its scheduler thread. */
	open class Recorder : MidiFilePlayerService.OnSomethingListener {
		/**
		 * Copy-on-write lists and the volatile tick let the test thread read while the scheduler
		 * thread writes.
		 */
		val messages = CopyOnWriteArrayList<List<Int>>()
		val notesOn = CopyOnWriteArrayList<NoteOn>()
		val seeks = CopyOnWriteArrayList<Long>()
		val bpms = CopyOnWriteArrayList<Float>()
		val loads = CopyOnWriteArrayList<Boolean>()
		/**
		 * Counted down only by the subclasses in the tests, which override onStopPlaying.
		 */
		val stopped = CountDownLatch(1)
		@Volatile var stoppedAtTick = -1L

		override fun onStartPlaying(startByTempo: Boolean) {}
		override fun onContinuePlaying() {}
		override fun onStartTempoBeat() {}
		override fun onStopPlaying(fromUser: Boolean) {}
		override fun onMidiFileLoaded(path: String?, uri: Uri?, success: Boolean) { loads.add(success) }
		override fun onSeekEffective(tick: Long) { seeks.add(tick) }
		override fun onPitchChanged(pitch: Int) {}
		override fun onMarkersEnableChanged(enable: Boolean) {}
		override fun onLoopMarkersChanged(loopMarkerStartTick: Long, loopMarkerEndTick: Long) {}
		override fun onSpeedChanged(speed: Float) {}
		override fun onChannelEnableChanged(channelIndex: Int, enable: Boolean) {}
		override fun onChannelProgramChanged(channelIndex: Int, programNumber: Int) {}
		override fun onTick(tick: Long) {}
		override fun onBpmChanged(bpm: Float) { bpms.add(bpm) }
		override fun onMidiMessage(event: MidiEvent, message: ByteArray, offset: Int, count: Int, timestamp: Long) {
			// Copies only the given range of the buffer and masks each byte to 0..255, so a status
			// byte compares as 0x90 and not as a negative value.
			messages.add(message.copyOfRange(offset, offset + count).map { it.toInt() and 0xFF })
			if (event is NoteOn) notesOn.add(event)
		}
	}

	private val song = TestSongs.karaokeSong()
	/**
	 * The binder exposes the service instance, so the tests call its methods directly.
	 */
	private val service: MidiFilePlayerService = (Robolectric.buildService(MidiFilePlayerService::class.java).create().get()
			.onBind(Intent()) as MidiFilePlayerService.MidiFilePlayerServiceBinder).service

	@After
	fun stop() {
		service.stopPlaying(true)
	}

	private fun load(recorder: Recorder) {
		service.setOnSomethingListener(recorder)
		// loadMidiFile returns true only when the song was read.
		assertTrue(service.loadMidiFile(ByteArrayInputStream(song), null, false, "test"))
	}

	@Test
	fun loadsSongModel() {
		val file = File.createTempFile("song", ".kar")
		file.writeBytes(song)
		service.setOnSomethingListener(Recorder())
		assertTrue(service.loadMidiFile(file.path, false, "test"))

		val model = service.midiFileObject
		assertEquals(file.path, model.filePath)
		assertEquals(2, model.Tracks.size)
		assertEquals(5.toByte(), model.Channels[0].programNumber)
		// Channel 0 has four notes, channel 9 has two drum hits, and channel 1 has none.
		assertEquals(listOf(4, 2, 0), listOf(model.Channels[0].noteOnCount, model.Channels[9].noteOnCount, model.Channels[1].noteOnCount))
		assertEquals(listOf(1, 1, 0), listOf(model.Drums[36].notesCount, model.Drums[38].notesCount, model.Drums[60].notesCount))
		// 240 bpm for 192 ticks (500 ms), then 120 bpm for 192 ticks
		assertEquals(listOf(0L to 192L, 192L to 384L), model.Bpms.map { it.tick to it.tickEnd })
		assertEquals(listOf(240f, 120f), model.Bpms.map { it.bpm })
		// 192 ticks at 96 per beat are 2 beats; at 240 bpm a beat lasts 250 ms, so the second
		// tempo starts at 500 ms.
		assertEquals(500f, model.Bpms[1].startMilli, 0.01f)
		assertEquals(120f, model.findBpm(200)!!.bpm)
		assertEquals(384L, model.lengthInTicks)
		// 500 ms, plus 2 beats at 120 bpm (1000 ms), gives 1500 ms.
		assertEquals(1500f, model.durationMilli, 0.01f)
		assertEquals(3 to 4, model.TimeSignatures[0].numerator to model.TimeSignatures[0].realDenominator)
		assertEquals(2, model.findKeySignature(100)!!.key)
		// Taken from the "@LENGL" header text.
		assertEquals("ENGL", model.language)
		// Syllables are joined until a '\' or '/' starts a new line, so "\Hel" and "lo " become
		// "\Hello ".
		assertEquals(listOf("\\Hello ", "/world", "\\Sing on"), model.LyricsLines.map { it.getDecodedString(null) })
		assertEquals(listOf(0L, 96L, 192L), model.LyricsLines.map { it.tick })
		// A line opened by '\' starts a block and one opened by '/' does not.
		assertEquals(listOf(true, false, true), model.LyricsLines.map { it.getSyllable(0).isBlockStart })
		file.delete()
	}

	@Test
	fun playsNotesTransposedAtSpeedAndStopsAtEnd() {
		val recorder = object : Recorder() {
			override fun onStopPlaying(fromUser: Boolean) { if (!fromUser) stopped.countDown() }
		}
		load(recorder)
		service.setPitch(2)
		service.setSpeed(2f)
		val start = System.nanoTime()
		assertTrue(service.startPlaying(false))
		assertTrue(recorder.stopped.await(5, TimeUnit.SECONDS))
		val elapsedMilli = (System.nanoTime() - start) / 1000000

		// 1.5 s at speed 1
		assertTrue("played in $elapsedMilli ms", elapsedMilli in 700..1300)
		assertFalse(service.isPlaying)
		// Masking with 0xE0 keeps status bytes 0x80 to 0x9F, which are NoteOff and NoteOn on any
		// channel.
		val notes = recorder.messages.filter { it[0] and 0xE0 == 0x80 }
		// Pitch 2 raises channel 0's notes 60/62/64/65 to 62/64/66/67. Drums on channel 9 keep 36
		// and 38. Drum offs come at tick 24, before the note offs at 48.
		assertEquals(listOf(listOf(0x90, 62, 100), listOf(0x99, 36, 100), listOf(0x89, 36, 0), listOf(0x80, 62, 0),
				listOf(0x90, 64, 100), listOf(0x80, 64, 0), listOf(0x90, 66, 100), listOf(0x99, 38, 100),
				listOf(0x89, 38, 0), listOf(0x80, 66, 0), listOf(0x90, 67, 100), listOf(0x80, 67, 0)), notes)
		assertTrue(recorder.messages.contains(listOf(0xC0, 5)))
		// The reported tempos are the file's own, not scaled by the speed of 2.
		assertEquals(listOf(240f, 120f), recorder.bpms)
	}

	@Test
	fun loopsAtMarkersAndEndAndStopsAtEndMarker() {
		val loops = CountDownLatch(3)
		val recorder = object : Recorder() {
			// The loop start is 96, so each seek to 96 counts as one pass through the loop.
			override fun onSeekEffective(tick: Long) { super.onSeekEffective(tick); if (tick == 96L) loops.countDown() }
			override fun onStopPlaying(fromUser: Boolean) { if (!fromUser) { stoppedAtTick = service.tickIndex; stopped.countDown() } }
		}
		load(recorder)
		service.setSpeed(2f)
		service.setLoopMarkerStartTick(96)
		service.setLoopMarkerEndTick(200)
		service.setMarkersEnable(true)
		service.setLoop(true)
		service.startPlaying(false)
		assertTrue(loops.await(5, TimeUnit.SECONDS))

		// Without loop, playback stops past the end marker, before the song's end
		service.setLoop(false)
		assertTrue(recorder.stopped.await(5, TimeUnit.SECONDS))
		// The end marker is 200; the range leaves a little room past it for the scheduler.
		assertTrue(recorder.stoppedAtTick in 201..220)
		// Note 60 at tick 0 sits before the loop start and note 65 at 288 sits after the end
		// marker, so neither is played.
		assertTrue(recorder.notesOn.none { it.noteValue == 65 || it.noteValue == 60 })

		// Without markers, loop restarts the song from tick 0 at its end
		service.setMarkersEnable(false)
		service.setLoop(true)
		recorder.seeks.clear()
		service.startPlaying(false)
		val deadline = System.currentTimeMillis() + 5000
		// Polls because seeks was cleared and is reused. At speed 2 the song lasts about 750 ms,
		// well within the 5 s deadline.
		while (recorder.seeks.count { it == 0L } < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
		assertEquals(2, recorder.seeks.count { it == 0L })
		assertTrue(service.isPlaying)
	}

	@Test
	fun seekMovesPositionAndKeepsNextTempoChange() {
		val ticking = CountDownLatch(1)
		val recorder = object : Recorder() {
			// A tick above 0 shows that playback has moved before the test seeks.
			override fun onTick(tick: Long) { if (tick > 0) ticking.countDown() }
			override fun onStopPlaying(fromUser: Boolean) { if (!fromUser) stopped.countDown() }
		}
		load(recorder)
		service.startPlaying(false)
		assertTrue(ticking.await(5, TimeUnit.SECONDS))
		// Cleared so that only notes after the seek are counted.
		recorder.notesOn.clear()
		service.seek(150)
		assertTrue(recorder.stopped.await(5, TimeUnit.SECONDS))

		assertTrue(recorder.seeks.contains(150L))
		// Tick 150 lies between note 62 at 96 and the tick-192 events. After the seek come note 64
		// and drum 38 at 192, then note 65 at 288.
		assertEquals(listOf(64, 38, 65), recorder.notesOn.map { it.noteValue })
		// The tempo change at 192, fetched before the seek, still plays
		assertEquals(listOf(240f, 120f), recorder.bpms)
	}

	@Test
	fun truncatedFileKeepsLoadedSong() {
		val recorder = Recorder()
		// References kept so the identity checks below can show the failed load replaced nothing.
		load(recorder)
		val midiFile = service.midiFile
		val lyrics = service.midiFileObject.LyricsLines

		// Cutting the last 10 bytes makes the read fail, so loadMidiFile returns false.
		assertFalse(service.loadMidiFile(ByteArrayInputStream(song.copyOf(song.size - 10)), Uri.parse("content://x/cut.mid"), false, "test"))
		// The first load reported success, the cut file failure.
		assertEquals(listOf(true, false), recorder.loads)
		assertSame(midiFile, service.midiFile)
		assertSame(lyrics, service.midiFileObject.LyricsLines)
		assertEquals(384L, service.midiFileObject.lengthInTicks)
		// The first song was loaded from a stream with no Uri, and the cut file's Uri was not
		// taken over.
		assertEquals(null, service.midiFileObject.fileUri)
	}
}
