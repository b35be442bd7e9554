// Stand-in for the BluFi library (Wi-Fi provisioning over Bluetooth LE), which no registry
// reachable here serves. The client side is real Android code: it opens GATT to the device and
// finds the BluFi service and characteristics. What the board answers comes from BlufiBoard, a
// plain stand-in for the recorder board's firmware.
package blufi.espressif

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.content.Context
import blufi.espressif.params.BlufiConfigureParams
import blufi.espressif.response.BlufiStatusResponse
import java.util.UUID

class BlufiClient(private val context: Context, private val device: BluetoothDevice) {
    private var callback: BlufiCallback = object : BlufiCallback() {}
    private var gatt: BluetoothGatt? = null

    fun setBlufiCallback(callback: BlufiCallback) {
        this.callback = callback
    }

    fun connect() {
        gatt = device.connectGatt(context, false, object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callback.onError(this@BlufiClient, status)
                } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices()
                }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                val service = gatt.getService(ServiceUUID)
                callback.onGattPrepared(this@BlufiClient, gatt, service,
                    service?.getCharacteristic(WriteUUID), service?.getCharacteristic(NotifyUUID))
            }
        })
    }

    fun negotiateSecurity() {
        callback.onNegotiateSecurityResult(this, 0)
    }

    fun requestDeviceWifiScan() {
        callback.onDeviceScanResult(this, 0, BlufiBoard.scan())
    }

    fun configure(params: BlufiConfigureParams) {
        callback.onPostConfigureParams(this, 0)
        val connected = params.opMode == 1 &&
            BlufiBoard.join(String(params.staSSIDBytes ?: ByteArray(0)), params.staPassword ?: "")
        callback.onDeviceStatusResponse(this, 0, BlufiStatusResponse(connected))
    }

    fun close() {
        gatt?.close()
        gatt = null
    }

    companion object {
        val ServiceUUID: UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb")
        val WriteUUID: UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")
        val NotifyUUID: UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
    }
}
