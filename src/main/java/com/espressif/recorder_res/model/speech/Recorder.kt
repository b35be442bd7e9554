/*
 * Records 16-bit PCM at 16000 Hz from the microphone. record blocks the calling thread until stop
 * clears the shared running flag from another thread, then returns the samples as little-endian
 * bytes. An optional listener gets a log-scaled loudness for each buffer on its own executor, and
 * pcm2Wav prepends a 44-byte WAV header.
 */
package com.espressif.recorder_res.model.speech

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import com.github.brabeza.ext.base.toByteArray
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.log10

object Recorder {
    private const val TAG = "Recorder"
    private const val SampleRate = 16000
    private const val ChannelConfig = AudioFormat.CHANNEL_IN_DEFAULT
    private const val RecordFormat = AudioFormat.ENCODING_PCM_16BIT

    private val BufferSize = AudioRecord.getMinBufferSize(SampleRate, ChannelConfig, RecordFormat)

    private val running = AtomicBoolean(false)

    fun record(volumeListener: ((Double) -> Unit)? = null): ByteArray {
        val buffer = ShortArray(BufferSize)
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SampleRate,
            ChannelConfig,
            RecordFormat,
            BufferSize
        )
        running.set(true)
        recorder.startRecording()
        val baos = ByteArrayOutputStream()
        val executorService: ExecutorService? = if (volumeListener != null) {
            Executors.newSingleThreadExecutor()
        } else null
        while (running.get()) {
            val lens = recorder.read(buffer, 0, BufferSize, AudioRecord.READ_BLOCKING)
            // A zero or negative count ends the loop as a stop would, and the audio captured so
            // far is still returned.
            if (lens <= 0) {
                Log.w(TAG, "record: read: $lens")
                break
            }
            if (volumeListener != null) {
                val volume = calculateVolume(buffer)
                // The volume is computed on the recording thread but delivered asynchronously, so
                // a slow listener does not hold up reads.
                executorService?.execute {
                    volumeListener(volume)
                }
            }
            baos.write(shortArrayToByteArray(buffer))
        }
        // shutdownNow drops any volume callbacks that have not run yet.
        executorService?.shutdownNow()
        recorder.stop()
        recorder.release()
        return baos.toByteArray()
    }

    fun stop() {
        running.set(false)
    }

    fun pcm2Wav(pcm: ByteArray): ByteArray {
        val baos = ByteArrayOutputStream()
        baos.write("RIFF".toByteArray())
        // The RIFF size is the 36 header bytes after this field plus the data; 32000 PCM bytes
        // give 32036.
        baos.write((36 + pcm.size).toByteArray())
        baos.write("WAVE".toByteArray())
        baos.write("fmt ".toByteArray())
        baos.write(16.toByteArray())
        baos.write(byteArrayOf(1, 0))
        baos.write(1)
        baos.write(0)
        baos.write(SampleRate.toByteArray())
        // The byte rate is 16000 samples times 2 bytes for one channel, which is 32000, followed
        // by block align 2 and 16 bits per sample.
        baos.write((SampleRate * 2).toByteArray())
        baos.write(2)
        baos.write(0)
        baos.write(16)
        baos.write(0)
        baos.write("data".toByteArray())
        baos.write(pcm.size.toByteArray())
        baos.write(pcm)
        return baos.toByteArray()
    }

    private fun shortArrayToByteArray(src: ShortArray): ByteArray {
        val dst = ByteArray(src.size * 2)
        src.forEachIndexed { index, short ->
            dst[2 * index] = (short.toInt() and 0xFF).toByte()
            // The low byte comes first, so 0x1234 becomes 0x34, 0x12.
            dst[2 * index + 1] = (short.toInt() shr 8 and 0xFF).toByte()
        }
        return dst
    }

    fun calculateVolume(buffer: ShortArray): Double {
        var sum = 0.0
        buffer.forEach { sum += abs(it.toInt()) }
        // Ten times log10 of the mean absolute amplitude plus one: silence gives 0, and a constant
        // 1000 gives about 30.
        return 10 * log10(sum / buffer.size + 1)
    }
}
