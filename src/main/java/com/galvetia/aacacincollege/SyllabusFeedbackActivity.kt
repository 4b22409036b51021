/*
 * Lets a signed-in user pick a syllabus subject from a server-filled spinner and ask the server to
 * start feedback for it, then opens the next screen based on the reply. When the screen is
 * created, it reads the user id from the "userid" preference and loads the subject list
 * asynchronously. Each spinner selection copies that subject's id into a shared field. The start
 * button reads the same field and sends it with the user id. After a successful start, the
 * returned id is saved to a second preferences file before the answer screen opens.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.galvetia.adapter.DataArrayAdapterSyllabusCollegeSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCollegeSyllabuysSpinner
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import java.io.IOException

class SyllabusFeedbackActivity : AppCompatActivity() {

    /**
     * Shows the subjects and also anchors every Snackbar on this screen.
     */
    lateinit var spn_syllabus_feedback : Spinner

    /**
     * Backs the spinner adapter, so a spinner position indexes straight into this list; it is
     * created in onCreate before the load call that fills it.
     */
    var syllabusarrayListfeedback: ArrayList<DataBeanCollegeSyllabuysSpinner>? = null

    /**
     * Holds the subject id that the start request sends. It begins as FastSave's "id" value and is
     * replaced whenever the spinner reports a selection.
     */
    var syllabus_idfeedback : String? =""
    /**
     * Opened in onCreate and read for "userid" by both network calls.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Written only after a status 1 reply, under the key "id".
     */
    lateinit var sharedPreferencessyllabus: SharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus_feedback)


        sharedPreferences =  this@SyllabusFeedbackActivity.getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        sharedPreferencessyllabus =  this@SyllabusFeedbackActivity.getSharedPreferences(" logindatasyllabus", Context.MODE_PRIVATE)
        spn_syllabus_feedback = findViewById(R.id.spn_syllabus_feedback)



        // Until the spinner reports a selection, this stored value is the id that a button press
        // would send.
        syllabus_idfeedback = FastSave.getInstance().getString("id","")

        syllabusarrayListfeedback = ArrayList()

         // Runs before the listener below is attached; the list stays empty until the asynchronous
         // reply arrives.
         getSyllabusFeedbackSpinner()



        spn_syllabus_feedback.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // For example, if the list holds subjects with ids "7" and "9" and the user picks
                // the second row, position 1 sets the field to "9".
                syllabus_idfeedback = syllabusarrayListfeedback!![position].id
            }

        }



        findViewById<Button>(R.id.btn_syllabus_quiz_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            private fun validation() {
                when {
                    // Offline devices get GeneralCode's dialog and send no request.
                    GeneralCode.isConnectingToInternet(this@SyllabusFeedbackActivity) ->
                        when {
                            GeneralCode.isEmptyString(spn_syllabus_feedback.selectedItemPosition.toString()) -> {
                                val snackBar = Snackbar.make(
                                    spn_syllabus_feedback        , "Please select professor", Snackbar.LENGTH_LONG
                                )
                                snackBar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_white_1000))
                                val snackBarView = snackBar.view
                                snackBarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                                val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_white_1000))
                                snackBar.show()
                            }
                            else -> getstartsyllabusquiz()
                        }
                    else -> GeneralCode.showDialog(this@SyllabusFeedbackActivity )
                }



            }



            private fun getstartsyllabusquiz() {

                // The dialog stays up until one of the callbacks below dismisses it.
                val dialog = CustomLoadingDialog(this@SyllabusFeedbackActivity )
                dialog.show()

                val retrofit = NetworkClient.getClient()!!
                val service = retrofit.create(NetworkService::class.java)
                // The first argument is the user id from the login preferences; if that key is
                // absent, an empty string is sent.
                val responseBodyCall: Call<ModelResponsecollegefeedback>? =
                    service.getsyllabusproffeedback(
                        sharedPreferences.getString("userid",""),
                        syllabus_idfeedback
                    )


                if (responseBodyCall != null) {
                    // Retrofit runs the call off the main thread and delivers these callbacks on
                    // the Android main thread, so they can touch views directly.
                    responseBodyCall.enqueue(object : Callback<ModelResponsecollegefeedback> {
                        override fun onResponse(
                            call: Call<ModelResponsecollegefeedback>,
                            response: retrofit2.Response<ModelResponsecollegefeedback>
                        ) {
                            // A missing body falls through to the else branch further down, which
                            // shows a generic message in place of the body's message.
                            if (response.body()?.statusCode == 200) {
                                if (response.body() != null) {
                                    // Dismissed before the status is checked, so a status other
                                    // than 1 or 0 only closes the dialog and shows nothing
                                    // further.
                                    dialog.dismiss()
                                    when {
                                        (response.body()!!.status == 1) -> {
                                            val editor: SharedPreferences.Editor  = sharedPreferencessyllabus.edit()

                                            // Saves the id that the server returned for the next
                                            // screen; apply writes to disk in the background.
                                            editor.putString("id", response.body()!!.id)
                                            editor.apply()

                                            Toast.makeText(this@SyllabusFeedbackActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                                            val intent =
                                                Intent(this@SyllabusFeedbackActivity,SyllabusFeedbackansActivity::class.java)
                                            startActivity(intent)
                                            // Finishing removes this screen from the back stack,
                                            // so Back from the answer screen does not return here.
                                            finish()
                                        }

                                        (response.body()!!.status == 0) -> {
                                            // A status of 0 goes to the quiz-over screen in place
                                            // of the answer screen.
                                            val intent =
                                                Intent(this@SyllabusFeedbackActivity,QuizOverActivity::class.java)
                                            startActivity(intent)
                                            finish()
                                        }
                                    }
                                } else {
                                    dialog.dismiss()
                                    Snackbar.make(spn_syllabus_feedback, response.body()!!.message, Snackbar.LENGTH_LONG).setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_white_1000)).apply {
                                        (view.apply { setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_black_1000)) }.findViewById(R.id.snackbar_text) as TextView).setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_white_1000)) }.show()
                                }
                            } else {
                                dialog.dismiss()
                                // Covers both a statusCode other than 200 and a missing body,
                                // because the safe call in the check above yields null in either
                                // case.
                                Snackbar.make(spn_syllabus_feedback, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG).setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_white_1000)).apply {
                                    (view.apply { setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_black_1000)) }.findViewById(R.id.snackbar_text) as TextView).setTextColor(
                                        ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000)
                                    ) }.show()
                            }
                        }
                        override fun onFailure(
                            call: Call<ModelResponsecollegefeedback>,
                            t: Throwable
                        ) {
                            dialog.dismiss()
                            // Covers transport failures such as no connection or a reply that
                            // cannot be converted, reusing the same black-and-white Snackbar
                            // styling as the other branches.
                            Snackbar.make(spn_syllabus_feedback, "Something went wrong...!!", Snackbar.LENGTH_LONG).setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_white_1000) ). apply { (view.apply { setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity,R.color.md_black_1000)) }.findViewById(R.id.snackbar_text) as TextView).setTextColor(
                                ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000)
                            ) }.show()
                        }
                    })
                }
            }
        })


    }

    /**
     * Fetches the raw JSON body and parses it by hand rather than into a model class, appending
     * one list entry per element of "data" and then attaching the adapter.
     */
    private fun getSyllabusFeedbackSpinner() {
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        service.getsubjectsyllabus(sharedPreferences.getString("userid", "")).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    // Any HTTP status other than 200 only shows a toast, and the spinner stays
                    // without an adapter.
                    when (response.code()) {
                        200 -> {
                            try {
                                // A body can be read as a string only once, so the parsing below
                                // relies on this one copy.
                                val strOutput = response.body()!!.string()
                                val `object` = JSONObject(strOutput)
                                if (`object`.has("statusCode")) {
                                    // getString turns a numeric 200 into the text "200", so the
                                    // check holds whether the server sends a number or a string.
                                    // If "statusCode" is absent or has another value, nothing is
                                    // shown and the spinner stays empty.
                                    if (`object`.getString("statusCode")=="200") {
                                        // Each entry must have both "id" and "subject"; a missing
                                        // key throws JSONException, which is caught below and
                                        // leaves the spinner without an adapter.
                                        val jsonObject: JSONArray = `object`.getJSONArray("data")
                                        for (i in 0 until jsonObject.length()) {
                                            val data1: JSONObject = jsonObject.getJSONObject(i)
                                            val DataBeanCollege_Spinner = DataBeanCollegeSyllabuysSpinner()
                                            DataBeanCollege_Spinner.id = data1.getString("id")
                                            DataBeanCollege_Spinner.subject = data1.getString("subject")
                                            // Entries are appended to whatever the list already
                                            // holds; the list is fresh here because onCreate
                                            // creates it just before this single load.
                                            syllabusarrayListfeedback!!.add(DataBeanCollege_Spinner)
                                        }
                                        // The application context is passed to the adapter instead
                                        // of the activity.
                                        spn_syllabus_feedback.adapter = DataArrayAdapterSyllabusCollegeSpinner(applicationContext,syllabusarrayListfeedback!!)
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        else -> Toast.makeText(this@SyllabusFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Cancelling a call that has already failed marks it as cancelled; the user
                    // then sees the same toast as for a non-200 reply.
                    call.cancel()
                    Toast.makeText(this@SyllabusFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            })
    }


    /**
     * The View parameter is not used; it only gives the method the one-View-argument form that a
     * layout click handler needs.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
