package net.raltenix.midifileplayer

import android.media.midi.MidiDeviceStatus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import kotlin.math.roundToInt

import net.raltenix.midifileplayer.databinding.FragmentMainBinding
import net.raltenix.midifileplayer.databinding.FragmentMainMarkersBinding
import net.raltenix.midifileplayer.databinding.FragmentMainPitchBinding
import net.raltenix.midifileplayer.databinding.FragmentMainSpeedBinding
import net.raltenix.midifileplayer.main_activity_utils.MainActivitySettingsUtils
import net.raltenix.midifileplayer.midi_virtual_device_service.MidiVirtualDeviceService
import net.raltenix.midifileplayer.utils.ViewTouchLoop

/**
 * The main screen, under the drawer's screens: whether other apps have the app's virtual MIDI
 * device open, and the player's pitch, speed and loop markers, each panel shown or hidden by its
 * top row.
 */
class MainFragment : Fragment() {

	private var binding: FragmentMainBinding? = null
	private lateinit var pitch: FragmentMainPitchBinding
	private lateinit var speed: FragmentMainSpeedBinding
	private lateinit var markers: FragmentMainMarkersBinding

	// The virtual device's last status
	private var deviceStatus: MidiDeviceStatus? = null

	private val mainActivity get() = activity as MainActivity

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val viewModel = mainActivity.viewModel
		// The status comes when another app opens or closes a port, on another thread, and is kept
		// while a drawer screen covers this one
		viewModel.setMidiVirtualDeviceServiceForward(object : MidiVirtualDeviceService.OnSomethingListener {
			override fun onInstanceCreated(service: MidiVirtualDeviceService?) {}
			override fun onDeviceStatusChanged(status: MidiDeviceStatus) {
				activity?.runOnUiThread {
					deviceStatus = status
					refreshDeviceStatus()
				}
			}

			override fun onClose() {}
			override fun onSend(service: MidiVirtualDeviceService, data: ByteArray, offset: Int, count: Int, timestamp: Long) {}
		})
		val binding = FragmentMainBinding.inflate(inflater, container, false)
		this.binding = binding
		pitch = FragmentMainPitchBinding.inflate(inflater, binding.root, true)
		speed = FragmentMainSpeedBinding.inflate(inflater, binding.root, true)
		markers = FragmentMainMarkersBinding.inflate(inflater, binding.root, true)

		pitch.pitchTopLayout.setOnClickListener { toggle(pitch.pitchBodyLayout) }
		speed.speedTopLayout.setOnClickListener { toggle(speed.speedBodyLayout) }
		markers.markersTopLayout.setOnClickListener { toggle(markers.markersBodyLayout) }

		// Pitch in semitones; held, the buttons repeat
		ViewTouchLoop(pitch.pitchDownImageButton, object : ViewTouchLoop.Listener {
			override fun onLoop() = setPitch(viewModel.pitch - 1)
		})
		ViewTouchLoop(pitch.pitchUpImageButton, object : ViewTouchLoop.Listener {
			override fun onLoop() = setPitch(viewModel.pitch + 1)
		})
		pitch.pitchResetImageView.setOnClickListener { setPitch(0) }

		// Speed from 0.25 to 2.00 in steps of 0.05: the seek bar's 0 to 35
		speed.speedSeekBar.max = 35
		speed.speedSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
				viewModel.playingSpeed = 0.25f + progress * 0.05f
				refreshPlayerOptions()
			}

			override fun onStartTrackingTouch(seekBar: SeekBar) {}
			override fun onStopTrackingTouch(seekBar: SeekBar) {}
		})
		ViewTouchLoop(speed.speedDecreaseButton, object : ViewTouchLoop.Listener {
			override fun onLoop() { speed.speedSeekBar.progress -= 1 }
		})
		ViewTouchLoop(speed.speedIncreaseButton, object : ViewTouchLoop.Listener {
			override fun onLoop() { speed.speedSeekBar.progress += 1 }
		})
		speed.speedResetImageView.setOnClickListener { speed.speedSeekBar.progress = 15 }

		// Loop markers at the playing position; the player loops between them while loop is on
		markers.markersEnableCheckBox.setOnCheckedChangeListener { _, isChecked ->
			mainActivity.midiFilePlayerService?.setMarkersEnable(isChecked)
			refreshPlayerOptions()
		}
		markers.markerStartButton.setOnClickListener {
			MainActivitySettingsUtils.setLoopMarkerStartTick(mainActivity, mainActivity.midiFilePlayerService?.tickIndex ?: -1)
		}
		markers.markerEndButton.setOnClickListener {
			MainActivitySettingsUtils.setLoopMarkerEndTick(mainActivity, mainActivity.midiFilePlayerService?.tickIndex ?: -1)
		}
		markers.markersResetImageView.setOnClickListener {
			MainActivitySettingsUtils.setLoopMarkerStartTick(mainActivity, -1)
			MainActivitySettingsUtils.setLoopMarkerEndTick(mainActivity, -1)
		}

		refreshDeviceStatus()
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The player's saved pitch, speed and markers setting apply once it is bound
		refreshPlayerOptions()
		mainActivity.viewModel.midiFilePlayerServiceLiveData().observe(viewLifecycleOwner) { refreshPlayerOptions() }
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	private fun toggle(body: View) {
		body.visibility = if (body.visibility == View.VISIBLE) View.GONE else View.VISIBLE
	}

	private fun setPitch(value: Int) {
		mainActivity.viewModel.pitch = value
		refreshPlayerOptions()
	}

	// What the player has: each control sets it, then shows it from here
	private fun refreshPlayerOptions() {
		val viewModel = mainActivity.viewModel
		val pitchText = if (viewModel.pitch > 0) "+${viewModel.pitch}" else "${viewModel.pitch}"
		pitch.pitchValueTextView.text = pitchText
		pitch.pitchTopLayoutPitchValueTextView.text = pitchText
		speed.speedSeekBar.progress = ((viewModel.playingSpeed - 0.25f) / 0.05f).roundToInt()
		speed.speedTopLayoutSpeedValueTextView.text = String.format("%.2f", viewModel.playingSpeed)
		// The view model saves the setting as the player reports it
		markers.markersEnableCheckBox.isChecked = PreferenceManager.getDefaultSharedPreferences(mainActivity)
				.getBoolean(getString(R.string.prefs_markers_enable), false)
		markers.markersTopLayoutActiveValueTextView.setText(if (markers.markersEnableCheckBox.isChecked) R.string.on else R.string.off)
	}

	private fun refreshDeviceStatus() {
		val binding = binding ?: return
		binding.midiServiceInputTextView.setText(if (deviceStatus?.isInputPortOpen(0) == true) R.string.port_open else R.string.port_closed)
		binding.midiServiceOutputTextView.text = getString(R.string.ports_open, deviceStatus?.getOutputPortOpenCount(0) ?: 0)
	}

	companion object {
		const val TAG = "main_fragment"

		fun newInstance(): MainFragment {
			return MainFragment()
		}
	}
}
