package net.raltenix.midi_file_player_service

import net.raltenix.leff.midi.event.ChannelEvent
import net.raltenix.leff.midi.event.ExpandedEvent
import net.raltenix.leff.midi.event.MidiEvent
import net.raltenix.leff.midi.event.SystemExclusiveEvent

/**
 * The bytes of one event as sent to a synthesizer or a MIDI connection, without delta time.
 */
object LeffEventToBytes {
	/**
	 * A new array each call (the player rewrites the note and program bytes in it). Meta events
	 * give null: they live in files only, and their first byte, FF, would reach every output as
	 * System Reset. So the player neither sends them nor calls onMidiMessage for them; it follows
	 * tempo, time and key signatures itself.
	 */
	fun getEventBytesBuffer(event: MidiEvent?): ByteArray? {
		return when (event) {
			is ChannelEvent -> event.message
			is ExpandedEvent -> byteArrayOf(event.id.toByte())
			// F0 messages go out with their F0; F7 events hold raw bytes to send as they are
			is SystemExclusiveEvent -> if (event.status == 0xF0) byteArrayOf(0xF0.toByte()) + event.data else event.data.copyOf()
			else -> null
		}
	}
}
