/*
 * Three gender values with ordinals 0 to 2: male, female, unknown.
 */
package com.espressif.recorder_res.model.user

enum class UserGender {
    male, female, unknown
}
