package net.raltenix.midifileplayer.enums

/**
 * Charsets offered for decoding lyrics: title is the label, value the Java charset name stored in
 * the file info's charsetEncoding.
 */
enum class EnumCharsetEncoding(val title: String, val value: String) {
	Utf8("Unicode", "UTF-8"),
	Latin1("Western European", "ISO-8859-1"),
	Windows1252("Western European (Windows)", "windows-1252"),
	Windows1250("Central European (Windows)", "windows-1250"),
	Windows1251("Cyrillic (Windows)", "windows-1251"),
	ShiftJis("Japanese", "Shift_JIS"),
	EucKr("Korean", "EUC-KR"),
	Gbk("Chinese Simplified", "GBK"),
	Big5("Chinese Traditional", "Big5");

	companion object {
		/**
		 * Index in values() of the charset named value (case ignored); 0 for null or an unknown name.
		 */
		fun getEnumCharsetEncodingIndex(value: String?): Int {
			val index = values().indexOfFirst { it.value.equals(value, ignoreCase = true) }
			return if (index >= 0) index else 0
		}
	}
}
