/*
 * Shows lyrics as rows of syllable views, with each row placed down the screen by its MIDI tick
 * and the syllable at the current tick colored red. refreshLyricsLayout rebuilds these rows from
 * the activity's midiFileInfo and fills linesTicks and linesSyllablesTicks.
 * refreshLyricsCurrentLine takes a tick, searches those lists, recolors syllables and shifts the
 * content through top padding. loadingUI is set during a rebuild so highlighting is skipped
 * meanwhile, and tickToDpRatio, set in onCreateView, turns ticks into vertical offsets for both
 * methods. The font size buttons and the charset spinner each trigger a rebuild.
 */
package net.raltenix.midifileplayer.old.fragments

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

import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R
import net.raltenix.midifileplayer.enums.EnumCharsetEncoding

@Deprecated(message = "Old lyrics fragment")
class LyricsOldFragment : Fragment() {

    private var mActivity: MainActivity? = null
    private var rootView: View? = null
    private var noLyricsTextView: TextView? = null
    private var noLyricsKarInfoTextView: TextView? = null
    private var lyricsScrollLayout: RelativeLayout? = null
    private var lyricsLayout: RelativeLayout? = null
    /**
     * Ticks per layout unit, set to resolution / 30; resolution 96 gives 3.2, so tick 960 sits 300
     * units down.
     */
    private var tickToDpRatio = 0f
    /**
     * One entry per built line that has at least one syllable, holding its first syllable's tick;
     * index-aligned with linesSyllablesTicks.
     */
    private var linesTicks: MutableList<Long> = mutableListOf()
    private var linesSyllablesTicks: MutableList<MutableList<Long>> = mutableListOf()
    /**
     * -1 means nothing is highlighted yet; both indices are reset in onCreateView.
     */
    private var lastSelectedLineIndex = -1
    private var lastSelectedSyllableIndex = -1
    /**
     * Text size in sp; the buttons change it in steps of 5.
     */
    private var fontSize = 25
    private var loadingUI = false

    /**
     * Finds the line and syllable for a tick in the lists filled by refreshLyricsLayout, moves the
     * red highlight there and scrolls by padding; does nothing while a rebuild is running.
     */
    fun refreshLyricsCurrentLine(currentTickParam: Long) {

        if (loadingUI) {
            return
        }

        val thisActivity = mActivity ?: return

        // Looks a quarter beat ahead: with resolution 96 (also the default without file info),
        // tick 1000 is treated as 1024.
        val currentTick = currentTickParam + (thisActivity.midiFileInfo?.resolution ?: 96) / 4
        var currentLineIndex = 0
        var foundCurrentLineIndex = false
        var syllableIndex = 0
        var foundCurrentSyllableIndex = false

        // Keeps the last index whose tick is at or before currentTick, or 0 if none is; with ticks
        // [0, 480, 960] and currentTick 500 this gives 1.
        linesTicks.forEachIndexed() { cLineIndex, lineTick ->
            if (!foundCurrentLineIndex) {
                if (lineTick <= currentTick) {
                    currentLineIndex = cLineIndex
                } else if (lineTick < currentTick) {
                    foundCurrentLineIndex = true
                }
            }
        }

        (lyricsLayout?.getChildAt(currentLineIndex) as LinearLayout?)?.let {

            // The previous syllable gets its default color back before the new one is painted, but
            // only once both indices have been set.
            if (lastSelectedLineIndex >= 0 && lastSelectedSyllableIndex >= 0) {
                (rootView?.findViewById(R.id.lyricsLayout) as RelativeLayout).getChildAt(lastSelectedLineIndex)?.let {
                    (it as LinearLayout).getChildAt(lastSelectedSyllableIndex)?.let {
                        (it as LinearLayout).findViewById<TextView>(R.id.textTextView)
                            .setTextColor(ContextCompat.getColor(mActivity!!, R.color.textDefault))
                    }
                }
            }

            // Same search inside the chosen line's syllable ticks, defaulting to the first
            // syllable.
            linesSyllablesTicks[currentLineIndex].forEachIndexed() { cSyllableIndex, syllableTick ->
                if (!foundCurrentSyllableIndex) {
                    if (syllableTick <= currentTick) {
                        syllableIndex = cSyllableIndex
                    } else if (syllableTick < currentTick) {
                        foundCurrentSyllableIndex = true
                    }
                }
            }

            (it.getChildAt(syllableIndex) as LinearLayout).let {
                it.findViewById<TextView>(R.id.textTextView).setTextColor(Color.RED)
            }

            val wm = mActivity!!.windowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)

            // With ratio 3.2, currentTick 960 maps to 300, so a scroll layout 1000 high gets top
            // padding 500 - 300 = 200; padding turns negative once the tick maps past half the
            // height.
            lastSelectedSyllableIndex = syllableIndex

            // Keep the current tick at mid-height by shifting the lyrics with top padding
            lyricsScrollLayout?.setPadding(0, (lyricsScrollLayout!!.height / 2 - (currentTick / tickToDpRatio).toInt()), 0, 0)
        }

