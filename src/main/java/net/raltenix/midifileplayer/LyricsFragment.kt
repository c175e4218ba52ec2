/*
 * Displays a MIDI file's lyrics as lines stacked vertically by tick and highlights the current
 * syllable during playback. onCreateView wires the font-size buttons, the charset spinner and a
 * tap-to-toggle control bar, then calls refreshLyricsLayout. That method rebuilds one view per
 * line and syllable from midiFileInfo.LyricsLines, filling linesTicks and linesSyllablesTicks in
 * step with the views. refreshLyricsCurrentLine reads those lists to find the line and syllable at
 * a tick, restores the previous highlight, colors the new one and shifts the scroll layout's
 * padding. The loadingUI flag keeps highlighting out while views are being rebuilt.
 */
package net.raltenix.midifileplayer

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

import net.raltenix.midifileplayer.enums.EnumCharsetEncoding

class LyricsFragment : Fragment() {
    private var mActivity: MainActivity? = null

    private var rootView: View? = null
    private var lyricsLayout: RelativeLayout? = null
    private var lyricsScrollLayout: RelativeLayout? = null
    private var mNoLyricsTextView: TextView? = null
    private var mNoLyricsKarInfoTextView: TextView? = null

    private var loadingUI = false

    /**
     * Ticks per dp of vertical offset; set from the file resolution in onCreateView.
     */
    private var tickToDpRatio = 0f
    /**
     * Tick of the first syllable of each line, appended in the same order as the line views.
     */
    private var linesTicks = ArrayList<Long>()
    /**
     * Per-line lists of syllable ticks, parallel to linesTicks.
     */
    private var linesSyllablesTicks = ArrayList<MutableList<Long>>()

    /**
     * Both indices stay -1 until a highlight has been applied, so there is nothing to restore on
     * the first update.
     */
    private var lastSelectedLineIndex = -1
    private var lastSelectedSyllableIndex = -1

    /**
     * Text size in sp applied to every syllable; the minus button stops at 10.
     */
    private var fontSize = 25

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mActivity = activity as MainActivity?

        setHasOptionsMenu(true)

        // Reset on every view creation, because the old indices point into views from the previous
        // layout.
        lastSelectedLineIndex = -1
        lastSelectedSyllableIndex = -1

