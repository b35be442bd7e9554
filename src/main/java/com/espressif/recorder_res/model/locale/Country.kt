/*
 * Describes a country by English and Chinese name, country code and phone code, and implements
 * Parcelable so it can be passed between Android components.
 */
package com.espressif.recorder_res.model.locale

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class Country(
    val english_name: String,
    val chinese_name: String,
    val country_code: String,
    val phone_code: String
) : Parcelable {
    /**
     * Reads the four strings in the same order that writeToParcel writes them, and a null string
     * throws because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(english_name)
        parcel.writeString(chinese_name)
        parcel.writeString(country_code)
        parcel.writeString(phone_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getPhoneCodeDescription(localeCode: String): String {
        // The match ignores case, so "ZH" or "zh" selects chinese_name and any other code selects
        // english_name; a name "France" with phone_code "33" gives "France +33".
        val name = if (localeCode.equals(Locale.CHINESE.language, true)) {
            chinese_name
        } else {
            english_name
        }
        return "${name} +${phone_code}"
    }


    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

}
