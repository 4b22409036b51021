/*
 * Collects a to-do entry for a staff user and posts it to the server as a multipart form. On open,
 * the date field is prefilled with the current time, and a separate button opens the to-do list
 * screen. When content is present, submit sends the stored userid, the date and the content. The
 * form stays hidden behind a progress layout until the callback restores it. On a successful
 * response the server's message is shown and the app moves to the home screen.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils

import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddToDoListActivity : AppCompatActivity() {

    lateinit var btn_view_todo_list: Button
    lateinit var et_todo_date: EditText
    lateinit var et_todo_content: EditText
    lateinit var btn_todo_submit: Button
    lateinit var sharedPreferences: SharedPreferences
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_to_do_list)

        // This preferences file supplies the userid sent with each new to-do item.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        btn_view_todo_list = findViewById(R.id.btn_view_todo_list)
        et_todo_date = findViewById(R.id.et_todo_date)
        et_todo_content = findViewById(R.id.et_todo_content)
        btn_todo_submit= findViewById(R.id.btn_todo_submit)

        et_todo_date = findViewById<EditText>(R.id.et_todo_date)
        // The pattern gives month-day-year with 24-hour time; the field stays editable, so the
        // text present at submit time is what gets sent.
        val sdf = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
        val currentDateandTime = sdf.format(Date())
        et_todo_date.setText(currentDateandTime)

        btn_view_todo_list.setOnClickListener{

            val i1 = Intent(this, StaffViewToDoListActivity::class.java)
            startActivity(i1)
        }

        btn_todo_submit.setOnClickListener{
            // Only an exactly empty string is rejected; content made of spaces passes and is
            // submitted.
            if (et_todo_content.text.toString().equals(""))
            {
                Toast.makeText(applicationContext, "Enter To-Do Content...", Toast.LENGTH_LONG).show()
            }
            else
            {
                // Clicks already arrive on the UI thread, so addToDoInfo runs at once here rather
                // than being deferred.
                runOnUiThread {

                    addToDoInfo()
                }
            }

        }
    }

    fun onBack(view: View) {
        onBackPressed()
    }


    private fun addToDoInfo() {
        // The progress layout replaces the form while the request is in flight; both callbacks
        // swap them back.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // A missing userid is sent as an empty string rather than stopping the request.
        val userid = sharedPreferences.getString("userid", "")!!
        builder.addFormDataPart("userid", userid)
        val date = et_todo_date.text.toString()
        builder.addFormDataPart("date", date)
        val content = et_todo_content.text.toString()
        builder.addFormDataPart("content", content)

        val requestBody = builder.build()
        val mService = ApiUtils.getApiService()
        val retrofit = mService.getAddToDo(requestBody)
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so they can touch views directly.
        retrofit!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(
                call: Call<RegisterComplainResponse>,
                response: Response<RegisterComplainResponse>
            ) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                // A non-2xx response only restores the form, with no message, leaving the user on
                // this screen.
                if(response.isSuccessful) {

                    Toast.makeText(this@StaffAddToDoListActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                    // Finishing after starting home means Back does not return to the submitted
                    // form.
                    val i1 = Intent(this@StaffAddToDoListActivity, HomeActivity::class.java)
                    startActivity(i1)
                    finish()

                }
            }

            // A network or parsing failure restores the form and logs the stack trace without
            // telling the user.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()

            }
        })
    }
}
