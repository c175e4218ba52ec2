/*
 * Inflates each screen's layout through its generated view binding with one Robolectric activity's
 * inflater. It also checks two resource arrays that the code reads by position.
 */
package net.raltenix.midifileplayer

import android.widget.TextView
import net.raltenix.midifileplayer.databinding.ActivityMainVolumeBinding
import net.raltenix.midifileplayer.databinding.DialogFragmentExportOggBinding
import net.raltenix.midifileplayer.databinding.DialogFragmentQuitConfirmBinding
import net.raltenix.midifileplayer.databinding.FragmentDebugUiElementsBinding
import net.raltenix.midifileplayer.databinding.FragmentMidiConnectionsBinding
import net.raltenix.midifileplayer.databinding.FragmentPlayerControlsBinding
import net.raltenix.midifileplayer.databinding.FragmentSettingsBinding
import net.raltenix.midifileplayer.databinding.FragmentStatsBinding
import net.raltenix.midifileplayer.databinding.OldFragmentChannelsChannelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
	/** Each bind throws on the first view its layout lacks. */
	@Test
	fun screensInflateWithEveryBoundView() {
		// Only the activity's inflater is used; no binding is attached to the activity.
		val activity = AppHost.start().get()
		val inflater = activity.layoutInflater
		FragmentPlayerControlsBinding.inflate(inflater)
		// Kept to compare the spinner's entry count with the values array, so every selectable
		// position has a value.
		val settings = FragmentSettingsBinding.inflate(inflater)
		// The spinner position indexes the values array
		assertEquals(activity.resources.getStringArray(R.array.polyphony_options_values).size, settings.polyphonySpinner.count)
		OldFragmentChannelsChannelBinding.inflate(inflater)
		DialogFragmentExportOggBinding.inflate(inflater)
		FragmentMidiConnectionsBinding.inflate(inflater)
		FragmentStatsBinding.inflate(inflater)
		ActivityMainVolumeBinding.inflate(inflater)
		DialogFragmentQuitConfirmBinding.inflate(inflater)
		FragmentDebugUiElementsBinding.inflate(inflater)
		// LyricsFragment has no binding: its syllable row must hold the text it colours
		assertNotNull(inflater.inflate(R.layout.fragment_lyrics_syllabe, null).findViewById<TextView>(R.id.textTextView))
		// Drum names are looked up by note number
		assertEquals("Acoustic Bass Drum", activity.resources.getStringArray(R.array.gm_drum_note_array)[35])
	}
}
