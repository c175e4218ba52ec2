/*
 * Reconnects the MIDI ports the user saved. It reads the saved port ids from the default
 * preferences, then walks the connector service's input and output ports and connects each port
 * that is saved and not yet connected. Without the service it does nothing.
 */
package net.raltenix.midifileplayer.model

import android.content.Context

import androidx.preference.PreferenceManager

import net.raltenix.midiconnector.MidiConnectorService
import net.raltenix.midiconnector.MidiPort
import net.raltenix.midiconnector.miditools.MidiPortWrapper
import net.raltenix.midifileplayer.R

object MainActivityViewModelMidiConnectorUtils {

    // Connects every present port whose id the MIDI connections screen saved, by port type, as
    // "|"-separated lists
    fun autoConnectMidiPorts(context: Context, midiConnectorService: MidiConnectorService?) {
        midiConnectorService ?: return
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A saved value "a|b" gives the ids a and b. A missing preference falls back to the
        // default before it is split.
        val inputIds = preferences.getString(context.getString(R.string.prefs_input_ports_ids), "")?.split("|") ?: emptyList()
        val outputIds = preferences.getString(context.getString(R.string.prefs_output_ports_ids), "")?.split("|") ?: emptyList()
        // Only a port of the output type is checked against the output list. Every other type is
        // looked up in the input list.
        val isSaved = { port: MidiPortWrapper ->
            (if (port.type == MidiPort.MIDI_PORT_TYPE_OUTPUT) outputIds else inputIds).contains(midiConnectorService.getId(port))
        }
        for (port in midiConnectorService.inputPorts) {
            if (!midiConnectorService.isPortConnected(port) && isSaved(port)) {
                midiConnectorService.connectInputPort(port)
            }
        }
        for (port in midiConnectorService.outputPorts) {
            if (!midiConnectorService.isPortConnected(port) && isSaved(port)) {
                midiConnectorService.connectOutputPort(port)
            }
        }
    }
}
