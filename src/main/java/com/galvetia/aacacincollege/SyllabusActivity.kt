/*
 * Shows the logged-in user's syllabus entries, fetched from a server, in a recycler view with a
 * shimmer placeholder and pull-to-refresh. onCreate connects the list view, one mutable list and
 * the adapter that reads that list, then calls getsyllabuslist if a connection is available; each
 * swipe refresh runs the same call. getsyllabuslist sends the stored userid through Retrofit and,
 * on status 200, refills the shared list in place and notifies the adapter; any other result shows
 * a black Snackbar. The nested adapter binds each entry's sender, timestamp, linkified content and
 * thumbnail, and its button opens Document_view with the entry's document URL.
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
import com.galvetia.model.ModelResponceSyllabusList
import com.galvetia.model.ModelSyllabusList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyllabusActivity : AppCompatActivity() {
    lateinit var swipe_rv_syllabuslist : SwipeRefreshLayout
    lateinit var sharedPreferences: SharedPreferences
    /**
     * The adapter keeps a reference to this same list object, so results are cleared and added in
     * place; assigning a new list here would leave the adapter showing the old contents.
     */
    val syllabuslist = mutableListOf<ModelSyllabusList>()
    var syllabuslistadapter: SyllabusListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus)
        // getsyllabuslist reads "userid" from this preferences file, using the file name exactly
        // as written.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_syllabuslist = findViewById(R.id.swipe_rv_syllabuslist)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist)!!.layoutManager = LinearLayoutManager(this)
        syllabuslistadapter = SyllabusListAdapter(this,syllabuslist,R.layout.row_syllabus_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist)!!.adapter = syllabuslistadapter
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).showShimmerAdapter()
        // loadCards hides the shimmer placeholder after a fixed 3000 ms, whether or not the
        // request has finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).postDelayed(Runnable { this.loadCards() }, 3000)
        // Each pull starts a new request; the refresh spinner is stopped inside the request
        // callbacks.
        swipe_rv_syllabuslist.setOnRefreshListener {
            getsyllabuslist()

        }
        //checking internet Connection
        if (GeneralCode.isConnectingToInternet(this))
        {
            getsyllabuslist()
        }
        else
        {
            // No request is made here, so the list stays empty until the user pulls to refresh.
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).hideShimmerAdapter()
    }
    private fun getsyllabuslist(){
        // A new loading dialog is created for each request and dismissed in the failure and
        // response callbacks.
        val progressDialog = CustomLoadingDialog(this)
        progressDialog.show()
        val retrofit = NetworkClient.client
        val apiService = retrofit!!.create(NetworkService::class.java)
        // If no userid is stored, getString returns "" and the request is still sent with that
        // empty id.
        val call = apiService.getSyllabusList(sharedPreferences.getString("userid",""))
        if (call != null) {
            call.enqueue(object:Callback<ModelResponceSyllabusList>{
                // Retrofit calls this for network errors or unreadable responses; it hides both
                // progress indicators and shows a generic message in white text on black.
                override fun onFailure(call: Call<ModelResponceSyllabusList>, t: Throwable) {
                    progressDialog.dismiss()
                    swipe_rv_syllabuslist.setRefreshing(false)
                    val snackbar: Snackbar =
                        Snackbar.make(findViewById(R.id.rv_syllabuslist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_black_1000))
                    val textView =
                        sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                    snackbar.show()
                }

                override fun onResponse(
                    call: Call<ModelResponceSyllabusList>,
                    response: Response<ModelResponceSyllabusList>
                ) {
                    // A null body goes to the else branch; statusCode is
                    // parsed with Integer.valueOf, so a non-numeric value throws.
                    if(response.body() != null && Integer.valueOf(response.body()!!.statusCode).equals(200)){
                        if (response.body() != null)
                        {
                            progressDialog.dismiss()
                            // Clearing before addAll makes a refresh replace the old results: 5
                            // old entries followed by a response with 3 entries leaves 3, not 8.
                            syllabuslist.clear()
                            val resource: ModelResponceSyllabusList? = response.body()
                            resource?.let {
                                syllabuslist.addAll(it.data!!)
                                // notifyDataSetChanged redraws every row, because the adapter
                                // reads the list it was given in onCreate.
                                syllabuslistadapter!!.notifyDataSetChanged()
                            }
                            // Refreshing is also reset on failure and non-200 responses.
                            swipe_rv_syllabuslist.setRefreshing(false)
                        }
                        else{
                            progressDialog.dismiss()
                            val snackbar: Snackbar =
                                Snackbar.make(findViewById(R.id.rv_syllabuslist), response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_black_1000))
                            val textView =
                                sbView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                            snackbar.show()
                        }

                    }
                    else{
                        swipe_rv_syllabuslist.setRefreshing(false)
                        progressDialog.dismiss()
                        // For HTTP errors Retrofit's body() is null, so the generic text is used;
                        // a parsed body with a non-200 statusCode shows its own message instead.
                        val snackbar: Snackbar =
                            Snackbar.make(findViewById(R.id.rv_syllabuslist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_black_1000))
                        val textView =
                            sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }
            })
        }
    }
    /**
     * Takes a View so it can serve as a click handler for a view, and simply does the standard
     * back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
    /**
     * Binds rows straight from the list it was given, with no copy, so the activity's changes
     * appear after it calls notifyDataSetChanged.
     */
    class SyllabusListAdapter (private val context: Context, private val syllabuslist: List<ModelSyllabusList>, private val mRowLayout: Int) : RecyclerView.Adapter<SyllabusListAdapter.SyllabusListHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyllabusListHolder {
            // attachToRoot is false because the RecyclerView attaches each row itself; parent is
            // passed only so the row's layout params are resolved against it.
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return SyllabusListHolder(v)
        }

        override fun onBindViewHolder(holder: SyllabusListHolder, position: Int) {
            holder.fromname_syllabus.setText(syllabuslist.get(position).fromuser)
            holder.timestamp_syllabus.setText(syllabuslist.get(position).timestamp)
            // Autolinking makes URLs, emails, phone numbers and addresses in the content
            // clickable; it is set again on every bind because rows are reused.
            holder.name_syllabus.setLinksClickable(true)
            // Setting the autolink mask before the text makes URLs, emails, phone numbers and
            // addresses in the content clickable.
            holder.name_syllabus.setAutoLinkMask(Linkify.ALL)
            holder.name_syllabus.setText(syllabuslist.get(position).content)
            // Glide first shows a copy at 0.1 of full size, then the full image, cropped to fill
            // the circular view; the view's own context ties the load to that view.
            Glide.with(holder.thumbnail_syllabus.context)
                .load(syllabuslist.get(position).thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_syllabus)
            // The listener captures the position from this bind and reads the list only on click,
            // so it opens whatever entry is at that index when tapped.
            holder.urlbtn_syllabus.setOnClickListener {
                startintent(syllabuslist.get(position).document)
            }
        }

        override fun getItemCount(): Int {
            return syllabuslist.size
        }
        /**
         * The URL is sent under the "fileurl" extra, and a null document is passed on as null. The
         * context comes from the activity, so starting the activity needs no new-task flag.
         */
        fun startintent(materialurl:String?){
            val i = Intent(context, Document_view::class.java)
            i.putExtra("fileurl", materialurl)
            context.startActivity(i)
        }
        /**
         * Each row's child views are looked up once, when it is inflated, and reused each time the
         * row is bound.
         */
        class SyllabusListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView){
            val thumbnail_syllabus : CircleImageView = containerView.findViewById(R.id.thumbnail_syllabus)
            val fromname_syllabus : TextView = containerView.findViewById(R.id.fromname_syllabus)
            val timestamp_syllabus : TextView = containerView.findViewById(R.id.timestamp_syllabus)
            val name_syllabus : TextView = containerView.findViewById(R.id.name_syllabus)
            val urlbtn_syllabus : ImageView = containerView.findViewById(R.id.urlbtn_syllabus)
        }

    }

}
