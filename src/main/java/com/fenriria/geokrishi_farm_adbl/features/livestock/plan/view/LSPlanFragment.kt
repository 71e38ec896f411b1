/*
 * Drives a livestock plan screen with a horizontal strip of three categories (goat, cattle,
 * buffalo) and one vertical list per category, of which only one list is shown at a time.
 * onViewCreated builds two ViewModels and an LSPlanFragmentLogic, then calls its onPostCreate, so
 * every later call through fragmentLogic relies on that setup having run first. The type strings
 * "goat", "cattle" and "buffalo" link everything: category taps and setFragmentResult both pass
 * one to onItemSelected, which asks the logic for that list and then shows the matching
 * RecyclerView. Row callbacks either open an inventory, AI, vaccine or deworm activity with the
 * animal as a Serializable extra, or confirm a delete and hand the type, record id and row
 * position to the logic.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.plan.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockCategory
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockCategoryAdapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai.AIFormActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai.AIListActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming.DewormFormActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming.DewormListActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine.VaccineFormActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine.VaccineListActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.BuffaloInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.CowInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat.Goat
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat.GoatInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.adapter.BuffaloRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.adapter.CowRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.adapter.GoatRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import java.io.Serializable

class LSPlanFragment : Fragment() {

    /**
     * Category strip adapter, created in initAdapter; setVisiblity dereferences it with !!, so
     * initAdapter must run before any category is shown.
     */
    var adapter: LivestockCategoryAdapter? = null
    /**
     * Row adapters for the three lists, each left null until its init method runs.
     */
    var goatAdapter: GoatRVAdapter? = null
    var cowAdapter: CowRVAdapter? = null
    var buffaloAdapter: BuffaloRVAdapter? = null

    /**
     * Set only in prepareDependency; every callback below uses !! on it, so none of them may fire
     * before onViewCreated.
     */
    var fragmentLogic: LSPlanFragmentLogic? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_livestock_plan, container, false)
    }

    /**
     * prepareDependency runs here rather than in onCreate because the logic's onPostCreate may
     * touch views, and the view hierarchy exists only from this point on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareDependency()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds both ViewModels scoped to this fragment. ViewModelProvider.get returns the stored
     * instance if one exists, so the factories matter only the first time. The repository and API
     * service arguments are still constructed on every call. activity!! throws if the fragment is
     * not attached.
     */
    fun prepareDependency() {

        val userDashBoardViewModel = ViewModelProvider(
            this,
            UserDashBoardViewModelFactory(
                activity!!.application,
                GeoDashBoardRepository(
                    activity!!.application,
                    NetworkModule
                        .getInstance()
                        .provideAPIService(
                            activity!!.application
                        )
                )
            )
        ).get(UserDashBoardViewModel::class.java)
        // Gets its own LivestockRepo, with the API service taken from the same NetworkModule
        // singleton as the dashboard repository.
        val livestockModel = ViewModelProvider(
            this,
            LivestockVMFactory(
                activity!!.application,
                LivestockRepo(
                    activity!!.application,
                    NetworkModule
                        .getInstance()
                        .provideAPIService(
                            activity!!.application
                        )
                )

            )
        ).get(LivestockVM::class.java)

        // Hands the fragment itself to the logic along with both ViewModels, so the logic can call
        // back into the public methods here.
        fragmentLogic =
            LSPlanFragmentLogic(this, userDashBoardViewModel, livestockModel)
        fragmentLogic!!.onPostCreate()

    }


    /**
     * Every view?.findViewById(...)!! in this class throws if the view is null, meaning before
     * onCreateView or after onDestroyView, so these init methods may run only while the view is
     * alive.
     */
    fun initAdapter() {
        view?.findViewById<RecyclerView>(R.id.rvLivestock)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.rvLivestock)!!.setHasFixedSize(true)

        adapter = LivestockCategoryAdapter(context!!)
        // Stores the chosen category on the logic before routing through onItemSelected, so the
        // logic already knows the current category when the list load is requested.
        adapter!!.listener = object : LivestockCategoryAdapter.LivestockListener {
            override fun onItemSelected(item: LivestockCategory) {
                fragmentLogic!!.lsCategory = item
                this@LSPlanFragment.onItemSelected(item.type)
            }
        }
        view?.findViewById<RecyclerView>(R.id.rvLivestock)!!.adapter = adapter
        // Insertion order fixes the strip positions as goat 0, cattle 1, buffalo 2. setVisiblity
        // hardcodes those indexes, so reordering these entries means updating it too.
        val categoryList = arrayListOf<LivestockCategory>()
        categoryList.add(
            LivestockCategory(
                resources.getString(R.string.goat), R.drawable.goat,
                "goat"
            )
        )
        // The type string is "cattle", not "cow", and it must match the when branches in
        // onItemSelected and setVisiblity.
        categoryList.add(LivestockCategory(resources.getString(R.string.cow), R.drawable.cow, "cattle"))
        categoryList.add(LivestockCategory(resources.getString(R.string.buffalo), R.drawable.buffalo, "buffalo"))

        adapter!!.submitList(categoryList)

        // Only highlights the goat entry. No list is loaded and no RecyclerView visibility changes
        // until onItemSelected runs.
        adapter!!.setCheckedPosition(0)
    }

    /**
     * Vertical list of goats, in which each row can be edited or deleted.
     */
    fun initGoatAdapter() {
        view?.findViewById<RecyclerView>(R.id.rvGoat)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rvGoat)!!.setHasFixedSize(true)

        goatAdapter = GoatRVAdapter(context!!)
        goatAdapter!!.listener = object : GoatRVAdapter.OnGoatListener {
            // Opens the goat inventory screen in edit mode, passing the tapped goat as a
            // Serializable extra.
            override fun onEdit(position: Int, goat: Goat) {
                val intent = Intent(context, GoatInventoryActivity::class.java)
                intent.putExtra(GoatInventoryActivity.KEY_EDIT, true)
                intent.putExtra(GoatInventoryActivity.KEY_GOAT, goat as Serializable)
                startActivity(intent)

            }

            // Shows a yes/cancel confirmation whose message embeds the breed name. Nothing is
            // deleted unless the positive button is pressed.
            override fun onDelete(pos: Int, goat: Goat) {
                DeleteDialog.showDeleteDialog(
                    context!!,
                    resources.getString(R.string.yes),
                    resources.getString(R.string.cancel),
                    "तपाईले ${goat.breedName} हटाउनु खोज्नु भएको हो ?",
                    object : DeleteDialog.AlertDialogListener {
                        override fun onPositiveButtonClick() {
                            // farmerLivestock!! throws if the record has no id. pos is passed so
                            // the logic can tell which row the delete belongs to.
                            fragmentLogic!!.deleteLiveStockById(
                                "goat",
                                goat.farmerLivestock!!,
                                pos
                            )
                        }

                        override fun onNegativeButtonClick() {
                        }
                    })
            }

        }
        view?.findViewById<RecyclerView>(R.id.rvGoat)!!.adapter = goatAdapter
    }

    /**
     * The cow rows carry more actions than goat rows: edit, delete, AI, vaccine and deworm.
     */
    fun initCowAdapter() {
        view?.findViewById<RecyclerView>(R.id.rvCow)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rvCow)!!.setHasFixedSize(true)

        cowAdapter = CowRVAdapter(context!!)
        cowAdapter!!.listener = object : CowRVAdapter.OnCowListener {
            override fun onEdit(position: Int, cow: Cow) {
                val intent = Intent(context, CowInventoryActivity::class.java)
                intent.putExtra(CowInventoryActivity.KEY_EDIT, true)
                intent.putExtra(CowInventoryActivity.KEY_COW, cow as Serializable)
                startActivity(intent)
            }

            override fun onDelete(pos: Int, cow: Cow) {
                DeleteDialog.showDeleteDialog(
                    context!!,
                    resources.getString(R.string.yes),
                    resources.getString(R.string.cancel),
                    "तपाईले ${cow.breedName} हटाउनु खोज्नु भएको हो ?",
                    object : DeleteDialog.AlertDialogListener {
                        override fun onPositiveButtonClick() {
                            fragmentLogic!!.deleteLiveStockById(
                                "cattle",
                                cow.farmerLivestock!!,
                                pos
                            )
                        }

                        override fun onNegativeButtonClick() {
                        }
                    })
            }

            // aiActivityExist picks the target screen. With existing AI records the list opens,
            // otherwise a blank form opens. KEY_ISCATTLE is true on both paths, which separates
            // cows from buffaloes in these shared activities.
            override fun onAI(position: Int, cow: Cow) {
                if (cow.aiActivityExist) {
                    val intent = Intent(context, AIListActivity::class.java)
                    intent.putExtra(AIFormActivity.KEY_ISCATTLE, true)
                    intent.putExtra(AIFormActivity.KEY_LIVESTOCK, cow as Serializable)
                    startActivity(intent)

                } else {
                    val intent = Intent(context, AIFormActivity::class.java)
                    intent.putExtra(AIFormActivity.KEY_ISCATTLE, true)
                    intent.putExtra(AIFormActivity.KEY_LIVESTOCK, cow as Serializable)
                    startActivity(intent)

                }
            }

            // Same list-or-form choice as onAI, driven by vaccineExist and using the vaccine
            // activities' own keys.
            override fun onVaccine(position: Int, cow: Cow) {
                if (cow.vaccineExist) {
                    val intent = Intent(context, VaccineListActivity::class.java)
                    intent.putExtra(VaccineListActivity.KEY_ISCATTLE, true)
                    intent.putExtra(VaccineListActivity.KEY_LIVESTOCK, cow as Serializable)
                    startActivity(intent)

                } else {
                    val intent = Intent(context, VaccineFormActivity::class.java)
                    intent.putExtra(VaccineFormActivity.KEY_ISCATTLE, true)
                    intent.putExtra(VaccineFormActivity.KEY_LIVESTOCK, cow as Serializable)
                    startActivity(intent)

                }
            }

            // Same pattern again, driven by dewormExist.
            override fun onDeworm(position: Int, cow: Cow) {
                if (cow.dewormExist) {
                    val intent = Intent(context, DewormListActivity::class.java)
                    intent.putExtra(DewormListActivity.KEY_ISCATTLE, true)
                    intent.putExtra(DewormListActivity.KEY_LIVESTOCK, cow as Serializable)
                    startActivity(intent)

                } else {
                    val intent = Intent(context, DewormFormActivity::class.java)
                    intent.putExtra(DewormFormActivity.KEY_ISCATTLE, true)
                    intent.putExtra(DewormFormActivity.KEY_LIVESTOCK, cow as Serializable)
                    startActivity(intent)
                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.rvCow)!!.adapter = cowAdapter
    }

    /**
     * Mirrors the cow list, but every shared AI, vaccine and deworm screen receives KEY_ISCATTLE
     * false. For example, tapping AI on a buffalo with no AI records opens AIFormActivity with
     * KEY_ISCATTLE false and the buffalo as KEY_LIVESTOCK.
     */
    fun initBuffaloAdapter() {
        view?.findViewById<RecyclerView>(R.id.rvBuffalo)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rvBuffalo)!!.setHasFixedSize(true)

        buffaloAdapter = BuffaloRVAdapter(context!!)
        buffaloAdapter!!.listener = object : BuffaloRVAdapter.OnBuffaloListener {
            override fun onEdit(position: Int, buffalo: Buffalo) {
                val intent = Intent(context, BuffaloInventoryActivity::class.java)
                intent.putExtra(BuffaloInventoryActivity.KEY_EDIT, true)
                intent.putExtra(BuffaloInventoryActivity.KEY_BUFFALO, buffalo as Serializable)
                startActivity(intent)
            }

            // Uses the same keys and the same list-or-form rule as the cow AI handler, with false
            // as the only difference.
            override fun onAI(position: Int, buffalo: Buffalo) {
                if (buffalo.aiActivityExist) {
                    val intent = Intent(context, AIListActivity::class.java)
                    intent.putExtra(AIFormActivity.KEY_ISCATTLE, false)
                    intent.putExtra(AIFormActivity.KEY_LIVESTOCK, buffalo as Serializable)
                    startActivity(intent)

                } else {
                    val intent = Intent(context, AIFormActivity::class.java)
                    intent.putExtra(AIFormActivity.KEY_ISCATTLE, false)
                    intent.putExtra(AIFormActivity.KEY_LIVESTOCK, buffalo as Serializable)
                    startActivity(intent)
                }
            }

            override fun onVaccine(position: Int, buffalo: Buffalo) {
                if (buffalo.vaccineExist) {
                    val intent = Intent(context, VaccineListActivity::class.java)
                    intent.putExtra(VaccineListActivity.KEY_ISCATTLE, false)
                    intent.putExtra(VaccineListActivity.KEY_LIVESTOCK, buffalo as Serializable)
                    startActivity(intent)

                } else {
                    val intent = Intent(context, VaccineFormActivity::class.java)
                    intent.putExtra(VaccineFormActivity.KEY_ISCATTLE, false)
                    intent.putExtra(VaccineFormActivity.KEY_LIVESTOCK, buffalo as Serializable)
                    startActivity(intent)
                }
            }

            override fun onDeworm(position: Int, buffalo: Buffalo) {
                if (buffalo.dewormExist) {
                    val intent = Intent(context, DewormListActivity::class.java)
                    intent.putExtra(DewormListActivity.KEY_ISCATTLE, false)
                    intent.putExtra(DewormListActivity.KEY_LIVESTOCK, buffalo as Serializable)
                    startActivity(intent)

                } else {
                    val intent = Intent(context, DewormFormActivity::class.java)
                    intent.putExtra(DewormFormActivity.KEY_ISCATTLE, false)
                    intent.putExtra(DewormFormActivity.KEY_LIVESTOCK, buffalo as Serializable)
                    startActivity(intent)
                }
            }

            // Deletes under the type "buffalo", which is the same string the strip and
            // setVisiblity use for this category.
            override fun onDelete(pos: Int, buffalo: Buffalo) {
                DeleteDialog.showDeleteDialog(
                    context!!,
                    resources.getString(R.string.yes),
                    resources.getString(R.string.cancel),
                    "तपाईले ${buffalo.breedName} हटाउनु खोज्नु भएको हो ?",
                    object : DeleteDialog.AlertDialogListener {
                        override fun onPositiveButtonClick() {
                            fragmentLogic!!.deleteLiveStockById(
                                "buffalo",
                                buffalo.farmerLivestock!!,
                                pos
                            )
                        }

                        override fun onNegativeButtonClick() {
                        }
                    })
            }

        }

        view?.findViewById<RecyclerView>(R.id.rvBuffalo)!!.adapter = buffaloAdapter
    }

    fun showOrHideUserHint(isVisible: Boolean) {
        if (isVisible) {
            view?.findViewById<CardView>(R.id.cvUserHint)!!.visibility = View.GONE
        } else {
            view?.findViewById<CardView>(R.id.cvUserHint)!!.visibility = View.GONE
        }
    }

    /**
     * Both context and message are force-unwrapped, so a null message or a detached fragment
     * throws here instead of showing a dialog.
     */
    fun showErrorMessage(message: String?) {
        MessageErrorDialog(context!!, message!!)
    }

    /**
     * Passes the message through unchanged, including when it is null.
     */
    fun showToast(message: String?) {
        ToastUtils.showToastMessage(context, message)
    }

    /**
     * Shares its whole path with a category tap, so the type given here must be one of the three
     * strings handled by onItemSelected.
     */
    fun setFragmentResult(type: String) {
        // Shows the list of the type just saved, read again.
        Logger.v("setFragmentResult $type")
        onItemSelected(type)
    }


    /**
     * For example, a tap on the cow entry gives "cattle". getCowList is requested, then rvCow
     * becomes visible and strip position 1 is checked. Any other string falls through every
     * branch, so nothing loads and the visible list stays as it was.
     */
    fun onItemSelected(type: String) {
        // Handle the selected item
        when (type) {
            "cattle" -> {
                // The load is requested before the visibility switch, so results arriving later
                // land in a list that is already shown.
                fragmentLogic!!.getCowList()
                setVisiblity(type)
            }

            "goat" -> {
                fragmentLogic!!.getGoatList()
                setVisiblity(type)
            }

            "buffalo" -> {
                fragmentLogic!!.getBuffaloList()
                setVisiblity(type)
            }
        }
    }

    /**
     * Each branch leaves exactly one of the three RecyclerViews VISIBLE and keeps the strip
     * highlight in step, so a call from setFragmentResult also moves the highlight. Unknown types
     * change nothing.
     */
    fun setVisiblity(type: String) {
        when (type) {
            "buffalo" -> {
                view?.findViewById<RecyclerView>(R.id.rvBuffalo)!!.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(R.id.rvCow)!!.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rvGoat)!!.visibility = View.GONE
                // Checked positions follow the category order goat, cattle, buffalo (0, 1, 2).
                adapter!!.setCheckedPosition(2)
            }

            "goat" -> {
                view?.findViewById<RecyclerView>(R.id.rvGoat)!!.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(R.id.rvBuffalo)!!.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rvCow)!!.visibility = View.GONE
                // Position 0 matches the goat entry.
                adapter!!.setCheckedPosition(0)
            }

            "cattle" -> {
                view?.findViewById<RecyclerView>(R.id.rvCow)!!.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(R.id.rvGoat)!!.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rvBuffalo)!!.visibility = View.GONE
                // Position 1 is the cattle entry added in initAdapter.
                adapter!!.setCheckedPosition(1)
            }
        }
    }
}
