/*
 * Builds the staff home screen: onCreate inflates the layout, binds fifteen tile layouts and one
 * card, and registers the activity as the click handler for each tile. When online, it then calls
 * getStatusCheckprincipal with the user id stored in private preferences, and the reply decides
 * whether the leave-approval card is shown. All tile taps pass through one onClick that switches
 * on the view id, starts the matching activity, and plays a split transition. The preferences and
 * views are lateinit fields filled at the start of onCreate, so getprincipal and onClick rely on
 * onCreate having run first.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseCheckLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffHomePageActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Opened in onCreate on a file whose name starts with a space; only values written under that
     * exact name, space included, are seen when the userid key is read.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var ll_staff_post: LinearLayout
    lateinit var ll_staff_message: LinearLayout
    lateinit var ll_staff_attendance: LinearLayout
    lateinit var ll_staff_studentgMess: LinearLayout
    lateinit var ll_staff_assign: LinearLayout
    lateinit var ll_staff_study_material: LinearLayout
    lateinit var ll_staff_gallery: LinearLayout
    lateinit var ll_staff_video_lecture: LinearLayout
    lateinit var ll_staff_syllabus: LinearLayout
    lateinit var ll_staff_dailydairy: LinearLayout
    lateinit var ll_staff_leave: LinearLayout
    lateinit var ll_staff_todo_list: LinearLayout
    lateinit var ll_staff_timetable: LinearLayout
    lateinit var ll_staff_events: LinearLayout
    lateinit var ll_staff_leave_approve: LinearLayout
    /**
     * Only its visibility is changed, from the server reply; it is never registered as a click
     * target here.
     */
    lateinit var staff_btn_leave_approv: CardView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_home_page)

        // MODE_PRIVATE limits the file to this app's uid.
        sharedPreferences = getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE
        )
        ll_staff_post = findViewById(R.id.ll_staff_post)
        ll_staff_message = findViewById(R.id.ll_staff_message)
        ll_staff_attendance = findViewById(R.id.ll_staff_attendance)
        ll_staff_studentgMess = findViewById(R.id.ll_staff_studentgMess)
        ll_staff_assign = findViewById(R.id.ll_staff_assign)
        ll_staff_study_material = findViewById(R.id.ll_staff_study_material)
        ll_staff_gallery = findViewById(R.id.ll_staff_gallery)
        ll_staff_video_lecture = findViewById(R.id.ll_staff_video_lecture)
        ll_staff_syllabus = findViewById(R.id.ll_staff_syllabus)
        ll_staff_dailydairy = findViewById(R.id.ll_staff_dailydairy)
        ll_staff_leave = findViewById(R.id.ll_staff_leave)
        ll_staff_todo_list = findViewById(R.id.ll_staff_todo_list)
        ll_staff_timetable = findViewById(R.id.ll_staff_timetable)
        ll_staff_events = findViewById(R.id.ll_staff_events)
        ll_staff_leave_approve = findViewById(R.id.ll_staff_leave_approve)
        staff_btn_leave_approv = findViewById(R.id.staff_btn_leave_approv)


        // A tile that is not registered in this block never reaches onClick, even if its id has a
        // branch there.
        ll_staff_post!!.setOnClickListener(this)
        ll_staff_message!!.setOnClickListener(this)
        ll_staff_attendance!!.setOnClickListener(this)
        ll_staff_studentgMess!!.setOnClickListener(this)
        ll_staff_assign!!.setOnClickListener(this)
        ll_staff_study_material!!.setOnClickListener(this)
        ll_staff_gallery!!.setOnClickListener(this)
        ll_staff_video_lecture!!.setOnClickListener(this)
        ll_staff_syllabus!!.setOnClickListener(this)
        ll_staff_dailydairy!!.setOnClickListener(this)
        ll_staff_leave!!.setOnClickListener(this)
        ll_staff_todo_list!!.setOnClickListener(this)
        ll_staff_timetable!!.setOnClickListener(this)
        ll_staff_events!!.setOnClickListener(this)
        ll_staff_leave_approve!!.setOnClickListener(this)

        // The principal check decides whether the leave-approval button is shown

        if (GeneralCode.isConnectingToInternet(this@StaffHomePageActivity)){
           // The request is made only when connected, so offline the card keeps whatever
           // visibility the layout XML gives it.
           getprincipal()
        }else{
            // No retry follows this dialog; the check is not made again until onCreate runs again.
            GeneralCode.showDialog(this@StaffHomePageActivity)
        }
    }

    /**
     * Shows a loading dialog, builds the Retrofit service, and enqueues one asynchronous call;
     * every callback path below dismisses the dialog.
     */
    private fun getprincipal() {
        val dialog = CustomLoadingDialog(this@StaffHomePageActivity)
        dialog.show()

        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)

        // If no userid was stored, the default given here is sent unchanged.
        val call = networkService.getStatusCheckprincipal(
            sharedPreferences!!.getString("userid", "")
        )
        // Retrofit's enqueue runs the request off the main thread, and on Android it delivers
        // these callbacks on the main thread, which is why they can change view visibility
        // directly.
        call?.enqueue(object : Callback<ModelResponseCheckLogin?> {
            override fun onResponse(
                call: Call<ModelResponseCheckLogin?>,
                response: Response<ModelResponseCheckLogin?>
            ) {
                // The status checked is the statusCode field in the body, not the HTTP code; a
                // null body makes the safe-call comparison false, so the outer else only dismisses
                // the dialog.
                if (response.body()?.statusCode==200){
                if (response.body() != null) {
                    dialog.dismiss()
                    // For example, data 1 shows the card and data 0 hides it with GONE, so it
                    // takes up no space; any other value, such as 2, only dismisses the dialog and
                    // leaves the visibility as it was.
                    if (response.body()!!.data == 1) {
                        // View.findViewById also checks the view's own id, so this lookup returns
                        // the card itself.
                        staff_btn_leave_approv.findViewById<View>(R.id.staff_btn_leave_approv).setVisibility(
                            View.VISIBLE
                        )
                    } else if (response.body()!!.data == 0) {
                        staff_btn_leave_approv.findViewById<View>(R.id.staff_btn_leave_approv)
                            .setVisibility(View.GONE)
                    }
                } else {
                    dialog.dismiss()
                }
                }else{
                    dialog.dismiss()
                }
            }

            // On a network or parsing failure only the dialog is dismissed, and the card keeps the
            // layout's default visibility.
            override fun onFailure(call: Call<ModelResponseCheckLogin?>, t: Throwable) {                dialog.dismiss()
            }
        })

    }

    /**
     * Each branch calls startActivity first and then the Animatoo transition, so the transition
     * applies to the launch just made; this screen stays on the back stack.
     */
    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        when (view?.id) {
            R.id.ll_staff_post -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffPostuploadActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_message -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddMessageActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_attendance -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddAttendanceActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_studentgMess -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddStudentMessageActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_assign -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddAssignmentActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_study_material -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddStudyMaterialActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_gallery -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddGalleryActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_video_lecture -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddVideoLectureActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_syllabus -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddSyllabusActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_dailydairy -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddDailyDairyActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_leave -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddLeaveActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_todo_list -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddToDoListActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_timetable -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddTimeTableActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            R.id.ll_staff_events -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffAddEventsActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            // This branch does not check the server reply itself; only the card's visibility
            // depends on that reply.
            R.id.ll_staff_leave_approve -> {
                startActivity(
                    Intent(
                        this@StaffHomePageActivity,
                        StaffLeaveApproveActivity::class.java
                    )
                )
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
            // This id gets no listener in onCreate, so it is reached only if other code passes
            // such a view to onClick; it starts nothing and only plays the transition.
            R.id.ll_home_message -> {
                Animatoo.animateSplit(this@StaffHomePageActivity)
            }
        }
    }


    /**
     * Has the public (View) signature that an android:onClick attribute needs, and passes the tap
     * on to the standard back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
