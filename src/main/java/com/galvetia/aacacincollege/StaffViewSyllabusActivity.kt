/*
 * Shows a staff user a list of syllabus entries fetched from the server for the user id stored in
 * preferences, with pull-to-refresh. onCreate connects the shimmer list to an adapter that reads
 * the activity's own mutable list. It shows placeholder rows for three seconds and fetches once if
 * a connection is available. Each fetch fills that shared list in place and tells the adapter to
 * redraw, or shows a styled snackbar on error. Tapping a row's button opens Document_view with
 * that row's document URL.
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

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponceSyllabusList
import com.galvetia.model.ModelSyllabusList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewSyllabusActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any fetch, because getviewsyllabuslist reads the user id from
     * it.
     */
    lateinit var sharedPreferences: SharedPreferences

    lateinit var swipe_rv_syllabuslist_view: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    private lateinit var viewsyllabuslistadapter: StaffViewSyllabusListAdapter
    /**
     * The adapter is handed this same list object, so clearing and refilling it here, then
     * notifying, updates the screen without building a new adapter.
     */
    private val viewsyllabuslist: MutableList<ModelSyllabusList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_syllabus)
        // Preferences are looked up by this exact file name, leading space included.
        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_syllabuslist_view = findViewById(R.id.swipe_rv_syllabuslist_view)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view)!!.setLayoutManager(LinearLayoutManager(this))
        viewsyllabuslistadapter = StaffViewSyllabusListAdapter(this, viewsyllabuslist, R.layout.row_view_syllabus_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view)!!.setAdapter(viewsyllabuslistadapter)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).showShimmerAdapter()
        // The placeholders are hidden on a fixed 3000 ms timer, whatever the fetch is doing, so
        // real rows can arrive before or after they disappear.
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).postDelayed(Runnable { loadCards() }, 3000)

        // Unlike the first load, a refresh fetches without checking connectivity, and a failure
        // then goes to onFailure.
        swipe_rv_syllabuslist_view.setOnRefreshListener {
            getviewsyllabuslist()
        }
        // When offline, nothing is fetched here and the list stays empty until the user pulls to
        // refresh.
        if (GeneralCode.isConnectingToInternet(this)){
            getviewsyllabuslist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).hideShimmerAdapter()
    }

    /**
     * Each call makes and shows its own loading dialog and sends the stored user id, or an empty
     * string if none is saved. The callbacks update views directly, which relies on Retrofit on
     * Android running them on the main thread.
     */
    private fun getviewsyllabuslist() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val call = NetworkClient.getClient()?.create(NetworkService::class.java)!!.getmySyllabusList(
            sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponceSyllabusList> {
            override fun onResponse(call: Call<ModelResponceSyllabusList>, response: Response<ModelResponceSyllabusList>) {
                // This tests the status code inside the response body, not the HTTP status. A
                // missing body makes the comparison false, so it falls to the error branch below.
                if (response.body()?.statusCode == 200){
                    if(response.body() != null) {
                        dialog.dismiss()
                        // Clearing before addAll makes a refresh replace the rows rather than
                        // append to them.
                        viewsyllabuslist.clear()
                        response.body()?.let {
                            viewsyllabuslist.addAll(it.data!!)
                            viewsyllabuslistadapter.notifyDataSetChanged()
                        }
                        swipe_rv_syllabuslist_view.setRefreshing(false)
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(findViewById(R.id.rv_syllabuslist_view), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else{
                    swipe_rv_syllabuslist_view.setRefreshing(false)
                    dialog.dismiss()
                    // For example, an HTTP 500 with no body shows the fixed fallback text. A body
                    // with a non-200 code shows the server's own message.
                    val snackbar = Snackbar.make(findViewById(R.id.rv_syllabuslist_view), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Reached when no usable response arrives, for example a network error or a body that
            // cannot be converted. Every path stops the refresh spinner and closes this call's
            // dialog.
            override fun onFailure(call: Call<ModelResponceSyllabusList>, t: Throwable) {
                swipe_rv_syllabuslist_view.setRefreshing(false)
                dialog.dismiss()
                val snackbar = Snackbar.make(findViewById(R.id.rv_syllabuslist_view), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * The View parameter matches the signature a layout onClick attribute needs.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Keeps a reference to the caller's list and reads it on every bind, so changes only show
     * after a notify call.
     */
    class StaffViewSyllabusListAdapter(private val context: Context, private val syllabuslistview: List<ModelSyllabusList>, private val mRowLayout: Int) : RecyclerView.Adapter<StaffViewSyllabusListAdapter.SyllabusViewListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyllabusViewListHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return SyllabusViewListHolder(v)
        }

        override fun onBindViewHolder(holder: SyllabusViewListHolder, position: Int) {
            holder.fromname_syllabus_view.text = syllabuslistview[position].fromuser
            holder.timestamp_syllabus_view.text = syllabuslistview[position].timestamp
            holder.name_syllabus_view.setLinksClickable(true)
            // Setting the mask before the text means links in the name are detected and made
            // clickable when the text is assigned.
            holder.name_syllabus_view.setAutoLinkMask(Linkify.ALL)
            holder.name_syllabus_view.text = syllabuslistview[position].name

            // thumbnail(0.1f) first shows a copy loaded at one tenth size, then swaps in the full
            // image, cropped to fill the view.
            Glide.with(holder.thumbnail_syllabus_view.context)
                    .load(syllabuslistview[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_syllabus_view)

            // The lambda captures the position at bind time. When a holder is recycled, rebinding
            // replaces its listener, so taps use the current row.
            holder.urlbtn_syllabus_view.setOnClickListener{ startintent(syllabuslistview[position].document) }
        }

        override fun getItemCount(): Int {
            return syllabuslistview.size
        }

        /**
         * Sends the URL under the key "fileurl", which Document_view must read by that name. A
         * null URL is passed on as null.
         */
        fun startintent(materialurl: String?) {
            val iFileview = Intent(context, Document_view::class.java)
            iFileview.putExtra("fileurl", materialurl)
            context.startActivity(iFileview)
        }

        /**
         * Each view is looked up once, when the holder is created, so binding does not search the
         * row layout again.
         */
        class SyllabusViewListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_syllabus_view = containerView.findViewById<de.hdodenhof.circleimageview.CircleImageView>(R.id.thumbnail_syllabus_view)
            val fromname_syllabus_view = containerView.findViewById<TextView>(R.id.fromname_syllabus_view)
            val timestamp_syllabus_view = containerView.findViewById<TextView>(R.id.timestamp_syllabus_view)
            val name_syllabus_view = containerView.findViewById<TextView>(R.id.name_syllabus_view)
            val urlbtn_syllabus_view = containerView.findViewById<ImageView>(R.id.urlbtn_syllabus_view)
        }
    }
}
