package net.raltenix.midifileplayer.utils

/**
 * The MIDI messages the app builds itself, as the bytes sent to the synthesizer and MIDI outputs.
 */
object MidiBufferUtils {
	fun getExpandedClockStart(): ByteArray = byteArrayOf(0xFA.toByte())

	fun getExpandedClockStop(): ByteArray = byteArrayOf(0xFC.toByte())

	fun getExpandedClockClock(): ByteArray = byteArrayOf(0xF8.toByte())

	fun getNoteOnBuffer(channel: Int, note: Int, velocity: Int): ByteArray = channelMessage(0x90, channel, note, velocity)

	fun getNoteOffBuffer(channel: Int, note: Int): ByteArray = channelMessage(0x80, channel, note, 0)

	fun getProgramBuffer(channel: Int, program: Int): ByteArray = byteArrayOf((0xC0 or channel).toByte(), (program and 0x7F).toByte())

	fun getControllerBuffer(channel: Int, controller: Int, value: Int): ByteArray = channelMessage(0xB0, channel, controller, value)

	/**
	 * value is the 14-bit bend (8192 = centre); lsb and msb are its two 7-bit halves, which are sent
	 */
	fun getPitchBendBuffer(channel: Int, value: Int, lsb: Int, msb: Int): ByteArray = channelMessage(0xE0, channel, lsb, msb)

	private fun channelMessage(status: Int, channel: Int, data1: Int, data2: Int): ByteArray =
		byteArrayOf((status or channel).toByte(), (data1 and 0x7F).toByte(), (data2 and 0x7F).toByte())
}
