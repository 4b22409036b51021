/*
 * Shows the signed-in user's assignments in a list, loaded from the server for the user id kept in
 * shared preferences. onCreate connects the list view to an adapter that holds the same mutable
 * list as the activity. getassignmentlist fetches asynchronously, refills that list in place and
 * notifies the adapter. It also hides the loading dialog and the pull-to-refresh spinner, or shows
 * an error snackbar. The nested adapter binds one row per item. Its buttons open a document viewer
 * or launch another app.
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
import android.widget.Button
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
import com.galvetia.model.ModelAssignmentList
import com.galvetia.model.ModelResponseAssignmentList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignmentActivity : AppCompatActivity() {

    lateinit var sharedPreferences : SharedPreferences
    lateinit var swipe_rv_assignmentlist : SwipeRefreshLayout
    /**
     * The adapter keeps a reference to this exact list, so it must be changed with clear/addAll
     * and never reassigned, or the adapter would keep showing the old list.
     */
    var assignmentlist: MutableList<ModelAssignmentList> = mutableListOf()
    var assignmentlistadapter: AssignmentListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment)
        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_assignmentlist = findViewById(R.id.swipe_rv_assignmentlist)
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).layoutManager = LinearLayoutManager(this)
        assignmentlistadapter = AssignmentListAdapter(this, assignmentlist, R.layout.row_assignment_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).adapter = assignmentlistadapter
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).showShimmerAdapter()

        // Shimmer placeholder is hidden after a fixed delay
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).postDelayed(Runnable { loadCards() }, 3000)

        // Each pull starts a fresh request with its own loading dialog; the spinner is turned off
        // in the callback branches below.
        swipe_rv_assignmentlist!!.setOnRefreshListener {
            getassignmentlist()
        }

        // Without a connection no request is made and the list stays empty until the user pulls to
        // refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getassignmentlist()
        }else
            GeneralCode.showDialog(this)
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).hideShimmerAdapter()
    }

    /**
     * Sends one list request per call; Retrofit delivers the callbacks on the main thread, so the
     * views and the shared list can be touched directly.
     */
    private fun getassignmentlist() {
        val dialog = CustomLoadingDialog(this@AssignmentActivity)
        dialog.show()
        val retrofit = NetworkClient.client!!
        val apiService: NetworkService = retrofit.create(NetworkService::class.java)

        // A missing "userid" entry falls back to an empty string, which is still sent as the
        // parameter.
        val request = apiService.getAssignmentlist(sharedPreferences.getString("userid", ""))
        // enqueue runs only when the service returns a non-null call; in that case exactly one of
        // the two callbacks below runs.
        request?.enqueue(object: Callback<ModelResponseAssignmentList> {
            override fun onResponse(call: Call<ModelResponseAssignmentList>, response: Response<ModelResponseAssignmentList>){

                // Success is judged by the statusCode inside the body, not the HTTP status. For
                // example, HTTP 200 with a body statusCode of 404 goes to the else branch and
                // shows the body's message.
                if (response.body() != null && Integer.valueOf(response.body()!!.statusCode).equals(200)){

                    if (response.body() != null){

                        dialog.dismiss()

                        // Old rows are dropped only once a valid reply has arrived, so a failed
                        // refresh keeps the previous list on screen.
                        assignmentlist.clear()

                        response.body()?.let {
                            // A reply with status 200 must carry data; a null data field throws
                            // here.
                            assignmentlist.addAll(it.data!!)
                            assignmentlistadapter!!.notifyDataSetChanged()
                        }

                        // Stops the pull-to-refresh spinner for the refresh that triggered this
                        // request.
                        swipe_rv_assignmentlist.isRefreshing = false

                    }else{
                        dialog.dismiss()
                        val snackbar = Snackbar
                            .make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else{
                    // HTTP errors arrive with a null body, so the fallback text is shown;
                    // otherwise the server's message is used. The list is left unchanged.
                    swipe_rv_assignmentlist.isRefreshing = false
                    dialog.dismiss()
                    val snackbar = Snackbar
                        .make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                    snackbar.show()
                }


            }
            // Called for network or response conversion failures; the list keeps its earlier
            // contents.
            override fun onFailure(call: Call<ModelResponseAssignmentList>, t: Throwable) {
                swipe_rv_assignmentlist.isRefreshing = false
                dialog.dismiss()
                val snackbar = Snackbar
                    .make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })

    }

    /**
     * The View parameter gives this the signature a layout click handler needs; its value is not
     * used.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads rows straight from the list it was given, so getItemCount and binding reflect whatever
     * the activity last put in it.
     */
    class AssignmentListAdapter(
        private val context: Context,
        private val assignlist: List<ModelAssignmentList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<AssignmentListAdapter.AssignmentListHolder>() {
        /**
         * Looks up the row's views once per holder; each cast throws if the row layout lacks that
         * id or uses a different view type.
         */
        class AssignmentListHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            val thumbnail_assignment = itemView.findViewById(R.id.thumbnail_assignment) as CircleImageView
            val fromname_assignment = itemView.findViewById(R.id.fromname_assignment) as TextView
            val timestamp_assignment = itemView.findViewById(R.id.timestamp_assignment) as TextView
            val name_assignment = itemView.findViewById(R.id.name_assignment) as TextView
            val urlbtn_assignment = itemView.findViewById(R.id.urlbtn_assignment) as ImageView
            val btn_view_replay_assignment = itemView.findViewById(R.id.btn_view_replay_assignment) as Button
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignmentListHolder{
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return AssignmentListHolder(view)
        }

        override fun onBindViewHolder(holder: AssignmentListHolder, position: Int) {
            holder.fromname_assignment.text = assignlist[position].fromuser
            holder.timestamp_assignment.text = assignlist[position].timestamp
            holder.name_assignment.linksClickable = true
            // Set before the text, because a TextView applies its auto-link mask when text is
            // assigned; links in the name become tappable.
            holder.name_assignment.autoLinkMask = Linkify.ALL
            holder.name_assignment.text = assignlist[position].name

            // Glide first shows a preview at 10% of full size, then the center-cropped image, into
            // the recycled holder's image view.
            Glide.with(holder.thumbnail_assignment.context)
                .load(assignlist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_assignment)

            // The listener captures the position used for this bind. Recycled rows get a new
            // listener on each bind.
            holder.urlbtn_assignment.setOnClickListener{
                startintent(assignlist[position].doc_url)
            }

            holder.btn_view_replay_assignment.setOnClickListener{
                // Asks for the launcher intent of the package com.google.android.gm; if that app
                // is not installed the result is null and the tap does nothing.
                val launchIntent =
                    context.packageManager.getLaunchIntentForPackage("com.google.android.gm")
                if (launchIntent != null) context.startActivity(launchIntent)
            }
        }

        override fun getItemCount(): Int {
            return assignlist.size
        }

        /**
         * The URL travels under the extra key "fileurl", which the viewer activity must read under
         * the same key.
         */
        fun startintent(materialurl : String){
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }
}
