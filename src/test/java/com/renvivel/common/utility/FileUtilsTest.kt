/*
 * Exercises the file helpers on a temporary tree. A copy keeps nested files, the size sums every
 * file below a folder, deletion removes the whole tree, and reading text ends each line with a
 * break.
 */
package com.renvivel.common.utility

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FileUtilsTest {
    @Test
    fun cacheFolderIsCopiedMeasuredAndDeletedWhole() {
        val root = Files.createTempDirectory("mcsdk").toFile()
        val src = File(root, "download/look1").apply { mkdirs() }
        File(src, "a.bin").writeBytes(ByteArray(10))
        File(src, "sub").mkdir()
        File(src, "sub/b.bin").writeBytes(ByteArray(5))

        val copy = File(root, "copy")
        FileUtils.copyRecursively(src, copy)
        assertEquals(5, File(copy, "sub/b.bin").length())
        // The 10 bytes in a.bin plus the 5 in sub/b.bin give 15, and a null folder counts as 0.
        assertEquals(15L, FileUtils.directorySize(copy))
        assertEquals(0L, FileUtils.directorySize(null))

        assertTrue(FileUtils.deleteRecursive(root))
        assertFalse(root.exists())
        // Deleting a tree that no longer exists reports false.
        assertFalse(FileUtils.deleteRecursive(root))
    }

    @Test
    fun readTextKeepsLineBreaks() {
        // The last line gets a trailing newline even though the input has none.
        assertEquals("a\nb\n", FileUtils.readText("a\nb".byteInputStream()))
    }
}
