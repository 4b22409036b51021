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
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseStaffToDoList
import com.galvetia.model.ModelStaffToDoList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewToDoListActivity : AppCompatActivity() {

    /**
     * The refresh listener set in onCreate calls gettodolist again, and most callback paths clear
     * isRefreshing so the spinner stops.
     */
    lateinit var swipe_rv_todolist:SwipeRefreshLayout
    lateinit var sharedPreferences: SharedPreferences

    /**
     * This is the same list object the adapter reads from, so the callbacks change it in place and
     * then notify the adapter. Assigning a new list would leave the adapter showing the old one.
     */
    val todolist = mutableListOf<ModelStaffToDoList>()
    var todolistadapter: StaffViewToDoListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_to_do_list)
        // This must be assigned before gettodolist runs, because the request reads "userid" from
        // it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_todolist = findViewById(R.id.swipe_rv_todolist)
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).layoutManager = LinearLayoutManager(this)
        todolistadapter = StaffViewToDoListAdapter(this, todolist, R.layout.row_staff_todo_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).adapter = todolistadapter

        // The placeholder is hidden 3000 ms later by loadCards. That timer is not tied to the
        // network call, so a slow reply leaves an empty list after the shimmer goes away.
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).postDelayed({
            loadCards()
        }, 3000)
        swipe_rv_todolist.setOnRefreshListener {
            gettodolist()
        }
        // Only the first load checks connectivity. Pull-to-refresh calls gettodolist directly, and
        // a failed call then ends in onFailure.
        if (GeneralCode.isConnectingToInternet(this)) {
            gettodolist()
        } else {
            GeneralCode.showDialog(this)
        }
    }


    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).hideShimmerAdapter()
    }

    /**
     * The call is enqueued, so this returns at once. Retrofit on Android runs the callbacks on the
     * main thread, which lets them touch views. A missing "userid" is sent as an empty string.
     */
    private fun gettodolist() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        // The !! throws if getClient returns null, and that happens before the dialog can be
        // dismissed.
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val staffToDoList =
            apiService.getToDoList(sharedPreferences.getString("userid", ""))
        staffToDoList?.enqueue(object : Callback<ModelResponseStaffToDoList> {
            override fun onResponse(
                call: Call<ModelResponseStaffToDoList>,
                response: Response<ModelResponseStaffToDoList>
            ) {
                // The status check reads body() through a safe call, so a null body (any non-2xx
                // HTTP reply) goes to the outer else branch; the inner else branch is reached only
                // if body() changes between calls.
                if (response.body()?.statusCode == 200)
                {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // Clearing before addAll replaces the contents instead of appending, so
                        // repeated refreshes do not duplicate rows. The data!! throws if a 200
                        // reply carries no data.
                        todolist.clear()
                        response.body()?.let {
                            todolist.addAll(it.data!!)
                            // A full data-set change redraws every row. That suits a wholesale
                            // replacement with no per-item diff.
                            todolistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_todolist.isRefreshing = false
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(findViewById(R.id.rv_todolist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_black_1000))
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }
                else
                {
                    swipe_rv_todolist.isRefreshing = false
                    dialog.dismiss()
                    // When the body or its message is null, for example on an HTTP error, the
                    // fixed fallback text is shown.
                    val snackbar = Snackbar.make(findViewById(R.id.rv_todolist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_black_1000))
                    val textView =
                        snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
            // This is reached for transport or conversion errors. The Throwable is not shown, so
            // the user always sees the same generic message.
            override fun onFailure(call: Call<ModelResponseStaffToDoList>, t: Throwable) {
                swipe_rv_todolist.isRefreshing = false
                dialog.dismiss()
                val snackbar = Snackbar.make(findViewById(R.id.rv_todolist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_black_1000))
                val textView =
                    snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * The View parameter goes unused. The signature has the shape Android requires for a layout
     * onClick handler.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * As a nested class, not inner, the adapter holds no implicit reference to the activity. Rows
     * are inflated from the layout id passed in, so the same adapter can use a different row
     * layout.
     */
    class StaffViewToDoListAdapter(private val context: Context, private val todolist: List<ModelStaffToDoList>,private val mRowLayout: Int) : RecyclerView.Adapter<StaffViewToDoListAdapter.StaffViewToDoListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewToDoListHolder {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffViewToDoListHolder(v)
        }
        override fun onBindViewHolder(holder: StaffViewToDoListHolder, position: Int) {
            // The row takes created_date and content as they are, with no formatting.
            holder.tv_todolist_date.text = todolist[position].created_date
            holder.tv_todolist_content.linksClickable = true
            // Setting the auto-link mask before the text makes URLs, emails, phone numbers and
            // addresses in the content tappable.
            holder.tv_todolist_content.setAutoLinkMask(Linkify.ALL)
            holder.tv_todolist_content.text = todolist[position].content
        }
        override fun getItemCount(): Int {
            return todolist.size
        }
        /**
         * The two TextViews are looked up once, when the holder is created, and then reused on
         * each rebind.
         */
        class StaffViewToDoListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val tv_todolist_date: TextView = containerView.findViewById(R.id.tv_todolist_date)
            val tv_todolist_content: TextView = containerView.findViewById(R.id.tv_todolist_content)
        }
    }

}
