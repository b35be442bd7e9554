/*
 * Fetches one task on a background thread, shows it, and drives the path from the start button to
 * the recording screen. load asks the server for the details with the signed-in user's token and
 * keeps them in mTask, which start, onPermissionResults and scanBoard all read; until a load
 * succeeds, tapping start does nothing. When the caller reported a board, start goes through the
 * BLE permission and enable checks, a timed scan and a pick dialog before openRecord; otherwise it
 * opens the recorder at once. A result from the recorder either passes completion up to the caller
 * or reloads the task.
 */
package com.espressif.recorder_res.activity.task

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.TaskDetailsActivityBinding
import com.espressif.recorder_res.extension.deviceName
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.ble.BleHelper
import com.espressif.recorder_res.model.task.RecorderTask
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.task.TaskDetailsGetRequest
import com.espressif.recorder_res.request.rest.task.TaskSignupRequest
import com.espressif.recorder_res.utils.LocaleUtils
import com.espressif.recorder_res.utils.TaskUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Details of one task, started for a result with extras "task_id" (Int) and "has_board" (Boolean).
 * Start signs up when needed and opens RecordActivity; a completed task is handed back to the
 * caller with result 5101 and "task_id".
 */
class TaskDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Length of each board scan in milliseconds; the list is shown only after this full delay,
         * even when a board answers at once.
         */
        private const val ScanMs = 5000L
    }

    private lateinit var mBinding: TaskDetailsActivityBinding

    /**
     * Read once when the activity is constructed, so a user must already be signed in or the
     * non-null assertion throws; every request below uses this user's token.
     */
    private val mUser: User = User.user()!!

    /**
     * Stays -1 when the caller passes no "task_id", and is then sent to the server unchanged.
     */
    private var mTaskId = -1

    private var mHasBoard = false

    /**
     * Null until load succeeds; start and onPermissionResults return without acting while it is
     * null.
     */
    private var mTask: RecorderTask? = null

    override fun initBinding(): ViewBinding {
        mBinding = TaskDetailsActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read before load, so the first request already carries the task id.
        mTaskId = intent.getIntExtra("task_id", -1)
        mHasBoard = intent.getBooleanExtra("has_board", false)
        mBinding.startBtn.setOnClickListener { start() }
        load()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            ResultCodes.RecordComplete -> {
                // Hands back the same task id, so the caller can tell which task was finished.
                setResult(ResultCodes.RecordComplete, Intent().putExtra("task_id", mTaskId))
                finish()
            }
            // The recorder was left before the task was done: reload so progress and the start
            // button follow the server's state.
            ResultCodes.RecordTaskExit -> load()
        }
    }

    override fun onPermissionResults(results: Map<String, Boolean>) {
        // The first denied permission toasts its message and stops; later entries are not checked
        // and no scan starts.
        for ((permission, isGranted) in results) {
            if (!isGranted) {
                toast(getDisablePermissionMessage(permission))
                return
            }
        }
        // All permissions granted: resume the board scan that prepareRecord was waiting on.
        mTask?.let { scanBoard(it) }
    }

    private fun load() {
        // Spinner shown and content hidden for the whole request; on failure the content stays
        // hidden and only a toast explains why.
        mBinding.progressView.visible()
        mBinding.scrollView.gone()
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                TaskDetailsGetRequest(mUser.accessToken, mTaskId).execute()
            }
            mBinding.progressView.gone()
            val task = result.task
            // A reply that reports success but carries no task is treated as a failure too.
            if (!result.success || task == null) {
                if (result.status == Statuses.NetworkIOErr) toastNetworkError() else toast(result.errMessage)
                return@launch
            }
            mTask = task
            show(task)
            mBinding.scrollView.visible()
        }
    }

    private fun show(task: RecorderTask) {
        title = task.name
        mBinding.nameView.text = task.name
        mBinding.pointView.text = getString(R.string.task_list_points, task.point)
        mBinding.deadlineView.text = TaskUtils.getRegistrationDeadLineText(this, task.deadline)
        mBinding.registerView.text =
            getString(R.string.task_list_registered, task.applicants, task.total_applicants)

        // The array is indexed by the enum's ordinal, so the order of gender_values must match the
        // gender enum's declaration order.
        val genders = resources.getStringArray(R.array.gender_values)
        // listOfNotNull drops a null description, so no empty last line appears; an unknown
        // language code is shown raw, and err_rate is turned into a truncated percent, e.g. 0.055
        // shows 5.
        mBinding.requirementsView.text = listOfNotNull(
            getString(R.string.task_details_language, LocaleUtils.getLangNameForCode(task.language, this) ?: task.language),
            getString(R.string.task_details_gender, genders[task.gender.ordinal]),
            getString(R.string.task_details_err_rate, (task.err_rate * 100).toInt()),
            task.description
        ).joinToString("\n")
        // Only the first and last values of the age range are shown, e.g. 18..30 gives 18 and 30.
        mBinding.ageView.text = getString(R.string.task_details_age, task.age.first(), task.age.last())

        // All four board rows are shown or hidden together, following the caller's "has_board"
        // extra rather than anything in the task.
        val boardViews = listOf(mBinding.boardTitle, mBinding.boardView, mBinding.distanceTitle, mBinding.distanceView)
        if (mHasBoard) {
            boardViews.forEach { it.visible() }
            mBinding.boardView.text = task.description_board
            mBinding.distanceView.text = getString(R.string.task_details_distance_value, task.distance)
        } else {
            boardViews.forEach { it.gone() }
        }

        // Both a null and an empty code hide the code rows.
        if (task.task_code.isNullOrEmpty()) {
            mBinding.codeTitle.gone()
            mBinding.codeView.gone()
        } else {
            mBinding.codeTitle.visible()
            mBinding.codeView.visible()
            mBinding.codeView.text = task.task_code
        }
        // A registered task with no next content is complete: there is nothing left to record.
        mBinding.startBtn.isEnabled = !task.registered || task.has_next
    }

    private fun start() {
        val task = mTask ?: return
        // Already registered: no signup request, go straight to recording.
        if (task.registered) {
            prepareRecord(task)
            return
        }
        // Disabled while the signup runs so repeated taps cannot send it twice; re-enabled
        // afterwards, and on success show then sets the final state.
        mBinding.startBtn.isEnabled = false
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                TaskSignupRequest(mUser.accessToken, task.id).execute()
            }
            mBinding.startBtn.isEnabled = true
            if (!result.success) {
                when (result.status) {
                    Statuses.TaskApplicantsFull -> toast(getString(R.string.task_details_applicants_full))
                    Statuses.TaskRegistered -> toast(getString(R.string.task_details_registered))
                    Statuses.TaskNotRegister -> toast(getString(R.string.task_details_not_registered))
                    Statuses.TaskExpired -> toast(getString(R.string.task_details_expired))
                    Statuses.NetworkIOErr -> toastNetworkError()
                    else -> toast(result.errMessage)
                }
                return@launch
            }
            // The local task is updated from the signup reply instead of being reloaded;
            // applicants grows by one to count this user.
            task.registered = true
            task.applicants++
            task.progress = result.progress
            task.next_content = result.nextContent
            task.next_content_id = result.nextContentId
            task.has_next = result.hasNext
            task.samplePath = result.samplePath
            task.speed = result.speed
            // Redrawn before prepareRecord so the screen and start button match the new
            // registration.
            show(task)
            prepareRecord(task)
        }
    }

    private fun prepareRecord(task: RecorderTask) {
        if (mHasBoard) {
            // A false return means permissions are being requested; the scan then resumes from
            // onPermissionResults.
            if (checkAndRequestBlePermissions()) {
                scanBoard(task)
            }
        } else {
            openRecord(task, null)
        }
    }

    /**
     * Scans for ESP_REC_ boards for a few seconds and lets the user pick one, each board once.
     */
    private fun scanBoard(task: RecorderTask) {
        // With Bluetooth off the scan is not started and nothing else happens here.
        if (!checkBleEnabled()) {
            return
        }
        // Keyed by device address so each board appears once; putIfAbsent keeps its first result,
        // and insertion order keeps the dialog in discovery order. The map is locked on both sides
        // because the scan callback and the coroutine both touch it.
        val results = LinkedHashMap<String, ScanResult>()
        BleHelper.startScan { result ->
            synchronized(results) { results.putIfAbsent(result.device.address, result) }
        }
        lifecycleScope.launch {
            mBinding.progressView.visible()
            delay(ScanMs)
            BleHelper.stopScan()
            mBinding.progressView.gone()
            // A snapshot is copied under the lock, so later callbacks cannot change the list that
            // the dialog indexes into.
            val boards = synchronized(results) { results.values.toList() }
            if (boards.isEmpty()) {
                toast(getString(R.string.task_details_no_board))
                return@launch
            }
            // Each row shows the device name or, failing that, its address; the tapped index maps
            // back into the same boards list.
            MaterialAlertDialogBuilder(this@TaskDetailsActivity)
                .setTitle(R.string.task_details_choose_board)
                .setItems(boards.map { it.deviceName() ?: it.device.address }.toTypedArray()) { _, which ->
                    openRecord(task, boards[which].device)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun openRecord(task: RecorderTask, device: BluetoothDevice?) {
        // Set before serialising, so RecordActivity receives the board mode inside the task JSON.
        task.has_board = mHasBoard
        val intent = Intent(this, RecordActivity::class.java)
        intent.putExtra("task", Gson().toJson(task))
        // The device extra is added only when a board was picked; without a board the recorder
        // gets the task alone.
        device?.let { intent.putExtra("device", it) }
        launchIntent(intent)
    }
}
