/*
 * Shows a list of question papers for the user whose id is saved in shared preferences, fetched
 * from the server with Retrofit. On create, the screen wires a shimmer placeholder, the
 * swipe-to-refresh gesture and the adapter, then requests the list only if a connection is
 * available. Each successful response replaces the contents of one shared mutable list in place,
 * and the nested adapter reads that same list. Tapping a row's link button opens the Document_view
 * screen with the row's document URL.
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

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelQuestionPaperList
import com.galvetia.model.ModelResponceQuestionPaper
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestionPaperActivity : AppCompatActivity() {

    //ui
    lateinit var swipe_rv_questionpaperlist: SwipeRefreshLayout

    //shared prefrence
    lateinit var sharedPreferences: SharedPreferences

    //adapter
    var questionpaperlistadapter: QuestionPaperListAdapter? = null

    //list
    private val questionpaperlist: MutableList<ModelQuestionPaperList> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_paper)

        //declearation
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_questionpaperlist = findViewById(R.id.swipe_rv_questionpaperlist)
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist)!!.layoutManager = LinearLayoutManager(this)
        // The adapter keeps a reference to this same list rather than a copy, so the clear and
        // addAll in the response callback are what it renders after notifyDataSetChanged.
        questionpaperlistadapter = QuestionPaperListAdapter(this, questionpaperlist, R.layout.row_question_paper_list_item)

        //set adapter
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist)!!.adapter = questionpaperlistadapter

        //show shimmer
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).showShimmerAdapter()
        // The placeholder is hidden after a fixed 3000 ms delay, independent of when or whether
        // the request completes.
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).postDelayed({ loadCards() } , 3000)

        //swipe listner
        swipe_rv_questionpaperlist.setOnRefreshListener { getquestionpaperlist() }

        //for no Internet
        if (GeneralCode.isConnectingToInternet(this)){
            // Without a connection, only the dialog is shown; a later swipe can still start the
            // request.
            getquestionpaperlist()
        }
        else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).hideShimmerAdapter()
    }

    /**
     * Each call opens its own loading dialog, and every callback branch dismisses it. The request
     * runs asynchronously, and Retrofit on Android delivers onResponse and onFailure on the main
     * thread, so the callbacks can update views directly.
     */
    private fun getquestionpaperlist() {
        //dialog declearation
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        //api call
        val mRetrofit = NetworkClient.getClient()!!
        val mService = mRetrofit.create(NetworkService::class.java)
        // The user id is read from the "userid" key, and an empty string is sent when none is
        // stored.
        val callquestionpaperlist = mService.getQuestionPaperList(sharedPreferences.getString("userid", ""))
        callquestionpaperlist?.enqueue(object :Callback<ModelResponceQuestionPaper>{
            override fun onResponse(call: Call<ModelResponceQuestionPaper>, response: Response<ModelResponceQuestionPaper>) {
                // The 200 tested here is the statusCode field inside the parsed body, not the HTTP
                // status; a missing body makes the comparison null == 200, which is false and goes
                // to the else branch.
                if (response.body()?.statusCode == 200) {
                    // body() was already read with a safe call on the line above, so this null
                    // check only runs when a body is present.
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before adding replaces the old rows instead of appending, so
                        // repeated refreshes do not duplicate entries.
                        questionpaperlist.clear()
                        response.body()?.let {
                            questionpaperlist.addAll(it.data!!)
                            questionpaperlistadapter!!.notifyDataSetChanged()
                        }
                        // Stops the pull-to-refresh spinner that the swipe gesture started.
                        swipe_rv_questionpaperlist.isRefreshing = false
                    } else {
                        dialog.dismiss()
                        // The snackbar is anchored to the list view and restyled to a black
                        // background with white text; the same styling is repeated in the other
                        // two error paths.
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    swipe_rv_questionpaperlist.isRefreshing = false
                    // A non-200 status reads the message from the body, and falls back to a fixed
                    // message when the server returns no body.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Runs when no usable response arrives, such as a network error or a body that cannot
            // be converted; only a fixed message is shown, because there is no server text to
            // read.
            override fun onFailure(call: Call<ModelResponceQuestionPaper>, t: Throwable) {
                swipe_rv_questionpaperlist.isRefreshing = false
                dialog.dismiss()
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@QuestionPaperActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * The View parameter gives this method the signature of a click handler that a layout can
     * name.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Binds each ModelQuestionPaperList entry to an inflated row and launches the document viewer
     * when its button is tapped. The item count always follows the size of the list passed in.
     */
    class QuestionPaperListAdapter : RecyclerView.Adapter<QuestionPaperListAdapter.QuestionapaperListHolder> {
        //Adapter Data
        private val questionpaperlist: List<ModelQuestionPaperList>

        //our custom layout file
        private val mRowLayout: Int

        /**
         * Used to start the document screen; for an activity-created adapter, this is the activity
         * itself.
         */
        private val context: Context


        //Constructor
        constructor(context: Context, questionpaperlist: List<ModelQuestionPaperList>, mRowLayout: Int) {
            this.context = context
            this.questionpaperlist = questionpaperlist
            this.mRowLayout = mRowLayout
        }

        //ViewHolder Constructor
        class QuestionapaperListHolder : RecyclerView.ViewHolder {
            val containerView: View
            /**
             * Child views are looked up once when the holder is built, so binding only assigns
             * values.
             */
            val thumbnail_questionpaper: CircleImageView = itemView.findViewById(R.id.thumbnail_questionpaper)
            val fromname_questionpaper: TextView = itemView.findViewById(R.id.fromname_questionpaper)
            val timestamp_questionpaper: TextView = itemView.findViewById(R.id.timestamp_questionpaper)
            val name_questionpaper: TextView = itemView.findViewById(R.id.name_questionpaper)
            val urlbtn_questionpaper: ImageView = itemView.findViewById(R.id.urlbtn_questionpaper)

            constructor(containerView: View) : super(containerView) {
                this.containerView = containerView
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionapaperListHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only so the row's layout params are resolved.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return QuestionapaperListHolder(view)
        }

        override fun onBindViewHolder(holder: QuestionapaperListHolder, position: Int) {
            holder.fromname_questionpaper.text = questionpaperlist[position].fromuser
            holder.timestamp_questionpaper.text = questionpaperlist[position].timestamp
            holder.name_questionpaper.linksClickable = true
            // The link mask is set before the text because auto-linking is applied when text is
            // assigned, turning URLs, email addresses and phone numbers in the name into tappable
            // links.
            holder.name_questionpaper.autoLinkMask = Linkify.ALL //to open links
            holder.name_questionpaper.text = questionpaperlist[position].name
            // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image
            // loads, and centerCrop fills the circular view.
            Glide.with(holder.thumbnail_questionpaper.context).load(questionpaperlist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_questionpaper)
            // The lambda captures the position from this bind, which is correct only while the
            // list stays as it was at bind time. For example, a row bound at position 3 keeps
            // opening item 3's URL until it is rebound.
            holder.urlbtn_questionpaper.setOnClickListener { startintent(questionpaperlist[position].doc_url) }
        }

        override fun getItemCount(): Int {
            return questionpaperlist.size
        }

        /**
         * Passes the URL to Document_view under the "fileurl" extra; a null URL is passed through
         * unchanged.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }
}
