/*
 * Collects the first page of sign-up details (first and last name, gender, mobile number and
 * password) in a full-screen dialog. When the view is created, it restores any SignUpMetaData
 * already held by SignUpManager into the fields. It then wires up the toolbar back button, the
 * move-ahead button and the gender radio group. Pressing move-ahead runs onValid, and only if
 * every check passes does setFirstUserDetailForm merge the fields, the tracked gender and the
 * device id into the stored record, mark the first screen fulfilled and persist it. The listener's
 * onCLick is called only after that.
 */
package com.fenriria.geokrishi_farm_adbl.features.signup.dialog.userdetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager.SignUpManager
import com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager.SignUpMetaData
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants

import timber.log.Timber

class UserDetailDialog : DialogFragment() {
    /**
     * The host must assign this before move-ahead is pressed, because the click handler reads it
     * and a lateinit property that was never set throws UninitializedPropertyAccessException.
     */
    lateinit var listener: OnClickMoveAheadCard
    /**
     * Holds the root inflated in onCreateView, which is returned through a non-null assertion.
     */
    private var viewGroup: View? = null
    /**
     * The restored gender (setPreviousData) or male, until the user changes the radio selection.
     */
    private var gender = "male"
    /**
     * Falls back to a new SignUpMetaData when nothing is stored. Each text field is filled only
     * when its saved value is non-empty, so blank stored values leave the layout as inflated.
     */
    fun setPreviousData() {
        val signUpMetaData = SignUpManager
            .getInstance(requireContext()).findOne() ?: SignUpMetaData()
        if (signUpMetaData.firstName.isNotEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.firstName)
                .setText(signUpMetaData.firstName)
        }
        if (signUpMetaData.lastName.isNotEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.lastName)
                .setText(signUpMetaData.lastName)
        }
        // The saved gender is compared with the English strings. A male match, or no match at all
        // (for example an empty value), checks rb_male and leaves gender at its default.
        if (signUpMetaData.gender == this.getDialog()?.context!!.resources.getString(R.string.male_eng)) {
            requireView().findViewById<RadioButton>(R.id.rb_male).isChecked = true
        } else if (signUpMetaData.gender == this.getDialog()?.context!!.resources.getString(R.string.female_eng)) {
            requireView().findViewById<RadioButton>(R.id.rb_female).isChecked = true
            gender = signUpMetaData.gender
        } else if (signUpMetaData.gender == this.getDialog()?.context!!.resources.getString(R.string.other_eng)) {
            requireView().findViewById<RadioButton>(R.id.rb_other).isChecked = true
            gender = signUpMetaData.gender
        } else {
            requireView().findViewById<RadioButton>(R.id.rb_male).isChecked = true
        }
        if (signUpMetaData.username.isNotEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.mobileNumber)
                .setText(signUpMetaData.username)
        }
        if (signUpMetaData.password.isNotEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.password)
                .setText(signUpMetaData.password)
        }
        // The retype field also receives the stored password, so a restored form passes the
        // equality check in onValid without the user typing it again.
        if (signUpMetaData.password.isNotEmpty()) {
            requireView().findViewById<AppCompatEditText>(R.id.passwordRetype)
                .setText(signUpMetaData.password)
        }
    }

    /**
     * Each new selection overwrites gender with an English value, which setFirstUserDetailForm
     * later saves.
     */
    private fun clickGenderRadioGroup() {
        requireView().findViewById<RadioGroup>(R.id.rg_gender)
            .setOnCheckedChangeListener { _, i ->
                val radioButton: RadioButton = getDialog()!!.findViewById(i) as RadioButton
                // Map the localized label of the selected button to its English gender value
                gender = if (radioButton.text.toString().trim() ==
                    requireContext().resources.getString(R.string.male_nep).trim()
                ) {
                    requireContext().resources.getString(R.string.male_eng)
                } else if (radioButton.text.toString().trim() ==
                    requireContext().resources.getString(R.string.female_nep).trim()
                ) {
                    requireContext().resources.getString(R.string.female_eng)
                } else {
                    // Any label that matches neither the male nor the female label is treated as
                    // other.
                    requireContext().resources.getString(R.string.other_eng)
                }
            }
    }

    interface OnClickMoveAheadCard {
        fun onCLick()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.viewGroup = inflater.inflate(R.layout.dialog_userdetail_signup, container)
        return this.viewGroup!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built from it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentStyle)
    }

    @SuppressLint("HardwareIds")
    private fun generateUniqueIdForDevice(): String {
        // Returns ANDROID_ID. If the lookup throws, or returns null (assigning null to the
        // non-null String makes Kotlin throw), the message is logged and an empty string is
        // returned instead.
        return try {
            val androidId: String = Settings.Secure.getString(
                activity?.applicationContext?.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            androidId
        } catch (e: Exception) {
            Timber.v("Unique ID exception: " + e.message)
            ""
        }
    }

    /**
     * Loads the existing record first, so properties this form does not touch keep their stored
     * values and only the assigned ones are overwritten.
     */
    private fun setFirstUserDetailForm() {
        val signUpManager = SignUpManager.getInstance(requireContext())
        val signUpMetaData = signUpManager.findOne() ?: SignUpMetaData()
        signUpMetaData.firstName = requireView().findViewById<AppCompatEditText>(R.id.firstName)
            .text.toString()
        signUpMetaData.lastName = requireView().findViewById<AppCompatEditText>(R.id.lastName)
            .text.toString()
        signUpMetaData.gender = gender
        signUpMetaData.username =
            requireView().findViewById<AppCompatEditText>(R.id.mobileNumber).text.toString()
        // The password is taken from the retype field, which equals the password field once
        // onValid has passed.
        signUpMetaData.password =
            requireView().findViewById<AppCompatEditText>(R.id.passwordRetype).text.toString()
        signUpMetaData.deviceId = generateUniqueIdForDevice()
        signUpMetaData.firstScreenFullFilled = true
        signUpManager.persist(signUpMetaData)

    }

    /**
     * Checks the fields top to bottom and returns false at the first failure, setting an error
     * only on that field, so each press shows at most one error.
     */
    fun onValid(): Boolean {
        if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.firstName)
                .text)
        ) {
            requireView().findViewById<AppCompatEditText>(R.id.firstName).error =
                getDialog()?.context?.getString(R.string.do_not_leave_blank)
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.lastName)
                .text)
        ) {
            requireView().findViewById<AppCompatEditText>(R.id.lastName).error =
                getDialog()?.context?.getString(R.string.do_not_leave_blank)
            return false
        }
        // The number must be exactly 10 characters and start with '9'. "9812345678" passes,
        // "981234567" fails on length, and "8812345678" fails on the first character.
        if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.mobileNumber)
                .text) ||
            requireView().findViewById<AppCompatEditText>(R.id.mobileNumber).text!!.length != 10 || !requireView().findViewById<AppCompatEditText>(
                R.id.mobileNumber
            ).text!!.startsWith(
                "9"
            )
        ) {
            requireView().findViewById<AppCompatEditText>(R.id.mobileNumber).error =
                getDialog()?.context?.getString(R.string.mobile_number_validity_error)
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.password)
                .text)
        ) {
            requireView().findViewById<AppCompatEditText>(R.id.password).error =
                getDialog()?.context?.getString(R.string.do_not_leave_blank)
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.passwordRetype)
                .text)
        ) {
            requireView().findViewById<AppCompatEditText>(R.id.passwordRetype).error =
                getDialog()?.context?.getString(R.string.do_not_leave_blank)
            return false
        }
        // Compares the two passwords as strings. A mismatch flags the retype field with a constant
        // message instead of a string resource.
        if (requireView().findViewById<AppCompatEditText>(R.id.password).text.toString() !=
            requireView().findViewById<AppCompatEditText>(R.id.passwordRetype).text.toString()
        ) {
            requireView().findViewById<AppCompatEditText>(R.id.passwordRetype).error =
                Constants.INVALID_PASSWORD_MISSMATCH
            return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { dismiss() }
        // Runs before the gender listener is attached, so setPreviousData sets the restored gender
        // itself.
        setPreviousData()
        requireView().findViewById<TextView>(R.id.move_ahead).setOnClickListener {
            listener
            // The record is persisted before onCLick, so whatever the listener opens next can read
            // the saved first-screen data.
            if (onValid()) {
                setFirstUserDetailForm()
                listener.onCLick()

            }
        }
        clickGenderRadioGroup()
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // Runs after super.onStart, when the dialog's window is available, and stretches it to
        // match the parent both ways.
        getDialog()?.let { it.window!!.setLayout(width, height) }
    }

    fun showToast(message: String) {
        // Passes the fragment's current context and the message straight to ToastUtils.
        ToastUtils.showToastMessage(context, message)
    }

}
