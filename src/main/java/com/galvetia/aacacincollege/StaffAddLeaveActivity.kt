/*
 * Drives a staff leave-request form: five spinners filled from the server, two date fields set
 * through pickers, two text fields, and a submit button that posts the form. onCreate wires the
 * views, reads saved ids from FastSave, starts one request per spinner list, and attaches
 * listeners. Choosing a leave type refetches the balance and day-count lists for that type, so
 * those two lists are cleared and rebuilt each time, while the type, during and request lists are
 * filled once. Submitting posts a multipart form, shows a progress panel while it runs and opens
 * HomeActivity on success.
 */
package com.galvetia.aacacincollege

import android.app.DatePickerDialog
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
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.galvetia.adapter.DataArrayAdapterLeaveDaysSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveDuringSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveRequestSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveTypeCategorySpinner
import com.galvetia.adapter.DataArrayAdapterLeavebalanceSpinner
import com.galvetia.model.DataBeanLeaveRequestSpinner
import com.galvetia.model.DataBeanLeavebalanceSpinner
import com.galvetia.model.DataBeanLeavedaysssssSpinner
import com.galvetia.model.DataBeanLeaveduringSpinner
import com.galvetia.model.DataBeanLeavetypeSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each spinner reads from the ArrayList of the same subject, so a spinner position is also an
 * index into that list; the id fields hold the value taken from the item picked last.
 */
class StaffAddLeaveActivity : AppCompatActivity() {
    lateinit var spinner_leave_type: Spinner
    lateinit var spinner_leave_balance: Spinner
    lateinit var spinner_leave_no_of_days: Spinner
    lateinit var et_leave_from_date: EditText
    lateinit var et_leave_to_date:EditText
    lateinit var et_leave_reason:EditText
    lateinit var et_leave_all_contact_no:EditText
    lateinit var spinner_leave_during: Spinner
    lateinit var spinner_leave_request: Spinner
    lateinit var btn_leave_submit:Button
    lateinit var btn_my_leave_list:Button
    /**
     * Only one of rl_progress and scroll is shown at a time; addLeaveInfo swaps them and every one
     * of its callbacks swaps them back.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    /**
     * Created empty in onCreate before any request starts, so the !! reads in the callbacks and
     * listeners find a list and not null.
     */
    var leavebalancearrayList: ArrayList<DataBeanLeavebalanceSpinner>? = null
    var leaveduringarrayList: ArrayList<DataBeanLeaveduringSpinner>? = null
    var leaverequestarrayList:ArrayList<DataBeanLeaveRequestSpinner>?=null
    var leavedaysarrayList:ArrayList<DataBeanLeavedaysssssSpinner>?=null
    /**
     * Start from the FastSave values read in onCreate and are then overwritten by the matching
     * spinner listener.
     */
    var leave_type_id:String? = null
    var leavebalance_id:String? = null
    var leaveduring_id:String? = null
    var leaverequest_id:String? = null
    var leavedays_id:String? = null
    lateinit var sharedPreferences: SharedPreferences

