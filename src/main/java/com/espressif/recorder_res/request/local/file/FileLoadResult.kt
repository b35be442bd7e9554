/*
 * Carries the found file and, only when loading was requested, its bytes.
 */
package com.espressif.recorder_res.request.local.file

import com.espressif.recorder_res.request.local.LocalResult

import java.io.File

class FileLoadResult : LocalResult {
    override var success = false
    var file: File? = null
    var data: ByteArray? = null
}
