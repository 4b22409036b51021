/*
 * Shows a staff member's attendance records in a list loaded from the server, where each row opens
 * an update screen for that record. onCreate wires the RecyclerView to an adapter that holds the
 * activity's mutable attendancelist. It also shows a shimmer placeholder for three seconds and
 * starts getattendancelist when a connection is available or on swipe-to-refresh.
 * getattendancelist sends the stored user id through Retrofit. On a 200 status it clears and
 * refills that same list object, then notifies the adapter; other outcomes show a styled Snackbar.
 * Because the adapter keeps the reference it was built with, the list has to be changed in place
 * rather than reassigned.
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
import com.galvetia.model.ModelResponseAttendanceView
import com.galvetia.model.ModelStaffAttendanceList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The nested adapter reads rows straight from the list it is given, so it reflects whatever the
 * activity puts into that list once notified.
 */
class StaffViewAttendanceActivity : AppCompatActivity() {

    //Attendance List Adaptor
    class StaffViewAttendanceListAdapter(private val context: Context,
                                         private val attendancelist : List<ModelStaffAttendanceList>,
                                         private val mRowLayout: Int, var attendance_id: String? = null) : RecyclerView.Adapter<StaffViewAttendanceListAdapter.StaffViewAttendanceHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewAttendanceHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself; parent is
            // still passed so the row's layout params are resolved.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout,parent,false)
            return StaffViewAttendanceHolder(view)
        }

        override fun onBindViewHolder(holder: StaffViewAttendanceHolder, position: Int) {
            holder.tv_ai_name?.text = attendancelist[position].getFirst_name()
            holder.et_ai_subject?.text = attendancelist[position].getSubject()
            holder.tv_ai_class?.text = attendancelist[position].get_class()
            holder.tv_ai_prestudent?.text = attendancelist[position].getPresent_stud()
            holder.tv_ai_date?.text = attendancelist[position].getAtt_date()

            // Each bind overwrites this field, so it ends up holding the id of the most recently
            // bound row.
            attendance_id = attendancelist[position].id

            // The listener captures the position passed to this bind, and the row's id at that
            // position goes to the update screen as the "id" extra.
            holder.btn_ai_update?.setOnClickListener {
                val intent = Intent(context, StaffUpdateAttendanceActivity::class.java).putExtra("id",attendancelist[position].id)
                context.startActivity(intent)
            }
        }


        /**
         * Views are looked up once per holder and reused when the row is recycled; the fields are
         * nullable, so the safe calls in onBindViewHolder skip any that are missing from the
         * layout.
         */
        class StaffViewAttendanceHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
        {
            var tv_ai_name: TextView? = containerView.findViewById(R.id.tv_ai_name)
            var et_ai_subject: TextView? = containerView.findViewById(R.id.et_ai_subject)
            var tv_ai_class: TextView? = containerView.findViewById(R.id.tv_ai_class)
            var tv_ai_prestudent: TextView? = containerView.findViewById(R.id.tv_ai_prestudent)
            var tv_ai_date: TextView? = containerView.findViewById(R.id.tv_ai_date)
            var btn_ai_update: Button? = containerView.findViewById(R.id.btn_ai_update)

        }

        /**
         * The count comes from the shared list, so it changes as soon as getattendancelist clears
         * or fills that list.
         */
        override fun getItemCount(): Int {
            return attendancelist.size
        }
    }

    //List
    var attendancelist: MutableList<ModelStaffAttendanceList> = ArrayList<ModelStaffAttendanceList>()

    //Adapter
    private var attendancelistadapter: StaffViewAttendanceListAdapter? = null

    /**
     * Both lateinit fields are assigned in onCreate, and the network callbacks use them, so a
     * request must not start before onCreate has run.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_Attendancelist : SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_attendance)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_Attendancelist = findViewById<View>(R.id.swipe_rv_Attendancelist) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout

        //Attendance List
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist).layoutManager = LinearLayoutManager(this)
        // The adapter is given the activity's own list object, so later clear and addAll calls on
        // attendancelist are what it displays.
        attendancelistadapter = StaffViewAttendanceListAdapter(this,attendancelist, R.layout.row_view_attendance_itemlist)
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist).adapter = attendancelistadapter

        //Shimmer Loader
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist).showShimmerAdapter()

        // The shimmer is hidden after a fixed 3000 ms, whether or not the request has finished by
        // then.
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist).postDelayed({
            loadCards()
        }, 3000)

        // Pulling to refresh calls getattendancelist directly, without the connectivity check used
        // for the first load.
        swipe_rv_Attendancelist.setOnRefreshListener { getattendancelist() }

        // The first load happens only when GeneralCode reports a connection; otherwise
        // GeneralCode.showDialog is called and the list stays empty until a refresh.
        if (GeneralCode.isConnectingToInternet(this))
            getattendancelist()
        else
            GeneralCode.showDialog(this)

    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist).hideShimmerAdapter()
    }

    //Attendance List
    private fun getattendancelist() {
        // A new loading dialog is created for each request, and each callback branch dismisses it.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val retrofit: Retrofit = NetworkClient.getClient()!!
        //creating the API interface object
        val service = retrofit.create(NetworkService::class.java)
        // The user id comes from the shared preferences opened in onCreate, with an empty string
        // as the default when the key is absent.
        val call: Call<ModelResponseAttendanceView>? = service.getattendanceview(sharedPreferences.getString("userid",""))
        call?.enqueue(object : Callback<ModelResponseAttendanceView> {
            // onFailure covers transport errors such as no response, so it resets the refresh
            // spinner and shows a generic message.
            override fun onFailure(call: Call<ModelResponseAttendanceView>, t: Throwable) {
                dialog.dismiss()
                swipe_rv_Attendancelist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById(R.id.rv_Attendancelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_white_1000))
                snackbar.show()
            }
            override fun onResponse(call: Call<ModelResponseAttendanceView>?, response: Response<ModelResponseAttendanceView>) {
                // A missing body is treated as a non-200 response.
                if (response.body()?.getStatusCode() == 200)
                {
                    if (response.body() != null)
                    {
                        dialog.dismiss()
                        // Clearing before adding makes a refresh replace the rows instead of
                        // appending. For example, 5 shown rows followed by a response with 3
                        // entries leaves 3 rows.
                        attendancelist.clear()
                        val attendancelistdata = response.body()
                        if (attendancelistdata != null)
                        {
                            attendancelist.addAll(attendancelistdata.data!!)
                            // notifyDataSetChanged redraws every row, since the whole list was
                            // replaced.
                            attendancelistadapter!!.notifyDataSetChanged()
                        }
                        // The refresh spinner is reset here and on the failure and non-200 paths.
                        swipe_rv_Attendancelist!!.isRefreshing = false
                    }else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(findViewById(R.id.rv_Attendancelist), response.body()!!.getMessage(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }  else {
                    // This branch handles a status other than 200, or no body at all, because the
                    // null-safe comparison above is false in both cases.
                    dialog.dismiss()
                    swipe_rv_Attendancelist.isRefreshing = false
                    // The server's message is shown when the body is present; otherwise the fixed
                    // fallback text is used.
                    val snackbar = Snackbar.make(findViewById(R.id.rv_Attendancelist), response.body()?.getMessage() ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewAttendanceActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
        })
    }

    //Back Button Function Call
    fun onBack(view: View) {
        // The View parameter lets this method serve as a click handler, and it simply delegates to
        // onBackPressed.
        onBackPressed()
    }
}
