/*
 * Exercises the task screens for a user signed in before each test, against a server that knows a
 * fixed set of tasks. It covers the task list with search, filters and sorting, task details and
 * sign-up, recording and submitting takes, the user's own task lists, and task codes. Recording
 * runs on ShadowAudioRecord through microphone(), which adds every AudioRecord the app reads from
 * to microphones and feeds each one a tone or nothing. ShadowMediaPlayer is given media info so
 * samples can be prepared. take() runs one whole take: record about 300 ms, stop, wait for submit
 * to enable, and submit.
 */
package com.espressif.recorder_res

import android.Manifest
import android.app.Activity
import android.media.AudioRecord
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SearchView
import com.espressif.recorder_res.activity.task.RecordActivity
import com.espressif.recorder_res.activity.task.TaskCodesActivity
import com.espressif.recorder_res.activity.task.TaskDetailsActivity
import com.espressif.recorder_res.activity.task.TaskListActivity
import com.espressif.recorder_res.activity.task.UserTasksActivity
import com.espressif.recorder_res.activity.user.UserCenterActivity
import com.espressif.recorder_res.model.speech.Recorder
import com.espressif.recorder_res.model.task.RecorderTask
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.task.TaskListGetRequest
import com.espressif.recorder_res.request.rest.task.TaskSignupRequest
import com.espressif.recorder_res.request.rest.task.TaskSubmitRequest
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private lateinit var user: User

    @Before
    fun signIn() {
        user = signedInUser()
    }

    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    /**
     * The task rows show their names in R.id.firstLineText.
     */
    private fun names(view: RecyclerView) = texts(view, R.id.firstLineText)

    private fun select(spinner: Spinner, position: Int) {
        // Idling 100 ms of looper time delivers the selection to its listener before the list is
        // read.
        spinner.setSelection(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun taskListLoadsFiltersSortsAndOpensTheUserCenter() {
        TaskSignupRequest(user.accessToken, 3).execute()
        val activity = Robolectric.buildActivity(TaskListActivity::class.java).setup().get()
        // The first sign-in's medal shows once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, user.loginMedal)
        val tasks = list(activity, R.id.taskRecyclerView)
        waitUntil { tasks.adapter!!.itemCount == 4 }
        assertEquals(listOf("Everyday phrases", "Numbers and dates", "Board commands", "Short answers"), names(tasks))

        // The search ignores case: NUMBERS matches "Numbers and dates". A query with no match
        // shows noneImage, and clearing the query hides it again.
        activity.findViewById<SearchView>(R.id.searchView).setQuery("NUMBERS", false)
        assertEquals(listOf("Numbers and dates"), names(tasks))
        activity.findViewById<SearchView>(R.id.searchView).setQuery("zzz", false)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noneImage).visibility)
        activity.findViewById<SearchView>(R.id.searchView).setQuery("", false)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noneImage).visibility)

        // Type position 1 leaves only the board task. Type 2 with language 2 (Chinese) leaves only
        // "Numbers and dates". Both spinners are reset before sorting.
        select(activity.findViewById(R.id.typeSpinner), 1)
        assertEquals(listOf("Board commands"), names(tasks))
        select(activity.findViewById(R.id.typeSpinner), 2)
        select(activity.findViewById(R.id.langSpinner), 2)
        assertEquals("Chinese", activity.findViewById<Spinner>(R.id.langSpinner).selectedItem)
        assertEquals(listOf("Numbers and dates"), names(tasks))
        select(activity.findViewById(R.id.langSpinner), 0)
        select(activity.findViewById(R.id.typeSpinner), 0)
        // Sort positions 1 and 2 both give alphabetical order for these four tasks. Position 0
        // brings back the order the server sent.
        select(activity.findViewById(R.id.sortSpinner), 1)
        assertEquals(listOf("Board commands", "Everyday phrases", "Numbers and dates", "Short answers"), names(tasks))
        select(activity.findViewById(R.id.sortSpinner), 2)
        assertEquals(listOf("Board commands", "Everyday phrases", "Numbers and dates", "Short answers"), names(tasks))
        select(activity.findViewById(R.id.sortSpinner), 0)
        assertEquals(listOf("Everyday phrases", "Numbers and dates", "Board commands", "Short answers"), names(tasks))

        shadowOf(activity).clickMenuItem(0)
        // Menu item 0 starts UserCenterActivity for a result.
        assertEquals(UserCenterActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun taskDetailsSignsUpOnceAndOpensRecording() {
        val intent = android.content.Intent().putExtra("task_id", 1).putExtra("has_board", false)
        val activity = Robolectric.buildActivity(TaskDetailsActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.nameView)
        waitUntil { name.text == "Everyday phrases" }
        assertEquals("12 / 100 registered", activity.findViewById<TextView>(R.id.registerView).text)
        assertTrue(activity.findViewById<TextView>(R.id.requirementsView).text.startsWith("Language: English"))
        // Without a board, boardView stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.boardView).visibility)

        activity.findViewById<View>(R.id.startBtn).performClick()
        var record: android.content.Intent? = null
        // The lambda both polls and keeps the intent, because each read of
        // nextStartedActivityForResult takes that intent off the shadow's queue.
        waitUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { record = it } != null }
        val task = Gson().fromJson(record!!.getStringExtra("task"), RecorderTask::class.java)
        assertEquals(RecordActivity::class.java.name, record!!.component!!.className)
        // The first START signs the user up. RecordActivity receives the task as JSON in the
        // "task" extra, starting at content 101, and the registered count goes from 12 to 13.
        assertEquals(101 to "Good morning, how are you today?", task.next_content_id to task.next_content)
        assertEquals("13 / 100 registered", activity.findViewById<TextView>(R.id.registerView).text)

        // Signed up already: start opens recording straight from the details.
        val again = Robolectric.buildActivity(TaskDetailsActivity::class.java, intent).setup().get()
        waitUntil { again.findViewById<TextView>(R.id.nameView).text == "Everyday phrases" }
        again.findViewById<View>(R.id.startBtn).performClick()
        // Here the intent is read right after the click, with no wait, and the content is still
        // 101.
        val next = shadowOf(again).nextStartedActivityForResult.intent
        assertEquals(101, Gson().fromJson(next.getStringExtra("task"), RecorderTask::class.java).next_content_id)

        val full = Robolectric.buildActivity(TaskDetailsActivity::class.java,
            android.content.Intent().putExtra("task_id", 5)).setup().get()
        waitUntil { full.findViewById<TextView>(R.id.nameView).text == "Short answers" }
        full.findViewById<View>(R.id.startBtn).performClick()
        // Task 5 has no places left, so START only shows the applicants-full toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == full.getString(R.string.task_details_applicants_full) }
    }

    /** The AudioRecords that the app read from, in order. */
    private val microphones = CopyOnWriteArraySet<AudioRecord>()

    /** A microphone that hears a tone, in real time; silent = it delivers nothing. */
    private fun microphone(silent: Boolean = false) = object : ShadowAudioRecord.AudioRecordSource {
        // n keeps counting across reads, so the tone carries on from one buffer to the next
        // without a jump.
        var n = 0
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            if (silent) return 0
            // Sleeps one millisecond per 16 samples, which is 16 kHz pacing. Each sample is
            // 8000·sin(0.17·n), which always fits in a Short.
            Thread.sleep(sizeInShorts / 16L)
            for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = (8000 * sin(n++ * 0.17)).toInt().toShort()
            return sizeInShorts
        }
    }.let { source -> ShadowAudioRecord.setSourceProvider { microphones.add(it); source } }

    private fun take(activity: RecordActivity) {
        val submit = activity.findViewById<View>(R.id.submitBtn)
        activity.findViewById<View>(R.id.recordIB).performClick()
        // 300 ms of real time lets about 4,800 samples arrive before the take is stopped.
        Thread.sleep(300)
        activity.findViewById<View>(R.id.recordIB).performClick()
        waitUntil { submit.isEnabled }
        submit.performClick()
    }

    @Test
    fun recordingSavesWavClipsSubmitsThemAndCompletesTheTask() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val sources = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { sources.add(it); ShadowMediaPlayer.MediaInfo(1000, 0) }
        val signup = TaskSignupRequest(user.accessToken, 2).execute()
        // The task comes from the list and goes through a JSON round trip to make a copy. It is
        // then filled with the first content and sample path from the sign-up.
        val task = Gson().fromJson(Gson().toJson(TaskListGetRequest(user.accessToken).execute().tasks.first { it.id == 2 }), RecorderTask::class.java)
        task.next_content = signup.nextContent; task.next_content_id = signup.nextContentId
        task.samplePath = signup.samplePath; task.speed = signup.speed
        val intent = android.content.Intent().putExtra("task", Gson().toJson(task))
        val activity = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        assertEquals("1 / 2", activity.title)
        // Creating the screen prepares the task's sample, so the latest data source is the sample
        // URL for task 2.
        assertEquals(DataSource.toDataSource("https://recorder.example/api/files/samples/2.wav"), sources.last())
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.sampleIcon).performClick()
        // mMediaPlayer is private and is read by reflection, to see that tapping the sample icon
        // started playback.
        assertTrue((activity.javaClass.getDeclaredField("mMediaPlayer").let { it.isAccessible = true; it.get(activity) as android.media.MediaPlayer }).isPlaying)

        // A silent take is a WAV without samples: the server rejects it and the file goes.
        microphone(silent = true)
        take(activity)
        val hint = activity.findViewById<TextView>(R.id.hintText)
        // The rejection shows up twice, as the verify-error hint and as the server's toast.
        waitUntil { hint.text == activity.getString(R.string.record_error_verify) }
        assertEquals("The recording could not be recognized", ShadowToast.getTextOfLatestToast())
        val dir = File(activity.filesDir, "record")
        assertEquals(0, dir.listFiles()!!.size)

        microphone()
        take(activity)
        // The good take is verified and the screen moves on to content 2 of 2.
        waitUntil { hint.text == activity.getString(R.string.record_verified) }
        // Both takes, the one ended by a failed read and the one ended by the button, free the microphone.
        assertEquals(listOf(AudioRecord.STATE_UNINITIALIZED, AudioRecord.STATE_UNINITIALIZED), microphones.map { it.state })
        assertEquals("2 / 2", activity.title)
        assertEquals("一二三四五六七八九十", activity.findViewById<TextView>(R.id.contentText).hint)
        // Exactly one WAV stays in the record folder. It has the 16 kHz mono 16-bit header and a
        // data size above zero.
        val wav = ByteBuffer.wrap(dir.listFiles()!!.single().readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(listOf(1, 1, 16000, 32000, 2, 16), listOf(wav.getShort(20).toInt(), wav.getShort(22).toInt(),
            wav.getInt(24), wav.getInt(28), wav.getShort(32).toInt(), wav.getShort(34).toInt()))
        assertTrue(wav.getInt(40) > 0)

        // The last take completes the task, and a dialog names the medal. Dismissing it finishes
        // the activity with result code 5101.
        take(activity)
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(R.id.text)?.text ==
            activity.getString(R.string.record_complete_badge, "First task") }
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(5101, shadowOf(activity).resultCode)
    }

    @Test
    fun aTakeOfTenSecondsIsDiscardedAndClosingTheScreenEndsATake() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val signup = TaskSignupRequest(user.accessToken, 1).execute()
        val task = RecorderTask(1, "Everyday phrases", 0, 100, 13, com.espressif.recorder_res.model.task.TaskPriority.high,
            "en", intArrayOf(16, 60), com.espressif.recorder_res.model.user.UserGender.unknown, 0.1f, 20, true, null)
        task.next_content = signup.nextContent; task.next_content_id = signup.nextContentId; task.content_size = 3
        val controller = Robolectric.buildActivity(RecordActivity::class.java,
            android.content.Intent().putExtra("task", Gson().toJson(task))).setup()
        val activity = controller.get()
        microphone()
        activity.findViewById<View>(R.id.recordIB).performClick()
        // Each of the ten rounds sleeps 50 ms of real time so audio keeps arriving, then moves the
        // looper 1 s forward. That makes ten virtual seconds in all, which ends the take with a
        // timeout.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val hint = activity.findViewById<TextView>(R.id.hintText)
        waitUntil { hint.text == activity.getString(R.string.record_error_timeout) && !activity.findViewById<View>(R.id.recordingText).isShown }
        // A timed-out take keeps submit disabled and leaves no file.
        assertFalse(activity.findViewById<View>(R.id.submitBtn).isEnabled)
        assertEquals(0, File(activity.filesDir, "record").listFiles()!!.size)

        // Leaving the screen mid-take ends the take and frees the microphone.
        activity.findViewById<View>(R.id.recordIB).performClick()
        // The second AudioRecord showing up in microphones means the new take has really started
        // before the activity is torn down.
        waitUntil { microphones.size == 2 }
        controller.pause().stop().destroy()
        // Pause, stop and destroy must release that AudioRecord, so its state drops to
        // STATE_UNINITIALIZED.
        waitUntil { microphones.last().state == AudioRecord.STATE_UNINITIALIZED }
    }

    @Test
    fun userTaskListsShowCompletedAndUncompletedTasks() {
        TaskSignupRequest(user.accessToken, 1).execute()
        // The uncompleted filter lists task 1 as in progress. Tapping the row starts details for
        // result with task_id 1.
        val intent = android.content.Intent().putExtra("filter", "uncompleted").putExtra("userTasksTitle", R.string.user_center_item_task_u)
        val activity = Robolectric.buildActivity(UserTasksActivity::class.java, intent).setup().get()
        val tasks = list(activity, R.id.taskRecyclerView)
        waitUntil { tasks.adapter!!.itemCount == 1 }
        val row = rows(tasks)[0]
        assertEquals("Everyday phrases", row.findViewById<TextView>(R.id.taskTitle).text)
        assertEquals(activity.getString(R.string.common_in_progress), row.findViewById<TextView>(R.id.taskState).text)
        row.performClick()
        val details = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(1, details.getIntExtra("task_id", 0))

        val completedIntent = android.content.Intent(intent).putExtra("filter", "completed")
        val completed = Robolectric.buildActivity(UserTasksActivity::class.java, completedIntent).setup().get()
        // Nothing is completed yet, so the completed list shows only noneImage.
        waitUntil { completed.findViewById<View>(R.id.noneImage).visibility == View.VISIBLE }

        // A completed task's details leave START off: there is nothing left to record.
        var next = TaskSignupRequest(user.accessToken, 2).execute().nextContentId
        // Task 2 has two contents. The sign-up gives the first, and two submits of a WAV built
        // from 3200 PCM bytes finish the task. That is 1600 samples, or 0.1 s at 16 kHz.
        repeat(2) { next = TaskSubmitRequest(user.accessToken, 2, next, "take.wav", Recorder.pcm2Wav(ByteArray(3200) { 1 })).execute().nextContentId }
        val done = Robolectric.buildActivity(UserTasksActivity::class.java, completedIntent).setup().get()
        val doneTasks = list(done, R.id.taskRecyclerView)
        waitUntil { doneTasks.adapter!!.itemCount == 1 }
        rows(doneTasks)[0].performClick()
        val doneDetails = nextActivity(done).get()
        waitUntil { doneDetails.findViewById<TextView>(R.id.nameView).text == "Numbers and dates" }
        // Details for the finished task leave START disabled.
        assertFalse(doneDetails.findViewById<View>(R.id.startBtn).isEnabled)
    }

    @Test
    fun taskCodesAreAddedOnceAndOpenTheirTasks() {
        val activity = Robolectric.buildActivity(TaskCodesActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.noneImage).visibility == View.VISIBLE }
        fun add(code: String) {
            // Menu item 10 opens the add dialog. Its EditText is found by a depth-first walk of
            // the decor view, and the code is confirmed with the positive button.
            shadowOf(activity).clickMenuItem(10)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.window!!.decorView.let {
                fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
                edit(it)!!.setText(code)
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An unknown code is refused with a toast, while " weather1 " is added with its spaces
        // ignored.
        add("nope1")
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.task_codes_error_not_exists) }
        add(" weather1 ")
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.task_codes_add_success) }
        ShadowToast.reset()
        // After the toast reset, "WEATHER1" and a blank code produce no toast at all. The list
        // still holds one entry, and the code's task now appears in the user's task list.
        add("WEATHER1")
        add("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals(1, list(activity, R.id.taskCodesView).adapter!!.itemCount)
        assertTrue(TaskListGetRequest(user.accessToken).execute().tasks.any { it.name == "Weather reports" })
    }
}
