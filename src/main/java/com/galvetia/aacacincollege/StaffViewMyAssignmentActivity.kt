/*
 * Shows the logged-in staff member's assignment list, fetched from the server with Retrofit and
 * rendered in a shimmer-capable RecyclerView. onCreate wires the adapter to the activity's own
 * mutable list, then starts the request when online; pull-to-refresh repeats the same request.
 * getViewassignmentlist replaces that shared list's contents in place and notifies the adapter,
 * which reads rows straight from the same list instance. Each row shows sender, timestamp, a
 * linkified name and a Glide-loaded thumbnail, and its document button opens Document_view with
 * the row's URL.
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

class StaffViewMyAssignmentActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate and read for "userid" on every request; touching it earlier throws
     * because it is lateinit.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Its refresh spinner is switched off in the success, error and failure paths of the request
     * callback.
     */
    lateinit var swipe_rv_viewassignmentlist: SwipeRefreshLayout
    var viewassignmentlistadapter: ViewAssignmentListAdapter? = null
    /**
     * Backing list handed to the adapter by reference, so it must be mutated in place (clear then
     * addAll) rather than reassigned, or the adapter would keep showing the old instance.
     */
    val viewassignmentlist: MutableList<ModelAssignmentList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_my_assignment)

        // Must run before any request, since getViewassignmentlist reads the user id from these
        // preferences.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_viewassignmentlist = findViewById(R.id.swipe_rv_viewassignmentlist)
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist)!!.layoutManager = LinearLayoutManager(this)
        viewassignmentlistadapter = ViewAssignmentListAdapter(this, viewassignmentlist, R.layout.row_viewassignment_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist)!!.adapter = viewassignmentlistadapter
        // Swaps in placeholder rows; they stay until hideShimmerAdapter is called in loadCards.
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).showShimmerAdapter()

        //To show loading view demo
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).postDelayed({
            // Runs after a fixed 3000 ms, independent of when the network call finishes, so real
            // rows may arrive before or after the placeholders are removed.
            loadCards()
        }, 3000)

        // Pull-to-refresh reruns the same request; the spinner is cleared when it ends.
        swipe_rv_viewassignmentlist.setOnRefreshListener { getViewassignmentlist() }

        // The first load runs only when a connection is detected; otherwise a dialog is shown and
        // the list stays empty until the user pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this))
            getViewassignmentlist()
        else
            GeneralCode.showDialog(this)
    }

    private  fun  loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).hideShimmerAdapter()
    }

    /**
     * Shows a loading dialog, builds the service and enqueues the call asynchronously; results
     * arrive on the callbacks below, and each of their branches dismisses the dialog.
     */
    private fun  getViewassignmentlist() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val networkService: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // SharedPreferences returns the supplied default "" when no "userid" has been stored, and
        // that value is sent as is.
        val call: Call<ModelResponseAssignmentList>? = networkService.getViewAssignmentlist(sharedPreferences.getString("userid", ""))
        if (call != null) {
            call.enqueue(object: Callback<ModelResponseAssignmentList> {
                override fun onResponse(call: Call<ModelResponseAssignmentList>, response: Response<ModelResponseAssignmentList>) {
                    // Success is judged by the statusCode field inside the body, not the HTTP
                    // status; a null body or any other code, e.g. 500, falls to the else branch.
                    if (response.body()?.statusCode == 200)
                    {
                        if (response.body() != null)
                        {
                            dialog.dismiss()
                            // Clearing first makes each load replace the rows, so repeated
                            // refreshes do not duplicate entries.
                            viewassignmentlist.clear()

                            response.body()?.let {
                                viewassignmentlist.addAll(it.data!!)
                                // The whole contents were replaced, so every visible row is
                                // rebound rather than tracking individual insertions.
                                viewassignmentlistadapter!!.notifyDataSetChanged()
                            }

                            swipe_rv_viewassignmentlist.isRefreshing = false
                        }
                        else
                        {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else
                    {
                        // Error branch: the server's message is shown when a body exists,
                        // otherwise a generic text.
                        swipe_rv_viewassignmentlist.isRefreshing = false
                        dialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Retrofit calls this for transport problems such as no connection, timeouts or a
                // body that cannot be converted, so no server message is available here.
                override fun onFailure(call: Call<ModelResponseAssignmentList>, t: Throwable) {
                    swipe_rv_viewassignmentlist.isRefreshing = false
                    dialog.dismiss()
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Takes a View so it fits the click-handler signature; it simply delegates to normal back
     * navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Holds the caller's list without copying, so rows reflect that list's current contents
     * whenever the activity calls notifyDataSetChanged.
     */
    class ViewAssignmentListAdapter(private val context: Context, private val viewassignlist: List<ModelAssignmentList>, private val mRowLayout: Int) : RecyclerView.Adapter<ViewAssignmentListAdapter.ViewAssignmentListHolder>() {
        /**
         * Looks up all row views once at creation so binding only assigns values.
         */
        class ViewAssignmentListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_assignment_view: CircleImageView = containerView.findViewById(R.id.thumbnail_assignment_view)
            val fromname_assignment_view: TextView = containerView.findViewById(R.id.fromname_assignment_view)
            val timestamp_assignment_view: TextView = containerView.findViewById(R.id.timestamp_assignment_view)
            val name_assignment_view: TextView = containerView.findViewById(R.id.name_assignment_view)
            val urlbtn_assignment_view: ImageView = containerView.findViewById(R.id.urlbtn_assignment_view)
            val btn_view_replay_assignment_view: Button = containerView.findViewById(R.id.btn_view_replay_assignment_view)

        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewAssignmentListHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so layout params resolve.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ViewAssignmentListHolder(view)
        }

        override fun onBindViewHolder(holder: ViewAssignmentListHolder, position: Int) {
            holder.fromname_assignment_view.text = viewassignlist[position].fromuser
            holder.timestamp_assignment_view.text = viewassignlist[position].timestamp
            holder.name_assignment_view.setLinksClickable(true)
            // The auto-link mask takes effect on text set afterwards, so it is set before the name.
            holder.name_assignment_view.setAutoLinkMask(Linkify.ALL);
            holder.name_assignment_view.text = viewassignlist[position].name

            // Loads a 10%-size preview first, then the full image center-cropped into the circular
            // view.
            Glide.with(holder.thumbnail_assignment_view.context)
                    .load(viewassignlist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_assignment_view)

            // The listener captures the position at bind time and looks the row up again when
            // clicked.
            holder.urlbtn_assignment_view.setOnClickListener {
                startintent(viewassignlist[position].doc_url)
            }

            holder.btn_view_replay_assignment_view.setOnClickListener {
                val intent = context.packageManager.getLaunchIntentForPackage("com.google.android.gm")
            }
        }

        override fun getItemCount(): Int {
            return viewassignlist.size
        }

        /**
         * Opens Document_view with the URL under the "fileurl" extra; a null URL is passed through
         * unchanged.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }
}
