/*
 * Checks how MidiFile reads hand-built byte arrays. One test reads a track that uses running
 * status and checks the tick and type of each event. The other test gives the reader files broken
 * in different ways and expects an IOException for each one. The helper file puts together a fixed
 * header carrying the resolution and one track chunk around the given event bytes.
 */
package net.raltenix.leff.midi

import java.io.ByteArrayInputStream
import java.io.IOException
import net.raltenix.leff.midi.event.NoteOff
import net.raltenix.leff.midi.event.NoteOn
import net.raltenix.leff.midi.event.meta.EndOfTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class MidiFileTest {
	/**
	 * The resolution is split into its high and low bytes, and the chunk length is only its last
	 * byte, so a track given here must stay under 256 bytes. toByte keeps the low eight bits, so
	 * 0x90 becomes the byte -112.
	 */
	private fun file(resolution: Int, vararg track: Int): ByteArray {
		val header = intArrayOf(0x4D, 0x54, 0x68, 0x64, 0, 0, 0, 6, 0, 0, 0, 1, resolution shr 8, resolution and 0xFF)
		val chunk = intArrayOf(0x4D, 0x54, 0x72, 0x6B, 0, 0, 0, track.size)
		return (header + chunk + track).map { it.toByte() }.toByteArray()
	}

	@Test
	fun readsRunningStatus() {
		// NoteOn 60, then (running status) NoteOn 62 16 ticks later and a velocity-0 NoteOn, NoteOff
		val midiFile = MidiFile(ByteArrayInputStream(file(96,
				0x00, 0x90, 60, 64, 0x10, 62, 64, 0x00, 60, 0, 0x10, 0x80, 62, 0, 0x00, 0xFF, 0x2F, 0x00)))
		val events = midiFile.tracks[0].events.toList()
		// Delta times add up: 0, then 0x10 gives 16, then 0 keeps 16, then 0x10 gives 32, then 0
		// keeps 32. The second NoteOn has no status byte of its own and reuses 0x90.
		assertEquals(listOf(0L, 16L, 16L, 32L, 32L), events.map { it.tick })
		assertEquals(listOf(60, 62, 60), events.filterIsInstance<NoteOn>().map { it.noteValue })
		// A NoteOn with velocity 0 stays a NoteOn event.
		assertEquals(0, (events[2] as NoteOn).velocity)
		assertEquals(62, (events[3] as NoteOff).noteValue)
		assertTrue(events[4] is EndOfTrack)
	}

	@Test
	fun rejectsFilesThatAreNotWholeMidiFiles() {
		// For the cut chunk, 20 bytes stop inside the 22 bytes of the header and chunk header (14
		// plus 8). The SMPTE case sets the top bit of the resolution.
		val broken = mapOf(
				"not MIDI" to "RIFF....WAVEfmt ".toByteArray(),
				"data without status" to file(96, 0x00, 60, 64, 0x00, 0xFF, 0x2F, 0x00),
				"status byte as data" to file(96, 0x00, 0x90, 60, 0x90, 0x00, 0xFF, 0x2F, 0x00),
				"track cut inside an event" to file(96, 0x00, 0x90, 60),
				"chunk cut short" to file(96, 0x00, 0x90, 60, 64, 0x00, 0xFF, 0x2F, 0x00).copyOf(20),
				"SMPTE time" to file(0xE728, 0x00, 0xFF, 0x2F, 0x00))
		// fail throws an AssertionError, not an IOException, so a file that reads without error
		// escapes the catch and fails the test.
		for ((case, bytes) in broken) {
			try {
				MidiFile(ByteArrayInputStream(bytes))
				fail("$case was read")
			} catch (expected: IOException) {
			}
		}
	}
}
