/*
 * Shows a staff user the messages the server returns for the logged-in user id, in a list with
 * pull-to-refresh. onCreate wires a placeholder shimmer list to an adapter that reads the
 * activity's own mutable list, then fetches at once if online. getstudentmessagelist enqueues a
 * Retrofit call, and its callback refills that shared list in place and notifies the adapter.
 * Every outcome of the call dismisses the loading dialog and stops the refresh spinner. Any
 * outcome other than success shows a black Snackbar with white text.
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

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseStaffMessageList
import com.galvetia.model.ModelStaffMessageList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffStudentMessageViewActivity : AppCompatActivity() {

    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll, never reassigned. It is filled only when the server reports status 200.
     */
    val studentmessagelist: MutableList<ModelStaffMessageList> = ArrayList()
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_studentmessagelist: SwipeRefreshLayout
    private var studentmessagelistadapter: StaffStudentMessageListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_student_message_view)

        // The "userid" sent with each request is read from this preferences file, so the name must
        // match exactly the one used where the login data is written.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_studentmessagelist = findViewById(R.id.swipe_rv_studentmessagelist)

        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist)!!.layoutManager = LinearLayoutManager(this)
        // The adapter receives the list itself rather than a copy, so rows appear as soon as the
        // list is refilled and notifyDataSetChanged is called.
        studentmessagelistadapter = StaffStudentMessageListAdapter(
            this,
            studentmessagelist,
            R.layout.row_staff_student_message_list_item
        )
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist)!!.adapter = studentmessagelistadapter
        // The placeholder rows stay until loadCards hides them, even if the fetch finishes sooner.
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).showShimmerAdapter()
        // Keep the shimmer placeholder visible for three seconds
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).postDelayed({ loadCards() }, 3000)
        // A pull-to-refresh fetches directly, without the connectivity check that onCreate makes
        // first.
        swipe_rv_studentmessagelist.setOnRefreshListener { getstudentmessagelist() }

        // When offline at startup, only the dialog is shown and the list stays empty. The shimmer
        // still hides after three seconds, leaving an empty list.
        if (GeneralCode.isConnectingToInternet(this)) {
            getstudentmessagelist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).hideShimmerAdapter()
    }

    /**
     * Each call creates and shows its own loading dialog, and every callback branch dismisses that
     * same instance. Overlapping refreshes therefore each have their own dialog.
     */
    private fun getstudentmessagelist() {
        val dialog: CustomLoadingDialog = CustomLoadingDialog(this@StaffStudentMessageViewActivity)
        dialog.show()
        val retrofit = NetworkClient.getClient()
        val getAllStudentMessage = retrofit!!.create(NetworkService::class.java)
        val call: Call<ModelResponseStaffMessageList>? =
            getAllStudentMessage.getStudentMessageListitem(sharedPreferences.getString("userid", ""))
        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // touch views and the adapter directly.
        call?.enqueue(object : Callback<ModelResponseStaffMessageList> {
            override fun onResponse(
                call: Call<ModelResponseStaffMessageList>?,
                response: Response<ModelResponseStaffMessageList>
            ) {
                // The body is checked for null before its status code is read, so a response with
                // no body reaches the outer else branch.
                if ((response.body() != null)) {
                    // statusCode is a field inside the body, separate from the HTTP code. A
                    // Retrofit error response has a null body, so an HTTP error reaches the outer
                    // else branch rather than this check.
                    if (response.body()!!.statusCode == 200) {
                        dialog.dismiss()
                        // Clearing first means a refresh replaces the rows instead of appending to
                        // them. For example, five shown rows and a reply with three leave exactly
                        // three.
                        studentmessagelist.clear()
                        response.body()?.let {
                            studentmessagelist.addAll(it.data!!)
                            studentmessagelistadapter!!.notifyDataSetChanged()
                        }
                        // The spinner is stopped only after the data is in place, so a
                        // pull-to-refresh ends with the new rows already bound.
                        swipe_rv_studentmessagelist.isRefreshing = false

                    } else {
                        swipe_rv_studentmessagelist.isRefreshing = false
                        dialog.dismiss()
                        // In this branch the server's own message explains why the request was
                        // refused. This differs from the fixed text used when there is no body.
                        val snackbar: Snackbar = Snackbar
                            .make(
                                findViewById(R.id.rv_studentmessagelist),
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            ).setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffStudentMessageViewActivity,
                                    R.color.md_white_1000
                                )
                            )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffStudentMessageViewActivity,
                                R.color.md_black_1000
                            )
                        )
                        // snackbar_text is the id of the Material Snackbar's message view. It is
                        // looked up here so its colour can be forced to white on the black
                        // background.
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffStudentMessageViewActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    swipe_rv_studentmessagelist.isRefreshing = false
                    // A response without a body has no message to read, so a fixed message is
                    // shown instead.
                    dialog.dismiss()
                    val snackbar: Snackbar = Snackbar
                        .make(
                            findViewById(R.id.rv_studentmessagelist),
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        ).setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffStudentMessageViewActivity,
                                R.color.md_white_1000
                            )
                        )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffStudentMessageViewActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffStudentMessageViewActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Reached on a network error or when the reply cannot be converted. The list is left
            // as it was, so rows from an earlier successful fetch stay visible.
            override fun onFailure(call: Call<ModelResponseStaffMessageList>, t: Throwable) {
                swipe_rv_studentmessagelist.isRefreshing = false
                dialog.dismiss()
                val snackbar: Snackbar = Snackbar
                    .make(
                        findViewById(R.id.rv_studentmessagelist),
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    ).setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffStudentMessageViewActivity,
                            R.color.md_white_1000
                        )
                    )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffStudentMessageViewActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffStudentMessageViewActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it can be bound from a layout's onClick attribute.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Binds each ModelStaffMessageList to one inflated row. The row layout is passed in, so the
     * same adapter can serve any layout that has the five view ids the holder looks up.
     */
    class StaffStudentMessageListAdapter(
        private val context: Context,
        staffstudentmessagelist: List<ModelStaffMessageList>,
        mRowLayout: Int
    ) :
        RecyclerView.Adapter<StaffStudentMessageListAdapter.StaffStudentMessageListHolder>() {
        /**
         * This stores a reference, not a copy, so getItemCount and binding always reflect the
         * activity's current list.
         */
        private val staffstudentmessagelist: List<ModelStaffMessageList> = staffstudentmessagelist
        private val mRowLayout = mRowLayout

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffStudentMessageListHolder {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the row's layout params are resolved against it.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffStudentMessageListHolder(view)
        }

        override fun onBindViewHolder(holder: StaffStudentMessageListHolder, position: Int) {

            // Every field is set on every bind, because holders are recycled and would otherwise
            // keep text from an earlier position.
            holder.fromname_staff_student.text = staffstudentmessagelist[position].fromuser
            holder.timestamp_staff_student.text = staffstudentmessagelist[position].timestamp
            holder.name_staff_student.text = staffstudentmessagelist[position].title
            // autoLinkMask is set before the text, because links are only detected in text set
            // after it.
            holder.content_staff_student.linksClickable = true
            // Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses in
            // the message body tappable.
            holder.content_staff_student.autoLinkMask = (Linkify.ALL)
            holder.content_staff_student.text = staffstudentmessagelist[position].content
            // Glide is tied to the image view's context, and into replaces any load still pending
            // for a recycled view. thumbnail(0.1f) first shows a copy at a tenth of the size while
            // the full image loads.
            Glide.with(holder.thumbnail_staff_student.context)
                .load(staffstudentmessagelist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_staff_student)
        }


        override fun getItemCount(): Int {
            // This reads the shared list's current size, which is zero until the first successful
            // fetch.
            return staffstudentmessagelist.size
        }

        /**
         * Looks up the five row views once, when the holder is created, so binding a recycled row
         * does no view searches.
         */
        class StaffStudentMessageListHolder(
            val containerView:
            View
        ) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_staff_student =
                containerView.findViewById<CircleImageView>(R.id.thumbnail_staff_student)
            val fromname_staff_student =
                containerView.findViewById<TextView>(R.id.fromname_staff_student)
            val timestamp_staff_student =
                containerView.findViewById<TextView>(R.id.timestamp_staff_student)
            val name_staff_student =
                containerView.findViewById<TextView>(R.id.name_staff_student)
            val content_staff_student =
                containerView.findViewById<TextView>(R.id.content_staff_student)
        }
    }
}