        // Stored even when no line view was found, so the next call resets the color at this
        // index.
        lastSelectedLineIndex = currentLineIndex
    }

    /**
     * Rebuilds all line and syllable views for the current file, font size and charset, and
     * refills the tick lists that refreshLyricsCurrentLine searches.
     */
    fun refreshLyricsLayout() {

        if (rootView == null) {
            return
        }

        val thisActivity = mActivity ?: return

        // Cleared again at the end of the rebuild. An early return between here and there leaves
        // it set, which keeps refreshLyricsCurrentLine a no-op.
        loadingUI = true

        val layoutInflater: LayoutInflater
        layoutInflater = thisActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: return

        // Old rows are removed before the emptiness check, so an empty lyrics list leaves the
        // layout blank.
        lyricsLayout?.removeAllViews()

        thisActivity.midiFileInfo?.LyricsLines.let lyricsLines@{

            // Only a non-null empty list shows the no-lyrics message; a null list takes the path
            // below and shows the empty scroll layout.
            if (it != null && mActivity?.midiFileInfo?.LyricsLines?.isEmpty() == true) {

                lyricsScrollLayout?.visibility = View.GONE
                noLyricsTextView?.visibility = View.VISIBLE

                // Extension is the text after the last dot; without a dot lastIndexOf gives -1, so
                // the whole path is used, and a null path gives "".
                var fileExtension = mActivity?.midiFileInfo?.filePath?.let { it1 ->
                    it1.substring(
                        it1.lastIndexOf(".") + 1
                    )
                } ?: ""

                // The KAR hint shows only when the lowercased extension isn't "kar": "song.MID"
                // shows it, "song.KAR" hides it.
                noLyricsKarInfoTextView?.let { view ->
                    view.visibility = if (fileExtension.lowercase(Locale.getDefault()) != "kar") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                // Leaves only this let block; the rebuild goes on with zero lines, so the tick
                // lists still get cleared.
                return@lyricsLines
            }

            lyricsScrollLayout?.visibility = View.VISIBLE
            noLyricsTextView?.visibility = View.GONE
            noLyricsKarInfoTextView?.visibility = View.GONE
        }

        linesTicks.clear()
        // At most 5000 lines are built; any line past that gets neither a view nor tick entries.
        linesSyllablesTicks.clear()

        (0 until minOf(mActivity?.midiFileInfo?.LyricsLines?.size ?: 0, 5000)).forEach { lineIndex ->

            mActivity?.midiFileInfo?.LyricsLines?.get(lineIndex).let { line ->

                var syllableTick = 0L

                // Inflated against lyricsLayout for its layout params, but attached only after all
                // its syllables are added.
                var layoutLineLL = layoutInflater.inflate(R.layout.old_fragment_lyrics_line, lyricsLayout, false) as LinearLayout

                var paramsLayoutLineLL = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

                // The top margin puts the row at line.tick / tickToDpRatio, e.g. tick 1920 with
                // ratio 3.2 gives 600.
                paramsLayoutLineLL.setMargins(0, ((line?.tick ?: 0L) / tickToDpRatio).toInt(), 0, 0)

                (0 until (line?.syllablesCount ?: 0)).forEach { syllableIndex ->

                    var layoutSyllableLL = layoutInflater.inflate(R.layout.old_fragment_lyrics_syllabe, layoutLineLL, false) as LinearLayout

                    var textView = layoutSyllableLL.findViewById<TextView>(R.id.textTextView);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
                    textView.isSingleLine = true


                    var syllableText = "";
                    var sData = ByteArray(0);

                    syllableTick = line?.getSyllable(syllableIndex)?.tick ?: 0L

                    sData = line?.getSyllable(syllableIndex)?.data ?: ByteArray(0)

                    // The raw bytes are then decoded again with Charset.forName on the file's
                    // charset name, falling back to "utf8"; that result replaces this one.
                    syllableText = line?.getSyllable(syllableIndex)?.getDecodedString(mActivity?.midiFileInfo?.charsetEncoding) ?: ""

                    try {
                        val charsetEncoding = mActivity?.midiFileInfo?.charsetEncoding ?: "utf8";
                        syllableText = sData.toString(Charset.forName(charsetEncoding));
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace();
                    }

                    // Block starts and the first syllable of a line carry a leading character that is not shown
                    if (line?.getSyllable(syllableIndex)?.isBlockStart == true) {
                        syllableText = syllableText.drop(1)
                    } else if (syllableIndex == 0) {
                        syllableText = syllableText.drop(1)
                    }

                    // Long syllables are cut to 100 characters plus an ellipsis, so a
                    // 150-character syllable shows 101.
                    if (syllableText.length > 100) {
                        syllableText = syllableText.substring(0, 100) + "\u2026"
                    }

                    textView.text = syllableText

                    val paramsSyllableLL = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                    // A line's first syllable opens its entries, so linesTicks holds that
                    // syllable's tick, not the line.tick used for the margin, and lines without
                    // syllables add nothing.
                    if (syllableIndex == 0) {
                        linesTicks.add(syllableTick)
                        linesSyllablesTicks.add(mutableListOf())
                    }

                    // The last list is the current line's, since its first syllable just opened
                    // it.
                    linesSyllablesTicks[linesSyllablesTicks.size - 1].add(syllableTick)

                    layoutLineLL.addView(layoutSyllableLL, paramsSyllableLL)
                }

                lyricsLayout?.addView(layoutLineLL, paramsLayoutLineLL)
            }
        }

        // Reached only when the rebuild runs to its end.
        loadingUI = false
    }

    /**
     * Resolves the host activity and views, sets the tick scale from the file's resolution, wires
     * the controls, then builds the lyrics once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mActivity = activity as MainActivity?

        setHasOptionsMenu(true)

        // A fresh view tree has nothing highlighted, so stale indices from an earlier view must
        // not be used.
        lastSelectedLineIndex = -1
        lastSelectedSyllableIndex = -1

        tickToDpRatio = (mActivity?.midiFileInfo?.resolution ?: 96) / 30f
        linesTicks = mutableListOf()
        linesSyllablesTicks = mutableListOf()

        rootView = inflater.inflate(R.layout.old_fragment_lyrics, container, false)

        noLyricsTextView = rootView?.findViewById(R.id.noLyricsTextView)
        noLyricsKarInfoTextView = rootView?.findViewById(R.id.noLyricsKarInfoTextView)
        lyricsScrollLayout = rootView?.findViewById(R.id.lyricsScrollLayout)
        lyricsLayout = rootView?.findViewById(R.id.lyricsLayout)

        mActivity?.supportActionBar?.setTitle(R.string.lyrics)

        // Tapping the root view toggles controlLayout, which is looked up at click time.
        rootView?.setOnClickListener { v: View? ->
            var controlLayout = rootView?.findViewById<View>(R.id.controlLayout)
            if (controlLayout != null && controlLayout.visibility == View.GONE) {
                controlLayout.visibility = View.VISIBLE
            } else controlLayout?.visibility = View.GONE
        }

        // Minus steps 25, 20, 15, 10 and then stops; plus has no upper bound.
        rootView?.findViewById<ImageButton>(R.id.fontSizeMinusImageButton)?.setOnClickListener { v: View? ->
            if (fontSize > 10) fontSize -= 5
            refreshLyricsLayout()
        }
        rootView?.findViewById<ImageButton>(R.id.fontSizePlusImageButton)?.setOnClickListener { v: View? ->
            fontSize += 5
            refreshLyricsLayout()
        }

        var charsetEncodingSpinner = rootView?.findViewById<Spinner>(R.id.charsetEncodingSpinner);

        // Labels are "title (value)" in enum order, so a spinner position maps straight back to
        // values()[position].
        var charsetsEncoding: ArrayList<String> = arrayListOf();
        for (i in 0 until EnumCharsetEncoding.values().size) {
            charsetsEncoding.add(EnumCharsetEncoding.values()[i].title+" ("+EnumCharsetEncoding.values()[i].value+")");
        }
        val spinnerArrayAdapter: ArrayAdapter<String> =
            ArrayAdapter<String>(mActivity!!, R.layout.spinner_flat_item, charsetsEncoding)

        spinnerArrayAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )

        charsetEncodingSpinner?.apply {
            adapter = spinnerArrayAdapter
            // Starts on the index of the file's current charset.
            setSelection(EnumCharsetEncoding.getEnumCharsetEncodingIndex(mActivity?.midiFileInfo?.charsetEncoding))
        }

        charsetEncodingSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Stores the chosen charset on midiFileInfo so the rebuild decodes syllables with
                // it.
                mActivity?.midiFileInfo?.charsetEncoding = EnumCharsetEncoding.values()[position].value
                refreshLyricsLayout()
            }
            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }

        // Initial build, done after all views are found so the rebuild can fill them.
        refreshLyricsLayout()

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_lyrics_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    companion object {
        const val TAG = "lyrics_fragment"

        /**
         * Returns a fragment with an empty arguments bundle; nothing reads it.
         */
        fun newInstance(): LyricsOldFragment {
            val fragment = LyricsOldFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
