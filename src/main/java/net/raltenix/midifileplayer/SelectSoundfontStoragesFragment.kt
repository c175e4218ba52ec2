package net.raltenix.midifileplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import net.raltenix.midifileplayer.databinding.FragmentSelectSoundfontStoragesBinding
import net.raltenix.midifileplayer.databinding.FragmentSelectSoundfontStoragesDriveBinding
import net.raltenix.midifileplayer.utils.StorageDirectoriesUtils

/**
 * The storages the older soundfont browser can show, one button each. Picking one saves its root
 * as the browser's folder and goes back to the browser, which opens that folder.
 */
class SelectSoundfontStoragesFragment : Fragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = FragmentSelectSoundfontStoragesBinding.inflate(inflater, container, false)
		for (drive in StorageDirectoriesUtils.getStorageDirectories(activity)) {
			val button = FragmentSelectSoundfontStoragesDriveBinding.inflate(inflater, binding.selectDriveDrivesLayout, true).root
			button.text = drive.label
			button.setOnClickListener {
				PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
						.putString(getString(R.string.prefs_last_soundfont_open_dir_path), drive.path)
						.apply()
				parentFragmentManager.popBackStack()
			}
		}
		return binding.root
	}

	companion object {
		const val TAG = "select_soundfont_storages_fragment"

		fun newInstance(): SelectSoundfontStoragesFragment {
			return SelectSoundfontStoragesFragment()
		}
	}
}
