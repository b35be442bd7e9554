/*
 * Shows the signed-in user's account name above a fixed menu of seven entries, each pairing an
 * icon, a label and a prepared Intent for another screen. onCreate fills mUserItems through
 * initUserItems before attaching UserItemAdapter, so the adapter sees the full list from the start
 * and no change notification is needed. Each UserItemHolder keeps the UserItem last bound to it,
 * and tapping the row launches that item's Intent. When a returning screen reports
 * ResultCodes.UserInfo, the name label is re-read from the same User object; any other result goes
 * to the base class.
 */
package com.espressif.recorder_res.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.activity.other.RewardsCatalogueActivity
import com.espressif.recorder_res.activity.settings.FeedbackActivity
import com.espressif.recorder_res.activity.settings.SettingsActivity
import com.espressif.recorder_res.activity.task.TaskCodesActivity
import com.espressif.recorder_res.activity.task.UserTasksActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.databinding.UserCenterActivityBinding
import com.espressif.recorder_res.databinding.UserCenterItemBinding
import com.espressif.recorder_res.model.user.User

class UserCenterActivity : BaseActivity() {

    private lateinit var mBinding: UserCenterActivityBinding
    /**
     * Read once when the activity is constructed; the !! throws a NullPointerException if
     * User.user() returns null, so this screen needs a logged-in user before it is created.
     */
    private val mUser = User.user()!!
    private val mUserItems = mutableListOf<UserItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mBinding is lateinit and is read right after super.onCreate, so initBinding must have
        // assigned it by this point or the read throws.
        mBinding.userNameView.text = mUser.account
        mBinding.rewardsCatalogueBtn.setOnClickListener {
            // Rewards catalogue activity.
            launchActivity(RewardsCatalogueActivity::class.java)
        }

        // Init user item list.
        initUserItems()

        mBinding.userItemView.adapter = UserItemAdapter()
    }

    override fun initBinding(): ViewBinding {
        mBinding = UserCenterActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onActivityResult(result: ActivityResult) {
        // Result code 4000: the account name may have changed
        if (result.resultCode == ResultCodes.UserInfo) {
            mBinding.userNameView.text = mUser.account
        } else {
            super.onActivityResult(result)
        }
    }

    /**
     * Clearing first means a repeat call rebuilds the seven entries instead of appending
     * duplicates; list order is the on-screen order.
     */
    private fun initUserItems() {
        //user item list.
        mUserItems.clear()

        mUserItems.addAll(listOf(
            // 1. User
            UserItem(
                R.drawable.user_center_user,
                R.string.user_center_item_user,
                Intent(this, UserInfoActivity::class.java)
            ),

            // 2. Task code
            UserItem(
                R.drawable.user_center_task_code,
                R.string.user_center_item_task_code,
                Intent(this, TaskCodesActivity::class.java)
            ),

            // 3. Task completed
            UserItem(
                R.drawable.user_center_task_c,
                R.string.user_center_item_task_c,
                Intent(this, UserTasksActivity::class.java).apply {
                    // Entries 3 and 4 open the same UserTasksActivity and differ only in these
                    // extras: the title goes as an Int string resource id, not as text, and filter
                    // is either "completed" or "uncompleted".
                    putExtra("userTasksTitle", R.string.user_center_item_task_c)
                    putExtra("filter", "completed")
                }
            ),

            // 4. Task uncompleted
            UserItem(
                R.drawable.user_center_task_u,
                R.string.user_center_item_task_u,
                Intent(this, UserTasksActivity::class.java).apply {
                    putExtra("userTasksTitle", R.string.user_center_item_task_u)
                    putExtra("filter", "uncompleted")
                }
            ),

            // 5. Address
            UserItem(
                R.drawable.user_center_address,
                R.string.user_center_item_address,
                Intent(this, UserAddressActivity::class.java)
            ),

            // 6. Settings
            UserItem(
                R.drawable.user_center_settings,
                R.string.user_center_item_settings,
                Intent(this, SettingsActivity::class.java)
            ),

            // 7. Feedback
            UserItem(
                R.drawable.user_center_feedback,
                R.string.user_center_item_feedback,
                Intent(this, FeedbackActivity::class.java)
            ),
        ))
    }

    private inner class UserItemAdapter : RecyclerView.Adapter<UserItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserItemHolder {
            val binding = UserCenterItemBinding.inflate(layoutInflater, parent, false)
            return UserItemHolder(binding)
        }

        override fun onBindViewHolder(holder: UserItemHolder, position: Int) {
            // position indexes mUserItems directly, which holds because getItemCount returns its
            // size and the list is only filled before the adapter is set.
            val item = mUserItems[position]
            // Stored on the holder because its click listener, set once in init, must launch
            // whichever item the recycled view currently shows, read at tap time.
            holder.item = item
            holder.binding.apply {
                iconView.setImageResource(item.iconId)
                textView.setText(item.nameId)
            }
        }

        override fun getItemCount(): Int = mUserItems.size

    }

    private inner class UserItemHolder(val binding: UserCenterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.itemRoot.setOnClickListener {
                launchIntent(item.intent)
            }
        }

        lateinit var item: UserItem
    }

    /**
     * Immutable row description; each Intent is built once in initUserItems and the same instance
     * is handed to launchIntent on every tap.
     */
    private class UserItem(
        @DrawableRes val iconId: Int,
        @StringRes val nameId: Int,
        val intent: Intent
    )
}
