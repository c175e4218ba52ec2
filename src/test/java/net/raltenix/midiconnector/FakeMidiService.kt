package net.raltenix.midiconnector

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.midi.IMidiDeviceOpenCallback
import android.media.midi.IMidiDeviceServer
import android.media.midi.IMidiManager
import android.media.midi.MidiDeviceInfo
import android.os.Binder
import android.os.IBinder
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers

/**
 * The system's MIDI service as MidiManager and MidiDeviceService see it, with one device of one
 * input and one output port, which is also the device of any MidiDeviceService of the app; the
 * device's input port writes into a file. Robolectric builds the IMidiManager and
 * IMidiDeviceServer proxies from the methods of this object.
 */
class FakeMidiService(private val device: MidiDeviceInfo, private val inputPortFile: File) {
	val bluetoothDevicesOpened = ArrayList<BluetoothDevice>()

	fun register() = ShadowServiceManager.addBinderService(Context.MIDI_SERVICE, IMidiManager::class.java,
		ReflectionHelpers.createDelegatingProxy(IMidiManager::class.java, this))

	fun asBinder(): IBinder = Binder()

	fun getDevices(): Array<MidiDeviceInfo> = arrayOf(device)

	fun getServiceDeviceInfo(packageName: String, className: String): MidiDeviceInfo = device

	fun openDevice(token: IBinder, info: MidiDeviceInfo, callback: IMidiDeviceOpenCallback) =
		callback.onDeviceOpened(ReflectionHelpers.createDelegatingProxy(IMidiDeviceServer::class.java, this), Binder())

	fun openBluetoothDevice(token: IBinder, bluetoothDevice: BluetoothDevice, callback: IMidiDeviceOpenCallback) {
		bluetoothDevicesOpened += bluetoothDevice
		openDevice(token, device, callback)
	}

	fun openInputPort(token: IBinder, portNumber: Int): FileDescriptor = FileOutputStream(inputPortFile).fd
}