        // With resolution 96 this gives 96 / 30 = 3.2, so a line at tick 960 gets a top margin of
        // 300.
        tickToDpRatio = (mActivity?.midiFileInfo?.resolution ?: 96) / 30f
        linesTicks = ArrayList()
        linesSyllablesTicks = ArrayList()

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lyrics, container, false)

        mNoLyricsTextView = rootView?.findViewById(R.id.noLyricsTextView)
        mNoLyricsKarInfoTextView = rootView?.findViewById(R.id.noLyricsKarInfoTextView)

        lyricsScrollLayout = rootView?.findViewById(R.id.lyricsScrollLayout)
        lyricsLayout = rootView?.findViewById(R.id.lyricsLayout)

        val actionbar = mActivity!!.supportActionBar
        actionbar?.setTitle(R.string.lyrics)

        // Tapping anywhere on the root view toggles the control bar between VISIBLE and GONE.
        rootView?.setOnClickListener {
            val controlLayout = rootView?.findViewById<View>(R.id.controlLayout)
            controlLayout?.apply {
                visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
            }
        }

        val fontSizeMinusImageButton = rootView?.findViewById<ImageButton>(
            R.id.fontSizeMinusImageButton
        )
        fontSizeMinusImageButton?.setOnClickListener {
            // Steps of 5 from the initial 25 reach 10, and at 10 the value no longer decreases;
            // the plus button has no upper bound.
            if (fontSize > 10) fontSize -= 5
            refreshLyricsLayout()
        }

        val fontSizePlusImageButton = rootView?.findViewById<ImageButton>(
            R.id.fontSizePlusImageButton
        )
        fontSizePlusImageButton?.setOnClickListener {
            fontSize += 5
            refreshLyricsLayout()
        }

        val charsetEncodingSpinner = rootView?.findViewById<Spinner>(
            R.id.charsetEncodingSpinner
        )
        // Each spinner entry reads "title (value)", in the same order as
        // EnumCharsetEncoding.values(), so the position maps straight back to the enum.
        val items = ArrayList<String>()
        for (i in EnumCharsetEncoding.values().indices) {
            items.add(EnumCharsetEncoding.values()[i].title + " (" + EnumCharsetEncoding.values()[i].value + ")")
        }
        val adapter = ArrayAdapter(mActivity!!, R.layout.spinner_flat_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        charsetEncodingSpinner?.adapter = adapter

        // Preselects the charset already stored on the file info.
        charsetEncodingSpinner?.setSelection(
            EnumCharsetEncoding.getEnumCharsetEncodingIndex(
                mActivity?.midiFileInfo?.charsetEncoding
            )
        )

        charsetEncodingSpinner?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long
            ) {
                // Stores the chosen charset on the shared file info before rebuilding, because
                // refreshLyricsLayout reads it from there.
                mActivity?.midiFileInfo?.charsetEncoding =
                    EnumCharsetEncoding.values()[position].value
                refreshLyricsLayout()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        refreshLyricsLayout()

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_lyrics_fragment, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    fun refreshLyricsLayout() {
        // Returns early when the view is not created yet or the activity is gone, since the method
        // can be called from outside the fragment.
        if (rootView == null) return
        val context = mActivity ?: return

        // Set for the whole rebuild so refreshLyricsCurrentLine ignores ticks while the lists and
        // views are out of step.
        loadingUI = true

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        // Old line views are dropped so the child index of each line again matches its position in
        // linesTicks.
        lyricsLayout!!.removeAllViews()

        if (mActivity?.midiFileInfo?.LyricsLines?.size == 0) {
            lyricsScrollLayout?.visibility = View.GONE
            mNoLyricsTextView?.visibility = View.VISIBLE
            // Takes the text after the last dot; for "song.kar" this is "kar", which hides the
            // hint about .kar files.
            val extension = mActivity?.midiFileInfo?.filePath?.substring(
                mActivity?.midiFileInfo?.filePath?.lastIndexOf(".") as Int + 1) ?: ""
            if (extension.lowercase(Locale.getDefault()) == "kar") {
                mNoLyricsKarInfoTextView!!.visibility = View.GONE
            } else {
                mNoLyricsKarInfoTextView!!.visibility = View.VISIBLE
            }
        } else {
            lyricsScrollLayout!!.visibility = View.VISIBLE
            mNoLyricsTextView!!.visibility = View.GONE
            mNoLyricsKarInfoTextView!!.visibility = View.GONE
        }

        // Cleared before the loop so both tick lists are rebuilt alongside the new views.
        linesTicks.clear()
        linesSyllablesTicks.clear()

        // The number of lines shown is capped at 5000
        for (li in 0 until (mActivity?.midiFileInfo?.LyricsLines?.size ?: 0).coerceAtMost(5000)) {
            val lyricsLine = mActivity?.midiFileInfo?.LyricsLines?.get(li)

            val lineView = inflater.inflate(R.layout.fragment_lyrics_line, lyricsLayout, false)
            val llLine = lineView as LinearLayout
            val llLineLayout = RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only the top margin varies: each line is placed at tick / tickToDpRatio inside the
            // RelativeLayout, which gives a timeline layout.
            llLineLayout.setMargins(
                0,
                ((lyricsLine?.tick ?: 0L) / tickToDpRatio).toInt(),
                0,
                0
            )
            for (si in 0 until (lyricsLine?.syllablesCount ?: 0)) {
                val syllableView = inflater.inflate(R.layout.fragment_lyrics_syllabe, llLine,
                    false)
                val llSyllable = syllableView as LinearLayout
                val textView = llSyllable.findViewById<TextView>(R.id.textTextView)
                // In sp, so text follows the user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
                textView.setSingleLine(true)
                val lyricsSyllable = lyricsLine?.getSyllable(si)

                // The raw bytes and tick of the syllable; a missing syllable falls back to an
                // empty array and tick 0.
                var data: ByteArray = lyricsSyllable?.data ?: ByteArray(0)
                val tick: Long = lyricsSyllable?.tick ?: 0

                var text: String = lyricsSyllable?.getDecodedString(
                    mActivity?.midiFileInfo?.charsetEncoding
                ) ?: ""

                // The charset name falls back to "utf8" when none is set, and the raw bytes are
                // then decoded with it, replacing the text from getDecodedString.
                val charsetName: String = mActivity?.midiFileInfo?.charsetEncoding
                    ?: "utf8"
                try {
                    val charset = Charset.forName(charsetName)
                    text = String(data, charset)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                // The first character is dropped for block-start syllables and for the first
                // syllable of each line.
                if (lyricsSyllable?.isBlockStart() == true) {
                    text = text.substring(1)
                } else if (si == 0) {
                    text = text.substring(1)
                }

                // Keeps single-line text bounded: 150 characters become the first 100 plus an
                // ellipsis.
                if (text.length > 100) {
                    text = text.substring(0, 100) + "…"
                }
                textView.text = text

                val llSyllableLayout = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                // The first syllable opens a new entry in both lists, so the syllable ticks that
                // follow are appended to this line's list.
                if (si == 0) {
                    linesTicks.add(tick)
                    linesSyllablesTicks.add(ArrayList())
                }
                val lastLineSyllablesTicks = linesSyllablesTicks[linesSyllablesTicks.size - 1]
                lastLineSyllablesTicks.add(tick)

                llLine.addView(llSyllable, llSyllableLayout)
            }

            lyricsLayout!!.addView(llLine, llLineLayout)
        }

        loadingUI = false
    }

    fun refreshLyricsCurrentLine(tick: Long) {
        // Skips updates during a layout rebuild.
        if (loadingUI) return

        val context = mActivity ?: return

        // Looks a quarter beat ahead; with resolution 96, tick 960 becomes 984.
        val correctedTick = tick + (mActivity?.midiFileInfo?.resolution ?: 96) / 4
        var currentLineIndex = 0
        var currentSyllableIndex: Int
        var foundLine = true
        for (li in linesTicks.indices) {
            if (!foundLine) break
            if (linesTicks[li] <= correctedTick) {
                currentLineIndex = li
            } else if (linesTicks[li] < correctedTick) {
                foundLine = false
            }
        }
        val currentLineLayout = lyricsLayout!!.getChildAt(currentLineIndex) as LinearLayout?
        if (currentLineLayout != null) {
            // Resets the previously highlighted syllable to the default color before a new one is
            // colored.
            if (lastSelectedLineIndex >= 0 && lastSelectedSyllableIndex >= 0) {
                val parentLineLayout = (rootView?.findViewById<View>(R.id.lyricsLayout) as RelativeLayout)
                        .getChildAt(lastSelectedLineIndex) as LinearLayout?
                if (parentLineLayout != null) {
                    val lastSyllableLayout = parentLineLayout.getChildAt(
                        lastSelectedSyllableIndex) as LinearLayout?
                    if (lastSyllableLayout != null) {
                        val lastTextView = lastSyllableLayout.findViewById<TextView>(
                            R.id.textTextView)
                        lastTextView.setTextColor(ContextCompat.getColor(context, R.color.textDefault))
                    }
                }
            }
            var foundSyllable = true
            currentSyllableIndex = 0
            val currentLineSyllablesTicks = linesSyllablesTicks[currentLineIndex]
            // Same scan inside the current line: the last syllable at or before correctedTick,
            // otherwise index 0.
            for (si in currentLineSyllablesTicks.indices) {
                if (!foundSyllable) break
                if (currentLineSyllablesTicks[si] <= correctedTick) {
                    currentSyllableIndex = si
                } else if (currentLineSyllablesTicks[si] < correctedTick) {
                    foundSyllable = false
                }
            }
            val currentSyllableLayout = currentLineLayout.getChildAt(
                currentSyllableIndex) as LinearLayout
            val textView = currentSyllableLayout.findViewById<TextView>(R.id.textTextView)
            // The current syllable is drawn in red.
            textView.setTextColor(Color.parseColor("#ff0000"))
            val windowManager = context.windowManager
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            // Remembered so the next call can restore this syllable's color.
            lastSelectedSyllableIndex = currentSyllableIndex

            // Moves the content so correctedTick sits at mid-height: with height 1000 and ratio
            // 3.2, tick 984 gives 500 - 307 = 193.
            lyricsScrollLayout!!.setPadding(0,
                lyricsScrollLayout!!.height / 2 - (correctedTick / tickToDpRatio)
                    .toInt(),
                0,
                0)
        }
        // Updated even when no line view exists at currentLineIndex.
        lastSelectedLineIndex = currentLineIndex
    }

    companion object {
        /**
         * Tag string exposed for identifying the fragment.
         */
        const val TAG = "lyrics_fragment"

        /**
         * Creates the fragment with an empty arguments bundle; all data comes from the hosting
         * activity's midiFileInfo.
         */
        fun newInstance(): LyricsFragment {
            val fragment = LyricsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
