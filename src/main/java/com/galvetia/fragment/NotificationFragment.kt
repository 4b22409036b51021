/*
 * Shows the signed-in user's notifications in a list that can be pulled to refresh. When the view
 * is created, the fragment finds its views, runs init to attach the adapter and a shimmer
 * placeholder, and then fetches the list over Retrofit if the device is online. The callback
 * refills one list in place; the fragment owns that list and the nested adapter reads the same
 * instance, so a single notifyDataSetChanged shows the new rows. Pulling to refresh runs the same
 * fetch. Errors appear in a snackbar with a black background and white text.
 */
package com.galvetia.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.aacacincollege.R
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

class NotificationFragment : Fragment() {
    lateinit var swipe_rv_notificationlistfragment: SwipeRefreshLayout
    lateinit var rv_notificationlistfragment: ShimmerRecyclerView
    lateinit var sharedPreferences: SharedPreferences
    private var notificationlistadapterfragment: NotificationListAdapterFragment? = null


    companion object {
    }

    /**
     * Clearing and refilling this same instance is what keeps the adapter current. Assigning a new
     * list here would leave the adapter bound to the old one.
     */
    private val notificationlistfragment = mutableListOf<ModelNotificationList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        // The file name is used exactly as written, leading space included. The "userid" key is
        // read from this file on every fetch.
        sharedPreferences = requireActivity().getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rv_notificationlistfragment=view.findViewById(R.id.rv_notificationlistfragment)
        swipe_rv_notificationlistfragment=view.findViewById(R.id.swipe_rv_notificationlistfragment)
        // init must run before the fetch, because the response callback calls notifyDataSetChanged
        // on the adapter that init creates.
        init()
        // The fetch only runs when the device is online. Offline, the list stays empty and only
        // the shimmer timer runs.
        if (activity?.let { GeneralCode.isConnectingToInternet(it) }!!) {
            getnotificationlistfragment()
        }

        return view
    }


    private fun init() {
        rv_notificationlistfragment.setLayoutManager(LinearLayoutManager(context))
        // The adapter gets the fragment's own mutable list by reference, not a snapshot.
        notificationlistadapterfragment = context?.let { NotificationListAdapterFragment(it, notificationlistfragment, R.layout.row_notification_list_item) }
        rv_notificationlistfragment.setAdapter(notificationlistadapterfragment)
        // The placeholder rows appear at once and are hidden by loadCards after a fixed 3000 ms.
        // The timer is not tied to the request, so a slow response can arrive after the
        // placeholder is gone.
        rv_notificationlistfragment.showShimmerAdapter()
        rv_notificationlistfragment.postDelayed({
            loadCards()

        }, 3000)
        // Pulling down reruns the full fetch. The spinner this starts is stopped inside the
        // response callbacks.
        swipe_rv_notificationlistfragment.setOnRefreshListener {
            getnotificationlistfragment()
        }
    }


    /**
     * Each call shows its own loading dialog and sends the stored user id, or an empty string if
     * none is stored. The result comes back asynchronously through the callback below.
     */
    private fun getnotificationlistfragment()
    {
        val dialog = CustomLoadingDialog(requireContext())
        dialog.show()
        var galvetia = NetworkClient.client!!.create(NetworkService::class.java)
        var call = galvetia.getNotificationlist(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponceNotificationlist> {
            override fun onFailure(call: Call<ModelResponceNotificationlist>, t: Throwable) {
                swipe_rv_notificationlistfragment.setRefreshing(false)
                dialog.dismiss()
                // The fragment may have left the screen by the time the request fails. It returns
                // here, after the dialog and spinner are cleared but before any snackbar is built.
                if (view == null || context == null) return
                val snackbar = Snackbar.make(view!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                snackbar.show()
            }

            override fun onResponse(call: Call<ModelResponceNotificationlist>?, response: Response<ModelResponceNotificationlist>) {
                // Success is judged by statusCode inside the body, not by the HTTP code. A null
                // body makes this comparison false, so it falls to the outer else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing first means the list is replaced, not appended. For example,
                        // refreshing twice with 5 results still shows 5 rows, not 10.
                        notificationlistfragment.clear()
                        val getnotificationdata = response.body()
                        if (getnotificationdata != null) {
                            notificationlistfragment.addAll(getnotificationdata.data)
                            notificationlistadapterfragment!!.notifyDataSetChanged()
                        }
                        swipe_rv_notificationlistfragment.setRefreshing(false)
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(view!!, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // This branch covers a body statusCode other than 200 and a missing body. It
                    // stops the spinner and dismisses the dialog before showing the message.
                    swipe_rv_notificationlistfragment.setRefreshing(false)
                    dialog.dismiss()
                    if (view == null || context == null) return
                    // With no body, body() is null, so the snackbar falls back to "Something went
                    // wrong...!!". Otherwise it shows the server's message.
                    val snackbar = Snackbar.make(view!!, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.md_white_1000))
                    snackbar.show()
                }
            }

        })
    }

    private fun loadCards() {
        // Removes the placeholder rows so the real adapter's rows are shown.
        rv_notificationlistfragment.hideShimmerAdapter()
    }


    /**
     * Produces one row per entry in the shared list, inflating the row layout passed in by the
     * fragment.
     */
    class NotificationListAdapterFragment(private val context: Context, private val notificationlistfragment: List<ModelNotificationList>, private val mRowLayout: Int) : RecyclerView.Adapter<NotificationListAdapterFragment.NotificationListHolderFragment>() {

        override fun onBindViewHolder(holder: NotificationListHolderFragment, position: Int) {
            holder.fromname_notification?.setText(notificationlistfragment[position].created_by)
            holder.timestamp_notification?.setText(notificationlistfragment[position].timestamp)
            holder.name_notification?.setText(notificationlistfragment[position].title)
            // The link mask is set before setText so that links in the content are found when the
            // text is assigned.
            holder.content_notification?.setAutoLinkMask(Linkify.ALL or Linkify.EMAIL_ADDRESSES)
            holder.content_notification?.setText(notificationlistfragment[position].content)
            holder.content_notification?.setLinksClickable(true)
            // Glide loads the thumbnail URL center-cropped into the round image view. It shows a
            // version at 0.1 of full size first.
            holder.thumbnail_notification?.let {
                Glide.with(holder.thumbnail_notification!!.context).load(notificationlistfragment[position].thumbnail).centerCrop().thumbnail(0.1f).into(it)
            }
        }

        override fun getItemCount(): Int {
            // The count follows the shared list, so it changes as soon as the fragment refills
            // that list.
            return notificationlistfragment.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListHolderFragment {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return NotificationListHolderFragment(view)
        }

        /**
         * Each row's views are looked up once per holder. The fields are nullable, so a view id
         * missing from the row layout is skipped by the safe calls in onBindViewHolder.
         */
        class NotificationListHolderFragment(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            var thumbnail_notification:CircleImageView?=containerView.findViewById(R.id.thumbnail_notification)
            var fromname_notification:TextView?=containerView.findViewById(R.id.fromname_notification)
            var timestamp_notification:TextView?=containerView.findViewById(R.id.timestamp_notification)
            var name_notification:TextView ?=containerView.findViewById(R.id.name_notification)
            var content_notification:TextView?=containerView.findViewById(R.id.content_notification)
        }
    }

}
