/*
 * Keeps one app-wide BLE link to a recorder. Scanning passes on only devices whose advertised name
 * starts with ESP_REC_. After a connect, the GATT callbacks run a fixed chain: connected, request
 * MTU, discover services, then find the record and sound-info characteristics. Each step publishes
 * the connection, MTU and prepared LiveData, and any non-success status closes the link. Writes go
 * through a WriteThread queue that sends one characteristic write at a time, and each
 * onCharacteristicWrite releases the next one. init must run before scanning or connecting.
 */
package com.espressif.recorder_res.model.ble

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.github.brabeza.ext.base.toByteArray

import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

/**
 * The singleton passes itself as the GATT callback in connectGatt, so only one device is tracked
 * at a time.
 */
object BleHelper : BluetoothGattCallback() {
    private const val TAG = "BleHelper"

    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Application

    /**
     * This is only the size requested; the size actually agreed arrives in onMtuChanged.
     */
    private const val MtuDefault = 496

    private val RecordCharUUID = UUID.fromString("00008801-0000-1000-8000-00805f9b34fb")
    private val SoundInfoUUID = UUID.fromString("00009901-0000-1000-8000-00805f9b34fb")

    private var gatt: BluetoothGatt? = null

    private var recordChar: BluetoothGattCharacteristic? = null
    private var soundInfoChar: BluetoothGattCharacteristic? = null

    private var writeThread: WriteThread? = null

    val connection = MutableLiveData(false)
    /**
     * 23 is the default BLE ATT MTU, and closeGatt sets this to -1 when there is no link.
     */
    val mtu = MutableLiveData(23)
    val prepared = MutableLiveData(false)

    // region Bluetooth scan

    private var scanBlock: ((ScanResult) -> Unit)? = null

    /**
     * Replaces any earlier block. If the adapter has no LE scanner, nothing starts and no error is
     * raised.
     */
    fun startScan(block: (ScanResult) -> Unit) {
        scanBlock = block
        context.getSystemService(BluetoothManager::class.java).run {
            adapter.bluetoothLeScanner?.startScan(scanCallback)
        }
    }

    /**
     * The block is cleared first, so results that arrive late are dropped.
     */
    fun stopScan() {
        scanBlock = null
        context.getSystemService(BluetoothManager::class.java).run {
            adapter.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            onScanResult(result)
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            results.forEach(::onScanResult)
        }

        // Results with no device name are ignored.
        private fun onScanResult(result: ScanResult) {
            result.device.name?.run {
                if (startsWith("ESP_REC_")) {
                    scanBlock?.invoke(result)
                }
            }
        }
    }

    // endregion

    // region Connect

    private val gattLock = ReentrantLock()

    /**
     * Holding the lock keeps connect and close from interleaving. The lock is reentrant, so the
     * closeGatt call inside does not deadlock. The write thread starts at once, before the
     * characteristics are found.
     */
    fun connectGatt(device: BluetoothDevice) = gattLock.withLock {
        closeGatt()
        gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
        WriteThread(gatt!!).also { writeThread = it }.apply(WriteThread::start)
        Unit // Keep the Unit type same with `fun closeGatt()`
    }

    /**
     * The writer is stopped first, so queued data is discarded before the GATT is closed.
     */
    fun closeGatt() = gattLock.withLock {
        writeThread?.interrupt()
        writeThread = null

        gatt?.run {
            disconnect()
            close()

            connection.postValue(false)
            mtu.postValue(-1)
            prepared.postValue(false)

            recordChar = null
            soundInfoChar = null
        }
        gatt = null

        Unit // Keep the Unit type same with `fun connectGatt()`
    }

    // endregion

