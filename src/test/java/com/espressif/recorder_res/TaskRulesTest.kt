/*
 * Checks rules that need no screen. They are the deadline text built from a millisecond count, the
 * WAV header Recorder.pcm2Wav puts before raw PCM, and how TaskSubmitResult reads a submit
 * response body.
 */
package com.espressif.recorder_res

import com.espressif.recorder_res.model.speech.Recorder
import com.espressif.recorder_res.model.task.TaskSpeed
import com.espressif.recorder_res.request.rest.task.TaskSubmitResult
import com.espressif.recorder_res.utils.TaskUtils
import com.github.brabeza.http.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class TaskRulesTest {
    @Test
    fun deadlineTextShowsOnlyTheLargestUnit() {
        val context = RuntimeEnvironment.getApplication()
        // Only the largest whole unit is shown, rounded down. 90,000,000 ms is 25 h, so 1 day;
        // 5,400,000 ms is 1.5 h, so 1 hour; 3,599,999 ms is just under an hour, so 59 minutes;
        // 59,000 ms gives 0 minutes.
        assertEquals("Registration closes in 1 days", TaskUtils.getRegistrationDeadLineText(context, 90_000_000))
        assertEquals("Registration closes in 1 hours", TaskUtils.getRegistrationDeadLineText(context, 5_400_000))
        assertEquals("Registration closes in 59 minutes", TaskUtils.getRegistrationDeadLineText(context, 3_599_999))
        assertEquals("Registration closes in 0 minutes", TaskUtils.getRegistrationDeadLineText(context, 59_000))
    }

    @Test
    fun pcm2WavWritesA16kMono16BitHeader() {
        // A 44-byte header goes before the samples, so 6 data bytes make 50 in all. The RIFF size
        // is 50 − 8 = 42. The format is PCM (1) with 1 channel at 16000 Hz, a byte rate of 16000 ×
        // 2 = 32000, a block align of 2 and 16 bits. The data size is 6, and the last byte is the
        // input's last, 5.
        val wav = Recorder.pcm2Wav(ByteArray(6) { it.toByte() })
        assertEquals(50, wav.size)
        val b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(wav, 0, 4)); assertEquals(42, b.getInt(4))
        assertEquals("WAVEfmt ", String(wav, 8, 8)); assertEquals(16, b.getInt(16))
        assertEquals(listOf(1, 1), listOf(b.getShort(20).toInt(), b.getShort(22).toInt()))
        assertEquals(listOf(16000, 32000), listOf(b.getInt(24), b.getInt(28)))
        assertEquals(listOf(2, 16), listOf(b.getShort(32).toInt(), b.getShort(34).toInt()))
        assertEquals("data", String(wav, 36, 4)); assertEquals(6, b.getInt(40))
        assertEquals(5.toByte(), wav[49])
    }

    /**
     * Wraps a JSON body in a 200 OK response with no headers, the form TaskSubmitResult parses.
     */
    private fun submit(body: String) = TaskSubmitResult(HttpResponse(200, "OK", emptyMap(), body.toByteArray()))

    @Test
    fun submitResultReadsTheNextContentOrTheReward() {
        // When has_next is true, the next-content fields and speed are read, and point stays 0.
        submit("""{"status":200,"has_next":true,"next_content_id":7,"next_content":"Hi","samplePath":"/s.wav","speed":"fast"}""").let {
            assertEquals(listOf<Any?>(true, 7, "Hi", "/s.wav", TaskSpeed.fast, 0), listOf(it.hasNext, it.nextContentId, it.nextContent, it.samplePath, it.speed, it.point))
        }
        // When has_next is false, point and medal are read and nextContent stays null. A body with
        // no medal leaves medal null.
        submit("""{"status":200,"has_next":false,"point":20,"medal":{"medal_id":10,"name":"First task","image":"","type":"Task","count":1,"create_at":5}}""").let {
            assertEquals(listOf<Any?>(false, 20, "First task", null), listOf(it.hasNext, it.point, it.medal!!.name, it.nextContent))
        }
        submit("""{"status":200,"has_next":false,"point":5}""").let { assertNull(it.medal) }
    }
}
