/*
 * Lists the MIDI input and output ports reported by the activity's connector service as checkbox
 * rows, and lets the user connect or disconnect each port. onResume rebuilds both lists, so a
 * return from the Bluetooth scan screen or the settings dialog shows the current ports. Each
 * checkbox toggles the port in the service and also adds or removes its id in a "|"-separated list
 * in default shared preferences, one list per direction. Ports whose device name appears in the
 * app's own MIDI device service resource are hidden unless already connected. Nothing is listed
 * below API 23 or while MainActivity has no midiConnectorService.
 */
package net.raltenix.midifileplayer

import android.content.Context
import android.content.Intent
import android.media.midi.MidiDeviceInfo
import net.raltenix.midiconnector.MidiPort
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import java.util.StringTokenizer
import net.raltenix.midiconnector.DeviceScanActivity
import net.raltenix.midiconnector.MidiConnectorService
import net.raltenix.midiconnector.miditools.MidiPortWrapper
import net.raltenix.midifileplayer.utils.MidiDeviceServiceUtils

class MidiConnectionsFragment : Fragment() {

    /**
     * Host activity cached in onCreate; every service and preference call goes through it and
     * silently does nothing while it is null.
     */
    private var mainActivity: MainActivity? = null
    private var rootView: View? = null

    companion object {
        const val TAG = "midi_connections_fragment"

        fun newInstance(): MidiConnectionsFragment {
            return MidiConnectionsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast gives null when the fragment is not attached, but throws if the host
        // is some other activity type.
        mainActivity = activity as MainActivity?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so the framework calls onCreateOptionsMenu and shows the Bluetooth scan action.
        setHasOptionsMenu(true)
        rootView = inflater.inflate(R.layout.fragment_midi_connections, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val actionBar = mainActivity?.supportActionBar
        actionBar?.setTitle(R.string.midi)
        actionBar?.setSubtitle("")
        // Listeners and both port lists are rebuilt on every resume instead of once in
        // onCreateView, so the rows reflect connections made while the fragment was hidden.
        initInputs()
        refreshInputsDevices()
        refreshOutputDevices()
    }

    private fun initInputs() {
        val midiOutputsSettingsImageButton = rootView?.findViewById<ImageButton>(R.id.outputSettingsImageButton)
        midiOutputsSettingsImageButton?.setOnClickListener {
            mainActivity?.let { it1 ->
                MidiOutputsSettingsDialogFragment.newInstance().show(it1.supportFragmentManager , "midi_outputs_settings_dialog_fragment")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.midi_connections, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Bluetooth action is handled here; the item still falls through to super, whose
        // result is returned.
        if(item.itemId == R.id.action_bluetooth) {
            val scanIntent = Intent(activity, DeviceScanActivity::class.java)
            mainActivity?.startActivity(scanIntent)
        }
        return super.onOptionsItemSelected(item)
    }

    fun refreshOutputDevices() {
        // Bails out early when there is no host, inflater or API 23+ connector service, leaving
        // any previously drawn rows untouched.
        mainActivity ?: return
        val inflater = mainActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: return
        if(Build.VERSION.SDK_INT >= 23) {
            mainActivity?.midiConnectorService ?: return
        } else return

        val appMidiServiceDevicesNames = MidiDeviceServiceUtils.getAppMidiServiceDevicesNames(mainActivity, R.xml.midi_device_service_info)

        val layout = rootView?.findViewById<LinearLayout>(R.id.midiOutputsLayout)
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        layout?.removeAllViews()
        val midiOutputPorts = mainActivity?.midiConnectorService?.outputPorts

        // When the port list is null the fallback range 0..0 runs one pass whose null-safe get
        // yields null, so nothing is added.
        for (i in midiOutputPorts?.indices ?: 0..0) {
            val midiOutputPort = midiOutputPorts?.get(i)
            if(midiOutputPort != null) {

                val isConnected = mainActivity?.midiConnectorService?.isPortConnected(midiOutputPort) ?: false
                val deviceName = midiOutputPort.deviceInfo.properties.getString(MidiDeviceInfo.PROPERTY_NAME) ?: ""

                // Ports of the app's own MIDI service devices are hidden, except a connected one
                // stays visible so the user can still disconnect it.
                if(!appMidiServiceDevicesNames.contains(deviceName) || isConnected) {
                    val view = inflater.inflate(R.layout.fragment_midi_connections_port, layout, false)
                    val deviceCheckBox = view.findViewById<CheckBox>(R.id.connectCheckBox)
                    deviceCheckBox.text = getPortLabel(midiOutputPort)
                    // The checked state is set before the listener is attached, so drawing an
                    // already connected port does not fire a connect or a preference write.
                    if (isConnected) deviceCheckBox.isChecked = true
                    deviceCheckBox.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Connects only if the service does not already report the port
                            // connected; the preference tag is added only in that branch.
                            if (mainActivity?.midiConnectorService?.isPortConnected(midiOutputPort) == false) {
                                mainActivity?.midiConnectorService?.connectOutputPort(midiOutputPort)
                                addMidiAutoConnectTag(midiOutputPort.type, getPortId(midiOutputPort))
                            }
                        } else {
                            // Unchecking disconnects and drops the port id from the saved output
                            // list so it is no longer restored.
                            mainActivity?.midiConnectorService?.disconnectOutputPort(midiOutputPort)
                            removeMidiAutoConnectTag(midiOutputPort.type, getPortId(midiOutputPort))
                        }
                    }
                    val infoButton = view.findViewById<View>(R.id.infoButton)
                    infoButton.setOnClickListener {
                        showPortDescriptionDialog(midiOutputPort)
                    }
                    layout?.addView(view)
                }
            }
        }
    }

    /**
     * Builds the input-port rows the same way as the output list, using the input layout and the
     * connectInputPort and disconnectInputPort service calls.
     */
    fun refreshInputsDevices() {
        if(Build.VERSION.SDK_INT >= 23) {
            mainActivity?.midiConnectorService ?: return
        } else return

        val appMidiServiceDevicesNames = MidiDeviceServiceUtils.getAppMidiServiceDevicesNames(mainActivity, R.xml.midi_device_service_info)

        val inflater = mainActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: return
        val layout = rootView?.findViewById<LinearLayout>(R.id.midiInputsLayout)
        layout?.removeAllViews()

        if(mainActivity!!.midiConnectorService == null) return
        val midiInputPorts = mainActivity!!.midiConnectorService?.inputPorts

        for (i in midiInputPorts?.indices ?: 0..0) {
            val midiInputPort = midiInputPorts?.get(i)
            if(midiInputPort != null) {

                val isConnected = mainActivity?.midiConnectorService?.isPortConnected(midiInputPort) ?: false
                val deviceName = midiInputPort.deviceInfo.properties.getString(MidiDeviceInfo.PROPERTY_NAME) ?: ""

                // Same visibility rule as for outputs: own-service devices appear only while
                // connected.
                if(!appMidiServiceDevicesNames.contains(deviceName) || isConnected) {
                    val view = inflater.inflate(R.layout.fragment_midi_connections_port, layout, false)
                    val deviceCheckBox = view.findViewById<CheckBox>(R.id.connectCheckBox)
                    deviceCheckBox.text = getPortLabel(midiInputPort)
                    if (isConnected) deviceCheckBox.isChecked = true
                    deviceCheckBox.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Unlike the output path, the input path connects and records the id
                            // without first checking whether the port is already connected.
                            mainActivity?.midiConnectorService?.connectInputPort(midiInputPort)
                            addMidiAutoConnectTag(midiInputPort.type, getPortId(midiInputPort))
                        } else {
                            mainActivity?.midiConnectorService?.disconnectInputPort(midiInputPort)
                            removeMidiAutoConnectTag(midiInputPort.type, getPortId(midiInputPort))
                        }
                    }
                    val infoButton = view.findViewById<View>(R.id.infoButton)
                    infoButton.setOnClickListener {
                        showPortDescriptionDialog(midiInputPort)
                    }
                    layout?.addView(view)
                }
            }
        }
    }

