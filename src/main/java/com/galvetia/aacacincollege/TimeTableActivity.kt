/*
 * Shows the signed-in user's timetable entries in a pull-to-refresh list and opens an entry's
 * document on tap. onCreate wires a shimmer RecyclerView to TimeTableListAdapter, which shares the
 * activity's timetablelist. gettimetablelist sends the stored "userid" through Retrofit and
 * refills that list from the async callback. The loading dialog, the swipe spinner and a Snackbar
 * report each outcome. The adapter binds each ModelResponseTimeTable to a row and starts
 * Document_view with the entry's doc_url.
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

class TimeTableActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any request is sent; gettimetablelist reads only the "userid"
     * key from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_timetablelist: SwipeRefreshLayout
    var timetablelistadapter: TimeTableListAdapter? = null
    /**
     * The adapter receives this same list object, so the clear and addAll calls in the callback
     * are what the adapter renders; assigning a new list here would leave the adapter showing the
     * old one.
     */
    private var timetablelist: MutableList<ModelResponseTimeTable> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_table)

        sharedPreferences = getSharedPreferences(" logindata",Context.MODE_PRIVATE)
        swipe_rv_timetablelist = findViewById<View>(R.id.swipe_rv_timetablelist) as SwipeRefreshLayout
        // The ShimmerRecyclerView is looked up by id each time it is needed rather than kept in a
        // field.
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist)!!.setLayoutManager(LinearLayoutManager(this))
        timetablelistadapter = TimeTableListAdapter(this, timetablelist, R.layout.row_timetable_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist)!!.setAdapter(timetablelistadapter)

        val activity = this
        // The placeholder stays for a fixed 3000 ms after onCreate, however long the request
        // takes, because loadCards is tied only to the timer.
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).showShimmerAdapter()
        // Hide the shimmer placeholder after a fixed delay
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).postDelayed({ activity.loadCards() }, 3000)

        // Pull-to-refresh reloads through the same method, but without the connectivity check made
        // at startup.
        swipe_rv_timetablelist.setOnRefreshListener {
          activity.gettimetablelist()
        }

        // Only the first load is gated on connectivity; offline, the dialog is shown and the list
        // stays empty until a refresh.
        if(GeneralCode.isConnectingToInternet(this)) {
            gettimetablelist()
        }else{
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).hideShimmerAdapter()
    }

    /**
     * Each call creates and shows its own loading dialog, and only one of the callbacks below
     * dismisses it. Retrofit on Android delivers these callbacks on the main thread, so they can
     * touch views and the shared list directly.
     */
    private fun gettimetablelist() {
        var customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit =NetworkClient.getClient()!!
        val service=retrofit.create(NetworkService::class.java)
        // A missing "userid" is sent as an empty string rather than skipping the request.
        val call:Call<ModelResponseTimeTableList>? =
            service.getTimetable(sharedPreferences.getString("userid",""))
        if (call!=null) {
            call.enqueue(object : Callback<ModelResponseTimeTableList> {
                override fun onResponse(
                    call: Call<ModelResponseTimeTableList>,
                    response: Response<ModelResponseTimeTableList>
                ) {
                    // Only statusCode 200 refreshes the list; any other code, or a missing body,
                    // falls to the else branch and shows a message in a Snackbar.
                    if (response.body()?.statusCode==200) {
                        // A missing body already fails the statusCode test above and goes to the
                        // outer else branch; statusCode and message are read from the same body.
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Clearing before addAll replaces rather than appends: a response with
                            // 5 entries leaves exactly 5 rows, whatever was shown before.
                            timetablelist.clear()
                            val responseadddcomment=response.body()
                            if (responseadddcomment != null) {
                                timetablelist.addAll(responseadddcomment.data!!)
                                // A full notifyDataSetChanged rebinds every visible row, because
                                // the whole list was replaced.
                                timetablelistadapter!!.notifyDataSetChanged()
                            }
                            // Stops the swipe spinner started by the pull gesture; it is harmless
                            // when the load came from onCreate.
                            swipe_rv_timetablelist.isRefreshing = false
                        }else{
                            customLoadingDialog.dismiss()
                            val snackbar= Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist),response.body()!!.message,Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                            val sbView = snackbar.getView()
                            sbView.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_black_1000))
                            val textView=sbView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                            snackbar.show()
                        }
                    }else{
                        // Any statusCode other than 200, such as 500, ends here. It shows the
                        // server's message when a body exists, and otherwise the fixed fallback
                        // text.
                        swipe_rv_timetablelist.isRefreshing = false
                        customLoadingDialog.dismiss()
                        val snackbar= Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist),response.body()?.message ?: "Something went wrong...!!",Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_black_1000))
                        val textView=sbView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                        snackbar.show()
                    }
                }
                override fun onFailure(
                    call: Call<ModelResponseTimeTableList>,
                    t: Throwable
                ) {
                    // Reached when no HTTP response arrives at all, for example with no network,
                    // so only the fixed fallback text is available.
                    swipe_rv_timetablelist.isRefreshing = false
                    customLoadingDialog.dismiss()
                    val snackbar= Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist),"Something went wrong...!!",Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                    val sbView = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_black_1000))
                    val textView=sbView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@TimeTableActivity,R.color.md_white_1000))
                    snackbar.show()
                }
            })

        }
    }

    /**
     * Has the single-View signature of a click handler and just delegates to the normal back
     * behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

   /**
    * Reads the list only through the List interface; mRowLayout is the row layout inflated for
    * every item.
    */
   class TimeTableListAdapter (private val context: Context,private val timetabblelist: List<ModelResponseTimeTable>, private val mRowLayout: Int): RecyclerView.Adapter<TimeTableListAdapter.TimetableListHolder>(){

       override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimetableListHolder {
           val view= LayoutInflater.from(parent.context).inflate(mRowLayout,parent,false)
           return TimetableListHolder(view)
       }

       /**
        * Fills every field on each bind, so a recycled row never keeps values from the entry it
        * showed before.
        */
       override fun onBindViewHolder(holder: TimetableListHolder, position: Int) {
           holder.fromname_timetable.text = timetabblelist[position].fromuser
           holder.timestamp_timetable.text = timetabblelist[position].timestamp
           holder.tv_class_timetable.setText(timetabblelist[position].classa)
           holder.tv_startdate_timetable.setText(timetabblelist[position].timetable_start)
           holder.tv_enddate_timetable.setText(timetabblelist[position].timetable_end)
           holder.name_timetable.setLinksClickable(true)
           // autoLinkMask is set before the name, because the mask takes effect on the next setText.
           holder.name_timetable.autoLinkMask = Linkify.ALL
           holder.name_timetable.setText(timetabblelist[position].name)
           // Glide first shows a copy at 0.1 of full size, then the centre-cropped full image,
           // inside the circular view.
           Glide.with(holder.thumbnail_timetable.context).load(timetabblelist[position].thumbnail).centerCrop()
               .thumbnail(0.1f)
               .into(holder.thumbnail_timetable)

           // The position is captured when the row is bound, and the tap opens that entry's
           // doc_url.
           holder.urlbtn_timetable.setOnClickListener { view ->
               startintent(timetabblelist.get(position).doc_url)
           }
       }

       /**
        * Opens Document_view with the URL under the "fileurl" extra; a null URL is still passed
        * through. The context is the activity given to the constructor.
        */
       fun startintent(materialurl: String?) {
           val i = Intent(context, Document_view::class.java)
           i.putExtra("fileurl", materialurl)
           context.startActivity(i)
       }
       
       override fun getItemCount(): Int {
           return timetabblelist.size
       }

       /**
        * Looks up all row views once, when the holder is created, so that binding only sets
        * values.
        */
       class TimetableListHolder(val containerView: View): RecyclerView.ViewHolder(containerView){
           val thumbnail_timetable= containerView.findViewById<CircleImageView>(R.id.thumbnail_timetable)
           val fromname_timetable= containerView.findViewById<TextView>(R.id.fromname_timetable)
           val timestamp_timetable= containerView.findViewById<TextView>(R.id.timestamp_timetable)
           val name_timetable=containerView.findViewById<TextView>(R.id.name_timetable)
           val urlbtn_timetable = containerView.findViewById<ImageView>(R.id.urlbtn_timetable)
           val tv_class_timetable = containerView.findViewById<TextView>(R.id.tv_class_timetable)
           val tv_startdate_timetable = containerView.findViewById<TextView>(R.id.tv_startdate_timetable)
           val tv_enddate_timetable = containerView.findViewById<TextView>(R.id.tv_enddate_timetable)

       }
    }
}
