/*
 * Fetches the images of one gallery album, identified by the "id" intent extra, and shows them in
 * a two-column staggered grid; tapping an image opens it in GalleryImagesFullViewActivity.
 * onCreate attaches a nested adapter that holds the same list the activity fills, then starts a
 * load if the device is online, and pulling to refresh repeats the load. getAllImageslist enqueues
 * one Retrofit call. On success its callback replaces the list contents and redraws. Otherwise it
 * dismisses the loading dialog, stops the refresh spinner and shows a black Snackbar with white
 * text.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.makeramen.roundedimageview.RoundedImageView
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelPhotogallery
import com.galvetia.model.ModelResponceMultiplePhotogallery
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class GalleryAllImagesActivity : AppCompatActivity() {
    var allimagelistadapter: GalleryAllImagesAdapter? = null
    lateinit var swipe_rv_allimagelist: SwipeRefreshLayout
    lateinit var AllimageRecyclerView: RecyclerView
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Backing list shared by reference with the adapter: getAllImageslist changes it in place, so
     * the adapter must hold this same object, or notifyDataSetChanged would redraw stale data.
     */
    val allimagelist:MutableList<ModelPhotogallery> = ArrayList()
     /**
      * Album id from the "id" extra; it stays null when the extra is absent and is passed to the
      * service as is.
      */
     var imageid:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_all_images)
        sharedPreferences = getSharedPreferences(" logindata", AppCompatActivity.MODE_PRIVATE)
        swipe_rv_allimagelist=findViewById(R.id.swipe_rv_allimagelist)
        AllimageRecyclerView=findViewById(R.id.AllimageRecyclerView)
        imageid= intent.getStringExtra("id")
        // Two vertical columns; each new image goes into whichever column is currently shorter, so
        // images of different heights pack without row gaps.
        AllimageRecyclerView.layoutManager =StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The adapter is attached before any load starts, so a response only has to fill
        // allimagelist and notify the adapter.
        allimagelistadapter= GalleryAllImagesAdapter(this, allimagelist, R.layout.row_album_list_item)
        AllimageRecyclerView.adapter=allimagelistadapter
        // When offline at start, GeneralCode's dialog is shown and nothing loads; the grid stays
        // empty until a refresh.
        if (GeneralCode.isConnectingToInternet(this@GalleryAllImagesActivity)) {
            getAllImageslist()
        } else {
            GeneralCode.showDialog(this@GalleryAllImagesActivity)
        }
        // The pull gesture reloads without the connectivity check above; a call that cannot
        // connect ends in onFailure, which stops the spinner.
        swipe_rv_allimagelist.setOnRefreshListener {
            getAllImageslist()
        }

    }

    /**
     * Each call creates and shows its own loading dialog and builds a fresh service instance;
     * whichever callback runs dismisses that dialog.
     */
    private fun getAllImageslist() {
        val loading = CustomLoadingDialog(this@GalleryAllImagesActivity)
        loading.show()
        val networkClient = NetworkClient
        var retrofit: Retrofit? = null
        retrofit = networkClient.getClient()
        // The !! turns a null client into a NullPointerException before any request is made.
        val networkService: NetworkService = retrofit!!.create(NetworkService::class.java)
        val call = networkService.getMultiplePhotoGalleryList(imageid);
        if (call != null) {
            call.enqueue(object : Callback<ModelResponceMultiplePhotogallery> {
                override fun onResponse(
                    call: Call<ModelResponceMultiplePhotogallery?>?,
                    response: Response<ModelResponceMultiplePhotogallery?>
                ) {

                    // A missing body makes the safe call yield null, which is not 200, so an HTTP
                    // error without a body goes to the outer else branch and shows the fallback
                    // text.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            loading.dismiss()
                            val photogallerylist: ModelResponceMultiplePhotogallery? =
                                response.body()
                            // Clearing before adding makes a refresh replace rather than append: a
                            // second response with 5 images leaves 5 items, not 10.
                            allimagelist.clear()
                            if (photogallerylist != null) {
                                // The !! throws if a status-200 response carries no data list.
                                allimagelist.addAll(photogallerylist.data!!)
                                allimagelistadapter!!.notifyDataSetChanged()
                            }
                            // Stops the pull-to-refresh spinner; the other branches stop it
                            // as well.
                            swipe_rv_allimagelist.isRefreshing = false
                        } else {
                            loading.dismiss()
                            val snakebar = Snackbar.make(
                                AllimageRecyclerView,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snakebar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@GalleryAllImagesActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snakebar.getView()
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@GalleryAllImagesActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val messageTV = snackbarView.findViewById(
                                R.id.snackbar_text
                            ) as TextView
                            messageTV.setTextColor(
                                ContextCompat.getColor(
                                    this@GalleryAllImagesActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snakebar.show()
                        }
                    } else {
                        // Reached for any statusCode other than 200 and for a null body; the
                        // server's message is shown when there is one.
                        loading.dismiss()
                        swipe_rv_allimagelist.isRefreshing = false
                        val snakebar = Snackbar.make(
                            AllimageRecyclerView,
                            response.body()?.message ?: "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        // All error paths style the Snackbar the same way: white action text,
                        // black background, and white message text found through the Material
                        // library's snackbar_text id.
                        snakebar.setActionTextColor(
                            ContextCompat.getColor(
                                this@GalleryAllImagesActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snakebar.getView()
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@GalleryAllImagesActivity,
                                R.color.md_black_1000
                            )
                        )
                        val messageTV = snackbarView.findViewById(
                            R.id.snackbar_text
                        ) as TextView
                        messageTV.setTextColor(
                            ContextCompat.getColor(
                                this@GalleryAllImagesActivity,
                                R.color.md_white_1000
                            )
                        )
                        snakebar.show()
                    }
                }

                // Called on network or conversion errors, where there is no server message, so the
                // fixed text is used.
                override fun onFailure(call: Call<ModelResponceMultiplePhotogallery?>, t: Throwable) {
                    loading.dismiss()
                    swipe_rv_allimagelist.isRefreshing = false
                    val snakebar = Snackbar.make(
                        AllimageRecyclerView,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snakebar.setActionTextColor(
                        ContextCompat.getColor(
                            this@GalleryAllImagesActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snakebar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@GalleryAllImagesActivity,
                            R.color.md_black_1000
                        )
                    )
                    val messageTV = snackbarView.findViewById(
                        R.id.snackbar_text
                    ) as TextView
                    messageTV.setTextColor(
                        ContextCompat.getColor(
                            this@GalleryAllImagesActivity,
                            R.color.md_white_1000
                        )
                    )
                    snakebar.show()
                }
            })
        }
    }
    /**
     * Binds each ModelPhotogallery to one rounded image cell; it only reads the list it is given,
     * so the activity makes all changes and notifications.
     */
    class GalleryAllImagesAdapter(private val context: Context, private val allalbumlist: List<ModelPhotogallery>, private val mRowLayout: Int) :
            RecyclerView.Adapter<GalleryAllImagesAdapter.AllImagesHolder>() {

          class AllImagesHolder(val containerView: View) :RecyclerView.ViewHolder(containerView) {
             val row_album_image: RoundedImageView = containerView.findViewById(R.id.row_album_image)

        }
              override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
                : GalleryAllImagesAdapter.AllImagesHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(mRowLayout,parent, false)
            return  GalleryAllImagesAdapter.AllImagesHolder(v)
        }
              override fun onBindViewHolder(holder: GalleryAllImagesAdapter.AllImagesHolder, position: Int) {
            // Glide crops the Small URL to fill the cell and first shows a copy at 10% of full
            // size (thumbnail 0.1f) while the full image loads.
            Glide.with(holder.row_album_image.context).load(allalbumlist[position].Small).centerCrop().thumbnail(
                0.1f
            ).into(holder.row_album_image)
            // The listener captures position at bind time; this matches the list because the
            // activity replaces the whole data set and calls notifyDataSetChanged.
            holder.row_album_image.setOnClickListener {
                // Open the tapped image full screen
                val context = context
                val intent = Intent(context, GalleryImagesFullViewActivity::class.java)
                // Passes the same Small URL under the "small" key that
                // GalleryImagesFullViewActivity reads.
                intent.putExtra("small", allalbumlist[position].Small)
                context.startActivity(intent)
                Animatoo.animateSplit(context)
            }
        }
              override fun getItemCount(): Int {
            return allalbumlist.size
        }
    }

    /**
     * Has the View parameter that an XML onClick attribute needs; it acts like the Back button.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
