/*
 * Lets a staff user create an event with a title, description, date and time range, a class chosen
 * from a spinner, and up to five images, then sends it to the server. On creation it reads the
 * stored user id, starts a Retrofit request that fills the class spinner, and wires dialog pickers
 * for the date and time fields. The chosen images live in imagesevent, which the picker result
 * replaces and deleteImage shrinks, and the grid adapter is given the list after each change.
 * Submitting checks the form, hands the fields and image paths to WS_ManagerKoline, and on a
 * RegisterComplainResponse opens HomeActivity and closes this screen.
 */
package com.galvetia.aacacincollege

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appizona.yehiahd.fastsave.FastSave
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddEventImageSelectedAdapter
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddEventsActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var et_event_time_end: EditText
    lateinit var et_event_time_start: EditText
    lateinit var et_event_to_date: EditText
    lateinit var et_event_from_date: EditText
    lateinit var et_image_event_description: EditText
    lateinit var et_image_event_title: EditText
    lateinit var recyclerViewImage_event: RecyclerView
    lateinit var imagePicker_event: ImageView
    lateinit var spinner_event_class: Spinner
    /**
     * Grid adapter showing the chosen images; it is created in setUpView, so it stays null until
     * then and the safe calls below skip it.
     */
    var EventImageSelectedAdapter: AddEventImageSelectedAdapter? = null
    /**
     * Current image selection; the picker result replaces this list, so the adapter is handed the
     * new list through updateData rather than relying on the one it was built with.
     */
    var imagesevent: ArrayList<Image> = ArrayList()
    lateinit var submit_event: TextView

    /**
     * Class id sent with the event; it starts as the FastSave "id" value and is overwritten
     * whenever a spinner row is selected.
     */
    var eventclassassign_id: String? = null

    var mWSManager: WS_ManagerKoline? = null
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null


    /**
     * Class rows backing the spinner, in the same order as its positions, so a selected position
     * indexes straight into this list.
     */
    var eventarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null

    /**
     * Year, month and day of the current moment, refreshed each time a date picker opens and used
     * only as that picker's starting values.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_events)

        // Must be assigned before getEventClassSpinner runs, because that request reads "userid"
        // from these preferences.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        et_image_event_title = findViewById(R.id.et_image_event_title)
        et_image_event_description = findViewById(R.id.et_image_event_description)
        spinner_event_class = findViewById(R.id.spinner_event_class)
        et_event_from_date = findViewById(R.id.et_event_from_date)
        et_event_to_date = findViewById(R.id.et_event_to_date)
        et_event_time_start = findViewById(R.id.et_event_time_start)
        et_event_time_end = findViewById(R.id.et_event_time_end)
        recyclerViewImage_event = findViewById(R.id.recyclerViewImage_event)
        imagePicker_event = findViewById(R.id.imagePicker_event)
        submit_event = findViewById(R.id.submit_event)


        eventclassassign_id = FastSave.getInstance().getString("id", "")


        eventarrayList = ArrayList()
        // The request is asynchronous, so the spinner stays empty until the response arrives and
        // eventarrayList is filled.
        getEventClassSpinner()

        setUpView()

        spinner_event_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Maps the spinner position to the class id from the server list; for example,
                // picking the third row uses eventarrayList[2].classid.
                eventclassassign_id = eventarrayList!![position].classid
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        et_event_time_start.setOnClickListener {
            val c = Calendar.getInstance()
            val mHour = c[Calendar.HOUR_OF_DAY]
            val mMinute = c[Calendar.MINUTE]
            val mTimePicker: TimePickerDialog
            // The listener receives a 24-hour hour and an unpadded minute, so 9:05 PM is written
            // as "21:5"; the false flag only sets 12-hour display in the dialog.
            mTimePicker = TimePickerDialog(
                this,
                { timePicker, selectedHour, selectedMinute ->
                    et_event_time_start.setText("$selectedHour:$selectedMinute")
                },
                mHour,
                mMinute,
                false
            )
            mTimePicker.setTitle("Select Time")
            mTimePicker.show()
        }

        et_event_time_end.setOnClickListener {
            val c = Calendar.getInstance()
            val mHour = c[Calendar.HOUR_OF_DAY]
            val mMinute = c[Calendar.MINUTE]
            val mTimePicker: TimePickerDialog
            // Same handling as the start time: the text is the raw hour and minute joined by a
            // colon.
            mTimePicker = TimePickerDialog(
                this,
                { timePicker, selectedHour, selectedMinute ->
                    et_event_time_end.setText("$selectedHour:$selectedMinute")
                },
                mHour,
                mMinute,
                false
            )
            mTimePicker.setTitle("Select Time")
            mTimePicker.show()
        }

        et_event_from_date.setOnClickListener {
            val c: Calendar = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            // DatePickerDialog months are zero-based, so one is added before writing; month index
            // 11 with day 5 is written as "year-12-5", with no zero padding.
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth -> et_event_from_date.setText("$year-${monthOfYear+1}-$dayOfMonth") }, mYear, mMonth, mDay
            )
            datePickerDialog.show()

        }

        et_event_to_date.setOnClickListener {
            val c: Calendar = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            // Same format as the start date, year-month-day with the month shifted from zero-based
            // to one-based.
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    et_event_to_date.setText(
                        "$year-${monthOfYear+1}-$dayOfMonth"
                    )
                }, mYear, mMonth, mDay
            )
            datePickerDialog.show()

        }

    }

    private fun setUpView() {
        // Asks for camera and storage access first; a denial closes the screen through
        // permissionlistener.
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)

        // Copies the stored user id into SharedPreferenceUtils so that code reading it from there
        // sees the same user.
        val userid = sharedPreferences.getString("userid", "")

        if (userid != null) {
            mSharedPreferenceUtils?.setUserID(userid)
        }


        // Shows the selected images three per row.
        recyclerViewImage_event.layoutManager = GridLayoutManager(this, 3)
        EventImageSelectedAdapter = AddEventImageSelectedAdapter(this, imagesevent)
        recyclerViewImage_event.adapter = EventImageSelectedAdapter

        imagePicker_event.setOnClickListener {
            pickupImageevent()
        }

        submit_event.setOnClickListener {
            uploadeventImages()
        }

    }

    /**
     * Checks the form in order and shows a toast for the first failure only: title, then
     * description, then at least one image. Dates, times and class are sent as typed, empty or
     * not.
     */
    private fun uploadeventImages() {
        if (et_image_event_title.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_event_t), Toast.LENGTH_SHORT).show()
        } else if (et_image_event_description.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_event_d), Toast.LENGTH_SHORT).show()
        } else if (imagesevent.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_image), Toast.LENGTH_SHORT).show()
        } else {

            // The upload call takes file paths, so each picked Image is reduced to its path in
            // selection order.
            var imagePath = arrayListOf<String>()


            imagesevent.forEach { image ->
                imagePath.add(image.path)
            }

            mWSManager?.uploadeventImages(
                et_image_event_title.text.toString().trim(),
                et_image_event_description.text.toString().trim(),
                et_event_from_date.text.toString().trim(),
                et_event_time_start.text.toString().trim(),
                et_event_to_date.text.toString().trim(),
                et_event_time_end.text.toString().trim(),
                eventclassassign_id,
                imagePath,
                object :
                    WebserviceCallBack {
                    override fun onResponse(response: Any) {
                        // Only a RegisterComplainResponse counts as success; any other response
                        // type leaves the user on this screen with no message.
                        if (response is RegisterComplainResponse) {
                            Toast.makeText(
                                this@StaffAddEventsActivity,
                                response.message.toString(),
                                Toast.LENGTH_SHORT
                            ).show()

                            // Shows the server message, opens HomeActivity and finishes this
                            // activity so back navigation does not return to the submitted form.
                            startActivity(
                                Intent(
                                    this@StaffAddEventsActivity,
                                    HomeActivity::class.java
                                )
                            )
                            finish()
                        }
                    }
                })
        }
    }

    private fun pickupImageevent() {
        // Opens a multi-select picker capped at five images; passing imagesevent preselects the
        // current choice, and request code 100 must match the check in onActivityResult.
        ImagePicker.with(this)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(5)
            .setLimitMessage("You can select only 5 images")
            .setSelectedImages(imagesevent)
            .setRequestCode(100)
            .start()

    }

    /**
     * Removes one image by list index and refreshes the grid; the index must be within the current
     * list size or removeAt throws IndexOutOfBoundsException.
     */
    fun deleteImage(position: Int) {
        imagesevent.removeAt(position)
        EventImageSelectedAdapter?.updateData(imagesevent)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the picker result for request code 100; other results fall through to the
        // superclass unchanged.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            // Replaces the whole selection with what the picker returned, which already includes
            // any preselected images kept by the user.
            imagesevent = ImagePicker.getImages(data)

            EventImageSelectedAdapter?.updateData(imagesevent)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun checkPermission() {
        //check user permission
        TedPermission(this)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check()
    }

    /**
     * Granting needs no action because the screen is already set up; any denial shows the denied
     * permissions and closes the activity.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {

        }

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(
                this@StaffAddEventsActivity, "Permission Denied\n$deniedPermissions",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * Loads the classes for the stored user id and builds the spinner adapter from them; it is
     * called once, from onCreate.
     */
    private fun getEventClassSpinner() {
        var mRetrofit: NetworkService

        mRetrofit = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val mandtRequestCall = mRetrofit.getEventClassTypeList(
            sharedPreferences.getString("userid", "")
        )

        mandtRequestCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Success needs both HTTP 200 and a JSON "statusCode" equal to the string "200";
                // any other JSON status leaves the spinner empty without a message.
                if (response.code() == 200) {
                    try {
                        val result = response.body()!!.string()
                        val json = JSONObject(result)
                        if (json.has("statusCode") && json.getString("statusCode") == "200") {
                            val jsonArray = json.getJSONArray("data")
                            // Each element needs "classid" and "classname"; if one is missing
                            // getString throws JSONException, the loop stops, and the adapter is
                            // never attached.
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanAttendanceClassSpinner()
                                dataBean.setClassid(jsonObject.getString("classid"))
                                dataBean.setClassname(jsonObject.getString("classname"))
                                // Rows are appended, so eventarrayList keeps the server order that
                                // spinner positions rely on.
                                eventarrayList!!.add(dataBean)
                            }
                            val adapterReportClassSpinner =
                                DataArrayAdapterSyllabusClassSpinner(
                                    applicationContext, eventarrayList!!
                                )
                            spinner_event_class.adapter = adapterReportClassSpinner


                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@StaffAddEventsActivity, "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Network or conversion failures cancel the call and show the same message as a
            // non-200 reply.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@StaffAddEventsActivity, "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

    }

    /**
     * Takes a View so it can serve as a click handler; it simply triggers normal back navigation.
     */
    fun onBack(view: android.view.View) {
        onBackPressed()
    }
}
