// Stand-in for the BluFi library (Wi-Fi provisioning over Bluetooth LE), which no registry
// reachable here serves: the callbacks that ProvisionActivity overrides.
package blufi.espressif

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import blufi.espressif.response.BlufiScanResult
import blufi.espressif.response.BlufiStatusResponse

abstract class BlufiCallback {
    open fun onGattPrepared(client: BlufiClient, gatt: BluetoothGatt, service: BluetoothGattService?,
                            writeChar: BluetoothGattCharacteristic?, notifyChar: BluetoothGattCharacteristic?) {}

    open fun onNegotiateSecurityResult(client: BlufiClient, status: Int) {}

    open fun onDeviceScanResult(client: BlufiClient, status: Int, results: List<BlufiScanResult>) {}

    open fun onPostConfigureParams(client: BlufiClient, status: Int) {}

    open fun onDeviceStatusResponse(client: BlufiClient, status: Int, response: BlufiStatusResponse?) {}

    open fun onError(client: BlufiClient, errCode: Int) {}
}
