/*
 * Shows the signed-in user's recorder tasks, either the completed ones or the unfinished ones.
 * onCreate reads the title and the filter from the launching intent, hides the list and calls
 * getTaskList. getTaskList runs the request on the IO dispatcher, then on Main fills mTasks and
 * shows either the list or the empty image. TaskAdapter and TaskHolder render mTasks directly, so
 * it is the state they share. Tapping a row opens TaskDetailsActivity, and a RecordComplete result
 * removes that task by id.
 */
package com.espressif.recorder_res.activity.task

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.databinding.UserTasksActivityBinding
import com.espressif.recorder_res.databinding.UserTasksItemBinding
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.notifyDataSetChanged
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.task.RecorderTask
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.task.TasksProgressGetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserTasksActivity : BaseActivity() {

    companion object {
        private const val TAG = "UserTasksActivity"
    }

    lateinit var mBinding: UserTasksActivityBinding

    /**
     * Overwritten in onCreate; it selects the request filter and decides whether rows show a state
     * label.
     */
    private var mIsCompleted = true

    val mTasks = mutableListOf<RecorderTask>()


    override fun initBinding(): ViewBinding {
        mBinding = UserTasksActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent!!
        setTitle(intent.getIntExtra("userTasksTitle", 0))
        // Any other value, for example "pending", selects unfinished tasks; a missing extra throws
        // here.
        mIsCompleted = intent.getStringExtra("filter")!! == "completed"

        // Stays hidden until a fetch succeeds, so only the progress view is seen while loading.
        mBinding.taskRecyclerView.gone()
        mBinding.taskRecyclerView.adapter = TaskAdapter()

        getTaskList()
    }

    override fun onActivityResult(result: ActivityResult) {
        // Result code sent back when the task should be removed from the list
        if (result.resultCode == ResultCodes.RecordComplete) {
            // A result without a task id reads as -1 and is ignored.
            val idToDelete = result.data!!.getIntExtra("task_id", -1)
            if (idToDelete != -1) {
                removeTaskForId(idToDelete)
            }
        }
    }

    private fun removeTaskForId(idToDelete: Int) {
        // Stops at the first match, so at most one row is removed, and the index it reports is
        // that row's position before removal.
        for ((i, task) in mTasks.withIndex()) {
            if (task.id == idToDelete) {
                mTasks.removeAt(i)
                mBinding.taskRecyclerView.adapter?.notifyItemRemoved(i)
                break
            }
        }
        // Repeats the empty check from getTaskList so that removing the last task brings up the
        // empty image.
        if (mTasks.isEmpty()) {
            mBinding.noneImage.visible()
        } else {
            mBinding.noneImage.gone()
        }
    }

    private fun getTaskList() {
        lifecycleScope.launch(Dispatchers.IO) {
            // User.user() must be non-null here, or the coroutine throws before any request is
            // made.
            val request = TasksProgressGetRequest(User.user()!!.accessToken)
            request.isCompleted = mIsCompleted
            request.details = true
            val response = request.execute()
            // The adapter reads mTasks on the main thread, so the list and the views are changed
            // only after switching back.
            withContext(Dispatchers.Main) {
                if (response.success) {
                    // Appends rather than replaces; this runs once for each onCreate.
                    mTasks.addAll(response.tasks)
                    mBinding.taskRecyclerView.notifyDataSetChanged()
                    mBinding.progressView.gone()
                    mBinding.taskRecyclerView.visible()
                } else {
                    Log.w(TAG, "getTaskList: failed: ${response.errMessage}")
                    mBinding.progressView.gone()
                }
                // Runs for both outcomes, so a failed fetch leaves the list hidden and shows the
                // empty image.
                if (mTasks.isEmpty()) {
                    mBinding.noneImage.visible()
                } else {
                    mBinding.noneImage.gone()
                }
            }
        }
    }

    private inner class TaskAdapter : RecyclerView.Adapter<TaskHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
            val binding = UserTasksItemBinding.inflate(layoutInflater, parent, false)
            return TaskHolder(binding)
        }

        override fun onBindViewHolder(holder: TaskHolder, position: Int) {
            val task = mTasks[position]
            holder.task = task
            val binding = holder.binding
            binding.taskTitle.text = task.name
            // Completed lists show no state; otherwise is_valid picks in progress, and false picks
            // expired.
            if (mIsCompleted) {
                binding.taskState.gone()
            } else {
                binding.taskState.visible()
                binding.taskState.setText(
                    if (task.is_valid) {
                        R.string.common_in_progress
                    } else {
                        R.string.common_expired
                    }
                )
            }
        }

        override fun getItemCount() = mTasks.size
    }

    private inner class TaskHolder(
        val binding: UserTasksItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind before the row can be clicked; holders are reused, so the click opens
         * whichever task was bound last.
         */
        lateinit var task: RecorderTask

        init {
            binding.root.setOnClickListener {
                val intent = Intent(this@UserTasksActivity, TaskDetailsActivity::class.java)
                intent.putExtra("task_id", task.id)
                intent.putExtra("has_board", task.has_board)
                launchIntent(intent)
            }
        }
    }
}
