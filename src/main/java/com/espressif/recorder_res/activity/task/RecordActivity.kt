/*
 * Runs one recording task screen. It reads a task passed in as JSON, shows the current prompt and
 * an optional sample clip, records a take, saves it as a WAV file and submits it. After a
 * successful submit it moves to the next prompt or finishes. When the task has a board, a
 * Bluetooth device is connected through BleHelper; its connection and prepared LiveData flags gate
 * recording, and start and end commands are written around each take. Each take runs on an IO
 * coroutine that blocks in Recorder.record while a main-thread job updates the elapsed time. A
 * saved take is kept in mCurrWav, which is what enables submit.
 */
package com.espressif.recorder_res.activity.task

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.RecorderActivityBinding
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.ble.BleHelper
import com.espressif.recorder_res.model.speech.Recorder
import com.espressif.recorder_res.model.task.RecorderTask
import com.espressif.recorder_res.model.task.TaskSpeed
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.file.FileSaveRequest
import com.espressif.recorder_res.request.rest.RestRequest
import com.espressif.recorder_res.request.rest.task.TaskSubmitRequest
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordActivity : BaseActivity() {

    companion object {
        private const val TAG = "RecordActivity"

        /**
         * Subfolder of filesDir that holds the takes; the same name is passed to FileSaveRequest
         * when a take is saved.
         */
        private const val RecordDir = "record"
    }

    internal lateinit var mBinding: RecorderActivityBinding

    internal lateinit var mTask: RecorderTask
    /**
     * User.user() must already be non-null when the activity is constructed, or creation throws.
     */
    internal val mUser: User = User.user()!!
    internal var mDevice: BluetoothDevice? = null

    private lateinit var mWavDir: File

    private var mMediaPlayer: MediaPlayer? = null

    /**
     * True from the start of a take until the recording coroutine posts its result back on the
     * main thread; it blocks sample playback and tells onDestroy to stop the recorder.
     */
    internal var mRecording = false
    /**
     * Last saved take waiting to be submitted; startVerify dereferences it, and submit is enabled
     * only after it is set.
     */
    internal var mCurrWav: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent must carry a "task" extra, or this throws before anything is shown.
        val taskJson = intent.getStringExtra("task")!!
        mTask = Gson().fromJson(taskJson, RecorderTask::class.java)

        mWavDir = File(filesDir, RecordDir)
        if (!mWavDir.exists()) {
            mWavDir.mkdirs()
        }

        updateContent()

        //录音部分
        mBinding.recordIB.setOnClickListener {
            onRecordClick()
        }

        // Submit stays disabled until a take has been saved.
        mBinding.submitBtn.isEnabled = false
        mBinding.submitBtn.setOnClickListener {
            startVerify()
        }

        if (mTask.has_board) {
            // The device comes from the intent, and connectGatt runs on IO only when the connect
            // button is tapped.
            mDevice = intent.getParcelableExtra("device")
            visible(mBinding.connectGroup)

            mBinding.connectBtn.setOnClickListener {
                gone(it)
                mBinding.connectText.setText(R.string.record_device_connecting)
                visible(mBinding.connectText)

                lifecycleScope.launch(Dispatchers.IO) {
                    BleHelper.connectGatt(mDevice!!)
                }
            }

            // observeForever is not tied to the lifecycle, so onDestroy removes both observers
            // under the same has_board check.
            BleHelper.connection.observeForever(mConnectionCallback)
            BleHelper.prepared.observeForever(mGattPrepareCallback)

        } else {
            gone(mBinding.connectGroup)
        }

        mBinding.sampleIcon.setOnClickListener {
            tryPlayingSample()
        }
    }

    override fun initBinding(): ViewBinding {
        mBinding = RecorderActivityBinding.inflate(layoutInflater)

        return mBinding
    }

    override fun onDestroy() {
        super.onDestroy()

        if (mTask.has_board) {
            BleHelper.connection.removeObserver(mConnectionCallback)
            BleHelper.prepared.removeObserver(mGattPrepareCallback)
        }
        mMediaPlayer?.release()
        // A take still running is stopped, so the microphone is freed and the board gets the end
        // command.
        if (mRecording) {
            Recorder.stop()
        }
    }

    private val mConnectionCallback = Observer<Boolean> { connected ->
        if (!connected) {
            visible(mBinding.connectBtn)
            gone(mBinding.connectText)
            toast(this, getString(R.string.record_device_connect_lost))
        }
    }

    private val mGattPrepareCallback = Observer<Boolean> {
        if (it) {
            mBinding.connectText.setText(R.string.record_device_connected)
        }
    }

    private fun updateContent() {
        // progress is zero-based, so progress 0 of 5 items shows 1 and 5.
        title = getString(R.string.record_title, mTask.progress + 1, mTask.content_size)
        // Any speed other than the three known values leaves the requirement text empty.
        mBinding.requirementText.text = Html.fromHtml(when (mTask.speed) {
            TaskSpeed.fast -> getString(R.string.record_read_hint, getString(R.string.record_speed_fast))
            TaskSpeed.normal -> getString(R.string.record_read_hint, getString(R.string.record_speed_normal))
            TaskSpeed.slow -> getString(R.string.record_read_hint, getString(R.string.record_speed_slow))
            else -> ""
        }, Html.FROM_HTML_MODE_LEGACY)
        mBinding.contentText.hint = mTask.next_content
        // The sample icon stays disabled until the new MediaPlayer reports that it is prepared.
        mBinding.sampleIcon.isEnabled = false

        if (mTask.samplePath != null) {
            visible(mBinding.sampleIcon)
            visible(mBinding.sampleText)

        } else {
            gone(mBinding.sampleIcon)
            gone(mBinding.sampleText)
        }
        updateMediaPlayer()
    }

    private fun onRecordClick() {
        if (mRecording) {
            Recorder.stop()

        } else {
            // Without the microphone permission the screen closes instead of asking for it.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                toast(this, getString(R.string.common_record_permission))
                finish()
                return
            }
            startRecord()
        }
    }

    internal fun setDurationText(start: Long) {
        // Elapsed whole seconds are split into minutes and seconds, each zero-padded to two
        // digits. For example, 75 s gives minute 1 and second 15, shown as "01:15".
        val cost = (SystemClock.elapsedRealtime() - start) / 1000
        val minute = cost / 60
        val second = cost % 60

        val time = StringBuilder().apply {
            if (minute < 10) {
                append("0")
            }
            append(minute)
            append(":")
            if (second < 10) {
                append("0")
            }
            append(second)
        }
        mBinding.durationText.text = time
    }

    private fun startRecord() {
        if (mTask.has_board) {
            // With a board, recording is refused until its GATT is prepared, and the start command
            // is written before the microphone starts.
            if (BleHelper.prepared.value != true) {
                toast(this, getString(R.string.record_device_connect_hint))
                return
            }
            sendBleStartCommand()
        }
        // A playing sample is paused and rewound so it does not run during the take.
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.pause()
            mMediaPlayer!!.seekTo(0)
        }

        mRecording = true
        mBinding.recordIB.setImageResource(R.drawable.record_stop)
        visible(mBinding.recordingGroup)
        val start = SystemClock.elapsedRealtime()
        setDurationText(start)
        mBinding.submitBtn.isEnabled = false
        mBinding.hintText.text = getString(R.string.common_blank)

        // Shared between the recording coroutine and the timer job so the timer loop ends once the
        // take is processed.
        val running = AtomicBoolean(true)
        lifecycleScope.launch(Dispatchers.IO) {
            var timeout = false
            // Ticks once a second on the main thread. At the tenth tick (about 10 s) it marks the
            // take as timed out and stops the recorder, which ends the blocking record call below.
            val countJob = launch(Dispatchers.Main) {
                var times = 0
                while (running.get() && isActive) {
                    delay(1000)
                    setDurationText(start)
                    times++
                    if (times >= 10) {
                        Log.d(TAG, "startRecord: timing timeout")
                        timeout = true
                        Recorder.stop()
                        mBinding.hintText.text = getString(R.string.record_error_timeout)
                    }
                }
            }

            // Blocks on the IO dispatcher until Recorder.stop() is called by the record button, the
            // timeout or onDestroy. A level of 70 maps to (70 - 10) / 30 = 2 for the wave view.
            val pcm = Recorder.record {
                val power = (it - 10) / 30
                mBinding.waveView.popWave(power.toFloat())
            }

            // The end command is written for every take, including one that timed out.
            sendBleEndCommand()

            // A timed-out take is discarded. Otherwise the name joins uid, task id, content id and
            // a timestamp, plus the device address when there is one. For example, uid 7, task 3
            // and content 12 without a board give android-7-3-12-<millis>.wav.
            val wavFile = if (!timeout) {
                val device = if (!mDevice?.address.isNullOrEmpty()) "-${mDevice!!.address}" else ""
                val fileName = "android-${mUser.uid}-${mTask.id}-${mTask.next_content_id}-${System.currentTimeMillis()}${device}.wav"
                FileSaveRequest(this@RecordActivity, RecordDir, fileName, Recorder.pcm2Wav(pcm)).execute()

            } else {
                null
            }

            // The timer is stopped only after saving has finished.
            countJob.cancel()
            running.set(false)

            // The UI is reset on the main thread, and only a successful save fills mCurrWav and
            // enables submit.
            withContext(Dispatchers.Main) {
                mBinding.recordIB.setImageResource(R.drawable.record_start)
                gone(mBinding.recordingGroup)
                mBinding.waveView.reset()
                mRecording = false

                if (wavFile != null && wavFile.success) {
                    mCurrWav = wavFile.file!!
                    mBinding.submitBtn.isEnabled = true
                }
            }
        }
    }

    private fun sendBleStartCommand() {
        if (!mTask.has_board) {
            return
        }
        BleHelper.writeSoundInfo(mUser.uid, mTask.next_content_id, mTask.id)
        BleHelper.writeRecordCommand(true)
    }

    private fun sendBleEndCommand() {
        if (!mTask.has_board) {
            return
        }
        BleHelper.writeRecordCommand(false)
    }

    private fun startVerify() {
        // Both buttons are disabled so no new take can replace mCurrWav while the upload is
        // running.
        mBinding.submitBtn.isEnabled = false
        mBinding.hintText.text = getString(R.string.record_verifying)
        mBinding.recordIB.isEnabled = false

        val wavFile = mCurrWav!!
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                // The request runs on IO, and the result is handled back on the main thread.
                TaskSubmitRequest(mUser.accessToken, mTask.id, mTask.next_content_id, wavFile).execute()
            }

            // ProgressError closes the screen with RecordTaskExit; every other failure shows a
            // message and lets the user record again.
            if (!response.success) {
                when (response.status) {
                    Statuses.NetworkIOErr -> {
                        toastNetworkError(this@RecordActivity)
                    }

                    Statuses.ProgressError -> {
                        toast(this@RecordActivity, getString(R.string.record_error_progress))
                        setResult(ResultCodes.RecordTaskExit)
                        finish()
                    }

                    Statuses.SpeechServiceUnavailable -> {
                        toast(this@RecordActivity, getString(R.string.record_error_service))
                    }

                    else -> {
                        toast(this@RecordActivity, response.errMessage)
                    }
                }
                mBinding.hintText.text = getString(R.string.record_error_verify)
                mBinding.recordIB.isEnabled = true
                // On any failure the take is deleted, so a retry needs a new recording.
                wavFile.delete()
                return@launch
            }
            // After success the take is no longer pending, and submit stays disabled until the
            // next take is saved.
            mCurrWav = null
            // The next prompt, its sample and its speed are copied into mTask and progress goes up
            // by one; updateContent then refreshes the title, hint and sample player.
            if (response.hasNext) {
                mTask.next_content = response.nextContent
                mTask.next_content_id = response.nextContentId
                mTask.samplePath = response.samplePath
                mTask.speed = response.speed
                mTask.progress = mTask.progress + 1

                mBinding.hintText.text = getString(R.string.record_verified)
                mBinding.recordIB.isEnabled = true
                updateContent()

            } else {
                // With no further content, a completion dialog shows medal and points, and
                // dismissing it returns RecordComplete.
                val dialog = getCompleteDialog(response.medal, response.point)
                dialog.setOnDismissListener {
                    setResult(ResultCodes.RecordComplete)
                    finish()
                }
                dialog.show()
            }
        }
    }

    /**
     * Any previous player is released before a new one is built. The sample URL is BaseUrl
     * followed by samplePath, sent with the user's access token as the Authorization header and
     * prepared asynchronously.
     */
    private fun updateMediaPlayer() {
        if (mTask.samplePath != null) {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.release()
            }
            mMediaPlayer = MediaPlayer().apply {
                setDataSource(this@RecordActivity, Uri.parse("${RestRequest.BaseUrl}${mTask.samplePath!!}"), mapOf("Authorization" to mUser.accessToken))
                setOnPreparedListener {
                    Log.d(TAG, "Sample: setOnPreparedListener")
                    mBinding.sampleIcon.isEnabled = true
                }
                prepareAsync()
            }
        } else {
            // Without a sample the player is released and cleared, so tryPlayingSample does
            // nothing.
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
    }

    private fun tryPlayingSample() {
        // Samples are ignored during a take; a sample that is already playing restarts from the
        // beginning.
        if (mRecording) {
            return
        }
        mMediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                it.seekTo(0)
            }
            it.start()
        }
    }
}
