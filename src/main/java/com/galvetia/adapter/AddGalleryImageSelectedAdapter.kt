/*
 * Binds the images picked for a gallery upload into RecyclerView rows, loading each through Glide
 * and wiring a delete icon to StaffAddGalleryActivity.deleteImage. The list is held by reference
 * and changed in place by updateData. updateData then calls notifyDataSetChanged, so all rows
 * rebind.
 */
package com.galvetia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvetia.aacacincollege.R
import com.galvetia.aacacincollege.StaffAddGalleryActivity
import com.nguyenhoanglam.imagepicker.model.Image

import java.util.ArrayList

class AddGalleryImageSelectedAdapter(
    val mContext: Activity,
    mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddGalleryImageSelectedAdapter.AllPackagesViewHolder>() {
    private var mGetImageSelected: ArrayList<Image>

    init {
        this.mGetImageSelected = mGetImageSelected
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_gallery_photo_selected,
            parent, false
        )
        return AllPackagesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    /**
     * This clears and refills the held list rather than swapping it, then redraws everything. That
     * rebinding also refreshes the positions that delete taps capture.
     */
    fun updateData(mGetImageSelected: ArrayList<Image>) {
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        // Glide.with(Activity) ties the load to that activity's lifecycle, so pending requests
        // stop when it is destroyed.
        Glide.with(mContext)
            .load(image.uri)
            .into(holder.selectedImage_gallery)

        holder.deleteImage_gallery.setOnClickListener {
            (mContext as StaffAddGalleryActivity).deleteImage(position)
        }
    }

    /**
     * Both views are found once per holder, so each bind reuses them without searching the row
     * again.
     */
    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedImage_gallery: ImageView
        val deleteImage_gallery: ImageView

        init {
            selectedImage_gallery = itemView.findViewById(R.id.selectedImage_gallery)
            deleteImage_gallery = itemView.findViewById(R.id.deleteImage_gallery)
        }

    }
}
