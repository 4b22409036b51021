/*
 * Lists the photos attached on the admission form's other-details screen, one row per Image, each
 * with a remove icon. Rows call back into AdmissionFormOthersDetailsActivity.deleteImage with
 * their bound position. updateData refills the shared list and redraws all rows.
 */
package com.galvetia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvetia.aacacincollege.AdmissionFormOthersDetailsActivity
import com.galvetia.aacacincollege.R
import com.nguyenhoanglam.imagepicker.model.Image

import java.util.ArrayList

class AddPhotoImageSelectedAdapter(
    val mContext: Activity,
    mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddPhotoImageSelectedAdapter.AllPackagesViewHolder>() {
    /**
     * This is the same object the caller passed to the constructor, not a copy, and getItemCount
     * and onBindViewHolder read it directly. If it shrinks without the adapter being notified,
     * binding a stale position throws IndexOutOfBoundsException.
     */
    private var mGetImageSelected: ArrayList<Image>

    init {
        this.mGetImageSelected = mGetImageSelected
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_admission_photo_selected,
            parent, false
        )
        return AllPackagesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    fun updateData(mGetImageSelected: ArrayList<Image>) {
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        Glide.with(mContext)
            .load(image.uri)
            .into(holder.selectedImage_admission)

        // This works only when mContext is an AdmissionFormOthersDetailsActivity; any other
        // Activity makes the cast throw on tap.
        holder.deleteImage_admission.setOnClickListener {
            (mContext as AdmissionFormOthersDetailsActivity).deleteImage(position)
        }
    }

    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedImage_admission: ImageView
        val deleteImage_admission: ImageView

        init {
            selectedImage_admission = itemView.findViewById(R.id.selectedImage_admission)
            deleteImage_admission = itemView.findViewById(R.id.deleteImage_admission)
        }

    }
}
