/*
 * Sends MIDI bytes to up to three targets: the FluidSynth synthesizer, the MIDI connector service
 * and the app's virtual MIDI device. The channel reset helpers each build one control change
 * message with value 0 and pass it through the same send.
 */
package net.raltenix.midifileplayer.model

import net.raltenix.fluidsynth.FluidSynthService
import net.raltenix.midiconnector.MidiConnectorService
import net.raltenix.midifileplayer.midi_virtual_device_service.MidiVirtualDeviceService
import net.raltenix.midifileplayer.utils.MidiBufferUtils

object MainActivityViewModelMidiSendUtils {

    // Sends the bytes to each target that is given
    fun send(fluidSynthService: FluidSynthService?, midiConnectorService: MidiConnectorService?, midiVirtualDeviceService: MidiVirtualDeviceService?, data: ByteArray?, offset: Int, count: Int) {
        // Null data sends nothing. Each null target is skipped while the rest still get the bytes,
        // in the order synthesizer, connector, virtual device.
        if (data != null) {
            fluidSynthService?.send(data, offset, count)
            midiConnectorService?.send(data, offset, count)
            midiVirtualDeviceService?.send(data, offset, count)
        }
    }

    fun sendAllSoundOff(fluidSynthService: FluidSynthService?, midiConnectorService: MidiConnectorService?, midiVirtualDeviceService: MidiVirtualDeviceService?, channelNumber: Int) {
        sendController(fluidSynthService, midiConnectorService, midiVirtualDeviceService, channelNumber, 120)
    }

    fun sendAllNotesOff(fluidSynthService: FluidSynthService?, midiConnectorService: MidiConnectorService?, midiVirtualDeviceService: MidiVirtualDeviceService?, channelNumber: Int) {
        sendController(fluidSynthService, midiConnectorService, midiVirtualDeviceService, channelNumber, 123)
    }

    fun sendAllControllersOff(fluidSynthService: FluidSynthService?, midiConnectorService: MidiConnectorService?, midiVirtualDeviceService: MidiVirtualDeviceService?, channelNumber: Int) {
        sendController(fluidSynthService, midiConnectorService, midiVirtualDeviceService, channelNumber, 121)
    }

    private fun sendController(fluidSynthService: FluidSynthService?, midiConnectorService: MidiConnectorService?, midiVirtualDeviceService: MidiVirtualDeviceService?, channelNumber: Int, controllerType: Int) {
        // For channel 2 and controller 123 the buffer is the three bytes 0xB2, 123, 0. The
        // controller and value are masked to 7 bits, while the channel is ORed into the status
        // byte unmasked.
        val buffer = MidiBufferUtils.getControllerBuffer(channelNumber, controllerType, 0)
        send(fluidSynthService, midiConnectorService, midiVirtualDeviceService, buffer, 0, buffer.size)
    }
}
