package com.espressif.recorder_res.config

@Suppress("unused")
object AppConfig {
    /**
     * Region for this build; regionCode and telLength below are given for it.
     */
    const val region = "CN"

    /** RecorderService base url. */
    const val baseUrl = "https://recorder.example/api"

    /** App version code. */
    const val versionCode = 10

    /** App version name. */
    const val versionName = "2.5.2"

    /** Phone number region code. */
    const val regionCode = "+86"

    /** Phone number length. */
    const val telLength = 11
}
