/*
 * Moves data between Android content Uris and local file paths through the ContentResolver, and
 * reads a Uri's display name. Each helper opens its streams with use, so they are closed when the
 * block exits. Most helpers catch exceptions and report failure as null or false. toInputStream is
 * the exception to the closing rule: it hands an open stream back to the caller. A null context
 * skips the ContentResolver entirely, which yields the failure value, or in getFileName the name
 * taken from the path.
 */
package net.raltenix.midifileplayer.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader

object UriUtils {
    // ------------------------------------------------------------------------------------------------------------ getPlainContent()
    fun getPlainContent(context: Context?, uri: Uri): String? {
        // Stays null when the context is null, the stream cannot be opened or reading fails, so
        // callers can tell a failure apart from an empty document, which comes back as an empty
        // string.
        var ret: String? = null
        try {
            context?.contentResolver?.openInputStream(uri)?.use { inputStream ->
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                var line: String? = null
                // readLine strips each line terminator, so the lines are rejoined with '\n' and
                // the last line always gains one: "a\r\nb" comes back as "a\nb\n".
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                    stringBuilder.append('\n')
                }
                ret = stringBuilder.toString()
            }
        } catch (_: Exception) {
        }
        return ret
    }

    // ---------------------------------------------------------------------------------------------------------- writePlainContent()
    fun writePlainContent(context: Context?, uri: Uri, text: String?): Boolean {
        try {
            context?.contentResolver?.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(text?.toByteArray())
                // True is returned only from inside use, after the write has finished; a null
                // context, resolver or stream skips the block and ends at false.
                return true
            }
        } catch (_: Exception) {
        }
        return false
    }

    // ----------------------------------------------------------------------------------------------------------------- writePath()
    fun writePath(context: Context?, filePath: String?, fileUri: Uri?): Boolean {
        Log.d("Volcano", "Volcano UriUtils.writePath() filePath: $filePath, fileUri: $fileUri")
        if (filePath != null) {
            // (0) create inputStream from filePath, create outputStream from uri
            val file = File(filePath)
            // The file stream is opened outside the try, so a missing or unreadable file raises
            // FileNotFoundException to the caller instead of returning false.
            FileInputStream(file).use { inputStream ->
                if ((context != null) && (fileUri != null)) {
                    try {
                        context.contentResolver?.openOutputStream(fileUri)?.use { outputStream ->
                            // (1) read input file, write content to output file; (2) both close with use
                            inputStream.copyTo(outputStream)
                            return true
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
        return false
    }

    // ---------------------------------------------------------------------------------------------------------------- copyUriToPath()
    @Throws(FileNotFoundException::class)
    fun copyUriToPath(context: Context?, fileUri: Uri?, filePath: String?): Boolean {
        if (filePath != null) {
            // (0) create outputStream from filePath, create inputStream from uri
            val file = File(filePath)
            // Opening the FileOutputStream creates or empties the file at filePath before the
            // context and Uri are checked, and an unwritable path throws the declared
            // FileNotFoundException.
            FileOutputStream(file).use { outputStream ->
                if ((context != null) && (fileUri != null)) {
                    try {
                        context.contentResolver?.openInputStream(fileUri)?.use { inputStream ->
                            // (1) read input file, write content to output file; (2) both close with use
                            inputStream.copyTo(outputStream)
                            return true
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
        return false
    }

    // ----------------------------------------------------------------------------------------------------------------- File Name...
    fun getFileName(context: Context?, uri: Uri?): String? {
        var result: String? = null
        if (uri != null) {
            // Only content Uris are queried for a DISPLAY_NAME column; any other scheme goes
            // straight to the path fallback below.
            if (uri.scheme.equals("content")) {
                val cursor = context?.contentResolver?.query(uri, null, null, null, null)
                try {
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        }
                    }
                } finally {
                    // The cursor is closed in finally even when reading the column throws.
                    cursor?.close()
                }
            }
            // Fallback for non-content Uris or a query that found no row: keep the part after the
            // last '/', so "/music/song.mid" yields "song.mid".
            if (result == null) {
                result = uri.path
                val cut = result!!.lastIndexOf('/')
                if (cut != -1) {
                    result = result.substring(cut + 1)
                }
            }
        }
        return result
    }

    // ------------------------------------------------------------------------------------------------------------- toInputStream()
    fun toInputStream(context: Context?, uri: Uri): InputStream? {
        if (context == null) {
            Log.e("Volcano", "Volcano UriUtils.toInputStream() context IS NULL")
        }
        try {
            // The returned stream is left open; the caller owns it and must close it.
            return context?.contentResolver?.openInputStream(uri)
        }
        catch (e: Exception) {
            Log.e("Volcano", "Volcano UriUtils.toInputStream() Exception e: $e")
            return null
        }
    }
}
