/*
 * Checks file-handling rules against the real filesDir under Robolectric. It covers how
 * SettingsActivity words a byte count, what FilesStatisticRequest counts, and how FileLoadRequest
 * and FileSaveRequest report failures. The statistics test measures differences from a first
 * count, so files already in filesDir don't change the result.
 */
package com.espressif.recorder_res

import com.espressif.recorder_res.activity.settings.SettingsActivity
import com.espressif.recorder_res.request.local.file.FileLoadRequest
import com.espressif.recorder_res.request.local.file.FileSaveRequest
import com.espressif.recorder_res.request.local.file.FilesStatisticRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sizeStringPicksKbMbOrGbAtEightTenths() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).get()
        // getSizeString is private, so it is reached through reflection. The activity is built but
        // not set up, so none of its lifecycle runs.
        val method = SettingsActivity::class.java.getDeclaredMethod("getSizeString", Double::class.java).apply { isAccessible = true }
        fun size(bytes: Double) = method.invoke(settings, bytes) as String
        assertEquals("0.00 KB", size(0.0))
        // The unit changes at eight tenths of the next one. 819 KB is about 0.7998 MB and stays in
        // KB, while 0.81 MB is shown in MB, and the same holds from MB to GB.
        assertEquals("819.00 KB", size(819.0 * 1024))
        assertEquals("0.81 MB", size(0.81 * 1024 * 1024))
        assertEquals("819.00 MB", size(819.0 * 1024 * 1024))
        assertEquals("0.81 GB", size(0.81 * 1024 * 1024 * 1024))
    }

    @Test
    fun statisticsCountFilesDirectoriesAndBytesBelowTheFilesDir() {
        val before = FilesStatisticRequest(app).execute()   // the app's own store lives here too
        File(app.filesDir, "a/b").mkdirs()
        File(app.filesDir, "a/x").writeBytes(ByteArray(10))
        File(app.filesDir, "a/b/y").writeBytes(ByteArray(20))
        File(app.filesDir, "z").writeBytes(ByteArray(5))
        val result = FilesStatisticRequest(app).execute()
        // The files a/x, a/b/y and z make 3 files of 10 + 20 + 5 = 35 bytes. The directories a and
        // a/b make 2, so filesDir itself is not counted.
        assertEquals(listOf(3L, 2L, 35L), listOf((result.fileCount - before.fileCount).toLong(), (result.dirCount - before.dirCount).toLong(), result.fileSize - before.fileSize))
    }

    @Test
    fun loadAndSaveFailWithoutThrowing() {
        // A missing directory, a missing file and a name that is really a directory all return
        // success false rather than throwing. The directory case also leaves file null.
        assertFalse(FileLoadRequest(app, "none", "f").execute().success)
        File(app.filesDir, "d/sub").mkdirs()
        assertFalse(FileLoadRequest(app, "d", "missing").execute().success)
        FileLoadRequest(app, "d", "sub").execute().let { assertFalse(it.success); assertNull(it.file) }

        File(app.filesDir, "plain").writeText("x")
        // Saving under a path whose parent is a plain file fails, with file null.
        FileSaveRequest(app, "plain/sub", "f", byteArrayOf(1)).execute().let { assertFalse(it.success); assertNull(it.file) }

        assertTrue(FileSaveRequest(app, "d", "f", byteArrayOf(1, 2, 3)).execute().success)
        // A second save under the same name replaces the earlier bytes instead of appending to
        // them, so loading gives back only byte 4.
        assertTrue(FileSaveRequest(app, "d", "f", byteArrayOf(4)).execute().success)
        FileLoadRequest(app, "d", "f", loadData = true).execute().let {
            assertTrue(it.success)
            assertArrayEquals(byteArrayOf(4), it.data)
        }
        // Without loadData = true, data stays null even though the file exists and loads.
        assertNull(FileLoadRequest(app, "d", "f").execute().data)
    }
}
