/*
 * Shows the user's points, medal count and a list of redeemable commodities fetched from the mall
 * service, and lets the user redeem one. onCreate shows a progress view, then updateMall loads the
 * mall off the main thread, fills mCommodities and starts updateCommodityImages. That method finds
 * each item's image in a local file cache, or downloads and saves it, and records the paths in
 * mCommodityImage by list position. Tapping an item opens a gift dialog; confirming stores
 * mSelectedCommodity and opens the address picker, whose result calls redeem with the chosen
 * consignee id. Redeem places an order, confirms it, and deducts points locally only after both
 * succeed.
 */
package com.espressif.recorder_res.activity.other

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.R
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.activity.user.UserAddressActivity
import com.espressif.recorder_res.activity.user.UserBadgeActivity
import com.espressif.recorder_res.activity.user.UserPointsActivity
import com.espressif.recorder_res.consts.ResultCodes
import com.espressif.recorder_res.consts.Statuses
import com.espressif.recorder_res.databinding.RewardsCatalogueActivityBinding
import com.espressif.recorder_res.databinding.RewardsCatalogueCommodityBinding
import com.espressif.recorder_res.databinding.RewardsCatalogueCommodityDialogBinding
import com.espressif.recorder_res.extension.gone
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.extension.toastNetworkError
import com.espressif.recorder_res.extension.visible
import com.espressif.recorder_res.model.commodity.Commodity
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.local.file.FileLoadRequest
import com.espressif.recorder_res.request.local.file.FileLoadResult
import com.espressif.recorder_res.request.local.file.FileSaveRequest
import com.espressif.recorder_res.request.local.file.FileSaveResult
import com.espressif.recorder_res.request.rest.RestJsonResult
import com.espressif.recorder_res.request.rest.commodity.UserCommodityOrderConfirmRequest
import com.espressif.recorder_res.request.rest.commodity.UserCommodityOrderConfirmResult
import com.espressif.recorder_res.request.rest.commodity.UserRedeemCommodityRequest
import com.espressif.recorder_res.request.rest.commodity.UserRedeemCommodityResult
import com.espressif.recorder_res.request.rest.file.FileDownloadRequest
import com.espressif.recorder_res.request.rest.file.FileDownloadResult
import com.espressif.recorder_res.request.rest.user.UserMallGetRequest
import com.espressif.recorder_res.request.rest.user.UserMallGetResult
import com.espressif.recorder_res.widget.MyProgressDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class RewardsCatalogueActivity : BaseActivity() {
    companion object {
        private const val TAG: String = "RewardsCatalogueActivity"
    }

    lateinit var mBinding: RewardsCatalogueActivityBinding
    /**
     * Evaluated when the activity is constructed, so construction fails with a
     * NullPointerException when User.user() returns null.
     */
    private val mUser: User = User.user()!!
    /**
     * Set by the gift dialog's OK button and read by redeem once the address picker returns; while
     * null, redeem does nothing.
     */
    private var mSelectedCommodity: Commodity? = null

    private val mCommodities: MutableList<Commodity> = mutableListOf()
    /**
     * Maps a position in mCommodities to a local image file path. It is written from an IO
     * coroutine and read on the main thread by the adapter and the gift dialog, hence the
     * concurrent map.
     */
    private val mCommodityImage: MutableMap<Int, String> = ConcurrentHashMap()
    /**
     * Carries an (index, path) pair each time an image is freshly downloaded and saved, so an open
     * gift dialog that had no image yet can show it.
     */
    private val mImageData: MutableLiveData<Pair<Int, String>> = MutableLiveData()

    override fun initBinding(): ViewBinding {
        mBinding = RewardsCatalogueActivityBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content stays hidden until updateMall's request finishes, whether it succeeds or
        // not.
        mBinding.progressView.visible()
        mBinding.contentView.gone()

        mBinding.pointsText.text = mUser.point.toString()
        mBinding.pointsLayout.setOnClickListener {
            launchActivity(UserPointsActivity::class.java)
        }
        mBinding.medalLayout.setOnClickListener {
            launchActivity(UserBadgeActivity::class.java)
        }

        mBinding.redeemCommodityView.adapter = CommodityAdapter()

        updateMall()
    }

    /**
     * Arrives from the UserAddressActivity launched by the gift dialog. The consignee id falls
     * back to 0 when the extra is absent, and data!! throws if no intent came back.
     */
    override fun onActivityResult(result: ActivityResult) {
        // A consignee address was picked for the selected commodity
        if (result.resultCode == ResultCodes.UserAddress) {
            val data: Intent = result.data!!
            redeem(data.getIntExtra("consignee_id", 0))
        } else {
            super.onActivityResult(result)
        }
    }

    /**
     * Runs the request on the IO dispatcher and applies the result on the main thread. On failure
     * nothing is shown to the user; the content view simply appears with the values already on
     * screen.
     */
    private fun updateMall() {
        lifecycleScope.launch {
            val response: UserMallGetResult = withContext(Dispatchers.IO) {
                UserMallGetRequest(mUser.accessToken).execute()
            }
            if (response.success) {
                val mall: UserMallGetResult.Mall = response.mall!!

                mUser.point = mall.point
                mBinding.pointsText.text = mall.point.toString()
                // Shown as owned over total, e.g. 3 of 12 medals gives "3/12".
                mBinding.medalsText.text = "${mall.user_medals}/${mall.total_medals}"

                // The list is replaced as a whole, so the whole adapter is refreshed rather than
                // single rows.
                mCommodities.clear()
                mCommodities.addAll(mall.commodities)
                mBinding.redeemCommodityView.adapter?.notifyDataSetChanged()
                // Started only after the list is filled, because it iterates over mCommodities.
                updateCommodityImages()
            }

            mBinding.progressView.gone()
            mBinding.contentView.visible()
        }
    }

    /**
     * Handles commodities one after another on the IO dispatcher. A cache hit records the path and
     * refreshes the row; a miss downloads, saves, records, publishes to mImageData and refreshes.
     * A failed download or save skips the item, including its row refresh, so it keeps the default
     * drawable.
     */
    private fun updateCommodityImages() {
        lifecycleScope.launch(Dispatchers.IO) {
            for (iv in mCommodities.withIndex()) {
                val commodity: Commodity = iv.value
                // The cache key is the image value with every '/' turned into '_', e.g. "a/b.png"
                // becomes "a_b.png".
                val key: String = commodity.image.replace('/', '_')

                val fileLoad = FileLoadRequest(applicationContext, "image", key)
                val loadResponse: FileLoadResult = fileLoad.execute()
                if (loadResponse.success) {
                    // A cache hit is not published to mImageData; a dialog opened later reads the
                    // map directly.
                    mCommodityImage[iv.index] = loadResponse.file!!.path
                } else {
                    val response: FileDownloadResult =
                        FileDownloadRequest(commodity.image).execute()
                    val image: ByteArray? = if (response.success) {
                        response.body
                    } else {
                        Log.w(TAG, "updateCommodityImages: download commodity image failed")
                        null
                    }
                    // Without a cached file the item keeps its default image
                    if (null == image) {
                        continue
                    }
                    val fileSave = FileSaveRequest(
                        applicationContext, "image", key, image
                    )
                    val saveResponse: FileSaveResult = fileSave.execute()
                    if (!saveResponse.success) {
                        continue
                    }
                    val path: String = saveResponse.file!!.path
                    mCommodityImage[iv.index] = path
                    // LiveData.value may only be set on the main thread, hence the switch.
                    withContext(Dispatchers.Main) {
                        mImageData.value = Pair(iv.index, path)
                    }
                }

                // Rebinding the row makes onBindViewHolder read the path just stored in
                // mCommodityImage.
                withContext(Dispatchers.Main) {
                    mBinding.redeemCommodityView.adapter?.notifyItemChanged(iv.index)
                }
            }
        }
    }

    /**
     * Redeeming takes two calls: the redeem request creates an order and returns its id, and the
     * confirm request confirms that order. Either failure shows an error and stops. The finally
     * block dismisses the progress dialog on early return and on exception alike.
     */
    private fun redeem(consigneeId: Int) {
        val commodity: Commodity = mSelectedCommodity ?: return
        lifecycleScope.launch {
            val progress: MyProgressDialog = MyProgressDialog(this@RewardsCatalogueActivity) {
                setMessage(getString(R.string.rewords_catalogue_redeem_progress))
            }
            progress.show()
            try {
                val redeemResult: UserRedeemCommodityResult = withContext(Dispatchers.IO) {
                    UserRedeemCommodityRequest(
                        mUser.accessToken, commodity.id, consigneeId
                    ).execute()
                }
                if (!redeemResult.success) {
                    toastError(redeemResult)
                    return@launch
                }
                val confirmResult: UserCommodityOrderConfirmResult = withContext(Dispatchers.IO) {
                    UserCommodityOrderConfirmRequest(mUser.accessToken, redeemResult.orderId!!).execute()
                }
                if (!confirmResult.success) {
                    toastError(confirmResult)
                    return@launch
                }
                toast(getString(R.string.rewords_catalogue_redeem_success))
                // Points are deducted locally instead of reloading the mall, e.g. 500 points minus
                // a 120-point commodity shows 380.
                mUser.point = mUser.point - commodity.point
                mBinding.pointsText.text = mUser.point.toString()
            } finally {
                progress.dismiss()
            }
        }
    }

    /**
     * A network IO error becomes a toast. Point shortage and out-of-stock get fixed-message
     * dialogs. Any other status shows the server's errMessage, or the generic failure text when
     * that is null. None of the dialogs can be dismissed by tapping outside.
     */
    private fun toastError(result: RestJsonResult) {
        when (result.status) {
            Statuses.NetworkIOErr -> toastNetworkError()
            Statuses.PointLess -> {
                MaterialAlertDialogBuilder(this).setTitle(R.string.rewords_catalogue_redeem_failed)
                    .setMessage(R.string.rewords_catalogue_redeem_error_point_not_enough)
                    .setNegativeButton(android.R.string.cancel, null).show()
                    .setCanceledOnTouchOutside(false)
            }

            Statuses.OutOfStock -> {
                MaterialAlertDialogBuilder(this).setTitle(R.string.rewords_catalogue_redeem_failed)
                    .setMessage(R.string.rewords_catalogue_redeem_error_out_of_stock)
                    .setNegativeButton(android.R.string.cancel, null).show()
                    .setCanceledOnTouchOutside(false)
            }

            else -> {
                MaterialAlertDialogBuilder(this).setTitle(R.string.rewords_catalogue_redeem_failed)
                    .setMessage(
                        result.errMessage ?: getString(R.string.rewords_catalogue_redeem_failed)
                    ).setNegativeButton(android.R.string.cancel, null).show()
                    .setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * Reads mCommodities and mCommodityImage directly from the activity, so callers must notify it
     * after changing either.
     */
    private inner class CommodityAdapter : RecyclerView.Adapter<CommodityHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommodityHolder {
            val binding: RewardsCatalogueCommodityBinding =
                RewardsCatalogueCommodityBinding.inflate(layoutInflater, parent, false)
            return CommodityHolder(binding)
        }

        override fun onBindViewHolder(holder: CommodityHolder, position: Int) {
            val commodity: Commodity = mCommodities[position]
            // Position and commodity are stored on the holder because its click listeners are
            // attached once in init and must act on whichever item is currently bound.
            holder.index = position
            holder.commodity = commodity

            val binding: RewardsCatalogueCommodityBinding = holder.binding
            binding.nameView.text = commodity.name
            binding.pointBtn.text =
                getString(R.string.rewords_catalogue_commodity_points, commodity.point)

            // Until updateCommodityImages has recorded a path for this position, the default
            // drawable is shown.
            val image: String? = mCommodityImage[position]
            if (null != image) {
                binding.imageView.setImageURI(Uri.parse(image))
            } else {
                binding.imageView.setImageResource(R.drawable.commodity_default)
            }
        }

        override fun getItemCount(): Int {
            return mCommodities.size
        }

    }

    private inner class CommodityHolder(val binding: RewardsCatalogueCommodityBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var commodity: Commodity
        /**
         * Stays -1 until the holder is first bound.
         */
        var index: Int = -1

        init {
            binding.imageView.setOnClickListener {
                showGiftDialog()
            }
            binding.pointBtn.setOnClickListener {
                showGiftDialog()
            }
        }

        /**
         * Fills the dialog from the bound commodity. If no image path is known yet, it registers
         * an observer on mImageData that accepts only pairs for this holder's index.
         * observeForever has no lifecycle owner, so the observer is removed when the dialog is
         * dismissed. OK saves the selection and opens the address picker with "selectable" set;
         * the result arrives in onActivityResult.
         */
        fun showGiftDialog() {
            val dialogBinding: RewardsCatalogueCommodityDialogBinding =
                RewardsCatalogueCommodityDialogBinding.inflate(layoutInflater)

            dialogBinding.nameView.text = commodity.name
            dialogBinding.pointsText.text =
                getString(R.string.rewords_catalogue_commodity_points, commodity.point)

            var observer: Observer<Pair<Int, String>>? = null
            val image: String? = mCommodityImage[index]
            if (null != image) {
                dialogBinding.imageView.setImageURI(Uri.parse(image))
            } else {
                observer = Observer<Pair<Int, String>> { pair ->
                    if (pair.first == index) {
                        dialogBinding.imageView.setImageURI(Uri.parse(pair.second))
                    }
                }
                mImageData.observeForever(observer)
            }

            // Compares the cached user points, e.g. 100 points against a 150-point commodity gives
            // false, so the error text replaces the hint.
            val isEnough: Boolean = mUser.point >= commodity.point
            if (!isEnough) {
                dialogBinding.errorText.setText(R.string.rewords_catalogue_redeem_error_point_not_enough)
                dialogBinding.errorText.visible()
                dialogBinding.hintText.gone()
            }

            val dialog = MaterialAlertDialogBuilder(
                this@RewardsCatalogueActivity
            ).setView(dialogBinding.root).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    mSelectedCommodity = commodity
                    launchIntent(
                        Intent(
                            this@RewardsCatalogueActivity, UserAddressActivity::class.java
                        ).putExtra("selectable", true)
                    )
                }.setOnDismissListener {
                    observer?.let { mImageData.removeObserver(it) }
                }.show()

            if (!isEnough) {
                // Buttons only exist once the dialog is shown, so the OK button is disabled after
                // show().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
            }
        }
    }

}
