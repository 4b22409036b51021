/*
 * Lets a staff user write a post with a title, a description and one picked document, then uploads
 * them as a multipart form. onCreate wires the buttons, and the document image opens a file picker
 * under request code 103 only when UtilsPDfUpload reports permissions granted. onActivityResult
 * stores the chosen path in filePaths and shows its file name. The submit button checks the title,
 * the description and filePaths in that order before calling addpostInfo, which hides the form,
 * enqueues the request through ApiUtils and either restores the form or moves to HomeActivity.
 */
package com.galvetia.aacacincollege

import abhishekti7.unicorn.filepicker.UnicornFilePicker

import android.annotation.SuppressLint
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

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffPostuploadActivity : AppCompatActivity() {
    /**
     * addpostInfo reads the stored userid from this; it is assigned in onCreate, so the upload
     * depends on onCreate having run.
     */
    lateinit var sharedPreferences: SharedPreferences
    private var et_post_title: EditText? = null
    private var et_post_description: EditText? = null
    private var btn_post_pdf_submit: Button? = null
    /**
     * Holds the picked document path and is refilled on each picker result. It stays empty until a
     * pick arrives, which keeps the submit check from calling addpostInfo.
     */
    val filePaths: ArrayList<String> = ArrayList()
    private var tv_post_file_name_document: TextView? = null
    private var scroll: ScrollView? = null
    private var rl_progress: RelativeLayout? = null
    lateinit var im_post_pdf_document: ImageView
    lateinit var btn_staff_my_posts: Button
    var usd_id: String = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_postupload)

        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        et_post_title = findViewById(R.id.et_post_title)
        et_post_description = findViewById(R.id.et_post_description)
        btn_post_pdf_submit = findViewById(R.id.btn_post_pdf_submit)

        tv_post_file_name_document = findViewById(R.id.tv_post_file_name_document)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        im_post_pdf_document = findViewById(R.id.im_post_pdf_document)
        btn_staff_my_posts = findViewById(R.id.btn_staff_my_posts)

        btn_staff_my_posts.setOnClickListener {
            startActivity(Intent(this,StaffMyPostActivity::class.java))
        }

        findViewById<Button>(R.id.btn_sp_uploadimage).setOnClickListener {
            startActivity(Intent(this,StafPostimageUploadActivity::class.java))
        }

        im_post_pdf_document.setOnClickListener {
            // When permissions are missing, the user is sent to settings through
            // UtilsPDfUpload.openSettings instead of being asked here.
            if (UtilsPDfUpload.allPermissionsGranted(this)) {
                // Picks a single file starting at the external storage root. The result comes back
                // to onActivityResult, and the request code passed to forResult must match the 103
                // checked there.
                UnicornFilePicker.from(this)
                        .addConfigBuilder()
                        .selectMultipleFiles(false)
                        .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                        .showHiddenFiles(false)
                        .setFilters(arrayOf("pdf", "doc", "docx", ".pdf"))
                        .addItemDivider(true)
                        .theme(R.style.UnicornFilePicker_Dracula)
                        .build()
                        .forResult(103)
            } else {
                UtilsPDfUpload.openSettings(this)
            }
        }

        btn_post_pdf_submit?.setOnClickListener {
            // The checks stop at the first failure, so only one toast shows; an empty title with
            // no file picked gives only the title message. A title of only spaces is not equal to
            // "" and passes.
            if (et_post_title!!.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Post Title...", Toast.LENGTH_LONG).show()
            } else if (et_post_description!!.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Post Description...", Toast.LENGTH_LONG)
                    .show()
            } else if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Select a File...", Toast.LENGTH_LONG).show()
            } else {
                // The click listener already runs on the UI thread, so runOnUiThread runs
                // addpostInfo immediately rather than queuing it.
                runOnUiThread(Runnable { addpostInfo() })
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addpostInfo() {
        // Swaps the form for the progress layout while the request is in flight; each callback
        // branch below swaps it back.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        ArrayList<String>()
        val bodyBuilder = MultipartBody.Builder()
        bodyBuilder.setType(MultipartBody.FORM)
        // A missing userid falls back to the empty default, so the part is sent empty.
        val useridEt = sharedPreferences.getString("userid", "")
        bodyBuilder.addFormDataPart("userid", useridEt!!)

        val title = et_post_title!!.text.toString()
        bodyBuilder.addFormDataPart("title", title)

        val description = et_post_description!!.text.toString()
        bodyBuilder.addFormDataPart("content", description)
        // Uses the picked path: onActivityResult clears filePaths before adding, so index 0 is
        // the latest pick. The submit handler only calls this once a file has been picked.
        val file = File(filePaths[0])
        // The body reads the file from disk when the request is written and uses a generic media
        // type rather than one taken from the extension.
        val requestFile: RequestBody = RequestBody.create(
            "*/*".toMediaTypeOrNull(),
            file
        )
        // The part carries the file's own name, so /storage/Docs/notes.pdf is sent as notes.pdf.
        bodyBuilder.addFormDataPart("file", file.name, requestFile)
        val userId = sharedPreferences.getString("userid", " ")
        bodyBuilder.addFormDataPart(" ", userId!!)
        val finalRequestBody: MultipartBody = bodyBuilder.build()
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is what allows them to change views.
        val call = ApiUtils.getApiService().getSavepostpdf(finalRequestBody)!!
        call.enqueue(object : Callback<RegisterComplainResponse> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<RegisterComplainResponse>,
                response: Response<RegisterComplainResponse>,
            ) {
                // On a non-2xx reply the form is shown again with a message.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    // Shows the server's message, then opens HomeActivity and finishes this screen
                    // so that going back does not return to the submitted form.
                    Toast.makeText(
                        this@StaffPostuploadActivity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    ).show()

                    val intent =
                        Intent(this@StaffPostuploadActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffPostuploadActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Network or conversion failures only restore the form and log the throwable; the user
            // sees no message.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler, and delegates to the normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            // Nothing is changed if the picker returns with no Intent for this request code.
            data?.getStringArrayListExtra("filePaths")?.apply {
                filePaths.clear()
                // With single selection the list holds one path, so the label and filePaths both
                // end up with that file; with several paths, the label would show the last one.
                forEach { path ->
                    val extension =
                        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
                    // The label shows the text after the last slash, so /sdcard/Docs/plan.pdf
                    // shows plan.pdf. A path with no slash is shown whole, because lastIndexOf
                    // returns -1 and the substring starts at 0.
                    tv_post_file_name_document!!.text =
                        path.substring(path.lastIndexOf("/") + 1)
                    when (extension) {
                        "pdf" -> {

                        }
                        "txt" -> {

                        }
                        "doc", "docx" -> {

                        }
                    }
                    filePaths.add(path)
                }
            }
        }
    }
}
