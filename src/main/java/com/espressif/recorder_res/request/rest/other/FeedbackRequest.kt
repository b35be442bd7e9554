/*
 * Posts user feedback as a JSON object. The object holds the content, a tag and a version string
 * built from the device's Android SDK level and fixed app version values.
 */
package com.espressif.recorder_res.request.rest.other

import android.os.Build
import com.espressif.recorder_res.extension.toByteArray
import com.espressif.recorder_res.request.rest.RestRequest
import com.github.brabeza.http.HttpMethod
import com.google.gson.JsonObject

class FeedbackRequest(private val authorization: String, private val content: String, private val tag: String) : RestRequest() {
    private val path : String = "/user/feedback"
    private val method : HttpMethod = HttpMethod.POST

    override fun getAuthorization(): String {
        return authorization
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getPath(): String {
        return path
    }

    /**
     * The property names in this object are the field names the server receives. The version
     * string is rebuilt on each call.
     */
    override fun getRequestBody(): ByteArray {
        val feedbackParams = JsonObject()
        feedbackParams.addProperty("content", content)
        feedbackParams.addProperty("tag", tag)
        feedbackParams.addProperty("appVersion", getAppVersion())
        return feedbackParams.toByteArray()
    }

    override fun execute(): FeedbackResult {
        return FeedbackResult(super.execute())
    }

    /**
     * Joins the runtime SDK level with a hard-coded version name and code; for example, SDK 30
     * gives "Android SDK: 30; App version: 2.5.2(10)".
     */
    private fun getAppVersion(): String {
        val androidSdkVersion = Build.VERSION.SDK_INT
        // The version name and code are literals here, so the reported version changes only when
        // this code changes.
        val appVersion = "2.5.2"
        val buildVersionCode = 10
        val versionBuilder = StringBuilder()
        versionBuilder.append("Android SDK: ")
        versionBuilder.append(androidSdkVersion)
        versionBuilder.append("; ")
        versionBuilder.append("App version: ")
        versionBuilder.append(appVersion)
        versionBuilder.append("(")
        versionBuilder.append(buildVersionCode)
        versionBuilder.append(")")

        return versionBuilder.toString()
    }
}
