/*
 * The dialog keeps one piece of state, the TransactionSlot the server opened. It is stored as JSON
 * in the saved-instance bundle and read back in onCreate, so a recreated dialog neither asks for a
 * new slot nor loses the transaction it is paying. The charge lives only in the arguments set by
 * newInstance. The eSewa path comes back here through an activity-result launcher and is confirmed
 * by this dialog's own view model. The Melderel path hands its outcome to a listener over
 * HomeFragment's logic, and the dialog closes at once.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dalbetra.esewasdk.ui.ESewaPaymentActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.databinding.DialogPaymentBinding
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.EsewaPaymentReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.EsewaPaymentResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.TransactionSlot
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.MelderelLiveConfigListener
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.google.gson.Gson
import com.melderel.checkout.helper.MelderelCheckout

/**
 * Pays for one more crop slot, shown by HomeFragment (child fragment manager) with the slot's charge:
 * it opens a pending transaction slot, then runs the eSewa or Melderel checkout and has the server
 * confirm the payment. The server alone says whether the slot is paid.
 */
class PaymentDialog : DialogFragment() {

    private var binding: DialogPaymentBinding? = null
    private lateinit var viewModel: UserDashBoardViewModel
    /**
     * Stays null until the slot request succeeds or a saved slot is restored. onESewaResult treats
     * a null slot as a failed payment.
     */
    private var slot: TransactionSlot? = null
    /**
     * Read from the arguments on every use, so requireArguments throws if the dialog was not made
     * through newInstance.
     */
    private val charge get() = requireArguments().getInt(KEY_CHARGE)

    /**
     * Registered while the fragment is constructed, as the activity result API requires. The eSewa
     * answer reaches onESewaResult even after the dialog is recreated.
     */
    private val eSewaCheckout = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onESewaResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored slot makes onViewCreated skip the slot request and enable both checkouts
        // immediately.
        savedInstanceState?.getString(KEY_SLOT)?.let { slot = Gson().fromJson(it, TransactionSlot::class.java) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        slot?.let { outState.putString(KEY_SLOT, Gson().toJson(it)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogPaymentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = requireActivity().application
        // This view model belongs to the dialog, with its own factory and repository, and is not
        // shared with HomeFragment's.
        viewModel = ViewModelProvider(
            this, UserDashBoardViewModelFactory(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))
        )[UserDashBoardViewModel::class.java]
        val b = binding!!
        b.tvTitle.text = getString(R.string.crop_slot_payment_title, charge)
        b.closeDialog.setOnClickListener { dismiss() }
        b.eSewaPaymentLL.setOnClickListener { slot?.let { payWithESewa(it) } }
        b.melderelLL.setOnClickListener { slot?.let { payWithMelderel(it) } }
        // The checkouts open once the server has opened the transaction they pay.
        b.eSewaPaymentLL.isEnabled = slot != null
        b.melderelLL.isEnabled = slot != null
        // Only a dialog without a slot asks for one. An error or a missing connection shows the
        // message and closes the dialog, because nothing can be paid without a transaction.
        if (slot == null) viewModel.sendTransactionSlotRequest().observe(viewLifecycleOwner) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    slot = it.ldData
                    b.eSewaPaymentLL.isEnabled = true
                    b.melderelLL.isEnabled = true
                }
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    ToastUtils.showToastMessage(context, it.error)
                    dismiss()
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun payWithESewa(slot: TransactionSlot) {
        // The charge, the product label and the transaction id go to eSewa as strings. The same
        // transaction id goes back to the server in onESewaResult.
        eSewaCheckout.launch(
            ESewaPaymentActivity.intent(requireContext(), charge.toString(), getString(R.string.crop_slot), slot.transaction.toString())
        )
    }

    private fun payWithMelderel(slot: TransactionSlot) {
        // The cast holds only when the dialog is shown from HomeFragment's child fragment manager,
        // as goToCropCultivateActivity does.
        val homeFragment = requireParentFragment() as HomeFragment
        MelderelCheckout.start(charge.toLong(), getString(R.string.crop_slot), MelderelLiveConfigListener(slot, homeFragment.fragmentLogic))
        // The dialog closes right after the checkout starts. The server confirmation is left to
        // the listener, which holds HomeFragment's logic rather than this dialog.
        dismiss()
    }

    /** The checkout's answer: a confirmation to have the server check, or nothing paid. */
    private fun onESewaResult(result: ActivityResult) {
        val confirmation = result.data?.getStringExtra(ESewaPaymentActivity.EXTRA_RESULT_MESSAGE)
        val slot = slot
        // A cancelled checkout, a missing result message or a missing slot all count as failed,
        // and nothing is sent to the server.
        if (result.resultCode != Activity.RESULT_OK || confirmation == null || slot == null) {
            ToastUtils.showToastMessage(context, getString(R.string.transaction_failed))
            return
        }
        val response = Gson().fromJson(confirmation, EsewaPaymentResponse::class.java)
        // A missing reference id or total amount is sent as an empty string, so the request still
        // goes out and the server decides.
        val request = EsewaPaymentReq(
            response.transactionDetails?.referenceId.orEmpty(), slot.transaction.toString(), response.totalAmount.orEmpty()
        )
        // The observer is tied to the dialog's lifecycle, not its view's. Success shows the
        // server's message and closes the dialog. Failure opens an error dialog and leaves this
        // one open, so the user can try again.
        viewModel.sendEsewaPaymentRequest(request).observe(this) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    ToastUtils.showToastMessage(context, it.ldData)
                    dismiss()
                }
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE ->
                    MessageErrorDialog(requireContext(), it.error ?: getString(R.string.transaction_failed))
                else -> {}
            }
        }
    }

    companion object {
        private const val KEY_CHARGE = "charge"
        private const val KEY_SLOT = "slot"

        /** [charge]: the price of one crop slot (Subscription.subscriptionCharge). */
        fun newInstance(charge: Int) = PaymentDialog().apply { arguments = Bundle().apply { putInt(KEY_CHARGE, charge) } }
    }
}
