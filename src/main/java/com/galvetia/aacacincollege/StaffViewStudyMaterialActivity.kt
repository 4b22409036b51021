/*
 * Fetches the logged-in user's study materials from the network service and shows them in a
 * scrolling list, with shimmer placeholders and pull-to-refresh. onCreate wires the adapter to one
 * shared mutable list, then getmystudymateriallist enqueues a Retrofit call keyed by the stored
 * "userid". A status of 200 clears and refills that list and notifies the adapter; any other
 * result shows a snackbar in the same black and white styling. The adapter reads the same list
 * instance, so changing the list and then calling notifyDataSetChanged is what refreshes the rows.
 * Each row shows the sender, timestamp, a linkified name and a thumbnail, and a button that opens
 * Document_view with the material's URL.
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
import com.galvetia.model.ModelResponceMaterialList
import com.galvetia.model.ModelStudyMaterialList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewStudyMaterialActivity : AppCompatActivity() {

    /**
     * Only read for "userid" when building the request.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_viewmateriallist: SwipeRefreshLayout
    /**
     * One list instance, never reassigned and handed to the adapter, so clear and addAll here
     * change exactly what the adapter shows.
     */
    val studyviewmateriallist: MutableList<ModelStudyMaterialList> = ArrayList()
    var studyviewmateriallistadapter: StaffViewStudyMaterialListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_study_material)

        // Reads from the preferences file with exactly this name.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_viewmateriallist = findViewById(R.id.swipe_rv_viewmateriallist)

        // A layout manager must be set before the RecyclerView can lay out any rows.
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist)!!.layoutManager = LinearLayoutManager(this)
        studyviewmateriallistadapter = StaffViewStudyMaterialListAdapter(this,
                studyviewmateriallist, R.layout.row_view_study_material_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist)!!.adapter = studyviewmateriallistadapter

        // Placeholders are hidden by loadCards after a fixed 3000 ms, whenever the response
        // actually arrives.
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).postDelayed({ this.loadCards() }, 3000L)

        /* Pull to refresh Listener method */
        swipe_rv_viewmateriallist.setOnRefreshListener { getmystudymateriallist() }

        // Without a connection the first fetch is skipped and the list stays empty until the user
        // pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getmystudymateriallist()
        } else {
            GeneralCode.showDialog(this)
        }

    }

    /**
     * Restores the real adapter that was set before the shimmer was shown.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).hideShimmerAdapter()
    }

    /**
     * Each call creates and shows its own loading dialog, and every callback branch dismisses it.
     * The swipe indicator is reset on failure, on a 200 status with a body, and on a non-200
     * result.
     */
    private fun getmystudymateriallist() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val retrofit = NetworkClient.getClient()
        val service: NetworkService = retrofit!!.create(NetworkService::class.java)
        // If no "userid" is stored, the default passed here is sent instead.
        val call = service.getmyStudyMaterial(sharedPreferences.getString("userid", ""))

        // The enqueue call returns at once, and Retrofit on Android delivers the callbacks on the
        // main thread, so views can be touched directly inside them.
        call?.enqueue(object : Callback<ModelResponceMaterialList> {

            // Runs for transport or parsing errors, which have no server message, so a fixed text
            // is shown.
            override fun onFailure(call: Call<ModelResponceMaterialList>, t: Throwable) {
                swipe_rv_viewmateriallist.isRefreshing = false
                dialog.dismiss()
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                snackbar.show()
            }

            override fun onResponse(call: Call<ModelResponceMaterialList>?, response: Response<ModelResponceMaterialList>) {

                // statusCode is a field inside the body, not the HTTP code. A null body makes this
                // false and takes the else branch.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before addAll means a refresh replaces the rows instead of
                        // appending duplicates.
                        studyviewmateriallist.clear()
                        val materialId = response.body()

                        if (materialId != null) {
                            studyviewmateriallist.addAll(materialId.getData()!!)
                            // A full notify is used because the whole list was replaced.
                            studyviewmateriallistadapter!!.notifyDataSetChanged()
                        }

                        swipe_rv_viewmateriallist.isRefreshing = false

                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                } else {
                    swipe_rv_viewmateriallist.isRefreshing = false
                    dialog.dismiss()
                    // Uses the server's message when the body has one, otherwise the generic text.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewStudyMaterialActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
        })
    }

    /* Back button click handler */
    fun onBack(view: View) {
        // Delegates to the standard back handling, which by default finishes this activity.
        onBackPressed()
    }

    /* Adapter */
    class StaffViewStudyMaterialListAdapter(private val context: Context,
                                            private val materialviewlist: List<ModelStudyMaterialList>,
                                            private val mRowLayout: Int) : RecyclerView.Adapter<StaffViewStudyMaterialListAdapter.StaffViewStudyMaterialHolder>() {

        /**
         * The row layout comes from the constructor, so this adapter does not fix a layout itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewStudyMaterialHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffViewStudyMaterialHolder(v)
        }

        override fun onBindViewHolder(holder: StaffViewStudyMaterialHolder, position: Int) {

            holder.fromname_studymaterial_view.text = materialviewlist[position].fromuser
            holder.timestamp_studymaterial_view.text = materialviewlist[position].timestamp

            // The auto-link mask is set before the text, so URLs, emails and phone numbers in the
            // name become tappable when the text is assigned.
            holder.name_studymaterial_view.linksClickable = true
            holder.name_studymaterial_view.autoLinkMask = Linkify.ALL
            holder.name_studymaterial_view.text = materialviewlist[position].name

            // centerCrop fills the circular view. thumbnail(0.1f) first shows the same image at
            // 10% size while the full image loads.
            Glide.with(holder.thumbnail_studymaterial_view.context)
                    .load(materialviewlist[position]
                            .thumbnail).centerCrop().thumbnail(0.1f).into(holder.thumbnail_studymaterial_view)

            // The listener is set again on every bind, so a recycled row opens the URL of the item
            // it now shows.
            holder.urlbtn_studymaterial_view.setOnClickListener { startintent(materialviewlist[position].material_url) }

        }

        override fun getItemCount(): Int {
            return materialviewlist.size
        }

        /**
         * Uses the context passed to the adapter, which here is the activity, so the launch stays
         * in the current task. The URL travels under the "fileurl" extra key.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }

        /**
         * Views are looked up once, when the holder is created, so binding reuses them without
         * calling findViewById again.
         */
        class StaffViewStudyMaterialHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

            val thumbnail_studymaterial_view = containerView.findViewById<CircleImageView>(R.id.thumbnail_studymaterial_view)
            val fromname_studymaterial_view = containerView.findViewById<TextView>(R.id.fromname_studymaterial_view)
            val timestamp_studymaterial_view = containerView.findViewById<TextView>(R.id.timestamp_studymaterial_view)
            val name_studymaterial_view = containerView.findViewById<TextView>(R.id.name_studymaterial_view)
            val urlbtn_studymaterial_view = containerView.findViewById<ImageView>(R.id.urlbtn_studymaterial_view)
        }
    }
}
