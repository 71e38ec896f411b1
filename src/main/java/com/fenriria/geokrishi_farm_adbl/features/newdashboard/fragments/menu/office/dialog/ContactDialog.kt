/*
 * Lists contacts under a title, using HelpDeskNameNumberRVAdapter. A tap on a contact that has a
 * number opens the dialer with that number, and the close icon dismisses the dialog. The title and
 * contacts come from the constructor, and all views are wired once in onCreateView.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.DialogContactBinding
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.adapter.HelpDeskNameNumberRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.Contact

/** The phone numbers of an office, or of the help desk; a tap opens the dialer with the number. */
class ContactDialog(private val title: String? = null, private val contacts: List<Contact> = emptyList()) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle must run in onCreate, before the dialog window is built, for the style to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogContactBinding.inflate(inflater, container, false)
        // A null title shows as empty text.
        binding.officeName.text = title
        binding.ivClose.setOnClickListener { dismiss() }
        binding.contactRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = HelpDeskNameNumberRVAdapter(requireContext())
        adapter.setListener(object : HelpDeskNameNumberRVAdapter.ContactListener {
            override fun onClick(position: Int, contact: Contact) {
                // A null or empty number makes the tap do nothing. ACTION_DIAL only fills in the
                // dialer and places no call. The number is appended to "tel:" as it is.
                if (!contact.number.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.number)))
            }
        })
        // The data is handed over before the adapter is attached, so the first layout already has
        // every row.
        adapter.setData(contacts)
        binding.contactRecyclerView.adapter = adapter
        return binding.root
    }
}
