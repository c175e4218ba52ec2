/*
 * Checks MidiConnectorService against FakeMidiService with one virtual device. The device's ports
 * are listed crosswise. The test connects one port and checks that bytes sent reach the file
 * behind the device's input port.
 */
package net.raltenix.midiconnector

import android.media.midi.MidiDeviceInfo
import android.os.Bundle
import android.os.Looper
import java.io.File
import net.raltenix.midiconnector.miditools.MidiPortWrapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MidiConnectorServiceTest {
	@Test
	fun listsPortsConnectsOneAndDeliversBytesSentToIt() {
		val device = MidiDeviceInfo(MidiDeviceInfo.TYPE_VIRTUAL, 7, 1, 1, arrayOf("in"), arrayOf("out"), Bundle(), false, MidiDeviceInfo.PROTOCOL_UNKNOWN)
		val inputPortFile = File.createTempFile("input-port", ".bin").apply { deleteOnExit() }
		FakeMidiService(device, inputPortFile).register()
		val service = Robolectric.buildService(MidiConnectorService::class.java).create().get()

		val synthInput = MidiPortWrapper(device, MidiPort.MIDI_PORT_TYPE_INPUT, 0)
		// The device's input port, which receives what the app sends, is listed in outputPorts;
		// its output port is listed in inputPorts.
		assertEquals(listOf(synthInput), service.outputPorts)
		assertEquals(listOf(MidiPortWrapper(device, MidiPort.MIDI_PORT_TYPE_OUTPUT, 0)), service.inputPorts)

		service.connectOutputPort(service.outputPorts[0])
		// Runs the posted work that completes the connection before isPortConnected is checked.
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(service.isPortConnected(synthInput))

		val noteOn = byteArrayOf(0x90.toByte(), 60, 100)
		// send writes to the port connected above.
		service.send(noteOn, 0, noteOn.size)
		// The port writes each message as a packet: a data type byte, the message, its timestamp.
		assertArrayEquals(noteOn, inputPortFile.readBytes().copyOfRange(1, 1 + noteOn.size))
	}
}
