/*
 * Shows the signed-in user's profile as a list of rows and lets the user edit some of them, then
 * sends the edits to the server. Each editable row opens a dialog. The chosen value is written
 * into the row's displayed text and into `mutableUser`, a separate pending copy of the profile.
 * The save button reads that copy and runs the request on the IO dispatcher. It then switches back
 * to the main thread to report the result. Handlers find rows by adapter position, so the row
 * order built in `initUserInfoItems` is relied on.
 */
package com.espressif.recorder_res.activity.user

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.UserInfoActivityBinding
import com.espressif.recorder_res.databinding.UserInfoItemBinding
import com.espressif.recorder_res.extension.invisible
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.model.task.TaskLang
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.user.UserInfoPutRequest
import com.espressif.recorder_res.utils.LocaleUtils
import com.espressif.recorder_res.utils.UserUtils
import com.espressif.recorder_res.widget.MyProgressDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoActivity : BaseActivity() {
    private lateinit var mBinding: UserInfoActivityBinding

    /**
     * The `!!` makes construction throw if `User.user()` returns null. This object supplies the
     * account, user code, access token and original values.
     */
    private val mUser = User.user()!!
    private val mUserInfoItems = mutableListOf<UserInfoItem>()
    /**
     * Holds the pending edits; `mUser` is never changed here. Only its birthday, country, province
     * and two language fields are read, when saving.
     */
    private val mutableUser = User()

    override fun initBinding(): ViewBinding {
        mBinding = UserInfoActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list must be filled before the adapter is attached, because `getItemCount` and
        // binding read it directly.
        initUserInfoItems()
        mBinding.userItemView.adapter = UserInfoAdapter()

        // Starting from the originals means `save` resends unchanged values for fields the user
        // never touched.
        mutableUser.birthday = mUser.birthday
        mutableUser.country = mUser.country
        mutableUser.province = mUser.province
        mutableUser.firstLang = mUser.firstLang
        mutableUser.secondLang = mUser.secondLang

        mBinding.saveBtn.setOnClickListener { save() }

        // The result code is set as soon as the screen opens, whether or not a save happens later.
        setResult(ResultCodes.UserInfo)
    }

    /**
     * Account and user code rows get a null click block, so they are shown but not editable. The
     * country row must sit directly above the province row, because `onCountrySelected` clears the
     * row at `pos + 1`. An unset second language gives null content, so the row shows no value.
     */
    private fun initUserInfoItems() {
        val items = mutableListOf(
            UserInfoItem(getString(R.string.user_info_account), mUser.account, null),
            UserInfoItem(getString(R.string.user_info_birthday), mUser.birthday, onBirthdaySelected),
            UserInfoItem(getString(R.string.user_info_country),
                LocaleUtils.getCountryNameForCode(mUser.country), onCountrySelected),
            UserInfoItem(getString(R.string.user_info_province), mUser.province, onProvinceSelected),
            UserInfoItem(getString(R.string.user_info_lang_first),
                LocaleUtils.getLangNameForCode(mUser.firstLang, this), onFirstLangSelected),
            UserInfoItem(getString(R.string.user_info_lang_second),
                mUser.secondLang?.let { LocaleUtils.getLangNameForCode(it, this) },
                onSecondLangSelected),
            UserInfoItem(getString(R.string.user_info_user_code), mUser.userCode, null)
        )

        mUserInfoItems.clear()
        mUserInfoItems.addAll(items)
    }

    private fun save() {
        // Values are read when the button is pressed, so edits made while the request runs are not
        // sent.
        val birthday = mutableUser.birthday
        val country = mutableUser.country
        val province = mutableUser.province
        val firstLang = mutableUser.firstLang
        val secondLang = mutableUser.secondLang

        // Blocks a second save while one is in flight. It is re-enabled on the main thread after
        // any response, success or failure.
        mBinding.saveBtn.isEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {
            // The dialog must be built and shown on the main thread. `withContext` returns it so
            // it can be dismissed after the request.
            val progress = withContext(Dispatchers.Main) {
                MyProgressDialog(this@UserInfoActivity) {
                    message = getString(R.string.user_info_save_progress)
                }.also {
                    it.show()
                }
            }

            // A null province or second language is sent as `VALUE_NULL`; the other three fields
            // are passed as they are.
            val request = UserInfoPutRequest(mUser.accessToken, birthday, country,
                province ?: UserInfoPutRequest.VALUE_NULL, firstLang, secondLang ?: UserInfoPutRequest.VALUE_NULL)
            // This call runs on `Dispatchers.IO`, so it can block without freezing the UI.
            val res = request.execute()

            withContext(Dispatchers.Main) {
                if (res.success) {
                    toast(this@UserInfoActivity, getString(R.string.user_info_save_success))
                } else {
                    // Network I/O failures get the generic network toast; any other failure shows
                    // the server's error message.
                    if (res.status == Statuses.NetworkIOErr) {
                        toastNetworkError(this@UserInfoActivity)
                    } else {
                        toast(this@UserInfoActivity, res.errMessage)
                    }
                }
                progress.dismiss()
                mBinding.saveBtn.isEnabled = true
            }
        }
    }

    /**
     * The picker always opens at 1 January 2000, not at the current birthday. The picked date is
     * formatted by `UserUtils.getBirthdayString` and stored in both the row and `mutableUser`.
     */
    private val onBirthdaySelected: (pos: Int) -> Unit = { pos ->
        val item = mUserInfoItems[pos]

        val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val date = UserUtils.getBirthdayString(year, monthOfYear, dayOfMonth)
            item.content = date
            mutableUser.birthday = date

            // Rebinds only this row so its new content is drawn.
            mBinding.userItemView.adapter?.notifyItemChanged(pos)
        }
        val minYear = 2000
        val minMonth = Calendar.JANUARY // dialog month starts from zero
        val minDayOfMonth = 1

        DatePickerDialog(this, onDateSetListener, minYear, minMonth, minDayOfMonth).show()
    }

    private val onCountrySelected: (pos: Int) -> Unit = { pos ->
        val item = mUserInfoItems[pos]

        val countries = LocaleUtils.getCountries()

        val locale = LocaleUtils.getLanguage()
        val arr = countries.map {
            // Names are shown in Chinese when the app language equals `Locale.CHINESE.language`,
            // otherwise in English. `arr` keeps the order of `countries`, so `which` indexes both
            // lists.
            if (locale == Locale.CHINESE.language) { it.chinese_name } else { it.english_name }
        }.toTypedArray()

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.user_info_country)
            .setItems(arr) { _, which ->
                val country = arr[which]
                val code = countries[which].country_code
                // Picking a different country clears the province in the row and in the pending
                // user. For example, switching from CN to another code empties the province, while
                // re-picking the same country keeps it.
                if (mutableUser.country != code) {
                    mUserInfoItems[pos + 1].content = null // province
                    mutableUser.province = null
                    mBinding.userItemView.adapter?.notifyItemChanged(pos + 1)
                }

                mutableUser.country = code

                item.content = country
                mBinding.userItemView.adapter?.notifyItemChanged(pos)
            }
            .show()
    }

    /**
     * A province can only be picked when the pending country equals `Locale.CHINA.country`.
     * Because the pending value is checked, a country just changed in this screen takes effect at
     * once; otherwise a toast is shown.
     */
    private val onProvinceSelected: (pos: Int) -> Unit = { pos ->
        val item = mUserInfoItems[pos]
        val country = mutableUser.country
        if (country == Locale.CHINA.country) {
            val provinces = resources.getStringArray(R.array.chinese_provinces)

            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.user_info_province)
                .setItems(provinces) { _, i ->
                    val province = provinces[i]

                    mutableUser.province = province

                    item.content = province
                    mBinding.userItemView.adapter?.notifyItemChanged(pos)
                }
                .show()

        } else {
            toast(this, getString(R.string.register_error_no_province))
        }
    }

    /**
     * The current second language is left out of the list, so the first and second language can
     * never be set to the same code here.
     */
    private val onFirstLangSelected: (pos: Int) -> Unit = { pos ->
        val item = mUserInfoItems[pos]

        val taskLangs = LocaleUtils.getTaskLanguages(this)
        val filteredList = taskLangs.filter { it.code != mutableUser.secondLang }
        val arr = filteredList.map { it.name }.toTypedArray()

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.user_info_lang_first)
            .setItems(arr) { _, i ->
                val selectedLang = filteredList[i]
                item.content = selectedLang.name
                mutableUser.firstLang = selectedLang.code

                mBinding.userItemView.adapter?.notifyItemChanged(pos)
            }
            .show()
    }

    /**
     * A placeholder entry is put at index 0; both its name and code are the `nil` string. Choosing
     * it clears the second language, which `save` then sends as `VALUE_NULL`.
     */
    private val onSecondLangSelected: (pos: Int) -> Unit = { pos ->
        val item = mUserInfoItems[pos]

        val taskLanguages = mutableListOf<TaskLang>()
        taskLanguages.add(
            TaskLang(getString(R.string.nil), getString(R.string.nil))
        )

        val allTaskLanguages = LocaleUtils.getTaskLanguages(this)

        taskLanguages.addAll(allTaskLanguages)

        val filteredList = taskLanguages.filter { it.code != mutableUser.firstLang }

        val arr = filteredList.map { it.name }.toTypedArray()

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.user_info_lang_second)
            .setItems(arr) { _, i ->
                val selectedLang = filteredList[i]
                // Index 0 is the placeholder, so it stores null rather than its code.
                if (i == 0) {
                    item.content = selectedLang.name
                    mutableUser.secondLang = null
                } else {
                    item.content = selectedLang.name
                    mutableUser.secondLang = selectedLang.code
                }
                mBinding.userItemView.adapter?.notifyItemChanged(pos)
            }
            .show()
    }

    private inner class UserInfoAdapter: RecyclerView.Adapter<UserInfoHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): UserInfoHolder {
            val binding = UserInfoItemBinding.inflate(layoutInflater, parent, false)

            return UserInfoHolder(binding)
        }

        override fun onBindViewHolder(holder: UserInfoHolder, position: Int) {
            val item = mUserInfoItems[position]
            val binding = holder.binding

            binding.labelView.text = item.label
            // The value is shown as the hint, not as text, so a null content leaves the field
            // blank.
            binding.contentView.hint = item.content
            // Holders are recycled, so a read-only row must clear any listener left from an
            // editable row and hide the arrow.
            if (item.onClickBlock == null) {
                binding.root.setOnClickListener(null)
                binding.arrowView.invisible()
            } else {
                // The bound position is captured in the listener. It stays valid because the list
                // is only filled in `onCreate` and afterwards changed in place.
                binding.root.setOnClickListener { item.onClickBlock.invoke(position) }
                binding.arrowView.visible()
            }
        }

        override fun getItemCount(): Int {
            return mUserInfoItems.size
        }
    }

    /**
     * `content` is mutable so the selection handlers can update a row and then rebind it with
     * `notifyItemChanged`.
     */
    private class UserInfoItem(
        val label: String,
        var content: String?,
        val onClickBlock: ((pos: Int) -> Unit)?
    )

    private inner class UserInfoHolder(val binding: UserInfoItemBinding): RecyclerView.ViewHolder(binding.root)
}
