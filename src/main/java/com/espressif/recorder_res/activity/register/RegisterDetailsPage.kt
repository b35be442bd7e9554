/*
 * Collects a user's gender, birthday, country, optional province, a first and optional second
 * language, and policy consent for registration. Each choice is made in a dialog that puts the
 * display text on a TextView and the chosen value in that view's tag. After each required choice,
 * checkRegisterEnabled reads those tags and the policy checkbox to decide whether the register
 * button is enabled. register copies the tags into the public fields and only then calls the
 * activity's register, so those fields hold values only after that call.
 */
package com.espressif.recorder_res.activity.register

import android.app.DatePickerDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.espressif.recorder_res.R
import com.espressif.recorder_res.databinding.RegisterDetailsPageBinding
import com.espressif.recorder_res.databinding.RegisterPolicyDialogBinding
import com.espressif.recorder_res.extension.toast
import com.espressif.recorder_res.model.task.TaskLang
import com.espressif.recorder_res.model.user.UserGender
import com.espressif.recorder_res.utils.LocaleUtils
import com.espressif.recorder_res.utils.UserUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Locale

class RegisterDetailsPage(activity: RegisterActivity) : RegisterPage {

    /**
     * The activity is held only weakly; each method that needs it fetches it again, and most stop
     * at once if it has been collected.
     */
    private val ref = WeakReference(activity)

    override val binding = RegisterDetailsPageBinding.inflate(activity.layoutInflater)
    override val scope: CoroutineScope = activity.lifecycleScope

    /**
     * These lateinit fields are assigned only in register(); reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gender: String
    lateinit var birthday: String
    lateinit var country: String
    var province: String? = null
    lateinit var langFirst: String
    var langSecond: String? = null

    init {
        // Stays disabled until every required tag is set and the policy box is checked.
        binding.registerBtn.isEnabled = false
        binding.policyCheck.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) showPolicySimpleContent()
            checkRegisterEnabled()
        }
        binding.policyAgreementBtn.setOnClickListener { showUserAgreement() }
        binding.policyPrivacyBtn.setOnClickListener { showPrivacyPolicy() }
        binding.genderView.setOnClickListener { setGender() }
        binding.birthdayView.setOnClickListener { setBirthday() }
        binding.countryView.setOnClickListener { setCountry() }
        binding.provinceView.setOnClickListener { setProvince() }
        binding.langFirstView.setOnClickListener { setFirstLang() }
        binding.langSecondView.setOnClickListener { setSecondLang() }
        binding.registerBtn.setOnClickListener { register() }
    }

    /**
     * Re-evaluates the button when this page is shown, because the button state can be stale.
     */
    override fun onPageSelected() {
        checkRegisterEnabled()
    }

