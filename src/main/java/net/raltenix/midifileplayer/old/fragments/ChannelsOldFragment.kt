/*
 * Shows a 16-row list of MIDI channels for the loaded file, each row with its program label, mute
 * state, volume slider, note counter and a playing indicator. Rows are built from the host
 * activity's midiFileInfo channel data in loadChannelsLayoutChannels, which runs on every
 * onResume, so the list is reread each time the fragment comes back to the front. User actions
 * flow back through the adapter listener. Mute toggles go to MainActivitySettingsUtils, volume
 * changes are written to the channel and sent as a controller message, and program taps open other
 * fragments. refreshChannelSignal lets callers update a row's playing flag.
 */
package net.raltenix.midifileplayer.old.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.main_activity_utils.MainActivitySettingsUtils
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils
import net.raltenix.midifileplayer.old.adapters.ChannelsOldAdapter
import net.raltenix.midifileplayer.utils.FragmentUtils
import net.raltenix.midifileplayer.utils.MidiBufferUtils

class ChannelsOldFragment: Fragment() {

    companion object {
        const val TAG = "ChannelsOldFragment"

        /**
         * The arguments are an empty Bundle; the fragment takes all its data from the host
         * activity rather than from arguments.
         */
        fun newInstance(): ChannelsOldFragment {
            val fragment = ChannelsOldFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Set in onCreate from the host activity; later reads go through safe calls, so a null
     * activity makes actions do nothing and falls back to defaults.
     */
    private var mainActivity: MainActivity? = null

    private var rootView: View? = null
    private var channelsRecyclerView: RecyclerView? = null
    private var channelsAdapter: ChannelsOldAdapter? = null
    /**
     * Row models indexed by channel number 0 to 15; the listener and refreshChannelSignal index
     * into it directly, so it must hold all 16 entries before they run.
     */
    private var items = ArrayList<ChannelsOldAdapter.Item>()
    /**
     * Program names indexed by program number; a program at or past its end is shown as the raw
     * number instead.
     */
    private var programsStrings = arrayOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("Volcano", "Volcano ChannelsFragment::onCreate()")

        mainActivity = activity as MainActivity?
        programsStrings = resources.getStringArray(R.array.gm_program_array)
        // Needed for onCreateOptionsMenu to be called, which adds the export and send-programs
        // actions.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d("Volcano", "Volcano ChannelsFragment::onCreateView")

        rootView = inflater.inflate(R.layout.old_fragment_channels, container, false)

        channelsRecyclerView = rootView?.findViewById(R.id.channelsRecyclerView)

        return rootView
    }

    override fun onResume() {
        super.onResume()

        MainActivityToolbarUtils.setTitleWithFileName(mainActivity, R.string.channels)
        // Rebuilding here rather than in onCreateView means the rows are reread from midiFileInfo
        // on every resume.
        initChannelsLayout()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_channels, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when (id) {
            R.id.action_export -> {
                FragmentUtils.showExportDialogFragment(mainActivity)
                true
            }
            R.id.action_send_programs -> {
                // Both flags are false, so all-notes-off and all-controllers-off are not
                // requested; the toast below shows even when viewModel is null and nothing was
                // sent.
                mainActivity?.viewModel?.sendChannelsSettingsMidiEvents(
                    allNotesOff = false,
                    allControllersOff = false
                )
                Toast.makeText(activity, R.string.programs_sent, Toast.LENGTH_SHORT).show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initChannelsLayout() {
        val layoutManager = LinearLayoutManager(mainActivity)
        channelsRecyclerView?.layoutManager = layoutManager

        val dividerItemDecoration = DividerItemDecoration(mainActivity, DividerItemDecoration.VERTICAL)
        mainActivity?.let { mainActivity ->
            ContextCompat.getDrawable(
                mainActivity,
                R.drawable.divider_horizontal_no_margin
            ) }
            ?.let {
                dividerItemDecoration.setDrawable(it)
                // initChannelsLayout runs on every resume, so the divider is added only while none
                // is attached; otherwise a new divider would stack on each resume.
                channelsRecyclerView?.let { if (it.itemDecorationCount == 0) it.addItemDecoration(dividerItemDecoration) }
            }

        loadChannelsLayoutChannels()
    }

    private fun loadChannelsLayoutChannels() {
        // Defaults to false when the preference has never been set.
        val showNotesCounters = PreferenceManager.getDefaultSharedPreferences(mainActivity)
            .getBoolean(getString(R.string.prefs_show_notes_counters), false)

        items = ArrayList()
        for (i in 0 until 16) {

            val iChannelNumber = i + 1

            // A non-negative appProgramNumber overrides the file's programNumber: appProgramNumber
            // -1 with programNumber 5 gives 5, while appProgramNumber 12 gives 12. Missing channel
            // data gives null, which becomes 0 below.
            val channelProgramByte: Byte? = mainActivity?.midiFileInfo?.Channels?.get(i)?.let { if (it.appProgramNumber >= 0) it.appProgramNumber.toByte() else it.programNumber }
            val programNumber: Byte = channelProgramByte ?: 0
            val isPlay: Boolean? = mainActivity?.midiFileInfo?.Channels?.get(i)?.isAppEnable
            // Missing channel data counts as enabled, so such a row is shown unmuted.
            val enable: Boolean = isPlay ?: true

            val notesCountInt = mainActivity?.midiFileInfo?.Channels?.get(i)?.noteOnCount
            val notesCount: Int = notesCountInt ?: 0

            val volume: Short? = mainActivity?.midiFileInfo?.Channels?.get(i)?.appVolume
            // Missing channel data gives a volume of 0, so the slider starts at zero.
            val _channelVolume: Int = volume?.toInt() ?: 0

            var channelProgram = "$iChannelNumber. "
            // Channel 10 (index 9) is the drum channel
            if (i == 9) {
                channelProgram += getString(R.string.drums)
            } else if (programNumber >= 0) {
                // Index 0 with program 0 becomes "1. " followed by programsStrings[0]; a program
                // beyond the array is appended as its number, and a negative program leaves only
                // the "1. " prefix.
                if (programNumber < programsStrings.size) {
                    channelProgram += programsStrings[programNumber.toInt()]
                } else {
                    channelProgram += programNumber.toInt()
                }
            }

            Log.d("Volcano", "Volcano ChannelsFragment::loadChannelsLayoutChannels() appVolume: ${_channelVolume}")

            // volumeProgress maps the 0..127 channel volume onto a 0..100 slider with integer
            // division, so appVolume 100 gives 10000 / 127 = 78. Each row starts with on = false
            // until refreshChannelSignal sets it.
            items.add(
                ChannelsOldAdapter.Item(
                    channelNumber = i,
                    program = programNumber.toInt(),
                    label = channelProgram,
                    mute = !enable,
                    volumeProgress = _channelVolume * 100 / 127,
                    showNotesCounters = showNotesCounters,
                    notesCount = notesCount,
                    on = false
                )
            )

            channelsAdapter = ChannelsOldAdapter(
                context = requireContext(),
                itemsTmp = items,
                listener1 = object : ChannelsOldAdapter.Listener {
                    override fun onItemClick(item: ChannelsOldAdapter.ViewHolder, channelNumber: Int, action: Int) {
                        when (action) {
                            // default action
                            ChannelsOldAdapter.ACTION_DEFAULT -> {
                                Log.d("Volcano", "Volcano ChannelsFragment::loadChannelsLayoutChannels() channelNumber: $channelNumber ACTION_DEFAULT")
                            }
                            // toggle the channel mute state
                            ChannelsOldAdapter.ACTION_MUTE_TOGGLE -> {
                                // Reads the current enable state, treating any missing link in the
                                // chain as disabled, and then asks for the opposite state.
                                val enable = mainActivity != null
                                        && mainActivity!!.midiFileInfo != null
                                        && mainActivity!!.midiFileInfo!!.Channels != null
                                        && mainActivity!!.midiFileInfo!!.Channels[channelNumber] != null
                                        && mainActivity!!.midiFileInfo!!.Channels[channelNumber]!!.isAppEnable
                                MainActivitySettingsUtils.setChannelEnable(mainActivity, channelNumber, !enable)

                                // Reread after the setter so that the row mirrors what the
                                // activity actually stored, with missing data shown as unmuted.
                                items[channelNumber].mute = !(mainActivity
                                    ?.midiFileInfo?.Channels?.get(channelNumber)?.isAppEnable ?: true)
                                channelsAdapter?.updateList(items)
                            }
                            // open the program selection
                            ChannelsOldAdapter.ACTION_PROGRAM -> {
                                // Index 9 opens the drum screen instead of the program list,
                                // matching the Drums label given to that row.
                                if (channelNumber == 9) {
                                    FragmentUtils.showDrumChannelFragment(mainActivity)
                                } else {
                                    FragmentUtils.showChannelProgramFragment(mainActivity, channelNumber)
                                }
                            }
                        }
                    }

                    override fun onProgressChanged(item: ChannelsOldAdapter.ViewHolder, channelNumber: Int, action: Int, progress: Int, fromUser: Boolean) {
                        Log.d("Volcano", "Volcano ExportMidiFragment::onProgressChanged() channelNumber: $channelNumber, action: $action, progress: $progress, fromUser: $fromUser")
                        when (action) {
                            // volume seek bar
                            ChannelsOldAdapter.ACTION_VOLUME -> {
                                Log.d("Volcano", "Volcano ChannelsFragment::loadChannelsLayoutChannels() channelNumber: $channelNumber ACTION_VOLUME")
                                // Maps the slider back to 0..127 with integer division: progress
                                // 78 gives 78 * 127 / 100 = 99, and progress 100 gives 127. For
                                // progress 0..100 the Byte conversion stays in range.
                                mainActivity?.midiFileInfo?.Channels?.get(channelNumber)?.appVolume = (progress * 127 / 100).toByte().toShort()
                                items[channelNumber].volumeProgress = progress
                                // Passes mainVolume, or 127 when the viewModel is unavailable, to
                                // the channel's getVolumeCalculate; if the channel itself is
                                // missing, 127 is sent.
                                val calculatedVolume = mainActivity?.midiFileInfo?.Channels?.get(channelNumber)
                                    ?.getVolumeCalculate(mainActivity?.viewModel?.mainVolume ?: 127) ?: 127
                                // controller 7: channel main volume
                                val controllerBuffer = MidiBufferUtils.getControllerBuffer(channelNumber, 7, calculatedVolume)
                                mainActivity?.viewModel?.sendWithCheck(controllerBuffer, 0, controllerBuffer.size, 0)
                            }
                        }
                    }
                }
            )
            channelsRecyclerView?.adapter = channelsAdapter
            channelsAdapter?.updateList(items)

            // Only logs the channel's appVolume; it is called once for each row while the list is
            // loading.
            refreshChannelUserVolume(i)
        }

        refreshChannelsLayoutInfo()
    }

    private fun refreshChannelUserVolume(_channel: Int) {
        Log.d("Volcano", "Volcano ChannelsFragment::refreshChannelUserVolume _channel=$_channel, getAppVolume=${mainActivity?.midiFileInfo?.Channels?.get(_channel)?.appVolume}")
    }

    private fun refreshChannelVolume(_channel: Int) {
        Log.d("Volcano", "Volcano ChannelsFragment::refreshChannelVolumeSeekBar _channel=$_channel, getAppPlayingVolume: ${mainActivity?.midiFileInfo?.Channels?.get(_channel)?.appPlayingVolume}")

        if (rootView == null) return

        val fadeOutAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_out_long)
        fadeOutAnim.reset()
        fadeOutAnim.fillAfter = true
    }

    private fun refreshChannelExpression(channel: Int) {
        Log.d("Volcano", "Volcano ChannelsFragment::refreshChannelExpression channel=$channel, getAppPlayingExpression: ${mainActivity?.midiFileInfo?.Channels?.get(channel)?.appPlayingExpression}")
    }

    /**
     * Marks a row as playing only when the channel has notes sounding (appPlayingNotesOnCount
     * above 0) and the channel is enabled, so missing data counts as not playing. items must
     * already be filled by loadChannelsLayoutChannels, because channelNumber indexes it directly.
     */
    fun refreshChannelSignal(channelNumber: Int) {
        val signal = mainActivity?.midiFileInfo?.Channels?.get(channelNumber)?.appPlayingNotesOnCount ?: 0
        items[channelNumber].on =
            if (signal > 0
                && mainActivity?.midiFileInfo?.Channels?.get(channelNumber)?.isAppEnable ?: false
            ) {
                true
            } else {
                false
            }
        Log.d("Volcano", "Volcano ChannelsFragment::refreshChannelSignal() channelNumber: $channelNumber, on: ${items[channelNumber].on}")
        // Pushes the whole list to the adapter on every signal change, even though only one row
        // changed.
        channelsAdapter?.updateList(items)
    }

    private fun refreshChannelProgramInfo(channel: Int, programNumber: Int) {
    }

    private fun refreshChannelsLayoutInfo() {
    }

}
