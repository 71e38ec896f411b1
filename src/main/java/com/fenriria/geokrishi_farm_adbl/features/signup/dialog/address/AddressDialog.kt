/*
 * Collects the sign-up address. onViewCreated reads any saved SignUpMetaData, fills the text
 * fields, and chains three loads. The province list arrives first; each province selection
 * requests that province's districts, and each district selection requests that district's
 * municipalities. The provinces, districts and municipalities fields always hold the list the
 * matching spinner shows, so saveAddress can map spinner positions back to ids and names. The
 * listener is set from outside and is not kept if the dialog is recreated.
 */
package com.fenriria.geokrishi_farm_adbl.features.signup.dialog.address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.databinding.DialogAddressSignupBinding
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModel
import com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager.SignUpManager
import com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager.SignUpMetaData
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Second sign-up step: province, district and municipality (each list read from the server for the one
 * above it), ward and promo code, kept in SignUpMetaData. "Complete" hands the dialog to the listener,
 * which registers the farmer.
 */
class AddressDialog : DialogFragment() {

    /**
     * onCompleteClick runs only after saveAddress has stored the address; the other method is for
     * going back to correct the earlier form.
     */
    interface OnCompleteButtonClick {
        fun onCompleteClick(dialog: AddressDialog)
        fun onMobileOrUserDetailsTextCorrectionClick()
    }

    /**
     * Injected in onAttach from AddressDialogModule, so it is the host activity's instance.
     */
    @Inject
    lateinit var userViewModel: UserViewModel

    /**
     * While no listener is set, the complete and correction buttons do nothing.
     */
    private var listener: OnCompleteButtonClick? = null
    private lateinit var binding: DialogAddressSignupBinding

    /** The choices of each spinner, as (id, name). */
    private var provinces = listOf<Pair<Int?, String?>>()
    /**
     * Empty until the server's list arrives, so saving earlier fails with the choose_address
     * message.
     */
    private var districts = listOf<Pair<Int?, String?>>()
    private var municipalities = listOf<Pair<Int?, String?>>()

    fun setListener(listener: OnCompleteButtonClick) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, and the module's requireActivity call works
        // because the host is already attached at this point.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAddressSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With nothing saved, a fresh SignUpMetaData is used, so the fields start blank and each
        // spinner selects its first entry.
        val saved = SignUpManager.getInstance(requireContext()).findOne() ?: SignUpMetaData()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.wardNo.setText(saved.wardNo)
        binding.promoCode.setText(saved.promoCode)
        binding.correctPreviousForm.setOnClickListener { listener?.onMobileOrUserDetailsTextCorrectionClick() }
        binding.completeRegister.setOnClickListener {
            if (saveAddress()) listener?.onCompleteClick(this)
        }
        // The saved province is matched by id but the district and municipality by name, because
        // saveAddress stores them that way.
        load(userViewModel.sendListOfProvinceRequest(), binding.provinceSpinner, { it.id to it.name }, { it.first == saved.provinceID }) {
            provinces = it
            // The district request runs from the province spinner's selection callback. With no
            // valid selection, selected gives null and the request goes out with id 0.
            load(userViewModel.sendListOfDistrictRequest(selected(binding.provinceSpinner, provinces) ?: 0), binding.districtSpinner,
                { d -> d.id to d.name }, { d -> d.second == saved.districtName }) { list ->
                districts = list
                // Runs each time the district changes. If the saved municipality name is not in
                // the new list, the first entry is selected.
                load(userViewModel.sendListOfMunicipalityRequest(selected(binding.districtSpinner, districts) ?: 0), binding.municipalitySpinner,
                    { m -> m.id to m.name }, { m -> m.second == saved.municipalityName }) { municipalities = it }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the full-screen size is set here
        // rather than in onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * getOrNull turns an out-of-range position, such as the spinner's -1 for no selection, into
     * null.
     */
    private fun selected(spinner: AppCompatSpinner, list: List<Pair<Int?, String?>>) = list.getOrNull(spinner.selectedItemPosition)?.first

    /**
     * Fills [spinner] with the server's list once it comes (selecting the [wasSaved] entry), and calls
     * [onSelected] with the list each time the choice changes.
     */
    private fun <T> load(
        request: LiveData<LDResponse<List<T>>>,
        spinner: AppCompatSpinner,
        item: (T) -> Pair<Int?, String?>,
        wasSaved: (Pair<Int?, String?>) -> Boolean,
        onSelected: (List<Pair<Int?, String?>>) -> Unit
    ) {
        // Bound to the view's lifecycle, so the observer stops when the view is destroyed.
        request.observe(viewLifecycleOwner) { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    // Null data becomes an empty list, which leaves the spinner empty.
                    val list = response.ldData.orEmpty().map(item)
                    spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, list.map { it.second.orEmpty() })
                    // If no entry matches the saved value, indexOfFirst gives -1, which
                    // coerceAtLeast turns into 0, so the first entry is selected.
                    spinner.setSelection(list.indexOfFirst(wasSaved).coerceAtLeast(0))
                    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        // Passes the same list the adapter shows, which keeps the field in step
                        // with spinner positions.
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(list)
                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }
                // Error and no-connection results show a toast; every other status, including
                // loading, is ignored.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> ToastUtils.showToastMessage(context, response.error)
                else -> {}
            }
        }
    }

    /** Keeps the address in SignUpMetaData; false, with the field marked, when something is missing. */
    private fun saveAddress(): Boolean {
        // Positions are read from the stored lists, so a list that has not loaded yields null.
        val province = provinces.getOrNull(binding.provinceSpinner.selectedItemPosition)
        val district = districts.getOrNull(binding.districtSpinner.selectedItemPosition)
        val municipality = municipalities.getOrNull(binding.municipalitySpinner.selectedItemPosition)
        if (province == null || district == null || municipality == null) {
            ToastUtils.showToastMessage(context, getString(R.string.choose_address))
            return false
        }
        // A ward number that is blank or only spaces marks the field and stops the save.
        if (binding.wardNo.text.isNullOrBlank()) {
            binding.wardNo.error = getString(R.string.do_not_leave_blank)
            return false
        }
        val manager = SignUpManager.getInstance(requireContext())
        // Reads the stored record again and overwrites only the address fields, so values saved by
        // other sign-up steps stay.
        val data = manager.findOne() ?: SignUpMetaData()
        data.provinceID = province.first
        data.districtName = district.second
        data.municipalityName = municipality.second
        data.wardNo = binding.wardNo.text.toString().trim()
        // A blank promo code is stored as null, not as "".
        data.promoCode = binding.promoCode.text.toString().trim().ifEmpty { null }
        manager.persist(data)
        return true
    }
}
