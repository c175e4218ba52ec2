/*
 * Round-trips channel messages between MidiBufferUtils' buffer builders, MidiBufferToLeffEvent and
 * LeffEventToBytes: each built buffer is parsed into an event and turned back into identical
 * bytes. It also checks the transport messages Start, Continue and Stop. Too few bytes, or a data
 * byte with no status, gives null, and a tempo meta event gives its file bytes.
 */
package net.raltenix.midifileplayer.utils

import net.raltenix.leff.midi.event.Controller
import net.raltenix.leff.midi.event.ExpandedEvent
import net.raltenix.leff.midi.event.NoteOff
import net.raltenix.leff.midi.event.NoteOn
import net.raltenix.leff.midi.event.PitchBend
import net.raltenix.leff.midi.event.ProgramChange
import net.raltenix.leff.midi.event.meta.Tempo
import net.raltenix.midi_file_player_service.LeffEventToBytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MidiBufferToLeffEventTest {
	@Test
	fun buffersBecomeEventsAndBytesAgain() {
		val buffers = listOf(
				MidiBufferUtils.getNoteOnBuffer(9, 75, 127), MidiBufferUtils.getNoteOffBuffer(3, 60),
				MidiBufferUtils.getProgramBuffer(2, 41), MidiBufferUtils.getControllerBuffer(1, 7, 90),
				MidiBufferUtils.getPitchBendBuffer(4, 8192, 0, 64))
		// Each buffer follows one extra byte and is read from offset 1, so the parser has to
		// honour the offset and the count.
		val events = buffers.map { MidiBufferToLeffEvent.getMidiEvent(byteArrayOf(0x55) + it, 1, it.size, 0) }
		assertTrue(events[0] is NoteOn && (events[0] as NoteOn).channel == 9 && (events[0] as NoteOn).noteValue == 75)
		assertTrue(events[1] is NoteOff && (events[1] as NoteOff).channel == 3)
		assertEquals(41, (events[2] as ProgramChange).programNumber)
		assertEquals(7 to 90, (events[3] as Controller).controllerType to (events[3] as Controller).value)
		assertTrue(events[4] is PitchBend)
		// Every event must turn back into the exact buffer it came from.
		for ((buffer, event) in buffers.zip(events)) assertArrayEquals(buffer, LeffEventToBytes.getEventBytesBuffer(event))

		val transport = listOf(MidiBufferUtils.getExpandedClockStart(), byteArrayOf(0xFB.toByte()), MidiBufferUtils.getExpandedClockStop())
		// Only count 1 is read: 250, 251 and 252 are 0xFA Start, 0xFB Continue and 0xFC Stop.
		assertEquals(listOf(250, 251, 252), transport.map { (MidiBufferToLeffEvent.getMidiEvent(it, 0, 1, 0) as ExpandedEvent).id })

		// A message cut short or a lone data byte is no event; a meta event gives its file bytes
		assertNull(MidiBufferToLeffEvent.getMidiEvent(MidiBufferUtils.getNoteOnBuffer(0, 60, 1), 0, 2, 0))
		// 60 lacks the high bit of a status byte, so on its own it makes no event.
		assertNull(MidiBufferToLeffEvent.getMidiEvent(byteArrayOf(60), 0, 1, 0))
		// A tempo of 500000 microseconds per quarter note is 120 bpm, written as FF 51, length 3,
		// then three tempo bytes.
		assertArrayEquals(byteArrayOf(0xFF.toByte(), 0x51, 3, 0x07, 0xA1.toByte(), 0x20), LeffEventToBytes.getEventBytesBuffer(Tempo(0, 0, 500000)))
	}
}
