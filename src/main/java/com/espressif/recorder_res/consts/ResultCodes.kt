package com.espressif.recorder_res.consts

/**
 * Result codes after calling [androidx.core.app.ComponentActivity.startActivityForResult].
 */
@Suppress("unused")
object ResultCodes {
    /** Region selected. */
    const val RegionSelect = 1000

    /** Close the page after successful registration. */
    const val RegisterSuccess = 2000

    /** Forgot password. */
    const val ForgotPassword = 3000

    /** Refresh information after user information is modified. */
    const val UserInfo = 4000

    /** User address. */
    const val UserAddress = 4200

    /** Edit address. */
    const val UserAddressEdit = 4201

    /**
     *  1.Task task record error,need to exit recording page. */
    const val RecordTaskExit = 5100
    /**
     * Recording finished; kept in the 51xx group next to RecordTaskExit, and every code here must
     * stay distinct.
     */
    const val RecordComplete = 5101
}
