/*
 * Shows the signed-in student's post feed in a list. On create it reads the stored user id,
 * fetches the posts through Retrofit, and fills a list that the nested adapter draws row by row.
 * The activity and its adapter share one mutable list, so each fetch clears and refills it in
 * place and then tells the adapter to redraw. A swipe-to-refresh gesture runs the same fetch, and
 * every callback branch dismisses the loading dialog. Tapping a row's image opens it full screen,
 * and tapping the document icon opens the same URL in a document viewer.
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

class PostActivity : AppCompatActivity() {

    lateinit  var swipe_rv_postlist: SwipeRefreshLayout
    var postlistadapter: PostListAdapter? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * The adapter keeps this same list object, so it is cleared and refilled but never replaced.
     */
    var postlist = mutableListOf<ModelPostList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)
        // The user id is read from this private preferences file, so the name must match the one
        // used wherever that id is saved.
        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_postlist=findViewById(R.id.swipe_rv_postlist)
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist)!!.layoutManager = LinearLayoutManager(this)
        postlistadapter=PostListAdapter(this, postlist, R.layout.row_post_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist)!!.adapter=postlistadapter
        // Shimmer placeholder rows stand in for the real adapter until loadCards runs after a
        // fixed 3000 ms delay, whether or not the fetch has finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).postDelayed({ loadCards() }, 3000)
        // A pull runs the same fetch, and the callbacks stop the spinner.
        swipe_rv_postlist.setOnRefreshListener {
            getpostlist()
        }
        // The first fetch runs only when a connection is found. Otherwise a dialog is shown, and
        // the list stays empty until the user pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getpostlist()

        } else {
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Puts back the real adapter set in onCreate, so any rows getpostlist has already loaded
     * become visible.
     */
    private fun loadCards() {

        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).hideShimmerAdapter();
    }

    /**
     * Fetches the posts for the stored user id asynchronously and shows a new loading dialog on
     * each call. On Android, Retrofit's enqueue delivers its callbacks on the main thread, which
     * is why they can update views directly.
     */
    private fun getpostlist() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val mNetworkService: NetworkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call: Call<ModelResponcePostList>? =
            mNetworkService.getStudentpostList(sharedPreferences.getString("userid", ""))
        // The request is enqueued only when the service returns a call.
        if (call != null) {
            call.enqueue(object : Callback<ModelResponcePostList> {
                override fun onResponse(
                    call: Call<ModelResponcePostList>,
                    response: Response<ModelResponcePostList>
                ) {
                    // A response without a body, such as an HTTP error, is treated as a non-200
                    // status.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // Clearing before adding replaces the earlier result instead of
                            // appending to it, so a refresh never duplicates posts.
                            postlist.clear()
                            response.body()?.let {
                                // The data field is asserted non-null, so a 200 response without
                                // data throws here.
                                postlist.addAll(it.data!!)
                                // A full redraw is needed because the whole list was replaced, and
                                // the adapter reads this same list object.
                                postlistadapter!!.notifyDataSetChanged()
                            }
                            // The swipe spinner is stopped here and on the error paths below.
                            swipe_rv_postlist.isRefreshing = false

                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar
                                .make(
                                    findViewById<ShimmerRecyclerView>(R.id.rv_postlist), response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@PostActivity,
                                    R.color.md_white_1000
                                )
                            );
                            val sbView: View = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@PostActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@PostActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        dialog.dismiss()
                        swipe_rv_postlist.isRefreshing = false
                        // A non-200 status shows the server's own message, or a generic one when
                        // there is no body, white text on a black bar.
                        val snackbar = Snackbar
                            .make(
                                findViewById<ShimmerRecyclerView>(R.id.rv_postlist), response.body()?.message ?: "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@PostActivity,
                                R.color.md_white_1000
                            )
                        );
                        val sbView: View = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@PostActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@PostActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // Runs when no response was received, for example on a network or parsing failure,
                // so a fixed message is shown instead of server text.
                override fun onFailure(call: Call<ModelResponcePostList>, t: Throwable) {
                    dialog.dismiss()
                    swipe_rv_postlist.isRefreshing = false
                    val snackbar = Snackbar
                        .make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_postlist), "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@PostActivity,
                            R.color.md_white_1000
                        )
                    );
                    val sbView: View = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@PostActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@PostActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()

                }
            })
        }
    }


    /**
     * Takes the single View parameter that an android:onClick handler needs, and behaves like the
     * system back action.
     */
    fun onBack(view: View) {
        onBackPressed()

    }

    /**
     * Binds each ModelPostList to a row inflated from the layout id passed in. Because it keeps
     * the list reference it was given, changes the activity makes show up after a notify call.
     */
    class PostListAdapter(
        private val context: Context,
        private val postlist: List<ModelPostList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<PostListAdapter.PostListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return PostListHolder(view)

        }

        /**
         * Looks up each row view once, when the holder is created, so binding only assigns values.
         * A cast throws if the row layout lacks one of these ids or uses a different view type for
         * it.
         */
        class PostListHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            val row_post_user_photo_image = containerView.findViewById<View>(R.id.row_post_user_photo_image)
                    as CircleImageView

            val row_post_username_text = containerView.findViewById<View>(R.id.row_post_username_text)
                    as TextView

            val row_post_title = containerView.findViewById<View>(R.id.row_post_title)
                    as TextView

            val row_post_image = containerView.findViewById<View>(R.id.row_post_image)
                    as ImageView

            val row_post_timestampe = containerView.findViewById<View>(R.id.row_post_timestampe)
                    as TextView

            val row_post_caption_text = containerView.findViewById<View>(R.id.row_post_caption_text)
                    as TextView

            val row_post_image_pdf = containerView.findViewById<View>(R.id.row_post_image_pdf)
                    as ImageView

        }

        /**
         * Every field and listener is set again on each bind, so a recycled holder never keeps
         * anything from the post it showed before.
         */
        override fun onBindViewHolder(holder: PostListHolder, position: Int) {

            holder.run {

                row_post_username_text.text = postlist[position].fromuser
                row_post_timestampe.text=postlist[position].timestamp
                row_post_title.text=postlist[position].title
                // Auto-link is set before the text is assigned, so links of all Linkify kinds in
                // the caption become tappable.
                row_post_caption_text.setLinksClickable(true);
                row_post_caption_text.setAutoLinkMask(Linkify.ALL);
                row_post_caption_text.text = postlist[position].content
                // thumbnail(0.1f) first shows a copy at a tenth of the target size, for example 40
                // px for a 400 px view, and then the full image. centerCrop makes it fill the
                // circle.
                Glide.with(row_post_user_photo_image.context)
                    .load(postlist[position].thumbnail)
                    .centerCrop().thumbnail(0.1f)
                    .into(row_post_user_photo_image)
                // The post's doc_url is loaded as the row image and is also the URL sent to both
                // the document viewer and the full-screen view below.
                Glide.with(row_post_image.context)
                    .load(postlist[position].doc_url)
                    .centerCrop().thumbnail(0.1f)
                    .into(row_post_image)
                // The listener captures the position at bind time. That stays correct because
                // notifyDataSetChanged rebinds every row after the list changes.
                row_post_image_pdf.setOnClickListener{
                    startintent(postlist[position].doc_url)
                }

                // Opens the full-screen view with the doc_url extra that
                // PostImagesFullViewActivity requires.
                row_post_image.setOnClickListener(View.OnClickListener {
                    val intent =
                        Intent(
                            context,
                            PostImagesFullViewActivity::class.java
                        )
                    intent.putExtra("doc_url", postlist[position].doc_url)
                    context.startActivity(
                        intent
                    )
                    // The split transition is applied after startActivity, so it animates the
                    // screen change that call started.
                    Animatoo.animateSplit(context)

                })
            }
        }

        override fun getItemCount(): Int = postlist.size
        /**
         * Opens the document viewer with the URL under the fileurl key. The context is the
         * activity passed in by PostActivity, so no new-task flag is needed.
         */
        fun startintent(materialurl:String?)
        {
            val intent =
                Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(
                intent
            )
        }
    }

}
