/*
 * Shows one gallery image full screen from the URL in the "small" extra, with a placeholder while
 * loading and on error; DiskCacheStrategy.ALL keeps both the downloaded and the resized image on
 * disk.
 */
package com.galvetia.aacacincollege

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GalleryImagesFullViewActivity : AppCompatActivity() {
    lateinit var photofullimageview: ImageView
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_images_full_view)
        // The !! makes a missing extra throw at launch.
        url = intent.getStringExtra("small")!!
        photofullimageview = findViewById(R.id.photofullimageview)

        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photofullimageview)
    }

}