    private fun showPortDescriptionDialog(portWrapper: MidiPortWrapper) {

        // Requires an attached host; the non-null assertion throws if mainActivity is null.
        val builder = AlertDialog.Builder(mainActivity!!)
        builder.setTitle(getPortLabel(portWrapper))
        builder.setMessage(getPortDescription(portWrapper))
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Returns the device name, falling back to product, then manufacturer; below API 23 the label
     * is null.
     */
    private fun getPortLabel(portWrapper: MidiPortWrapper): String? {
        if(Build.VERSION.SDK_INT >= 23) {
            var label = portWrapper.deviceInfo.properties.getString(MidiDeviceInfo.PROPERTY_NAME)
            if(label == null) label = portWrapper.deviceInfo.properties.getString(MidiDeviceInfo.PROPERTY_PRODUCT)
            if(label == null) label = portWrapper.deviceInfo.properties.getString(MidiDeviceInfo.PROPERTY_MANUFACTURER)

            // An index suffix is needed only when the device exposes more than one port in this
            // port's direction, otherwise the ports would look identical.
            val manyPortsInDevice = when(portWrapper.type) {
                MidiPort.MIDI_PORT_TYPE_INPUT -> portWrapper.deviceInfo.inputPortCount > 1
                MidiPort.MIDI_PORT_TYPE_OUTPUT -> portWrapper.deviceInfo.outputPortCount > 1
                else -> false
            }
            // Example: a device named Synth with two output ports gives "Synth [1]" for port index
            // 1, while a single-port device gives just "Synth".
            return if (manyPortsInDevice) "$label [${portWrapper.portIndex}]" else label
        }
        return null
    }

    private fun getPortId(portWrapper: MidiPortWrapper): String? {
        // The id comes from the connector service and is the value stored in the auto-connect
        // lists; it is null when there is no service.
        return mainActivity?.midiConnectorService?.getId(portWrapper)
    }

    /**
     * Builds the multi-line text for the info dialog from the port index, type, current connection
     * state and the device's name, product and manufacturer properties.
     */
    private fun getPortDescription(portWrapper: MidiPortWrapper): String? {
        if(Build.VERSION.SDK_INT >= 23) {
            var description = "Port ${portWrapper.portIndex}"
            description += "\n\n    Type: ${portWrapper.type} (${if (portWrapper.type == MidiPort.MIDI_PORT_TYPE_INPUT) "OUTPUT" else "INPUT"})"
            description += "\n    Connected: ${if (mainActivity?.midiConnectorService?.isPortConnected(portWrapper) == true) "True" else "False"}"
            description += "\n\nDevice"
            description += "\n\n    Name: ${portWrapper.deviceInfo.properties.getString(MidiDeviceInfo.PROPERTY_NAME)}"
            description += "\n    Product: ${portWrapper.deviceInfo.properties.getString(MidiDeviceInfo.PROPERTY_PRODUCT)}"
            description += "\n    Manufacturer: ${portWrapper.deviceInfo.properties.getString(MidiDeviceInfo.PROPERTY_MANUFACTURER)}"
            return description
        }
        return null
    }

    /**
     * Appends a port id to the saved list for its direction unless it is already present; other
     * port types leave preferences unchanged.
     */
    private fun addMidiAutoConnectTag(portType: Int, portId: String?) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity)
        val editor = prefs.edit()
        when(portType) {
            MidiPort.MIDI_PORT_TYPE_INPUT -> {
                val inputList = prefs.getString(getString(R.string.prefs_input_ports_ids), "")
                val st = StringTokenizer(inputList, "|")
                val current = ArrayList<String>()
                // The stored string is split on "|" to test for duplicates; empty tokens are
                // skipped by StringTokenizer.
                while (st.hasMoreTokens()) current.add(st.nextToken())

                if(!current.contains(portId)) {
                    var prefList = inputList
                    // The separator goes in only when the list already has entries, for example ""
                    // becomes "a" and "a" becomes "a|b".
                    if(current.size > 0) prefList += "|$portId"
                    else prefList += portId
                    editor.putString(getString(R.string.prefs_input_ports_ids), prefList)
                }
            }
            MidiPort.MIDI_PORT_TYPE_OUTPUT -> {
                val outputList = prefs.getString(getString(R.string.prefs_output_ports_ids), "")
                val st = StringTokenizer(outputList, "|")
                val current = ArrayList<String>()
                while (st.hasMoreTokens()) current.add(st.nextToken())

                if(!current.contains(portId)) {
                    var prefList = outputList
                    if(current.size > 0) prefList += "|$portId"
                    else prefList += portId
                    editor.putString(getString(R.string.prefs_output_ports_ids), prefList)
                }
            }
        }
        // Applied asynchronously; when nothing was put the editor has no changes to write.
        editor.apply()
    }

    /**
     * Removes every occurrence of a port id from its direction's saved list; port types other than
     * input and output are ignored.
     */
    private fun removeMidiAutoConnectTag(portType: Int, portId: String?) {
        if (portType == MidiPort.MIDI_PORT_TYPE_INPUT ||  portType == MidiPort.MIDI_PORT_TYPE_OUTPUT) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity)
            val editor = prefs.edit()
            val inputList = prefs.getString(getString(R.string.prefs_input_ports_ids), "")
            // Output ports read the output list, and input ports reuse the input list read just
            // above.
            val portList = if (portType == MidiPort.MIDI_PORT_TYPE_OUTPUT) prefs.getString(getString(R.string.prefs_output_ports_ids), "") else inputList
            val st = StringTokenizer(portList, "|")

            var newPrefList = ""
            // Counts kept entries so a separator is written only between them, for example
            // removing "b" from "a|b|c" gives "a|c" and removing "a" gives "b|c" with no leading
            // "|".
            var first = 0
            while (st.hasMoreTokens()) {
                val value = st.nextToken()
                if(value != portId) {
                    if(first > 0) newPrefList +=  "|"
                    newPrefList += value
                    first++
                }
            }
            // The rebuilt list is written back under the same key it was read from.
            if(portType == MidiPort.MIDI_PORT_TYPE_INPUT) {
                editor.putString(getString(R.string.prefs_input_ports_ids), newPrefList)
            } else {
                editor.putString(getString(R.string.prefs_output_ports_ids), newPrefList)
            }
            editor.apply()
        }
    }
}
