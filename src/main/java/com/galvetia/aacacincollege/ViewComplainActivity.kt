/*
 * Shows the signed-in user's complaints in a list fetched from the server through Retrofit.
 * onCreate wires the RecyclerView to an adapter that shares the activity's mutable list, shows a
 * shimmer placeholder, and starts a fetch only if the device is online; pull-to-refresh repeats
 * the same fetch. getviewcomplainlist shows a loading dialog and queries by the stored user id. On
 * success it replaces the list contents in place and notifies the adapter; otherwise it shows a
 * black snackbar with white text.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseViewComplain
import com.galvetia.model.ModelViewComplain
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ViewComplainActivity : AppCompatActivity() {

    var viewcomplainlistadapter: ViewComplainListAdapter? = null
    /**
     * The adapter is given this same list object, so it must be changed in place (clear/addAll)
     * and never reassigned, or the adapter would keep drawing the old list.
     */
    var viewcomplainlist: MutableList<ModelViewComplain> = ArrayList()
    lateinit var sharedPreferences: SharedPreferences
    lateinit var rv_viewcomplainlist: ShimmerRecyclerView
    lateinit var swipe_rv_viewcomplainlist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_complain)

        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)


        swipe_rv_viewcomplainlist = findViewById(R.id.swipe_rv_viewcomplainlist);

        rv_viewcomplainlist = findViewById(R.id.rv_viewcomplainlist)
        rv_viewcomplainlist.layoutManager = LinearLayoutManager(this)
        viewcomplainlistadapter = ViewComplainListAdapter(this, viewcomplainlist, R.layout.row_view_complain)
        rv_viewcomplainlist.adapter = viewcomplainlistadapter

        // The shimmer hides after a fixed 3000 ms, whether or not the request has finished by
        // then.
        rv_viewcomplainlist.showShimmerAdapter()
        rv_viewcomplainlist.postDelayed({ loadCards() },3000)

        // Pull-to-refresh calls the fetch directly, without the connectivity check used on first
        // load.
        swipe_rv_viewcomplainlist.setOnRefreshListener {
            getviewcomplainlist()
        }

        // When offline at startup no request is made, so the list stays empty until a refresh.
        val isConnectedToInternet: Boolean = GeneralCode.isConnectingToInternet(this)
        if (isConnectedToInternet) {
            getviewcomplainlist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        rv_viewcomplainlist.hideShimmerAdapter()
    }

    private fun getviewcomplainlist() {

        // Each call creates its own dialog, and the callbacks below dismiss that same instance.
        var dialog = CustomLoadingDialog(this)
        dialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        // The user id comes from shared preferences and falls back to an empty string when it was
        // never stored.
        val viewcomplain: Call<ModelResponseViewComplain>? = service.getViewcomplain(sharedPreferences.getString("userid", ""))
        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        viewcomplain?.enqueue(object : Callback<ModelResponseViewComplain?> {
            override fun onResponse(call: Call<ModelResponseViewComplain?>, response: Response<ModelResponseViewComplain?>) {
               // The status code is read from the response body; a null body goes to the error
               // branch below.
               if (response.body()?.statusCode == 200) {
                   if (response.body() != null) {
                       dialog.dismiss()
                       // Clearing before addAll makes a refresh replace the list rather than
                       // append to it: 5 old rows and 3 returned rows leave 3 shown.
                       viewcomplainlist.clear()
                       response.body()?.let {
                           viewcomplainlist.addAll(it.data!!)
                           viewcomplainlistadapter!!.notifyDataSetChanged()
                       }
                       // Stops the pull-to-refresh spinner; it is also reset in both failure
                       // paths.
                       swipe_rv_viewcomplainlist.isRefreshing = false;
                   } else {
                       dialog.dismiss()
                       val snackbar = Snackbar.make(rv_viewcomplainlist, response.body()!!.message, Snackbar.LENGTH_LONG)
                       snackbar.setActionTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                       val snackbarView = snackbar.view
                       snackbarView.setBackgroundColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_black_1000))
                       val textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                       textView.setTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                       snackbar.show()
                   }
               } else {
                   swipe_rv_viewcomplainlist.isRefreshing = false
                   dialog.dismiss()
                   // The server's own message is shown when the status code is anything other than
                   // 200, or a fixed message when there is no body.
                   val snackbar = Snackbar.make(rv_viewcomplainlist, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                   snackbar.setActionTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                   val snackbarView = snackbar.view
                   snackbarView.setBackgroundColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_black_1000))
                   val textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                   textView.setTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                   snackbar.show()
               }
            }

            // Called for network errors or a response that cannot be parsed, so a fixed message is
            // shown instead of a server one.
            override fun onFailure(call: Call<ModelResponseViewComplain?>, t: Throwable) {
                swipe_rv_viewcomplainlist.isRefreshing = false
                dialog.dismiss()
                val snackbar = Snackbar.make(rv_viewcomplainlist, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@ViewComplainActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * The View parameter lets this serve as a view click handler; it only delegates to
     * onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Binds one row per element of the list it was given, reading by position, so it reflects
     * whatever the activity last put into that shared list.
     */
    class ViewComplainListAdapter(private val context: Context, private val complainlist: List<ModelViewComplain>, private val mRowLayout: Int) : RecyclerView.Adapter<ViewComplainListAdapter.ViewComplainHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewComplainHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ViewComplainHolder(view)
        }

        override fun onBindViewHolder(holder: ViewComplainHolder, position: Int) {
            holder.complain_title.text = complainlist[position].title
            holder.complain_replay.text = complainlist[position].reply
            // Auto-link settings are applied before the text is set, because TextView runs link
            // detection when text is assigned; URLs, emails and phone numbers in the description
            // become tappable.
            holder.complain_description.setLinksClickable(true)
            holder.complain_description.setAutoLinkMask(Linkify.ALL)
            holder.complain_description.text = complainlist[position].descr
        }

        override fun getItemCount(): Int {
            return complainlist.size
        }

        /**
         * Looks up the three row views once per inflated row, so rebinding a recycled row needs no
         * further findViewById calls.
         */
        class ViewComplainHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val complain_title: TextView = containerView.findViewById(R.id.complain_title)
            val complain_description: TextView = containerView.findViewById(R.id.complain_description)
            val complain_replay: TextView = containerView.findViewById(R.id.complain_replay)
        }
    }
}
