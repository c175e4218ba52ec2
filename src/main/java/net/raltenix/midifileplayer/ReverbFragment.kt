/*
 * Builds the reverb screen from a fixed list of FluidSynth settings, one seek bar row per entry
 * under an on/off check box. Each value is read from the activity's fluidSynthService when the
 * view is made. The same listener that sends a change to the service also writes it with
 * FluidSynthSettingsUtils. Without a service the controls start at zero and off, and changes are
 * only saved.
 */
package net.raltenix.midifileplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import kotlin.math.roundToInt

import net.raltenix.midifileplayer.databinding.FragmentReverbBinding
import net.raltenix.midifileplayer.databinding.FragmentReverbSeekbarBinding
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils
import net.raltenix.midifileplayer.utils.FluidSynthSettingsUtils

/**
 * The synthesizer's reverb: on or off, and its room size, damping, width and level. Each change
 * goes to the synthesizer at once and into fluidSynthSettings.json, applied again at the next start.
 */
class ReverbFragment : Fragment() {

	/**
	 * name is the FluidSynth setting key, label the row's text, and max the value reached at
	 * progress 100.
	 */
	private class Setting(val name: String, @StringRes val label: Int, val max: Float)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val fluidSynthService = (activity as MainActivity?)?.fluidSynthService
		val binding = FragmentReverbBinding.inflate(inflater, container, false)
		/**
		 * The setting is an int where 1 means on; the box is set before its listener, so showing
		 * the current state sends nothing back.
		 */
		binding.reverbEnableCheckBox.isChecked = fluidSynthService?.settingsGetInt(ACTIVE) == 1
		binding.reverbEnableCheckBox.setOnCheckedChangeListener { _, isChecked ->
			val active = if (isChecked) 1 else 0
			fluidSynthService?.settingsSetInt(ACTIVE, active)
			FluidSynthSettingsUtils.saveFluidSynthSettingJson(context, ACTIVE, active)
		}
		// A seek bar's 0 to 100 spans the setting from 0 to its max
		for (setting in SETTINGS) {
			val row = FragmentReverbSeekbarBinding.inflate(inflater, binding.seekBarsLayout, true)
			row.labelTextView.setText(setting.label)
			val value = fluidSynthService?.settingsGetNum(setting.name)?.toFloat() ?: 0f
			row.seekBar.max = 100
			// Width 50 with max 100 gives progress 50, and level 0.3 with max 1 gives 30. Because
			// progress is set before the listener is added, this first value is not sent back.
			row.seekBar.progress = (value * 100 / setting.max).roundToInt()
			// The text shows the value as read, which can differ from the rounded bar position
			// until the bar is moved.
			row.valueTextView.text = String.format("%.2f", value)
			row.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
					// Progress 37 gives 37 * 100 / 100 = 37.0 for width and 0.37 for damping.
					// fromUser is not checked, so any change to progress is sent and saved.
					val newValue = progress * setting.max / 100
					row.valueTextView.text = String.format("%.2f", newValue)
					fluidSynthService?.settingsSetNum(setting.name, newValue)
					FluidSynthSettingsUtils.saveFluidSynthSettingJson(context, setting.name, newValue)
				}

				override fun onStartTrackingTouch(seekBar: SeekBar) {}
				override fun onStopTrackingTouch(seekBar: SeekBar) {}
			})
		}
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Set on each resume, so the title is put back whenever this screen is shown again.
		MainActivityToolbarUtils.setTitle(activity as MainActivity?, getString(R.string.reverb), null)
	}

	companion object {
		const val TAG = "reverb_fragment"

		private const val ACTIVE = "synth.reverb.active"

		// FluidSynth's reverb settings and their ranges
		private val SETTINGS = listOf(
				Setting("synth.reverb.room-size", R.string.reverb_room_size, 1f),
				Setting("synth.reverb.damp", R.string.reverb_damp, 1f),
				Setting("synth.reverb.width", R.string.reverb_width, 100f),
				Setting("synth.reverb.level", R.string.reverb_level, 1f))

		fun newInstance(): ReverbFragment {
			return ReverbFragment()
		}
	}
}
