package com.galvetia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvetia.aacacincollege.ProfileUpdateActivity
import com.galvetia.aacacincollege.R
import com.nguyenhoanglam.imagepicker.model.Image

import java.util.ArrayList

/**
 * Shows the profile photo picked on the profile update screen; its delete button removes it there.
 */
class EditProfileImageSelectedAdapter(
    val mContext: ProfileUpdateActivity,
    mGetImageSelected: ArrayList<Image>
) : RecyclerView.Adapter<EditProfileImageSelectedAdapter.AllPackagesViewHolder>() {
    private var mGetImageSelected: ArrayList<Image>

    init {
        // The adapter and the caller share the same list object until the caller picks again.
        this.mGetImageSelected = mGetImageSelected
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): AllPackagesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_profile_photo_selected,
            parent, false
        )
        return AllPackagesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mGetImageSelected.size
    }

    fun updateData(mGetImageSelected: ArrayList<Image>) {
        // A copy is taken first, so passing the adapter's own list does not empty it.
        val images = ArrayList(mGetImageSelected)
        this.mGetImageSelected.clear()
        this.mGetImageSelected.addAll(images)
        // Redraws every row, so each delete button is rebound with its current position.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllPackagesViewHolder, position: Int) {
        val image = mGetImageSelected[position]
        // Glide.with the activity ties the load to its lifecycle, so it stops when the screen
        // does.
        Glide.with(mContext)
            .load(image.uri)
            .into(holder.selectedImage_profile)

        holder.deleteImage_profile.setOnClickListener {
            // position is captured when the row is bound. It stays correct only while rows are
            // rebound after each removal.
            mContext.deleteImage(position)
        }
    }

    /**
     * Both views are looked up once per inflated row, not on every bind.
     */
    class AllPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedImage_profile: ImageView
        val deleteImage_profile: ImageView

        init {
            selectedImage_profile = itemView.findViewById(R.id.selectedImage_profile)
            deleteImage_profile = itemView.findViewById(R.id.deleteImage_profile)
        }

    }
}
