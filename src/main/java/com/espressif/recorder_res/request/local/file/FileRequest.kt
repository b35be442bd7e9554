/*
 * Base for file requests, resolving every path against the context's private files directory.
 */
package com.espressif.recorder_res.request.local.file

import android.content.Context

import com.espressif.recorder_res.request.local.LocalRequest

abstract class FileRequest(context: Context) : LocalRequest {
    protected val rootDir = context.filesDir
}
