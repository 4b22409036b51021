/*
 * Shows the signed-in user's notifications in a pull-to-refresh list, filled from a server call.
 * onCreate wires the toolbar and list, attaches one adapter to the activity's mutable list, and
 * shows a shimmer placeholder that a timer hides after three seconds. getnotificationlist sends a
 * Retrofit request with the stored user id. On a 200 status it refills that same list in place and
 * notifies the adapter; any other status, or a failure, shows a black Snackbar instead. The
 * adapter keeps a reference to the list, so the list must be changed in place, never reassigned.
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
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelNotificationList
import com.galvetia.model.ModelResponceNotificationlist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationActivity : AppCompatActivity() {

    /**
     * Set in onCreate and read in getnotificationlist, so onCreate must run before any request is
     * made.
     */
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var toolbarhome: Toolbar


    /**
     * This same instance is handed to the adapter; onResponse clears and refills it, and assigning
     * a new list here would leave the adapter showing the old one.
     */
    var notificationlist: MutableList<ModelNotificationList> = ArrayList()
    var notificationlistadapter: NotificationListAdapter? = null
    lateinit var swipe_rv_notificationlist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        toolbarhome = findViewById(R.id.toolbarhome)
        swipe_rv_notificationlist = findViewById(R.id.swipe_rv_notificationlist)

        // Goes back first, then applies a fade transition to the closing activity.
        toolbarhome.setNavigationOnClickListener {
            onBackPressed()
            Animatoo.animateFade(this)
        }

        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist)!!.layoutManager = LinearLayoutManager(this)

        // Built once over the still-empty list; later loads only change the list's contents and
        // call notifyDataSetChanged.
        notificationlistadapter =
            NotificationListAdapter(
                this,
                notificationlist,
                R.layout.row_notification_list_item
            )

        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist)!!.setAdapter(notificationlistadapter)

        // The placeholder is hidden by a fixed 3000 ms timer, not by the response, so it can
        // disappear before or after the data arrives.
        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist).postDelayed({
            loadCards()
        }, 3000)

        // Pull-to-refresh calls the request with no connectivity check; each callback path resets
        // the spinner.
        swipe_rv_notificationlist.setOnRefreshListener {
            getnotificationlist()
        }
        // The first load happens only when a connection is reported; otherwise a dialog is shown
        // and the list stays empty until a refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getnotificationlist()
        } else {
            GeneralCode.showDialog(this)
        }

    }


    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist).hideShimmerAdapter()

    }

    private fun getnotificationlist() {

        // A new dialog is made for each request and dismissed in every callback branch, so
        // overlapping refreshes each show their own dialog.
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val apiService = NetworkClient.getClient()!!.create(
            NetworkService::class.java
        )
        // The user id is read at call time, so a changed value is used on the next refresh.
        val call: Call<ModelResponceNotificationlist>? =
            apiService.getNotificationlist(
                sharedPreferences.getString("userid", "")
            )

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched here directly.
        call?.enqueue(object : Callback<ModelResponceNotificationlist> {
            override fun onResponse(
                call: Call<ModelResponceNotificationlist>?,
                response: Response<ModelResponceNotificationlist>
            ) {
                // statusCode is a field of the parsed body, not the HTTP status; with a null body
                // the safe call gives null, so that case falls to the outer else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before addAll makes a refresh replace the list: 5 old items and
                        // 3 returned give 3 rows, not 8.
                        notificationlist.clear()
                        // data is asserted non-null, so a 200 body without data throws here.
                        response.body()?.let { notificationlist.addAll(it.data!!); notificationlistadapter!!.notifyDataSetChanged() }
                        // Stops the pull-to-refresh spinner once the new rows are shown.
                        swipe_rv_notificationlist.isRefreshing = false
                    } else {
                        dialog.dismiss()
                        // The Snackbar is anchored to the list view and shows the server's
                        // message.
                        val snackbar = Snackbar
                            .make(
                                findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist),
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )

                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@NotificationActivity,
                                R.color.md_white_1000
                            )
                        )

                        // The styling gives white text on a black background; the same three
                        // colour steps repeat in each error branch.
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@NotificationActivity,
                                R.color.md_black_1000
                            )
                        )
                        // The message TextView is looked up by the Material library's
                        // snackbar_text id to recolour it.
                        val textView =
                            sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@NotificationActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }

                } else {
                    // The message comes from the body when present, otherwise a fixed fallback
                    // text.
                    swipe_rv_notificationlist.isRefreshing = false
                    dialog.dismiss()
                    val snackbar = Snackbar
                        .make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist),
                            response.body()?.message ?: "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )

                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@NotificationActivity,
                            R.color.md_white_1000
                        )
                    )

                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@NotificationActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@NotificationActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }

            }

            // Called when no usable response was produced, such as a network error; no server
            // message exists here, so only the fixed text is shown.
            override fun onFailure(
                call: Call<ModelResponceNotificationlist>, t: Throwable
            ) {
                swipe_rv_notificationlist.isRefreshing = false
                dialog.dismiss()
                val snackbar = Snackbar
                    .make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist),
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )

                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@NotificationActivity,
                        R.color.md_white_1000
                    )
                )

                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@NotificationActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@NotificationActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }


        })
    }

    /**
     * A nested, not inner, class, so it gets its context explicitly, and it reads the activity's
     * list by reference, not a copy.
     */
    class NotificationListAdapter(
        private val context: Context,
        private val notificationlist: List<ModelNotificationList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<NotificationListAdapter.NotificationListHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): NotificationListHolder {

            // attachToRoot is false because the RecyclerView adds the row itself; the layout comes
            // from mRowLayout, not a fixed id.
            val view =
                LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return NotificationListHolder(view)
        }

        override fun onBindViewHolder(holder: NotificationListHolder, position: Int) {

            // Each row shows sender, time, title and body text taken from the item at the bound
            // position.
            holder.fromname_notification.text = notificationlist[position].created_by
            holder.timestamp_notification.text = notificationlist[position].timestamp
            holder.name_notification.text = notificationlist[position].title
            holder.content_notification.linksClickable = true
            // web, e-mail, phone and map links
            holder.content_notification.autoLinkMask = Linkify.ALL
            // The text is set after autoLinkMask because TextView applies link detection when text
            // is set.
            holder.content_notification.text = notificationlist[position].content


            // Glide is tied to the image view's context; thumbnail(0.1f) shows a tenth-size
            // version first, and centerCrop fills the circle.
            Glide.with(holder.thumbnail_notification.context)
                .load(notificationlist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_notification)

        }

        override fun getItemCount(): Int {
            // The count is read live from the shared list, so it matches after the activity
            // refills it and calls notifyDataSetChanged.
            return notificationlist.size

        }

        /**
         * Looks up each child view once per inflated row, so binding only sets values.
         */
        class NotificationListHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            val thumbnail_notification: CircleImageView =
                containerView.findViewById(R.id.thumbnail_notification)
            val fromname_notification: TextView =
                containerView.findViewById(R.id.fromname_notification)
            val timestamp_notification: TextView =
                containerView.findViewById(R.id.timestamp_notification)
            val name_notification: TextView = containerView.findViewById(R.id.name_notification)
            val content_notification: TextView =
                containerView.findViewById(R.id.content_notification)
        }

    }
}
