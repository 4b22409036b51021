/*
 * Shows a staff member's timetable entries in a scrolling list, fetched from the server for the
 * user id stored at login. On creation it shows a shimmer placeholder and, if the device is
 * online, starts the fetch; pull-to-refresh repeats the same fetch. The fetch fills one mutable
 * list in place, and the nested adapter reads that same list to draw rows. Every response path
 * dismisses the loading dialog and stops the refresh spinner. Errors show a black snackbar, and
 * tapping a row's button opens a document viewer with that entry's URL.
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
import com.galvetia.model.ModelResponseTimeTable
import com.galvetia.model.ModelResponseTimeTableList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewTimeTableActivity : AppCompatActivity() {


    /**
     * Read only for the "userid" key when the fetch is built; the file name is passed exactly as
     * written, leading space included.
     */
    lateinit var sharedPreferences: SharedPreferences

    var viewtimetablelistadapter: StaffViewTimeTableAdapter? = null
    /**
     * The one list instance handed to the adapter; being a val, it is cleared and refilled in
     * place rather than replaced, so the adapter always sees current data after
     * notifyDataSetChanged.
     */
    private val viewtimetablelist: MutableList<ModelResponseTimeTable> = ArrayList()
    lateinit var swipe_rv_view_timetablelist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_time_table)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_view_timetablelist = findViewById(R.id.swipe_rv_view_timetablelist)
        // The layout manager is set before the adapter so the list can lay out rows as soon as it
        // has data.
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist)!!.layoutManager = LinearLayoutManager(this@StaffViewTimeTableActivity)
        viewtimetablelistadapter = StaffViewTimeTableAdapter(this@StaffViewTimeTableActivity,viewtimetablelist,R.layout.row_view_timetable_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist)!!.adapter = viewtimetablelistadapter

        // The shimmer is hidden on a fixed 3000 ms timer, whether or not the fetch below has
        // finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).postDelayed({ loadCards() }, 3000)

        // A swipe calls the fetch without the connectivity check; if offline, the error arrives
        // through onFailure and shows the generic snackbar.
        swipe_rv_view_timetablelist.setOnRefreshListener {
            getviewtimetablelist()

        }
        // The first fetch runs only when online; otherwise a dialog is shown and the list stays
        // empty until the user swipes to refresh.
        if ((GeneralCode.isConnectingToInternet(this@StaffViewTimeTableActivity))) {
            getviewtimetablelist()
        } else {

            GeneralCode.showDialog(this@StaffViewTimeTableActivity)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).hideShimmerAdapter()
    }

    /**
     * Each call creates and shows its own loading dialog, then enqueues the request
     * asynchronously; on Android, Retrofit runs the callbacks on the main thread, so they may
     * touch views directly.
     */
    private fun getviewtimetablelist() {
        val pd = CustomLoadingDialog(this@StaffViewTimeTableActivity)
        pd.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = apiService.getviewTimetable(sharedPreferences.getString("userid", ""));
        call?.enqueue(object : Callback<ModelResponseTimeTableList> {
            override fun onResponse(call: Call<ModelResponseTimeTableList>, response: Response<ModelResponseTimeTableList>) {
                // An empty body, as with an HTTP error code, is handled by the null test below
                // before statusCode is read.
                if(response.body() == null || response.body()!!.statusCode == 200){
                    // The outer test lets two cases through: no body, which gets the generic
                    // snackbar, and status 200, which replaces the list contents.
                    if (response.body() == null) {
                        swipe_rv_view_timetablelist.isRefreshing = false
                        pd.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                        snackbar.show()
                    }else{
                        pd.dismiss()
                        // Clearing first makes a refresh replace rows rather than append them:
                        // with 3 rows shown and a response of 2, the list ends with 2.
                        viewtimetablelist.clear()
                        response.body()?.let {
                            viewtimetablelist.addAll(it.data!!)
                            viewtimetablelistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_view_timetablelist.isRefreshing = false
                    }
                }else{
                    swipe_rv_view_timetablelist.isRefreshing = false
                    pd.dismiss()
                    // Any status other than 200 shows the server's own message text instead of the
                    // generic one.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist), response.body()!!.message, Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Reached when no response arrives at all, such as on a network error; the user sees
            // the same generic message as for an empty body.
            override fun onFailure(call: Call<ModelResponseTimeTableList>, t: Throwable) {
                swipe_rv_view_timetablelist.isRefreshing = false
                pd.dismiss()
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler; it only delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Holds a reference to the activity's list, not a copy, so getItemCount and binding always
     * reflect the latest refill.
     */
    class StaffViewTimeTableAdapter(private val context: Context, private val viewtimetabblelist: List<ModelResponseTimeTable>,private val mRowLayout: Int) : RecyclerView.Adapter<StaffViewTimeTableAdapter.StaffViewTimeTableHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewTimeTableAdapter.StaffViewTimeTableHolder {
            val view =  LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffViewTimeTableAdapter.StaffViewTimeTableHolder(view)
        }

        /**
         * Looks up each row view once when the holder is created, so binding avoids repeated
         * findViewById calls; each cast throws if the row layout lacks that id with that type.
         */
        class StaffViewTimeTableHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_timetable_view: CircleImageView = containerView.findViewById(R.id.thumbnail_timetable_view) as CircleImageView
            val fromname_timetable_view: TextView = containerView.findViewById(R.id.fromname_timetable_view) as TextView
            val timestamp_timetable_view: TextView = containerView.findViewById(R.id.timestamp_timetable_view) as TextView
            val name_timetable_view: TextView = containerView.findViewById(R.id.name_timetable_view) as TextView
            val urlbtn_timetable_view: ImageView = containerView.findViewById(R.id.urlbtn_timetable_view) as ImageView
            val tv_class_timetable_view: TextView = containerView.findViewById(R.id.tv_class_timetable_view) as TextView
            val tv_startdate_timetable_view: TextView = containerView.findViewById(R.id.tv_startdate_timetable_view) as TextView
            val tv_enddate_timetable_view: TextView = containerView.findViewById(R.id.tv_enddate_timetable_view) as TextView
        }

        /**
         * autoLinkMask is set before the name text because TextView applies auto-linking when
         * setText runs; setting it afterwards would leave the name's links inactive.
         */
        override fun onBindViewHolder(holder: StaffViewTimeTableHolder, position: Int) {
            holder.fromname_timetable_view.text = viewtimetabblelist[position].fromuser
            holder.timestamp_timetable_view.text = viewtimetabblelist[position].timestamp
            holder.tv_class_timetable_view.text = viewtimetabblelist[position].classa
            holder.tv_startdate_timetable_view.text = viewtimetabblelist[position].timetable_start
            holder.tv_enddate_timetable_view.text = viewtimetabblelist[position].timetable_end
            holder.name_timetable_view.linksClickable = true
            holder.name_timetable_view.autoLinkMask = Linkify.ALL
            holder.name_timetable_view.text = viewtimetabblelist[position].name
            // Glide first shows a preview at one tenth of the image's size, then the full image
            // centre-cropped into the circular view.
            Glide.with(holder.thumbnail_timetable_view.context).load(viewtimetabblelist[position].thumbnail).centerCrop().thumbnail(0.1f).into(holder.thumbnail_timetable_view)
            // The listener captures the position at bind time; notifyDataSetChanged rebinds the
            // rows, so each listener is replaced along with its position.
            holder.urlbtn_timetable_view.setOnClickListener {
                startintent(viewtimetabblelist[position].doc_url)
            }
        }

        override fun getItemCount(): Int {
            return viewtimetabblelist.size
        }

        /**
         * Passes the URL under the "fileurl" extra, so a null doc_url reaches the viewer as a null
         * extra; it starts the viewer from the adapter's stored context.
         */
        fun startintent(materialurl: String?){
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl",materialurl)
            context.startActivity(intent)
        }
    }

}
