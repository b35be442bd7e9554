/*
 * Shows the signed-in user's medals in a list. onCreate installs the adapter, fills a map of
 * built-in texts and images keyed by medal id, then starts a background fetch. On success the
 * fetch replaces the shared medal list, redraws the list and writes owned/total counts into the
 * header. At bind time the adapter reads the list and the map, adding a map entry for any medal id
 * not already present.
 */
package com.espressif.recorder_res.activity.user

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.databinding.UserBadgeActivityBinding
import com.espressif.recorder_res.databinding.UserBadgeItemBinding
import com.espressif.recorder_res.extension.filterGray
import com.espressif.recorder_res.extension.filterNull
import com.espressif.recorder_res.extension.notifyDataSetChanged
import com.espressif.recorder_res.model.medal.MedalType
import com.espressif.recorder_res.model.medal.UserMedal
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.user.UserMedalsGetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserBadgeActivity : BaseActivity() {

    private lateinit var mBinding: UserBadgeActivityBinding

    /**
     * Taken from the current user in onCreate; its access token authorises the medal request.
     */
    lateinit var mUser: User

    /**
     * Shared by the fetch and the adapter; it is only changed inside the coroutine, after
     * returning from the IO context.
     */
    private val mUserMedals = mutableListOf<UserMedal>()

    /**
     * Keyed by medal_id and filled in two ways: predefined entries for ids 1 to 9, and entries
     * built and cached during binding.
     */
    private val mMedalResMap = mutableMapOf<Int, MedalRes>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no user is signed in, so this screen needs a logged-in user.
        mUser = User.user()!!

        // mBinding is lateinit and only assigned in initBinding, so initBinding must already have
        // run here or this access throws.
        mBinding.badgesView.adapter = MedalAdapter()

        initMedalRes()
        getMedals()
    }

    override fun initBinding(): ViewBinding {
        mBinding = UserBadgeActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    private fun initMedalRes() {
        // Clearing first means a repeated call replaces the entries instead of merging with them.
        mMedalResMap.clear()
        mMedalResMap.putAll(
            mapOf(
                1 to MedalRes(
                    getString(R.string.user_badge_medal_1),
                    getString(R.string.user_badge_login),
                    R.drawable.medal_1
                ),
                2 to MedalRes(
                    getString(R.string.user_badge_medal_2),
                    getString(R.string.user_badge_task_many_desc, 5),
                    R.drawable.medal_2
                ),
                3 to MedalRes(
                    getString(R.string.user_badge_medal_3),
                    getString(R.string.user_badge_invite_one_desc),
                    R.drawable.medal_3
                ),
                4 to MedalRes(
                    getString(R.string.user_badge_medal_4),
                    getString(R.string.user_badge_task_many_desc, 15),
                    R.drawable.medal_4
                ),
                5 to MedalRes(
                    getString(R.string.user_badge_medal_5),
                    getString(R.string.user_badge_task_many_desc, 30),
                    R.drawable.medal_5
                ),
                6 to MedalRes(
                    getString(R.string.user_badge_medal_6),
                    getString(R.string.user_badge_task_many_desc, 50),
                    R.drawable.medal_6
                ),
                7 to MedalRes(
                    getString(R.string.user_badge_medal_7),
                    getString(R.string.user_badge_task_many_desc, 100),
                    R.drawable.medal_7
                ),
                8 to MedalRes(
                    getString(R.string.user_badge_medal_8),
                    getString(R.string.user_badge_invite_many_desc, 5),
                    R.drawable.medal_8
                ),
                9 to MedalRes(
                    getString(R.string.user_badge_medal_9),
                    getString(R.string.user_badge_invite_many_desc, 10),
                    R.drawable.medal_9
                ),
            )
        )
    }

    private fun getMedals() {
        // The coroutine is bound to the activity lifecycle, so a fetch still running when the
        // activity is destroyed is cancelled before it touches the views.
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                UserMedalsGetRequest(mUser.accessToken).execute()
            }
            // On failure the previous list and header text are left as they were.
            if (result.success) {
                mUserMedals.clear()
                mUserMedals.addAll(result.userMedals)
                mBinding.badgesView.notifyDataSetChanged()
                // For example, 3 owned medals out of 9 returned formats the header string with 3
                // and 9.
                mBinding.headerCount.text = getString(
                    R.string.user_badge_count_text,
                    mUserMedals.count { it.owned }, mUserMedals.size
                )
            }
        }
    }

    private fun downloadImage(medalId: Int, path: String) {
    }

    private inner class MedalAdapter : RecyclerView.Adapter<MedalHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalHolder {
            val binding = UserBadgeItemBinding.inflate(layoutInflater, parent, false)
            return MedalHolder(binding)
        }

        override fun onBindViewHolder(holder: MedalHolder, position: Int) {
            val binding = holder.binding
            val item = mUserMedals[position]
            // Medals without a predefined resource get a description built from their type and count
            val res = mMedalResMap.getOrPut(item.medal_id) {
                val medalName = item.name
                val medalDesc = when (item.type) {
                    MedalType.Login -> getString(R.string.user_badge_login)
                    MedalType.Invite -> {
                        // A count of 3 formats the plural string with 3; a count of 0 or 1 falls
                        // through to the singular string.
                        if (item.count > 1) {
                            getString(R.string.user_badge_invite_many_desc, item.count)
                        } else {
                            getString(R.string.user_badge_invite_one_desc)
                        }
                    }

                    MedalType.Task -> {
                        if (item.count > 1) {
                            getString(R.string.user_badge_task_many_desc, item.count)
                        } else {
                            getString(R.string.user_badge_task_one_desc)
                        }
                    }
                }
                // The image resource is 0, so setImageResource leaves the view with no drawable
                // for these medals.
                MedalRes(medalName, medalDesc, 0)
            }
            binding.nameText.text = res.name
            binding.descriptionText.text = res.desc
            binding.imageView.apply {
                setImageResource(res.imgRes)
            }
            // Both branches set a filter because holders are recycled; otherwise a reused view
            // could keep the gray filter of an earlier unowned item.
            if (item.owned) {
                binding.imageView.filterNull()
            } else {
                binding.imageView.filterGray()
            }
        }

        override fun getItemCount(): Int {
            return mUserMedals.size
        }
    }

    private class MedalHolder(val binding: UserBadgeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds a medal's display name, description text and drawable resource id, where 0 means no
     * built-in image.
     */
    private class MedalRes(val name: String, val desc: String, val imgRes: Int) {
        var imgData: Uri? = null
    }
}
