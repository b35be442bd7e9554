/*
 * Drives the user-centre screens end to end under Robolectric against the in-process
 * RecorderService, which each test reseeds with one signed-in account through the @Before method.
 * Most tests build an activity, use the helpers from TestHosts to tap rows, pick dialog items and
 * wait for background requests, then check both the views and the server's state through the app's
 * own request classes. When one activity starts another, the test builds the child from the
 * started intent and hands its result back with receiveResult, just as the host would. Points come
 * from a friend registering with the user's invite code, so the redemption tests run against real
 * server totals.
 */
package com.espressif.recorder_res

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.espressif.recorder_res.activity.other.RegionSelectActivity
import com.espressif.recorder_res.activity.other.RewardsCatalogueActivity
import com.espressif.recorder_res.activity.settings.FeedbackActivity
import com.espressif.recorder_res.activity.settings.SettingsActivity
import com.espressif.recorder_res.activity.task.TaskCodesActivity
import com.espressif.recorder_res.activity.task.UserTasksActivity
import com.espressif.recorder_res.activity.user.UserAddressActivity
import com.espressif.recorder_res.activity.user.UserAddressEditActivity
import com.espressif.recorder_res.activity.user.UserBadgeActivity
import com.espressif.recorder_res.activity.user.UserCenterActivity
import com.espressif.recorder_res.activity.user.UserInfoActivity
import com.espressif.recorder_res.activity.user.UserPointsActivity
import com.espressif.recorder_res.model.user.Consignee
import com.espressif.recorder_res.model.user.User
import com.espressif.recorder_res.request.rest.commodity.UserRedeemCommodityRequest
import com.espressif.recorder_res.request.rest.consignee.ConsigneePostRequest
import com.espressif.recorder_res.request.rest.consignee.ConsigneesGetRequest
import com.espressif.recorder_res.request.rest.user.UserInfoGetRequest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import recorderservice.RecorderService
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    /**
     * The account signed in for the current test; several tests change its fields to set what the
     * screens read.
     */
    private lateinit var user: User

    @Before
    fun signIn() {
        user = signedInUser()
        // Copies the server's current point total into the local User; earnInvitePoints and the
        // last rewards step later overwrite it.
        user.point = UserInfoGetRequest(user.accessToken).execute().point
    }

    /**
     * Builds an unsaved address for the signed-in user; id 0 is replaced by the server's
     * consigneeId when a test needs it.
     */
    private fun consignee(name: String, default: Boolean) =
        Consignee(0, user.uid, name, "+447700900123", null, "1 High St", "AB1 2CD").apply { isDefault = default }

    @Test
    fun userCenterShowsTheAccountAndOpensEachRow() {
        val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.userNameView)
        assertEquals("ann@mail.example.com", name.text)
        // Clicks each visible row in order and records the class of the activity it starts, so the
        // list below also checks row order, including two rows that both open UserTasksActivity.
        val opened = rows(activity.findViewById(R.id.userItemView)).map {
            it.performClick()
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className
        }
        assertEquals(listOf(UserInfoActivity::class, TaskCodesActivity::class, UserTasksActivity::class, UserTasksActivity::class,
            UserAddressActivity::class, SettingsActivity::class, FeedbackActivity::class).map { it.java.name }, opened)
        activity.findViewById<View>(R.id.rewardsCatalogueBtn).performClick()
        val rewards = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RewardsCatalogueActivity::class.java.name, rewards.intent.component!!.className)

        // The activity should re-read the User when the rewards screen returns with code 4000, so
        // a changed account must show in the header.
        user.account = "renamed@mail.example.com"
        shadowOf(activity).receiveResult(rewards.intent, 4000, null)
        assertEquals("renamed@mail.example.com", name.text)
    }

    @Test
    fun userInfoPicksEachValueAndSavesItOnTheServer() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.userItemView)
        fun tap(row: Int) = rows(list)[row].performClick()
        fun content(row: Int) = rows(list)[row].findViewById<TextView>(R.id.contentView).hint?.toString()

        // Row 1 is the birthday; DatePicker months count from zero, so updateDate(1990, 4, 6) must
        // display as "1990-05-06".
        tap(1)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 6) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("1990-05-06", content(1))
        // Row 3 is the province, and choosing it before any country only gives the toast.
        tap(3)
        assertEquals(activity.getString(R.string.register_error_no_province), ShadowToast.getTextOfLatestToast())
        tap(2)
        // Looks up the index of "China" by its text, so the test does not depend on where it falls
        // in the country list.
        pickItem((ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.let { a -> (0 until a.count).first { a.getItem(it) == "China" } })
        // With China chosen the province list opens, and its third entry is expected to be Hebei.
        tap(3); pickItem(2)
        assertEquals("Hebei", content(3))
        // Switching the country to France must clear the province, which leaves the row's hint
        // null.
        tap(2)
        pickItem((ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.let { a -> (0 until a.count).first { a.getItem(it) == "France" } })
        assertNull(content(3))
        tap(4)   // first language: every language is offered while there is no second
        assertEquals(6, (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.count)
        pickItem(0)
        tap(5)   // second language: "nil" first, and the first language (Chinese) left out
        val seconds = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(listOf("None", "English"), (0..1).map { seconds.getItem(it) })
        assertFalse((0 until seconds.count).any { seconds.getItem(it) == "Chinese" })
        pickItem(1)
        // Once English is the second language, the first-language list must no longer offer it;
        // the dialog is dismissed without a pick.
        tap(4)
        assertFalse((ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.let { a -> (0 until a.count).any { a.getItem(it) == "English" } })
        ShadowDialog.getLatestDialog().dismiss()

        // Saving must send the chosen values; the server stores France as "FR", no province,
        // Chinese as "zh" and English as "en".
        activity.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.user_info_save_success) }
        var info = UserInfoGetRequest(user.accessToken).execute()
        assertEquals(listOf("1990-05-06", "FR", null, "zh", "en"), listOf(info.birthday, info.country, info.province, info.firstLang, info.secondLang))

        // Picking item 0 ("None") for the second language and saving again must clear it on the
        // server while leaving the first language alone.
        tap(5); pickItem(0)
        activity.findViewById<View>(R.id.saveBtn).performClick()
        // Waits on both the re-enabled button and the server, so the check below cannot read the
        // state from before the second save.
        waitUntil { activity.findViewById<View>(R.id.saveBtn).isEnabled && UserInfoGetRequest(user.accessToken).execute().secondLang == null }
        info = UserInfoGetRequest(user.accessToken).execute()
        assertEquals("zh", info.firstLang)
        // Saving is expected to set result code 4000 for the caller.
        assertEquals(4000, shadowOf(activity).resultCode)
    }

    /** Earns 30 points: a friend registers with the user's invite code. */
    private fun earnInvitePoints() {
        // The friend uses the user's own userCode as the invite code; the server then credits the
        // inviter, whose total with the 10 first-login points comes to 30.
        registerAccount("friend@mail.example.com", "secret1", UserInfoGetRequest(user.accessToken).execute().userCode)
        user.point = 30
    }

    @Test
    fun pointsListEarnedPointsAndRedemptions() {
        earnInvitePoints()
        // Saves a default address, redeems commodity 1 to it and confirms the order, which spends
        // all 30 points; the local total is then set to match.
        val id = ConsigneePostRequest(user.accessToken, consignee("Ann", true)).execute().consigneeId
        val order = UserRedeemCommodityRequest(user.accessToken, 1, id).execute().orderId!!
        com.espressif.recorder_res.request.rest.commodity.UserCommodityOrderConfirmRequest(user.accessToken, order).execute()
        user.point = 0

        val activity = Robolectric.buildActivity(UserPointsActivity::class.java).setup().get()
        assertEquals("0", activity.findViewById<TextView>(R.id.headerPoints).text)
        val earned = activity.findViewById<RecyclerView>(R.id.obtainingHistoryView)
        // The earned history loads in the background, so the test waits for both entries: +10 for
        // the first login and +20 for the invite.
        waitUntil { earned.adapter!!.itemCount == 2 }
        assertEquals(listOf("First login", "Friend invited"), texts(earned, R.id.nameText))
        assertEquals(listOf("+10", "+20"), texts(earned, R.id.pointView))
        // Each date must have the form yyyy/MM/dd HH:mm:ss, e.g. 2024/01/02 03:04:05.
        assertTrue(texts(earned, R.id.dateText).all { Regex("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d").matches(it) })

        val redeemed = activity.findViewById<RecyclerView>(R.id.redeemHistoryView)
        // Selecting the second tab must hide the earned list and show the redemptions, where the
        // notebook costs 30 points.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertEquals(View.GONE, earned.visibility)
        waitUntil { redeemed.adapter!!.itemCount == 1 }
        assertEquals(listOf("Redeemed Notebook"), texts(redeemed, R.id.nameText))
        assertEquals(listOf("-30"), texts(redeemed, R.id.pointView))
    }

    @Test
    fun badgesShowOwnedMedalsInColourAndOthersGrey() {
        val activity = Robolectric.buildActivity(UserBadgeActivity::class.java).setup().get()
        val badges = activity.findViewById<RecyclerView>(R.id.badgesView)
        // Ten badges in all, of which the new account owns one, so the header reads "1 of 10".
        waitUntil { badges.adapter!!.itemCount == 10 }
        assertEquals("1 of 10", activity.findViewById<TextView>(R.id.headerCount).text)
        val rows = rows(badges)
        assertEquals("Newcomer", rows[0].findViewById<TextView>(R.id.nameText).text)
        assertEquals(activity.getString(R.string.user_badge_login), rows[0].findViewById<TextView>(R.id.descriptionText).text)
        // An owned badge keeps its image unfiltered; one not yet earned gets a colour filter.
        assertNull(rows[0].findViewById<ImageView>(R.id.imageView).colorFilter)
        assertEquals("Complete 5 tasks", rows[1].findViewById<TextView>(R.id.descriptionText).text)
        assertNotNull(rows[1].findViewById<ImageView>(R.id.imageView).colorFilter)
        // Scrolls so that the last of the ten badges is laid out and comes last among the visible
        // rows.
        badges.scrollToPosition(9)
        val last = rows(badges).last()
        assertEquals("First task", last.findViewById<TextView>(R.id.nameText).text)
        assertEquals("Complete a task", last.findViewById<TextView>(R.id.descriptionText).text)
    }

    /**
     * Builds the editor from the intent the list screen started, as the host would.
     */
    private fun editor(activity: UserAddressActivity, intent: Intent): UserAddressEditActivity =
        Robolectric.buildActivity(UserAddressEditActivity::class.java, intent).setup().get()

    private fun fill(edit: UserAddressEditActivity, vararg values: Pair<Int, String>) =
        values.forEach { (id, text) -> edit.findViewById<EditText>(id).setText(text) }

    /**
     * Saves, waits until the editor finishes itself, then hands its result to the list under the
     * intent that started it, so the list can refresh from it.
     */
    private fun save(list: UserAddressActivity, edit: UserAddressEditActivity, started: Intent) {
        edit.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { edit.isFinishing }
        shadowOf(list).receiveResult(started, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
    }

    @Test
    fun addressesAreAddedCheckedEditedDefaultedAndDeleted() {
        // Seeds one address that is not the default, so the list starts with one row.
        ConsigneePostRequest(user.accessToken, consignee("Old", false)).execute()
        val activity = Robolectric.buildActivity(UserAddressActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.addressView)
        waitUntil { list.adapter!!.itemCount == 1 }

        activity.findViewById<View>(R.id.addBtn).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val edit = editor(activity, started)
        fun error(id: Int) = edit.findViewById<EditText>(id).error?.toString()
        // Saving an empty form is expected to flag the name first; each later save fills one more
        // field and checks that the next one is flagged.
        edit.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals(edit.getString(R.string.common_error_empty), error(R.id.nameEdit))
        fill(edit, R.id.nameEdit to "Ann")
        edit.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals(edit.getString(R.string.common_error_empty), error(R.id.regionEdit))

        edit.findViewById<View>(R.id.regionEdit).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult.intent
        val region = Robolectric.buildActivity(RegionSelectActivity::class.java, pick).setup().get()
        // Searching "GB" in the region picker and tapping the first match must fill the region
        // field with "+44".
        region.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("GB", false)
        rows(region.findViewById(R.id.recyclerView))[0].performClick()
        shadowOf(edit).receiveResult(pick, shadowOf(region).resultCode, shadowOf(region).resultIntent)
        assertEquals("+44", edit.findViewById<EditText>(R.id.regionEdit).text.toString())

        edit.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals(edit.getString(R.string.common_error_empty), error(R.id.telEdit))
        fill(edit, R.id.telEdit to "7700900123")
        edit.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals(edit.getString(R.string.common_error_empty), error(R.id.addressEdit))
        // A 13-digit postal code is rejected with the postal-code error, not the empty-field one.
        fill(edit, R.id.addressEdit to "2 Low Rd", R.id.postalEdit to "1234567890123")
        edit.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals(edit.getString(R.string.common_error_postal_code), error(R.id.postalEdit))
        fill(edit, R.id.postalEdit to "AB1 2CD", R.id.emailEdit to "ann@")
        edit.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals(edit.getString(R.string.common_error_email_invalid), error(R.id.emailEdit))
        fill(edit, R.id.emailEdit to "ann@mail.example.com")
        edit.findViewById<SwitchCompat>(R.id.defaultSwitch).isChecked = true
        save(activity, edit, started)
        assertEquals(listOf("Ann", "Old"), texts(list, R.id.nameText))
        // The new default address is listed first, and only it shows the default chip.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows(list).map { it.findViewById<View>(R.id.defaultChip).visibility })

        // Making "Old" the default moves it first and clears Ann's default, here and on the server.
        rows(list)[1].findViewById<View>(R.id.editIB).performClick()
        val change = shadowOf(activity).nextStartedActivityForResult.intent
        val editOld = editor(activity, change)
        // Opening "Old" must load its saved number without the region prefix shown above.
        assertEquals("7700900123", editOld.findViewById<EditText>(R.id.telEdit).text.toString())
        editOld.findViewById<SwitchCompat>(R.id.defaultSwitch).isChecked = true
        save(activity, editOld, change)
        assertEquals(listOf("Old", "Ann"), texts(list, R.id.nameText))
        assertEquals(listOf(View.VISIBLE, View.GONE), rows(list).map { it.findViewById<View>(R.id.defaultChip).visibility })
        // The server must keep exactly one default address after the change.
        assertEquals(listOf("Old"), ConsigneesGetRequest(user.accessToken).execute().consignees.filter { it.isDefault }.map { it.name })

        rows(list)[1].findViewById<View>(R.id.editIB).performClick()
        val remove = shadowOf(activity).nextStartedActivityForResult.intent
        val editAnn = editor(activity, remove)
        // Clicks the editor's menu item with id 0x1000, which must bring up a confirmation dialog
        // showing the delete hint; confirming removes Ann here and on the server.
        shadowOf(editAnn).clickMenuItem(0x1000)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(editAnn.getString(R.string.user_address_edit_delete_hint), ask.findViewById<TextView>(android.R.id.message)!!.text)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { editAnn.isFinishing }
        shadowOf(activity).receiveResult(remove, shadowOf(editAnn).resultCode, shadowOf(editAnn).resultIntent)
        assertEquals(listOf("Old"), texts(list, R.id.nameText))
        assertEquals(listOf("Old"), ConsigneesGetRequest(user.accessToken).execute().consignees.map { it.name })

        // With the "selectable" extra, tapping a row must finish with result code 4200 and put the
        // chosen Consignee in the "consignee" extra.
        val select = Robolectric.buildActivity(UserAddressActivity::class.java, Intent().putExtra("selectable", true)).setup().get()
        val selectList = select.findViewById<RecyclerView>(R.id.addressView)
        waitUntil { selectList.adapter!!.itemCount == 1 }
        rows(selectList)[0].performClick()
        assertEquals(4200, shadowOf(select).resultCode)
        assertEquals("Old", shadowOf(select).resultIntent.getParcelableExtra<Consignee>("consignee")!!.name)
    }

    @Test
    fun editingAnAddressKeepsTheLeadingZeroOfItsNumber() {
        // The saved number is "+390612345678"; the editor must show "0612345678", keeping the 0
        // after the prefix, and saving it unchanged must send back the same full number.
        val rome = consignee("Rome", false).apply { tel = "+390612345678" }
        rome.id = ConsigneePostRequest(user.accessToken, rome).execute().consigneeId
        val edit = Robolectric.buildActivity(UserAddressEditActivity::class.java, Intent().putExtra("consignee", rome)).setup().get()
        assertEquals("0612345678", edit.findViewById<EditText>(R.id.telEdit).text.toString())
        edit.findViewById<View>(R.id.saveBtn).performClick()
        waitUntil { edit.isFinishing }
        assertEquals("+390612345678", ConsigneesGetRequest(user.accessToken).execute().consignees.single().tel)
    }

    @Test
    fun consigneeSurvivesAParcelRoundTrip() {
        val parcel = Parcel.obtain()
        consignee("Ann", true).apply { id = 7; email = "ann@mail.example.com" }.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts where writing began; without it createFromParcel
        // would read past the written data.
        parcel.setDataPosition(0)
        val back = Consignee.CREATOR.createFromParcel(parcel)
        assertEquals(listOf<Any?>(7, user.uid, "Ann", "+447700900123", "ann@mail.example.com", "1 High St", "AB1 2CD", true),
            listOf(back.id, back.user_id, back.name, back.tel, back.email, back.address, back.postal_code, back.isDefault))
    }

    @Test
    fun rewardsDownloadImagesOnceAndRedeemToAnAddress() {
        earnInvitePoints()
        ConsigneePostRequest(user.accessToken, consignee("Ann", true)).execute()
        val activity = Robolectric.buildActivity(RewardsCatalogueActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.redeemCommodityView)
        val points = activity.findViewById<TextView>(R.id.pointsText)
        // Waits for all three commodities and for the image file image/_files_commodities_3.png to
        // be saved, so the download count below is complete.
        waitUntil { list.adapter!!.itemCount == 3 && File(activity.filesDir, "image/_files_commodities_3.png").exists() }
        assertEquals("30", points.text)
        // Shows the owned badge count out of all ten, as on the badge screen.
        assertEquals("2/10", activity.findViewById<TextView>(R.id.medalsText).text)
        assertEquals(listOf("Notebook", "Headphones", "Mug"), texts(list, R.id.nameView))
        fun downloads() = RecorderService.log.count { it.startsWith("GET /api/files/commodities/") }
        assertEquals(3, downloads())
        // A second catalogue screen must use the images already on disk; with no event to wait
        // for, the test idles, sleeps 300 ms and checks that the count is still three.
        Robolectric.buildActivity(RewardsCatalogueActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertEquals(3, downloads())

        // Tapping a row's points button opens the redeem dialog for that commodity.
        fun gift(row: Int): AlertDialog {
            rows(list)[row].findViewById<Button>(R.id.pointBtn).performClick()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        // Confirms the dialog, answers the address request with the only address, and hands the
        // pick back to the catalogue, which then redeems.
        fun redeem(row: Int) {
            gift(row).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            val addresses = Robolectric.buildActivity(UserAddressActivity::class.java, pick).setup().get()
            val rowsView = addresses.findViewById<RecyclerView>(R.id.addressView)
            waitUntil { rowsView.adapter!!.itemCount == 1 }
            rows(rowsView)[0].performClick()
            shadowOf(activity).receiveResult(pick, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        }
        fun failure() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.toString()

        // Row 1 (Headphones) must show its error text and keep the confirm button disabled.
        val headphones = gift(1)
        assertFalse(headphones.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        assertTrue(headphones.findViewById<View>(R.id.errorText)!!.isShown)
        headphones.dismiss()

        // Row 2 (Mug) must fail with the out-of-stock message, and row 0 (Notebook) must succeed,
        // taking the points from 30 to 0 on screen and on the server.
        redeem(2)
        waitUntil { failure() == activity.getString(R.string.rewords_catalogue_redeem_error_out_of_stock) }
        redeem(0)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.rewords_catalogue_redeem_success) }
        assertEquals("0", points.text)
        assertEquals(0, UserInfoGetRequest(user.accessToken).execute().point)

        user.point = 100   // a stale count: the server still refuses
        redeem(0)
        waitUntil { failure() == activity.getString(R.string.rewords_catalogue_redeem_error_point_not_enough) }
    }
}
