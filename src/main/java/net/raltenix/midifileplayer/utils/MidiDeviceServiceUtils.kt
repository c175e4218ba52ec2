package net.raltenix.midifileplayer.utils

import android.content.Context

import org.xmlpull.v1.XmlPullParser

object MidiDeviceServiceUtils {
	/**
	 * The name of each device the app's MIDI device service publishes, read from its XML resource
	 * (res/xml/midi_device_service_info). Empty without a context.
	 */
	fun getAppMidiServiceDevicesNames(context: Context?, xmlRes: Int): Collection<String> {
		val names = ArrayList<String>()
		val parser = context?.resources?.getXml(xmlRes) ?: return names
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.eventType == XmlPullParser.START_TAG && parser.name == "device") {
				parser.getAttributeValue(null, "name")?.let { names.add(it) }
			}
		}
		parser.close()
		return names
	}
}
