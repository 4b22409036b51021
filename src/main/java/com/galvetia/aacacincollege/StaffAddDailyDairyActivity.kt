/*
 * Collects one staff diary entry and uploads it as a multipart form. onCreate wires the views: the
 * date field is pre-filled with the current time, the two time fields open a TimePickerDialog, the
 * document icon launches UnicornFilePicker, and the submit button validates the form before it
 * calls adddairyInfo. The picker result arrives in onActivityResult under request code 103 and is
 * stored in filePaths, the only state shared between picking and submitting. adddairyInfo hides
 * the form behind the progress layout while Retrofit posts it. On success it moves on to
 * HomeActivity; otherwise it shows the form again.
 */
package com.galvetia.aacacincollege

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddDailyDairyActivity : AppCompatActivity() {
    lateinit var btn_staff_timesheet: Button
    lateinit var et_dairy_date: EditText
    lateinit var et_dairy_title: EditText
    lateinit var et_dairy_description: EditText
    lateinit var et_dairy_time_start: EditText
    lateinit var et_dairy_time_end: EditText
    lateinit var im_dairy_pdf_document: ImageView
    lateinit var tv_dairy_file_name_document: TextView
    lateinit var btn_dairy_pdf_submit: Button
    /**
     * Absolute paths returned by the picker. onActivityResult clears and refills this list, submit
     * refuses to send while it is empty, and adddairyInfo reads only index 0.
     */
    val filePaths = java.util.ArrayList<String>()
    lateinit var sharedPreferences: SharedPreferences
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    /**
     * The progress overlay and the form container are swapped against each other, so one is
     * visible while the other is gone. Both are assigned in onCreate and later dereferenced with
     * !!, so adddairyInfo must not run before onCreate.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_daily_dairy)
        // The logged-in user's id is read from this preferences file at submit time; if the key is
        // missing, an empty userid is sent.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        et_dairy_date = findViewById(R.id.et_dairy_date)
        // The pattern puts the month before the day and uses the 24-hour clock. The field text is
        // sent unchanged as the date part, so the server receives this exact text, seconds
        // included.
        val currentDate = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Date())
        et_dairy_date.setText("" + currentDate)
        et_dairy_title = findViewById(R.id.et_dairy_title)
        et_dairy_description = findViewById(R.id.et_dairy_description)
        et_dairy_time_start = findViewById(R.id.et_dairy_time_start)
        et_dairy_time_end = findViewById(R.id.et_dairy_time_end)
        tv_dairy_file_name_document = findViewById(R.id.tv_dairy_file_name_document)
        im_dairy_pdf_document = findViewById(R.id.im_dairy_pdf_document)
        btn_dairy_pdf_submit = findViewById(R.id.btn_dairy_pdf_submit)
        btn_staff_timesheet = findViewById(R.id.btn_staff_timesheet)
        // The timesheet screen is started on top of this one without finish, so back returns to
        // the unsent form.
        btn_staff_timesheet.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, StaffDailyDairyTimesheetActivity::class.java)
            startActivity(intent)
        })

        // hourOfDay from the dialog is always 0 to 23, even though the picker is shown in 12-hour
        // mode, and neither part is zero-padded. Picking 2:05 PM writes "14:5" into the field, and
        // that text is what gets uploaded as from_time.
        et_dairy_time_start.setOnClickListener(View.OnClickListener {
            val c = Calendar.getInstance()

// on below line we are getting our hour, minute.
            val hour = c[Calendar.HOUR_OF_DAY]
            val minute = c[Calendar.MINUTE]

// on below line we are initializing our Time Picker Dialog
            val timePickerDialog = TimePickerDialog(
                this,
                { view, hourOfDay, minute ->
                    // on below line we are setting selected time
                    // in our text view.
                    et_dairy_time_start.setText("$hourOfDay:$minute")
                },
                hour,
                minute,
                false
            )

// at last we are calling show to
// display our time picker dialog.
            timePickerDialog.setTitle("Select Time")
            timePickerDialog.show()
        })
        // This is the same picker as the start field but fills to_time. Nothing compares the two
        // fields, so an end time earlier than the start is accepted.
        et_dairy_time_end.setOnClickListener(View.OnClickListener {
            val c = Calendar.getInstance()

// on below line we are getting our hour, minute.
            val hour = c[Calendar.HOUR_OF_DAY]
            val minute = c[Calendar.MINUTE]

// on below line we are initializing our Time Picker Dialog
            val timePickerDialog = TimePickerDialog(
                this,
                { view, hourOfDay, minute ->
                    // on below line we are setting selected time
                    // in our text view.
                    et_dairy_time_end.setText("$hourOfDay:$minute")
                },
                hour,
                minute,
                false
            )

// at last we are calling show to
// display our time picker dialog.
            timePickerDialog.setTitle("Select Time")
            timePickerDialog.show()
        })
        im_dairy_pdf_document.setOnClickListener(View.OnClickListener {
            // The picker allows a single selection filtered to pdf, doc and docx, so the result
            // normally carries one path. If the helper reports missing permissions, openSettings
            // runs instead and nothing is picked on that tap, so the icon must be tapped again
            // afterwards.
            if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddDailyDairyActivity)) {
                // request code 103 identifies the file picker result
                UnicornFilePicker.from(this@StaffAddDailyDairyActivity)
                    .addConfigBuilder()
                    .selectMultipleFiles(false)
                    .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                    .showHiddenFiles(false)
                    .setFilters(arrayOf("pdf","doc","docx"))
                    .addItemDivider(true)
                    .theme(R.style.UnicornFilePicker_Default)
                    .build()
                    .forResult(103)
            } else {
                UtilsPDfUpload.openSettings(this@StaffAddDailyDairyActivity)
            }
        })

        btn_dairy_pdf_submit.setOnClickListener(View.OnClickListener {
            // Title, description and a picked file are checked; empty start or end times are sent
            // as empty strings.
            if (et_dairy_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Title...", Toast.LENGTH_LONG).show()
            } else if (et_dairy_description.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Description...", Toast.LENGTH_LONG).show()
            } else if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Select File...", Toast.LENGTH_LONG).show()
            }
            else {
                // The click handler already runs on the main thread, so this calls adddairyInfo
                // right away. The network work itself is asynchronous through enqueue.
                runOnUiThread { // Stuff that updates the UI
                    adddairyInfo()
                }
            }
        })
    }

    /**
     * Builds the form from the current field values and posts it in the background. The caller
     * must already have checked that filePaths is non-empty, because index 0 is read without a
     * check.
     */
    private fun adddairyInfo() {
        // The form stays hidden until one of the callbacks below puts it back.
        rl_progress!!.setVisibility(View.VISIBLE)
        scroll!!.setVisibility(View.GONE)
        var files: MutableList<String> = java.util.ArrayList()
        val builder: MultipartBody.Builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("userid", sharedPreferences.getString("userid", "")!!)
        builder.addFormDataPart("work_title", et_dairy_title.text.toString())
        builder.addFormDataPart("description", et_dairy_description.text.toString())
        builder.addFormDataPart("from_time", et_dairy_time_start.text.toString())
        builder.addFormDataPart("to_time", et_dairy_time_end.text.toString())
        builder.addFormDataPart("date", et_dairy_date.text.toString())
        // Only the first collected path is uploaded; a re-pick replaces it (see onActivityResult).
        val mPath = filePaths[0]
        val file = File(mPath)
        builder.addFormDataPart(
            "file",
            file.name,
            RequestBody.create("*/*".toMediaTypeOrNull(), file)
        )
        val requestBody: RequestBody = builder.build()
        val call: Call<RegisterComplainResponse> = ApiUtils.apiService.getSaveDairypdf(requestBody)!!
        // Retrofit on Android delivers these callbacks on the main thread, so they can change view
        // visibility directly.
        call.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(
                call: Call<RegisterComplainResponse>,
                response: Response<RegisterComplainResponse>
            ) {
                // A non-2xx reply restores the form so the entry can be submitted again.
                if (response.isSuccessful) {
                    rl_progress!!.setVisibility(View.GONE)
                    scroll!!.setVisibility(View.VISIBLE)
                    Toast.makeText(
                        this@StaffAddDailyDairyActivity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    ).show()
                    // finish removes this form from the back stack, so pressing back from
                    // HomeActivity does not return to the submitted entry.
                    val intent = Intent(this@StaffAddDailyDairyActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.setVisibility(View.GONE)
                    scroll!!.setVisibility(View.VISIBLE)
                }
            }

            // A network or conversion failure only restores the form and logs the trace. No
            // message is shown, and the entered values stay in place for a retry.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.setVisibility(View.GONE)
                scroll!!.setVisibility(View.VISIBLE)
                t.printStackTrace()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are passed only to super. A null intent or a missing
        // "filePaths" extra leaves the previous file and label untouched.
        if (requestCode == 103) {
            if (data != null) {
                var  selectedMediaFiles =
                    data.getStringArrayListExtra("filePaths")
                if (selectedMediaFiles != null) {
                    filePaths.clear()
                    for (item in selectedMediaFiles) {
                        val uri = Uri.fromFile(File(item))
                        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                        // Takes the text after the last slash, so "/sdcard/Docs/plan.docx" gives
                        // "plan.docx". With no slash, lastIndexOf returns -1, so the whole path is
                        // shown.
                        val department_name = item.substring(item.lastIndexOf("/")+1);
                        tv_dairy_file_name_document.setText(department_name)
                        when (extension) {
                            "doc" -> {
                            }
                            "pdf" -> {
                            }
                            "txt" -> {
                            }
                            "docx" -> {
                            }
                        }
                        // filePaths was cleared above, so the label and index 0 name the same file.
                        filePaths.add(item)
                    }
                }
            }
        }
    }

    /**
     * Takes a View so it matches the signature an android:onClick attribute requires. It delegates
     * to the normal back handling, which leaves the screen without sending anything.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
