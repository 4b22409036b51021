/*
 * Lets a staff member upload a timetable document for a class. onCreate wires the form, starts
 * loading the class list into the spinner, and sets listeners for the date fields, file picking
 * and submission. The picked path comes back through onActivityResult into filePaths, and the
 * spinner selection writes timetableclass_id. addTimetableInfo later reads both, along with the
 * title, the date fields and the stored userid, to build one multipart upload. After a successful
 * upload the activity opens HomeActivity and finishes.
 */
package com.galvetia.aacacincollege

import abhishekti7.unicorn.filepicker.UnicornFilePicker

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appizona.yehiahd.fastsave.FastSave
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Objects

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddTimeTableActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    /**
     * Starts as the FastSave "id" value in onCreate and is replaced by the classid of whichever
     * spinner row is selected. It is sent as classid only when non-null.
     */
    var timetableclass_id: String? = null
    /**
     * Filled by getTimeTableClassSpinner. Spinner positions index straight into this list, so the
     * adapter must be built from this same list.
     */
    var timetablearrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Holds today's date, refreshed on each date-field click, so both pickers open on the current
     * day rather than on the last chosen date.
     */
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    /**
     * Holds paths returned by the file picker. A new pick clears it first, and addTimetableInfo
     * sends only element 0.
     */
    val filePaths = ArrayList<String>()

    lateinit var btn_staff_my_timetable: Button
    lateinit var spinner_timetable_class: Spinner
    lateinit var et_timetable_title: EditText
    lateinit var et_timetable_from_date: EditText
    lateinit var et_timetable_to_date: EditText
    lateinit var tv_timetable_file_name_document: TextView
    lateinit var im_timetable_pdf_document: ImageView
    lateinit var btn_timetable_pdf_submit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_time_table)

        // The userid read from these preferences is sent both when loading classes and when
        // uploading.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById<View>(R.id.rl_progress) as RelativeLayout
        scroll = findViewById<View>(R.id.scroll) as ScrollView
        btn_staff_my_timetable = findViewById<View>(R.id.btn_staff_my_timetable) as Button
        spinner_timetable_class = findViewById<View>(R.id.spinner_timetable_class) as Spinner
        et_timetable_title = findViewById<View>(R.id.et_timetable_title) as EditText
        et_timetable_from_date = findViewById<View>(R.id.et_timetable_from_date) as EditText
        et_timetable_to_date = findViewById<View>(R.id.et_timetable_to_date) as EditText
        tv_timetable_file_name_document = findViewById<View>(R.id.tv_timetable_file_name_document) as TextView
        im_timetable_pdf_document = findViewById<View>(R.id.im_timetable_pdf_document) as ImageView
        btn_timetable_pdf_submit = findViewById<View>(R.id.btn_timetable_pdf_submit) as Button

        btn_staff_my_timetable.setOnClickListener { view ->

            startActivity(Intent(this, StaffViewTimeTableActivity::class.java))
        }

        et_timetable_from_date.setOnClickListener { view ->
            val c = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)

            // Calendar months are 0-based, hence month + 1. Picking the fifth day of March gives
            // month 2 and writes year-3-5, with no zero padding.
            val datePickerDialog = DatePickerDialog(this,
                    { view, year, month, dayOfMonth -> et_timetable_from_date.setText(year.toString() + "-" + (month + 1) + "-" + dayOfMonth) }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }
        et_timetable_to_date.setOnClickListener { view ->
            val c = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(this,
                    { view, year, month, dayOfMonth -> et_timetable_to_date.setText(year.toString() + "-" + (month + 1) + "-" + dayOfMonth) }, mYear, mMonth, mDay)
            datePickerDialog.show()
        }
        // This is the class id used if the spinner never reports a selection, for example when the
        // class list fails to load.
        timetableclass_id = FastSave.getInstance().getString("id", "")
        timetablearrayList = ArrayList()
        getTimeTableClassSpinner()
        // Without the needed permissions the picker is not opened, and the app settings screen is
        // shown instead.
        im_timetable_pdf_document.setOnClickListener { view ->
            if (UtilsPDfUpload.allPermissionsGranted(this))
                // Request code 103 ties this pick to the branch in onActivityResult. Only pdf, doc
                // and docx files are listed, and a single file can be chosen.
                UnicornFilePicker
                        .from(this)
                        .addConfigBuilder()
                        .selectMultipleFiles(false)
                        .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                        .showHiddenFiles(false)
                        .setFilters(arrayOf("pdf", "doc", "docx"))
                        .addItemDivider(true)
                        .theme(R.style.UnicornFilePicker_Default)
                        .build()
                        .forResult(103)
            else
                UtilsPDfUpload.openSettings(this)
        }

        // Only the title and a chosen file are required. Empty date fields are sent as empty
        // strings, and the class id part may be missing from the form.
        btn_timetable_pdf_submit.setOnClickListener { view ->
            if (et_timetable_title.text.toString() == "")
                Toast.makeText(applicationContext,
                        "Please Enter Title...", Toast.LENGTH_LONG).show()
            else if (filePaths.isEmpty())
                Toast.makeText(applicationContext,
                        "Please Select File...", Toast.LENGTH_LONG).show()
            else
                runOnUiThread { addTimetableInfo() }

        }

        spinner_timetable_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // position indexes timetablearrayList directly, matching the order in which rows
                // were added to the adapter.
                timetableclass_id = timetablearrayList!![position].classid
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    /**
     * Builds a multipart form from the current form state and enqueues it. Retrofit delivers the
     * callbacks on the main thread on Android, so the views can be touched directly.
     */
    private fun addTimetableInfo() {
        // The form is hidden while the upload runs. Both callbacks below show it again.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        val list_file_path = ArrayList<String>()

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // An absent userid is sent as an empty string because of the "" default.
        builder.addFormDataPart("userid", Objects.requireNonNull<String>(sharedPreferences!!.getString("userid", "")))
        builder.addFormDataPart("title", Objects.requireNonNull<String>(et_timetable_title.text.toString())!!)
        builder.addFormDataPart("timetable_start", Objects.requireNonNull<String>(et_timetable_from_date.text.toString())!!)
        builder.addFormDataPart("timetable_end", Objects.requireNonNull<String>(et_timetable_to_date.text.toString())!!)
        if (timetableclass_id != null)
            // When null, the part is omitted entirely rather than sent as an empty part.
            builder.addFormDataPart("classid", timetableclass_id!!)

        // Only the first picked path is uploaded. The submit handler has already ensured the list
        // is not empty.
        val file = File(filePaths!![0])

        // The part keeps the file's own name and a wildcard media type, so the server receives the
        // original name including its extension.
        builder.addFormDataPart("file", file.name, file.asRequestBody("*/*".toMediaTypeOrNull()))

        val requestBody = builder.build()

        val apiService = ApiUtils.getApiService()

        val uploadCall = apiService.getSaveTimeTablespdf(requestBody)

//Upload using retrofit enqueue call
        uploadCall!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                // Success is judged by the HTTP status only. The body's message is shown and this
                // activity is finished after opening HomeActivity, so Back does not return to this
                // form.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddTimeTableActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddTimeTableActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Network or conversion failures only restore the form. No message is shown to the
            // user.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Paths arrive in the "filePaths" extra. If data or the extra is missing, list is null and
        // the previous selection is kept.
        if (requestCode == 103) {
            val list = data?.getStringArrayListExtra("filePaths")

            if (list != null) {
                // Only one file is picked at a time, so a new pick replaces the previous one
                filePaths.clear()
                for (f in list) {
                    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(f)).toString())
                    // The label shows the file name, the part after the final slash, so
                    // /x/y/plan.pdf shows plan.pdf. With several paths, the last one wins.
                    val fileName = f.substring(f.lastIndexOf("/") + 1)
                    tv_timetable_file_name_document.text = fileName
                    when (extension) {
                        "doc", "pdf", "docx" -> {
                        }
                        "txt" -> {
                        }
                        else -> {
                        }
                    }

                    filePaths!!.add(f)
                }

            }
        }

    }

    /**
     * Requests the classes for the stored userid. Once the response parses, it appends each entry
     * to timetablearrayList and attaches a new adapter. It is called once from onCreate, so
     * entries are not duplicated.
     */
    private fun getTimeTableClassSpinner() {
        val client = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = client.getTimeTableClassTypeList(sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val body = response.body()
                        val response = body!!.string()

                        val root = JSONObject(response)
                        // Two status checks apply: the HTTP code must be 200, and the JSON must
                        // carry a statusCode string equal to "200". Otherwise the spinner stays
                        // empty and no message is shown.
                        if (root.has("statusCode")) {
                            val statusCode1 = root.getString("statusCode")

                            if (statusCode1 == "200") {
                                val array = root.getJSONArray("data")
                                val arrayLength = array.length()
                                // Each element needs both classid and classname. A missing key
                                // throws JSONException, which skips the adapter step, so rows
                                // already added stay in the list but the spinner gets no adapter.
                                for (i in 0 until arrayLength) {
                                    val loopObject = array.getJSONObject(i)
                                    val bean = DataBeanAttendanceClassSpinner()
                                    bean.classid = loopObject.getString("classid")
                                    bean.classname = loopObject.getString("classname")
                                    timetablearrayList!!.add(bean)
                                }
                                val arrayAdapter = DataArrayAdapterSyllabusClassSpinner(applicationContext, timetablearrayList!!)
                                spinner_timetable_class.adapter = arrayAdapter
                            }
                        }

                    } catch (e: IOException) {
                        // IOException from reading the body is caught here.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Shows the same message as a non-200 reply, so a network failure and a server error
            // look alike to the user.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Takes a View so it can be wired as a click handler. It performs the normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
