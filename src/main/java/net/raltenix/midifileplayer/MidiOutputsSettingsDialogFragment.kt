/*
 * Builds a dialog of four switches that choose which kinds of events the player forwards to
 * external MIDI outputs. onCreateDialog reads each flag from the activity's view model to set its
 * switch. bind then hooks a listener that writes the flag back to the view model and also saves it
 * in the default shared preferences under that switch's key, so from then on both hold the same
 * value. The close button only dismisses the dialog, since each change has already been applied as
 * it was made.
 */
package net.raltenix.midifileplayer

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Switch
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.preference.PreferenceManager
import net.raltenix.midifileplayer.databinding.DialogFragmentMidiOutputsSettingsBinding

/**
 * Chooses which events go to the external MIDI outputs: notes, program changes, control changes,
 * and clock, start and stop. Each switch sets the view model's flag and saves it.
 */
class MidiOutputsSettingsDialogFragment : AppCompatDialogFragment() {

	companion object {
		fun newInstance(): MidiOutputsSettingsDialogFragment {
			return MidiOutputsSettingsDialogFragment()
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Null when no activity is attached; each switch then starts off and its changes reach
		// only the preferences.
		val viewModel = (activity as MainActivity?)?.viewModel
		val binding = DialogFragmentMidiOutputsSettingsBinding.inflate(layoutInflater)
		bind(binding.sendMidiNoteEventsSwitch, R.string.prefs_send_midi_note_events_to_external_outputs,
				viewModel?.sendMidiNoteEventsToExternalOutputs) { viewModel?.sendMidiNoteEventsToExternalOutputs = it }
		bind(binding.sendMidiProgramChangeEventsSwitch, R.string.prefs_send_midi_program_change_events_to_external_outputs,
				viewModel?.sendMidiProgramChangeToExternalOutputs) { viewModel?.sendMidiProgramChangeToExternalOutputs = it }
		bind(binding.sendMidiControlChangeEventsSwitch, R.string.prefs_send_midi_control_change_events_to_external_outputs,
				viewModel?.sendMidiControlChangeToExternalOutputs) { viewModel?.sendMidiControlChangeToExternalOutputs = it }
		bind(binding.sendExpandedEventsSwitch, R.string.prefs_send_midi_expanded_events_to_external_outputs,
				viewModel?.sendMidiExpandedToExternalOutputs) { viewModel?.sendMidiExpandedToExternalOutputs = it }
		binding.closeButton.setOnClickListener { dismiss() }
		return AlertDialog.Builder(activity)
				.setTitle(R.string.midi_outputs_settings)
				.setView(binding.root)
				.create()
	}

	/**
	 * The switch is set before its listener is added, so showing the starting value writes nothing
	 * back to the view model or the preferences.
	 */
	private fun bind(switch: Switch, prefsKey: Int, value: Boolean?, setValue: (Boolean) -> Unit) {
		switch.isChecked = value ?: false
		switch.setOnCheckedChangeListener { _, isChecked ->
			setValue(isChecked)
			// apply() updates the in-memory preferences at once and writes them to disk in the
			// background.
			PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
					.putBoolean(getString(prefsKey), isChecked)
					.apply()
		}
	}
}
