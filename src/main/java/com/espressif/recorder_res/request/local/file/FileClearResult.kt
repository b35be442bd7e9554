package com.espressif.recorder_res.request.local.file

import com.espressif.recorder_res.request.local.LocalResult

/**
 * success starts true: an empty or missing files directory is already clear.
 */
class FileClearResult : LocalResult {
    override var success = true
}
