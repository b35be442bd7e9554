/*
 * Shows the signed-in user's consignee list, loads it from the server once on creation, and keeps
 * it in step with the results that come back from UserAddressEditActivity. mConsignees is the list
 * the adapter reads, so every change to it is paired with the matching RecyclerView notify call.
 * The default consignee is moved or inserted to index 0 after loading, adding or changing. When
 * started with the "selectable" extra set to true, tapping a row returns that consignee to the
 * caller and closes the screen.
 */
package com.espressif.recorder_res.activity.user

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.UserAddressActivityBinding
import com.espressif.recorder_res.databinding.UserAddressItemBinding
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.notifyDataSetChanged
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.user.Consignee
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.consignee.ConsigneesGetRequest
import com.google.android.material.divider.MaterialDividerItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserAddressActivity : BaseActivity() {
    private lateinit var mBinding: UserAddressActivityBinding
    private var mSelectable = false

    /**
     * Evaluated when the activity instance is constructed, so it throws if User.user() returns
     * null at that point; its accessToken authorises the list request.
     */
    internal val mUser = User.user()!!
    private val mConsignees = mutableListOf<Consignee>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any holder exists, because AddressHolder checks mSelectable once in its init
        // block.
        mSelectable = intent.getBooleanExtra("selectable", false)

        // mBinding is lateinit and is assigned only in initBinding, so that method must have run
        // before this line or the access throws.
        mBinding.addressView.addItemDecoration(MaterialDividerItemDecoration(this, MaterialDividerItemDecoration.VERTICAL))
        mBinding.addressView.adapter = AddressAdapter()

        mBinding.addBtn.setOnClickListener {
            editConsignee()
        }

        getConsignees()
    }

    override fun initBinding(): ViewBinding {
        mBinding = UserAddressActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * A UserAddressEdit result must carry data and a "consignee" parcel, or the !! operators
     * throw. A missing "operation" becomes -1, which matches no branch in onConsigneeChange, so
     * only the empty-image check runs.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            ResultCodes.UserAddressEdit -> {
                val data = result.data!!
                val consignee = data.getParcelableExtra<Consignee>("consignee")!!
                val operation = data.getIntExtra("operation", -1)
                onConsigneeChange(consignee, operation)
            }

            else -> super.onActivityResult(result)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds a toolbar action that always shows and does the same as addBtn.
        menu.add(0, MenuItemAdd, 0, R.string.task_codes_menu_add).run {
            setIcon(R.drawable.add_24)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MenuItemAdd -> {
                editConsignee()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Applies one edit result to mConsignees and the adapter: insert for add, replace for change,
     * remove for delete. It then shows noneImage only when the list is empty.
     */
    private fun onConsigneeChange(consignee: Consignee, operation: Int) {
        var changeDefaultTask: Runnable? = null

        // The clearing task is built only when the returned consignee is default. For add and
        // change it runs before the list is changed, so pair.index still points at the right row.
        // It stops at the first other default it finds.
        if (consignee.isDefault) {
            // Clear the default flag of the previous default consignee
            changeDefaultTask = Runnable {
                val iterator = mConsignees.iterator().withIndex()
                while (iterator.hasNext()) {
                    val pair = iterator.next()
                    if (pair.value.isDefault && pair.value.id != consignee.id) {
                        pair.value.isDefault = false
                        mBinding.addressView.adapter!!.notifyItemChanged(pair.index)
                        break
                    }
                }
            }
        }

        val adapter = mBinding.addressView.adapter!!
        when (operation) {
            UserAddressEditActivity.OperationAdd -> {
                changeDefaultTask?.run()
                if (consignee.isDefault) {
                    // A new default goes to the front. Any other new consignee is appended and
                    // notified at its new last index.
                    mConsignees.add(0, consignee)
                    adapter.notifyItemInserted(0)
                } else {
                    mConsignees.add(consignee)
                    adapter.notifyItemInserted(mConsignees.lastIndex)
                }
            }

            UserAddressEditActivity.OperationChange -> {
                changeDefaultTask?.run()

                // indexOf finds the entry through Consignee.equals. If nothing matches, index is
                // -1 and removeAt throws IndexOutOfBoundsException.
                val index = mConsignees.indexOf(consignee)
                mConsignees.removeAt(index)

                // The returned object replaces the old one at the same index, so the list holds
                // the edited fields.
                mConsignees.add(index, consignee)
                adapter.notifyItemChanged(index)
                // Example: the row at index 3 is made default. The old default at 0 is cleared and
                // row 0 is notified. Row 3 is replaced and notified. leadDefaultConsignee then
                // finds index 3, moves that entry to the front and returns 3, which gives
                // notifyItemMoved(3, 0).
                val position = leadDefaultConsignee()
                if (position > 0) {
                    adapter.notifyItemMoved(position, 0)
                }
            }

            UserAddressEditActivity.OperationDelete -> {
                // Delete does not run the clearing task. Removing the default leaves the list with
                // no default.
                val index = mConsignees.indexOf(consignee)
                mConsignees.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }

        if (mConsignees.isEmpty()) {
            mBinding.noneImage.visible()
        } else {
            mBinding.noneImage.gone()
        }
    }

    // Moves the default consignee to the front; returns its former index, or -1 if there is none
    private fun leadDefaultConsignee(): Int {
        var position = -1
        for ((index, consignee) in mConsignees.withIndex()) {
            if (consignee.isDefault) {
                position = index
                break
            }
        }
        // A result of 0 means the default is already first, and -1 means there is none. In both
        // cases the list is left as it is.
        if (position > 0) {
            val default = mConsignees.removeAt(position)
            mConsignees.add(0, default)
        }
        return position
    }

    /**
     * Hides the content behind a progress view while the request runs on Dispatchers.IO. The rest
     * of the coroutine resumes on lifecycleScope's main dispatcher, so the views can be touched.
     */
    private fun getConsignees() {
        mBinding.progressView.visible()
        mBinding.contentGroup.gone()

        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                ConsigneesGetRequest(mUser.accessToken).execute()
            }

            mBinding.progressView.gone()
            mBinding.contentGroup.visible()

            if (response.success) {
                Log.d(TAG, "getConsignees: success")
                // An empty response keeps whatever mConsignees already holds and only shows the
                // empty image.
                if (response.consignees.isNotEmpty()) {
                    mBinding.noneImage.gone()
                    mConsignees.clear()
                    mConsignees.addAll(response.consignees)
                    // The returned index is ignored because the full refresh on the next line
                    // redraws every row.
                    leadDefaultConsignee()
                    mBinding.addressView.notifyDataSetChanged()
                } else {
                    mBinding.noneImage.visible()
                }
            } else {
                Log.d(TAG, "getConsignees: failed")
                mBinding.noneImage.visible()
                // NetworkIOErr gets the generic network toast. Any other failure shows the
                // server's errMessage.
                when (response.status) {
                    Statuses.NetworkIOErr -> {
                        toastNetworkError()
                    }

                    else -> {
                        toast(response.errMessage)
                    }
                }
            }
        }
    }

    /**
     * With no argument the editor opens for a new consignee. With one, the consignee is passed in
     * for editing. Replies with ResultCodes.UserAddressEdit are handled in onActivityResult.
     */
    private fun editConsignee(consignee: Consignee? = null) {
        val intent = Intent(this, UserAddressEditActivity::class.java)
        if (consignee != null) {
            intent.putExtra("consignee", consignee)
        }
        launchIntent(intent)
    }

    /**
     * The listeners are set once per holder and read the consignee field when clicked. A recycled
     * holder therefore acts on whatever onBindViewHolder last assigned.
     */
    private inner class AddressHolder(val binding: UserAddressItemBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var consignee: Consignee

        init {
            binding.editIB.setOnClickListener {
                editConsignee(consignee)
            }

            if (mSelectable) {
                binding.root.setOnClickListener {
                    val res = Intent()
                    res.putExtra("consignee", consignee)
                    res.putExtra("consignee_id", consignee.id)
                    // Returns both the full parcel and its id to the caller under
                    // ResultCodes.UserAddress, then closes the screen.
                    setResult(ResultCodes.UserAddress, res)
                    finish()
                }
            }
        }
    }

    private inner class AddressAdapter : RecyclerView.Adapter<AddressHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
            return AddressHolder(UserAddressItemBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: AddressHolder, position: Int) {
            // The position indexes mConsignees directly, so the list must change only together
            // with the matching notify call.
            val consignee = mConsignees[position]
            holder.consignee = consignee
            holder.binding.run {
                nameText.text = consignee.name
                telText.text = consignee.tel
                addressText.text = consignee.address
                emailText.text = consignee.email

                // The email line is hidden when the value is null or empty, so the row does not
                // keep a blank line.
                if (consignee.email.isNullOrEmpty()) {
                    emailText.gone()
                } else {
                    emailText.visible()
                }

                // Only consignees with isDefault set show the chip. After loading or an edit, that
                // entry sits at index 0.
                if (consignee.isDefault) {
                    defaultChip.visible()
                } else {
                    defaultChip.gone()
                }
            }
        }

        override fun getItemCount(): Int {
            return mConsignees.size
        }
    }

    companion object {
        private const val TAG = "UserAddressActivity"

        /**
         * This id is compared in onOptionsItemSelected to recognise the add action.
         */
        private const val MenuItemAdd = 16
    }
}
