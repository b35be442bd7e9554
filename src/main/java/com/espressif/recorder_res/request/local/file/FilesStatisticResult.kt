/*
 * Running totals filled in by the statistics walk, which never sets success.
 */
package com.espressif.recorder_res.request.local.file

import com.espressif.recorder_res.request.local.LocalResult

class FilesStatisticResult : LocalResult {
    override var success = true
    var fileCount = 0
    var dirCount = 0
    var fileSize = 0L
}