    // region Gatt callback

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        Log.d(TAG, "onConnectionStateChange: status: $status, state: $newState")
        // Adopts the callback's GATT when none is stored, so the closeGatt call below can still
        // close it.
        if (this.gatt == null) {
            this.gatt = gatt
        }
        // A failed status closes the link whatever the new state is.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            connection.postValue(false)
            closeGatt()
            return
        }
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                connection.postValue(true)
                // Begins the setup chain, which continues in onMtuChanged.
                gatt.requestMtu(MtuDefault)
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                // A normal disconnect only clears the flag; the GATT object stays open until
                // closeGatt.
                connection.postValue(false)
            }
        }

    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        Log.d(TAG, "onMtuChanged: status: $status, mtu: $mtu")
        if (status != BluetoothGatt.GATT_SUCCESS) {
            closeGatt()
            return
        }
        this.mtu.postValue(mtu)
        gatt.discoverServices()
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        Log.d(TAG, "onServicesDiscovered: status: $status")
        if (status != BluetoothGatt.GATT_SUCCESS) {
            closeGatt()
            return
        }
        var rChar: BluetoothGattCharacteristic? = null
        var sChar: BluetoothGattCharacteristic? = null
        // The labeled break stops the search as soon as both characteristics are found.
        loop@ for (service in gatt.services) {
            for (char in service.characteristics) {
                when (char.uuid) {
                    RecordCharUUID -> rChar = char
                    SoundInfoUUID -> sChar = char
                    else -> continue
                }
                if (rChar != null && sChar != null) {
                    break@loop
                }
            }
        }
        // Both characteristics are required; otherwise the link is closed and prepared stays
        // false.
        if (rChar == null || sChar == null) {
            Log.d(TAG, "onServicesDiscovered: find char failed")
            closeGatt()
            return
        }
        recordChar = rChar
        soundInfoChar = sChar
        this.prepared.postValue(true)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            closeGatt()
            return
        }
        // Writes to any other characteristic do not signal, so the write thread would keep
        // waiting.
        when (characteristic) {
            soundInfoChar -> {
                writeThread?.signal()
            }
            recordChar -> {
                writeThread?.signal()
            }
        }
    }

    // endregion

    // region GATT characteristic write queue

    private class WriteThread(
        val iGatt: BluetoothGatt
    ) : Thread() {

        /**
         * The queue is unbounded, and take() blocks until data arrives.
         */
        private val dataQueue = LinkedBlockingDeque<CharData>()
        private val lock = ReentrantLock()
        private val condition = lock.newCondition()
        private val running = AtomicBoolean(true)

        fun postData(gattChar: BluetoothGattCharacteristic, data: ByteArray) {
            dataQueue.add(CharData(gattChar, data))
        }

        fun signal() {
            lock.withLock {
                condition.signal()
            }
        }

        /**
         * The running flag is cleared and the queue emptied before interrupting. The interrupt
         * wakes a blocked take() or await(), and the catch then ends the loop.
         */
        override fun interrupt() {
            running.set(false)
            dataQueue.clear()
            super.interrupt()
        }

        override fun run() {
            while (!isInterrupted && running.get()) {
                try {
                    // The lock is taken before the write so signal() cannot run before await().
                    // await() releases the lock while it waits, which lets the callback thread
                    // signal.
                    lock.lock()
                    val d = dataQueue.take()
                    d.gattChar.value = d.data
                    iGatt.writeCharacteristic(d.gattChar)
                    // Wait for onCharacteristicWrite before sending the next write
                    condition.await()
                } catch (e: Exception) {
                    // Any exception ends the thread. Data posted after that is not sent until
                    // connectGatt creates a new thread.
                    Log.d(TAG, "run: WriteThread: ", e)
                    break
                } finally {
                    lock.unlock()
                }
            }
        }
    }

    private class CharData(val gattChar: BluetoothGattCharacteristic, val data: ByteArray)

    // endregion

    // region Bluetooth GATT characteristic write

    fun writeSoundInfo(userId: Int, textId: Int, taskId: Int) {
        /**
         * Packs userId, textId and taskId, in that order, with the library's Int.toByteArray.
         */
        ByteArrayOutputStream().apply {
            write(userId.toByteArray())
            write(textId.toByteArray())
            write(taskId.toByteArray())
        }.also {
            // If the device is not prepared, the data is dropped without any error.
            if (gatt != null && soundInfoChar != null) {
                Log.d(TAG, "writeSoundInfo")
                writeThread?.postData(soundInfoChar!!, it.toByteArray())
            }
        }
    }

    fun writeRecordCommand(start: Boolean) {
        ByteArrayOutputStream().apply {
            // Only the first byte changes (1 to start, 0 to stop). write(Int) keeps the low 8
            // bits, so 128 is stored as byte 0x80.
            write(if (start) 1 else 0)
            write(1)
            write(2)
            write(16)
            write(128)
            write(62)
        }.also {
            if (gatt != null && recordChar != null) {
                Log.d(TAG, "writeRecordCommand: start: $start")
                writeThread?.postData(recordChar!!, it.toByteArray())
            }
        }
    }

    // endregion

    fun init(context: Application) {
        // Until this runs, startScan, stopScan and connectGatt throw, because context is lateinit.
        BleHelper.context = context
    }
}
