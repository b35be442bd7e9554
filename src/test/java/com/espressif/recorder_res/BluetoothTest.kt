/*
 * Drives the app's Bluetooth Low Energy flows under Robolectric, with the adapter, location
 * service, LE scanner and GATT links all played by shadows. The helpers act out the board's side
 * in a fixed order: device() makes a remote device, advertise() feeds it to every scan the app has
 * started, offer() sets the GATT service the board shows once a link opens, and radioUp() reports
 * the app's link as connected and hands back its BluetoothGatt. One test runs Wi-Fi provisioning
 * from the location-permission prompt to a board that has joined a network. The other checks that
 * the sound info and the record commands reach the board one write at a time, each waiting for the
 * previous write to be acknowledged.
 */
package com.espressif.recorder_res

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import blufi.espressif.BlufiBoard
import blufi.espressif.BlufiClient
import com.espressif.recorder_res.activity.device.ProvisionActivity
import com.espressif.recorder_res.activity.task.RecordActivity
import com.espressif.recorder_res.activity.task.TaskDetailsActivity
import com.espressif.recorder_res.model.ble.BleHelper
import com.espressif.recorder_res.request.rest.task.TaskSignupRequest
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BluetoothTest {
    /**
     * Both are read when the test instance is built, which happens inside the Robolectric sandbox,
     * so they refer to the shadowed application and adapter of the current test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * Every test starts with the adapter enabled and location switched on. The tests then vary
     * only the permissions, never these switches.
     */
    @Before
    fun radioOn() {
        shadowOf(adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    /**
     * Grants the two Bluetooth permissions plus fine location. The first test grants only the
     * Bluetooth pair so it can watch the location request, and calls this afterwards.
     */
    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * A null name leaves the shadow device unnamed, which is how the scan gets a result with no
     * name at all.
     */
    private fun device(address: String, name: String?) =
        adapter.getRemoteDevice(address).also { d -> name?.let { shadowOf(d).setName(it) } }

    /** Advertises the devices to every running scan. */
    private fun advertise(vararg devices: BluetoothDevice) {
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Results sent before the app registers a scan callback would reach no one, so this waits
        // for at least one callback first.
        waitUntil { scanner.scanCallbacks.isNotEmpty() }
        // Each device is reported to each callback, repeats included, with RSSI -50 and no scan
        // record. Passing a board twice shows that the list keeps one row per device.
        scanner.scanCallbacks.forEach { cb -> devices.forEach { cb.onScanResult(1, ScanResult(it, null, -50, 0)) } }
    }

    /**
     * Every characteristic is created writable. What the app writes lands in the characteristic's
     * value, which is what the assertions read.
     */
    private fun service(uuid: UUID, vararg chars: UUID) = BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        chars.forEach { addCharacteristic(BluetoothGattCharacteristic(it, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)) }
    }

    /** The board's side of the link: the GATT service it offers once connected. */
    private fun offer(device: BluetoothDevice, service: BluetoothGattService, ackWrites: Boolean = true) =
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(service)
            // Without automatic acknowledgements, the test itself calls
            // BleHelper.onCharacteristicWrite. That lets it check what the app holds back until a
            // write is confirmed.
            if (!ackWrites) shadowOf(gatt).setWriteCharacteristicResult(1)
        }

    /** The board's radio comes up on the connection the app opened. */
    private fun radioUp(device: BluetoothDevice): BluetoothGatt {
        // The app opens the link itself, after a row click or the connect button. This waits for
        // that link and then reports it as connected with GATT_SUCCESS. In every test, offer()
        // runs before the action that opens the link.
        waitUntil { shadowOf(device).bluetoothGatts.isNotEmpty() }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // last() picks the newest link, because the same device can be connected more than once in
        // one test.
        return shadowOf(device).bluetoothGatts.last()
    }

    @Test
    fun provisioningFindsBoardsAndSetsUpTheirWifi() {
        // The board's network table is shared static state, so it is cleared before use. Each
        // entry maps a network name to a pair of its password and a number.
        BlufiBoard.networks.clear()
        BlufiBoard.networks["HomeNet"] = "pass1234" to -40
        BlufiBoard.networks["Guest"] = "guest123" to -70

        // Without a permission it asks for it, and a denial says why it is needed.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Only the Bluetooth pair is granted, so the activity asks for the missing location
        // permission while it is being created.
        val denied = Robolectric.buildActivity(ProvisionActivity::class.java).setup().get()
        val request = shadowOf(denied).lastRequestedPermission
        // Answers the recorded request with a denial for each permission it named.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Runs the work that the denial posted, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        assertEquals(denied.getString(R.string.common_location_permission), ShadowToast.getTextOfLatestToast())

        grant()
        // With all three permissions granted, a fresh activity starts scanning without asking.
        val activity = Robolectric.buildActivity(ProvisionActivity::class.java).setup().get()
        val board = device("AA:BB:CC:DD:EE:01", "ESP_REC_01")
        val plain = device("AA:BB:CC:DD:EE:03", "ESP_REC_03")
        // Five results come in: one board twice, a phone, an unnamed device and a second board.
        // Only the two ESP_REC devices are listed, once each, in the order they were first seen.
        advertise(board, board, device("AA:BB:CC:DD:EE:02", "Phone"), device("AA:BB:CC:DD:EE:04", null), plain)
        val list = activity.findViewById<RecyclerView>(R.id.scanResultsView)
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("ESP_REC_01", "ESP_REC_03"), texts(list, android.R.id.text1))

        // A board without the BluFi service is closed with a message.
        offer(plain, service(UUID.randomUUID()))
        // Row 1 is the plain board, by the order asserted above. Its service has a random UUID and
        // lacks the client's UUIDs.
        rows(list)[1].performClick()
        radioUp(plain)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.provision_connection_error) }

        // This service carries the client's service, write and notify UUIDs, so the link is kept
        // and set up.
        offer(board, service(BlufiClient.ServiceUUID, BlufiClient.WriteUUID, BlufiClient.NotifyUUID))
        rows(list)[0].performClick()
        radioUp(board)
        val ssidForm = activity.findViewById<TextInputLayout>(R.id.ssidForm)
        // The Wi-Fi form taking the place of the scan list marks the link as ready. By then the
        // connecting dialog must already be closed.
        waitUntil { ssidForm.isShown }
        assertFalse(activity.findViewById<View>(R.id.refreshLayout).isShown)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)   // "Connecting…" closes over the form

        // The end icon of the SSID field opens a list of the board's networks. Item 0 of that list
        // comes out as HomeNet.
        ssidForm.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        pickItem(0)
        val ssid = activity.findViewById<EditText>(R.id.ssidEdit)
        assertEquals("HomeNet", ssid.text.toString())

        // An empty SSID is stopped on the form with an error. Nothing reaches the board.
        ssid.setText("")
        activity.findViewById<View>(R.id.confirmBtn).performClick()
        assertEquals(activity.getString(R.string.provision_ssid_empty), ssidForm.error)
        ssid.setText("HomeNet")
        // A wrong password leaves the screen open and the board joined to nothing, so joinedSsid
        // stays null.
        activity.findViewById<EditText>(R.id.passwordEdit).setText("wrong")
        activity.findViewById<View>(R.id.confirmBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertNull(BlufiBoard.joinedSsid)

        // The correct password joins the board to HomeNet. The activity then finishes with a
        // success toast.
        activity.findViewById<EditText>(R.id.passwordEdit).setText("pass1234")
        activity.findViewById<View>(R.id.confirmBtn).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.provision_success), ShadowToast.getTextOfLatestToast())
        assertEquals("HomeNet", BlufiBoard.joinedSsid)
    }

    /**
     * Packs each Int as four little-endian bytes, in order. For example, ints(1, 2) gives 01 00 00
     * 00 02 00 00 00.
     */
    private fun ints(vararg values: Int) = ByteBuffer.allocate(4 * values.size).order(ByteOrder.LITTLE_ENDIAN).apply { values.forEach { putInt(it) } }.array()

    @Test
    fun recordingWithABoardSendsSoundInfoAndCommandsOneWriteAtATime() {
        val user = signedInUser()
        // The user signs up for task 3 directly, so the details screen opens on a task the user
        // has already joined.
        TaskSignupRequest(user.accessToken, 3).execute()
        grant()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Any media the app prepares reports a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

        // With has_board true, START leads to a board scan and a pick from a list, and only then
        // to RecordActivity.
        val details = Robolectric.buildActivity(TaskDetailsActivity::class.java,
            Intent().putExtra("task_id", 3).putExtra("has_board", true)).setup().get()
        waitUntil { details.findViewById<TextView>(R.id.nameView).text == "Board commands" }
        assertEquals("1.5 m", details.findViewById<TextView>(R.id.distanceView).text)
        details.findViewById<View>(R.id.startBtn).performClick()
        val board = device("AA:BB:CC:DD:EE:11", "ESP_REC_11")
        advertise(board, board)
        // Moves the main looper six seconds forward in virtual time, so the delayed scan work runs
        // before the dialog item is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        pickItem(0)
        // The picked board travels to RecordActivity in the "device" extra of the intent started
        // for result. Reading that intent also takes it off the shadow's queue.
        val intent = shadowOf(details).nextStartedActivityForResult.intent
        assertEquals("AA:BB:CC:DD:EE:11", intent.getParcelableExtra<BluetoothDevice>("device")!!.address)

        val activity = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        val connectText = activity.findViewById<TextView>(R.id.connectText)
        // Recording before any board is connected is refused with a hint toast.
        activity.findViewById<View>(R.id.recordIB).performClick()
        assertEquals(activity.getString(R.string.record_device_connect_hint), ShadowToast.getTextOfLatestToast())

        val recordUuid = UUID.fromString("00008801-0000-1000-8000-00805f9b34fb")
        val soundUuid = UUID.fromString("00009901-0000-1000-8000-00805f9b34fb")
        // Both characteristics sit in one service with a random UUID, so the app must find them by
        // characteristic UUID alone. Writes are left unacknowledged so the test controls their
        // order.
        offer(board, service(UUID.randomUUID(), recordUuid, soundUuid), ackWrites = false)
        activity.findViewById<View>(R.id.connectBtn).performClick()
        val gatt = radioUp(board)
        waitUntil { connectText.text == activity.getString(R.string.record_device_connected) }
        // Connecting also settles the MTU, which the test expects to read 496.
        assertEquals(496, BleHelper.mtu.value)
        val sound = gatt.services[0].getCharacteristic(soundUuid)
        val record = gatt.services[0].getCharacteristic(recordUuid)

        // Each read returns a full buffer after sleeping one millisecond per 16 samples, which
        // paces input at 16 kHz. A 1600-sample read, for example, takes 100 ms. The buffer
        // contents are left untouched.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInShorts / 16L); return sizeInShorts
            }
        })
        activity.findViewById<View>(R.id.recordIB).performClick()
        // Starting a take first writes the sound info to its characteristic: the user's uid, then
        // 301, then 3, as little-endian ints.
        waitUntil { sound.value != null }
        assertArrayEquals(ints(user.uid, 301, 3), sound.value)
        // The 100 ms pause gives a premature start command time to show up if the app did not
        // wait.
        Thread.sleep(100)
        assertNull(record.value)   // the start command waits for the board to take the sound info
        // Acknowledging the sound-info write releases the queued start command onto the record
        // characteristic.
        BleHelper.onCharacteristicWrite(gatt, sound, BluetoothGatt.GATT_SUCCESS)
        waitUntil { record.value != null }
        assertArrayEquals(byteArrayOf(1, 1, 2, 16, -128, 62), record.value)

        // The stop command is queued behind the still-unacknowledged start write. Acknowledging
        // that write lets the stop go out, with first byte 0 in place of 1 and the other five
        // bytes unchanged.
        activity.findViewById<View>(R.id.recordIB).performClick()
        BleHelper.onCharacteristicWrite(gatt, record, BluetoothGatt.GATT_SUCCESS)
        waitUntil { record.value[0] == 0.toByte() }
        assertArrayEquals(byteArrayOf(0, 1, 2, 16, -128, 62), record.value)

        // A dropped link brings the connect button back and shows the connection-lost toast.
        shadowOf(board).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        waitUntil { activity.findViewById<View>(R.id.connectBtn).isShown }
        assertEquals(activity.getString(R.string.record_device_connect_lost), ShadowToast.getTextOfLatestToast())

        // A board without both characteristics is closed.
        val other = device("AA:BB:CC:DD:EE:12", "ESP_REC_12")
        // This service has the record characteristic but no sound characteristic. The link opened
        // through BleHelper.connectGatt is closed, and prepared turns false once the main looper
        // has run.
        offer(other, service(UUID.randomUUID(), recordUuid))
        BleHelper.connectGatt(other)
        val otherGatt = radioUp(other)
        assertTrue(shadowOf(otherGatt).isClosed)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, BleHelper.prepared.value)
    }
}
