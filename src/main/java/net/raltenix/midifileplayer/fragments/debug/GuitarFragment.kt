/*
 * Draws a guitar fretboard and marks the frets of the notes sounding on one chosen MIDI channel,
 * or on all melodic channels, and shows the chord or scale names those notes match. The public
 * note methods update a shared MidiPlayingStateObject and then redraw both the chord text and the
 * fret markers from it. onStart fills the channel spinner, and onResume rebuilds the fretboard
 * rows from the tuning. The chosen channel is kept in default shared preferences, where -1 means
 * all channels except the drum channel.
 */
package net.raltenix.midifileplayer.fragments.debug

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import net.raltenix.androidmusicscaletool.MusicScaleToolEnumNote
import net.raltenix.androidmusicscaletool.MusicScaleToolEnumNoteLocale
import net.raltenix.androidmusicscaletool.MusicScaleToolTunedScale
import net.raltenix.midi_playing_state_object.MidiPlayingStateObject
import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.databinding.FragmentGuitarBinding
import net.raltenix.midifileplayer.enums.EnumGuitarTune
import net.raltenix.midifileplayer.main_activity_utils.MainActivityToolbarUtils

class GuitarFragment : Fragment() {
    private var mActivity: MainActivity? = null

    /**
     * Starts as the first tuning; guitarTuneIndex is only read in onCreate, so onCreate picks the
     * same entry.
     */
    private var enumGuitarTune: EnumGuitarTune = EnumGuitarTune.values()[0]
    private var guitarTuneIndex = 0
    private var notesLocaleIndex = 0
    /**
     * -1 means all channels (spinner position 0); 0 to 15 is a single channel index.
     */
    private var selectedChannel = 0
    /**
     * Pitch class of the first matched scale's root, kept from the last match when nothing
     * matches.
     */
    private var playingScaleRootNote = 0
    private var uiCreated = false
    private var guitarLayout: LinearLayout? = null
    /**
     * Fret 0 is the open string, so each row shows the open note plus 11 fretted notes.
     */
    private val guitarNbFrets = 12

    private var midiPlayingStateObject = MidiPlayingStateObject()
    private var playingScales = ArrayList<MusicScaleToolTunedScale>()
    private val notesCount: Int = MusicScaleToolEnumNote.values().size

    private var programsStrings: Array<String> = arrayOf()

    private var _binding: FragmentGuitarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a MainActivity, or this cast throws.
        mActivity = activity as MainActivity?

        programsStrings = resources.getStringArray(R.array.gm_program_array)

        enumGuitarTune = EnumGuitarTune.values()[guitarTuneIndex]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uiCreated = false
        setHasOptionsMenu(true)
        // The stored channel defaults to 0, which is MIDI channel 1, not all channels.
        val prefs = PreferenceManager.getDefaultSharedPreferences(mActivity as Context)
        selectedChannel = prefs.getInt(getString(R.string.prefs_notes_fragment_channel), 0)
        notesLocaleIndex = prefs.getInt(getString(R.string.prefs_notes_locale_index_int), 0)

