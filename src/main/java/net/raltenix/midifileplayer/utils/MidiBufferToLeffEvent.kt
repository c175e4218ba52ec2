package net.raltenix.midifileplayer.utils

import net.raltenix.leff.midi.event.ChannelEvent
import net.raltenix.leff.midi.event.ExpandedEvent
import net.raltenix.leff.midi.event.MidiEvent

/**
 * Reads one MIDI message from a buffer, as received from a MIDI input or built by the app.
 */
object MidiBufferToLeffEvent {
	/**
	 * The event of the message at offset: a channel message (NoteOn, NoteOff, Controller,
	 * ProgramChange...) or a real-time one (ExpandedEvent, e.g. 250/251/252 for start, continue and
	 * stop). Null for anything else, or a message cut short. The event's tick is 0.
	 */
	fun getMidiEvent(data: ByteArray, offset: Int, count: Int, timestamp: Long): MidiEvent? {
		if (count < 1 || offset < 0 || offset + count > data.size) return null
		val status = data[offset].toInt() and 0xFF
		if (status >= 0xF8) return ExpandedEvent(0, 0, status)
		if (status < 0x80 || status >= 0xF0) return null
		val type = status shr 4
		val length = ChannelEvent.getDataLength(type)
		if (count < 1 + length) return null
		val value1 = data[offset + 1].toInt() and 0x7F
		val value2 = if (length == 2) data[offset + 2].toInt() and 0x7F else 0
		return ChannelEvent.create(type, 0, 0, status and 0x0F, value1, value2)
	}
}