    private fun setGender() {
        val activity = ref.get() ?: return

        val genderValues = activity.resources.getStringArray(R.array.gender_values)
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.register_details_gender_title)
            .setItems(genderValues) { _, index ->
                binding.genderText.text = genderValues[index]
                // The tag takes the UserGender constant at the same index as the string array, so
                // the array must list genders in the enum's order; for example, index 1 maps to
                // UserGender.values()[1].
                binding.genderText.tag = UserGender.values()[index]
                checkRegisterEnabled()
            }
            .show()
    }

    private fun setBirthday() {
        val activity = ref.get() ?: return

        // The picker opens at 1 January 2000; month arrives zero-based, as DatePickerDialog
        // reports it, and is passed unchanged to getBirthdayString.
        DatePickerDialog(activity, { _, year, month, dayOfMonth ->
            val birthday = UserUtils.getBirthdayString(year, month, dayOfMonth)
            binding.birthdayText.text = birthday
            binding.birthdayText.tag = birthday
            checkRegisterEnabled()
        }, 2000, 0, 1).show()
    }

    private fun setCountry() {
        val activity = ref.get() ?: return

        val countries = LocaleUtils.getCountries()
        val language = LocaleUtils.getLanguage()
        val values = countries.map {
            // Names are shown in Chinese when the app language equals Locale.CHINESE.language,
            // otherwise in English; values and countries share indices, so index picks the
            // matching country_code.
            if (language == Locale.CHINESE.language) it.chinese_name else it.english_name
        }.toTypedArray()
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.register_details_country_title)
            .setItems(values) { _, index ->
                val value = values[index]
                val tag = countries[index].country_code
                // A different country clears the province, since provinces depend on the country;
                // choosing the same country again keeps it.
                if (binding.countryText.tag != tag) {
                    binding.provinceText.text = null
                    binding.provinceText.tag = null
                }
                binding.countryText.text = value
                binding.countryText.tag = tag
                checkRegisterEnabled()
            }
            .show()
    }

    private fun setProvince() {
        val activity = ref.get() ?: return

        // A province can be picked only when the country tag equals Locale.CHINA.country; it is
        // optional, so no button check follows.
        if (binding.countryText.tag == Locale.CHINA.country) {
            val provinces = activity.resources.getStringArray(R.array.chinese_provinces)
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.register_details_province_title)
                .setItems(provinces) { _, index ->
                    val value = provinces[index]
                    binding.provinceText.text = value
                    binding.provinceText.tag = value
                }
                .show()
        } else {
            activity.toast(activity.getString(R.string.register_error_no_province))
        }
    }

    private fun setFirstLang() {
        val activity = ref.get() ?: return

        val langSecond = binding.langSecondText.tag
        // Leaves out the language already chosen as second, so both choices can't be the same
        // code.
        val languages = LocaleUtils.getTaskLanguages(activity)
            .filter { it.code != langSecond }
        val values = languages.map { it.name }.toTypedArray()
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.register_details_lang_first_title)
            .setItems(values) { _, index ->
                val lang = languages[index]
                binding.langFirstText.text = lang.name
                binding.langFirstText.tag = lang.code
                checkRegisterEnabled()
            }
            .show()
    }

    private fun setSecondLang() {
        val activity = ref.get() ?: return

        val languages = mutableListOf<TaskLang>()
        val nilString = activity.getString(R.string.nil)
        // A placeholder whose name and code are both the nil string goes first in the list.
        languages.add(TaskLang(nilString, nilString))
        languages.addAll(LocaleUtils.getTaskLanguages(activity))
        val langFirst = binding.langFirstText.tag
        val secondLanguages = languages.filter { it.code != langFirst }
        val values = secondLanguages.map { it.name }.toTypedArray()
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.register_details_lang_second_title)
            .setItems(values) { _, index ->
                val lang = secondLanguages[index]
                // The first entry stands for "no second language"
                if (index == 0) {
                    binding.langSecondText.text = lang.name
                    binding.langSecondText.tag = null
                } else {
                    binding.langSecondText.text = lang.name
                    binding.langSecondText.tag = lang.code
                }
                checkRegisterEnabled()
            }
            .show()
    }

    private fun checkRegisterEnabled() {
        // Province and second language are optional and so are not checked here.
        val enabled = binding.genderText.tag != null
                && binding.birthdayText.tag != null
                && binding.countryText.tag != null
                && binding.langFirstText.tag != null
                && binding.policyCheck.isChecked
        binding.registerBtn.isEnabled = enabled
    }

    private fun showUserAgreement() {
        val activity = ref.get() ?: return

        scope.launch {
            // The asset is read and parsed off the main thread; the file name follows the current
            // language, so language "en" opens policy/user-agreement-en.txt.
            val spanned = withContext(Dispatchers.IO) {
                val fileName = "policy/user-agreement-${LocaleUtils.getLanguage()}.txt"
                activity.assets.open(fileName).use { input ->
                    val text = input.readBytes().toString(Charsets.UTF_8)
                    // The text file holds HTML markup, which is turned into styled text for the
                    // dialog message.
                    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.register_policy_agreement)
                .setMessage(spanned)
                .setPositiveButton(android.R.string.ok, null)
                .show().setCanceledOnTouchOutside(false)
        }
    }

    private fun showPrivacyPolicy() {
        val activity = ref.get() ?: return

        scope.launch {
            val text = withContext(Dispatchers.IO) {
                // Same per-language naming as the agreement, but this HTML is shown in a WebView
                // instead of being parsed.
                val fileName = "policy/privacy-policy-${LocaleUtils.getLanguage()}.html"
                activity.assets.open(fileName).use { input ->
                    input.readBytes().toString(Charsets.UTF_8)
                }
            }

            val dialogBinding = RegisterPolicyDialogBinding.inflate(activity.layoutInflater)
            dialogBinding.webView.loadData(text, null, null)
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.register_policy_privacy)
                .setView(dialogBinding.root)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { dialogBinding.webView.destroy() }
                .show()
                .setCanceledOnTouchOutside(false)
        }
    }

    private fun showPolicySimpleContent() {
        val activity = ref.get() ?: return

        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.register_policy_simple_title)
            .setMessage(R.string.register_policy_simple_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
            .setCanceledOnTouchOutside(false)
    }

    private fun register() {
        // The !! assertions rely on the button being enabled only after checkRegisterEnabled has
        // seen these tags set; gender stores the UserGender constant's toString().
        gender = binding.genderText.tag!!.toString()
        birthday = binding.birthdayText.tag!!.toString()
        country = binding.countryText.tag!!.toString()
        // Optional values stay null when the province or second language was never chosen, or the
        // placeholder was picked.
        province = binding.provinceText.tag?.toString()
        langFirst = binding.langFirstText.tag!!.toString()
        langSecond = binding.langSecondText.tag?.toString()

        // Disabling blocks a second tap; it is re-enabled only when checkRegisterEnabled runs
        // again after a dialog choice, a checkbox change or a page selection.
        binding.registerBtn.isEnabled = false
        // The activity reads this page's fields, so they must be assigned before this call.
        ref.get()?.register()
    }
}
