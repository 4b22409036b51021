/*
 * Lets staff enter a message title and content, then posts them with the stored user id as a
 * multipart form through the Retrofit API service. The submit button rejects an empty title first,
 * then empty content, and only then calls addMessageInfo. A progress overlay replaces the scroll
 * view while the call runs, and both callbacks switch them back. A successful response shows the
 * server message, opens HomeActivity and finishes this screen. A second button opens
 * StaffMessageViewActivity instead.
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

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddMessageActivity : AppCompatActivity() {
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var sharedPreferences: SharedPreferences
    lateinit var et__staff_message_title: EditText
    lateinit var et__staff_message_content: EditText
    lateinit var btn_message_submit: Button
    lateinit var btn_staff_view_message: Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_message)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et__staff_message_title = findViewById<EditText>(R.id.et__staff_message_title)
        et__staff_message_content = findViewById<EditText>(R.id.et__staff_message_content)
        btn_message_submit = findViewById<Button>(R.id.btn_message_submit)
        btn_staff_view_message = findViewById<Button>(R.id.btn_staff_view_message)

        btn_staff_view_message.setOnClickListener {
            startActivity(Intent(this,StaffMessageViewActivity::class.java))
        }
        btn_message_submit.setOnClickListener {
            // Only an exactly empty field is rejected here, and the title is checked before the
            // content.
            if (et__staff_message_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Message Title...", Toast.LENGTH_LONG).show()
            } else if (et__staff_message_content.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Message Content...", Toast.LENGTH_LONG).show()
            } else {
                // Click listeners already run on the main thread, so this calls addMessageInfo
                // immediately.
                runOnUiThread { addMessageInfo() }
            }
        }

    }

    private fun addMessageInfo() {
        // Hides the form while the request is in flight. Each callback path below restores both
        // views before doing anything else.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // With the empty-string default, a missing userid key sends an empty value instead of
        // failing the non-null assertion.
        builder.addFormDataPart("userid", sharedPreferences.getString("userid", "")!!)
        builder.addFormDataPart("title", et__staff_message_title.text.toString())
        builder.addFormDataPart("content", et__staff_message_content.text.toString())
        val requestBody = builder.build()
        val addMessageInfo = ApiUtils.getApiService().getStaffSaveMessage(requestBody)
        addMessageInfo!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>,
                                    response: Response<RegisterComplainResponse>) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                // A successful HTTP status is assumed to carry a body, since body() is asserted
                // non-null before its message is shown.
                if (response.isSuccessful) {
                    Toast.makeText(this@StaffAddMessageActivity,
                            response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddMessageActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    Toast.makeText(this@StaffAddMessageActivity,
                            "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // A network or parsing failure only restores the form and logs the stack trace. The
            // user sees no message and can submit again.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    fun onBack(view: View) {
        onBackPressed()
    }
}
