/*
 * Writes a byte array to a file under the files directory, first creating the subdirectory and the
 * file when they are absent. The stream opens without append, so any existing content is replaced.
 * Each failing step logs a warning and returns early with success false and no file.
 */
package com.espressif.recorder_res.request.local.file

import android.content.Context
import android.util.Log

import java.io.File
import java.io.FileOutputStream

class FileSaveRequest(
    context: Context,
    private val dir: String,
    private val fileName:String,
    private val data: ByteArray
) : FileRequest(context) {
    companion object {
        private const val TAG = "FileSaveRequest"
    }

    override fun execute(): FileSaveResult {
        val result = FileSaveResult()

        val parentPath = File(rootDir, dir)
        // exists is checked first because mkdirs also returns false when the directory is already
        // there.
        if (!parentPath.exists()) {
            if (!parentPath.mkdirs()) {
                Log.w(TAG, "execute: mkdirs ${parentPath.path} failed")
                return result
            }
        }

        val file = File(parentPath, fileName)
        if (!file.exists()) {
            if (!file.createNewFile()) {
                Log.w(TAG, "execute: create file ${file.path} failed")
                return result
            }
        }

        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(data)
        } catch (e: Exception) {
            Log.w(TAG, "execute: save data failed", e)
            return result
        } finally {
            // finally also runs after the early return in catch, so the stream is closed on both
            // paths.
            fileOutputStream?.close()
        }

        result.file = file
        result.success = true
        return result
    }
}
