package com.galvetia.aacacincollege

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Shows an event's image full screen from the url passed as the "document" extra.
 */
class EventImagesFullViewActivity : AppCompatActivity() {
    /**
     * Stays empty until onCreate reads the extra. A missing extra keeps it empty.
     */
    var url = ""
    lateinit var photofullimageviewevent: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_images_full_view)
        // The url is the cache key: with DiskCacheStrategy.ALL, reopening the same url reads the
        // image from disk.
        url = intent.getStringExtra("document") ?: ""
        photofullimageviewevent = findViewById(R.id.photofullimageviewevent)
        // The placeholder is also shown on error, so a bad url leaves the placeholder in view.
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photofullimageviewevent)
    }
}
