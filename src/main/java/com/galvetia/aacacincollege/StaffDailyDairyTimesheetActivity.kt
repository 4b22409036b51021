/*
 * Shows the logged-in staff member's daily diary timesheet entries in a list fetched from a
 * server. onCreate links a shimmer-placeholder RecyclerView to the nested adapter, which shares
 * the activity's mutable list. It loads the list once if a connection is reported, and again on
 * each swipe-to-refresh. getstafftimesheetlist sends the stored user id through Retrofit; on a 200
 * status it replaces the list contents and notifies the adapter, and on failure it stops the
 * refresh spinner and shows a styled Snackbar. Each row shows the title, date, time range and a
 * linkified description, and its button opens Document_view with the entry's attachment URL.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseStaffDailyDiaryList
import com.galvetia.model.ModelStaffDailyDiaryList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

@Suppress("DEPRECATION")
class StaffDailyDairyTimesheetActivity : AppCompatActivity() {
    /**
     * The adapter holds this same instance by reference, and results are applied by clearing and
     * refilling it, so reassigning this field would leave the adapter showing the old list.
     */
    private var stafftimesheetlist: MutableList<ModelStaffDailyDiaryList> = ArrayList()
    private var stafftimesheetlistadapter: StaffDailyDairyTimesheetListAdapter? = null
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_stafftimesheetlist: SwipeRefreshLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_daily_dairy_timesheet)
        // Set before any fetch, because getstafftimesheetlist reads the "userid" entry from it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_stafftimesheetlist =
            findViewById<View>(R.id.swipe_rv_stafftimesheetlist) as SwipeRefreshLayout
        val context: Context = this@StaffDailyDairyTimesheetActivity
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).layoutManager = LinearLayoutManager(context)
        stafftimesheetlistadapter = StaffDailyDairyTimesheetListAdapter(context, stafftimesheetlist, R.layout.row_diary_timesheet_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).adapter =  stafftimesheetlistadapter
        // The placeholder rows show while the first request runs; they are hidden on a fixed
        // timer, not when the response arrives.
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).showShimmerAdapter()
        // Hide the shimmer placeholder after three seconds
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).postDelayed({ loadCards() }, 3000)
        // Pull-to-refresh reruns the same request, and the response callbacks turn the spinner off
        // again.
        swipe_rv_stafftimesheetlist.setOnRefreshListener {
            getstafftimesheetlist()
        }
        // The first fetch runs only when a connection is reported; otherwise a dialog is shown and
        // the list stays empty until the user pulls to refresh.
        if(GeneralCode.isConnectingToInternet(context)){
            getstafftimesheetlist()
        }else{
            GeneralCode.showDialog(context)
        }
    }
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).hideShimmerAdapter()
    }

    /**
     * Shows a loading dialog, builds the service from the shared Retrofit client, and queues an
     * asynchronous request for the current user's entries; the callbacks run later on completion
     * and close the dialog.
     */
    private fun getstafftimesheetlist() {
        val dialog= CustomLoadingDialog(this)
        dialog.show()
        val client: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = client.create(NetworkService::class.java)
        // Sends an empty string when no user id is stored.
        val userlogin: Call<ModelResponseStaffDailyDiaryList>? = service.getStaffDailyDiaryTimeshetList(sharedPreferences.getString("userid",""))
        userlogin?.enqueue(object : Callback<ModelResponseStaffDailyDiaryList> {
            override fun onResponse(call: Call<ModelResponseStaffDailyDiaryList>, response: Response<ModelResponseStaffDailyDiaryList>) {
                // Success is decided by the statusCode field inside the body, not the HTTP status;
                // a null body compares as null and falls to the error branch.
                if(response.body()?.statusCode==200){
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before addAll makes a refresh replace rows rather than append
                        // them; with 5 rows shown and a response of 3, the list ends with 3.
                        stafftimesheetlist.clear()
                        val stafftimesheetlistresponse = response.body()
                        if (stafftimesheetlistresponse != null) {
                            stafftimesheetlist.addAll(stafftimesheetlistresponse.data!!)
                            // A full rebind, since every row may have changed.
                            stafftimesheetlistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_stafftimesheetlist.isRefreshing = false
                    }else{
                        dialog.dismiss()
                        val snackbar = Snackbar.make(findViewById(R.id.rv_stafftimesheetlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else{
                    swipe_rv_stafftimesheetlist.isRefreshing = false
                    dialog.dismiss()
                    // Shows the server's message when the body has one, otherwise generic text.
                    val snackbar = Snackbar.make(findViewById(R.id.rv_stafftimesheetlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            }

            // Reached when the request cannot complete or its response cannot be processed; the
            // list keeps its previous contents.
            override fun onFailure(call: Call<ModelResponseStaffDailyDiaryList>, t: Throwable) {
                swipe_rv_stafftimesheetlist.isRefreshing = false
                dialog.dismiss()
                val snackbar = Snackbar.make(findViewById(R.id.rv_stafftimesheetlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                snackbar.show()
            }

        })
    }
    /**
     * Reads the list passed in directly instead of copying it, so item count and rows follow the
     * activity's list after each notifyDataSetChanged.
     */
    class StaffDailyDairyTimesheetListAdapter(private val context: Context, private val stafftimesheetlist: List<ModelStaffDailyDiaryList>, private val mRowLayout: Int) : RecyclerView.Adapter<StaffDailyDairyTimesheetListAdapter.StaffDailyDairyTimesheetListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffDailyDairyTimesheetListHolder {
            // Inflates without attaching, since RecyclerView adds the row view itself.
            return StaffDailyDairyTimesheetListHolder(LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false))
        }
        override fun onBindViewHolder(holder: StaffDailyDairyTimesheetListHolder, position: Int) {

            holder.tv_Diary_worktitle.text=stafftimesheetlist[position].work_title
            holder.tv_Diary_date.text=stafftimesheetlist[position].date
            holder.tv_Diary_from_time.text=stafftimesheetlist[position].from_time
            holder.tv_Diary_to_time.text=stafftimesheetlist[position].to_time

            // The link mask is applied when text is assigned, so it is set before the description;
            // Linkify.ALL makes web addresses, emails, phone numbers and map addresses tappable.
            holder.tv_Diary_description.linksClickable=true
            holder.tv_Diary_description.autoLinkMask = Linkify.ALL
            holder.tv_Diary_description.text=stafftimesheetlist[position].description

            // The attachment value is passed on unchanged, null included.
            holder.urlbtn_timesheet.setOnClickListener {startintent(stafftimesheetlist[position].attachment) }
        }

        override fun getItemCount(): Int {
            return stafftimesheetlist.size
        }
       /**
        * The URL goes in the "fileurl" extra; the context here is the activity from onCreate, so
        * startActivity needs no new-task flag.
        */
       fun startintent(materialurl: String?){
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
        /**
         * Looks up each row's views once per inflation, so binding only assigns values.
         */
        class StaffDailyDairyTimesheetListHolder(  val containerView: View) : RecyclerView.ViewHolder(containerView){

            val tv_Diary_worktitle: TextView = containerView.findViewById(R.id.tv_Diary_worktitle)
            val tv_Diary_description: TextView = containerView.findViewById(R.id.tv_Diary_description)
            val tv_Diary_date: TextView = containerView.findViewById(R.id.tv_Diary_date)
            val tv_Diary_from_time: TextView = containerView.findViewById(R.id.tv_Diary_from_time)
            val tv_Diary_to_time: TextView = containerView.findViewById(R.id.tv_Diary_to_time)

            val urlbtn_timesheet: ImageView = containerView.findViewById(R.id.urlbtn_timesheet)

        }
    }
    /**
     * Takes a View so it fits the signature of a layout onClick handler, and passes the click to
     * back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
