/*
 * Deletes everything inside the files directory but keeps the directory itself.
 */
package com.espressif.recorder_res.request.local.file

import android.content.Context

class FilesClearRequest(context: Context) : FileRequest(context) {
    override fun execute(): FileClearResult {
        val result = FileClearResult()

        // listFiles gives null when the directory can't be listed, and the result is then returned
        // unchanged.
        val filesDir = rootDir.listFiles() ?: return result
        for (file in filesDir) {
            file.deleteRecursively()
        }
        return result
    }
}
