/*
 * Shows the signed-in staff member's leave requests as a list fetched from the server. onCreate
 * sets up a shimmer placeholder, the adapter over the shared staffleavelist and a pull-to-refresh
 * listener, then fetches once if online or shows a dialog otherwise. getstaffleavelist sends the
 * stored user id. On success it clears and refills the same list object the adapter holds, so
 * notifyDataSetChanged is enough to redraw. Every outcome dismisses the loading dialog and stops
 * the refresh spinner, and errors appear as a black snackbar with white text.
 */
package com.galvetia.aacacincollege

import android.content.Context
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelMyLeavelist
import com.galvetia.model.ModelResponseMyLeavelist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewLeaveActivity: AppCompatActivity() {
    /**
     * Shared by reference with the adapter, so it must be changed in place, not reassigned, or the
     * adapter keeps showing the old list.
     */
    private var staffleavelist:MutableList<ModelMyLeavelist> = ArrayList()
    private var staffleavelistadapter: StaffViewLeaveListAdapter? = null
    /**
     * Its spinner is turned off in every response and failure branch of getstaffleavelist.
     */
    lateinit var swipe_rv_staffleavelist:SwipeRefreshLayout

    /**
     * Only the "userid" key is read from these preferences here.
     */
    lateinit var sharedPreferences:SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_leave)

        // Opened before any fetch, because getstaffleavelist reads the user id from it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_staffleavelist = findViewById(R.id.swipe_rv_staffleavelist)
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist)!!.layoutManager = LinearLayoutManager(this)
        // The adapter is built over staffleavelist itself, so later changes to that list are what
        // the rows show.
        staffleavelistadapter = StaffViewLeaveListAdapter(this, staffleavelist, R.layout.row_myleave_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist)!!.adapter = staffleavelistadapter

        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).showShimmerAdapter()
        // The placeholder is hidden after a fixed 3000 ms delay, whether or not the request has
        // finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).postDelayed({loadCards()},3000)

        // A pull to refresh skips the connectivity check below and fetches straight away.
        swipe_rv_staffleavelist.setOnRefreshListener {
            getstaffleavelist()
        }

        // Without a connection no request is made, so the list stays empty until the user pulls to
        // refresh.
        if (GeneralCode.isConnectingToInternet(this)){
            getstaffleavelist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Runs from the delayed post in onCreate and swaps the shimmer placeholder back for the real
     * adapter.
     */
    private fun loadCards(){
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).hideShimmerAdapter()
    }

    /**
     * Each call creates and shows its own loading dialog, and every callback branch dismisses it.
     */
    private fun getstaffleavelist(){
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val networkService = retrofit!!.create(NetworkService::class.java)
        // If no user id is stored, an empty string is sent.
        val call = networkService.getMyLeavelist(sharedPreferences.getString("userid",""))
        call?.enqueue(object: Callback<ModelResponseMyLeavelist>{
            override fun onResponse(call: Call<ModelResponseMyLeavelist>?, response: Response<ModelResponseMyLeavelist>) {
                // Two cases reach the inner check: no body at all, or a body whose statusCode
                // equals 200. Any other status goes to the outer else. For example, a null body
                // shows the generic snackbar, statusCode 200 refills the list, and statusCode 400
                // shows the server's message.
                if (response.body() == null || response.body()!!.statusCode.equals(200)){
                    if(response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Clearing first makes a refresh replace the rows instead of appending
                        // duplicates.
                        staffleavelist.clear()
                        response.body()?.let {
                            staffleavelist.addAll(it.data!!)
                            staffleavelistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_staffleavelist.isRefreshing=false
                    } else {
                        customLoadingDialog.dismiss()
                        swipe_rv_staffleavelist.isRefreshing=false
                        // The snackbar is styled by hand: a black background, with the message
                        // text view found through the snackbar_text id and coloured white.
                        val snackBar = Snackbar.make(this@StaffViewLeaveActivity.findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist),"Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackBar.setActionTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                        val snackbarView = snackBar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewLeaveActivity,R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                        snackBar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_staffleavelist.isRefreshing=false
                    // Here the body is non-null, so the server's own message becomes the snackbar
                    // text.
                    val snackBar = Snackbar.make(this@StaffViewLeaveActivity.findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist),response.body()!!.message, Snackbar.LENGTH_LONG)
                    snackBar.setActionTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                    val snackbarView = snackBar.getView()
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewLeaveActivity,R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                    snackBar.show()
                }
            }
            // Network or parsing failures end here and show the same generic text as an empty
            // body.
            override fun onFailure(call: Call<ModelResponseMyLeavelist>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_staffleavelist.isRefreshing=false
                val snackBar = Snackbar.make(this@StaffViewLeaveActivity.findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist),"Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackBar.setActionTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                val snackbarView = snackBar.getView()
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewLeaveActivity,R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffViewLeaveActivity, R.color.md_white_1000))
                snackBar.show()
            }
        })
    }

    /**
     * Takes a View so it can act as a click handler, and performs the normal back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Binds each ModelMyLeavelist to one row built from the layout id in mRowLayout. It only reads
     * the list, which the activity owns and changes.
     */
    class StaffViewLeaveListAdapter(
        private val context: Context,
        private val staffleavelist: List<ModelMyLeavelist>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<StaffViewLeaveListAdapter.StaffViewLeaveListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewLeaveListHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffViewLeaveListHolder(view)
        }

        override fun onBindViewHolder(holder: StaffViewLeaveListHolder, position: Int) {
            // Copies eight fields of the item straight into text views with no formatting.
            holder.tv_mll_nodays.text = staffleavelist[position].no_of_days
            holder.tv_mll_fromdate.text = staffleavelist[position].from_date
            holder.tv_mll_todate.text = staffleavelist[position].to_date
            holder.tv_mll_leavereason.text = staffleavelist[position].leave_reason
            holder.tv_mll_alternumber.text = staffleavelist[position].alter_contact
            holder.tv_mll_tcemployee.text = staffleavelist[position].take_care_employee
            holder.tv_mll_headid.text = staffleavelist[position].head_id
            holder.tv_mll_headstatus.text = staffleavelist[position].head_status
        }

        override fun getItemCount(): Int {
            // Reads the size live, so it follows the activity's clear and addAll.
            return staffleavelist.size
        }

        /**
         * Looks up each text view once when the holder is created, so binding does no view
         * searches.
         */
        class StaffViewLeaveListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val tv_mll_nodays: TextView = containerView.findViewById(R.id.tv_mll_nodays)
            val tv_mll_fromdate: TextView = containerView.findViewById(R.id.tv_mll_fromdate)
            val tv_mll_todate: TextView = containerView.findViewById(R.id.tv_mll_todate)
            val tv_mll_leavereason: TextView = containerView.findViewById(R.id.tv_mll_leavereason)
            val tv_mll_alternumber: TextView = containerView.findViewById(R.id.tv_mll_alternumber)
            val tv_mll_tcemployee: TextView = containerView.findViewById(R.id.tv_mll_tcemployee)
            val tv_mll_headid: TextView = containerView.findViewById(R.id.tv_mll_headid)
            val tv_mll_headstatus: TextView = containerView.findViewById(R.id.tv_mll_headstatus)
        }
    }
}