        _binding = FragmentGuitarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        uiCreated = false
        loadChannelSpinner()
        uiCreated = true
    }

    override fun onResume() {
        super.onResume()
        MainActivityToolbarUtils.setTitleWithFileName(mActivity, R.string.notes)
        // Rebuilding on every resume picks up the current tuning and note locale.
        initGuitarLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_guitar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun loadChannelSpinner() {
        mActivity?.let { activity ->
            val spinnerArray: MutableList<String> = ArrayList()
            spinnerArray.add(getString(R.string.all_channels))
            // Builds 16 entries such as "1. <program name>", placed after the all-channels entry.
            for (i in 0..15) {
                var programString = ""
                // Missing file info or a missing channel falls back to program 0.
                val program: Byte = activity.midiFileInfo?.Channels?.get(i)?.programNumber ?: 0
                // A program byte outside the name array leaves the entry as just the channel
                // number and a dot.
                if (program >= 0 && program < programsStrings.size) programString =
                    " " + programsStrings[program.toInt()]
                spinnerArray.add("${i + 1}.$programString")
            }
            val spinnerArrayAdapter = ArrayAdapter(
                activity,
                R.layout.spinner_flat_item, spinnerArray
            )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.channelSpinner.adapter = spinnerArrayAdapter
            // Spinner positions are offset by one because the all-channels entry sits at position
            // 0, so -1 maps to 0.
            binding.channelSpinner.setSelection(selectedChannel + 1)
            binding.channelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Inverse of the offset: position 0 gives -1 (all channels), and position 3
                    // gives channel 2.
                    selectedChannel = position - 1

                    val prefs = PreferenceManager.getDefaultSharedPreferences(mActivity as Context)
                    prefs?.edit()?.let {
                        it.putInt(getString(R.string.prefs_notes_fragment_channel), selectedChannel)
                        it.apply()
                    }
                    // Sounding notes are cleared so markers from the previous channel choice do
                    // not linger.
                    allNoteOff()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }


    fun noteOnNoteOff(channelNumber: Int, noteValue: Int, velocity: Int) {
        if (velocity > 0) {
            midiPlayingStateObject.noteOn(channelNumber, noteValue)
            // State is recorded for every channel, but the display only redraws for the selected
            // channel or, in all-channels mode, for any non-drum channel.
            if ((selectedChannel < 0 && channelNumber != MidiPlayingStateObject.DRUM_CHANNEL) || (channelNumber == selectedChannel)) {
                if (noteValue >= 0) {
                    refreshPlayedChordInfo()
                    refreshGuitarInfo()
                }
            }
        } else {
            // A velocity of 0 or less is handled as a note-off, as MIDI note-on with velocity 0
            // means release.
            noteOff(channelNumber, noteValue)
        }
    }

    fun noteOff(channelNumber: Int, noteValue: Int) {
        midiPlayingStateObject.noteOff(channelNumber, noteValue)
        if ((selectedChannel < 0 && channelNumber != MidiPlayingStateObject.DRUM_CHANNEL) || (channelNumber == selectedChannel)) {
            refreshPlayedChordInfo()
            refreshGuitarInfo()
        }
    }

    /**
     * Clears every channel, then refreshes the chord text and the marked frets.
     */
    fun allNoteOff() {
        midiPlayingStateObject.allNotesOff()
        refreshPlayedChordInfo()
        refreshGuitarInfo()
    }

    private fun refreshPlayedChordInfo() {
        // Uses pitch classes from the selected channel, or the union of all melodic channels.
        val notes: ArrayList<Int> = if (selectedChannel >= 0) {
            val channel = midiPlayingStateObject.getChannel(selectedChannel)
            channel?.notesNormalizedList ?: kotlin.run {
                Log.d("Volcano", "Volcano PianoFragment::refreshMidiPlayingState() channel is NULL")
                ArrayList()
            }
        } else {
            midiPlayingStateObject.getMelodicNotesNormalizedList()
        }

        playingScales = MusicScaleToolTunedScale.getMatchPerfect(
            notes,
            false,
            true
        )
        val chordsStr: String
        if (playingScales.size > 0) {
            // Adding a large multiple of notesCount keeps the modulo non-negative; with 12 notes,
            // a root of -3 gives (-3 + 1200) % 12 = 9.
            playingScaleRootNote =
                (playingScales[0].rootNote + 100 * notesCount) % notesCount
            val sb = StringBuilder()
            for ((ic, chord) in playingScales.withIndex()) {
                if (ic > 0) sb.append(" - ")
                val root = (chord.rootNote + 100 * notesCount) % notesCount
                // The short label is a format template whose placeholder receives the root's name
                // in the chosen note locale.
                val chordStr: String =
                    String.format(chord.templateLabelShort, MusicScaleToolEnumNoteLocale.values()[notesLocaleIndex].localeTitles[root])
                sb.append(chordStr)
            }
            chordsStr = sb.toString()

            // Matches are joined with " - ".
            binding.inputPlayedChordTextView.text = chordsStr
            binding.inputPlayedChordTextView.isSelected = true
        } else {
            // With no match, only the selection flag is cleared, and the previous text stays in
            // place.
            binding.inputPlayedChordTextView.isSelected = false
        }
    }

    private fun initGuitarLayout() {
        guitarLayout = binding.guitarLayout
        guitarLayout?.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        // Rows are added from the last tuning entry to the first, so child row 0 holds the last
        // tuning entry; selectNote undoes this with size - 1 - string.
        for (iStr in enumGuitarTune.StringsNotes.indices.reversed()) {
            val sl = inflater.inflate(
                R.layout.fragment_guitar_string,
                guitarLayout,
                false
            ) as LinearLayout
            for (iFret in 0 until guitarNbFrets) {
                // Only the label is reduced to a pitch class: with 12 notes, tuning value 40 at
                // fret 5 gives 45 % 12 = 9.
                val value = (enumGuitarTune.StringsNotes[iStr] + iFret) % notesCount
                val item = inflater.inflate(R.layout.fragment_guitar_key, sl, false) as RelativeLayout
                val noteLetterTextView = item.findViewById<TextView?>(R.id.noteNameTextView)
                noteLetterTextView?.let {
                    it.text = MusicScaleToolEnumNoteLocale.values()[notesLocaleIndex].localeTitles[value]
                }
                sl.addView(item)
            }
            guitarLayout?.addView(sl)
        }
        refreshGuitarInfo()
    }

    // Marks the frets of the sounding notes
    private fun refreshGuitarInfo() {
        // Redraws every fret of every row from the current state; with no layout yet, the child
        // count is 0 and nothing happens.
        for (string in 0 until (guitarLayout?.childCount ?: 0)) {
            for (fret in 0 until guitarNbFrets) selectNote(string, fret, 0)
        }
    }

    private fun selectNote(string: Int, fret: Int, pitch: Int) {
        val sl = guitarLayout?.getChildAt(string) as ViewGroup?
        val key = sl?.getChildAt(fret) as ViewGroup?
        // String views are laid out from the highest tuning index down
        val noteValue = (enumGuitarTune.StringsNotes[enumGuitarTune.StringsNotes.size - 1 - string] + fret)
        // Only positive note values update the markers; a fret whose value is 0 keeps its previous
        // visibility.
        if (noteValue > 0) {
            val isNoteOn: Boolean
            val isNoteNormalizedOn: Boolean
            if (selectedChannel >= 0) {
                // notesArray is indexed by the exact note number, and the normalized array by
                // pitch class. With 52 sounding, the fret for 64 (64 % 12 = 4 = 52 % 12) shows
                // only the normalized marker.
                isNoteOn = midiPlayingStateObject.getChannel(selectedChannel)?.notesArray?.get(noteValue) ?: false
                isNoteNormalizedOn =
                    midiPlayingStateObject.getChannel(selectedChannel)?.notesNormalizedArray?.get(noteValue % 12) ?: false
            } else {
                isNoteOn = midiPlayingStateObject.melodicNotesArray?.get(noteValue) ?: false
                isNoteNormalizedOn = midiPlayingStateObject.melodicNotesNormalizedArray?.get(noteValue % 12) ?: false
            }
            // Marks a fret as tonal only when its exact note sounds and its pitch class equals the
            // first match's root.
            val isTonalNote = isNoteOn && ((noteValue % 12) == playingScaleRootNote)

            key?.findViewById<View?>(R.id.onNormalizedLayout)?.let { it.visibility = if (isNoteNormalizedOn) View.VISIBLE else View.GONE }
            key?.findViewById<View?>(R.id.onLayout)?.let { it.visibility = if (isNoteOn) View.VISIBLE else View.GONE }
            key?.findViewById<View?>(R.id.tonalLayout)?.let { it.visibility = if (isTonalNote) View.VISIBLE else View.GONE }
        }
    }

    companion object {
        const val TAG = "guitar_fragment"

        /**
         * Supplies an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): GuitarFragment {
            val fragment = GuitarFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
