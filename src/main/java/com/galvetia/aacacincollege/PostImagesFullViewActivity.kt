/*
 * Shows one post image at full size, taking its address from the doc_url extra sent by
 * PostActivity's adapter. Glide caches the image on disk and shows a placeholder while it loads or
 * if it fails.
 */
package com.galvetia.aacacincollege

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PostImagesFullViewActivity : AppCompatActivity() {
    var url=""
    lateinit var photofullimageviewpost:ImageView

      override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
          setContentView(R.layout.activity_post_images_full_view)
          // Throws if the extra is missing.
          url=intent.getStringExtra("doc_url")!!
        photofullimageviewpost=findViewById(R.id.photofullimageviewpost)
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photofullimageviewpost)
    }
}
