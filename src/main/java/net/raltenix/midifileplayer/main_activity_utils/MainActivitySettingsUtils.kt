/*
 * Passes loop marker and channel settings on to the activity's player service, doing nothing when
 * the activity or its service is null.
 */
package net.raltenix.midifileplayer.main_activity_utils

import net.raltenix.midifileplayer.MainActivity

object MainActivitySettingsUtils {
	// -1 clears the marker
	fun setLoopMarkerStartTick(activity: MainActivity?, tick: Long) {
		activity?.midiFilePlayerService?.setLoopMarkerStartTick(tick)
	}

	fun setLoopMarkerEndTick(activity: MainActivity?, tick: Long) {
		activity?.midiFilePlayerService?.setLoopMarkerEndTick(tick)
	}

	/**
	 * channelNumber goes to the service as given, with no range check here.
	 */
	fun setChannelEnable(activity: MainActivity?, channelNumber: Int, enable: Boolean) {
		activity?.midiFilePlayerService?.setChannelEnable(channelNumber, enable)
	}
}
