/*
 * Lets the user switch audio playback on or off and tune a millisecond delay that lives in the
 * host activity's view model. The on/off flag is kept in default shared preferences, and the
 * settings block is hidden while it is off. The delay can be set from the seek bar in 10 ms steps,
 * from the minus and plus buttons one ms at a time, or by holding a button, which repeats the step
 * on the main looper. Every delay change goes through setDelayMilli, which writes the view model
 * and then redraws the seek bar and the text. Each onResume rebuilds the screen through
 * initLayout, which also shows the device's output buffer figures and a suggested delay.
 */
package net.raltenix.midifileplayer.fragments

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import java.io.File
import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.databinding.FragmentPlayAudioBinding
import net.raltenix.midifileplayer.utils.FragmentUtils

class PlayAudioFragment : Fragment() {
    private var _binding:FragmentPlayAudioBinding? = null
    private var rootView: View? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var mActivity: MainActivity? = null
    private var defaultSharedPref: SharedPreferences? = null
    /**
     * Set by a long click and cleared on touch up or cancel; RptUpdater keeps rescheduling itself
     * while either flag is true.
     */
    private var autoIncrement = false
    private var autoDecrement = false


    companion object {
        var TAG = "play_wav_fragment"
        fun newInstance(): PlayAudioFragment = PlayAudioFragment()

        /**
         * Gap in ms between repeated steps while a button is held, so 50 gives about 20 steps per
         * second.
         */
        var DELAY_BUTTON_DELAY: Long = 50L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a MainActivity, otherwise this cast throws.
        mActivity = activity as MainActivity?
        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        _binding = FragmentPlayAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mActivity?.supportActionBar?.title = getString(R.string.app_name)
        mActivity?.supportActionBar?.subtitle = null
        // Runs on every resume, so listeners are set again and values changed elsewhere in the
        // view model or preferences are shown.
        initLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_play_audio, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if ( item.itemId == R.id.fragmentPlayAudioActionOpenFile ) {
            FragmentUtils.showOpenFileFragment(mActivity, true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initLayout() {
        initEnableLayout()
        initDelayInputs()
        initAudioInfoLayout()
        refreshSettingsLayoutVisibility()
        refreshFoundAudioFileTextView()
    }

    private fun initEnableLayout() {
        // enable checkbox
        binding.playAudioEnableLayout.setOnClickListener {
            // Tapping the whole row only flips the checkbox, so saving the preference stays in the
            // checkbox listener.
            binding.playAudioEnableCheckBox.isChecked = !binding.playAudioEnableCheckBox.isChecked
        }
        binding.playAudioEnableCheckBox.setOnCheckedChangeListener { _, isChecked ->
            defaultSharedPref
                ?.edit()
                ?.putBoolean(activity?.getString(R.string.prefs_play_audio_enable), isChecked)
                ?.apply()
            refreshSettingsLayoutVisibility()
        }

        // The listener is already attached here, so if the stored value differs from the current
        // state, it fires and writes the same value back.
        refreshEnableCheckBox()
    }

    private fun refreshEnableCheckBox() {
        // Falls back to true when the key is missing or the preferences are unavailable.
        binding.playAudioEnableCheckBox.isChecked = defaultSharedPref?.getBoolean(
            activity?.getString(R.string.prefs_play_audio_enable),
            true
        ) ?: true
    }

    private fun refreshSettingsLayoutVisibility() {
        val enabled = defaultSharedPref?.getBoolean(activity?.getString(R.string.prefs_play_audio_enable), true) ?: true
        binding.settingsLayout.visibility = if (enabled)
            View.VISIBLE
        else
            View.GONE
    }

    private fun refreshFoundAudioFileTextView() {
        val audioFile = mActivity?.viewModel?.mediaPlayerAudioFilePath?.let {
            File(it)
        }
        val midiFile = mActivity?.midiFileInfo?.filePath?.let {
            File(it)
        }
        binding.foundAudioFileTextView.text = audioFile?.name ?: "No audio file found for ${midiFile?.name}"
    }

    private fun initDelayInputs() {
        binding.delaySeekBar.setOnSeekBarChangeListener(object :  SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic updates from refreshDelaySeekBar are not fromUser, so they do not
                // feed back into setDelayMilli.
                if ( fromUser) {
                    // Progress 25 becomes 250 ms.
                    setDelayMilli(progress * 10)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

        })
        binding.delayMinusButton.setOnClickListener {
            decrementDelay()
        }
        binding.delayMinusButton.setOnLongClickListener {
            autoDecrement = true
            Handler(Looper.getMainLooper()).post(RptUpdater())
            false
        }
        binding.delayMinusButton.setOnTouchListener(OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if ( autoDecrement ) {
                    autoDecrement = false
                }
            }
            // Returning false leaves the normal click and long-click handling in place.
            return@OnTouchListener false
        })
        binding.delayPlusButton.setOnClickListener {
            incrementDelay()
        }
        binding.delayPlusButton.setOnLongClickListener {
            autoIncrement = true
            Handler(Looper.getMainLooper()).post(RptUpdater())
            false
        }
        binding.delayPlusButton.setOnTouchListener(OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if ( autoIncrement ) {
                    autoIncrement = false
                }
            }
            return@OnTouchListener false
        })
        refreshDelayTextView()
        refreshDelaySeekBar()
    }

    private fun refreshDelaySeekBar() {
        // Integer division turns 137 ms into progress 13.
        binding.delaySeekBar.progress =
            (mActivity?.viewModel?.mediaPlayerMp3DelayMilli ?: 0) / 10
    }

    private fun refreshDelayTextView() {
        binding.delayTextView.text = getString(
            R.string.delay__with_value_milli,
            mActivity?.viewModel?.mediaPlayerMp3DelayMilli
        )
    }

    // Keeps stepping the delay while a delay button is held down
    private inner class RptUpdater : Runnable {
        /**
         * Each run does one step and queues a fresh RptUpdater after DELAY_BUTTON_DELAY; the chain
         * ends at the first run after the flag is cleared.
         */
        override fun run() {
            if (autoIncrement) {
                incrementDelay()
                Handler(Looper.getMainLooper()).postDelayed({ RptUpdater().run() }, DELAY_BUTTON_DELAY)
            }
            if (autoDecrement) {
                decrementDelay()
                Handler(Looper.getMainLooper()).postDelayed({ RptUpdater().run() }, DELAY_BUTTON_DELAY)
            }
        }
    }

    private fun initAudioInfoLayout() {
        val audioManager = mActivity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // If the device does not report the property, the method returns and leaves both info
        // views unchanged.
        val sampleRate = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE) ?: return)
        val framesPerBuffer = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER) ?: return)
        // Frame length in ms, for example 192 frames at 48000 Hz gives 192 / 48000 * 1000 = 4.0
        // ms, so the suggestion below becomes 8 ms.
        val buffer = 1.0f/sampleRate*framesPerBuffer*1000
        binding.audioInfoTextView.text = "Frame per buffer: $framesPerBuffer" +
                "\nSample rate: ${sampleRate}Hz" +
                "\nFrame length: ${buffer}ms"
        binding.suggestDelayTextView.text = "Suggested delay: ${(buffer*2).toInt()}ms or multiple"
    }

    fun incrementDelay() {
        var delayMilli = mActivity?.viewModel?.mediaPlayerMp3DelayMilli ?: 0
        delayMilli++
        setDelayMilli(delayMilli)
    }

    fun decrementDelay() {
        var delayMilli = mActivity?.viewModel?.mediaPlayerMp3DelayMilli ?: 0
        // No lower bound is applied here, so the value can go below zero, while the seek bar
        // clamps to its minimum.
        delayMilli--
        setDelayMilli(delayMilli)
    }

    private fun setDelayMilli(delayMilli: Int) {
        // This is the only place in this class that writes the delay, so the bar and the text stay
        // in step with it.
        mActivity?.viewModel?.mediaPlayerMp3DelayMilli = delayMilli
        refreshDelaySeekBar()
        refreshDelayTextView()
    }
}
