package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view

import androidx.fragment.app.DialogFragment
import com.fenriria.geokrishi_farm_adbl.features.common.dialog.FileInfoPicDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo

/** A photo removed in the photo viewer is removed from the expense's photos too. */
class FileInfoPicListener(private val logic: DiaryExpenseFormActivityLogic) : FileInfoPicDialog.PicListener {

    override fun onDelete(dialog: DialogFragment, position: Int, fileInfo: FileInfo) {
        // Removes by FileInfo equality, not by position. The viewer closes once no photo is left.
        logic.imageList.remove(fileInfo)
        if (logic.imageList.isEmpty()) dialog.dismiss()
    }
}
