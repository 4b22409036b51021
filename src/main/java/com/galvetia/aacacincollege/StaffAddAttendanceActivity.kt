/*
 * Records a staff member's attendance entry. On creation it reads "userid" from the " logindata"
 * preferences, seeds class_id from FastSave "id", and fetches the user's classes into the spinner.
 * Choosing a spinner item replaces class_id. Submit checks that both text fields are filled, then
 * addAttendanceInfo posts userid, classid, subject and present count as a multipart form.
 * arrayList is shared: the fetch callback fills it and the selection listener indexes into it by
 * spinner position.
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
import com.galvetia.retrofit.SharedPreferenceUtils

import java.io.IOException

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddAttendanceActivity : AppCompatActivity() {
    lateinit var et_atten_class: Spinner
    lateinit var et_atten_subject: EditText
    lateinit var et_atten_totalpresent: EditText
    lateinit var btn_atten_submit: Button
    lateinit var btn_view_attendance: Button
    /**
     * Holds the parsed classes in response order, and the adapter is built over this same list. A
     * spinner position is therefore a direct index here.
     */
    var arrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    lateinit var sharedPreferences:SharedPreferences
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    /**
     * Sent as the classid form part. It comes first from FastSave and then from spinner
     * selections.
     */
    var class_id: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_attendance)
        // The preference file name is used exactly as written, leading space included. Both
        // network methods read "userid" from it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        et_atten_class=findViewById(R.id.et_atten_class)
        et_atten_subject=findViewById(R.id.et_atten_subject)
        et_atten_totalpresent=findViewById(R.id.et_atten_totalpresent)
        btn_atten_submit=findViewById(R.id.btn_atten_submit)
        btn_view_attendance=findViewById(R.id.btn_view_attendance)
        rl_progress=findViewById(R.id.rl_progress)
        scroll=findViewById(R.id.scroll)
        // Until the spinner reports a selection, a submit sends whatever class id FastSave last
        // held.
        class_id = FastSave.getInstance().getString("id", "");
        arrayList = ArrayList()
        // The request is asynchronous and Retrofit delivers its callback on the main thread after
        // onCreate returns. The selection listener set below is therefore in place before the
        // adapter is attached.
        getAttendanceClassSpinner()

        btn_view_attendance.setOnClickListener{
           startActivity(Intent(this@StaffAddAttendanceActivity, StaffViewAttendanceActivity::class.java))
        }
        et_atten_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ){
                // Selection sets the class_id that submit sends and writes it back to FastSave
                // "id". The + "" turns a null classid into the text "null".
                class_id = arrayList!![position].classid + ""
                FastSave.getInstance().saveString("id", arrayList!![position].classid + "");

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        btn_atten_submit.setOnClickListener{
            // Only an exactly empty string is rejected. Whitespace passes, and the present count
            // is sent as raw text without any numeric check.
            if (et_atten_subject.getText().toString() == ""){
                Toast.makeText(getApplicationContext(), "Add Subject...", Toast.LENGTH_LONG).show();
            } else if (et_atten_totalpresent.getText().toString() == ""){
                Toast.makeText(getApplicationContext(), "Add Total Present Student...", Toast.LENGTH_LONG).show();
            }else {
                // The click handler already runs on the UI thread, so runOnUiThread executes
                // addAttendanceInfo immediately rather than queuing it.
                runOnUiThread(Runnable {
                    addAttendanceInfo()
                })

            }
        }


    }

    /**
     * Builds the form from the current field values and class_id, sends it with ApiUtils' service,
     * and handles the outcome in the callbacks.
     */
    private fun addAttendanceInfo() {
        // Progress overlay replaces the form until a callback runs. A non-2xx response restores
        // the form so the user can submit again.
        rl_progress!!.visibility = View.VISIBLE;
        scroll!!.visibility = View.GONE;

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // If "userid" was never stored, the default "" is returned and the userid part is sent
        // empty.
        val userID = sharedPreferences.getString("userid", "")
        builder.addFormDataPart("userid", userID!!)


        // The classid part is left out only when class_id is null. A "null" string produced by a
        // selection is still sent.
        if (class_id != null) {
            builder.addFormDataPart("classid", class_id!!)
        }
        builder.addFormDataPart("subject", et_atten_subject.getText().toString())
        builder.addFormDataPart("present_stud", et_atten_totalpresent.getText().toString())

        val requestBody = builder.build()
        val call: Call<RegisterComplainResponse>? = ApiUtils.getApiService().addAttendance(requestBody)
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                // Any 2xx response counts as success, and body() is assumed non-null there. The
                // server's message is shown, then HomeActivity opens and this screen finishes, so
                // back does not return to the submitted form.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddAttendanceActivity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    ).show()
                    val intent = Intent(this@StaffAddAttendanceActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddAttendanceActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A transport failure restores the form and only prints the stack trace. The user sees
            // no message.
            override fun onFailure(
                call: Call<RegisterComplainResponse?>,
                t: Throwable
            ) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * Fetches the class list for the stored userid through a NetworkService built from
     * NetworkClient. The raw JSON body is parsed by hand into arrayList, and the spinner adapter
     * is attached from it.
     */
    private fun getAttendanceClassSpinner() {
        val retrofit = NetworkClient.getClient()
        val networkService = retrofit!!.create(
            NetworkService::class.java
        )
        val userID = sharedPreferences.getString("userid", "")
        networkService.getAttendanceClassTypeList(userID)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    val status_code = response.code()
                    // Only HTTP 200 is parsed. Any other code, including other 2xx codes, shows
                    // the server-error toast.
                    if (status_code == 200) {
                        // IOException from reading the body and JSONException from missing
                        // "data", "classid" or "classname" are caught and logged, so they do not
                        // escape the callback.
                        try {
                            val jsonRootObject =
                                JSONObject(response.body()!!.string())
                            // getString turns a numeric 200 into "200", so the check passes
                            // whether the JSON carries statusCode as a number or as a string. If
                            // statusCode is missing or has another value, nothing happens and the
                            // spinner stays empty with no message.
                            if (jsonRootObject.has("statusCode") && jsonRootObject.getString("statusCode")
                                    .equals("200")
                            ) {
                                val jsonArray = jsonRootObject.getJSONArray("data")
                                // For example, a data array of two objects adds two beans at
                                // positions 0 and 1. A missing key throws on that element and
                                // stops the loop, leaving only the earlier items in arrayList with
                                // no adapter set.
                                for (i in 0 until jsonArray.length()) {
                                    //Get the instance of JSONObject
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val dataBeanspinner = DataBeanAttendanceClassSpinner()
                                    dataBeanspinner.classid =
                                        jsonObject.getString("classid")
                                    dataBeanspinner.classname =
                                        jsonObject.getString("classname")
                                    // Items are appended without clearing the list first. This
                                    // method runs once from onCreate.
                                    arrayList!!.add(dataBeanspinner)
                                }
                                val arrayAdapter =
                                    DataArrayAdapterAttendanceClassSpinner(
                                        applicationContext,
                                        arrayList!!
                                    )
                                // Setting the adapter lets the spinner make its initial selection,
                                // which fires onItemSelected and overwrites class_id with the
                                // first class.
                                et_atten_class!!.adapter = arrayAdapter
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(
                            this@StaffAddAttendanceActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(
                    call: Call<ResponseBody?>,
                    t: Throwable
                ) {
                    // Cancels the failed call, then tells the user with the same server-error
                    // toast used for non-200 responses.
                    call.cancel()
                    Toast.makeText(
                        this@StaffAddAttendanceActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }
    /**
     * Takes a View so it fits the signature of a click handler, and delegates to the standard back
     * behaviour.
     */
    fun onBack(view: View){
        onBackPressed()
    }
}
