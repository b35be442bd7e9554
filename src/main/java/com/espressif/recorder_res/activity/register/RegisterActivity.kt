/*
 * Runs a three-step sign-up flow. Three RegisterPage objects are built into mPages in a fixed
 * order and shown in a ViewPager whose adapter uses each page's binding root as its view. The
 * pages call back into selectRegion, nextPage and register. register reads every page by index,
 * sends the request off the main thread, and turns the response status into a toast or a
 * RegisterSuccess result. Because pages are cast by index here and in onActivityResult, the order
 * in mPages must stay account, password, details.
 */
package com.espressif.recorder_res.activity.register

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.activity.other.RegionSelectActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.RegisterActivityBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.model.locale.Country
import com.espressif.recorder_res.request.rest.user.RegisterRequest
import com.espressif.recorder_res.widget.MyProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterActivity : BaseActivity() {

    private lateinit var mBinding: RegisterActivityBinding

    private val mPages = mutableListOf<RegisterPage>()

    companion object {
        private const val TAG = "RegisterActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPagers()
    }

    override fun initBinding(): ViewBinding {
        mBinding = RegisterActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Only RegionSelect results are handled. Their data and "region" extra are asserted non-null,
     * so a result without them throws. A phone_code of 86 puts "+86" into the first page's region
     * field.
     */
    override fun onActivityResult(result: ActivityResult) {
        // Result from the region selection screen
        if (result.resultCode == ResultCodes.RegionSelect) {
            val intent = result.data!!
            val region = intent.getParcelableExtra<Country>("region")!!
            val page = mPages[0] as RegisterAccountPage
            page.binding.regionEdit.setText("+${region.phone_code}")
        }
    }

    private fun initPagers() {
        // With scrolling turned off, the shown code moves between pages only through
        // setCurrentItem in nextPage.
        mBinding.viewPager.setScrollable(false)
        val page1 = RegisterAccountPage(this)
        val page2 = RegisterPasswordPage(this)
        val page3 = RegisterDetailsPage(this)
        // Clearing first keeps the list at exactly three pages if this runs again. Indices 0, 1
        // and 2 must match the casts in register.
        mPages.clear()
        mPages.add(page1)
        mPages.add(page2)
        mPages.add(page3)

        // The adapter reads mPages at construction, so the list is filled before this line.
        mBinding.viewPager.adapter = RegisterPageAdapter()
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                Log.d(TAG, "onPageSelected: $position")
                // Forwards selection to the page at the same index in mPages.
                mPages[position].onPageSelected()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun selectRegion() {
        launchActivity(RegionSelectActivity::class.java)
    }

    fun nextPage() {
        // On the last page, currentItem 2 gives next 3, which is not below a size of 3, so nothing
        // happens.
        val next = mBinding.viewPager.currentItem + 1
        if (next < mPages.size) {
            mBinding.viewPager.setCurrentItem(next, true)
        }
    }

    fun register() {
        val accountPage = mPages[0] as RegisterAccountPage
        val passwordPage = mPages[1] as RegisterPasswordPage
        val detailsPage = mPages[2] as RegisterDetailsPage

        // The coroutine is tied to the activity's lifecycle. The dialog cannot be cancelled, so it
        // stays up until the request returns.
        lifecycleScope.launch {
            val progressDialog = MyProgressDialog(this@RegisterActivity) {
                setCancelable(false)
                setMessage(getString(R.string.register_progress_message))
            }
            progressDialog.show()

            // The request runs on the IO dispatcher. account, verificationCode and password must
            // already be set, or the assertions throw.
            val result = withContext(Dispatchers.IO) {
                RegisterRequest(
                    accountPage.account!!,
                    accountPage.verificationCode!!,
                    passwordPage.password!!,
                    passwordPage.inviteCode,
                    detailsPage.gender,
                    detailsPage.birthday,
                    detailsPage.country,
                    detailsPage.province,
                    detailsPage.langFirst,
                    detailsPage.langSecond
                ).execute()
            }
            // The dialog is dismissed before either outcome is handled.
            progressDialog.dismiss()

            if (result.success) {
                val intent = Intent()
                intent.putExtra("account", accountPage.account!!)
                toast(this@RegisterActivity, getString(R.string.register_register_complete))
                // The caller gets the registered account under the "account" extra.
                setResult(ResultCodes.RegisterSuccess, intent)
                finish()
            } else {
                // Server status codes
                when (result.status) {
                    Statuses.Expired -> {
                        toast(
                            this@RegisterActivity,
                            getString(R.string.register_error_verification_expired)
                        )
                    }

                    Statuses.UserExist -> {
                        toast(
                            this@RegisterActivity,
                            getString(R.string.register_error_account_exists)
                        )
                    }

                    Statuses.NetworkIOErr -> {
                        toastNetworkError(this@RegisterActivity)
                    }

                    else -> {
                        // Any other status shows the server's errMessage as it is.
                        toast(this@RegisterActivity, result.errMessage)
                    }
                }
            }
        }
    }

    private inner class RegisterPageAdapter : PagerAdapter() {

        private val pages = mPages

        /**
         * Finds a view's index by matching it against each page's root. A view that matches
         * nothing reports POSITION_UNCHANGED.
         */
        override fun getItemPosition(obj: Any): Int {
            for ((index, item) in pages.withIndex()) {
                if (item.binding.root == obj) {
                    return index
                }
            }
            return POSITION_UNCHANGED
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return (view == obj)
        }

        /**
         * The root view itself is the item key, which isViewFromObject matches by equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pages[position]
            container.addView(page.binding.root)
            return page.binding.root
        }

        /**
         * The view is found by position, not from obj, which works because the page list never
         * changes after setup.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val page = pages[position]
            container.removeView(page.binding.root)
        }
    }
}
