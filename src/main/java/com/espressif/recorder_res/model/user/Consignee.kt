/*
 * Holds a recipient's contact and address record that can be written to and rebuilt from an
 * Android Parcel. The Parcel constructor must read fields in the order writeToParcel writes them,
 * and equality uses only id.
 */
package com.espressif.recorder_res.model.user

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

class Consignee(
    var id: Int,
    var user_id: Int,
    var name: String,
    var tel: String,
    var email: String?,
    var address: String,
    var postal_code: String?
) : Parcelable {
    var isDefault = false

    /**
     * name, tel and address were written non-null, so the !! reads succeed for parcels this class
     * wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    ) {
        // Read last, matching the final byte written; any nonzero byte means true.
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(user_id)
        parcel.writeString(name)
        parcel.writeString(tel)
        parcel.writeString(email)
        parcel.writeString(address)
        parcel.writeString(postal_code)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other !is Consignee) {
            return false
        }
        // Same id means equal even when the other fields differ.
        return id == other.id
    }

    override fun hashCode(): Int {
        // Uses only id to stay consistent with equals.
        return Objects.hashCode(id)
    }

    companion object CREATOR : Parcelable.Creator<Consignee> {
        override fun createFromParcel(parcel: Parcel): Consignee {
            return Consignee(parcel)
        }

        override fun newArray(size: Int): Array<Consignee?> {
            return arrayOfNulls(size)
        }
    }

}
