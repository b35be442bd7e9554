/*
 * Wraps an Android BLE scan result, and createForScanResult accepts it only when its scan record
 * carries at least eight bytes of manufacturer data under the ManufacturerId key. The factory
 * copies the first two bytes into the station flags. Equality and hashing go to the wrapped
 * ScanResult, so wrappers of equal results match in sets and maps.
 */
package com.espressif.recorder_res.model.ble

import android.bluetooth.le.ScanResult
import com.espressif.recorder_res.extension.deviceName

internal class BleResult private constructor(val scanResult: ScanResult) {
    companion object {
        private const val ManufacturerId = 0x2E5
        @JvmStatic
        fun createForScanResult(scanResult: ScanResult): BleResult? {
            // A result with no scan record, or without data for this manufacturer id, yields null,
            // so callers must filter out nulls.
            val scanRecord = scanResult.scanRecord ?: return null
            val data =
                scanRecord.getManufacturerSpecificData(ManufacturerId) ?: return null
            // Bytes 0 and 1 are flags and bytes 2 to 7 are passed to the mac formatting, so
            // shorter payloads are rejected.
            if (data.size < 8) return null
            // Any nonzero byte counts as true, for example 0x01 or 0xFF.
            val stationConfigured = data[0] != 0.toByte()
            val stationConnected = data[1] != 0.toByte()
            val mac = String.format(
                "", data[2],
                data[3],
                data[4],
                data[5],
                data[6],
                data[7]
            )
            return BleResult(scanResult).also {
                it.stationConfigured = stationConfigured
                it.stationConnected = stationConnected
                it.mac = mac
            }
        }
    }

    var stationConfigured = false

    var stationConnected = false

    val name = scanResult.deviceName()

    var mac = scanResult.device.address

    override fun hashCode(): Int {
        return scanResult.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other !is BleResult) {
            return false
        }
        return scanResult == other.scanResult
    }

}
