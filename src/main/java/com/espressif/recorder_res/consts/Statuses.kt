package com.espressif.recorder_res.consts

/**
 * RecorderService status code.
 */
@Suppress("unused")
object Statuses {
    /** A handled request. */
    const val Success = 200

    /** Validation error. */
    const val ErrorParams = 10011

    /** Invalid login credentials. */
    const val TokenInvalid = 10012

    /** Expired login credentials. */
    const val TokenExpired = 10016

    /** No permission for the request. */
    const val NoAuth = 10013

    /** Expired. */
    const val Expired = 10015

    /** Resource not found. */
    const val NotFound = 10404

    /** Repeat registration/User with this account already exists. */
    const val UserExist = 10100

    /** User not found. */
    const val UserNotExist = 10101

    /** Email already exists. */
    const val EmailExist = 10112

    /** Phone number already exists. */
    const val TelExist = 10114

    /** Invalid password. */
    const val PasswdError = 10202

    /** Task applicants have reached the upper limit. */
    const val TaskApplicantsFull = 10210

    /** Task has been registered. */
    const val TaskRegistered = 10211

    /** Task not registered. */
    const val TaskNotRegister = 10212

    /** Task expired. */
    const val TaskExpired = 10213

    /** Task file upload failed. */
    const val TaskSaveRecordFileFailed = 10214

    /**
     * Speech recognition failed; it shares the 102xx task range with the file upload error above.
     */
    const val SpeechRecognizeFailed = 10215

    /**
     * The speech service could not be reached, a separate code from a failed recognition.
     */
    const val SpeechServiceUnavailable = 10216

    /** Insufficient order stocks. */
    const val OutOfStock = 10320

    /** Insufficient points available for purchase. */
    const val PointLess = 10310

    /** Recording progress error. */
    const val ProgressError = 10300

    /** Network I/O error. */
    const val NetworkIOErr = 10600
}
