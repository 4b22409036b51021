/*
 * Lets the user choose a class, a subject, a title and one document, then uploads them as a
 * multipart form. onCreate fetches the class list for the userid in shared preferences and also
 * fetches subjects for the class id cached in FastSave. Each class selection fetches that class's
 * subjects, and each subject selection records the subject name. The picker result arrives in
 * onActivityResult and fills filePaths. Submit checks the title and the file before
 * addAssignmentInfo reads the shared fields classassign_id, assignmentsubjectclassassign_id and
 * filePaths to build the request.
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
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
import com.galvetia.adapter.DataArrayAdapterMyAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddAssignmentActivity : AppCompatActivity() {

    /**
     * getSharedPreferences matches names exactly, so the leading space in " logindata" is part of
     * the store name. Only the "userid" key is read from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var rl_progress: RelativeLayout
    private lateinit var scroll: ScrollView
    lateinit var et_assignment_title: EditText
    lateinit var tv_assignment_file_name_document: TextView
    lateinit var im_assignment_pdf_document: ImageView
    lateinit var btn_assignment_pdf_submit: Button
    lateinit var btn_staff_my_assignments: Button
    lateinit var spinner_assignment_class: Spinner
    /**
     * The list is empty until a pick succeeds, and submit refuses to upload while it is empty. The
     * picker is set to single selection, and the upload sends only index 0.
     */
    val filePaths = ArrayList<String>()
    /**
     * Spinner positions index straight into this list because the class adapter is built from this
     * same instance.
     */
    var arrayList = arrayListOf<DataBeanAttendanceClassSpinner>()
    /**
     * Starts as the FastSave "id" value and is replaced by the classid of the selected class. It
     * is sent as "classid" when non-null.
     */
    var classassign_id: String? = null
    lateinit var spinner_assignment_subject: Spinner
    /**
     * Each subject response clears this list and refills it, so its indexes match the subject
     * spinner's positions.
     */
    var assignmentsubjectarrayList = arrayListOf<DataBeanAssignmentSubjectSpinner>()
    /**
     * Holds a subject name, not an id. It starts as FastSave "subject" and becomes the selected
     * entry's subject field.
     */
    var assignmentsubjectclassassign_id: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_assignment)
        sharedPreferences = getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE
        )
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et_assignment_title = findViewById(R.id.et_assignment_title)
        tv_assignment_file_name_document = findViewById(R.id.tv_assignment_file_name_document)
        im_assignment_pdf_document = findViewById(R.id.im_assignment_pdf_document)
        btn_assignment_pdf_submit = findViewById(R.id.btn_assignment_pdf_submit)
        btn_staff_my_assignments = findViewById(R.id.btn_staff_my_assignments)
        spinner_assignment_class = findViewById(R.id.spinner_assignment_class)
        spinner_assignment_subject = findViewById(R.id.spinner_assignment_subject)
        classassign_id = FastSave.getInstance().getString("id", "")
        arrayList = ArrayList()
        assignmentsubjectclassassign_id = FastSave.getInstance().getString("subject", "")
        assignmentsubjectarrayList = ArrayList()
        // The request is asynchronous. The class spinner stays without an adapter until the
        // response is parsed.
        getAssignClassSpinner()
        btn_staff_my_assignments.setOnClickListener {
            val intent = Intent(this, StaffViewMyAssignmentActivity::class.java)
            startActivity(intent)
        }
        spinner_assignment_class.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A class selection also reloads the subject spinner. That replaces the subject
                // list and its adapter.
                classassign_id = arrayList.get(position).classid
                getAddsubjectlist(classassign_id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spinner_assignment_subject.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The subject name is stored as the "subject" form value for the upload.
                assignmentsubjectclassassign_id = assignmentsubjectarrayList.get(position).subject
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Subjects are fetched at once for the cached class id, before any class is chosen. Any
        // later class selection clears and refills the same list.
        getAddsubjectlist(classassign_id)

        im_assignment_pdf_document.setOnClickListener {
            // The picker opens only when UtilsPDfUpload.allPermissionsGranted passes. Otherwise
            // the user is sent to UtilsPDfUpload.openSettings and nothing is picked.
            if (UtilsPDfUpload.allPermissionsGranted(this)) {
                // The file browser starts at external storage and shows only pdf, doc and docx
                // files. Request code 103 must match the check in onActivityResult, or the result
                // is ignored.
                UnicornFilePicker.from(this)
                    .addConfigBuilder()
                    .selectMultipleFiles(false)
                    .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                    .showHiddenFiles(false)
                    .setFilters(arrayOf("pdf", "doc", "docx"))
                    .addItemDivider(true)
                    .theme(R.style.UnicornFilePicker_Default)
                    .build()
                    .forResult(103)
            } else {
                UtilsPDfUpload.openSettings(this)
            }
        }
        btn_assignment_pdf_submit.setOnClickListener {
            // Only an exactly empty title is rejected. A title of "  " passes and is uploaded as
            // is.
            if (et_assignment_title.text.toString().equals("")) {
                Toast.makeText(applicationContext, "Please Enter Title...", Toast.LENGTH_LONG).show()
            } else if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Please Select File...", Toast.LENGTH_LONG).show()
            } else {
                // The click listener already runs on the UI thread, so runOnUiThread calls
                // addAssignmentInfo immediately rather than posting it.
                runOnUiThread {
                    addAssignmentInfo()
                }
            }
        }
    }

    /**
     * classid may be null or "", and it is passed to the service unchanged. The result replaces
     * the subject spinner's data only on a full success.
     */
    private fun getAddsubjectlist(classid: String?) {
        val retrofit = NetworkClient.getClient()
        val apiInterface = retrofit!!.create(NetworkService::class.java)
        val asyncResponse = apiInterface.getAssignmentSubjectTypeList(classid)
        asyncResponse.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only HTTP 200 is parsed. Every other code, including other 2xx codes, shows the
                // error toast.
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        // body()!!.string() reads the stream once. A JSONException thrown here or
                        // by getJSONArray is not an IOException, so a separate catch handles it.
                        val objectdata = JSONObject(response.body()!!.string())
                        // The JSON body carries its own statusCode as a string. If it is missing
                        // or is not "200", nothing happens and the subject spinner keeps its
                        // previous list.
                        if (objectdata.has("statusCode") && objectdata.getString("statusCode")
                                .equals("200")
                        ) {
                            val `object` = objectdata.getJSONArray("data")
                            // Clearing first keeps repeated class selections from piling subjects
                            // from several classes into one list.
                            assignmentsubjectarrayList.clear()

                            for (i in 0 until `object`.length()) {
                                val jsonObject = `object`.getJSONObject(i)
                                var bean = DataBeanAssignmentSubjectSpinner()
                                bean.subject = jsonObject.getString("subject")
                                assignmentsubjectarrayList.add(bean)
                            }
                            // A new adapter is set on each response, which resets the subject
                            // spinner's selection.
                            val dataArrayAdapterAttendanceClassSpinner: DataArrayAdapterMyAssignmentSubjectSpinner =
                                DataArrayAdapterMyAssignmentSubjectSpinner(
                                    applicationContext,
                                    assignmentsubjectarrayList as List<DataBeanAssignmentSubjectSpinner>
                                )
                            spinner_assignment_subject.adapter =
                                dataArrayAdapterAttendanceClassSpinner
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@StaffAddAssignmentActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Failure shows the same toast as a non-200 response, so the user cannot tell the
                // two apart.
                call.cancel()
                Toast.makeText(
                    this@StaffAddAssignmentActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun addAssignmentInfo() {
        // The form is hidden while the upload runs, so the title and selections cannot change
        // mid-request. Both callbacks restore it once the request ends.
        rl_progress.visibility = View.VISIBLE
        scroll.visibility = View.GONE
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // A missing userid becomes "", so the part is always present. The !! depends on getString
        // returning the default rather than null.
        builder.addFormDataPart("userid", sharedPreferences.getString("userid", "")!!)
        builder.addFormDataPart("title", et_assignment_title.text.toString())
        // Only null skips these parts. An empty cached id or subject is still sent as an empty
        // string.
        if (classassign_id != null) {
            builder.addFormDataPart("classid", classassign_id!!)
        }
        if (assignmentsubjectclassassign_id != null) {
            builder.addFormDataPart("subject", assignmentsubjectclassassign_id!!)
        }
        // The submit handler has already checked that filePaths is not empty, so index 0 exists
        // here. Any paths after it are never sent.
        val file = File(filePaths.get(0))

        builder.addFormDataPart(
            "file",
            file.name,
            file.asRequestBody("*/*".toMediaTypeOrNull())
        )
        val requestBody = builder.build()
        // This call goes through ApiUtils.getApiService, while the two list requests build their
        // service from NetworkClient.
        val asyncResponse = ApiUtils.getApiService().getSaveAssignmentpdf(requestBody)
        asyncResponse!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                // isSuccessful covers any 2xx code. The toast shows the server's message field,
                // and the !! requires a non-null body.
                if (response.isSuccessful) {
                    rl_progress.visibility = View.GONE
                    scroll.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddAssignmentActivity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    ).show()
                    // finish removes this screen, so Back from HomeActivity does not return to the
                    // submitted form.
                    val intent =
                        Intent(this@StaffAddAssignmentActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()

                } else {
                    rl_progress.visibility = View.GONE
                    scroll.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddAssignmentActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A network failure brings the form back with its entries intact but shows no message,
            // only a stack trace.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress.visibility = View.GONE
                scroll.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            // The picker may return no Intent, for example when the user backs out. A null data
            // here yields no paths and the previous pick stays.
            val returnValue =
                data?.getStringArrayListExtra("filePaths")
            if (returnValue != null) {
                // filePaths is cleared only when the picker actually returned a list, so an empty
                // result keeps the earlier pick.
                filePaths.clear()
                for (i in returnValue) {
                    val extension = Uri.fromFile(File(i))
                    val mimetype = MimeTypeMap.getFileExtensionFromUrl(extension.toString())
                    // The label shows the text after the last slash, so "/storage/a/b.docx" shows
                    // as "b.docx". If several paths come back, the last one's name stays on
                    // screen.
                    tv_assignment_file_name_document.text =
                        i.substring(i.lastIndexOf("/") + 1)
                    when (mimetype) {
                        "pdf" -> {
                        }
                        "docx" -> {
                        }
                        "txt" -> {
                        }
                        "doc" -> {
                        }
                    }
                    filePaths.add(i)
                }
            }
        }
    }

    /**
     * The class list is loaded once, from onCreate, for the stored userid. Its results are
     * appended to arrayList without clearing it first.
     */
    private fun getAssignClassSpinner() {
        val retrofit = NetworkClient.getClient()
        val apiInterface = retrofit!!.create(NetworkService::class.java)
        val asyncResponse = apiInterface.getAssignmentClassTypeList(
            sharedPreferences.getString(
                "userid",
                ""
            )
        )
        asyncResponse.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val objectdata = JSONObject(response.body()!!.string())
                        // As with subjects, the JSON statusCode must be the string "200".
                        // Otherwise the class spinner is left without an adapter.
                        if (objectdata.has("statusCode") && objectdata.getString("statusCode")
                                .equals("200")
                        ) {
                            val `object` = objectdata.getJSONArray("data")
                            for (i in 0 until `object`.length()) {
                                val jsonObject = `object`.getJSONObject(i)
                                var bean = DataBeanAttendanceClassSpinner()
                                bean.classid = jsonObject.getString("classid")
                                bean.classname = jsonObject.getString("classname")
                                // Each entry keeps both classid and classname. The selection
                                // listener reads classid back by position.
                                arrayList.add(bean)
                            }
                            val dataArrayAdapterAttendanceClassSpinner: DataArrayAdapterAttendanceClassSpinner =
                                DataArrayAdapterAttendanceClassSpinner(
                                    applicationContext,
                                    arrayList as List<DataBeanAttendanceClassSpinner>
                                )
                            // Once the adapter is set, a class can be chosen, and that drives the
                            // subject reload through the class listener.
                            spinner_assignment_class.adapter =
                                dataArrayAdapterAttendanceClassSpinner
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@StaffAddAssignmentActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancelling the failed call before the toast matches the handling in
                // getAddsubjectlist.
                call.cancel()
                Toast.makeText(
                    this@StaffAddAssignmentActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * The View parameter is not used. The method just delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
