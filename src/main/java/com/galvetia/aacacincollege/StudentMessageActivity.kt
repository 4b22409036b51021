/*
 * Fetches a student's messages from a server and shows them in a scrolling list of rows. onCreate
 * hands the shared messagelist to MessageListAdapter, attaches it to a ShimmerRecyclerView, and
 * starts the first fetch when a connection is available. getmessagelist runs an asynchronous
 * Retrofit call with the stored user id. A success status replaces the list contents and notifies
 * the adapter; an error status or a failed call shows a dark Snackbar instead. Pull-to-refresh
 * repeats the same fetch, and every fetch shows a loading dialog that the callbacks dismiss.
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
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelMessageList
import com.galvetia.model.ModelResponseMessageList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentMessageActivity : AppCompatActivity() {
    /**
     * The adapter holds this same list instance, so getmessagelist changes it in place and the
     * rows only update after notifyDataSetChanged is called.
     */
    val messagelist = mutableListOf<ModelMessageList>()
    /**
     * Assigned in onCreate before any fetch can start, which is what the later non-null assertion
     * in the callback relies on.
     */
    var messagelistadapter : MessageListAdapter? = null
    /**
     * Must be set in onCreate before the refresh listener or any network callback reads it, or the
     * lateinit access throws.
     */
    lateinit var swipe_rv_messagelist : SwipeRefreshLayout
    /**
     * Read only in getmessagelist, where it supplies the "userid" request parameter.
     */
    lateinit var sharedPreferences: SharedPreferences;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_message)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE);
        swipe_rv_messagelist = findViewById(R.id.swipe_rv_messagelist)

        val layoutManager = LinearLayoutManager(this)
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist)!!.layoutManager = layoutManager
        // The layout id is passed through so the adapter inflates this row layout for every item.
        messagelistadapter = MessageListAdapter(this, messagelist, R.layout.row_message_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist)!!.adapter = messagelistadapter
        // The shimmer placeholder is hidden by loadCards after a fixed 3000 ms delay posted on the
        // view, regardless of when the network response arrives.
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).postDelayed(Runnable { loadCards() }, 3000);

        // A swipe starts a new fetch with no connectivity check; the callbacks set isRefreshing
        // back to false.
        swipe_rv_messagelist.setOnRefreshListener {
            getmessagelist()
        }

        // Only the first load checks connectivity: when offline it shows a dialog and makes no
        // request.
        if (GeneralCode.isConnectingToInternet(this)){
            getmessagelist()
        }else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).hideShimmerAdapter();
    }

    private fun getmessagelist() {
        // A new dialog is created for each call, and the callback closures capture it so they can
        // dismiss it.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // If getClient returns null, the !! assertion throws here before any request is made.
        val apiService = NetworkClient.getClient()!!.create(
            NetworkService::class.java
        )
        // The user id is read fresh on every call, so refreshes pick up whatever value is stored
        // at that moment.
        val call : Call<ModelResponseMessageList>? = apiService.getMessageList(
            sharedPreferences.getString("userid", ""))

        // enqueue returns at once, and Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch the views directly.
        call?.enqueue(object : Callback<ModelResponseMessageList> {
            override fun onResponse(
                call: Call<ModelResponseMessageList>,
                response: Response<ModelResponseMessageList>
            ) {
                // The success test uses the statusCode field inside the body, not the HTTP code; a
                // null body makes the comparison false and sends it to the error branch.
                if(response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Clearing and then adding replaces the old contents, so a refresh never
                        // duplicates rows; the !! on data throws if the body has no list.
                        messagelist.clear()
                        response.body()?.let {
                            messagelist.addAll(it.data!!)
                            messagelistadapter!!.notifyDataSetChanged()
                        }
                        // stopping swipe refresh
                        swipe_rv_messagelist.isRefreshing = false
                    } else {
                        customLoadingDialog.dismiss()
                        // Anchored to the recycler view, the bar shows the server's message or, if
                        // there is none, the fallback text.
                        val msgSnackbar = Snackbar
                            .make(findViewById(R.id.rv_messagelist), response.body()?.message ?: "Something went wrong...!!", BaseTransientBottomBar.LENGTH_LONG)
                        msgSnackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StudentMessageActivity,
                                R.color.md_white_1000
                            )
                        )
                        // The bar is styled by hand: a black background here, and white text set
                        // through the snackbar_text view below.
                        val msgSnackbarView = msgSnackbar.getView()
                        msgSnackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StudentMessageActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            msgSnackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StudentMessageActivity,
                                R.color.md_white_1000
                            )
                        )
                        msgSnackbar.show()
                    }
                }else {
                    // Reached for any body statusCode other than 200. It stops the spinner and the
                    // dialog before showing the message, so the user is not left with a blocking
                    // dialog.
                    swipe_rv_messagelist.isRefreshing = false
                    customLoadingDialog.dismiss()
                    val msgSnackbar = Snackbar
                        .make(findViewById(R.id.rv_messagelist), response.body()?.message ?: "Something went wrong...!!", BaseTransientBottomBar.LENGTH_LONG)
                    msgSnackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StudentMessageActivity,
                            R.color.md_white_1000
                        )
                    )
                    val msgSnackbarView = msgSnackbar.getView()
                    msgSnackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StudentMessageActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        msgSnackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StudentMessageActivity,
                            R.color.md_white_1000
                        )
                    )
                    msgSnackbar.show()
                }
            }
            // Runs when no response could be read, for example on a network error, so there is no
            // body message and the fixed fallback text is used.
            override fun onFailure(call: Call<ModelResponseMessageList>, t: Throwable) {
                swipe_rv_messagelist.isRefreshing = false
                customLoadingDialog.dismiss()
                val msgSnackbar = Snackbar
                    .make(findViewById(R.id.rv_messagelist), "Something went wrong...!!", BaseTransientBottomBar.LENGTH_LONG)
                msgSnackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StudentMessageActivity,
                        R.color.md_white_1000
                    )
                )
                val msgSnackbarView = msgSnackbar.getView()
                msgSnackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StudentMessageActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    msgSnackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StudentMessageActivity,
                        R.color.md_white_1000
                    )
                )
                msgSnackbar.show()
            }
        })
    }

    /**
     * The adapter only reads the list it was given; the activity owns it and reports every change
     * through notifyDataSetChanged.
     */
    class MessageListAdapter(private val context: Context, private val messagelist: List<ModelMessageList>, private val mRowLayout: Int) : RecyclerView.Adapter<MessageListAdapter.MessageListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return MessageListHolder(v)
        }

        /**
         * autoLinkMask is set before the text because TextView applies linkifying when text is
         * assigned, so web links, emails and phone numbers become tappable. Glide then loads the
         * thumbnail, showing a preview at 0.1 of full size first.
         */
        override fun onBindViewHolder(holder: MessageListHolder, position: Int) {
            holder.fromname.text = messagelist.get(position).fromuser
            holder.timestamp.text = messagelist.get(position).timestamp
            holder.name.text = messagelist.get(position).name
            holder.content_student.linksClickable = true
            holder.content_student.autoLinkMask = Linkify.ALL
            holder.content_student.text = messagelist.get(position).content


            //loading cover image using Glide library
            Glide.with(holder.thumbnail.context).load(messagelist.get(position).thumbnail).centerCrop().thumbnail(0.1f).into(holder.thumbnail)
        }

        /**
         * Reflects the shared list's current size, so it is zero until the first successful fetch
         * fills the list.
         */
        override fun getItemCount(): Int {
            return messagelist.size
        }

        /**
         * Looks up the five child views once per inflated row, so rebinding a recycled row only
         * sets their values.
         */
        class MessageListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView){
            val thumbnail: CircleImageView = containerView.findViewById(R.id.thumbnail)
            val fromname: TextView = containerView.findViewById(R.id.fromname)
            val timestamp: TextView = containerView.findViewById(R.id.timestamp)
            val name: TextView = containerView.findViewById(R.id.name)
            val content_student: TextView = containerView.findViewById(R.id.content_student)
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and passes straight to the activity's
     * normal back behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
