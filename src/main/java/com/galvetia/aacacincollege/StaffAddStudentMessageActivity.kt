/*
 * Lets a staff user post a titled message to a class of students. On creation the screen loads the
 * class list for the stored userid into a spinner, and picking an entry stores that class's id in
 * classstudent_id. Submitting checks that the title and content are not empty. It then sends
 * userid, class id, title and content as a multipart form, and while that request runs the
 * progress overlay replaces the scrolling form. A successful save opens HomeActivity and closes
 * this screen, while a second button opens StaffStudentMessageViewActivity.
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
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddStudentMessageActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var et__student_message_title: EditText
    lateinit var et__student_message_content: EditText
    lateinit var btn_student_message_submit: Button
    lateinit var btn_student_view_message: Button
    lateinit var et_atten_class_student: Spinner
    /**
     * Holds the beans in the same order the spinner adapter shows them, so a spinner position
     * indexes straight into it. It is created empty in onCreate, before the class list request
     * fills it.
     */
    var arrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Starts as the FastSave value stored under "id" and is replaced by the classid of whichever
     * spinner entry is selected. addStudentMessageInfo sends whatever value it holds at submit
     * time.
     */
    var classstudent_id: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_student_message)
        sharedPreferences =
            getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et__student_message_title = findViewById(R.id.et__student_message_title)
        et__student_message_content = findViewById(R.id.et__student_message_content)
        btn_student_message_submit = findViewById(R.id.btn_student_message_submit)
        btn_student_view_message = findViewById(R.id.btn_student_view_message)
        et_atten_class_student = findViewById(R.id.et_atten_class_student)
        classstudent_id= FastSave.getInstance().getString("id", "");

        // The list must exist before getStudentClassSpinner runs, because its response callback
        // appends to it through arrayList!!.
        arrayList = ArrayList<DataBeanAttendanceClassSpinner>()
        getStudentClassSpinner()
       btn_student_view_message.setOnClickListener {
           startActivity(
                Intent(
                    this@StaffAddStudentMessageActivity,
                    StaffStudentMessageViewActivity::class.java
                )
            )
        }
        et_atten_class_student.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // position comes from the adapter built over arrayList. For a reply whose data is
            // [{classid "5", classname "Year 1"}], choosing position 0 sets classstudent_id to
            // "5".
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                classstudent_id = arrayList!!.get(position).classid
            }


            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        btn_student_message_submit.setOnClickListener {
            // The checks compare the raw text with the empty string, so only a field with no
            // characters at all is rejected. The title is checked first, so with both fields empty
            // only the title toast appears.
            if (et__student_message_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Message Title...", Toast.LENGTH_LONG)
                    .show()
            } else if (et__student_message_content.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Message Content...", Toast.LENGTH_LONG)
                    .show()
            } else {
                // A click listener already runs on the main thread, so runOnUiThread runs the
                // upload at once rather than deferring it.
                this@StaffAddStudentMessageActivity.runOnUiThread(Runnable { addStudentMessageInfo() })
            }
        }
    }

    /**
     * Requests the class list for the stored userid. On a reply whose JSON statusCode is the
     * string "200", it turns each element of data into a bean, appends it to arrayList and sets a
     * new adapter on the spinner. Any other HTTP code, or a network failure, shows a toast. A 200
     * whose statusCode is missing or different leaves the spinner empty without any message.
     */
    private fun getStudentClassSpinner() {

        val service = NetworkClient.getClient()
        val networkService: NetworkService = service!!.create(NetworkService::class.java)
        val call: Call<ResponseBody> =
            networkService.getStudentClassTypeList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val responseCode: Int = response.code()
                if (responseCode == 200) {
                    try {
                        // A 200 with an empty body makes body() null here and throws, which the
                        // IOException catch does not cover; malformed JSON throws JSONException,
                        // which is caught below.
                        val res = response.body()!!.string()
                        val jsonObj = JSONObject(res)
                        if (jsonObj.has("statusCode")) {
                            if (jsonObj.getString("statusCode").equals("200")) {
                                val jsonArray = jsonObj.getJSONArray("data")
                                val jsonSize = jsonArray.length()
                                for (i in 0 until jsonSize) {
                                    val item = jsonArray.getJSONObject(i)
                                    val dataBean = DataBeanAttendanceClassSpinner()
                                    dataBean.classid = item.getString("classid")
                                    dataBean.classname = item.getString("classname")
                                    // Entries are appended to whatever the list already holds, and
                                    // are not replaced.
                                    arrayList!!.add(dataBean)
                                }
                                val arrayAdapter = DataArrayAdapterAttendanceClassSpinner(
                                    applicationContext,
                                    arrayList!!
                                )
                                et_atten_class_student.setAdapter(arrayAdapter)
                            }

                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else if (responseCode != 200) {
                    val toastMsg = "Some thing wrong from server side"
                    Toast.makeText(this@StaffAddStudentMessageActivity, toastMsg, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@StaffAddStudentMessageActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

    }

    /**
     * Hides the form behind the progress overlay and posts the message as a multipart form. Every
     * outcome restores the form except a successful HTTP reply, which leaves the screen instead.
     */
    private fun  addStudentMessageInfo() {
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val call: Call<RegisterComplainResponse>
        val regsiterComplainRequest: MultipartBody.Builder =
            MultipartBody.Builder()!!
        regsiterComplainRequest.setType(MultipartBody.FORM)
        regsiterComplainRequest.addFormDataPart("userid", sharedPreferences.getString("userid", "")!!)
        // The class part is only sent once a class has been chosen
        classstudent_id?.let { regsiterComplainRequest.addFormDataPart("classid", it) }
        regsiterComplainRequest.addFormDataPart("title", et__student_message_title!!.text.toString())
        regsiterComplainRequest.addFormDataPart("content", et__student_message_content!!.text.toString())
        val requestBody: RequestBody = regsiterComplainRequest.build()
        val apiService = ApiUtils.getApiService()
        call = apiService.getStudentSaveMessage(requestBody!!)!!
        call.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                // On a non-2xx reply the progress overlay is hidden and the form is shown again
                // with a message.
                if (response.isSuccessful()) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    // The text shown is the message field of the parsed RegisterComplainResponse
                    // body, displayed just before navigating away.
                    Toast.makeText(
                        this@StaffAddStudentMessageActivity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    val intent = Intent(
                        this@StaffAddStudentMessageActivity,
                        HomeActivity::class.java
                    )
                    startActivity(intent)
                    // finish closes this screen after HomeActivity is started, so it does not stay
                    // behind it in the back stack.
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddStudentMessageActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A network failure restores the form but shows no toast; the error is only printed.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * Its View parameter matches the signature of a click handler, and it simply runs the normal
     * back behaviour.
     */
    fun onBack(view:View)
    {
        onBackPressed()

    }
}
