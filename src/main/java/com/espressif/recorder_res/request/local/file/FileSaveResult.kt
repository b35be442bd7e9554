/*
 * Reports whether the save succeeded and, if it did, which file was written.
 */
package com.espressif.recorder_res.request.local.file

import com.espressif.recorder_res.request.local.LocalResult

import java.io.File

class FileSaveResult : LocalResult {
    override var success = false
    var file: File? = null
}
