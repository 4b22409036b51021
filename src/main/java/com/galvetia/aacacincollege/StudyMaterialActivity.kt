/*
 * Shows the signed-in user's study materials fetched from a server, in a list that can be
 * refreshed by swiping. onCreate sets up the list with placeholder shimmer rows that are hidden
 * after three seconds, attaches the refresh gesture and starts the first fetch only when a
 * connection exists. getstudymateriallist sends the request in the background and, on success,
 * refills the mutable list it shares with the nested adapter, then notifies the adapter. Error
 * outcomes dismiss the loading dialog and show a black Snackbar. Tapping a row's button opens
 * Document_view with that entry's file URL.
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

class StudyMaterialActivity : AppCompatActivity() {

    /**
     * Created once in onCreate and kept so each fetch can call notifyDataSetChanged on the same
     * adapter the RecyclerView holds.
     */
    private var studymateriallistadapter: StudyMaterialListAdapter? = null
    lateinit var swipe_rv_materiallist: SwipeRefreshLayout
    /**
     * The adapter receives this same list object, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private val studymateriallist : MutableList<ModelStudyMaterialList> = ArrayList()
    /**
     * Assigned in onCreate before any fetch can read the user id from it.
     */
    lateinit var sharedPreferences : SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_material)
        // Must run before getstudymateriallist, which reads "userid" from these preferences.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_materiallist = findViewById(R.id.swipe_rv_materiallist)
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist)!!.layoutManager = LinearLayoutManager(this)
        studymateriallistadapter =  StudyMaterialListAdapter(this, studymateriallist, R.layout.row_study_material_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist)!!.adapter = studymateriallistadapter
        // Placeholder rows show while the first request is in flight.
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).showShimmerAdapter()
        // After 3 * 1000 = 3000 ms loadCards hides the placeholders, whether or not the response
        // has arrived yet.
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).postDelayed(Runnable {
            loadCards()
        }, (3 * 1000).toLong())

        // Each pull runs a new fetch without the connectivity check used for the first load.
        swipe_rv_materiallist.setOnRefreshListener {
            getstudymateriallist()
        }
        // Without a connection no request is made and a dialog is shown; the list stays empty
        // until the user swipes to refresh.
        if (GeneralCode.isConnectingToInternet(this))
            getstudymateriallist()
        else
            GeneralCode.showDialog(this)

    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).hideShimmerAdapter()
    }

    private fun getstudymateriallist() {
        // A new dialog is created for each call, and each callback branch dismisses this instance.
        val pDialog = CustomLoadingDialog(this)
        pDialog.show()
        val retrofit = NetworkClient.getClient()
        val apiservice  = retrofit!!.create(NetworkService::class.java)
        // When no "userid" is stored, the default given here is sent in its place.
        val call : Call<ModelResponceMaterialList>? = apiservice.getStudyMaterial(sharedPreferences.getString("userid", ""))
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch views directly.
        call?.enqueue(object : Callback<ModelResponceMaterialList> {
            override fun onResponse(
                call: Call<ModelResponceMaterialList>?,
                response: Response<ModelResponceMaterialList>
            ) {
                // statusCode is compared with equals(200), so it only matches when it holds an
                // Int; a body that is null goes to the final else branch and shows an error
                // message.
                if (response.body()?.statusCode?.equals(200) == true) {
                    if (response.body() != null) {
                        pDialog.dismiss()
                        // Clearing before adding makes a refresh replace the old entries instead
                        // of appending to them; result.data!! throws if the body has no data.
                        studymateriallist.clear()
                        val result = response.body()
                        if (result != null) {
                            studymateriallist.addAll(result.data!!)
                            studymateriallistadapter!!.notifyDataSetChanged()
                        }
                        // Stops the swipe spinner started by a pull-to-refresh; after the first
                        // load it is already off.
                        swipe_rv_materiallist.isRefreshing = false

                    } else {
                        pDialog.dismiss()
                        // The Snackbar below, and the two after it, are styled the same way: white
                        // action and message text on a black background.
                        val snackbar = Snackbar.make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_materiallist),
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StudyMaterialActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StudyMaterialActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StudyMaterialActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else {
                    // Reached on a non-200 status, a missing statusCode or a null body; the
                    // server's message is used when there is one, otherwise a fixed text.
                    swipe_rv_materiallist.isRefreshing = false
                    pDialog.dismiss()
                    val snackbar = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist),
                        response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StudyMaterialActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StudyMaterialActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StudyMaterialActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Called when the request could not run or its response could not be converted, so
            // there is no server message and a fixed text is shown.
            override fun onFailure(call: Call<ModelResponceMaterialList>, t: Throwable) {
                swipe_rv_materiallist.isRefreshing = false
                pDialog.dismiss()
                val snackbar = Snackbar.make(
                    findViewById<ShimmerRecyclerView>(R.id.rv_materiallist),
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StudyMaterialActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StudyMaterialActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StudyMaterialActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })

    }

    /**
     * Holds a reference to the activity's list rather than a copy, and inflates mRowLayout for
     * every row, so that layout must contain all five view ids the holder looks up.
     */
    class StudyMaterialListAdapter(private val context: Context, private val materiallist: List<ModelStudyMaterialList>, private val mRowLayout: Int)
        : RecyclerView.Adapter<StudyMaterialListAdapter.StudyMaterialListHolder>(){

        /**
         * Looks up each row's views once when the holder is created, so binding a recycled row
         * does not search the view tree again.
         */
        class StudyMaterialListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_studymaterial: CircleImageView = containerView.findViewById(R.id.thumbnail_studymaterial)
            val fromname_studymaterial: TextView = containerView.findViewById(R.id.fromname_studymaterial)
            val timestamp_studymaterial: TextView = containerView.findViewById(R.id.timestamp_studymaterial)
            val name_studymaterial: TextView = containerView.findViewById(R.id.name_studymaterial)
            val urlbtn_studymaterial : ImageView = containerView.findViewById(R.id.urlbtn_studymaterial)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyMaterialListHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StudyMaterialListHolder(v)
        }

        override fun onBindViewHolder(holder: StudyMaterialListHolder, position: Int) {
            holder.fromname_studymaterial.text = materiallist[position].fromuser
            holder.timestamp_studymaterial.text = materiallist[position].timestamp
            // The mask is set before the text so that links in the name are detected when the text
            // is assigned.
            holder.name_studymaterial.autoLinkMask = Linkify.ALL
            holder.name_studymaterial.text = materiallist[position].name
            holder.name_studymaterial.setLinksClickable(true)

            // Glide first shows a copy at 0.1 of full size, then the full image cropped to fill
            // the circular view.
            Glide.with(holder.thumbnail_studymaterial.context)
                .load(materiallist[position].thumbnail) // Uri of the picture
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_studymaterial)

            // The listener keeps the position it was bound with; when the row is rebound for
            // another entry, a new listener replaces it.
            holder.urlbtn_studymaterial.setOnClickListener {
                startintent(materiallist[position].material_url)
            }
        }

        override fun getItemCount(): Int {
            return materiallist.size
        }

        /**
         * The URL is passed under the "fileurl" extra even when it is null; context is the one
         * given at construction, and Document_view is started from it.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }

    /**
     * Takes a View so that its signature fits an onClick handler set in a layout; the view itself
     * is not used.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
