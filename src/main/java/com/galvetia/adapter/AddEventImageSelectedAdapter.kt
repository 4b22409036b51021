/*
 * Shows the chosen images in RecyclerView rows, each with a delete icon that hands its position
 * back to StaffAddEventsActivity. The adapter keeps the list it is given, and updateData refills
 * that same list and redraws every row. The adapter never removes items itself, so deletion is
 * left to the activity.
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
import com.galvetia.aacacincollege.StaffAddEventsActivity
import com.nguyenhoanglam.imagepicker.model.Image

import java.util.ArrayList

class AddEventImageSelectedAdapter(
    val mContext: Activity,
    mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<AddEventImageSelectedAdapter.AllPackagesViewHolder>() {
    /**
     * This holds the caller's list object itself, so changes made through updateData are also seen
     * by whoever passed it in.
     */
    private var mGetImageSelected: ArrayList<Image>

    init {
        this.mGetImageSelected = mGetImageSelected
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_photo_selected_event,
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
            .into(holder.selectedImage_event)

        // Because of the cast, this adapter must be built with a StaffAddEventsActivity, or a tap
        // throws ClassCastException. The position passed is the one captured when this row was
        // bound.
        holder.deleteImage_event.setOnClickListener {
            (mContext as StaffAddEventsActivity).deleteImage(position)
        }
    }

    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedImage_event: ImageView
        val deleteImage_event: ImageView

        init {
            selectedImage_event = itemView.findViewById(R.id.selectedImage_event)
            deleteImage_event = itemView.findViewById(R.id.deleteImage_event)
        }

    }
}
