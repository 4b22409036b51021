/*
 * Shows a list of events fetched from the server for the user id stored in shared preferences, in
 * a RecyclerView inside a pull-to-refresh layout. onCreate connects the adapter to the shared
 * eventslist, shows a shimmer placeholder, and calls geteventlist at start-up (only if connected)
 * and again on each swipe. geteventlist sends an asynchronous Retrofit request. On a 200 status it
 * replaces the contents of eventslist and notifies the adapter; any other status, or a failed
 * call, shows a black-and-white Snackbar. The nested adapter binds each event's texts and two
 * Glide images, and opens EventImagesFullViewActivity when the document image is tapped.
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

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelEventsList
import com.galvetia.model.ModelResponceEventlist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

@Suppress("DEPRECATION")
class EventsActivity : AppCompatActivity() {

    /**
     * The adapter keeps a reference to this same list object, so refreshes must change it in place
     * (clear plus addAll) and then notify the adapter; being a val, it cannot be swapped for a new
     * list.
     */
    val eventslist = mutableListOf<ModelEventsList>()
    /**
     * Must be assigned before geteventlist runs, because the request reads "userid" from it;
     * onCreate assigns it before either call site.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Set once in onCreate; geteventlist dereferences it with !!, so it must not be cleared.
     */
    var eventslistadapter: EventsListAdapter? = null
    lateinit var swipe_rv_eventslist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events)

        // Assigned before the refresh listener and the first request are set up, both of which
        // depend on it.
        sharedPreferences = getSharedPreferences(" logindata", 0)

        swipe_rv_eventslist = findViewById(R.id.swipe_rv_eventslist)

        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist)!!.layoutManager = LinearLayoutManager(this)
        eventslistadapter = EventsListAdapter(this, eventslist, R.layout.row_events_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist)!!.adapter = eventslistadapter

        // The shimmer is hidden by loadCards after a fixed 3000 ms, whether or not the request has
        // finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).postDelayed({
            loadCards()
        }, 3000)

        // A swipe calls geteventlist directly, without the connectivity check used at start-up.
        swipe_rv_eventslist.setOnRefreshListener {
            geteventlist()
        }

        // When offline, only the dialog is shown and no request is made, so the list stays empty
        // until a pull to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            geteventlist()
        } else {
            GeneralCode.showDialog(this@EventsActivity)
        }

    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).hideShimmerAdapter()
    }

    /**
     * Reads directly from the list it is given, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    class EventsListAdapter(
        private val context: Context,
        private val eventlist: List<ModelEventsList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<EventsListAdapter.EventsListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsListAdapter.EventsListHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return EventsListHolder(view)
        }

        override fun onBindViewHolder(holder: EventsListAdapter.EventsListHolder, position: Int) {
            holder.fromname_events.text = eventlist[position].getFromuser()
            holder.name_events.text = eventlist[position].getTitle()
            holder.timestamp_events.text = eventlist[position].getTimestamp()
            holder.tv_eventstart.text = eventlist[position].getEvent_start()
            holder.tv_eventend.text = eventlist[position].getEvent_end()

            holder.tv_description.linksClickable = true
            // The auto-link mask takes effect on the next setText, so it is set before the content
            // is assigned; links in the content then become clickable.
            holder.tv_description.autoLinkMask = Linkify.ALL
            holder.tv_description.text = eventlist[position].getContent()
            // thumbnail(0.1f) first shows a copy at 10% of the target size while the full image
            // loads, and centerCrop fills the view.
            Glide.with(holder.thumbnail_events.context).load(eventlist[position].getThumbnail())
                .centerCrop().thumbnail(0.1f)
                .into(holder.thumbnail_events)

            Glide.with(holder.row_events_image.context).load(eventlist[position].getDocument())
                .centerCrop().thumbnail(0.1f)
                .into(holder.row_events_image)

            // The listener captures the position passed to this bind and sends the same document
            // value that was loaded into row_events_image as the "document" extra.
            holder.row_events_image.setOnClickListener {
                val intent= Intent(context,EventImagesFullViewActivity::class.java)
                intent.putExtra("document",eventlist[position].getDocument())
                context.startActivity(intent)
                Animatoo.animateSplit(context)
            }
        }

        override fun getItemCount(): Int {
            return eventlist.size
        }

        /**
         * Looks up each child view once per inflated row, so rebinding a recycled row needs no
         * further findViewById calls.
         */
        class EventsListHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            val thumbnail_events: CircleImageView = containerView.findViewById(R.id.thumbnail_events)
            val fromname_events: TextView = containerView.findViewById(R.id.fromname_events)
            val timestamp_events: TextView = containerView.findViewById(R.id.timestamp_events)
            val name_events: TextView = containerView.findViewById(R.id.name_events)
            val row_events_image: ImageView = containerView.findViewById(R.id.row_events_image)
            val tv_description: TextView = containerView.findViewById(R.id.tv_description)
            val tv_eventstart: TextView = containerView.findViewById(R.id.tv_eventstart)
            val tv_eventend: TextView = containerView.findViewById(R.id.tv_eventend)
        }

    }


    /**
     * Each call creates and shows its own loading dialog, and every branch below dismisses that
     * dialog.
     */
    private fun geteventlist() {
        val mProgressDialog = CustomLoadingDialog(this@EventsActivity)
        mProgressDialog.show()
        // The !! makes a null client throw here, before the dialog shown above can be dismissed.
        val client: Retrofit? = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        // If no "userid" is stored, the empty-string default is sent instead.
        val callRequest: Call<ModelResponceEventlist>? =
            service.getEventList(sharedPreferences.getString("userid", ""))
        // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so the views can be updated inside them.
        callRequest?.enqueue(object : Callback<ModelResponceEventlist> {
            override fun onResponse(
                call: Call<ModelResponceEventlist>,
                response: Response<ModelResponceEventlist>
            ) {
                val registrationResponce: ModelResponceEventlist? = response.body()
                // A null body makes the safe call give null, which is not 200. For example, an
                // error response with no body goes to the else branch and shows the fallback text.
                if (registrationResponce?.getStatusCode() == 200) {

                    if (response.body() != null) {
                        mProgressDialog.dismiss()
                        // Clearing first makes a refresh replace the rows instead of appending
                        // duplicates. getData()!! throws if the server sends a 200 with no data.
                        eventslist.clear()
                        val eventlist = response.body()
                        if (eventlist != null) {
                            eventslist.addAll(eventlist.getData()!!)
                            eventslistadapter!!.notifyDataSetChanged()
                        }
                        // Ends the refresh spinner; the error and failure paths below end it as
                        // well after a pull to refresh.
                        swipe_rv_eventslist.isRefreshing = false
                    } else {
                        mProgressDialog.dismiss()
                        val snackBar: Snackbar =
                            Snackbar.make(findViewById(R.id.rv_eventslist), response.body()!!.getMessage(), Snackbar.LENGTH_LONG)
                        snackBar.setActionTextColor(
                            ContextCompat.getColor(
                                this@EventsActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackBar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@EventsActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@EventsActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackBar.show()
                    }
                } else {
                    // Covers any status other than 200; the server's message is shown when there
                    // is one, otherwise the fallback text.
                    mProgressDialog.dismiss()
                    swipe_rv_eventslist.isRefreshing = false
                    val snackBar: Snackbar =
                        Snackbar.make(
                            findViewById(R.id.rv_eventslist),
                            registrationResponce?.getMessage() ?: "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                    snackBar.setActionTextColor(
                        ContextCompat.getColor(
                            this@EventsActivity,
                            R.color.md_white_1000
                        )
                    )
                    // Snackbar has no direct setter for text or background colour, so its view and
                    // its snackbar_text TextView are styled by hand.
                    val sbView = snackBar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@EventsActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@EventsActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackBar.show()
                }
            }

            override fun onFailure(
                call: Call<ModelResponceEventlist>,
                t: Throwable
            ) {
                // Called when the request cannot be completed or its response cannot be processed;
                // it resets the dialog and the spinner just as the error path does.
                mProgressDialog.dismiss()
                swipe_rv_eventslist.isRefreshing = false
                val snackBar: Snackbar = Snackbar.make(
                    findViewById(R.id.rv_eventslist),
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackBar.setActionTextColor(
                    ContextCompat.getColor(
                        this@EventsActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = snackBar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@EventsActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@EventsActivity,
                        R.color.md_white_1000
                    )
                )
                snackBar.show()
            }
        })
    }

    /**
     * Its (View) parameter matches the signature a layout's android:onClick handler needs; it
     * falls back to the default back behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
