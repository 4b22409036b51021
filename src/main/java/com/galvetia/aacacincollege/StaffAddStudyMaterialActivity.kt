/*
 * Lets a staff member upload one study-material document with a title, class and subject as a
 * multipart form. On creation it fetches the staff member's class list and the subject list for a
 * stored class id, fills both spinners from JSON, and keeps the selected ids in fields; choosing a
 * class fetches subjects again. The file picker returns paths through onActivityResult into
 * filePaths. The submit button checks the title and that list before addMaterialInfo posts the
 * form. A progress panel shows while the call runs, and on success the screen moves to
 * HomeActivity.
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
import com.galvetia.adapter.DataArrayAdapterAssignmentSubjectSpinner
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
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

@Suppress("DEPRECATION")
class StaffAddStudyMaterialActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and read for "userid" by both the class-list request and the upload, so
     * neither may run before onCreate assigns it.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Absolute paths from the picker; replaced wholesale on each result, and an empty list blocks
     * submit.
     */
    val filePaths = ArrayList<String>()
    lateinit var et_material_title: EditText
    lateinit var spinner_material_class: Spinner
    lateinit var spinner_material_subject: Spinner
    lateinit var tv_material_file_name_document: TextView
    lateinit var btn_material_pdf_submit: Button
    lateinit var btn_staff_my_material: Button
    lateinit var im_material_pdf_document: ImageView
    /**
     * Backing list of the class spinner; spinner positions index straight into it because the
     * adapter is built from this same list.
     */
    var materialarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    var materialsubjectarrayList: ArrayList<DataBeanAssignmentSubjectSpinner>? = null
    /**
     * Class id sent as "classid" and used to fetch subjects; starts from the stored "id" value and
     * is overwritten on each class selection.
     */
    var materialclassassign_id: String? = null
    /**
     * Subject sent as "subject"; starts from the stored "subject" value, then holds the name of
     * the chosen spinner entry, since subject beans carry only a name.
     */
    var materialsubjectclassassign_id: String? = null
    private var scroll: ScrollView? = null
    /**
     * Progress panel swapped with the scroll form during upload; addMaterialInfo shows it and
     * every callback path hides it again.
     */
    private var rl_progress: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_study_material)

        sharedPreferences= getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        et_material_title = findViewById(R.id.et_material_title)
        spinner_material_class = findViewById(R.id.spinner_material_class)
        spinner_material_subject = findViewById(R.id.spinner_material_subject)
        tv_material_file_name_document = findViewById(R.id.tv_material_file_name_document)
        btn_material_pdf_submit = findViewById(R.id.btn_material_pdf_submit)
        btn_staff_my_material = findViewById(R.id.btn_staff_my_material)
        im_material_pdf_document = findViewById(R.id.im_material_pdf_document)

        // Set before the requests below so the first subject fetch has a class id and both
        // callbacks have lists to fill.
        materialclassassign_id = FastSave.getInstance().getString("id", "")
        materialarrayList = ArrayList()

        materialsubjectclassassign_id = FastSave.getInstance().getString("subject", "")
        materialsubjectarrayList = ArrayList()

        // Both requests are asynchronous and may complete in either order; the subject list
        // follows the stored class id until the class spinner reports a selection.
        getMaterialClassSpinner()
        getAddsubjectlist(materialclassassign_id)

        btn_material_pdf_submit.setOnClickListener {

            // Only an exactly empty title is rejected; a title made of spaces passes.
            if (et_material_title.text.toString()
                    .equals("")
            ) {
                Toast.makeText(
                    applicationContext,
                    "Please Enter Title...",
                    Toast.LENGTH_LONG
                ).show()
            } else if (filePaths.isEmpty()) {
                Toast.makeText(
                    applicationContext,
                    "Please Select Document...",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The click listener already runs on the main thread, so addMaterialInfo runs at
                // once; it only starts an asynchronous call.
                runOnUiThread { addMaterialInfo() }
            }
        }

        btn_staff_my_material.setOnClickListener {
            val intent = Intent(this, StaffViewStudyMaterialActivity::class.java)
            startActivity(intent)
        }

        im_material_pdf_document.setOnClickListener(View.OnClickListener {

            // Without the permissions the helper checks, the user is sent to settings instead and
            // must tap again after granting them.
            if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddStudyMaterialActivity)) {

                // Single-file mode with pdf, doc and docx filters; the result arrives in
                // onActivityResult under request code 103.
                UnicornFilePicker.from(this).addConfigBuilder().selectMultipleFiles(false)
                    .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath).showHiddenFiles(false)
                    .setFilters(arrayOf("pdf", "doc", "docx")).addItemDivider(true).theme(
                        R.style.UnicornFilePicker_Default).build().forResult(103)
            } else {
                UtilsPDfUpload.openSettings(this)
            }
        })

        spinner_material_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes materialarrayList directly; a new class triggers a fresh
                // subject request, whose response replaces the subject list and adapter.
                materialclassassign_id = materialarrayList!![position].getClassid()
                getAddsubjectlist(materialclassassign_id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spinner_material_subject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The stored value is the subject name itself, so an entry built from
                // {"subject":"Physics"} is later sent as subject=Physics.
                materialsubjectclassassign_id =
                    materialsubjectarrayList!![position].getSubject()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }

    /**
     * Builds a multipart form from the user id, title, optional class and subject, and the first
     * picked file, then posts it; filePaths must be non-empty, which the submit button checks.
     */
    private fun addMaterialInfo() {

        // Swaps the form for the progress panel until one of the callbacks below restores it.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        val user_id = sharedPreferences.getString("userid", "")!!
        builder.addFormDataPart("userid", user_id)

        val title = et_material_title.text.toString()
        builder.addFormDataPart("title", title)

        // A null id leaves the part out entirely, while an empty string from the stored defaults
        // is still sent as an empty field.
        if (materialclassassign_id != null) {
            builder.addFormDataPart("classid", materialclassassign_id!!)
        }

        if (materialsubjectclassassign_id != null) {
            builder.addFormDataPart("subject", materialsubjectclassassign_id!!)
        }

        // Only the first collected path is uploaded; a later pick replaces it.
        val file = File(filePaths[0])
        // Every file goes up labelled with the wildcard media type, whatever its extension.
        val requestBody = file.asRequestBody("*/*".toMediaTypeOrNull())
        builder.addFormDataPart("file", file.name, requestBody)

        val requestbody = builder.build()
        val retrofitResponseCall = ApiUtils.apiService.getSaveMaterialpdf(requestbody)
        // Retrofit delivers these callbacks on Android's main thread, so the views can be touched
        // directly.
        retrofitResponseCall!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {

                // Only an HTTP 2xx counts; the body's own message is shown and this screen closes
                // into HomeActivity.
                if (response.isSuccessful
                ) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE

                    Toast.makeText(
                        this@StaffAddStudyMaterialActivity,
                        response.body()!!.getMessage(),
                        Toast.LENGTH_LONG
                    ).show()

                    val intent = Intent(
                        this@StaffAddStudyMaterialActivity,
                        HomeActivity::class.java
                    )
                    startActivity(intent)
                    finish()
                } else {
                    // A non-2xx reply restores the form without a message, keeping the title and
                    // picked file so the user can submit again.
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {

                // A network or conversion failure also restores the form; the error is only
                // printed, not shown to the user.
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE

                t.printStackTrace()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 103 matches the code passed to forResult in the picker click handler; a result without
        // the "filePaths" extra leaves the previous selection intact.
        if (requestCode == 103) {
            val files = data?.getStringArrayListExtra("filePaths")
            if (files != null) {
                filePaths.clear()
                for (path in files) {
                    val uri: Uri = Uri.fromFile(File(path))
                    //this gets the file-extension
                    val fileExt = uri.toString()
                    val type = MimeTypeMap.getFileExtensionFromUrl(fileExt)

                    // Text after the last slash is shown, e.g. "/storage/x/notes.pdf" shows
                    // "notes.pdf"; if several paths came back, the label ends on the last one.
                    val filenameArray : String = path.substring(path.lastIndexOf("/")+1)
                    tv_material_file_name_document.setText(filenameArray)

                    // No file type is handled differently yet
                    when (type) {
                        "txt" -> {
                        }
                        "pdf" -> {
                        }
                        "doc" -> {
                        }
                        "docx" -> {
                        }
                    }

                    // Every returned path is appended; earlier picks were cleared above.
                    filePaths.add(path)
                }
            }
        }
    }

    /**
     * Fetches subjects for a class id and rebuilds the subject spinner; called from onCreate and
     * on every class selection.
     */
    private fun getAddsubjectlist(materialclassassignId: String?) {

        val retrofit = NetworkClient.client
        val service = retrofit!!.create(NetworkService::class.java)
        val call = service.getMaterialSubjectTypeList(materialclassassignId)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                // The HTTP code must be exactly 200 and the JSON statusCode must read "200";
                // getString also turns a numeric 200 into that text. Any other statusCode leaves
                // the old list and spinner unchanged with no message.
                if (statusCode == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())
                        if (json.has("statusCode")) {
                            if (json.getString("statusCode").equals("200")) {
                                val jsonArray = json.getJSONArray("data")
                                // Cleared before refilling so repeated class selections don't pile
                                // up subjects from earlier classes.
                                if (materialsubjectarrayList != null) {
                                    materialsubjectarrayList!!.clear()
                                }

                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject2 = jsonArray.getJSONObject(i)
                                    val dataBeanObj = DataBeanAssignmentSubjectSpinner()
                                    // A missing "subject" key throws JSONException, which ends the
                                    // loop before the adapter is rebuilt, so the spinner keeps its
                                    // old adapter over a partly refilled list.
                                    dataBeanObj.setSubject(jsonObject2.getString("subject"))

                                    materialsubjectarrayList!!.add(dataBeanObj)
                                }

                                val dataAdapter =
                                        DataArrayAdapterAssignmentSubjectSpinner(
                                                applicationContext,
                                                materialsubjectarrayList!!
                                        )
                                spinner_material_subject.setAdapter(dataAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Transport failures end here and show the same message as a non-200 reply.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the staff member's classes by stored userid and fills the class spinner; it runs only
     * from onCreate, so the list is appended to without clearing.
     */
    private fun getMaterialClassSpinner() {

        val retrofit = NetworkClient.client
        val service = retrofit!!.create(NetworkService::class.java)
        val call = service.getMaterialClassTypeList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val statusCode = response.code()
                if (statusCode == 200) {
                    try {
                        val json = JSONObject(response.body()!!.string())
                        if (json.has("statusCode")) {
                            if (json.getString("statusCode").equals("200")) {
                                val jsonArray = json.getJSONArray("data")

                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject2 = jsonArray.getJSONObject(i)
                                    val dataBeanObj = DataBeanAttendanceClassSpinner()
                                    // Each entry needs both classid and classname; a missing key
                                    // throws JSONException, which stops the loop before the
                                    // adapter is set and leaves the spinner empty.
                                    dataBeanObj.setClassid(jsonObject2.getString("classid"))
                                    dataBeanObj.setClassname(jsonObject2.getString("classname"))

                                    materialarrayList!!.add(dataBeanObj)
                                }

                                val dataAdapter =
                                    DataArrayAdapterAttendanceClassSpinner(
                                        applicationContext,
                                        materialarrayList!!
                                    )
                                spinner_material_class.setAdapter(dataAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // As with subjects, a transport failure shows the generic server message and the class
            // spinner stays unfilled.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Public with a single View parameter, the form the layout onClick attribute requires; it
     * simply performs back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
