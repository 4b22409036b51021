/*
 * Lets a staff user post a video lecture (a title and a video embed code) under a department
 * picked from a list that the server provides. The post goes to the server as a multipart form,
 * and on success the screen returns to HomeActivity. onCreate binds the views, opens the "userid"
 * preferences, starts the department fetch and wires the spinner and the submit button.
 * getVideoDepartSpinner fills arrayList and the spinner adapter, the selection listener copies the
 * chosen id into department_id, and addVideoLectureInfo reads that field when the form is
 * submitted.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appizona.yehiahd.fastsave.FastSave
import com.galvetia.adapter.DataArrayAdapterVideoDepartmentSpinner
import com.galvetia.model.DataBeanVideoDepartmentSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddVideoLectureActivity : AppCompatActivity() {

    lateinit var btn_Video_lecture_submit: Button
    lateinit var spinner_video_department: Spinner
    lateinit var et_video_title: EditText
    lateinit var et_video_embedded_title: EditText

    private lateinit var scroll: ScrollView
    private lateinit var rl_progress: RelativeLayout
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Read only when the form is submitted, so the latest selection is the one sent; when it is
     * null, addVideoLectureInfo leaves the department part out of the form.
     */
    var department_id: String? = null

    /**
     * Holds the spinner's items, filled by getVideoDepartSpinner; the selection listener indexes
     * it by spinner position, so its order must match the adapter's.
     */
    var arrayList: ArrayList<DataBeanVideoDepartmentSpinner>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_video_lecture)

        // Must be assigned before getVideoDepartSpinner runs, because that request reads the
        // "userid" entry from these preferences.
        sharedPreferences = getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE
        )
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        spinner_video_department = findViewById(R.id.spinner_video_department)
        et_video_title = findViewById(R.id.et_video_title)

        et_video_embedded_title = findViewById(R.id.et_video_embedded_title)
        btn_Video_lecture_submit = findViewById(R.id.btn_Video_lecture_submit)

        // This is the default until the spinner reports a selection, which replaces it.
        department_id = FastSave.getInstance().getString("id", "")
        // Created before the fetch starts, because the response callback appends to it through a
        // non-null assertion.
        arrayList = ArrayList()
        getVideoDepartSpinner()
        spinner_video_department.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected department's id is sent, and saved under the same "id" key that
                // onCreate reads.
                department_id = arrayList!![position].getId()
                FastSave.getInstance().saveString("id", "" + arrayList!![position].getId())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        // Checks the title first and then the embed code, and shows one message for the first
        // empty field; only when both are non-empty does the request go out.
        btn_Video_lecture_submit.setOnClickListener(View.OnClickListener {
            if (et_video_title.getText().toString() == "") {
                Toast.makeText(applicationContext, "Enter Video Title...", Toast.LENGTH_LONG).show()
            } else if (et_video_embedded_title.getText().toString() == "") {
                Toast.makeText(applicationContext, "Enter Youtube Embed Code...", Toast.LENGTH_LONG)
                    .show()
            } else {
                // The click handler already runs on the UI thread, where runOnUiThread runs the
                // action at once, so the submit starts right away.
                runOnUiThread(Runnable { addVideoLectureInfo() })

            }

        })


    }


    /**
     * Hides the form behind the progress view, builds a form from the stored user id, the
     * department, the title and the link, and queues the call; the form stays hidden until a
     * callback restores it, so it can't be submitted twice while a request is pending.
     */
    private fun addVideoLectureInfo() {
        rl_progress.setVisibility(View.VISIBLE)
        scroll.setVisibility(View.GONE)

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // Read fresh on each submit; when there is no entry, an empty string is sent as the user
        // id.
        val STR_USERID = sharedPreferences.getString("userid", "")
        builder.addFormDataPart("userid", STR_USERID!!)
        department_id?.let { builder.addFormDataPart("department", it) }

        val STR_TITLE = et_video_title.getText().toString()
        builder.addFormDataPart("title", STR_TITLE)
        val STR_VDO_LINK = et_video_embedded_title.getText().toString()
        builder.addFormDataPart("video_link", STR_VDO_LINK)

        val requestBody: RequestBody = builder.build()

        val call: Call<RegisterComplainResponse>? = ApiUtils.apiService.getSaveVideo(requestBody)

        call!!.enqueue(object : Callback<RegisterComplainResponse?> {

            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                // An HTTP 2xx response restores the form, shows the server message and returns to
                // HomeActivity; any other status restores the form and shows an error. The message
                // comes from the body, which is assumed to be present.
                if (response.isSuccessful) {
                    rl_progress.setVisibility(View.GONE)
                    scroll.setVisibility(View.VISIBLE)

                    Toast.makeText(
                        this@StaffAddVideoLectureActivity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    ).show()
                    val intent = Intent(
                        this@StaffAddVideoLectureActivity,
                        HomeActivity::class.java
                    )
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress.setVisibility(View.GONE)
                    scroll.setVisibility(View.VISIBLE)
                    Toast.makeText(
                        this@StaffAddVideoLectureActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            // A network or conversion failure only brings back the form with its fields as typed;
            // no message is shown, and the trace goes to the log.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress.setVisibility(View.GONE)
                scroll.setVisibility(View.VISIBLE)
                t.printStackTrace()
            }
        })

    }


    /**
     * Requests the departments for the stored user and builds the spinner from the raw JSON body,
     * parsed by hand rather than through a model class.
     */
    private fun getVideoDepartSpinner() {
        val retrofit = NetworkClient.client
        val service = retrofit!!.create(NetworkService::class.java)
        service.getvideoDepartmentList(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    // Two checks must pass: the HTTP status must be exactly 200, and the body's
                    // "statusCode" must be the string "200"; a 200 response whose body carries
                    // another statusCode is ignored, with no message.
                    if (response.code() == 200) {
                        // A malformed body or a missing "data", "name" or "id" key throws
                        // JSONException, which is caught below; in that case the spinner gets no
                        // adapter and department_id keeps its FastSave value.
                        try {
                            val res: String = response.body()!!.string()
                            val obj = JSONObject(res)
                            if (obj.has("statusCode") && obj.getString("statusCode") == "200") {

                                // For example,
                                // {"statusCode":"200","data":[{"id":"3","name":"Maths"}]} adds one
                                // model with id "3" and name "Maths" at position 0.
                                val arr: JSONArray = obj.getJSONArray("data")
                                for (i in 0 until arr.length()) {
                                    val jsonObject: JSONObject = arr.getJSONObject(i)
                                    val model = DataBeanVideoDepartmentSpinner()
                                    model.name = jsonObject.getString("name")
                                    model.id = jsonObject.getString("id")
                                    arrayList!!.add(model)
                                }
                                val adapter = DataArrayAdapterVideoDepartmentSpinner(
                                    applicationContext,
                                  arrayList!!
                                )
                                // Once the adapter is set, the spinner shows position 0, and the
                                // selection listener then receives its id.
                                spinner_video_department.adapter = adapter
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            this@StaffAddVideoLectureActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    // Cancels the failed call and shows the same generic message as a non-200
                    // status; the spinner stays empty.
                    call.cancel()
                    Toast.makeText(
                        this@StaffAddVideoLectureActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Ignores the view it is given and hands over to the default back handling, since this class
     * does not override onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
