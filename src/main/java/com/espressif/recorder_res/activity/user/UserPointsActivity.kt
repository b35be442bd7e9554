/*
 * Shows the signed-in user's point balance and two lists, points earned and points spent on
 * redemptions, switched by a tab bar. onCreate sets up both RecyclerViews and starts two
 * independent loads; each runs its request on the IO dispatcher, then replaces its backing list on
 * the main thread and refreshes its view. The two inner adapters read those lists directly and
 * share one row layout through ItemAdapter, so the lists must only be changed on the main thread,
 * followed by a refresh.
 */
package com.espressif.recorder_res.activity.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.databinding.UserPointsActivityBinding
import com.espressif.recorder_res.databinding.UserPointsItemBinding
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.notifyDataSetChanged
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.commodity.UserRedeem
import com.espressif.recorder_res.model.point.PointType
import com.espressif.recorder_res.model.point.UserPoint
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.commodity.UserRedeemsGetRequest
import com.espressif.recorder_res.request.rest.user.UserPointsGetRequest
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserPointsActivity : BaseActivity() {

    /**
     * lateinit, so any read before initBinding assigns it throws.
     */
    private lateinit var mBinding: UserPointsActivityBinding

    private lateinit var mUser: User

    private val mUserPoints = mutableListOf<UserPoint>()

    private val mUserRedeems = mutableListOf<UserRedeem>()

    override fun initBinding(): ViewBinding {
        mBinding = UserPointsActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no user is signed in. The header shows the balance read here and is not
        // updated when the point history loads.
        mUser = User.user()!!
        mBinding.headerPoints.text = "${mUser.point}"

        mBinding.obtainingHistoryView.addItemDecoration(MaterialDividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        mBinding.obtainingHistoryView.adapter = PointAdapter()
        mBinding.redeemHistoryView.addItemDecoration(MaterialDividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        // Hiding the redeem list makes the earned-points list the one shown first, matching tab 0.
        mBinding.redeemHistoryView.gone()
        mBinding.redeemHistoryView.adapter = RedeemAdapter()
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any tab other than position 0 shows the redeem list.
                if (tab.position == 0) {
                    mBinding.obtainingHistoryView.visible()
                    mBinding.redeemHistoryView.gone()
                } else {
                    mBinding.obtainingHistoryView.gone()
                    mBinding.redeemHistoryView.visible()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Both loads run at the same time and can finish in either order, because each one updates
        // only its own list and view.
        getPoints()
        getRedeems()
    }

    /**
     * lifecycleScope resumes on the main thread after the IO call, so the list change and refresh
     * run where the adapter reads. The coroutine is cancelled when the activity is destroyed. On
     * failure the previous contents stay, which is an empty list on the first load.
     */
    private fun getPoints() {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                UserPointsGetRequest(mUser.accessToken).execute()
            }
            if (result.success) {
                mUserPoints.clear()
                mUserPoints.addAll(result.userPoints)
                mBinding.obtainingHistoryView.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same pattern as getPoints, applied to the redemption list and its view.
     */
    private fun getRedeems() {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                UserRedeemsGetRequest(mUser.accessToken).execute()
            }
            if (result.success) {
                mUserRedeems.clear()
                mUserRedeems.addAll(result.userRedeems)
                mBinding.redeemHistoryView.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the holders for both adapters from the same row layout. attachToParent is false
     * because RecyclerView adds the row itself.
     */
    private abstract class ItemAdapter(
        private val inflater: LayoutInflater
    ) :
        RecyclerView.Adapter<ItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val binding = UserPointsItemBinding.inflate(inflater, parent, false)
            return ItemHolder(binding)
        }
    }

    private class ItemHolder(val binding: UserPointsItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * inner so it can read mUserPoints and call getString on the activity.
     */
    private inner class PointAdapter : ItemAdapter(layoutInflater) {

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.binding.apply {
                val point = mUserPoints[position]
                // The when is used as an expression, so it must cover every PointType. A new type
                // will not compile until it has a label here.
                nameText.text = when (point.type) {
                    PointType.Register -> getString(R.string.user_points_first_login)
                    PointType.Task -> getString(R.string.user_points_complete_task)
                    PointType.Invite -> getString(R.string.user_points_complete_invite)
                }
                dateText.text = point.createAtString
                // Earned amounts are shown with a plus sign, for example point 10 is shown as
                // "+10".
                pointView.text = "+${point.point}"
            }
        }

        override fun getItemCount(): Int {
            return mUserPoints.size
        }
    }

    private inner class RedeemAdapter : ItemAdapter(layoutInflater) {

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.binding.apply {
                val userRedeem = mUserRedeems[position]
                // The commodity name is passed as the format argument of the string resource.
                nameText.text = getString(R.string.user_points_redeem_item, userRedeem.commodity_name)
                dateText.text = userRedeem.createAtString
                // Spent amounts are shown with a minus sign, for example point 50 is shown as
                // "-50".
                pointView.text = "-${userRedeem.point}"
            }
        }

        override fun getItemCount(): Int {
            return mUserRedeems.size
        }
    }
}
