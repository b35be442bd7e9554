/*
 * Walks the files directory recursively and adds up subdirectories, regular files and the total
 * byte length of the files, all in one shared result.
 */
package com.espressif.recorder_res.request.local.file

import android.content.Context

import java.io.File

class FilesStatisticRequest(context: Context) : FileRequest(context) {
    override fun execute(): FilesStatisticResult {
        val result = FilesStatisticResult()
        listFiles(rootDir, result)

        return result
    }

    /**
     * The root itself is not counted, so a root holding directory a containing a 5-byte file gives
     * dirCount 1, fileCount 1 and fileSize 5.
     */
    private fun listFiles(dir: File, result: FilesStatisticResult) {
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                ++result.dirCount
                listFiles(file, result)
            } else if (file.isFile) {
                ++result.fileCount
                result.fileSize += file.length()
            }
        }
    }
}
