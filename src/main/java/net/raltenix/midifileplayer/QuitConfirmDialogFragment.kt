/*
 * Confirms before finishing the hosting activity: cancel only closes the dialog, while OK can
 * first store false under prefs_quit_confirm, then closes the dialog and finishes the activity.
 */
package net.raltenix.midifileplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager

import net.raltenix.midifileplayer.databinding.DialogFragmentQuitConfirmBinding

/**
 * Asks before leaving the app. Quitting with "do not ask again" ticked turns the question off
 * (prefs_quit_confirm, also in the settings).
 */
class QuitConfirmDialogFragment : DialogFragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = DialogFragmentQuitConfirmBinding.inflate(inflater, container, false)
		binding.cancelButton.setOnClickListener { dismiss() }
		binding.okButton.setOnClickListener {
			// The box is read only on OK; with cancel the question stays on even when the box is
			// ticked.
			if (binding.rememberCheckBox.isChecked) {
				PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
						.putBoolean(getString(R.string.prefs_quit_confirm), false)
						.apply()
			}
			// The dialog is closed first and then the activity is finished; the preference written
			// with apply() is already held in memory by then.
			dismiss()
			requireActivity().finish()
		}
		return binding.root
	}

	companion object {
		const val TAG = "quit_confirm_dialog_fragment"

		fun newInstance(): QuitConfirmDialogFragment {
			return QuitConfirmDialogFragment()
		}
	}
}
