/*
 * Dialog fragment that lists the breeds given to its constructor and reports the one picked.
 * onCreateView inflates the layout. onActivityCreated then builds the BreedRVAdapter through
 * initAdapter, fills it from breedList and wires the close icon, so initAdapter relies on the view
 * already existing. A tap on a breed is passed to the outer listener, and then the dialog
 * dismisses itself.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R

/**
 * Both have defaults, so a dialog built with no arguments shows an empty list and a pick only
 * closes it.
 */
class BreedDialog(
    var breedList: java.util.ArrayList<Breed> = java.util.ArrayList(),
    var listener: BreedRVAdapter.BreedListener? = null
) :
    DialogFragment() {

    var adapter: BreedRVAdapter?=null

    private var viewGroup: View? = null

    companion object {
        /**
         * Resolves to the simple name of the platform Dialog class, not to this fragment's name.
         */
        var TAG = Dialog::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewGroup = inflater.inflate(R.layout.breed_dialog, container)
        return viewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    override fun onStart() {
        super.onStart()
        dialog

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initAdapter()

        // Must come after initAdapter, which creates adapter; in the other order the !! would
        // throw.
        adapter!!.submitList(breedList)

        this.view!!.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    fun initAdapter(){
        view!!.findViewById<RecyclerView>(R.id.rvBreed).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = BreedRVAdapter(context!!)
        // Forwards the pick first and then closes the dialog. When no outer listener was given,
        // the pick is dropped and the dialog just closes.
        adapter!!.listener = object : BreedRVAdapter.BreedListener{
            override fun onSelection(position: Int, breed: Breed) {
                listener?.onSelection(position,breed)
                dismiss()
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rvBreed).adapter = adapter
    }

}
