/*
 * Runs DeviceScanActivity against FakeMidiService and a shadowed Bluetooth adapter holding one
 * scan result. It checks that picking the listed device opens that device as a Bluetooth MIDI
 * device and then finishes the activity.
 */
package net.raltenix.midiconnector

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.media.midi.MidiDeviceInfo
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceScanActivityTest {
	@Test
	fun opensTheBluetoothMidiDevicePicked() {
		// A Bluetooth-type device with one input and one output port. FakeMidiService opens it for
		// any Bluetooth device.
		val device = MidiDeviceInfo(MidiDeviceInfo.TYPE_BLUETOOTH, 5, 1, 1, arrayOf("in"), arrayOf("out"), Bundle(), false, MidiDeviceInfo.PROTOCOL_UNKNOWN)
		val midiService = FakeMidiService(device, File.createTempFile("input-port", ".bin").apply { deleteOnExit() })
		midiService.register()
		val app = RuntimeEnvironment.getApplication()
		// Granted before the activity is built, so the activity sees them already granted.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
		val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
		shadowOf(adapter).setEnabled(true)
		// A keyboard advertising the Bluetooth LE MIDI service (its 128-bit UUID, little-endian)
		val keyboard = adapter.getRemoteDevice("00:11:22:33:44:55")
		val uuid = intArrayOf(0x00, 0xC7, 0xC4, 0x4E, 0xE3, 0x6C, 0x51, 0xA7, 0x33, 0x4B, 0xE8, 0xED, 0x5A, 0x0E, 0xB8, 0x03)
		// The length byte 17 counts the type byte and the 16 UUID bytes that follow it.
		val advertisement = byteArrayOf(17, 0x07) + ByteArray(16) { uuid[it].toByte() }
		// The result has a signal strength of -50 and timestamp 0.
		shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(keyboard, ScanRecord.parseFromBytes(advertisement), -50, 0))

		val activity = Robolectric.buildActivity(DeviceScanActivity::class.java).setup().get()
		// The scan list is the first child of the content view.
		val list = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
		assertEquals(1, list.count)
		list.performItemClick(null, 0, 0)
		// Runs the work posted by the click, including the open callback.
		shadowOf(Looper.getMainLooper()).idle()
		// Only the keyboard that was clicked was opened.
		assertEquals(listOf(keyboard), midiService.bluetoothDevicesOpened)
		assertTrue(activity.isFinishing)
	}
}
