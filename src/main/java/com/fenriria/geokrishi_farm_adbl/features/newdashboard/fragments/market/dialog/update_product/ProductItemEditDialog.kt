/*
 * Full-screen dialog that shows a market product passed in through its constructor and lets the
 * user edit its price and quantity. Once the view exists it fills the toolbar and fields from
 * productItem, then builds a SamuhikVM and hands itself to ProductItemEditDialogLogic, which wires
 * the update button and reads back the fields and the nepaliDate and englishDate held here. A
 * non-empty title turns the screen into a sell form: it relabels the button, toolbar and date
 * caption, and the logic marks the request as sold. A successful update is reported through
 * listener before the dialog closes.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dialog.update_product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.title.ProductTitle
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.SamuhikVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.SamuhikVMFactory
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.repositories.SamuhikRepo
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.squareup.picasso.Picasso

import timber.log.Timber

/**
 * Constructor values are kept only in fields and not in the fragment arguments, which is why
 * onCreate closes an instance the system re-creates. A null productItem leaves every field blank,
 * and an empty title keeps the update labels.
 */
class ProductItemEditDialog(
    var productItem: ProductTitle? = null,
    var title: String = "",
    var listener : onUpdateSuccess? = null
) : DialogFragment() {

    /** View Group */
    private var viewGroup: View? = null

    /** Error Message Dialog */
    fun showErrorMessage(message: String?) {
        // Used by the logic class both for validation failures and for failed update requests.
        MessageErrorDialog(requireContext(),message!!)
    }

    /** Dialog Logic Injector*/
    private var dialogLogic: ProductItemEditDialogLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        // The style has to be set in onCreate, before the dialog is built; together with the
        // layout set in onStart it makes the dialog fill the screen.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewGroup = inflater.inflate(R.layout.dialog_update_product, container)
        return viewGroup
    }

    /**
     * Must run after the view exists, because the logic it creates looks up the update button on
     * the view straight away in onPostCreate. ViewModelProvider is scoped to this fragment, so the
     * factory is only used when no SamuhikVM is held for it yet.
     */
    fun prepareDependency(){
        val samuhikVM = ViewModelProvider(
            this, SamuhikVMFactory(
                Application = this.requireActivity().application,
                samuhikRepo = SamuhikRepo(
                    application = requireActivity().application,
                    retrofitService = NetworkModule.getInstance().provideAPIServiceForSamuhik(
                        context = this.requireActivity().application
                    )
                )
            )
        )[SamuhikVM::class.java]
        dialogLogic = ProductItemEditDialogLogic(
            dialog = this,
            samuhikVM = samuhikVM
        )
        dialogLogic!!.onPostCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<Toolbar>(R.id.toolbar).setTitle(requireContext().resources.getString(R.string.self_update_product))
        this.view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        this.view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            this.dismiss()
        }
        // init runs before prepareDependency so that the logic starts with nepaliDate and
        // englishDate already copied from productItem.
        init()
        prepareDependency()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height; the dialog window is set up only once
            // the dialog is started, which is why this is done in onStart.
            dialog.window!!.setLayout(-1, -1)
        }
    }

    fun init() {
        // With a title the dialog acts as a sell form: the title replaces the button and toolbar
        // text, and the date caption becomes the sell date label.
        if (title.isNotEmpty()) {
            dialog?.findViewById<AppCompatButton>(R.id.btnUpdate)?.text = title
            dialog?.findViewById<Toolbar>(R.id.toolbar)?.title = title
            dialog?.findViewById<TextView>(R.id.productCreatedDateTitle)?.text =
                resources.getString(R.string.sell_date)
        }

        Timber.v("Product Title from market ${GsonUtils.toString(productItem)}")
        if (productItem != null) {
            //1. Available from and to date
            if (productItem?.nepaliDate != null) {
                // nepaliDate is only overwritten when the product has one, so a product without a
                // date keeps the earlier value (null at first) and onValid then blocks submission.
                nepaliDate = productItem?.nepaliDate
            }
            englishDate = productItem?.englishDate
            //2. Set Product Name
            dialog?.findViewById<TextView>(R.id.tvProductItem)?.text = productItem?.name
            //3. Set Product Marked Price
            dialog?.findViewById<EditText>(R.id.etUpdateProductPrice)?.setText(productItem?.markedPrice.toString())
            //4. Set Product Quantity
            dialog?.findViewById<EditText>(R.id.etUpdateMarketQuantity)?.setText(productItem?.quantity.toString())
            // 5. Product Date
            dialog?.findViewById<TextView>(R.id.productCreatedDate)?.text =
                productItem?.nepaliDate
            // 6. Product Photo

            if (productItem?.photo.isNullOrEmpty()) {
                // With no photo URL the image view is hidden rather than left empty; otherwise
                // Picasso loads the URL into it.
                dialog?.findViewById<ImageView>(R.id.ivProductItem)?.visibility = View.GONE
            } else {
                Picasso.get().load(productItem?.photo)
                    .into(dialog?.findViewById<ImageView>(R.id.ivProductItem))
            }

        }

    }

    fun showToast(message: String?){
        ToastUtils.showToastMessage(this.context,message)
    }

    /**
     * Called by the logic after a successful response that carries data, just before the dialog
     * dismisses itself.
     */
    interface onUpdateSuccess{
        fun onSuccess()
    }

    /** Available dates of the product */
    var nepaliDate: String? = null
    /**
     * Filled by init from productItem and read by the logic both when validating and when building
     * the update request.
     */
    var englishDate: String? = null

}
