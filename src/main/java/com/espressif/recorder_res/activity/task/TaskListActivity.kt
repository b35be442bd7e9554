/*
 * Shows the current user's uncompleted recorder tasks in a list that can be searched, filtered by
 * board and language, and sorted. refresh() fetches the user's info and, only if that succeeds,
 * the task list, with both calls on the IO dispatcher. The fetched tasks go into mAllTasks, and
 * the language spinner is rebuilt from their codes. filter() then copies the chosen subset into
 * mShowTasks, which TaskAdapter reads by position. The search box and every spinner rerun
 * filter(), and a RecordComplete result removes the finished task locally without fetching the
 * list again.
 */
package com.espressif.recorder_res.activity.task

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.activity.device.ProvisionActivity
import com.espressif.recorder_res.activity.user.UserCenterActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.TaskListActivityBinding
import com.espressif.recorder_res.databinding.TaskListItemBinding
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.task.RecorderTask
import com.espressif.recorder_res.model.task.TaskLang
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.task.TaskListGetRequest
import com.espressif.recorder_res.request.rest.user.UserInfoGetRequest
import com.espressif.recorder_res.request.rest.task.TaskListGetResult
import com.espressif.recorder_res.request.rest.user.UserInfoGetResult
import com.espressif.recorder_res.utils.LocaleUtils
import com.espressif.recorder_res.utils.TaskUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskListActivity : BaseActivity() {

    private lateinit var mBinding: TaskListActivityBinding

    /**
     * mAllTasks holds the last fetched tasks, while mShowTasks is the filtered and sorted view
     * that the adapter indexes; filter() rebuilds mShowTasks from mAllTasks each time.
     */
    private val mAllTasks = ArrayList<RecorderTask>()
    private val mShowTasks = ArrayList<RecorderTask>()
    /**
     * Read once when the activity is constructed; the !! throws if User.user() returns null at
     * that point.
     */
    val mUser: User = User.user()!!

    /**
     * Backs the language spinner adapter, and position 0 holds the "all" label; mLangList maps
     * those display names back to language codes.
     */
    private val mLangNameList = ArrayList<String>()
    private val mLangList = ArrayList<TaskLang>()


    override fun initBinding(): ViewBinding {
        // mBinding is assigned only here, so every later use of mBinding depends on this having
        // run first.
        mBinding = TaskListActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // The adapter is attached before refresh() so that the notify calls made after loading
        // have a target.
        mBinding.taskRecyclerView.adapter = TaskAdapter()

        mBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Both submitting and typing rerun filter() with the given text, and returning
                // false leaves the SearchView's default handling in place.
                filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filter(newText)
                return false
            }
        })

        // Set language spinner content
        initTaskLanguages()
        // The spinner starts with only the "all" label, and updateLanguageSpinner adds the
        // language names once tasks arrive.
        mLangNameList.clear()
        val allLang = getString(R.string.task_list_all_lang)
        mLangNameList.add(allLang)
        mBinding.langSpinner.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item, mLangNameList
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        // All three spinners share one listener, so any change of selection reruns filter() with
        // the current search text.
        mBinding.typeSpinner.onItemSelectedListener = mSpinnerListener
        mBinding.langSpinner.onItemSelectedListener = mSpinnerListener
        mBinding.sortSpinner.onItemSelectedListener = mSpinnerListener

        mUser.loginMedal?.let {
            // Remove the medal from User.
            mUser.loginMedal = null
            getCompleteDialog(it).show()
        }

        mBinding.refreshLayout.setColorSchemeResources(R.color.input_focus)
        mBinding.refreshLayout.setOnRefreshListener { refresh() }
        // Calling refresh() directly does not fire the swipe listener, so the indicator is
        // switched on here; the finally block in refresh() switches it off.
        mBinding.refreshLayout.isRefreshing = true
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val provMenu = menu.add(0, MENU_ITEM_PROV, 0, R.string.task_list_menu_provision)
        provMenu.setIcon(R.drawable.provision_24)
        provMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // The provision item is added but hidden, though onOptionsItemSelected still handles its
        // id.
        provMenu.isVisible = false

        val userMenu = menu.add(0, MENU_ITEM_USER, 0, R.string.task_list_menu_user)
        userMenu.setIcon(R.drawable.round_person_24)
        userMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_ITEM_PROV -> {
                launchActivity(ProvisionActivity::class.java)
                true
            }
            MENU_ITEM_USER -> {
                launchActivity(UserCenterActivity::class.java)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The callback will be called by parent's class.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == ResultCodes.RecordComplete) {
            val intent = result.data!!
            // A missing task_id gives -1, which skips the removal.
            val taskId = intent.getIntExtra("task_id", -1)
            if (taskId != -1) {
                // Delete the task from list.
                removeTaskForId(taskId)
            }
        }
    }

    /**
     * Removes every task with this id from mAllTasks but only the first match from mShowTasks, and
     * notifies that index so the row animates out. For example, if ids [5, 8, 9] are shown and 8
     * is removed, index 1 is notified and task 9 moves to index 1.
     */
    private fun removeTaskForId(taskId: Int) {
        mAllTasks.removeIf { it.id == taskId }
        for (i in 0 until mShowTasks.size) {
            if (mShowTasks[i].id == taskId) {
                mShowTasks.removeAt(i)
                mBinding.taskRecyclerView.adapter?.notifyItemRemoved(i)
                break
            }
        }
        if (mShowTasks.isEmpty()) {
            mBinding.noneImage.visible()
        } else {
            mBinding.noneImage.gone()
        }
    }

    private fun refresh() {
        // Runs on lifecycleScope, so the list and view updates happen on the main thread and only
        // the requests run on IO. The task request uses mUser.accessToken after updateUser, and a
        // failed user request skips the task request. Exceptions are printed and swallowed, and
        // finally always stops the refresh indicator.
        lifecycleScope.launch {
            try {
                val userResult = withContext(Dispatchers.IO) {
                    val request = UserInfoGetRequest(mUser.accessToken)
                    request.execute()
                }
                if (userResult.success) {
                    updateUser(userResult)
                    val taskResult = withContext(Dispatchers.IO) {
                        val request = TaskListGetRequest(mUser.accessToken)
                        // Asks only for tasks matching the "uncompleted" filter value.
                        request.filter = "uncompleted"
                        request.execute()
                    }
                    if (taskResult.success) {
                        mAllTasks.clear()
                        mAllTasks.addAll(taskResult.tasks)
                        // The spinner names are rebuilt before filter() so that its position check
                        // is made against the new list size.
                        updateLanguageSpinner()
                        filter()
                    } else {
                        Log.d(TAG, "refresh: Get TaskList failed")
                        onTaskResultFailed(taskResult)
                    }
                } else {
                    Log.d(TAG, "refresh: GetUserInfo failed")
                    onUserResultFailed(userResult)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mBinding.refreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * A network I/O error gets the network toast, and any other failure code gets the generic
     * refresh-failed message; onTaskResultFailed does the same for the task request.
     */
    private fun onUserResultFailed(result: UserInfoGetResult) {
        if (result.code == Statuses.NetworkIOErr) {
            toastNetworkError()
        } else {
            toast(getString(R.string.task_list_refresh_failed))
        }
    }

    private fun onTaskResultFailed(result: TaskListGetResult) {
        if (result.code == Statuses.NetworkIOErr) {
            toastNetworkError()
        } else {
            toast(getString(R.string.task_list_refresh_failed))
        }
    }

    /**
     * Copies the returned profile fields onto mUser, and accessToken is not among them, so later
     * requests keep the existing token.
     */
    private fun updateUser(result: UserInfoGetResult) {
        mUser.uid = result.uid
        mUser.account = result.account
        mUser.userCode = result.userCode
        mUser.birthday = result.birthday
        mUser.country = result.country
        mUser.province = result.province
        mUser.firstLang = result.firstLang
        mUser.secondLang = result.secondLang
        mUser.consigneeDef = result.consigneeDef
        mUser.point = result.point
    }

    private fun initTaskLanguages() {
        mLangList.clear()
        val allLang = getString(R.string.task_list_all_lang)
        // The "all" entry comes first, and filter() later maps a selected name back to a code
        // through this list.
        mLangList.add(TaskLang("all", allLang))
        mLangList.addAll(LocaleUtils.getTaskLanguages(this))
    }

    /**
     * Lists only the languages present in the fetched tasks, in order of first appearance, and
     * drops codes with no entry in mLangList. For example, tasks with codes A, B, A, C where C is
     * unknown give the entries "all", name of A, name of B.
     */
    private fun updateLanguageSpinner() {
        // The code list
        val codeList = mAllTasks.map { it.language }.distinct()
        // Find the name by code
        val langNames = codeList.mapNotNull { code ->
            mLangList.find { it.code == code }?.name
        }
        mLangNameList.clear()
        val allLang = getString(R.string.task_list_all_lang)
        mLangNameList.add(allLang)
        mLangNameList.addAll(langNames)
        (mBinding.langSpinner.adapter as ArrayAdapter<*>).notifyDataSetChanged()
    }

    /**
     * The default argument reads the current search text, so calls from the spinners and from
     * refresh() keep the search applied. The steps run lazily on a sequence until toList(): a
     * case-insensitive substring match on name, then the type, then the language, then the sort.
     */
    private fun filter(query: String? = mBinding.searchView.query.toString()) {
        // Apply search query
        var filtered = mAllTasks.asSequence()
            .filter {
                query.isNullOrEmpty() || it.name.contains(query, true)
            }

        // Apply type filter
        filtered = filtered.filter {
            // Position 1 keeps tasks with a board, position 2 keeps tasks without one, and any
            // other position keeps all tasks.
            when (mBinding.typeSpinner.selectedItemPosition) {
                1 -> it.has_board
                2 -> !it.has_board
                else -> true
            }
        }

        // Apply language filter
        filtered = filtered.filter {
            with(mBinding.langSpinner) {
                if (selectedItemPosition in 1 until mLangNameList.size) {
                    // Position 0 is "all", as is a position that a refresh has left past the end
                    // until the spinner lays out again. Other positions index mLangNameList, and
                    // the chosen name is mapped back to its code through mLangList.
                    val language = mLangNameList[selectedItemPosition]
                    val lang = mLangList.find { it.name == language }
                    it.language == lang?.code
                } else {
                    true
                }
            }
        }

        // Apply sorting
        val sorted = when (mBinding.sortSpinner.selectedItemPosition) {
            // Position 1 orders by point, highest first.
            1 -> filtered.sortedByDescending { it.point }
            // sortedBy is stable, so registered tasks come first and keep their fetched order
            // within each group; any other position leaves the fetched order.
            2 -> filtered.sortedBy { if (it.registered) 0 else 1 }
            else -> filtered
        }.toList()

        mShowTasks.clear()
        mShowTasks.addAll(sorted)

        if (mShowTasks.isEmpty()) {
            mBinding.noneImage.visible()
        } else {
            mBinding.noneImage.gone()
        }
        // The whole list is notified because the filter can change any rows.
        mBinding.taskRecyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class TaskAdapter : RecyclerView.Adapter<TaskHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
            val binding = TaskListItemBinding.inflate(layoutInflater, parent, false)
            return TaskHolder(binding)
        }

        override fun onBindViewHolder(holder: TaskHolder, position: Int) {
            val taskItem = mShowTasks[position]
            // Stored on the holder so that its click listener opens whichever task is bound to the
            // recycled view at the time.
            holder.task = taskItem

            val binding = holder.binding
            binding.firstLineText.text = taskItem.name
            binding.secondLineText.text =
                TaskUtils.getRegistrationDeadLineText(this@TaskListActivity, taskItem.deadline)

            // The third-line card is shown only for board tasks, though its text is set in both
            // cases.
            if (taskItem.has_board) {
                binding.thirdLineCard.visible()
            } else {
                binding.thirdLineCard.gone()
            }
            binding.thirdLineText.text = getString(
                R.string.task_list_registered,
                taskItem.applicants,
                taskItem.total_applicants
            )
            binding.pointView.text = getString(R.string.task_list_points, taskItem.point)
        }

        override fun getItemCount(): Int {
            return mShowTasks.size
        }
    }

    /**
     * This is a property initializer, so it already exists by the time onCreate assigns it to the
     * spinners.
     */
    private val mSpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            filter()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private inner class TaskHolder(var binding: TaskListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var task: RecorderTask

        init {
            // The listener is set once per holder and reads task at click time, passing the task's
            // id and board flag to the details screen.
            binding.root.setOnClickListener {
                val intent = Intent(this@TaskListActivity, TaskDetailsActivity::class.java)
                intent.putExtra("task_id", task.id)
                intent.putExtra("has_board", task.has_board)
                launchIntent(intent)
            }
        }
    }

    companion object {
        private const val TAG = "TaskListActivity"

        /**
         * These ids are used to tell the menu items apart in onOptionsItemSelected.
         */
        private const val MENU_ITEM_USER = 0
        private const val MENU_ITEM_PROV = 1
    }
}
