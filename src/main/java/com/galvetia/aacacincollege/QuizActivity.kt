/*
 * Lets the user pick a quiz subject and start that quiz on the server. On creation it reads the
 * user id from one preferences store, seeds quiz_id from FastSave and loads the subject list into
 * the spinner in the background; picking a row replaces quiz_id with that row's exam_id. The start
 * button checks connectivity, then sends the user id and quiz_id. A status of 1 saves the returned
 * exam_id in the second store and opens QuizquesansActivity, while status 0 opens
 * QuizOverActivity, closing this screen in both cases. Errors appear as a white-on-black Snackbar
 * anchored to the spinner.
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
import com.galvetia.adapter.DataArrayAdapterQuizSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanQuizSpinner
import com.galvetia.model.ModelResponseQuizQuestions
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.WS_ManagerKoline
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

class QuizActivity : AppCompatActivity() {

    var mWSManager: WS_ManagerKoline? = null
    /**
     * Backs the spinner adapter, so spinner positions are indexes into this list; only
     * getQuizSubjectSpinner fills it, appending without clearing first.
     */
    var quizarrayList: ArrayList<DataBeanQuizSpinner>? = null
    /**
     * Exam id sent by getstartquiz; it holds the FastSave value until the user selects a spinner
     * row.
     */
    var quiz_id: String?=null

    /**
     * Read-only here: supplies the "userid" sent with both requests, with an empty string if none
     * is stored.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Written only after a successful start, with the exam_id the server returned.
     */
    lateinit var prefManagerquiz: SharedPreferences
    var editor: SharedPreferences.Editor? = null

    lateinit var spn_subject_quiz: Spinner
    lateinit var btn_quiz_start: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerquiz = getSharedPreferences("cabmeequiz", Context.MODE_PRIVATE)

        spn_subject_quiz=findViewById(R.id.spn_subject_quiz)
        btn_quiz_start=findViewById(R.id.btn_quiz_start)

        // Starting value used if a start request is sent before any spinner selection happens;
        // empty when nothing is stored under the key.
        quiz_id = FastSave.getInstance().getString("exam_id", "")

        quizarrayList = ArrayList()

        // Asynchronous, so the spinner stays empty until the subject response arrives and is
        // parsed.
        getQuizSubjectSpinner()

        spn_subject_quiz.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Valid because the adapter was built from this same list in the same order.
                quiz_id = quizarrayList!![position].exam_id
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        btn_quiz_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            private fun validation() {
                // Offline devices get the GeneralCode dialog and no request is sent.
                if (GeneralCode.isConnectingToInternet(this@QuizActivity)) {
                    if (GeneralCode.isEmptyString(spn_subject_quiz.selectedItemPosition.toString())) {
                        // This black background and white text styling is repeated for every
                        // message on this screen.
                        val snackbar = Snackbar.make(spn_subject_quiz,"Please select subject",Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuizActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                        snackbar.show()
                    } else {
                        getstartquiz()
                    }
                } else {
                    GeneralCode.showDialog(this@QuizActivity)
                }
            }

            private fun getstartquiz() {
                // Shown before the request; each response and failure branch below dismisses it,
                // so a new branch must do the same.
                val dialog = CustomLoadingDialog(this@QuizActivity)
                dialog.show()
                val mRetrofit: Retrofit = NetworkClient.getClient()!!
                val service = mRetrofit.create(NetworkService::class.java)
                val call :Call<ModelResponseQuizQuestions> = service.getstartquiz(sharedPreferences.getString("userid",""),quiz_id)
                if (call != null) {
                   call.enqueue(object : Callback<ModelResponseQuizQuestions> {
                       override fun onResponse(call: Call<ModelResponseQuizQuestions>, response: Response<ModelResponseQuizQuestions>) {
                           // statusCode is read from the parsed body, so a missing body or any
                           // other code falls through to the generic message below.
                           if (response.body()?.statusCode == 200) {
                               if (response.body() != null) {
                                   dialog.dismiss()
                                   // A status other than 1 or 0 closes the dialog but leaves the
                                   // user on this screen with no message.
                                   if (response.body()!!.status == 1) {
                                       val editor: SharedPreferences.Editor = prefManagerquiz.edit()
                                       editor.putString("exam_id", response.body()!!.exam_id)
                                       // apply writes to disk in the background but updates the
                                       // in-memory preferences at once, so the value is already
                                       // visible when the next screen starts.
                                       editor.apply()
                                       Toast.makeText(this@QuizActivity,response.body()!!.message,Toast.LENGTH_LONG).show()
                                       val intent = Intent(this@QuizActivity,QuizquesansActivity::class.java)
                                       startActivity(intent)
                                       // Removing this screen means pressing back in the quiz does
                                       // not return to subject selection.
                                       finish()
                                   } else if (response.body()!!.status == 0){
                                       val intent = Intent(this@QuizActivity,QuizOverActivity::class.java)
                                       startActivity(intent)
                                       finish()
                                   }
                               } else {
                                   dialog.dismiss()
                                   val snackbar = Snackbar.make(spn_subject_quiz,response.body()!!.message,Snackbar.LENGTH_LONG)
                                   snackbar.setActionTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                                   val sbView = snackbar.view
                                   sbView.setBackgroundColor(ContextCompat.getColor(this@QuizActivity, R.color.md_black_1000))
                                   val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                   textView.setTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                                   snackbar.show()
                               }
                           } else {
                               dialog.dismiss()
                               // An error response may come without a body
                               val snackbar = Snackbar.make(spn_subject_quiz,response.body()?.message ?: "Something went wrong...!!",Snackbar.LENGTH_LONG)
                               snackbar.setActionTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                               val sbView = snackbar.view
                               sbView.setBackgroundColor(ContextCompat.getColor(this@QuizActivity, R.color.md_black_1000))
                               val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                               textView.setTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                               snackbar.show()
                           }
                       }

                       // Reached on network or conversion errors, where no server message is
                       // available, hence the fixed text.
                       override fun onFailure(call: Call<ModelResponseQuizQuestions>, t: Throwable) {
                           dialog.dismiss()
                           val snackbar = Snackbar.make(spn_subject_quiz,"Something went wrong...!!",Snackbar.LENGTH_LONG)
                           snackbar.setActionTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                           val sbView = snackbar.view
                           sbView.setBackgroundColor(ContextCompat.getColor(this@QuizActivity, R.color.md_black_1000))
                           val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                           textView.setTextColor(ContextCompat.getColor(this@QuizActivity, R.color.md_white_1000))
                           snackbar.show()
                       }
                   })
                }
            }
        })
    }

    /**
     * Parses the raw body by hand rather than through a model class. getString turns a numeric 200
     * into "200", so the check works whether the server sends the code as a number or as text.
     * Each row must have both exam_id and subject; a missing key throws JSONException, which is
     * only logged, leaving earlier rows in the list but no adapter attached.
     */
    private fun getQuizSubjectSpinner() {
        val mRetrofit: Retrofit =NetworkClient.getClient()!!
        val service = mRetrofit.create(NetworkService::class.java)
        val call = service.getsubject(sharedPreferences.getString("userid",""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        // string() consumes the body stream, so it is read once and parsed from
                        // this copy; a read failure is the IOException caught below.
                        val StrResponce = response.body()!!.string()
                        val root = JSONObject(StrResponce)
                        if (root.has("statusCode") && root.getString("statusCode") == "200") {
                            val jArrayDetails = root.getJSONArray("data")
                            val len = jArrayDetails.length()
                            for (i in 0 until len) {
                                val jObjRootDetails = jArrayDetails.getJSONObject(i)
                                val dataBeanQuizSpinner = DataBeanQuizSpinner()
                                dataBeanQuizSpinner.exam_id = jObjRootDetails.getString("exam_id")
                                dataBeanQuizSpinner.subject = jObjRootDetails.getString("subject")
                                quizarrayList!!.add(dataBeanQuizSpinner)
                            }
                            val adapter = DataArrayAdapterQuizSpinner(applicationContext, quizarrayList!!)
                            spn_subject_quiz.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // On failure the spinner stays empty and the user sees no message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
            }
        })
    }

    /**
     * Public with a View parameter so a layout onClick attribute can call it.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
