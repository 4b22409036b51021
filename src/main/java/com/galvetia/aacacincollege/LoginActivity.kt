/*
 * Lets a user sign in: it asks for runtime permissions, loads a class list into a spinner, checks
 * the typed user name and password, and posts them with the device token and chosen class id to a
 * login endpoint. onCreate opens the preferences, reads the token and calls init, which wires the
 * views, starts the class-list request and sends an already logged-in session straight to
 * HomeActivity. The login button runs validation and then getLoginApi. A status-200 reply opens
 * HomeActivity or reopens this screen, depending on whether it carries a device token; other
 * replies show a snackbar. The preferences file " logindata" links the two requests: the userid a
 * login saves there is what the class-list request sends on a later launch.
 */
package com.galvetia.aacacincollege

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.custem.SeestionHandel
import com.galvetia.helper.SQLiteHandler
import com.galvetia.helper.SessionManager
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {
    var Loginetemail: EditText? = null
    var loginetpassword: EditText? = null
    var loginbutton: Button? = null
    /**
     * Read once in onCreate and sent with every login; it stays null if the Firebase token is not
     * yet available.
     */
    var deviesTokan: String? = null
    lateinit var sharedPreferences: SharedPreferences
    var loginarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Class id sent as the last login argument. It starts as FastSave's "id" value, or "" if none
     * is stored, and is replaced whenever the spinner reports a selection.
     */
    var loginclassassign_id: String? = null
    lateinit var spinner_login_class: Spinner
    private lateinit var db: SQLiteHandler
    var session: SessionManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Must be set before init, because getLoginClassSpinner reads "userid" from it at once.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        deviesTokan = FirebaseInstanceId.getInstance().token
        // Runtime permission prompts exist only from API 23, so older devices skip the check
        // entirely.
        if (android.os.Build.VERSION.SDK_INT >= 23) checkPermissionn()
        init()
    }

    private fun checkPermissionn() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the six results sum to 0 only
        // when every permission is granted. One denial makes the sum -1, which enters the request
        // branch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
            + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
            + ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            + ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
        ) {
            // If the system advises a rationale for any of the six permissions, a dialog explains
            // first. OK then requests all six, and Cancel closes it without requesting.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_CONTACTS
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)
            ) {
                val alertBuilder = AlertDialog.Builder(this)
                alertBuilder.setMessage("Camera, Read Contacts and Write External Storage permissions are required to do the task.")
                alertBuilder.setTitle("Please grant those permissions")
                alertBuilder.setPositiveButton("OK") { dialog, which ->
                    ActivityCompat.requestPermissions(
                        this@LoginActivity,
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CALL_PHONE
                        ),
                        MY_PERMISSIONS_REQUEST_CODE
                    )
                }
                alertBuilder.setNeutralButton("Cancel", null)
                val dialog = alertBuilder.create()
                dialog.show()
            } else {
                // No rationale is needed (first request, or the user blocked further prompts), so
                // all six are requested directly under the same request code.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            }
        } else {
            Toast.makeText(this, "Permissions already granted", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_CODE -> {
                if (grantResults.size > 0 && grantResults[0] + grantResults[1] + grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permissions granted.", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun init() {
        Loginetemail = findViewById(R.id.Loginetemail)
        loginetpassword = findViewById(R.id.loginetpassword)
        loginbutton = findViewById(R.id.loginbutton)
        spinner_login_class = findViewById(R.id.spinner_login_class)
        // An empty string is the fallback when FastSave holds no "id".
        loginclassassign_id = FastSave.getInstance().getString("id", "")
        // The spinner adapter is built on this same list, so the spinner positions index it
        // directly in onItemSelected.
        loginarrayList = ArrayList()
        // The request is asynchronous: the spinner stays empty until its callback sets an adapter,
        // and no selection event fires before then.
        getLoginClassSpinner()
        spinner_login_class.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position maps one-to-one onto loginarrayList because the adapter is built from
                // that list after it is filled.
                loginclassassign_id = loginarrayList!![position].classid
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        findViewById<Button>(R.id.btn_call).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = Uri.parse("tel:01234-567890")
                // ACTION_CALL needs CALL_PHONE, so without that grant the click returns silently
                // and no call is started.
                if (ActivityCompat.checkSelfPermission(
                        this@LoginActivity,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                startActivity(intent)

            }

        })
        // Set up before the session check, so the handler exists even if this screen finishes
        // immediately.
        db = SQLiteHandler(applicationContext)
        // Session manager
        session = SessionManager(applicationContext)
        // Check if user is already logged in or not
        if (session!!.isLoggedIn()) {
            // User is already logged in. Take him to main activity
            val intent = Intent(this@LoginActivity, HomeActivity::class.java)
            startActivity(intent)
            // finish() does not stop the rest of init, so the login listener below is still
            // attached to this closing screen.
            finish()
        }
        if (loginbutton != null) loginbutton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Checks run in a fixed order and only the first failure is reported: connectivity,
            // then an empty user name, then password validity. Only input that passes all three
            // reaches getLoginApi.
            private fun validation() {
                var snackbar: Snackbar
                var snackbarView: View
                if (!GeneralCode.isConnectingToInternet(this@LoginActivity)) {
                    GeneralCode.showDialog(this@LoginActivity)
                } else if (com.galvetia.custem.GeneralCode.isEmptyString(Loginetemail!!.getText().toString())) {
                    snackbar = Snackbar.make(
                        Loginetemail!!,
                        "Please Enter Your User Name",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                    snackbarView = snackbar.getView()
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.black))
                    snackbar.show()
                } else if (!com.galvetia.custem.GeneralCode.isPasswordValid(loginetpassword!!.getText().toString())) {
                    snackbar = Snackbar.make(
                        loginetpassword!!,
                        "Please Enter Your password...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                    snackbarView = snackbar.getView()
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@LoginActivity,
                            R.color.black
                        )
                    )
                    snackbar.show()
                } else {
                    getLoginApi()
                }
            }

            // The loading dialog shown here is dismissed in every branch of both callbacks, so no
            // path leaves it on screen.
            private fun getLoginApi() {
                val dialog = CustomLoadingDialog(this@LoginActivity)
                dialog.show()
                val client = NetworkClient.getClient()!!
                val apiService = client.create(NetworkService::class.java)
                // Argument order is user name, password, device token, "android", "app", class id.
                // A null deviesTokan or loginclassassign_id becomes the text "null" through
                // toString().
                apiService.getLoginApi(
                    Loginetemail!!.getText().toString(),
                    loginetpassword!!.getText().toString(),
                    deviesTokan.toString(),
                    "android",
                    "app",
                    loginclassassign_id.toString()
                ).enqueue(object : Callback<ModelResponseLogin?> {
                    override fun onResponse(
                        call: Call<ModelResponseLogin?>,
                        response: Response<ModelResponseLogin?>
                    ) {
                        // A null body makes this comparison false, so a missing body falls through
                        // to the outer else, which shows the server's message (the HTTP one without a body).
                        if (response.body()?.getStatusCode() == 200) {
                            if (response.body() != null) {
                                // A missing device token does not count as success: the session is
                                // marked logged out and LoginActivity is started again instead of
                                // HomeActivity.
                                if (response.body()!!.getDevice_token() != null) {
                                    session!!.isLogin=true
                                    intent = Intent(this@LoginActivity, HomeActivity::class.java)
                                } else {
                                    session!!.isLogin=false
                                    intent = Intent(this@LoginActivity, LoginActivity::class.java)
                                }
                                // Dismissed before finish() so the dialog does not outlive its
                                // activity window.
                                dialog.dismiss()
                                startActivity(intent)
                                finish()
                                // These writes still run after finish(), because finish only
                                // schedules teardown and the callback continues to the end.
                                val editor = sharedPreferences.edit()
                                // This userid is what getLoginClassSpinner sends the next time
                                // this screen starts.
                                editor.putString("userid", response.body()!!.getUserid())
                                editor.putString("first_name", response.body()!!.getFirst_name())
                                // When no device token came back, a null value is written under
                                // SeestionHandel.TOKEN.
                                editor.putString(SeestionHandel.TOKEN, response.body()!!.getDevice_token())
                                editor.apply()
                                // Home greets with the profile's first name: this user's, not the last one's.
                                getSharedPreferences(" logindataprofile", 0).edit().putString("first_name", response.body()!!.getFirst_name()).apply()
                                Toast.makeText(
                                    this@LoginActivity,
                                    response.body()!!.getMessage(),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                dialog.dismiss()
                                val snackbar = Snackbar.make(loginetpassword!!, response.body()!!.getMessage(), Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                                val snackbarView: View = snackbar.getView()
                               snackbarView.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.black))
                                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                                snackbar.show()
                            }
                        } else {
                            dialog.dismiss()
                            // Uses the server's message when a body exists, otherwise the HTTP
                            // reason phrase. For example, a 500 with no body shows the reason text
                            // from the response.
                            val snackbar = Snackbar.make(loginetpassword!!, response.body()?.getMessage() ?: response.message(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                            val sbView: View = snackbar.getView()
                           sbView.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.black))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.white))
                            snackbar.show()
                        }
                    }

                    // Retrofit calls this when no usable response arrives, such as a network error
                    // or a body that cannot be converted. Only a generic message is shown, and the
                    // Throwable is not logged.
                    override fun onFailure(call: Call<ModelResponseLogin?>, t: Throwable) {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(loginetpassword!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity, R.color.md_white_1000))
                        val sbView: View = snackbar.getView()
                       sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@LoginActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                })
            }
        })
    }

    /**
     * Fetches the class list for the stored userid and fills loginarrayList and the spinner.
     * Example: {"statusCode":200,"data":[{"classid":"7","classname":"BA"}]} adds one item with
     * classid "7". getString turns the number 200 into "200", so a numeric or string status passes
     * the check.
     */
    private fun getLoginClassSpinner() {
        val client = NetworkClient.getClient()!!
        val service = client.create(NetworkService::class.java)
        service.getLoginClassTypeList(sharedPreferences.getString("userid", ""))
            .enqueue(object : Callback<ResponseBody?>{
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    // Only HTTP 200 is parsed; any other code shows a toast and leaves the spinner
                    // unchanged.
                    if (response.code() == 200) {
                        try {
                            // string() reads the whole body at once. A read error lands in the
                            // IOException handler below, and no adapter is set.
                            val responseBody = response.body()!!.string()
                            val jsonObject = JSONObject(responseBody)
                            // A 200 reply without a "statusCode" field of "200" is ignored without
                            // any message, and the list stays empty.
                            if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                                val jsonArray = jsonObject.getJSONArray("data")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                    val dataBeanAttendanceClassSpinner = DataBeanAttendanceClassSpinner()
                                    // getString throws if classid or classname is missing.
                                    // The JSONException is caught below and the spinner keeps no
                                    // adapter.
                                    dataBeanAttendanceClassSpinner.classid = jsonObject1.getString("classid")
                                    dataBeanAttendanceClassSpinner.classname = jsonObject1.getString("classname")
                                    // Items are appended, not replaced. This works because init
                                    // creates a fresh list just before the only call to this
                                    // method.
                                    loginarrayList!!.add(dataBeanAttendanceClassSpinner)
                                }
                                val dataArraySpinnerAdapter =
                                    DataArrayAdapterSyllabusClassSpinner(applicationContext, loginarrayList!!)
                                // The adapter is set only after the loop ends, so a parse error
                                // part-way leaves some items in the list but no adapter on the
                                // spinner.
                                spinner_login_class.setAdapter(dataArraySpinnerAdapter)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(this@LoginActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    // Marks the call cancelled before the failure toast is shown; the request is
                    // not retried.
                    call.cancel()
                    Toast.makeText(this@LoginActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    companion object {
        /**
         * Shared by both requestPermissions calls and matched in onRequestPermissionsResult;
         * results with any other code are ignored there.
         */
        private const val MY_PERMISSIONS_REQUEST_CODE = 123
    }
}
