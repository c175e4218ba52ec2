package net.raltenix.midifileplayer.utils

import java.io.File

object FileUtils {
    // Extension after the last dot, or null when there is none
    fun extractExtension(path: String?): String? {
        val name = path?.substringAfterLast('/') ?: return null
        return if (name.contains('.')) name.substringAfterLast('.') else null
    }

    fun getSize(path: String): Long {
        return File(path).length()
    }

    fun getNextFilePath(path: String?, extensions: ArrayList<String>): String? {
        return getSiblingFilePath(path, extensions, 1)
    }

    fun getPreviousFilePath(path: String?, extensions: ArrayList<String>): String? {
        return getSiblingFilePath(path, extensions, -1)
    }

    // The file next to path, in name order, among the files of its folder with one of the
    // extensions. Null when path is null or has no such neighbour in that direction.
    private fun getSiblingFilePath(path: String?, extensions: ArrayList<String>, direction: Int): String? {
        val file = File(path ?: return null)
        val siblings = file.parentFile?.listFiles { f: File ->
            f.isFile && extensions.any { it.equals(extractExtension(f.name), true) }
        }?.map { it.name }?.sorted() ?: return null
        val index = siblings.indexOf(file.name)
        if (index < 0) return null
        return siblings.getOrNull(index + direction)?.let { File(file.parentFile, it).path }
    }
}
