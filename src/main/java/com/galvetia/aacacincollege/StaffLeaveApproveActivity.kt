/*
 * Fetches the leave requests that await approval for the logged-in user and shows them in a
 * pull-to-refresh list, each row opening a detail screen. onCreate gives a shimmer RecyclerView an
 * adapter over the activity's own mutable list, then runs getleaveapprovelist with the "userid"
 * read from shared preferences. The Retrofit callback clears and refills that same list and calls
 * notifyDataSetChanged, so the activity and adapter share one list instance. Pull-to-refresh
 * reruns the same request, and each outcome dismisses its loading dialog and stops the refresh
 * spinner.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.galvetia.model.ModelLeaveApprovalList
import com.galvetia.model.ModelResponseLeaveApprovalList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffLeaveApproveActivity : AppCompatActivity() {

    /**
     * The adapter receives this exact instance as a read-only List, so any change made here is
     * shown only after the adapter is notified.
     */
    val leaveapprovelist: MutableList<ModelLeaveApprovalList> = ArrayList()
    var leaveapprovelistadapter: StaffLeaveApproveListAdapter? = null
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_leave_approvbe_list: SwipeRefreshLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_leave_approve)

        // The file name is read as given, leading space included; SharedPreferences treats any
        // other spelling as a different, empty file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_leave_approvbe_list = findViewById<SwipeRefreshLayout>(R.id.swipe_rv_leave_approvbe_list)
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list)!!.layoutManager = LinearLayoutManager(this)
        leaveapprovelistadapter = StaffLeaveApproveListAdapter(this, leaveapprovelist, R.layout.row_leave_approval_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list)!!.adapter = leaveapprovelistadapter

        // Placeholder rows are drawn in place of the real adapter until hideShimmerAdapter is
        // called.
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).showShimmerAdapter()
        // Hide the shimmer placeholder after a short delay
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).postDelayed({
            // The timer runs for 3000 ms whether or not the request has returned, so real rows may
            // appear before or after the placeholder goes.
            loadCards()
        }, 3000)

        // Pull-to-refresh repeats the same request; the spinner is cleared whenever the request
        // completes.
        swipe_rv_leave_approvbe_list.setOnRefreshListener {
            getleaveapprovelist()
        }
        // When offline, no request is sent and the list stays empty, but the placeholder is still
        // hidden on schedule. A later pull-to-refresh calls the fetch without this check.
        if (GeneralCode.isConnectingToInternet(this@StaffLeaveApproveActivity)) {
            getleaveapprovelist()
        } else {
            GeneralCode.showDialog(this@StaffLeaveApproveActivity)
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and passes straight to the standard back
     * behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Restores the real adapter, which shows whatever rows have arrived by then, or none.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).hideShimmerAdapter()
    }

    /**
     * Each call creates its own dialog and request, so overlapping refreshes each show a dialog
     * that only their own callback dismisses.
     */
    private fun getleaveapprovelist() {
        val dialog = CustomLoadingDialog(this@StaffLeaveApproveActivity)
        dialog.show()
        val service: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = service.getleaveapprovealList(
            sharedPreferences.getString("userid", "")
        )
        // Retrofit on Android runs these callbacks on the main thread, so the list, adapter and
        // views can be touched directly.
        call?.enqueue(object : Callback<ModelResponseLeaveApprovalList> {
            override fun onResponse(call: Call<ModelResponseLeaveApprovalList>?, response: Response<ModelResponseLeaveApprovalList>) {
                // The test is on the statusCode field inside the body, not on the HTTP code. A
                // null body gives null, which is not 200, so it takes the outer else branch with
                // the fallback text.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // The list is cleared before the add, so a refresh replaces the rows
                        // instead of appending them. For example, 3 old rows and 2 returned give
                        // 2.
                        leaveapprovelist.clear()
                        response.body()?.let {
                            leaveapprovelist.addAll(it.data!!)
                            leaveapprovelistadapter!!.notifyDataSetChanged()
                        }
                        // This is the only place the success path stops the pull-to-refresh
                        // spinner.
                        swipe_rv_leave_approvbe_list.isRefreshing = false
                    } else {
                        dialog.dismiss()
                        val snack = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snack.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
                        val snackbarView = snack.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_black_1000))
                        // snackbar_text is the Material library's id for the message view.
                        // Restyling it gives white text on a black bar.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
                        snack.show()
                    }
                } else {
                    swipe_rv_leave_approvbe_list.isRefreshing = false
                    dialog.dismiss()
                    // The server's message is shown when a body exists, otherwise the fixed
                    // fallback text.
                    val snack = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snack.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
                    val snackbarView = snack.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
                    snack.show()
                }
            }
            // Called when no usable response arrives at all, such as a network error, a timeout or
            // a body that cannot be converted, so only the generic text is shown.
            override fun onFailure(call: Call<ModelResponseLeaveApprovalList>, t: Throwable) {
                dialog.dismiss()
                swipe_rv_leave_approvbe_list.isRefreshing = false
                val snack = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snack.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
                val snackbarView = snack.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity, R.color.md_white_1000))
                snack.show()
            }
        })
    }

    /**
     * Binds one leave request per row from the list it was given and opens the detail screen for a
     * row when its button is tapped.
     */
    class StaffLeaveApproveListAdapter(private val context: Context, private val leaveapprovelist: List<ModelLeaveApprovalList>, private val mRowLayout: Int, var approve_id: String? = null) : RecyclerView.Adapter<StaffLeaveApproveListAdapter.StaffLeaveApproveHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffLeaveApproveHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffLeaveApproveHolder(view)
        }
        override fun onBindViewHolder(holder: StaffLeaveApproveHolder, position: Int) {
            holder.tv_lali_name?.text = leaveapprovelist[position].first_name
            holder.tv_lali_noofdays?.text = leaveapprovelist[position].no_of_days
            holder.tv_lali_fromdate?.text = leaveapprovelist[position].from_date
            holder.tv_lali_todate?.text = leaveapprovelist[position].to_date
            holder.tv_lali_leavereason?.text = leaveapprovelist[position].leave_reason
            holder.tv_lali_alternumber?.text = leaveapprovelist[position].alter_contact
            // This is overwritten on every bind, so it holds the emp_leave_id of the row bound
            // most recently, not the row last tapped.
            this.approve_id = leaveapprovelist[position].emp_leave_id
            // The listener is replaced on every bind, so a recycled row never keeps the target of
            // the item it showed before. The position is captured at bind time.
            holder.btn_staff_details?.setOnClickListener {
                // The detail screen receives the row's id under the key "emp_leave_id".
                val intent = Intent(context, StaffLeavedetailsActivity::class.java).putExtra("emp_leave_id", leaveapprovelist[position].emp_leave_id)
                // context is the activity that built the adapter, so startActivity needs no
                // new-task flag.
                context.startActivity(intent)
            }
        }
        override fun getItemCount(): Int {
            // The size is read live from the shared list, so it reflects the last clear and add
            // once notified.
            return leaveapprovelist.size
        }

        /**
         * Views are looked up once per inflated row. They are nullable, and the ?. calls in bind
         * skip any id the row layout lacks.
         */
        class StaffLeaveApproveHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            var tv_lali_name: TextView? = null
            var tv_lali_noofdays: TextView? = null
            var tv_lali_fromdate: TextView? = null
            var tv_lali_todate: TextView? = null
            var tv_lali_leavereason: TextView? = null
            var tv_lali_alternumber: TextView? = null
            var btn_staff_details: Button? = null
            init {
                tv_lali_name = containerView.findViewById<TextView>(R.id.tv_lali_name)
                tv_lali_noofdays = containerView.findViewById<TextView>(R.id.tv_lali_noofdays)
                tv_lali_fromdate = containerView.findViewById<TextView>(R.id.tv_lali_fromdate)
                tv_lali_todate = containerView.findViewById<TextView>(R.id.tv_lali_todate)
                tv_lali_leavereason = containerView.findViewById<TextView>(R.id.tv_lali_leavereason)
                tv_lali_alternumber = containerView.findViewById<TextView>(R.id.tv_lali_alternumber)
                btn_staff_details = containerView.findViewById<Button>(R.id.btn_staff_details)
            }
        }
    }
}
