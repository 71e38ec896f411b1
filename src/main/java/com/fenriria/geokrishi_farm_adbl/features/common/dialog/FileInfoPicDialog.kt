/*
 * Shows the photos a caller passes in as a JSON list and lets each one be removed. onViewCreated
 * parses the list into a local mutable copy, and an inline adapter turns each FileInfo's path into
 * an image. A delete tap removes the item from that copy, refreshes the row and then tells the
 * PicListener. If setListener was never called, the row still disappears but nothing is told.
 */
package com.fenriria.geokrishi_farm_adbl.features.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/** The picked photos (JSON list of FileInfo under KEY_FILE_INFO_LIST), each with a delete button. */
class FileInfoPicDialog : DialogFragment() {

    companion object {
        const val KEY_FILE_INFO_LIST = "key_file_info_list"
    }

    interface PicListener {
        fun onDelete(dialog: DialogFragment, position: Int, fileInfo: FileInfo)
    }

    private var listener: PicListener? = null

    fun setListener(listener: PicListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_pick_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument is read as "[]", which gives an empty list instead of a parse
        // failure. Deletions change only this copy, never the arguments string.
        val files: MutableList<FileInfo> =
            Gson().fromJson(arguments?.getString(KEY_FILE_INFO_LIST) ?: "[]", object : TypeToken<MutableList<FileInfo>>() {}.type)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvPickList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
                RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.file_info_pic_row, parent, false)) {}

            override fun getItemCount() = files.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val file = files[position]
                // A FileInfo without a path passes null to ImageUtils.load; otherwise the path
                // becomes a file: URI string.
                ImageUtils.load(context, file.path?.let { File(it).toURI().toString() }, holder.itemView.findViewById(R.id.ivPic))
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivDeletePic).setOnClickListener {
                    val index = holder.adapterPosition
                    if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The index is taken from the list as already shortened. Deleting the first of
                    // [A, B, C] reports 0, and deleting B next also reports 0, because B is then
                    // first.
                    val removed = files.removeAt(index)
                    notifyItemRemoved(index)
                    listener?.onDelete(this@FileInfoPicDialog, index, removed)
                }
            }
        }
    }
}
