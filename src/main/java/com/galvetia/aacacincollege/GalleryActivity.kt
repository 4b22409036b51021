/*
 * Shows photo albums from the server in a two-column staggered grid and opens an album's images
 * when its picture is tapped. onCreate binds an AlbumAdapter to the activity's albumlist, then
 * loads data only if GeneralCode reports a connection; otherwise it shows GeneralCode's dialog.
 * Pull-to-refresh runs the same load. getalbumlist enqueues a Retrofit call whose callback clears
 * and refills albumlist in place, then notifies the adapter, so the activity and adapter must keep
 * sharing one list object. On failure or a non-200 status the callback dismisses the loading
 * dialog and shows a black Snackbar with white text.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.makeramen.roundedimageview.RoundedImageView
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelPhotogalleryList
import com.galvetia.model.ModelResponcePhotogallery
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class GalleryActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences
    lateinit var sharedPreferencesprofile: SharedPreferences
    /**
     * The adapter holds this same list by reference, and getalbumlist changes it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    var albumlist: MutableList<ModelPhotogalleryList> = mutableListOf()
    /**
     * Null until onCreate creates it. The network callback force-unwraps it, so getalbumlist must
     * only run after the adapter is set up.
     */
    var albumlistadapter: GalleryActivity.AlbumAdapter? = null
    /**
     * The callback in getalbumlist stops its spinner once a result is handled.
     */
    lateinit var swipe_rv_albumlist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)



        swipe_rv_albumlist = findViewById<SwipeRefreshLayout>(R.id.swipe_rv_albumlist)
        // Two spans stacked vertically, so album cards of differing heights pack into columns.
        findViewById<RecyclerView>(R.id.AlbumRecyclerView)!!.layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)

        albumlistadapter = AlbumAdapter(this@GalleryActivity, albumlist, R.layout.row_album_list_item)
        findViewById<RecyclerView>(R.id.AlbumRecyclerView)!!.adapter = albumlistadapter
        // When no connection is reported the grid stays empty until the user pulls to refresh.
        if(GeneralCode.isConnectingToInternet(this@GalleryActivity)){
            getalbumlist()
        }else{
            GeneralCode.showDialog(this@GalleryActivity)
        }
        // Each pull calls getalbumlist again, which also opens a new loading dialog on top of the
        // refresh spinner.
        swipe_rv_albumlist.setOnRefreshListener {
            getalbumlist()
        }
    }

    /**
     * Binds each album to a row inflated from mRowLayout. The list is held, not owned, so changes
     * the activity makes appear only after it calls notifyDataSetChanged.
     */
    class AlbumAdapter(
        private val context: Context,
        private val albumlist: List<ModelPhotogalleryList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<AlbumAdapter.AlbumHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(mRowLayout, parent, false)
            return AlbumHolder(view)
        }

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            holder.row_album_image.let {
                // Glide first shows a thumbnail at a tenth of full size, then the full image,
                // center-cropped into the rounded view.
                Glide.with(it.context)
                    .load(albumlist[position].url)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.row_album_image)
            }
            holder.album_title.text = albumlist[position].title
            // Only the image is clickable, not the title. The tap opens GalleryAllImagesActivity
            // with the album id under the key "id", then runs Animatoo's split transition.
            holder.row_album_image.setOnClickListener {
                val intent = Intent(context, GalleryAllImagesActivity::class.java)
                intent.putExtra("id", albumlist[position].id)
                context.startActivity(intent)
                Animatoo.animateSplit(context)
            }
        }

        override fun getItemCount(): Int {
            return albumlist.size
        }


        /**
         * Finds both child views once per inflated row, so binding does not search the view tree
         * again.
         */
        class AlbumHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

            val row_album_image = containerView.findViewById<RoundedImageView>(R.id.row_album_image)
            val album_title = containerView.findViewById<TextView>(R.id.album_title)

        }
    }


    /**
     * Fetches albums asynchronously. Retrofit on Android delivers the callback on the main thread,
     * so it can touch views and the adapter directly.
     */
    private fun getalbumlist() {
        val customLoadingDalog = CustomLoadingDialog(this@GalleryActivity)
        customLoadingDalog.show()
        val retrofit: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)

        val call = service.getPhotoGalleryList()
        call?.enqueue(object : Callback<ModelResponcePhotogallery> {
            override fun onResponse(
                call: Call<ModelResponcePhotogallery>,
                response: Response<ModelResponcePhotogallery>
            ) {
                // Success is judged by statusCode inside the body, not the HTTP code. A null body
                // makes this comparison false and takes the outer else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDalog.dismiss()
                        val photogallery = response.body()
                        // Clearing before addAll replaces the list instead of appending, so
                        // repeated refreshes don't duplicate albums. For example, 12 shown albums
                        // and 10 returned leaves 10.
                        albumlist.clear()
                        if (photogallery != null) {
                            albumlist.addAll(photogallery.data!!)
                            albumlistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_albumlist.isRefreshing=false
                    } else {
                        customLoadingDalog.dismiss()

                        val snackbar = Snackbar.make(findViewById<RecyclerView>(R.id.AlbumRecyclerView),response.body()!!.message, Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                        snackbar.show()

                    }
                } else {
                    // Reached for any body whose statusCode is not 200, including a null body. In
                    // that case the message falls back to the fixed text.
                    swipe_rv_albumlist.isRefreshing = false
                    customLoadingDalog.dismiss()

                    // An error response has no parsed body
                    val snackbar = Snackbar.make(findViewById<RecyclerView>(R.id.AlbumRecyclerView),response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                    snackbar.show()

                }
            }

            // Called when no response arrives, for example on a network or conversion error. It
            // resets the spinner and dialog and shows the generic message.
            override fun onFailure(call: Call<ModelResponcePhotogallery>, t: Throwable) {
                swipe_rv_albumlist.isRefreshing = false
                customLoadingDalog.dismiss()

                val snackbar = Snackbar.make(findViewById<RecyclerView>(R.id.AlbumRecyclerView),"Something went wrong...!!", Snackbar.LENGTH_LONG)

                snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@GalleryActivity, R.color.md_white_1000))
                snackbar.show()

            }
        })

    }

    /**
     * Takes a View so it matches the signature an XML onClick attribute requires, and hands off to
     * the standard back behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()

    }
}
