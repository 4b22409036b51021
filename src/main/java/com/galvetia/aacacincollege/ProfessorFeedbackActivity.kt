/*
 * Shows a spinner of professors for the logged-in user and, when the start button is tapped, asks
 * the server to start a feedback quiz for the chosen professor. getProfessorFeedbackSpinner
 * fetches the list as raw JSON into professorarrayListfeedback and binds it to the spinner. The
 * selection listener then copies the picked entry's id into professor_idfeedback. validation
 * checks connectivity before getstartprofquiz sends the stored "userid" and that id. A status of 1
 * saves the returned id and opens ProfessorFeedbackansActivity, and a status of 0 opens
 * QuizOverActivity. Both requests are enqueued, so results arrive later through their callbacks.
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
import com.galvetia.adapter.DataArrayAdapterProfessorCollegeSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCollegeProfessorSpinner
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ProfessorFeedbackActivity : AppCompatActivity() {
    lateinit var spn_professor_feedback: Spinner
    /**
     * Backs the spinner adapter, so a spinner position is also an index into this list; it is
     * filled only by the list request's callback.
     */
    var professorarrayListfeedback: ArrayList<DataBeanCollegeProfessorSpinner>? = null
    lateinit var sharedPreferences : SharedPreferences
    /**
     * Separate preferences file that getstartprofquiz writes the server-returned "id" into before
     * leaving this screen.
     */
    lateinit var prefManagerproffeedback : SharedPreferences
    /**
     * Starts as FastSave's stored "id" and is replaced on each spinner selection, so until a
     * selection event fires the FastSave value is what gets sent.
     */
    var professor_idfeedback:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professor_feedback)
        // The file name is used exactly as written, leading space included, so only data saved
        // under that same name is found; a missing "userid" is sent as an empty string.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerproffeedback = getSharedPreferences("Managerprofeedback",Context.MODE_PRIVATE)
        spn_professor_feedback = findViewById(R.id.spn_professor_feedback)
        professor_idfeedback = FastSave.getInstance().getString("id","")

        // Must exist before getProfessorFeedbackSpinner's callback runs, because that callback
        // appends to it through the non-null assertion.
        professorarrayListfeedback = ArrayList()
        // Enqueued only once, here, so the list is appended to a single time per activity
        // instance.
        getProfessorFeedbackSpinner()
        spn_professor_feedback.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Safe to index by position only because the adapter was built from this same list
                // in the same order.
                professor_idfeedback = professorarrayListfeedback!![position].id

            }

        }
        findViewById<Button>(R.id.btn_professor_quiz_start).setOnClickListener(object :View.OnClickListener{

            override fun onClick(view: View) {
                validation()
            }

            private fun validation() {
                // When offline no request is made; GeneralCode shows its dialog instead.
                if (GeneralCode.isConnectingToInternet(this@ProfessorFeedbackActivity)) {
                    if (GeneralCode.isEmptyString(spn_professor_feedback.selectedItemPosition.toString())) {
                        val mSnackBar = Snackbar.make(spn_professor_feedback,
                            "Please select professor",
                            Snackbar.LENGTH_SHORT)
                        mSnackBar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_white_1000))
                        val mainView: View = mSnackBar.view
                        mainView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_black_1000))
                        val textView: TextView = mainView.findViewById(com.google.android.material.R.id.snackbar_text)

                        textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_white_1000))
                        mSnackBar.show()
                    } else {
                        getstartprofquiz()
                    }
                } else {
                    GeneralCode.showDialog(this@ProfessorFeedbackActivity)
                }
            }

            // Shows a loading dialog that each callback path dismisses: the success branch
            // dismisses it before checking status, and every error path dismisses it first.
            private fun getstartprofquiz() {
                val loadingDialog = CustomLoadingDialog(this@ProfessorFeedbackActivity)
                loadingDialog.show()
                val client = NetworkClient.getClient()
                val apiService = client!!.create(NetworkService::class.java)
                // Sends the login user id and whichever professor id is current when the button is
                // tapped, not when the list loaded.
                val call = apiService.getcollgproffeedback(sharedPreferences.getString("userid", ""), professor_idfeedback)
                    call?.enqueue(object : Callback<ModelResponsecollegefeedback?>{
                        override fun onResponse(call: Call<ModelResponsecollegefeedback?>, response: Response<ModelResponsecollegefeedback?>) {
                            val model:ModelResponsecollegefeedback? = response.body()
                            // A response with no body, such as an HTTP error, has no status
                            // code and falls through to the else branch.
                            when (model?.statusCode) {
                                // This 200 is the statusCode field inside the JSON body, not the
                                // HTTP code; an HTTP error without a parsed body lands in the else
                                // branch.
                                200 -> {
                                    if(response.body() != null){
                                        loadingDialog.dismiss()
                                        // Status 1 opens the answer screen and status 0 the
                                        // quiz-over screen; any other status leaves the user here
                                        // with the dialog dismissed and no message.
                                        if (response.body()!!.status==1)
                                        {
                                            // apply saves in the background, so the value is
                                            // written to memory before the next activity starts
                                            // even though the disk write may finish later.
                                            val editor: SharedPreferences.Editor? = prefManagerproffeedback.edit()
                                            editor?.putString("id", response.body()!!.id)
                                            editor?.apply()
                                            Toast.makeText(this@ProfessorFeedbackActivity,response.body()!!.message,Toast.LENGTH_LONG).show()
                                            val intent = Intent(this@ProfessorFeedbackActivity, ProfessorFeedbackansActivity::class.java)
                                            startActivity(intent)
                                            // finish removes this screen from the back stack, so
                                            // Back from the answer screen does not return to the
                                            // professor picker.
                                            finish()

                                        }else if (response!!.body()!!.status==0){
                                            val intent = Intent(this@ProfessorFeedbackActivity, QuizOverActivity::class.java)
                                            startActivity(intent)
                                            finish()
                                        }
                                    }
                                    else
                                    {
                                        loadingDialog.dismiss()
                                        val mSnackBar = Snackbar.make(spn_professor_feedback,
                                            response.body()!!.message,
                                            Snackbar.LENGTH_SHORT)
                                        mSnackBar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_white_1000))
                                        val mainView: View = mSnackBar.view
                                        mainView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_black_1000))
                                        val textView: TextView = mainView.findViewById(com.google.android.material.R.id.snackbar_text)

                                        textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_white_1000))
                                        mSnackBar.show()
                                    }
                                }
                                else -> {
                                    // Prefers the server's own message when a body was parsed,
                                    // e.g. a body with statusCode 400 shows its message, while a
                                    // null body shows the fixed fallback text.
                                    loadingDialog.dismiss()
                                    val mSnackBar = Snackbar.make(spn_professor_feedback,
                                        model?.message ?: "Something went wrong...!!",
                                        Snackbar.LENGTH_SHORT)
                                    mSnackBar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_white_1000))
                                    val mainView: View = mSnackBar.view
                                    mainView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_black_1000))
                                    val textView: TextView = mainView.findViewById(com.google.android.material.R.id.snackbar_text)

                                    textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_white_1000))
                                    mSnackBar.show()
                                }
                            }
                        }

                        // Runs on network errors or when the body cannot be converted into the
                        // model; the user sees only the generic text.
                        override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                            loadingDialog.dismiss()
                            val mSnackBar = Snackbar.make(spn_professor_feedback,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_SHORT)
                            mSnackBar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_white_1000))
                            val mainView: View = mSnackBar.view
                            mainView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_black_1000))
                            val textView: TextView = mainView.findViewById(com.google.android.material.R.id.snackbar_text)

                            textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity,R.color.md_white_1000))
                            mSnackBar.show()
                        }

                    })
            }
        })

    }

    /**
     * Uses a raw ResponseBody and parses it by hand, so the expected shape is a top-level
     * "statusCode" plus a "data" array of objects with "id" and "name".
     */
    private fun getProfessorFeedbackSpinner() {
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)
        val responseBodyCall = service.getProfessorFeedbackList(sharedPreferences.getString("userid", ""))
        responseBodyCall.enqueue(object : Callback<ResponseBody?>{
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Unlike getstartprofquiz, this first checks the HTTP status and only then the
                // body's own statusCode.
                val statusCode = response.code()
                if (statusCode == 200) { // success
                    try {
                        // string() consumes the body, so it can be read only once per response.
                        val resJson = JSONObject(response.body()!!.string())
                        // getString coerces numbers, so both a numeric 200 and the text "200"
                        // pass; a body with "statusCode":404 leaves the spinner empty with no
                        // message.
                        if (resJson.has("statusCode") && resJson.getString("statusCode").equals("200")) {
                            val jArray = resJson.getJSONArray("data")
                            val responseLength = jArray.length()

                            for (i in 0 until responseLength) {
                                val object1 = jArray.getJSONObject(i)
                                val bean = DataBeanCollegeProfessorSpinner()
                                // getString throws JSONException when "id" or "name" is missing,
                                // and it is caught below, so a malformed row stops the list from
                                // loading.
                                bean.id = object1.getString("id")
                                bean.name = object1.getString("name")
                                // Entries are appended in server order, and that order becomes the
                                // spinner order and the index used by onItemSelected.
                                professorarrayListfeedback!!.add(bean)
                            }

                            // The adapter is created only after the whole array parsed, so a
                            // failure partway through binds nothing.
                            val adapter = DataArrayAdapterProfessorCollegeSpinner(applicationContext,professorarrayListfeedback!!)
                            spn_professor_feedback.adapter = adapter
                        }
                    }
                    catch (ex:IOException){
                        ex.printStackTrace()
                    }
                    catch (ex:JSONException){
                        ex.printStackTrace()
                    }
                }else{
                    // Any HTTP status other than 200, such as 500, gets a short toast and no list.
                    Toast.makeText(this@ProfessorFeedbackActivity,"Some thing wrong from server side",Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancels the failed call before reporting; the list stays empty and is not
                // requested again.
                call.cancel()
                Toast.makeText(this@ProfessorFeedbackActivity,"Some thing wrong from server side",Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Takes a single View parameter, the form a layout onClick attribute requires, and simply
     * delegates to the normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
