/*
 * Saves, lists and deletes files under the app's private filesDir, optionally inside a
 * slash-separated subfolder. Each public function catches any exception, logs it and returns null,
 * an empty list or false instead of throwing.
 */
package com.lanmezo.pratik.internalfile

import android.content.Context
import com.lanmezo.pratik.logs.Logger
import java.io.File
import java.io.InputStream

/**
 * Without a path, the file is written directly in filesDir. Returns the written path, or null on
 * any failure.
 */
fun saveInInternalFile(context: Context, body: InputStream, fileName: String, path: String? = null): String? {
    return try {
        var fullPath = File(context.filesDir, fileName).absolutePath

        if (path != null) {
            // mkdirs creates every missing level, so path "a/b" gives filesDir/a/b/fileName.
            File(context.filesDir, path).mkdirs()
            fullPath = File(context.filesDir, "$path/$fileName").absolutePath
        }

        val file = File(fullPath)
        // use closes both streams even if copying fails. Any existing file with that name is
        // overwritten.
        body.use { input ->
            file.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        fullPath
    } catch (e: Exception) {
        Logger.e(e.toString())
        null
    }
}
fun retrieveInInternalFiles(
    context: Context,
    folderPath: String? = null,
    extension: String? = null,
    includeAbsolutePath: Boolean = false) : List<String> {
    try {
        return if (folderPath == null) {
            context.fileList().toList().let { files ->
                if (includeAbsolutePath) {
                    files.map { fileName ->
                        context.getFileStreamPath(fileName).absolutePath
                    }
                } else {
                    files
                }
            }
        } else {
            // createSubfolder runs inside takeIf, so listing a missing folder creates it, empty.
            File(context.filesDir, folderPath).takeIf { folder ->
                createSubfolder(context, folderPath)

                val folderToTest = File(context.filesDir, folderPath)
                folderToTest.exists() && folderToTest.isDirectory
            }?.listFiles().let { files ->
                files?.filter { file ->
                    file.isFile && if (extension != null) {
                        // This is a plain case-sensitive suffix test: "pdf" also matches "xpdf".
                        file.name.endsWith(extension)
                    } else {
                        true
                    }
                }?.map { if (includeAbsolutePath) it.absolutePath else it.name } ?: listOf()
            }
        }
    } catch (e: Exception) {
        Logger.e(e.toString())
        return listOf()
    }
}

private fun createSubfolder(context: Context, path: String): File {
    // Walks the segments from filesDir, creating one level per step. Blank segments are skipped,
    // so "a//b/" gives filesDir/a/b.
    return path.split("/").fold(context.filesDir) { accumulator, folderToCreate ->
        if (folderToCreate.isNotBlank()) {
            File(
                accumulator,
                folderToCreate
            ).also {
                if (!it.exists()) {
                    it.mkdir()
                }
            }
        } else {
            accumulator
        }
    } ?: throw IllegalArgumentException("Invalid path.")
}

fun deleteInternalFileByName(context: Context, path: String? = null, fileName: String) : Boolean {
    return try {
        val file = if (path != null) {
            File(context.filesDir, "$path/$fileName")
        } else {
            File(context.filesDir, fileName)
        }
        // Returns false for a missing file; otherwise returns File.delete's result, which is also
        // false for a non-empty directory.
        if (file.exists()) {
            file.delete()
        } else {
            false
        }
    } catch (e: Exception) {
        Logger.e(e.toString())
        false
    }
}
