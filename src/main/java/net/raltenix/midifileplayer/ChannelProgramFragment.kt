package net.raltenix.midifileplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.File

import net.raltenix.midifileplayer.adapters.ChannelProgramAdapter
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils

/**
 * Lists the 128 General MIDI programs of the synthesizer's soundfont for one channel, marks the
 * channel's program, and gives the channel the program the user taps.
 */
class ChannelProgramFragment : Fragment() {

	private var mainActivity: MainActivity? = null
	private var channelNumber = 0
	private var items = ArrayList<ChannelProgramAdapter.Item>()
	private var adapter: ChannelProgramAdapter? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mainActivity = activity as MainActivity?
		channelNumber = arguments?.getInt(ARG_CHANNEL_NUMBER) ?: 0
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val rootView = inflater.inflate(R.layout.fragment_channel_program, container, false)
		MainActivityToolbarUtils.setTitleWithFileName(mainActivity, R.string.program)

		// The user's program, else the file's; -1 when the channel has neither
		val channel = mainActivity?.midiFileInfo?.Channels?.getOrNull(channelNumber)
		val program = channel?.let { if (it.appProgramNumber >= 0) it.appProgramNumber else it.programNumber.toInt() } ?: -1
		// The soundfont the synthesizer plays with: the last loaded, else its default one
		val soundFontPath = mainActivity?.getFluidSynthService()?.let { if (it.soundFontCount > 0) it.getSoundFont(it.soundFontCount - 1)?.name else null }
		val soundFontLabel = soundFontPath?.let { File(it).name } ?: getString(R.string.default_soundfont)
		items = ArrayList(resources.getStringArray(R.array.gm_program_array).mapIndexed { num, name ->
			ChannelProgramAdapter.Item(soundFontPath, null, 0, num, "$num. $name", soundFontLabel, getString(R.string.bank_with_value, 0), num == program)
		})
		adapter = ChannelProgramAdapter(context, items, object : ChannelProgramAdapter.MyOnItemClickListener {
			override fun onItemClick(item: ChannelProgramAdapter.MyViewHolder?, position: Int, action: Int) {
				selectProgram(position)
			}
		})
		val recyclerView = rootView.findViewById<RecyclerView>(R.id.fragmentChannelProgramsRecyclerView)
		recyclerView?.layoutManager = LinearLayoutManager(context)
		recyclerView?.adapter = adapter
		recyclerView?.scrollToPosition(maxOf(program, 0))
		return rootView
	}

	private fun selectProgram(position: Int) {
		val item = items[position]
		// The player stores it, sends the program change and plays the channel with it from now on
		mainActivity?.getMidiFilePlayerService()?.setChannelProgram(channelNumber, item.soundfontPath, item.banknum.toShort(), item.num.toShort())
		items.forEach { it.selected = it === item }
		adapter?.notifyDataSetChanged()
	}

	companion object {
		const val TAG = "channel_program_fragment"
		private const val ARG_CHANNEL_NUMBER = "channel_number"

		fun newInstance(channelNumber: Int): ChannelProgramFragment {
			val fragment = ChannelProgramFragment()
			fragment.arguments = Bundle().apply { putInt(ARG_CHANNEL_NUMBER, channelNumber) }
			return fragment
		}
	}
}
