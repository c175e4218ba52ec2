package net.raltenix.midi_file_player_service

import net.raltenix.leff.midi.MidiTrack
import net.raltenix.leff.midi.event.ChannelEvent
import net.raltenix.leff.midi.event.ExpandedEvent
import net.raltenix.leff.midi.event.MidiEvent
import net.raltenix.leff.midi.event.SystemExclusiveEvent
import net.raltenix.leff.midi.event.meta.MetaEvent

/**
 * The bytes of one event as sent to a synthesizer or a MIDI connection, without delta time.
 */
object LeffEventToBytes {
	/**
	 * A new array each call (the player rewrites the note, program and key bytes in it). Meta
	 * events give their file bytes (FF type length data) for the listeners; they live in files
	 * only, and FF on a connection is System Reset, so the view model sends them nowhere.
	 */
	fun getEventBytesBuffer(event: MidiEvent?): ByteArray? {
		return when (event) {
			is ChannelEvent -> event.message
			is ExpandedEvent -> byteArrayOf(event.id.toByte())
			// F0 messages go out with their F0; F7 events hold raw bytes to send as they are
			is SystemExclusiveEvent -> if (event.status == 0xF0) byteArrayOf(0xF0.toByte()) + event.data else event.data.copyOf()
			is MetaEvent -> MidiTrack.withLength(byteArrayOf(0xFF.toByte(), event.type.toByte()), event.data)
			else -> null
		}
	}
}
