/*
 * Runs the home screen. onCreate binds the tile grid, drawer, bottom bar and a horizontal notice
 * list, then starts up to four asynchronous Retrofit requests keyed by the "userid" held in the
 * login preferences. Two status checks decide whether the staff tile is shown and whether the user
 * is sent to logout or asked to update. A flipper request fills an auto-cycling banner, and a
 * notice request refills the list that the adapter reads in place. Tile taps, drawer items and
 * bottom items each lead to another activity, a dialog sheet or a fragment placed in the
 * container. Every callback writes into views bound earlier in onCreate, so those lookups must
 * finish before any request is enqueued.
 */
package com.galvetia.aacacincollege

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.adapter.FlipperAdapter
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.fragment.NotificationFragment
import com.galvetia.fragment.ProfileFragment
import com.galvetia.model.Hero
import com.galvetia.model.Heroes
import com.galvetia.model.ModelNoticceList
import com.galvetia.model.ModelResponseCheckLogin
import com.galvetia.model.ModelResponseCheckuser
import com.galvetia.model.ModelhomeNoticeList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The activity itself is the click listener for every home tile and the drawer's item listener, so
 * onClick and onNavigationItemSelected each dispatch on a view or menu ID instead of using one
 * lambda per view.
 */
class HomeActivity : AppCompatActivity(), View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    //declare variable
    lateinit var user_name:TextView

    //shared preferences
    lateinit var sharedPreferences : SharedPreferences
    /**
     * Only used for the welcome text. The other preferences file supplies the "userid" that every
     * request sends.
     */
    lateinit var sharedPreferencesprofile : SharedPreferences

    // linear layout
    lateinit var ll_home_post : LinearLayout
    /**
     * Each tile is bound in onCreate with this activity as its listener. onClick maps the tile's
     * ID to the activity it opens.
     */
    lateinit var ll_home_message : LinearLayout
    lateinit var ll_home_quiz : LinearLayout
    lateinit var ll_home_assignment : LinearLayout
    lateinit var ll_home_timetable : LinearLayout
    lateinit var ll_home_video_lecture : LinearLayout
    lateinit var ll_home_events : LinearLayout
    lateinit var ll_home_gallery : LinearLayout
    lateinit var ll_home_study_material : LinearLayout
    lateinit var ll_home_question_paper : LinearLayout
    lateinit var ll_home_feedback : LinearLayout
    lateinit var ll_home_syllabus : LinearLayout
    /**
     * Tapping it opens the staff home page. Its visibility is set later by getStatus, once the
     * server reports the user's role.
     */
    lateinit var Linear_StaffArea : LinearLayout
    /**
     * Besides listing notices, this view is the anchor for every snackbar that gethomenoticelist
     * shows.
     */
    lateinit var Rv_home_notice : RecyclerView

    //Flipper
    private lateinit var adapterViewFlipper: AdapterViewFlipper

    //bottom navigation
    lateinit var bottom_navigation : BottomNavigationView



    //retrofit
    companion object{
        /**
         * Only the flipper request in onCreate reads this, and only when the app.baseurl system
         * property is unset.
         */
        const val BASE_URL = "https://college.example/api/"
    }
    /**
     * The adapter is built with this same list object and reads it directly. gethomenoticelist
     * clears and refills it in place and then notifies, so replacing this reference would leave
     * the adapter showing a stale list.
     */
    val homenoticelist:MutableList<ModelNoticceList> =ArrayList()
    /**
     * Nullable but assigned in onCreate before gethomenoticelist runs, which is what makes the
     * later !! hold.
     */
    var homenoticelistadapter: HomeNoticeListAdapter? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be inflated before the lookups below. Without it every findViewById
        // returns null and the lateinit assignments fail.
        setContentView(R.layout.activity_home)

        //declare shared preferences
        sharedPreferences = getSharedPreferences(" logindata", 0)
        // Mode 0 is Context.MODE_PRIVATE. Both stores are only read here, never written.
        sharedPreferencesprofile = getSharedPreferences(" logindataprofile", 0)

        //set action bar for navigation drawer
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarrr))

        //transectional button
        ll_home_post = findViewById(R.id.ll_home_post)
        ll_home_message = findViewById(R.id.ll_home_message)
        ll_home_quiz = findViewById(R.id.ll_home_quiz)
        ll_home_assignment = findViewById(R.id.ll_home_assignment)
        ll_home_timetable = findViewById(R.id.ll_home_timetable)
        ll_home_video_lecture = findViewById(R.id.ll_home_video_lecture)
        ll_home_events = findViewById(R.id.ll_home_events)
        ll_home_gallery = findViewById(R.id.ll_home_gallery)
        ll_home_study_material = findViewById(R.id.ll_home_study_material)
        ll_home_question_paper = findViewById(R.id.ll_home_question_paper)
        ll_home_feedback = findViewById(R.id.ll_home_feedback)
        ll_home_syllabus = findViewById(R.id.ll_home_syllabus)
        Linear_StaffArea = findViewById(R.id.Linear_StaffArea)
        Rv_home_notice = findViewById(R.id.Rv_home_notice)
        // All thirteen tiles share one listener. A tile registered here but missing from onClick's
        // when would do nothing when tapped.
        ll_home_post.setOnClickListener(this)
        ll_home_message.setOnClickListener(this)
        ll_home_quiz.setOnClickListener(this)
        ll_home_assignment.setOnClickListener(this)
        ll_home_timetable.setOnClickListener(this)
        ll_home_video_lecture.setOnClickListener(this)
        ll_home_events.setOnClickListener(this)
        ll_home_gallery.setOnClickListener(this)
        ll_home_study_material.setOnClickListener(this)
        ll_home_question_paper.setOnClickListener(this)
        ll_home_feedback.setOnClickListener(this)
        ll_home_syllabus.setOnClickListener(this)
        Linear_StaffArea.setOnClickListener(this)

        //profile name
        user_name = findViewById(R.id.user_name)
        // When no first_name was saved, the default empty string makes the text just "Welcome ".
        user_name.text = "Welcome "+sharedPreferencesprofile.getString("first_name","")

        //check for Status student
        if (GeneralCode.isConnectingToInternet(this@HomeActivity)) {
            // Each gated request shows its own loading dialog. When offline, every check in
            // onCreate fails separately and shows the no-connection dialog once per request, three
            // times in all.
            getStatusstudent()
        }else{
            GeneralCode.showDialog(this@HomeActivity)
        }

        // check for status staff or student
        if (GeneralCode.isConnectingToInternet(this@HomeActivity)) {
            // Runs right after getStatusstudent. Both calls are enqueued, so their responses can
            // arrive in either order.
            getStatus()
        }else{
            GeneralCode.showDialog(this@HomeActivity)
        }

        //flipper
        adapterViewFlipper = findViewById<View>(R.id.adapterViewFlipper) as AdapterViewFlipper
        // The flipper builds its own Retrofit instance from BASE_URL (or the app.baseurl setting), while
        // the other calls use NetworkClient.getClient().
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty("app.baseurl", BASE_URL)).addConverterFactory(GsonConverterFactory.create()).build()
        // create turns the NetworkService interface into a call factory bound to this local
        // Retrofit instance's base URL.
        val apiService = retrofit.create(NetworkService::class.java)
        // Unlike the other requests, this one is not gated on connectivity. When offline it ends
        // in onFailure with a toast.
        val call: Call<Heroes>? = apiService.HomeFlipperData(sharedPreferences.getString("userid", ""))

        // The enqueue only happens when the service method returned a call object.
        if (call != null) {
            call.enqueue(object : Callback<Heroes>{
                public override fun onResponse(call: Call<Heroes>, response: Response<Heroes>) {
                    // A missing body, for example on an error status, leaves myHeroes null. The
                    // adapter then becomes null and the flipper has nothing to show, although
                    // startFlipping still runs.
                    val hero: Heroes? = response.body()
                    val myHeroes: ArrayList<Hero>? = hero?.data


                    // The application context outlives this activity. It is what the flipper
                    // adapter receives for inflating its pages.
                    val Adapter: FlipperAdapter? = myHeroes?.let { FlipperAdapter(applicationContext, it) }
                    adapterViewFlipper.adapter = Adapter
                    //use setFlipInterval to set the flipping
                    adapterViewFlipper.flipInterval = 3000

                    //use startFlipping to start the adapter flipping the Views
                    adapterViewFlipper.startFlipping()
                }
                // Transport failures only. The toast shows the throwable's message as given.
                public override fun onFailure(call: Call<Heroes>, t: Throwable) {
                    Toast.makeText(applicationContext, t.message, Toast.LENGTH_LONG).show()
                }
            })
        }



        //navigation drawer
        val toggle =
                ActionBarDrawerToggle(
                        this,
                        findViewById<DrawerLayout>(R.id.drawer_layout),
                        findViewById<Toolbar>(R.id.toolbarrr),
                        R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close)
        // Registering the toggle lets it follow drawer slides and animate the toolbar icon.
        // syncState then sets the icon to match the drawer's current open state.
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()

        // navigation view
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // -1 equals none of the menu IDs in displayScreen, so this call opens nothing.
        displayScreen(-1)


        //bottom nav
        bottom_navigation = findViewById(R.id.bottom_navigation)
        // Registered on every launch of HomeActivity. The lambda returns true for every item so
        // the bar highlights whatever was tapped.
        bottom_navigation.setOnNavigationItemSelectedListener { p0 ->
            when(p0.itemId){
                R.id.bottom_menu_homr -> {
                    // Re-selecting home starts a new HomeActivity on top of this one instead of
                    // clearing the fragment container, so onCreate and all its requests run again.
                    startActivity(Intent(this, HomeActivity::class.java))
                    Animatoo.animateSplit(this)
                }
                R.id.bottom_menu_notification->{
                    val fragment = NotificationFragment()
                    // Both bottom fragments go through openFragment, so each can be popped with
                    // Back.
                    openFragment(fragment)
                }

                R.id.bottom_menu_profile->{
                    val fragment = ProfileFragment()
                    openFragment(fragment)
                }
            }
            // Returned for any item ID, including ones the when does not match.
            true
        }

        /*creating rv list start from there*/
        Rv_home_notice.layoutManager= LinearLayoutManager(this@HomeActivity, LinearLayoutManager.HORIZONTAL, false)
        // The adapter keeps the reference to homenoticelist, which is still empty here. Rows
        // appear only after gethomenoticelist fills it and notifies.
        homenoticelistadapter= HomeNoticeListAdapter(this@HomeActivity, homenoticelist, R.layout.row_home_notice_list_item)
        Rv_home_notice.adapter=homenoticelistadapter

        //load home notices
        if (GeneralCode.isConnectingToInternet(this@HomeActivity)) {
            // Loads the notices after the adapter is attached, so the notify in the callback
            // reaches a bound RecyclerView.
            gethomenoticelist()
        }else{
            GeneralCode.showDialog(this@HomeActivity)
        }
    }

    /*notice list adapter*/
    class HomeNoticeListAdapter(private val context: Context, private val noticelist:List<ModelNoticceList>, private val mRowLayout:Int): RecyclerView.Adapter<HomeNoticeListAdapter.HomeNoticeListHolder>() {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
         * passed so the row's layout params resolve against it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNoticeListHolder {
            val view= LayoutInflater.from(parent.context).inflate(mRowLayout,parent,false)
            return HomeNoticeListHolder(view)
        }
        override fun onBindViewHolder(holder: HomeNoticeListHolder, position: Int) {
            // Only the notice content is shown. Any other fields in ModelNoticceList are not
            // bound.
            holder.row_home_notice.text=noticelist[position].content
        }
        override fun getItemCount(): Int {
            return noticelist.size
        }
        /**
         * The TextView is looked up once per inflated row, not on every bind.
         */
        class HomeNoticeListHolder(val containerView: View): RecyclerView.ViewHolder(containerView) {
            val row_home_notice: TextView
            init{
                row_home_notice= containerView.findViewById<TextView>(R.id.row_home_notice)
            }
        }
    }



    /*notice retrofit*/
    private fun gethomenoticelist() {
        // Each request creates its own dialog instance, and every branch of its callback dismisses
        // that instance.
        val progressDisplay = CustomLoadingDialog(this@HomeActivity)
        progressDisplay.show()
        val retrofitInstance = NetworkClient.getClient()
        // !! throws if NetworkClient.getClient returns null, before any dialog dismissal can run.
        val pApi = retrofitInstance!!.create(NetworkService::class.java)
        // A missing userid is sent as an empty string rather than skipping the request.
        val call = pApi.getNoticelist(sharedPreferences.getString("userid",""))


        if (call != null) {
            call.enqueue(object : Callback<ModelhomeNoticeList> {
                override fun onResponse(call: Call<ModelhomeNoticeList>?, response: Response<ModelhomeNoticeList>) {
                    // The safe call means a null body fails this test, so that case reaches the
                    // outer else with the fallback message.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            progressDisplay.dismiss()
                            // Clearing before addAll replaces the rows, so repeated loads do not
                            // duplicate notices.
                            homenoticelist.clear()
                            val myreportlist = response.body()
                            if (myreportlist != null) {
                                homenoticelist.addAll(myreportlist.data)
                                // A full refresh is needed because the whole list was swapped, not
                                // individual positions.
                                homenoticelistadapter!!.notifyDataSetChanged()
                            }
                        } else {
                            progressDisplay.dismiss()
                            val snackbar = Snackbar.make(Rv_home_notice, response.body()!!.message, Snackbar.LENGTH_LONG)

                            //Setting colour of text of the Action Snack Bar By setting the colour
                            snackbar.setActionTextColor(ContextCompat.getColor(this@HomeActivity, R.color.md_white_1000))
                            //Getting View of the snackbar
                            val snackbarView = snackbar.view
                            //Changing the Background of the Snack Bar with the help of its view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@HomeActivity, R.color.md_black_1000))
                            //Changing the color of the text
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }else{
                        progressDisplay.dismiss()
                        // The Elvis fallback covers both a missing body and a missing message.
                        // With status 500 and no body, for example, the generic text is shown.
                        val snackbar = Snackbar.make(Rv_home_notice, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)

                        //Setting colour of text of the Action Snack Bar By setting the colour
                        snackbar.setActionTextColor(ContextCompat.getColor(this@HomeActivity, R.color.md_white_1000))
                        //Getting View of the snackbar
                        val snackbarView = snackbar.view
                        //Changing the Background of the Snack Bar with the help of its view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@HomeActivity, R.color.md_black_1000))
                        //Changing the color of the text
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Reached on transport errors such as no connection or an unparseable body, never
                // on an HTTP error status.
                override fun onFailure(call: Call<ModelhomeNoticeList>, t: Throwable) {
                    progressDisplay.dismiss()
                    val snackbar = Snackbar.make(Rv_home_notice, "Something went wrong...!!", Snackbar.LENGTH_LONG)

                    //Setting colour of text of the Action Snack Bar By setting the colour
                    snackbar.setActionTextColor(ContextCompat.getColor(this@HomeActivity, R.color.md_white_1000))
                    //Getting View of the snackbar
                    val snackbarView = snackbar.view
                    //Changing the Background of the Snack Bar with the help of its view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@HomeActivity, R.color.md_black_1000))
                    //Changing the color of the text
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }

    }




    //open fragment for bottom navigation
    private fun openFragment(fragment: Fragment) {
        val transaction: FragmentTransaction  = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment is in the container before adding the new one.
        // Repeated taps on the same bottom item stack fresh instances.
        transaction.replace(R.id.container, fragment)
        // The null name makes each transaction an unnamed back-stack entry, so Back pops the
        // fragment before leaving the activity.
        transaction.addToBackStack(null)
        // commit is asynchronous: the fragment appears on the next main-loop pass, not during this
        // call.
        transaction.commit()

    }


    //getstatus
    private fun getStatus() {
        // The dialog is dismissed on every outcome, including a non-200 status, a null body and a
        // failure, without telling the user.
        val progressDisplay = CustomLoadingDialog(this@HomeActivity)
        progressDisplay.show()
        val retrofitInstance = NetworkClient.getClient()
        val pApi = retrofitInstance!!.create(NetworkService::class.java)
        // Asks the server for the user's role. The answer arrives as the integer data field of
        // ModelResponseCheckLogin.
        val call = pApi.getStatusCheckLogin(sharedPreferences.getString("userid", ""))

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseCheckLogin>{
                public override fun onResponse(call: Call<ModelResponseCheckLogin>, response: Response<ModelResponseCheckLogin>) {

                    if(response.body()!= null) {
                        // The !! calls are covered by the null check just above, since the body is
                        // read again on each access.
                        if (response.body()!!.statusCode == 200) {
                            progressDisplay.dismiss()

                            //show the staff area only for staff
                            if(response.body()!!.data==1) {
                                // View.findViewById also matches the view it is called on, so this
                                // returns Linear_StaffArea itself.
                                val linearLayout = Linear_StaffArea.findViewById<View>(R.id.Linear_StaffArea)
                                linearLayout.setVisibility(View.VISIBLE)
                            }else if(response.body()!!.data==0){
                                val linearLayout = Linear_StaffArea.findViewById<View>(R.id.Linear_StaffArea)
                                // Any data value other than 0 or 1 leaves the tile with whatever
                                // visibility the layout gave it.
                                linearLayout.setVisibility(View.GONE)
                            }
                        }else{
                            progressDisplay.dismiss()
                        }
                    }else{
                        progressDisplay.dismiss()
                    }
                }
                public override fun onFailure(call: Call<ModelResponseCheckLogin>, t: Throwable) {
                    progressDisplay.dismiss()
                }
            })
        }
    }


    //check startus for login
    private fun getStatusstudent() {
        val progressDisplay = CustomLoadingDialog(this@HomeActivity)
        progressDisplay.show()
        val retrofitInstance = NetworkClient.getClient()
        val pApi = retrofitInstance!!.create(NetworkService::class.java)
        // The second argument is sent as the literal "22" along with the stored userid.
        val call1 = pApi.getStatusCheckstudent(sharedPreferences.getString("userid", ""),"22")

        if (call1 != null) {
            call1.enqueue(object : Callback<ModelResponseCheckuser>{
                public override fun onResponse(call1: Call<ModelResponseCheckuser>, response1: Response<ModelResponseCheckuser>) {


                    if(response1.body()!= null) {
                        if (response1.body()!!.statusCode == 200) {
                            progressDisplay.dismiss()
                            /*0 logs the user out, 2 asks for an app update*/
                            if(response1.body()!!.data==0){
                                // finish removes Home from the task, so Back from the logout
                                // screen does not return here.
                                val intent = Intent(this@HomeActivity, logoutActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                            else if(response1.body()!!.data==2){
                                // Any other data value, 1 for example, leaves the user on this
                                // screen with no prompt.
                                val dialog = AlertDialog.Builder(this@HomeActivity).create()
                                dialog.setTitle("App Update")
                                dialog.setMessage("Please Update Your App...")
                                // The two-argument setButton places a single button on the dialog.
                                // Tapping it opens the store listing through ACTION_VIEW.
                                dialog.setButton("Update here..", DialogInterface.OnClickListener { dialogInterface, i -> startActivity( Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.galvetia.aacacincollege")))})
                                dialog.show()
                            }
                        }else{
                            // A non-200 status is ignored apart from closing the loading dialog.
                            progressDisplay.dismiss()
                        }
                    }else{
                        progressDisplay.dismiss()
                    }
                }
                public override fun onFailure(call1: Call<ModelResponseCheckuser>, t: Throwable) {
                    progressDisplay.dismiss()
                }
            })
        }
    }


    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    public override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_home_post -> {
                startActivity(Intent(this, PostActivity::class.java))
                // Animatoo runs right after startActivity so that it sets the transition for the
                // activity being opened.
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_message -> {
                startActivity(Intent(this, StudentMessageActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_quiz -> {
                startActivity(Intent(this, QuizActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_assignment -> {
                startActivity(Intent(this, AssignmentActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_timetable -> {
                startActivity(Intent(this, TimeTableActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_video_lecture -> {
                startActivity(Intent(this, VideoLectureActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_events -> {
                startActivity(Intent(this, EventsActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_gallery -> {
                startActivity(Intent(this, GalleryActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_study_material -> {
                startActivity(Intent(this, StudyMaterialActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_question_paper -> {
                startActivity(Intent(this, QuestionPaperActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_feedback -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_syllabus -> {
                startActivity(Intent(this, SyllabusActivity::class.java))
                Animatoo.animateSplit(this)
            }

            R.id.Linear_StaffArea -> {
                startActivity(Intent(this, StaffHomePageActivity::class.java))
                Animatoo.animateSplit(this)
            }
        }
    }


    /**
     * Returning true marks the drawer item as selected, even for IDs that displayScreen ignores.
     */
    public override fun onNavigationItemSelected(item: MenuItem): Boolean {

        displayScreen(item.itemId)
        // The drawer closes after displayScreen runs, so an opened activity or dialog sheet
        // appears while the drawer slides shut.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Shared by the drawer listener and onCreate's -1 call. IDs that match no branch do nothing.
     */
    fun displayScreen(itemId: Int) {

        when (itemId) {
            R.id.nav_logout -> {
                // Logout is not immediate. The logout activity starts only when OK is pressed in
                // createAndShowDialog.
                createAndShowDialog()
                Animatoo.animateSplit(this)
            }

            R.id.nav_admission -> {
                val intent = Intent(this, AdmissionActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }

            R.id.nav_reportcard -> {
                val intent = Intent(this, ReportCardActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }

            R.id.nav_complain -> {
                val intent = Intent(this, ComplainActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }

            R.id.nav_privacyPolicy -> {
                val intent = Intent(this, PrivacyPolicyActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }
            R.id.nav_certificate -> {
                val intent = Intent(this, CertificateActivity::class.java)
                startActivity(intent)
                Animatoo.animateSplit(this)
            }

            R.id.nav_rate_app -> {
                // Shows a confirmation sheet first. The store opens only if the user presses OK.
                showRateApp()
                Animatoo.animateSplit(this)
            }

        }
    }


    //rate app dialog
    private fun showRateApp() {
        // DialogSheet is set up with a builder chain, and show() displays it. Cancel has a null
        // listener, so it only closes the sheet.
        DialogSheet(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(android.R.string.ok, object : DialogSheet.OnPositiveClickListener {
                    override fun onClick(v: View?) {
                        // The market scheme only resolves when an installed app handles it.
                        val uri = Uri.parse("market://details?id=com.galvetia.aacacincollege")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // open the store as its own document, outside this app's history
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        // When nothing handles the market link, startActivity throws
                        // ActivityNotFoundException, which the catch below turns into a browser
                        // fallback.
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // no store app installed, fall back to the web page
                            startActivity(Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=com.galvetia.aacacincollege")))
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }


    //logout confirmation dialog
    private fun createAndShowDialog() {
        // Same sheet pattern as showRateApp, but pressing OK ends the session here.
        DialogSheet(this)
                .setTitle(R.string.app_name)
                .setMessage("Are You Sure You want to log out from the application...!!!")
                .setPositiveButton(android.R.string.ok, object : DialogSheet.OnPositiveClickListener {
                    override fun onClick(v: View?) {
                        // The logout screen is started before finish, so it is on top when Home is
                        // destroyed and Back cannot return here.
                        startActivity(Intent(this@HomeActivity, logoutActivity::class.java))
                        // The toast is tied to this activity's context but stays on screen after
                        // finish.
                        Toast.makeText(this@HomeActivity, "You Session are logged out ..!!", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }



    //drawer back
    public override fun onBackPressed() {
        // When the drawer is open, Back only closes it. Otherwise the default handling pops a
        // bottom-bar fragment or finishes the activity.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
            // The fade runs after the default back handling, whether that popped a fragment or
            // finished the activity.
            Animatoo.animateFade(this)
        }
    }


}
