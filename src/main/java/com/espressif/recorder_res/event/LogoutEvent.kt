package com.espressif.recorder_res.event

/**
 * Broadcast logout account.
 */
class LogoutEvent(val userUUID: String?)
