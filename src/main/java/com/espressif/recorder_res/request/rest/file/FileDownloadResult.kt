/*
 * Wraps a file response in the base RestResult rather than the JSON result type.
 */
package com.espressif.recorder_res.request.rest.file

import com.espressif.recorder_res.request.rest.RestResult
import com.github.brabeza.http.HttpResponse

class FileDownloadResult(response: HttpResponse) : RestResult(response) {
}
