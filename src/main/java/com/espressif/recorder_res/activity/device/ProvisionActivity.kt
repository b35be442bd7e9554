/*
 * Lists nearby Bluetooth LE devices from a 5-second scan and, when one is tapped, opens a BluFi
 * session with it to send Wi-Fi station credentials. Control runs from the scan list to connect(),
 * then to the callback chain: the GATT setup is checked, security is negotiated, and only then is
 * the SSID/password form shown. The SSID can be typed in or picked from a Wi-Fi scan done by the
 * device itself. configure() sends the credentials, and a status response that reports the station
 * as connected closes the client and finishes the activity. mBluFiClient is the state shared
 * between these steps, and closeClient() returns the UI to the device list.
 */
package com.espressif.recorder_res.activity.device

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import blufi.espressif.BlufiCallback
import blufi.espressif.BlufiClient
import blufi.espressif.params.BlufiConfigureParams
import blufi.espressif.response.BlufiScanResult
import blufi.espressif.response.BlufiStatusResponse
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.databinding.ProvisionActivityBinding
import com.espressif.recorder_res.extension.deviceName
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.notifyDataSetChanged
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.ble.BleHelper
import com.espressif.recorder_res.widget.MyProgressDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class ProvisionActivity : BaseActivity() {

    companion object{
        private const val TAG = "ProvisionActivity"
    }

    /**
     * Assigned only in initBinding(), so any access to it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ProvisionActivityBinding

    /**
     * Null while no device session is open. connect() sets it and closeClient() clears it, and the
     * form actions use safe calls, so they do nothing when it is null.
     */
    private var mBluFiClient: BlufiClient? = null
    lateinit var mProgressDialog: MyProgressDialog
    /**
     * One Timer serves the whole activity, and each scan() call schedules one task on it.
     * Cancelling it in onDestroy drops any task still waiting, so no stale result list is
     * published.
     */
    private val mTimer = Timer()
    /**
     * The backing list read by ScanResultAdapter. It is replaced only inside lifecycleScope
     * launches, so the adapter sees changes on the main thread.
     */
    val mScanResults = ArrayList<ScanResult>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mProgressDialog = MyProgressDialog(this)

        mBinding.ssidEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.ssidForm.error = null
            }
        })

        mBinding.ssidForm.setEndIconOnClickListener {
            mProgressDialog.setMessage(getString(R.string.provision_scanning))
            mProgressDialog.show()
            mBluFiClient?.requestDeviceWifiScan()
        }

        mBinding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.passwordEdit.error = null
            }
        })

        mBinding.confirmBtn.setOnClickListener {
            configure()
        }


        mBinding.scanResultsView.adapter = ScanResultAdapter()
        mBinding.refreshLayout.setColorSchemeResources(R.color.app_main)
        mBinding.refreshLayout.setOnRefreshListener { scan() }
        // Set by hand because the first scan is not started by a swipe. scan() clears it on its
        // early returns or when its timer task fires.
        mBinding.refreshLayout.isRefreshing = true

        scan()


    }

    override fun initBinding(): ViewBinding {
        mBinding = ProvisionActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onDestroy() {
        super.onDestroy()
        BleHelper.stopScan()
        mTimer.cancel()
        closeClient()
    }

    /**
     * Stops at the first permission that was denied and shows its message without scanning. A scan
     * is retried only when every requested permission was granted.
     */
    override fun onPermissionResults(results: Map<String, Boolean>) {
        for ((permission, isGranted) in results) {
            if (!isGranted) {
                toast(getDisablePermissionMessage(permission))
                return
            }
        }
        scan()
    }

    /**
     * Collects raw results for 5000 ms, then stops the scan, removes duplicate devices and
     * publishes the list. If permissions or Bluetooth are not ready, the spinner is cleared and
     * nothing is scheduled.
     */
    private fun scan() {
        if (!checkAndRequestBlePermissions()) {
            mBinding.refreshLayout.isRefreshing = false
            return
        }
        if (!checkBleEnabled()) {
            mBinding.refreshLayout.isRefreshing = false
            return
        }


        // Each call collects into its own list, so overlapping refreshes never merge their
        // results.
        val scanResults = ArrayList<ScanResult>()
        mTimer.schedule(object : TimerTask() {
            override fun run() {
                BleHelper.stopScan()

                // 去除重复的设备
                val seen = HashSet<String>()
                val uniqueResults = ArrayList<ScanResult>()
                for (result in scanResults) {
                    // HashSet.add returns false for an address already seen. Results for addresses
                    // A, B, A therefore become two rows, A and B, and the first A is kept.
                    if (seen.add(result.device.address))
                        uniqueResults.add(result)
                }

                // The TimerTask runs on the Timer's background thread. lifecycleScope launches on
                // the main dispatcher, so the views and the adapter list are touched only there.
                lifecycleScope.launch {
                    mBinding.refreshLayout.isRefreshing = false
                    mScanResults.clear()
                    mScanResults.addAll(uniqueResults)
                    mBinding.scanResultsView.notifyDataSetChanged()
                }
            }
        }, 5000)

        BleHelper.startScan { result ->
            scanResults.add(result)
        }
    }

    /**
     * An empty SSID sets the form error and sends nothing, while an empty password is allowed. The
     * SSID goes out as UTF-8 bytes from toByteArray(), and the password goes out as a String.
     */
    private fun configure() {
        val ssid: String = mBinding.ssidEdit.text?.toString() ?: ""
        val password = mBinding.passwordEdit.text?.toString() ?: ""

        if (ssid.isEmpty()) {
            mBinding.ssidForm.error = getString(R.string.provision_ssid_empty)
            return
        }

        val params = BlufiConfigureParams()
        // station mode
        params.opMode = 1
        params.staSSIDBytes = ssid.toByteArray()
        params.staPassword = password

        mBluFiClient?.configure(params)
    }
    /**
     * Can be called repeatedly because the client is null-checked. The view switch is posted to
     * lifecycleScope because this runs from failure paths, the success path and onDestroy.
     */
    internal fun closeClient() {
        mBluFiClient?.close()
        mBluFiClient = null

        lifecycleScope.launch {
            mBinding.provisionGroup.gone()
            mBinding.refreshLayout.visible()
        }
    }



    /**
     * Reads mScanResults directly. Rows use the platform activity_list_item layout, whose text1
     * view shows the device name.
     */
    private inner class ScanResultAdapter : RecyclerView.Adapter<ScanResultHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanResultHolder {
            val view =
                layoutInflater.inflate(android.R.layout.activity_list_item, parent, false)
            return ScanResultHolder(view)
        }

        override fun onBindViewHolder(holder: ScanResultHolder, position: Int) {
            val r = mScanResults[position]
            holder.scanResult = r
            holder.textView.text = r.deviceName()
        }


        override fun getItemCount(): Int {
            return mScanResults.size
        }

    }

    /**
     * scanResult is always bound in onBindViewHolder before the row is shown, so a click connects
     * to the device currently in that row.
     */
    private inner class ScanResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var scanResult: ScanResult
        val textView: TextView = itemView.findViewById(android.R.id.text1)

        init {
            itemView.setOnClickListener { connect(scanResult.device) }
        }
    }

    /**
     * Shows the progress dialog, builds a BluFi client with the callback chain below, and starts
     * the connection. The dialog is dismissed either by the failure path or after security
     * negotiation succeeds.
     */
    private fun connect(device: BluetoothDevice) {
        mProgressDialog.setMessage( getString(R.string.provision_connecting))
        mProgressDialog.show()

        // The shared failure path for every callback. It closes the client, hides the dialog and
        // shows a toast, all inside lifecycleScope so the UI work runs on the main thread whatever
        // thread the callback uses.
        val failedBlock = {
            lifecycleScope.launch {
                closeClient()
                mProgressDialog.dismiss()
                toast(getString(R.string.provision_connection_error))
            }
        }

        val client = BlufiClient(applicationContext, device)
        client.setBlufiCallback(object : BlufiCallback() {
            // The GATT service, the write characteristic and the notify characteristic must all be
            // present. If any one of them is missing, the session fails, and security is
            // negotiated only when all three exist.
            override fun onGattPrepared(client: BlufiClient, gatt: BluetoothGatt,
                                        service: BluetoothGattService?, writeChar: BluetoothGattCharacteristic?,
                                        notifyChar: BluetoothGattCharacteristic?) {
                if (service == null) {
                    failedBlock()
                    return
                }
                if (writeChar == null) {
                    failedBlock()
                    return
                }
                if (notifyChar == null) {
                    failedBlock()
                    return
                }
                client.negotiateSecurity()
            }

            // A status of 0 means success. The credentials form replaces the device list only at
            // this point, so configure() and the Wi-Fi scan can reach a secured session.
            override fun onNegotiateSecurityResult(client: BlufiClient, status: Int) {
                if (status != 0) {
                    failedBlock()
                    return
                }
                lifecycleScope.launch {
                    mProgressDialog.dismiss()
                    mBinding.refreshLayout.gone()
                    mBinding.provisionGroup.visible()
                }


            }

            // Each result becomes a "ssid  rssi" row. Picking one copies its SSID into the field,
            // and cancelling leaves the field unchanged. The dialog cannot be dismissed by tapping
            // outside it.
            override fun onDeviceScanResult(client: BlufiClient, status: Int, results: List<BlufiScanResult>) {
                if (status != 0) {
                    failedBlock()
                    return
                }
                lifecycleScope.launch {
                    mProgressDialog.dismiss()
                    MaterialAlertDialogBuilder(this@ProvisionActivity)
                        .setItems(results.map { "${it.ssid}  ${it.rssi}" }.toTypedArray()) { _, which ->
                            val result = results[which]
                            mBinding.ssidEdit.setText(result.ssid)
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .setCancelable(false)
                        .show()
                }
            }

            // Only a failure is acted on here. Whether the device actually joined the network is
            // decided in onDeviceStatusResponse.
            override fun onPostConfigureParams(client: BlufiClient, status: Int) {
                if (status != 0) {
                    failedBlock()
                    return
                }

            }

            override fun onDeviceStatusResponse(client: BlufiClient, status: Int, response: BlufiStatusResponse?) {
                if (status != 0) {
                    failedBlock()
                    return
                }

                // Only a status reporting a connected station shows success and finishes the
                // activity. Any other status leaves the form open so the user can try again.
                if (response!!.isStaConnectWifi) {
                    lifecycleScope.launch {
                        toast(getString(R.string.provision_success))
                        closeClient()
                        finish()
                    }
                }
            }

            // Every error code is logged and then sent to the same failure path.
            override fun onError(client: BlufiClient, errCode: Int) {
                Log.w(TAG, "onError: $errCode")
                failedBlock()
            }
        })
        // The client is stored before connect() so that closeClient(), when reached from a failing
        // callback, closes this session.
        mBluFiClient = client
        client.connect()
    }
}
