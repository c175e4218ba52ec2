/*
 * Runs MidiVirtualDeviceService under Robolectric against a FakeMidiService registered for a
 * virtual device with one input and one output port. Bytes sent into the service's input port come
 * out through the static listener's onSend. Bytes handed to send reach whatever is connected to
 * the output port's dispatcher. Both the listener and the instance are static, so the listener is
 * set before the service is created and cleared after it is destroyed.
 */
package net.raltenix.midifileplayer.midi_virtual_device_service

import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiDeviceStatus
import android.media.midi.MidiReceiver
import android.os.Bundle
import com.android.internal.midi.MidiDispatcher
import java.io.File
import net.raltenix.midiconnector.FakeMidiService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MidiVirtualDeviceServiceTest {
	@Test
	fun passesWhatOtherAppsSendToTheListenerAndSendsOutOfItsOutputPort() {
		// A virtual device with id 3 and one named input port and one named output port.
		val device = MidiDeviceInfo(MidiDeviceInfo.TYPE_VIRTUAL, 3, 1, 1, arrayOf("input"), arrayOf("output"), Bundle(), false, MidiDeviceInfo.PROTOCOL_UNKNOWN)
		// The temporary file is removed when the JVM exits.
		FakeMidiService(device, File.createTempFile("input-port", ".bin").apply { deleteOnExit() }).register()
		var fromOtherApp: ByteArray? = null
		MidiVirtualDeviceService.setOnSomethingListener(object : MidiVirtualDeviceService.OnSomethingListener {
			override fun onInstanceCreated(service: MidiVirtualDeviceService?) {}
			override fun onDeviceStatusChanged(status: MidiDeviceStatus) {}
			override fun onClose() {}
			override fun onSend(service: MidiVirtualDeviceService, data: ByteArray, offset: Int, count: Int, timestamp: Long) {
				// Copies only count bytes from offset, since the buffer can be larger than the
				// message.
				fromOtherApp = data.copyOfRange(offset, offset + count)
			}
		})
		// Creating the service sets the static instance.
		val controller = Robolectric.buildService(MidiVirtualDeviceService::class.java).create()
		val service = controller.get()
		assertSame(service, MidiVirtualDeviceService.instance)

		val start = byteArrayOf(0xFA.toByte())
		// MIDI Start (0xFA) sent by another app reaches the listener unchanged.
		service.onGetInputPortReceivers()[0].send(start, 0, start.size)
		assertArrayEquals(start, fromOtherApp)

		// The output port receiver is a MidiDispatcher, so a receiver connected to its sender gets
		// whatever the service sends.
		var toOtherApp: ByteArray? = null
		(service.outputPortReceivers[0] as MidiDispatcher).sender.connect(object : MidiReceiver() {
			override fun onSend(msg: ByteArray, offset: Int, count: Int, timestamp: Long) {
				toOtherApp = msg.copyOfRange(offset, offset + count)
			}
		})
		val noteOn = byteArrayOf(0x90.toByte(), 60, 100)
		// A note-on for note 60 at velocity 100 on channel 1.
		service.send(noteOn, 0, noteOn.size)
		assertArrayEquals(noteOn, toOtherApp)

		controller.destroy()
		// Cleared so the static listener does not outlive this test.
		MidiVirtualDeviceService.setOnSomethingListener(null)
	}
}
