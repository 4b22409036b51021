/*
 * Lets a staff user upload one syllabus document for a chosen class and subject. onCreate binds
 * the views and starts two requests: one loads the class list for the stored user id, and one
 * loads the subject list for the class id held in FastSave. Choosing a class stores its classid
 * and reloads the subjects. Choosing a subject stores its name. The picker result fills filePaths.
 * The submit button checks the title and file, then addSyllabusInfo posts a multipart form; on
 * success it opens HomeActivity and finishes.
 */
package com.galvetia.aacacincollege

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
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
import com.galvetia.adapter.DataArrayAdapterSyllabusSubjectSpinner
import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException

/**
 * Keeps the current class id, subject and picked file in fields. The spinner listeners and
 * onActivityResult write them, and addSyllabusInfo reads them when the form is sent.
 */
class StaffAddSyllabusActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences
    lateinit var et_syllabus_title: EditText
    lateinit var spinner_syllabus_class: Spinner
    lateinit var spinner_syllabus_subject: Spinner
    lateinit var tv_syllabus_file_name_document: TextView
    lateinit var im_syllabus_pdf_document: ImageView
    lateinit var btn_staff_my_syllabus: Button
    lateinit var btn_syllabus_pdf_submit: Button
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    /**
     * Holds the path from the latest picker result. The submit handler treats an empty list as no
     * file chosen, and addSyllabusInfo uploads only element 0.
     */
    val filePaths: ArrayList<String> = java.util.ArrayList()

    /**
     * Backs the class spinner, so a spinner position is also an index into this list.
     */
    var syllabusarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Starts as FastSave's "id" value, or an empty string by default, until a class is selected in
     * the spinner.
     */
    var syllabusclassassign_id: String? = null

    /**
     * Backs the subject spinner, and is refilled in place each time the subject list loads.
     */
    var syllabussubjectarrayList: ArrayList<DataBeanAssignmentSubjectSpinner>? = null
    /**
     * Starts from FastSave's "subject" value. After that it holds the subject name last chosen in
     * the spinner, and this name is sent as the "subject" form field.
     */
    var syllabussubjectclassassign_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_syllabus)
        // This preferences file supplies "userid" to both the class-list request and the upload.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et_syllabus_title = findViewById(R.id.et_syllabus_title)
        spinner_syllabus_class = findViewById(R.id.spinner_syllabus_class)
        spinner_syllabus_subject = findViewById(R.id.spinner_syllabus_subject)
        tv_syllabus_file_name_document = findViewById(R.id.tv_syllabus_file_name_document)
        im_syllabus_pdf_document = findViewById(R.id.im_syllabus_pdf_document)
        btn_staff_my_syllabus = findViewById(R.id.btn_staff_my_syllabus)
        btn_syllabus_pdf_submit = findViewById(R.id.btn_syllabus_pdf_submit)

        syllabusclassassign_id = FastSave.getInstance().getString("id", "")
        syllabusarrayList = java.util.ArrayList()

        syllabussubjectclassassign_id = FastSave.getInstance().getString("subject", "")
        syllabussubjectarrayList = java.util.ArrayList()

        // Both requests run at once and their responses may arrive in either order. The first
        // subject list uses the stored class id, not one taken from the class spinner.
        getSyllabusClassSpinner()
        getAddSyllabussubjectlist(syllabusclassassign_id)

        btn_syllabus_pdf_submit.setOnClickListener {
            // Only an exactly empty title is rejected, so a title of spaces passes.
            if (et_syllabus_title.getText().toString() == "") {
                Toast.makeText(applicationContext, "Please Enter Title...", Toast.LENGTH_LONG).show()
            } else if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Please Select File...", Toast.LENGTH_LONG).show()
            } else {
                runOnUiThread {
                    addSyllabusInfo()
                }
            }

        }

        btn_staff_my_syllabus.setOnClickListener {
            startActivity(Intent(this@StaffAddSyllabusActivity, StaffViewSyllabusActivity::class.java)) }

        im_syllabus_pdf_document.setOnClickListener {
            // If the permissions are missing, no picker opens and UtilsPDfUpload.openSettings is
            // called instead.
            if (UtilsPDfUpload.allPermissionsGranted(this)) {
                // Opens a single-file picker rooted at external storage and limited to pdf, doc
                // and docx. Its result comes back to onActivityResult under REQUEST_CODE.
                UnicornFilePicker.from(this)
                        .addConfigBuilder()
                        .selectMultipleFiles(false)
                        .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                        .showHiddenFiles(false)
                        .setFilters(arrayOf("pdf", "doc", "docx"))
                        .addItemDivider(true)
                        .theme(R.style.UnicornFilePicker_Default)
                        .build()
                        .forResult(REQUEST_CODE)
            } else {
                UtilsPDfUpload.openSettings(this);
            }
        }

        spinner_syllabus_class.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The class adapter is built from syllabusarrayList, so position maps straight to
                // an entry. For example, position 2 takes the third class's classid and then
                // reloads the subject spinner for it.
                syllabusclassassign_id = syllabusarrayList!![position].classid
                getAddSyllabussubjectlist(syllabusclassassign_id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinner_syllabus_subject.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the subject name itself, not an id, because the upload sends this string.
                syllabussubjectclassassign_id = syllabussubjectarrayList!![position].subject
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun addSyllabusInfo() {
        // The form is hidden while the upload runs, and both callbacks show it again.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val filePaths = ArrayList<String>()
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // If "userid" is missing, it is sent as an empty string.
        val teacherid = sharedPreferences.getString("userid", "")!!
        builder.addFormDataPart("userid", teacherid)
        val title = et_syllabus_title!!.text.toString()
        builder.addFormDataPart("title", title)
        // The classid and subject parts are left out only when their fields are null.
        syllabusclassassign_id?.let { builder.addFormDataPart("classid", it) }
        syllabussubjectclassassign_id?.let { builder.addFormDataPart("subject", it) }
        // Uploads the latest pick: onActivityResult clears this field before adding, and the
        // submit handler only calls this once a file has been picked.
        val files = File(this.filePaths[0])
        // Sends the part "file" with the file's own name as the filename. The body is read from
        // disk with a wildcard media type.
        builder.addFormDataPart("file", files.name,
                files.asRequestBody("*/*".toMediaTypeOrNull()))
        val requestBody = builder.build()

        val call: Call<RegisterComplainResponse> = ApiUtils.getApiService().getSaveSyllabuspdf(requestBody)!!
        call.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                // On an HTTP success the server's message is shown. finish() then closes this
                // form, so Back does not lead to it again.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    val respMyClient: RegisterComplainResponse? = response.body()
                    Toast.makeText(this@StaffAddSyllabusActivity, respMyClient!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddSyllabusActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // On a network failure the form is restored with no message to the user; only the
            // stack trace is logged.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; a cancelled picker is handled only by data or its extra being
        // null.
        if (requestCode == REQUEST_CODE) {
            // Nothing is changed if the picker returns no Intent.
            val filePaths2 = data?.getStringArrayListExtra("filePaths")
            if (filePaths2 != null) {
                // The list is cleared only when a new path list arrives, so a cancelled pick keeps
                // the earlier file.
                this.filePaths.clear()
                for (filePath in filePaths2) {
                    // The extension is taken from the file URI: for example,
                    // "/sdcard/docs/unit1.pdf" gives "pdf".
                    var ext: String? = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(filePath)).toString())
                    // The label shows the text after the last slash, so that path shows
                    // "unit1.pdf". With several paths, the last one is shown.
                    this.tv_syllabus_file_name_document!!.text = filePath.substring(filePath.lastIndexOf("/") + 1)
                    val info = when (ext) {
                        "pdf" -> " file"
                        "txt" -> " Txt file"
                        "doc" -> " WordFile"
                        "docx" -> " WordFile"
                        else -> ""
                    }
                    // Each picked path is appended after the earlier ones were cleared.
                    this.filePaths.add(filePath)
                }
            }
        }
    }

    /**
     * Loads the subjects for the given class id. The spinner is replaced only when both the HTTP
     * code and the JSON statusCode are 200; any other statusCode leaves the spinner as it was,
     * with no message.
     */
    private fun getAddSyllabussubjectlist(syllabusclassassign_id: String?) {
        val apiService: NetworkService? = NetworkClient.getClient()?.create(NetworkService::class.java)
        val call: Call<ResponseBody> = apiService!!.getSyllabusSubjectTypeList(syllabusclassassign_id)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only status 200 is parsed, so any other 2xx code goes to the error toast.
                if (response.code() == 200) {
                    try {
                        // The body can be read as a string only once, and a read failure is caught
                        // as IOException below.
                        val responseData = response.body()!!.string()
                        val jsonRootObject = JSONObject(responseData)
                        if (jsonRootObject.has("statusCode")) {
                            // getString turns a numeric 200 into "200" as well, so the status
                            // matches whether it is sent as text or as a number.
                            if (jsonRootObject.getString("statusCode") == "200") {
                                //Get the instance of JSONArray that contains JSONObjects
                                val jsonArray = jsonRootObject.getJSONArray("data")
                                // Clearing first means that switching class replaces the old
                                // subjects instead of adding to them.
                                syllabussubjectarrayList?.clear()
                                //Iterate the jsonArray and collect the JSONObjects
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val coursemodel = DataBeanAssignmentSubjectSpinner()
                                    // A missing "subject" key throws JSONException, which is
                                    // caught below. The entries read before it stay in the list,
                                    // but the spinner adapter is not replaced.
                                    coursemodel.subject = jsonObject.getString("subject")
                                    syllabussubjectarrayList!!.add(coursemodel)
                                }
                                // Setting a new adapter resets the spinner's selection to the new
                                // list, and the subject listener then reads from the refilled
                                // list.
                                val adapterSubjecttype = DataArrayAdapterSyllabusSubjectSpinner(applicationContext, syllabussubjectarrayList!!)
                                spinner_syllabus_subject!!.adapter = adapterSubjecttype
                            }
                        }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    } catch (exception: JSONException) {
                        exception.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // The call is cancelled and the user gets a generic toast. The subject spinner
                // keeps whatever it showed before.
                call.cancel()
                Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the classes for the logged-in user id. onCreate calls it once, on the empty list it
     * has just created.
     */
    private fun getSyllabusClassSpinner() {
        val apiService: NetworkService? = NetworkClient.getClient()?.create(NetworkService::class.java)
        val call: Call<ResponseBody> = apiService!!.getSyllabusClassTypeList(sharedPreferences.getString("userid",""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val responseData = response.body()!!.string()
                        val jsonRootObject = JSONObject(responseData)
                        if (jsonRootObject.has("statusCode")) {
                            if (jsonRootObject.getString("statusCode") == "200") {
                                //Get the instance of JSONArray that contains JSONObjects
                                val jsonArray = jsonRootObject.getJSONArray("data")
                                //Iterate the jsonArray and collect the JSONObjects
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val coursemodel = DataBeanAttendanceClassSpinner()
                                    coursemodel.classid = jsonObject.getString("classid")
                                    coursemodel.classname = jsonObject.getString("classname")
                                    syllabusarrayList!!.add(coursemodel)
                                }
                                val adapterSubjecttype = DataArrayAdapterSyllabusClassSpinner(applicationContext, syllabusarrayList!!)
                                // After this adapter is set, class selections read their classid
                                // from syllabusarrayList.
                                spinner_syllabus_class!!.adapter = adapterSubjecttype
                            }
                        }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    } catch (exception: JSONException) {
                        exception.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddSyllabusActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * It is public and takes a View, which is the signature a layout onClick attribute needs.
     */
    fun onBack(view: View){
        onBackPressed()
    }

    companion object {
        /**
         * Ties the picker's forResult call to the check in onActivityResult.
         */
        private const val REQUEST_CODE = 103
    }
}
