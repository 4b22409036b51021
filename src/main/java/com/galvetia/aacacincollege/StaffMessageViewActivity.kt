/*
 * Shows the logged-in user's staff messages, fetched from a server through Retrofit, in a list
 * that supports pull-to-refresh. onCreate attaches an adapter to the activity's own mutable list,
 * shows placeholder rows for a fixed time, and starts a fetch if a connection is available. Each
 * fetch, from startup or from pull-to-refresh, replaces that list's contents in place and notifies
 * the adapter. The adapter and the activity must therefore keep sharing one list instance. Error
 * statuses and failed requests end in a Snackbar styled with a black background and white text.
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffMessageViewActivity: AppCompatActivity() {

    /**
     * The adapter holds this same instance; getstaffmessagelist clears and refills it, so
     * assigning a new list here would leave the adapter showing stale rows.
     */
    val staffmessagelist: MutableList<ModelStaffMessageList> = java.util.ArrayList()

    /**
     * Assigned in onCreate before any fetch starts; the success callback dereferences it with !!.
     */
    var staffmessagelistadapter: StaffMessageListAdapter? = null

    /**
     * Assigned in onCreate before the refresh listener and the response callbacks can reach it.
     */
    lateinit var swipe_rv_staffmessagelist: SwipeRefreshLayout

    /**
     * Each fetch reads the "userid" value from these preferences as its request argument.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_message_view)

        // Android opens the preferences file whose name matches this string exactly, leading space
        // included, so values appear only if they were stored under that same name.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_staffmessagelist = findViewById(R.id.swipe_rv_staffmessagelist)

        // The layout manager makes the rows stack vertically in one scrolling column.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist)!!.layoutManager = LinearLayoutManager(this)
        staffmessagelistadapter = StaffMessageListAdapter(
            this,
            staffmessagelist,
            R.layout.row_staff_message_list_item
        )
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist)!!.adapter = staffmessagelistadapter

        // Placeholder rows replace the real adapter until loadCards calls hideShimmerAdapter.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).showShimmerAdapter()

        // Hide the shimmer placeholder after a fixed delay
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).postDelayed({
            // The 3000 ms delay does not depend on the network, so the placeholders vanish after
            // three seconds even if the fetch is still running.
            loadCards()
        }, 3000)

        // Pull-to-refresh runs the fetch again without the connectivity check used at startup; the
        // callbacks clear the spinner.
        swipe_rv_staffmessagelist.setOnRefreshListener {
            getstaffmessagelist()
        }


        // With no connection only a dialog is shown, and the list stays empty until the user pulls
        // to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getstaffmessagelist()
        } else {
            GeneralCode.showDialog(this)
        }

    }

    private fun loadCards() {

        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).hideShimmerAdapter()
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through context. It
     * reads the list it was given each time it binds, so after notifyDataSetChanged the row count
     * and contents follow the activity's list.
     */
    class StaffMessageListAdapter(
        private val context: Context,
        private val staffmessagelist: List<ModelStaffMessageList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<StaffMessageListAdapter.StaffMessageListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMessageListHolder {
            // attachToRoot is false because RecyclerView attaches each row itself.
            val v: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffMessageListHolder(v)
        }

        override fun onBindViewHolder(holder: StaffMessageListHolder, position: Int) {
            holder.fromname_staff.text = staffmessagelist[position].fromuser
            holder.timestamp_staff.text = staffmessagelist[position].timestamp
            holder.name_staff.text = staffmessagelist[position].title
            // The link mask is applied when text is assigned, so it must be set before the text;
            // reversing the order would leave URLs, emails and phone numbers in the content as
            // plain text.
            holder.content_staff.setLinksClickable(true)
            holder.content_staff.autoLinkMask = Linkify.ALL
            holder.content_staff.text = staffmessagelist[position].content
            // Loads a preview at 10% resolution first, then the full image center-cropped into the
            // circular view; a new load into a recycled view replaces that view's earlier request.
            Glide.with(holder.thumbnail_staff.context).load(staffmessagelist[position].thumbnail)
                .centerCrop().thumbnail(0.1f).into(holder.thumbnail_staff)
        }

        /**
         * Zero until the first successful response fills the shared list.
         */
        override fun getItemCount(): Int {
            return staffmessagelist.size
        }

        /**
         * Each of the five row views is looked up once per holder, so binding needs no further
         * lookups.
         */
        class StaffMessageListHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            val thumbnail_staff = containerView.findViewById<CircleImageView>(R.id.thumbnail_staff)
            val fromname_staff = containerView.findViewById<TextView>(R.id.fromname_staff)
            val timestamp_staff = containerView.findViewById<TextView>(R.id.timestamp_staff)
            val name_staff = containerView.findViewById<TextView>(R.id.name_staff)
            val content_staff = containerView.findViewById<TextView>(R.id.content_staff)
        }
    }

    /**
     * Each call creates and shows its own loading dialog, so overlapping refreshes each dismiss
     * their own dialog.
     */
    private fun getstaffmessagelist() {

        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        // When "userid" was never stored, the empty default is sent.
        val call: Call<ModelResponseStaffMessageList>? = service.getStaffMessageListitem(
            sharedPreferences.getString("userid", "")
        )
        // On Android, Retrofit delivers both callbacks on the main thread, so the list and views
        // can be changed here directly.
        call?.enqueue(object : Callback<ModelResponseStaffMessageList> {
            override fun onResponse(
                call: Call<ModelResponseStaffMessageList>?, response: Response<ModelResponseStaffMessageList>
            ) {
                // Success needs a parsed body whose statusCode field is 200; for example, HTTP 200
                // with statusCode 401 goes to the outer else and shows the body's message.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before addAll replaces the rows, so repeated refreshes do not
                        // duplicate messages.
                        staffmessagelist.clear()
                        response.body()?.let {
                            staffmessagelist.addAll(it.data!!)
                            staffmessagelistadapter!!.notifyDataSetChanged()
                        }
                        // The spinner stops only after the new rows are in place.
                        swipe_rv_staffmessagelist.isRefreshing = false
                    } else {
                        dialog.dismiss()

                        val snackbar = Snackbar.make(
                            findViewById(R.id.rv_staffmessagelist),
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffMessageViewActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffMessageViewActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffMessageViewActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // The dialog and spinner are cleared before the message so the screen can be
                    // used again. When Retrofit leaves the body null, as it does for HTTP error
                    // codes, the fixed text is shown instead.
                    dialog.dismiss()
                    swipe_rv_staffmessagelist.isRefreshing = false
                    val snackbar = Snackbar.make(
                        findViewById(R.id.rv_staffmessagelist),
                        response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // This black-and-white styling is repeated in each error path, so a change to
                    // it must be made in all three.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffMessageViewActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffMessageViewActivity,
                            R.color.md_black_1000
                        )
                    )
                    // snackbar_text is the Material library's id for the Snackbar's message view,
                    // which is cast to TextView here.
                    val textView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffMessageViewActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }


            // Network or conversion failures get the same cleanup and styling with a fixed
            // message; the Throwable is not shown to the user.
            override fun onFailure(call: Call<ModelResponseStaffMessageList>, t: Throwable) {
                dialog.dismiss()
                swipe_rv_staffmessagelist.isRefreshing = false
                val snackbar = Snackbar.make(
                    findViewById(R.id.rv_staffmessagelist),
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffMessageViewActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffMessageViewActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffMessageViewActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }

        })
    }

    /**
     * Taking a View lets this method be an android:onClick handler; it passes straight through to
     * the standard back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
