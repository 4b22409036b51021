/*
 * Shows the logged-in user's report card entries, fetched through Retrofit and listed in a
 * RecyclerView. onCreate sets up the list, its nested adapter and swipe-to-refresh. It then calls
 * getreportcardlist once if a connection is available, and each later swipe calls it again.
 * getreportcardlist sends the stored user id and, on a 200 status, refills the shared
 * reportcardlist in place and notifies the adapter, which holds that same list object. Non-200
 * replies and failed calls dismiss the loading dialog, stop the refresh spinner and show a black
 * snackbar with white text, while each row's button opens the entry's url with an ACTION_VIEW
 * intent.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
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
import com.galvetia.model.ModelReportCardList
import com.galvetia.model.ModelResponseReportCardList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportCardActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_reportcardlist: SwipeRefreshLayout
    lateinit var rv_reportcardlist: ShimmerRecyclerView
    private var reportcardlistadapter: ReportCardListAdapter? = null
    /**
     * The activity owns this list and passes it by reference to the adapter, so it is cleared and
     * refilled in place rather than reassigned; a new list object would not reach the adapter.
     */
    private val reportcardlist: MutableList<ModelReportCardList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_card)

        // The user id saved in these preferences under "userid" is sent with every list request;
        // StafPostimageUploadActivity reads the same file.
        sharedPreferences = getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE
        )
        swipe_rv_reportcardlist = findViewById(R.id.swipe_rv_reportcardlist)
        rv_reportcardlist = findViewById(R.id.rv_reportcardlist)
        rv_reportcardlist.layoutManager = LinearLayoutManager(this)
        reportcardlistadapter =
            ReportCardListAdapter(this, reportcardlist, R.layout.row_reportcard_list_item)
        rv_reportcardlist.adapter = reportcardlistadapter
        // The shimmer stands in for the rows while loading, and hiding it depends on the timer
        // below rather than on the network reply.
        rv_reportcardlist.showShimmerAdapter()
        // Shimmer placeholder is hidden after a fixed 3 second delay
        rv_reportcardlist.postDelayed({ loadCards() }, 3000)

        // A swipe reruns the fetch without the connectivity check done at startup.
        swipe_rv_reportcardlist.setOnRefreshListener {
            getreportcardlist()
        }
        // At startup the fetch runs only when GeneralCode reports a connection; otherwise a dialog
        // is shown, and the list stays empty until a swipe.
        if (GeneralCode.isConnectingToInternet(this)) {
            getreportcardlist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        rv_reportcardlist.hideShimmerAdapter()
    }

    private fun getreportcardlist() {
        // Each call creates its own dialog, and every callback path dismisses this local
        // reference, so overlapping refreshes each close their own dialog.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val networkService: NetworkService =
            NetworkClient.getClient()!!.create(NetworkService::class.java)
        // When no "userid" was saved, getString's default is passed to the request instead.
        val call: Call<ModelResponseReportCardList>? =
            networkService.getreportcardList(
                sharedPreferences.getString(
                    "userid",
                    ""
                )
            )
        // Retrofit delivers these callbacks on the Android main thread, so the list and the views
        // are updated directly.
        call?.enqueue(object : Callback<ModelResponseReportCardList?> {
            override fun onResponse(
                call: Call<ModelResponseReportCardList?>?,
                response: Response<ModelResponseReportCardList?>
            ) {
                // An empty or error body is handled as a non-200 status below, so the inner null
                // check never sees a null.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before addAll makes a refresh replace the rows rather than
                        // append to them; a reply with data [a, b] after a list of 5 leaves 2
                        // rows.
                        reportcardlist.clear()
                        response.body()?.let { list ->
                            reportcardlist.addAll(
                                list.data!!
                            )
                            reportcardlistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_reportcardlist.isRefreshing = false
                    } else {
                        dialog.dismiss()
                        val snackbar =
                            Snackbar.make(rv_reportcardlist, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Non-200 statuses and null bodies end here; the body's message is shown when
                    // there is one, otherwise the fixed text.
                    swipe_rv_reportcardlist.isRefreshing = false
                    dialog.dismiss()
                    val snackbar = Snackbar.make(rv_reportcardlist, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Network errors and conversion failures end here, with a fixed message because there
            // is no body to read.
            override fun onFailure(call: Call<ModelResponseReportCardList?>, t: Throwable) {
                swipe_rv_reportcardlist.isRefreshing = false
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    rv_reportcardlist,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })

    }

    /**
     * It takes a View so it can be bound as a click handler, and it only delegates to the back
     * action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Binds each ModelReportCardList to a row inflated from mRowLayout, showing its test name and
     * a button that opens its url. It reads the list it was given, so it reflects in-place changes
     * once notifyDataSetChanged is called.
     */
    class ReportCardListAdapter(
        private val context: Context,
        private val reportlist: List<ModelReportCardList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<ReportCardListAdapter.ReportCardListHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ReportCardListHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ReportCardListHolder(view)
        }


        override fun onBindViewHolder(
            holder: ReportCardListHolder,
            position: Int
        ) {
            holder.tv_report_test.text = reportlist[position].test
            // The listener is set again on every bind, because a recycled holder still carries the
            // listener of the row it showed before.
            holder.btn_report_deownload.setOnClickListener(View.OnClickListener {
                val i = Intent(Intent.ACTION_VIEW).apply {
                    // The intent names no target component, so the system picks an app able to
                    // view this Uri.
                    setData(Uri.parse(reportlist[position].url))
                }
                context.startActivity(i)
            })

        }

        private fun startintent(url: String) {
            // Opens Document_view with the url passed in the "fileurl" extra.
            val i = Intent(context, Document_view::class.java)
            i.putExtra("fileurl", url)
            context.startActivity(i)
        }


        override fun getItemCount(): Int {
            return reportlist.size
        }

        /**
         * Looks up both child views once, when the holder is created, so each bind only sets text
         * and a listener.
         */
        class ReportCardListHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            val tv_report_test: TextView = containerView.findViewById(R.id.tv_report_test)
            val btn_report_deownload: Button = containerView.findViewById(R.id.btn_report_deownload)
        }
    }
}
