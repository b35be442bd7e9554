/*
 * Looks up a regular file by subdirectory and name under the context's private files directory,
 * and reads its whole contents into memory only when loadData is set. A missing subdirectory, a
 * missing file or a path that is not a regular file each log a warning and return early with
 * success false and no file.
 */
package com.espressif.recorder_res.request.local.file

import android.content.Context
import android.util.Log

import java.io.File

class FileLoadRequest(
    context: Context,
    private val dir: String,
    private val fileName: String,
    private val loadData: Boolean = false
) : FileRequest(context) {
    companion object {
        private const val TAG = "FileLoadRequest"
    }

    override fun execute(): FileLoadResult {
        val result = FileLoadResult()
        result.success = false

        val parentPath = File(rootDir, dir)
        if (!parentPath.exists()) {
            Log.w(TAG, "execute: parent does not exist")
            return result
        }

        val file = File(parentPath, fileName)
        if (!file.exists()) {
            Log.w(TAG, "execute: file does not exist")
            return result
        }

        if (!file.isFile) {
            Log.w(TAG, "execute: file is not a file")
            return result
        }

        result.file = file
        // readBytes loads the entire file into one array, so memory use grows with file size.
        if (loadData) {
            result.data = file.readBytes()
        }

        result.success = true
        return result
    }
}