    var leave_typearrayList: ArrayList<DataBeanLeavetypeSpinner>? = null
    /**
     * Refilled from the current Calendar on every date-field click, so each picker opens on today
     * and not on the date picked before.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_leave)

        // Source of the "userid" sent by every request in this activity.
        sharedPreferences=getSharedPreferences(" logindata",MODE_PRIVATE)
        btn_my_leave_list=findViewById(R.id.btn_my_leave_list)
        spinner_leave_type=findViewById(R.id.spinner_leave_type)
        spinner_leave_balance=findViewById(R.id.spinner_leave_balance)
        spinner_leave_no_of_days=findViewById(R.id.spinner_leave_no_of_days)

        et_leave_from_date=findViewById(R.id.et_leave_from_date)
        et_leave_to_date=findViewById(R.id.et_leave_to_date)
        et_leave_reason=findViewById(R.id.et_leave_reason)
        et_leave_all_contact_no=findViewById(R.id.et_leave_all_contact_no)
        spinner_leave_during=findViewById(R.id.spinner_leave_during)
        spinner_leave_request=findViewById(R.id.spinner_leave_request)
        btn_leave_submit=findViewById(R.id.btn_leave_submit)

        rl_progress = findViewById(R.id.rl_progress)
        scroll= findViewById(R.id.scroll)

        // Missing keys fall back to the empty string, so leave_type_id is "" and not null when
        // nothing was saved.
        leave_type_id= FastSave.getInstance().getString("leave_component_id", "")
        leave_typearrayList=ArrayList()

        leavebalance_id= FastSave.getInstance().getString("leave_balance", "")
        leavebalancearrayList=ArrayList()

        leaveduring_id= FastSave.getInstance().getString("id", "")
        leaveduringarrayList=ArrayList()

        leaverequest_id= FastSave.getInstance().getString("emp_id","")
        leaverequestarrayList=ArrayList()

        leavedays_id= FastSave.getInstance().getString("leave_days_id","")
        leavedaysarrayList=ArrayList()

        /*
        * get LeaveType Spinner Values*/
        getLeaveTypeSpinner()
        // Each pick sets leave_type_id from the list item at the same index and reloads the
        // balance and day-count spinners for that type.
        spinner_leave_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(p0: AdapterView<*>?) {}
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                leave_type_id = leave_typearrayList!![i].leave_component_id
                getLeaveBalancelist(leave_type_id)
                getLeavedayscomponentlist(leave_type_id)
            }
        }
        /*
        * get LeaveBalanceSpinner Values*/
        getLeaveBalancelist(leave_type_id)

        /*
        * get LeaveDuringSpinner Values*/
        getLeaveDuringSpinner()

        /*
        * get LeaveRequestSpinner Values*/
        getLeaveRequestSpinner()

        /*
        * get LeaveDaysSpinner Values*/
        getLeavedayscomponentlist(leave_type_id)

        // Opens StaffViewLeaveActivity over this screen without finishing it, so back returns
        // here.
        btn_my_leave_list.setOnClickListener {
            val context: Context? = this@StaffAddLeaveActivity
            val intent = Intent(context, StaffViewLeaveActivity::class.java)
            startActivity(intent)
            Animatoo.animateSplit(this)
        }


        // The picker gives a zero-based month, hence the +1: month index 2 and day 5 in year Y
        // write "Y-3-5", with no zero padding.
        et_leave_from_date.setOnClickListener {
            val c = Calendar.getInstance()
            mYear = c[Calendar.YEAR]
            mMonth = c[Calendar.MONTH]
            mDay = c[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    et_leave_from_date.setText(year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                }, mYear, mMonth, mDay
            )
            datePickerDialog.show()
        }

        // Same as the from-date picker, but writes into et_leave_to_date.
        et_leave_to_date.setOnClickListener {
            val c = Calendar.getInstance()
            mYear = c[Calendar.YEAR]
            mMonth = c[Calendar.MONTH]
            mDay = c[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    et_leave_to_date.setText(year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                }, mYear, mMonth, mDay
            )
            datePickerDialog.show()
        }

        // Stores the balance string of the picked item; the list is rebuilt whenever the leave
        // type changes, so the index always refers to the list the adapter holds.
        spinner_leave_balance.onItemSelectedListener= object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                leavebalance_id= leavebalancearrayList!![p2].leave_balance
            }
        }

        // Reads the id of the picked item from leaveduringarrayList at the same index as the
        // spinner.
        spinner_leave_during.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {}
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                leaveduring_id= leaveduringarrayList!![p2].id
            }
        }

        // Reads emp_id of the picked item from leaverequestarrayList at the same index as the
        // spinner.
        spinner_leave_request.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {}
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                leaverequest_id= leaverequestarrayList!![p2].emp_id
            }
        }

        // Reads leave_days_id of the picked item from leavedaysarrayList at the same index as the
        // spinner.
        spinner_leave_no_of_days.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {}
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                leavedays_id= leavedaysarrayList!![p2].leave_days_id
            }
        }
        // Only the reason and the contact number are checked; the reason is checked first, so with
        // both empty only its toast shows.
        btn_leave_submit.setOnClickListener {
            if(et_leave_reason.text.toString().equals("")){
                Toast.makeText(applicationContext,"Enter Leave Reason...", Toast.LENGTH_LONG).show()
            }
            else{
                if(et_leave_all_contact_no.text.toString().equals("")){
                    Toast.makeText(applicationContext,"Enter All contact no. on leave...", Toast.LENGTH_LONG).show()
                }
                else{
                    // Click listeners already run on the main thread, so the Runnable runs
                    // addLeaveInfo at once.
                    runOnUiThread(Runnable {
                        addLeaveInfo()
                    })
                }
            }
        }
    }

    /**
     * Asks for the leave types of the saved user and turns each "data" entry into a
     * DataBeanLeavetypeSpinner with its id and name. Setting the adapter lets the type spinner
     * report a selection, which starts the balance and day-count reloads.
     */
    private fun getLeaveTypeSpinner() {
        val mApiServe: NetworkService = NetworkClient.client!!.create(NetworkService::class.java)
        mApiServe.getLeaveType(sharedPreferences.getString("userid", "")).enqueue(object :
            Callback<ResponseBody?> {
            override fun onResponse( call: Call<ResponseBody?>, response: Response<ResponseBody?> ) {
                // Any other HTTP code shows the server toast and leaves the spinner as it was.
                if (response.code() == 200) {
                    try {
                        val result: String = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        // An HTTP 200 whose body lacks statusCode "200" is ignored without any
                        // message.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"){
                            val jsonArray = jsonObject.getJSONArray("data")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val beanClassForSpinner = DataBeanLeavetypeSpinner()
                                beanClassForSpinner.leave_component_id= jsonObject1.getString("leave_component_id")
                                beanClassForSpinner.leave_component= jsonObject1.getString("leave_component")
                                // Appends without clearing, since this list is filled only once,
                                // from onCreate.
                                leave_typearrayList!!.add(beanClassForSpinner)
                            }
                            val customAdapter= DataArrayAdapterLeaveTypeCategorySpinner(applicationContext,leave_typearrayList!!)
                            spinner_leave_type.adapter = customAdapter
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else {
                    Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Network failures show the same toast as a bad HTTP code, so the user cannot tell
            // them apart.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        }) }

    /**
     * Sends the form as multipart data and reacts to the RegisterComplainResponse. Called only
     * after the checks in the submit listener pass.
     */
    private fun addLeaveInfo() {
        // Hides the form behind the progress panel until one of the callbacks below swaps them
        // back.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        // The userid from the preferences must be present, since the !! on it throws if the key is
        // missing.
        val params = MultipartBody.Builder()
            params.setType(MultipartBody.FORM)
            params.addFormDataPart("userid", sharedPreferences.getString("userid","")!!)
            // Spinner fields are sent as the selected position in text form, so the third item of
            // a spinner is sent as "2" and an empty spinner as "-1".
            params.addFormDataPart("leave_type", spinner_leave_type.getSelectedItemPosition().toString())
            params.addFormDataPart("leave_balance", spinner_leave_balance.getSelectedItemPosition().toString())
            params.addFormDataPart("days", spinner_leave_no_of_days.getSelectedItemPosition().toString())
            params.addFormDataPart("from_date", et_leave_from_date.getText().toString())
            params.addFormDataPart("to_date", et_leave_to_date.getText().toString())
            params.addFormDataPart("reason", et_leave_reason.getText().toString())
            params.addFormDataPart("alt_contact", et_leave_all_contact_no.getText().toString())
            params.addFormDataPart("resp_hand", spinner_leave_during.getSelectedItemPosition().toString())
            params.addFormDataPart("req_to", spinner_leave_request.getSelectedItemPosition().toString())
            // h_d_t is sent as the fixed value "second_half" on every request.
            params.addFormDataPart("h_d_t","second_half")
        val postFeed = ApiUtils.apiService

        val call = postFeed.getStaffSaveLeave(params.build())


        call!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                // isSuccessful covers every 2xx code, unlike the spinner loaders, which accept
                // only 200.
                if (response.isSuccessful()) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddLeaveActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent1 = Intent(this@StaffAddLeaveActivity, HomeActivity::class.java)
                    startActivity(intent1)
                    // finish() removes this screen from the back stack, so back from HomeActivity
                    // does not return to the posted form.
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // A network failure restores the form and prints the trace, but shows no message to
            // the user.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })

    }

    /**
     * Fetches the balances for one leave type and replaces the balance spinner contents. It runs
     * from onCreate with the saved id and again on each type pick; since every response clears the
     * list before refilling it, the spinner shows whichever response arrives last.
     */
    private fun getLeaveBalancelist(leave_type_id: String?) {
        val mApiServe: NetworkService = NetworkClient.client!!.create(NetworkService::class.java)
        mApiServe.getAvailableleavebalance(sharedPreferences.getString("userid", ""),leave_type_id).enqueue(object :
            Callback<ResponseBody?> {
            override fun onResponse( call: Call<ResponseBody?>, response: Response<ResponseBody?> ) {
                if (response.code() == 200) {
                    try {
                        val result: String = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"){
                            val jsonArray = jsonObject.getJSONArray("data")
                            // Clearing first stops balances of an earlier type from piling up in
                            // front of the new ones.
                            if(leavebalancearrayList!=null){
                                leavebalancearrayList!!.clear()
                            }
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val beanClassForSpinner = DataBeanLeavebalanceSpinner()
                                beanClassForSpinner.leave_balance= jsonObject1.getString("leave_balance")
                                leavebalancearrayList!!.add(beanClassForSpinner)
                            }
                            // A new adapter is made each time, which also resets the spinner to
                            // its first item.
                            val customAdapter= DataArrayAdapterLeavebalanceSpinner(applicationContext,leavebalancearrayList!!)
                            spinner_leave_balance.adapter = customAdapter
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else {
                    Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        }) }


    /**
     * Fetches the day-count items for one leave type and rebuilds the day-count spinner, following
     * the same clear, refill and new-adapter steps as getLeaveBalancelist.
     */
    private fun getLeavedayscomponentlist(leave_type_id: String?) {
        val mApiServe: NetworkService = NetworkClient.client!!.create(NetworkService::class.java)
        mApiServe.getLeavedays(sharedPreferences.getString("userid", ""),leave_type_id).enqueue(object :
            Callback<ResponseBody?> {
            override fun onResponse( call: Call<ResponseBody?>, response: Response<ResponseBody?> ) {
                if (response.code() == 200) {
                    try {
                        val result: String = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"){
                            val jsonArray = jsonObject.getJSONArray("data")
                            // Clearing first keeps items from a leave type chosen earlier out of
                            // the new list.
                            if(leavedaysarrayList!=null){
                                leavedaysarrayList!!.clear()
                            }
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val beanClassForSpinner = DataBeanLeavedaysssssSpinner()
                                beanClassForSpinner.leave_days= jsonObject1.getString("leave_days")
                                leavedaysarrayList!!.add(beanClassForSpinner)
                            }
                            val customAdapter= DataArrayAdapterLeaveDaysSpinner(applicationContext,leavedaysarrayList!!)
                            spinner_leave_no_of_days.adapter = customAdapter
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else {
                    Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        }) }

    /**
     * Loads the list for the during spinner once for the saved user; only each item's name is read
     * from the response.
     */
    private fun getLeaveDuringSpinner() {
        val mApiServe: NetworkService = NetworkClient.client!!.create(NetworkService::class.java)
        mApiServe.getduringleave(sharedPreferences.getString("userid", "")).enqueue(object :
            Callback<ResponseBody?> {
            override fun onResponse( call: Call<ResponseBody?>, response: Response<ResponseBody?> ) {
                if (response.code() == 200) {
                    try {
                        val result: String = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"){
                            val jsonArray = jsonObject.getJSONArray("data")
                            // Appends into the list created in onCreate; no clear is done because
                            // this loader runs a single time.
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val beanClassForSpinner = DataBeanLeaveduringSpinner()
                                beanClassForSpinner.name= jsonObject1.getString("name")
                                leaveduringarrayList!!.add(beanClassForSpinner)
                            }
                            val customAdapter= DataArrayAdapterLeaveDuringSpinner(applicationContext,leaveduringarrayList!!)
                            spinner_leave_during.adapter = customAdapter
                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else {
                    Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        }) }

    /**
     * Loads the request-to list once for the saved user; only first_name of each entry is read,
     * and items are appended to the list from onCreate.
     */
    private fun getLeaveRequestSpinner() {
        val mApiServe: NetworkService = NetworkClient.client!!.create(NetworkService::class.java)
        mApiServe.getleaveReuestTo(sharedPreferences.getString("userid", "")).enqueue(object :
            Callback<ResponseBody?> {
            override fun onResponse( call: Call<ResponseBody?>, response: Response<ResponseBody?> ) {
                if (response.code() == 200) {
                    try {
                        val result: String = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200"){
                            val jsonArray = jsonObject.getJSONArray("data")
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val beanClassForSpinner = DataBeanLeaveRequestSpinner()
                                beanClassForSpinner.first_name= jsonObject1.getString("first_name")
                                leaverequestarrayList!!.add(beanClassForSpinner)
                            }
                            val customAdapter= DataArrayAdapterLeaveRequestSpinner(applicationContext,leaverequestarrayList!!)
                            spinner_leave_request.adapter = customAdapter

                        }
                    }catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else {
                    Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText( this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        }) }

    /**
     * Its public signature, taking one View, is the one android:onClick needs to call it from a
     * layout.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
