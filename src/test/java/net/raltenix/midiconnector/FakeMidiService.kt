package net.raltenix.midiconnector

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.midi.IMidiDeviceListener
import android.media.midi.IMidiDeviceOpenCallback
import android.media.midi.IMidiDeviceServer
import android.media.midi.IMidiManager
import android.media.midi.MidiDeviceInfo
import android.os.Binder
import android.os.IBinder
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers

/**
 * The system's MIDI service as MidiManager and MidiDeviceService see it, with one device of one
 * input and one output port, which is also the device of any MidiDeviceService of the app; the
 * device's input port writes into a file, and its output port reads from a named pipe that
 * sendFromOutputPort writes to. Devices can be added and removed while the app runs. Robolectric
 * builds the IMidiManager and IMidiDeviceServer proxies from the methods of this object.
 */
class FakeMidiService(private val device: MidiDeviceInfo, private val inputPortFile: File) {
	val bluetoothDevicesOpened = ArrayList<BluetoothDevice>()
	private val devices = arrayListOf(device)
	private val listeners = ArrayList<IMidiDeviceListener>()
	private val outputPortWriters = ArrayList<RandomAccessFile>()

	fun register() = ShadowServiceManager.addBinderService(Context.MIDI_SERVICE, IMidiManager::class.java,
		ReflectionHelpers.createDelegatingProxy(IMidiManager::class.java, this))

	fun asBinder(): IBinder = Binder()

	fun getDevices(): Array<MidiDeviceInfo> = devices.toTypedArray()

	fun registerListener(token: IBinder, listener: IMidiDeviceListener) {
		listeners += listener
	}

	fun addDevice(info: MidiDeviceInfo) {
		devices += info
		listeners.forEach { it.onDeviceAdded(info) }
	}

	fun removeDevice(info: MidiDeviceInfo) {
		devices -= info
		listeners.forEach { it.onDeviceRemoved(info) }
	}

	fun getServiceDeviceInfo(packageName: String, className: String): MidiDeviceInfo = device

	fun openDevice(token: IBinder, info: MidiDeviceInfo, callback: IMidiDeviceOpenCallback) =
		callback.onDeviceOpened(ReflectionHelpers.createDelegatingProxy(IMidiDeviceServer::class.java, this), Binder())

	fun openBluetoothDevice(token: IBinder, bluetoothDevice: BluetoothDevice, callback: IMidiDeviceOpenCallback) {
		bluetoothDevicesOpened += bluetoothDevice
		openDevice(token, device, callback)
	}

	fun openInputPort(token: IBinder, portNumber: Int): FileDescriptor = FileOutputStream(inputPortFile).fd

	// The read end of a new named pipe; the write end, kept here, is opened first so that opening
	// neither waits
	fun openOutputPort(token: IBinder, portNumber: Int): FileDescriptor {
		val pipe = File.createTempFile("output-port", "").apply { delete(); deleteOnExit() }
		ProcessBuilder("mkfifo", pipe.path).start().waitFor()
		outputPortWriters += RandomAccessFile(pipe, "rw")
		return FileInputStream(pipe).fd
	}

	// What the device plays: one packet, as a port carries it (a data type byte, the message, its
	// timestamp)
	fun sendFromOutputPort(vararg message: Int) {
		outputPortWriters.last().write(byteArrayOf(1) + ByteArray(message.size) { message[it].toByte() } + ByteArray(8))
	}

	// Ends the output ports' reading threads
	fun close() = outputPortWriters.forEach { it.close() }
}
