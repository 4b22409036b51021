/*
 * Renders the images chosen for a staff post in RecyclerView rows and routes each row's delete tap
 * to StafPostimageUploadActivity.deleteImage. Data comes in through the constructor list or
 * updateData. The adapter never removes items itself and only reports the tapped position.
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
import com.galvetia.aacacincollege.StafPostimageUploadActivity
import com.nguyenhoanglam.imagepicker.model.Image

import java.util.ArrayList

class AddPostImageSelectedAdapter(
    val mContext: Activity,
    mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddPostImageSelectedAdapter.AllPackagesViewHolder>() {
    private var mGetImageSelected: ArrayList<Image>

    init {
        this.mGetImageSelected = mGetImageSelected
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_photo_selected,
            parent, false
        )
        return AllPackagesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    /**
     * This keeps the same list instance: it empties it, copies in the new images and calls
     * notifyDataSetChanged. Every visible row then rebinds with its current position.
     */
    fun updateData(mGetImageSelected: ArrayList<Image>) {
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(mGetImageSelected)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        Glide.with(mContext)
            .load(image.uri)
            .into(holder.selectedImage)

        // The tap passes the position captured when this row was bound, and the cast requires
        // mContext to be a StafPostimageUploadActivity.
        holder.deleteImage.setOnClickListener {
            (mContext as StafPostimageUploadActivity).deleteImage(position)
        }
    }

    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedImage: ImageView
        val deleteImage: ImageView

        init {
            selectedImage = itemView.findViewById(R.id.selectedImage)
            deleteImage = itemView.findViewById(R.id.deleteImage)
        }

    }
}
