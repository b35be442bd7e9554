/*
 * Shows the signed-in user's task codes in a list and lets the user add new ones. On create, the
 * list view gets a divider and an adapter, and the codes are fetched off the main thread. The
 * fetched codes replace mTaskCodes, which the inner adapter reads directly. The toolbar add item
 * opens a dialog whose text is trimmed and uppercased, checked against the local list, then
 * posted. Only on success is it appended and the new row announced. After each request the
 * empty-state image is toggled from the list size.
 */
package com.espressif.recorder_res.activity.task

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.TaskCodesActivityBinding
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.notifyDataSetChanged
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.task.TaskCodesGetRequest
import com.espressif.recorder_res.request.rest.task.TaskCodesPostRequest
import com.espressif.recorder_res.widget.MyProgressDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDividerItemDecoration
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskCodesActivity: BaseActivity() {
    private lateinit var mBinding: TaskCodesActivityBinding
    /**
     * The non-null assertion throws while the activity is being constructed if no user is
     * returned, so this screen needs a logged-in user.
     */
    val mUser: User = User.user()!!
    /**
     * Entries are stored uppercased, both when fetched and when added, so the contains check in
     * addTaskCode is effectively case-insensitive.
     */
    private val mTaskCodes = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mBinding is lateinit, so initBinding must have run before this line or the access
        // throws.
        mBinding.taskCodesView.addItemDecoration(
            MaterialDividerItemDecoration(this, RecyclerView.VERTICAL)
        )
        mBinding.taskCodesView.adapter = TaskCodeAdapter()
        getTaskCodes()
    }

    override fun initBinding(): ViewBinding {
        // Assigning the field here is what makes mBinding usable in onCreate and in the
        // coroutines.
        mBinding = TaskCodesActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The id MenuItemAdd is what onOptionsItemSelected matches to open the add dialog.
        menu.add(0, MenuItemAdd, 0, R.string.task_codes_menu_add).apply {
            setIcon(R.drawable.add_24)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MenuItemAdd) {
            showAddTaskDialog()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private fun getTaskCodes() {
        lifecycleScope.launch {
            // Only the request runs on the IO dispatcher. The coroutine resumes on the main
            // thread, so the list and views are updated there.
            val result = withContext(Dispatchers.IO) {
                TaskCodesGetRequest(mUser.accessToken).execute()
            }
            if (result.success) {
                // Clearing first replaces the list instead of appending to it, e.g. a server reply
                // of ["ab1","Cd2"] becomes ["AB1","CD2"].
                mTaskCodes.clear()
                mTaskCodes.addAll(result.taskCodes.map { it.uppercase() })
                mBinding.taskCodesView.notifyDataSetChanged()
            } else {
                when (result.status) {
                    // Network failure status
                    Statuses.NetworkIOErr -> toastNetworkError()
                    else -> toast(result.errMessage)
                }
            }
            // This runs after both success and failure, so a failed first load hides the progress
            // view and shows the empty image.
            mBinding.progressView.gone()
            if (mTaskCodes.isEmpty()) {
                mBinding.noneImage.visible()
            } else {
                mBinding.noneImage.gone()
            }
        }
    }

    private fun showAddTaskDialog() {
        val context: Context = this
        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 16dp to pixels, e.g. a density of 2.0 gives 32 px of padding on each side.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, this.resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
        }

        val editText = EditText(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            isSingleLine = true
        }
        container.addView(editText)

        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.task_codes_add_dialog_title)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newCode = editText.text.toString().trim().uppercase()
                // Input "  ab12 " arrives here as "AB12". Blank input becomes "" and is dropped in
                // addTaskCode.
                addTaskCode(newCode)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setView(container)
            .show()
            .apply {
                // A tap outside the dialog no longer dismisses it and discards the typed code.
                setCanceledOnTouchOutside(false)
            }
    }

    private fun addTaskCode(newCode: String) {
        if (newCode.isEmpty()) {
            return
        }
        // Duplicates are rejected locally and silently, without sending a request.
        if (mTaskCodes.contains(newCode)) {
            return
        }
        lifecycleScope.launch {
            val progressDialog = MyProgressDialog(this@TaskCodesActivity) {
                message = getString(R.string.task_codes_add_progress)
            }
            progressDialog.show()
            val result = withContext(Dispatchers.IO) {
                TaskCodesPostRequest(mUser.accessToken, listOf(newCode)).execute()
            }
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure.
            progressDialog.dismiss()
            if (result.success) {
                // The code is appended at the end, so lastIndex is its row, e.g. with 3 existing
                // codes the new row is index 3.
                mTaskCodes.add(newCode)
                mBinding.taskCodesView.adapter?.notifyItemInserted(mTaskCodes.lastIndex)
                toast(getString(R.string.task_codes_add_success))
            } else {
                when (result.status) {
                    // Network failure status
                    Statuses.NetworkIOErr -> toastNetworkError()
                    // Task code does not exist
                    Statuses.ErrorParams -> toast(getString(R.string.task_codes_error_not_exists))
                    else -> toast(result.errMessage)
                }
            }
            if (mTaskCodes.isEmpty()) {
                mBinding.noneImage.visible()
            } else {
                mBinding.noneImage.gone()
            }
        }
    }

    private inner class TaskCodeAdapter(): RecyclerView.Adapter<TaskCodeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskCodeHolder {
            val view = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            return TaskCodeHolder(view)
        }

        override fun onBindViewHolder(holder: TaskCodeHolder, position: Int) {
            // position indexes mTaskCodes directly, so every change to that list must be followed
            // by a notify call.
            val taskCode = mTaskCodes[position]
            holder.textView.text = taskCode
        }

        override fun getItemCount(): Int {
            return mTaskCodes.size
        }
    }

    private inner class TaskCodeHolder(view: View): RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(android.R.id.text1)
    }

    companion object {
        private const val MenuItemAdd = 10
    }
}
