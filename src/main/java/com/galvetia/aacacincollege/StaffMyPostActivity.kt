/*
 * Shows a staff user's posts from the server in a pull-to-refresh list. onCreate attaches an
 * adapter to the shared viewpostlist, shows a shimmer placeholder for a fixed time, and starts the
 * first fetch only when a connection is available. getviewpostlist sends the stored user id
 * through Retrofit. On success it refills viewpostlist in place and notifies the adapter, and on
 * other outcomes it shows a black snackbar. The nested adapter binds each post to a row, loads its
 * images with Glide, and opens a full-image or document screen with the post's doc_url.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelPostList
import com.galvetia.model.ModelResponcePostList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class StaffMyPostActivity : AppCompatActivity() {
    /**
     * Created once in onCreate and notified after each successful fetch; it is nullable, so the
     * callback dereferences it with !!.
     */
    var viewpostlistadapter: StaffMyPostListAdapter? = null
    /**
     * The adapter holds this same list instance, so updates must mutate it with clear and addAll;
     * assigning a new list here would leave the adapter showing the old rows.
     */
    var viewpostlist: MutableList<ModelPostList> = ArrayList()
    /**
     * Assigned in onCreate before any fetch runs; getviewpostlist reads the "userid" key from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Its refresh spinner is turned off in the success path, the non-200 path and onFailure.
     */
    lateinit var swipe_rv_postlist_view: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_my_post)

        // Opens the private preferences file under the exact name given here; reads elsewhere only
        // see the same data if they pass an identical name.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_postlist_view=findViewById(R.id.swipe_rv_postlist_view)

        val context: Context = this
        // The layout manager and adapter are attached before showShimmerAdapter, so the real
        // adapter is in place when the placeholder rows are shown over it.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).layoutManager = LinearLayoutManager(context)
        viewpostlistadapter = StaffMyPostListAdapter(context, viewpostlist, R.layout.row_post_view_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).adapter = viewpostlistadapter

        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).showShimmerAdapter()
        // Hide the shimmer placeholder after a short delay
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).postDelayed({ loadCards() }, 3000)

        // A pull reruns the fetch without the connectivity check below, so when offline a pull
        // goes to onFailure and shows the generic snackbar.
        swipe_rv_postlist_view.setOnRefreshListener {
            getviewpostlist()
        }

        when {
            // When offline, the list stays empty after the dialog until the user pulls to refresh.
            GeneralCode.isConnectingToInternet(context) -> {
                getviewpostlist()
            }
            else -> {
                GeneralCode.showDialog(context)
            }
        }
    }

    /**
     * Runs only from the delayed post scheduled in onCreate.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).hideShimmerAdapter()
    }

    /**
     * Every call, whether from onCreate or from a pull, creates its own loading dialog, which the
     * callbacks below dismiss. Retrofit delivers enqueue callbacks on the Android main thread, so
     * they can touch views directly.
     */
    private fun getviewpostlist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val networkService: NetworkService = retrofit.create(NetworkService::class.java)

        // The stored user id is the only request argument; enqueue runs only if the service
        // returned a call.
        val call: Call<ModelResponcePostList>? = networkService.getviewpostList(sharedPreferences.getString("userid",""))

        call?.enqueue(object : Callback<ModelResponcePostList> {
            override fun onResponse(call: Call<ModelResponcePostList>?, response: Response<ModelResponcePostList>) {

                // The status code is read with a safe call, so a response with no body takes the
                // error branch below; the inner null check only guards lines after
                // it.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Clearing before addAll replaces the list rather than appending to it. A
                        // refresh that returns 5 posts after an earlier 3 shows 5 rows, not 8.
                        viewpostlist.clear()
                        val fetchListModel: ModelResponcePostList? = response.body()
                        if (fetchListModel != null) {
                            viewpostlist.addAll(fetchListModel.data!!)
                            // A full-data notification fits here because every item may have
                            // changed.
                            viewpostlistadapter!!.notifyDataSetChanged()
                        }

                        swipe_rv_postlist_view.isRefreshing=false
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar =
                            Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Covers any non-200 status and a missing body. The body's message is shown
                    // when there is one; otherwise the fixed text is used.
                    swipe_rv_postlist_view.isRefreshing = false
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Reached on transport or conversion errors, which carry no server message, so only
            // the fixed text is shown.
            override fun onFailure(call: Call<ModelResponcePostList>, t: Throwable) {
                swipe_rv_postlist_view.isRefreshing = false
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * The View parameter gives this method the signature an android:onClick handler in a layout
     * needs.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads but never changes the list it is given, which is the activity's viewpostlist. It uses
     * a single view type, inflated from mRowLayout.
     */
    class StaffMyPostListAdapter(private val context: Context, private val postlistview: List<ModelPostList>, private val mRowLayout: Int) :
        RecyclerView.Adapter<StaffMyPostListAdapter.StaffMyPostListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMyPostListHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val row_post_view_list_item = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)

            return StaffMyPostListHolder(row_post_view_list_item)
        }

        override fun onBindViewHolder(holder: StaffMyPostListHolder, position: Int) {

            holder.row_post_username_text_view.text = postlistview[position].fromuser
            holder.row_post_timestampe_view.text = postlistview[position].timestamp
            holder.row_post_title_view.text = postlistview[position].title
            // The link mask is set before the text, so the caption's links become clickable.
            holder.row_post_caption_text_view.linksClickable = true
            holder.row_post_caption_text_view.autoLinkMask = Linkify.ALL
            holder.row_post_caption_text_view.text = postlistview[position].content

            // The avatar comes from thumbnail and the large image from doc_url. thumbnail(0.1f)
            // shows a 10%-size version while the full image loads.
            Glide.with(holder.row_post_user_photo_image_view.context)
                .load(postlistview[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.row_post_user_photo_image_view)
            Glide.with(holder.row_post_image_view.context)
                .load(postlistview[position].doc_url)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.row_post_image_view)

            // Both click targets pass the same doc_url, under different extra keys: "fileurl" for
            // the document screen and "doc_url" for the full-image screen.
            holder.row_post_image_pdf_view.setOnClickListener {
                startintent(postlistview[position].doc_url)
            }

            holder.row_post_image_view.setOnClickListener {
                val intent = Intent(context, PostImagesFullViewActivity::class.java)
                intent.putExtra("doc_url", postlistview[position].doc_url)
                context.startActivity(intent)
                // The transition is applied through the adapter's context. That context is the
                // activity passed in onCreate, which is what an activity animation requires.
                Animatoo.animateSplit(context)
            }
        }

        /**
         * Reflects the shared list's current size, so it changes after each clear and addAll
         * followed by a notify.
         */
        override fun getItemCount(): Int {
            return postlistview.size
        }

        /**
         * Looks up every child view once when the holder is created, so binding a recycled row
         * avoids repeated findViewById calls.
         */
        class StaffMyPostListHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            val row_post_user_photo_image_view: CircleImageView = containerView.findViewById(R.id.row_post_user_photo_image_view)
            val row_post_username_text_view: TextView = containerView.findViewById(R.id.row_post_username_text_view)
            val row_post_title_view: TextView = containerView.findViewById(R.id.row_post_title_view)
            val row_post_image_view: ImageView = containerView.findViewById(R.id.row_post_image_view)
            val row_post_timestampe_view: TextView = containerView.findViewById(R.id.row_post_timestampe_view)
            val row_post_caption_text_view: TextView = containerView.findViewById(R.id.row_post_caption_text_view)
            val row_post_image_pdf_view: ImageView = containerView.findViewById(R.id.row_post_image_pdf_view)

        }

        /**
         * Starting an activity from a non-activity context would need FLAG_ACTIVITY_NEW_TASK; none
         * is set because the context here is the activity.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }
}
