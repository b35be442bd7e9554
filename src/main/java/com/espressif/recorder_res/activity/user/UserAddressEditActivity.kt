/*
 * Lets the signed-in user add a consignee, or change or delete one passed in through the
 * "consignee" extra; whether that extra is present sets the screen's mode. In change mode the
 * fields are prefilled from the consignee, and a toolbar delete action appears that asks for
 * confirmation first. Save runs checkEditable to validate the fields and build a Consignee, which
 * is then sent as a post (add) or a put (change) on the IO dispatcher. On success the activity
 * sets result code UserAddressEdit with "operation" and "consignee" extras and finishes; on
 * failure it shows a toast and stays open. The region field opens RegionSelectActivity, and the
 * picked dial code comes back through onActivityResult.
 */
package com.espressif.recorder_res.activity.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.activity.other.RegionSelectActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.UserAddressEditActivityBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.model.locale.Country
import com.espressif.recorder_res.model.user.Consignee
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.consignee.ConsigneeDeleteRequest
import com.espressif.recorder_res.request.rest.consignee.ConsigneePostRequest
import com.espressif.recorder_res.request.rest.consignee.ConsigneePutRequest
import com.espressif.recorder_res.widget.MyProgressDialog
import com.github.brabeza.ext.base.isEmail
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserAddressEditActivity : BaseActivity() {
    companion object {
        private const val TAG = "UserAddressEditActivity"

        /**
         * These values go into the result's "operation" extra and tell the receiver which of the
         * three requests succeeded.
         */
        const val OperationAdd = 0
        const val OperationChange = 1
        const val OperationDelete = 2

        /**
         * Item id for the delete action; onCreateOptionsMenu adds it and onOptionsItemSelected
         * matches it.
         */
        private const val MENU_ITEM_DELETE = 0x1000
    }

    private lateinit var mBinding: UserAddressEditActivityBinding

    override fun initBinding(): ViewBinding {
        mBinding = UserAddressEditActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * True when an existing consignee was passed in; it picks the title, whether the delete action
     * exists, and whether save sends a put or a post.
     */
    private var mEditable = false
    /**
     * Null in add mode; in change mode its id is reused by checkEditable and sent by the delete
     * request.
     */
    var mConsignee: Consignee? = null
    /**
     * Read once when the activity is constructed; the !! throws NullPointerException if
     * User.user() returns null. Its access token goes with every request, and its uid goes into
     * each built Consignee.
     */
    val mUser = User.user()!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields null here, which puts the screen in add mode.
        mConsignee = intent.getParcelableExtra("consignee")
        mEditable = mConsignee != null
        if (mEditable) {
            setTitle(R.string.user_address_change)

            setConsigneeInfo(mConsignee!!)
        } else {
            setTitle(R.string.user_address_add)
        }

        // Each watcher clears the error that checkEditable set on its field as soon as the field's
        // text changes.
        mBinding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.nameEdit.error = null
            }
        })

        // Both a click and gaining focus open the picker, so the dial code is meant to arrive
        // through onActivityResult.
        mBinding.regionEdit.setOnClickListener {
            launchActivity(RegionSelectActivity::class.java)
        }

        mBinding.regionEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                launchActivity(RegionSelectActivity::class.java)
            }
        }

        mBinding.regionEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.regionEdit.error = null
            }
        })

        mBinding.telEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.telEdit.error = null
            }
        })

        mBinding.addressEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.addressEdit.error = null
            }
        })

        mBinding.postalEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.postalEdit.error = null
            }
        })

        mBinding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.emailEdit.error = null
            }
        })

        // The mode fixed in onCreate decides whether save sends a put or a post.
        mBinding.saveBtn.setOnClickListener {
            if (mEditable) {
                editConsignee()
            } else {
                addConsignee()
            }
        }
    }

    /**
     * Parsing with an empty default region only succeeds for numbers in "+" international form.
     * For example, "+8613800000000" yields country code 86 and national number 13800000000. On a
     * parse failure the warning is logged and the region and tel fields stay empty, while the
     * remaining fields are still filled.
     */
    private fun setConsigneeInfo(consignee: Consignee) {
        mBinding.nameEdit.setText(consignee.name)
        try {
            val number = PhoneNumberUtil.getInstance().parse(consignee.tel, "")
            mBinding.regionEdit.setText("+${number.countryCode}")
            // The national significant number keeps the leading zeros that some regions' numbers
            // carry, which nationalNumber, a Long, drops.
            mBinding.telEdit.setText(PhoneNumberUtil.getInstance().getNationalSignificantNumber(number))
        } catch (e: Exception) {
            Log.w(TAG, "setConsigneeInfo: ", e)
        }
        mBinding.addressEdit.setText(consignee.address)
        mBinding.postalEdit.setText(consignee.postal_code)
        mBinding.emailEdit.setText(consignee.email)
        mBinding.defaultSwitch.isChecked = consignee.isDefault
    }

    /**
     * The delete item is added only in change mode, and SHOW_AS_ACTION_ALWAYS keeps it in the
     * toolbar instead of the overflow menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mEditable) {
            val delete = menu.add(
                Menu.NONE, MENU_ITEM_DELETE, 0, R.string.user_address_edit_delete
            )
            delete.setIcon(R.drawable.delete_24)
            delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_ITEM_DELETE -> {
                // Deletion runs only after OK in this dialog; Cancel just closes it.
                MaterialAlertDialogBuilder(this)
                    .setIcon(R.drawable.warning_24)
                    .setTitle(R.string.user_address_edit_delete)
                    .setMessage(R.string.user_address_edit_delete_hint)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        deleteConsignee()
                    }
                    .show()
                // Returning true marks the item as handled, so it is not passed on to the
                // superclass.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // 1000: a region was picked in RegionSelectActivity
        if (result.resultCode == ResultCodes.RegionSelect) {
            // Both !! operators throw if the result has no data or no "region" extra. The dial
            // code replaces the field's text, and its watcher then clears any error.
            val region = result.data!!.getParcelableExtra<Country>("region")!!
            mBinding.regionEdit.setText("+${region.phone_code}")
        } else {
            super.onActivityResult(result)
        }
    }

    /**
     * Shows a progress dialog on the main thread and runs the request on the IO dispatcher, then
     * resumes on the main thread. On success it returns OperationDelete with the original
     * consignee and finishes. Otherwise it shows a network-error toast for NetworkIOErr, or the
     * server's message for any other failure, and stays on the screen.
     */
    private fun deleteConsignee() {
        lifecycleScope.launch {
            val progress = MyProgressDialog(this@UserAddressEditActivity) {
                setMessage(getString(R.string.user_address_edit_delete_progress))
            }.apply { show() }

            val result = withContext(Dispatchers.IO) {
                ConsigneeDeleteRequest(
                    mUser.accessToken,
                    mConsignee!!.id
                ).execute()
            }
            if (result.success) {
                toast(getString(R.string.user_address_edit_delete_success))

                val intent = Intent().apply {
                    putExtra("operation", OperationDelete)
                    putExtra("consignee", mConsignee!!)
                }
                setResult(ResultCodes.UserAddressEdit, intent)
                finish()
            } else {
                if (result.status == Statuses.NetworkIOErr) {
                    // network error
                    toastNetworkError()
                } else {
                    toast(result.errMessage)
                }
            }
            // This dismissal follows both branches, so on success it runs after finish() has
            // already been called.
            progress.dismiss()
        }
    }

    /**
     * checkEditable returns null when any field fails validation, which ends the call before a
     * dialog is shown or a request is sent.
     */
    private fun addConsignee() {
        val consignee = checkEditable() ?: return
        lifecycleScope.launch {
            val progress = MyProgressDialog(this@UserAddressEditActivity) {
                setMessage(getString(R.string.user_address_edit_save_progress))
            }.apply { show() }

            val result = withContext(Dispatchers.IO) {
                ConsigneePostRequest(
                    mUser.accessToken, consignee
                ).execute()
            }
            if (result.success) {
                toast(getString(R.string.user_address_edit_save_success))

                // checkEditable gives id 0 in add mode, so the id returned by the server is copied
                // in before the consignee is handed back.
                consignee.id = result.consigneeId
                val intent = Intent().apply {
                    putExtra("operation", OperationAdd)
                    putExtra("consignee", consignee)
                }
                setResult(ResultCodes.UserAddressEdit, intent)
                finish()
            } else {
                if (result.status == Statuses.NetworkIOErr) {
                    // network error
                    toastNetworkError()
                } else {
                    toast(result.errMessage)
                }
            }
            progress.dismiss()
        }
    }

    /**
     * Follows the same flow as addConsignee but sends a put; the consignee keeps mConsignee's id
     * through checkEditable, so the put targets the record being edited.
     */
    private fun editConsignee() {
        val consignee = checkEditable() ?: return
        lifecycleScope.launch {
            val progress = MyProgressDialog(this@UserAddressEditActivity) {
                setMessage(getString(R.string.user_address_edit_save_progress))
            }.apply { show() }

            val result = withContext(Dispatchers.IO) {
                ConsigneePutRequest(
                    mUser.accessToken, consignee
                ).execute()
            }
            if (result.success) {
                toast(getString(R.string.user_address_edit_save_success))

                val intent = Intent().apply {
                    putExtra("operation", OperationChange)
                    putExtra("consignee", consignee)
                }
                setResult(ResultCodes.UserAddressEdit, intent)
                finish()
            } else {
                if (result.status == Statuses.NetworkIOErr) {
                    // network error
                    toastNetworkError()
                } else {
                    toast(result.errMessage)
                }
            }
            progress.dismiss()
        }
    }

    /**
     * Checks the fields in order: name, region, tel, address, postal code, email. The first
     * failure sets an error on its field and returns null, so only one error shows per save. Name,
     * region, tel and address are required. Postal code and email may be empty.
     */
    private fun checkEditable(): Consignee? {
        val name = mBinding.nameEdit.text.toString()
        val region = mBinding.regionEdit.text.toString()
        val tel = mBinding.telEdit.text.toString()
        // Joins the dial code and the number, e.g. "+86" and "13800000000" give "+8613800000000",
        // the form setConsigneeInfo parses back into the two fields.
        val finalTel = "$region$tel"
        val address = mBinding.addressEdit.text.toString()
        val postal = mBinding.postalEdit.text.toString()
        val email = mBinding.emailEdit.text.toString()

        if (name.isEmpty()) {
            mBinding.nameEdit.error = getString(R.string.common_error_empty)
            return null
        }
        if (region.isEmpty()) {
            mBinding.regionEdit.error = getString(R.string.common_error_empty)
            return null
        }
        if (tel.isEmpty()) {
            mBinding.telEdit.error = getString(R.string.common_error_empty)
            return null
        }
        if (address.isEmpty()) {
            mBinding.addressEdit.error = getString(R.string.common_error_empty)
            return null
        }
        // A postal code of 13 characters fails here, while one of 12 or fewer passes.
        if (postal.isNotEmpty() && postal.length > 12) {
            mBinding.postalEdit.error = getString(R.string.common_error_postal_code)
            return null
        }
        // A non-empty email must pass isEmail; an empty one is accepted.
        if (email.isNotEmpty() && !email.isEmail()) {
            mBinding.emailEdit.error = getString(R.string.common_error_email_invalid)
            return null
        }
        // The id falls back to 0 in add mode. isDefault is set after construction from the switch.
        return Consignee(
            mConsignee?.id ?: 0,
            mUser.uid,
            name,
            finalTel,
            email,
            address,
            postal
        ).apply {
            isDefault = mBinding.defaultSwitch.isChecked
        }
    }
}
