package net.raltenix.midifileplayer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * The seek bar of the volume overlay and of the reverb screen rows. Layouts create it, so it has
 * the XML constructor; it behaves as a plain SeekBar.
 */
class CustomSeekbar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs)
