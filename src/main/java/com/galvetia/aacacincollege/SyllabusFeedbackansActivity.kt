/*
 * Runs one screen of a multiple-choice syllabus feedback quiz. On creation it paints a randomly
 * colored wave header, binds the views and asks the server for the current question for the stored
 * user and syllabus id. Each of the five answer buttons sends its own option label together with
 * the current question id, and the sixth button asks whether another question follows, then
 * restarts this activity or opens QuizOverActivity. Every request shows its own
 * CustomLoadingDialog, runs through Retrofit's enqueue, and reports the server's message in a
 * Toast or a Snackbar styled white on black. The question id written by the load callback is the
 * only response value the click handlers read back.
 */
package com.galvetia.aacacincollege

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.scwang.wave.MultiWaveHeader

import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps every view in a lateinit field that initializingAll assigns. Touching any of these fields
 * before that call throws UninitializedPropertyAccessException, so any new code that reaches views
 * must run after init has called initializingAll.
 */
class SyllabusFeedbackansActivity : AppCompatActivity() {

    /**
     * Receives the question text from the load response in addingQuestionsquiz.
     */
    lateinit var question_textView_quiz_college_syllabus : TextView
    /**
     * Receives the q_n field of the load response, which is passed to setText as the response
     * gives it.
     */
    lateinit var question_countView_quiz_college_syllabus : TextView
    /**
     * Shows answerA from the load response, and a tap on it submits the label "answerA" for the
     * current question.
     */
    lateinit var answer_button1_quiz_college_syllabus : Button
    lateinit var answer_button2_quiz_college_syllabus : Button
    lateinit var answer_button3_quiz_college_syllabus : Button
    /**
     * Buttons 4 and 5 keep the "quiiz" spelling of their layout ids, so renaming either field must
     * not change the R.id reference used in initializingAll.
     */
    lateinit var answer_button4_quiiz_college_syllabus : Button
    /**
     * The load response sets no text on this button, so it shows whatever its layout defines, yet
     * a tap still submits "answerE".
     */
    lateinit var answer_button5_quiiz_college_syllabus : Button
    /**
     * Does not answer a question; a tap asks the server to advance to the next question.
     */
    lateinit var button6_quiz_college_syllabus : Button
    /**
     * Bound to lower_linearLayout2 and hidden in initializingAll; no other code in this class
     * touches it.
     */
    lateinit var writboxContainer : LinearLayout
    /**
     * Bound to upper_linearLayout2 and made visible in initializingAll.
     */
    lateinit var optionsContainer : LinearLayout
    lateinit var waveHeader: MultiWaveHeader
    /**
     * Supplies the "userid" value to every request; when the key is missing, getString returns the
     * default "", and that empty id is sent as is.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Supplies the "id" value to every request, including the answer submissions; an absent key
     * likewise falls back to "".
     */
    lateinit var sharedPreferencessyllabus : SharedPreferences
    /**
     * Stays null until a load response with statusCode 200 arrives. The click lambdas read this
     * field when a tap happens, not when the listeners are attached, so a tap before the question
     * has loaded submits a null question id.
     */
    var quiz_ques_id_syllabus : String? = null
    /**
     * Index into bgList drawn in implementingWaveHeader; it picks both the start and the close
     * color of the wave.
     */
    private var  randIntBG  : Int = 0
    private var  randIntBtn : Int = 0

    /**
     * Twenty-two color strings passed to Color.parseColor, which accepts a string only when it
     * starts with '#'. An entry that starts with any other character makes parseColor throw
     * IllegalArgumentException, which is why the lookup in implementingWaveHeader is wrapped in
     * try/catch.
     */
    private val bgList  = arrayOf("#CF9A41", "#EE9198", "#FFAD00", "#6C3C26", "#C7A338", "#7E412E", "#522B1A", "#2C112A", "#044660", "#08B3AB",
    "#000000","#BB5769","#00496A"," #776CB2","#CCBCA5","#31273B","#CDD6D5","#33444E","#A33A47","#050B2B","#495B53","#002540")

    /**
     * Replaced by a fresh Random in implementingWaveHeader before it is first used.
     */
    var random: Random = Random()

    /**
     * setContentView must come before init, because every findViewById call in init searches this
     * layout. Both preference files are opened before init, because addingQuestionsquiz reads them
     * as soon as init calls it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus_feedbackans)

        // The file name begins with a space. SharedPreferences identifies a file by its exact
        // name, so any code that reads or writes the same stored values must use the same string,
        // space included.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        // The second file is opened the same way, and its name also starts with a space; only its
        // "id" key is read here.
        sharedPreferencessyllabus = getSharedPreferences(" logindatasyllabus", MODE_PRIVATE)

        init()

    }

    /**
     * The wave header and view binding must run before addingQuestionsquiz and before the
     * listeners, because the load callback and every listener use the lateinit view fields.
     */
    private fun init() {
        implementingWaveHeader()
        initializingAll()
        // The request is asynchronous, so init attaches all six listeners and returns before the
        // question arrives; the answer buttons can be tapped while the question text is still
        // empty.
        addingQuestionsquiz()

        // Each answer listener follows the same pattern: it submits its own label, then tints the
        // tapped button #989898 and the other four #FF1744.
        answer_button1_quiz_college_syllabus.setOnClickListener {
          getquizsaveansSyllabusA(quiz_ques_id_syllabus)
            // The tints change at once, before the server replies, and no callback resets them, so
            // the highlight stays even when the submission fails.
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Same as button 1, but it submits "answerB" and greys out button 2.
        answer_button2_quiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusB(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Submits "answerC"; only button 3 turns grey.
        answer_button3_quiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusC(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Submits "answerD"; only button 4 turns grey.
        answer_button4_quiiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusD(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Submits "answerE" even though the load response gives this button no text.
        answer_button5_quiiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusE(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
        }
        // Starts the request to advance, then tints this button #2b0171. On a status of 1 or 0 the
        // activity is finished, so this tint matters only when the screen stays open.
        button6_quiz_college_syllabus.setOnClickListener {
            getquiznextSyllabus()
            button6_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2b0171"))
        }
    }

    /**
     * Submits option A for the given question id. The result decides only what message the user
     * sees; the screen content does not change.
     */
    private fun getquizsaveansSyllabusA(quiz_ques_id_syllabus: String?) {
        // A new dialog is created for each tap. Two quick taps therefore open two dialogs, and
        // each is dismissed only by its own callback.
        val loading = CustomLoadingDialog(this)
        loading.show()

        // The client returned by NetworkClient.getClient is force-unwrapped; if it is null, the
        // tap throws a NullPointerException before any request is made.
        var retrofit = NetworkClient.getClient()
        // The arguments go in this order: user id, question id, syllabus id, then the literal
        // option label that tells the server which answer was chosen.
        var syllabussaveansA = retrofit!!.create(NetworkService::class.java)
            .getSyllabussaveansA(sharedPreferences.getString("userid",""),quiz_ques_id_syllabus,sharedPreferencessyllabus.getString("id",""),"answerA")

        // Because of the ?. operator, no request is made when the service method returns null. In
        // that case no callback runs, so the loading dialog is never dismissed.
        syllabussaveansA?.enqueue(object : Callback<ModelResponsecollegefeedback>{
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                // There are three outcomes. A missing body gives the generic Snackbar, a body with
                // statusCode 200 gives a Toast, and any other statusCode gives a Snackbar with the
                // server's message.
                if (response.body() != null) {
                    // statusCode is a field of the response body, not the HTTP status. Retrofit
                    // leaves body() null for non-2xx HTTP replies, so those replies reach the
                    // generic branch and never this test.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loading.dismiss()
                            // The server's message is shown as a long Toast; the dialog is
                            // dismissed first so the Toast is not hidden behind it.
                            Toast.makeText(this@SyllabusFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loading.dismiss()
                            val snackbar =
                                Snackbar.make( answer_button1_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            // Every Snackbar in this class gets the same styling in three steps:
                            // white action text, a black background on its view, and white message
                            // text reached through the snackbar_text id.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000))
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // A body with any statusCode other than 200 is treated as a rejection, and
                        // its message is shown anchored on the tapped button.
                        loading.dismiss()
                        val snackbar =
                            Snackbar.make(answer_button1_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000)
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {

                    // A response with no body gets a fixed message, because there is no server
                    // text to show.
                    loading.dismiss()

                    val snackbar =
                        Snackbar.make(answer_button1_quiz_college_syllabus, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000))
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    snackbar.show()
                }

            }
            // Runs for network errors and for responses that cannot be converted; the Throwable is
            // neither logged nor shown, only the fixed message.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loading.dismiss()

                val snackbar = Snackbar.make(answer_button1_quiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Submits option B. The handling matches option A, except that every Snackbar is anchored on
     * button 2 and the label sent is "answerB".
     */
    private fun getquizsaveansSyllabusB(quiz_ques_id_syllabus: String?) {
        // The dialog is local to this call, so only this request's callback can dismiss it.
        val loading = CustomLoadingDialog(this)
        loading.show()

        var retrofit = NetworkClient.getClient()
        var syllabussaveansB = retrofit!!.create(NetworkService::class.java)
            .getSyllabussaveansB(sharedPreferences.getString("userid",""),quiz_ques_id_syllabus,sharedPreferencessyllabus.getString("id",""),"answerB")

        // The call is queued, not executed, so this method returns immediately while the dialog
        // stays up until a callback dismisses it.
        syllabussaveansB?.enqueue(object : Callback<ModelResponsecollegefeedback>{
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                if (response.body() != null) {
                    // Only statusCode 200 counts as success; any other number, including other 2xx
                    // codes in the body, follows the rejection branch.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loading.dismiss()
                            Toast.makeText(this@SyllabusFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loading.dismiss()
                            val snackbar =
                                Snackbar.make( answer_button2_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000)
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // The server's own message is passed to Snackbar.make; this branch relies
                        // on the body carrying a message for a rejected answer.
                        loading.dismiss()
                        val snackbar =
                            Snackbar.make(answer_button2_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000)
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {

                    // Every exit from onResponse dismisses the dialog before showing feedback, so
                    // the spinner never stays behind a Toast or a Snackbar.
                    loading.dismiss()

                    val snackbar =
                        Snackbar.make( answer_button2_quiz_college_syllabus, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000))
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    snackbar.show()
                }

            }
            // onFailure uses the same fixed text as a missing body, so the user cannot tell a
            // network error from an empty response.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loading.dismiss()

                val snackbar = Snackbar.make(answer_button2_quiz_college_syllabus,
                "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Submits option C, with the Snackbars anchored on button 3. The question id comes in as a
     * parameter, captured from the field at tap time.
     */
    private fun getquizsaveansSyllabusC(quiz_ques_id_syllabus: String?) {
        val loading = CustomLoadingDialog(this)
        loading.show()

        var retrofit = NetworkClient.getClient()
        // The NetworkService proxy is created anew on every tap rather than kept in a field.
        var syllabussaveansC = retrofit!!.create(NetworkService::class.java)
            .getSyllabussaveansC(sharedPreferences.getString("userid",""),quiz_ques_id_syllabus,sharedPreferencessyllabus.getString("id",""),"answerC")

        syllabussaveansC?.enqueue(object : Callback<ModelResponsecollegefeedback>{
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                if (response.body() != null) {
                    // Repeated answers to the same question each produce a separate request; this
                    // screen does nothing to block resubmission.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loading.dismiss()
                            Toast.makeText(this@SyllabusFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loading.dismiss()
                            val snackbar = Snackbar.make(answer_button3_quiz_college_syllabus,
                            response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // A rejection from the server leaves the grey and red tints applied in the
                        // click listener as they are.
                        loading.dismiss()
                        val snackbar = Snackbar.make(answer_button3_quiz_college_syllabus, response.body()!!.message,
                            Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {

                    // The fixed text here is the same literal used in every fallback branch of
                    // this class, so changing it means editing each copy.
                    loading.dismiss()

                    val snackbar = Snackbar.make(answer_button3_quiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000))
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    snackbar.show()
                }

            }
            // A failed submission is not retried; the user has to tap again, which sends a new
            // request and opens a new dialog.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loading.dismiss()

                val snackbar = Snackbar.make(answer_button3_quiz_college_syllabus,
                "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Submits option D, with the Snackbars anchored on button 4 under its "quiiz" field name.
     */
    private fun getquizsaveansSyllabusD(quiz_ques_id_syllabus: String?) {
        val loading = CustomLoadingDialog(this)
        loading.show()

        var retrofit = NetworkClient.getClient()
        // The label "answerD" matches the response field answerD that supplies this button's text
        // in addingQuestionsquiz.
        var syllabussaveansD = retrofit!!.create(NetworkService::class.java)
            .getSyllabussaveansD(sharedPreferences.getString("userid",""),quiz_ques_id_syllabus,sharedPreferencessyllabus.getString("id",""),"answerD")

        syllabussaveansD?.enqueue(object : Callback<ModelResponsecollegefeedback>{
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                if (response.body() != null) {
                    // On success the Toast shows whatever message the server returns; this method
                    // does not interpret it.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loading.dismiss()
                            Toast.makeText(this@SyllabusFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loading.dismiss()
                            val snackbar = Snackbar.make(answer_button4_quiiz_college_syllabus,
                            response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // The Snackbar lasts LENGTH_LONG, and the user can keep tapping other
                        // buttons while it is shown.
                        loading.dismiss()
                        val snackbar = Snackbar.make(answer_button4_quiiz_college_syllabus, response.body()!!.message,
                            Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {

                    // The dialog is dismissed before the Snackbar is built, matching every other
                    // branch.
                    loading.dismiss()

                    val snackbar = Snackbar.make(answer_button4_quiiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    snackbar.show()
                }

            }
            // Network failure reporting is identical to the other submit methods, differing only
            // in the anchor view.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loading.dismiss()

                val snackbar = Snackbar.make(answer_button4_quiiz_college_syllabus,
                "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Submits option E, anchored on button 5. The load response names no answerE field, so this
     * option's text depends on the layout alone.
     */
    private fun getquizsaveansSyllabusE(quiz_ques_id_syllabus: String?) {
        val loading = CustomLoadingDialog(this)
        loading.show()

        var retrofit = NetworkClient.getClient()
        // The method name getSyllabussaveansE is paired with the literal "answerE"; the five
        // submit methods differ only in this pair and in their anchor view.
        var syllabussaveansE = retrofit!!.create(NetworkService::class.java)
            .getSyllabussaveansE(sharedPreferences.getString("userid",""),quiz_ques_id_syllabus,sharedPreferencessyllabus.getString("id",""),"answerE")

        syllabussaveansE?.enqueue(object : Callback<ModelResponsecollegefeedback>{
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                if (response.body() != null) {
                    // statusCode 200 means the server accepted the answer, and its message goes to
                    // a Toast.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loading.dismiss()
                            Toast.makeText(this@SyllabusFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loading.dismiss()
                            val snackbar = Snackbar.make(answer_button5_quiiz_college_syllabus,
                            response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // A non-200 statusCode shows the server's explanation as a Snackbar on
                        // button 5.
                        loading.dismiss()
                        val snackbar = Snackbar.make(answer_button5_quiiz_college_syllabus, response.body()!!.message,
                            Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {

                    // Without a body there is no message, so the fixed text is used.
                    loading.dismiss()

                    val snackbar = Snackbar.make(answer_button5_quiiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    snackbar.show()
                }

            }
            // A transport failure also leaves the chosen button tinted grey.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loading.dismiss()

                val snackbar = Snackbar.make(answer_button5_quiiz_college_syllabus,
                "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Asks the server whether another question exists for this user and syllabus, then navigates
     * based on the status field.
     */
    private fun getquiznextSyllabus() {
        val loading = CustomLoadingDialog(this)
        loading.show()

        var retrofit = NetworkClient.getClient()
        // Only the user and syllabus ids are sent, with no question id or answer, so the server
        // itself decides which question comes next.
        var ansnextquiz = retrofit!!.create(NetworkService::class.java)
            .getcollgfeedbacknextsyllab(sharedPreferences.getString("userid",""),sharedPreferencessyllabus.getString("id",""))

        // Unlike the other requests, this call is force-unwrapped, so a null call throws here
        // instead of being skipped.
        ansnextquiz!!.enqueue(object : Callback<ModelResponsecollegefeedback>{
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                // The same body checks as the submit methods decide between navigation and an
                // error Snackbar.
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            // The dialog is dismissed before any status is checked, so it is gone
                            // even when neither navigation branch runs.
                            loading.dismiss()
                            // A status of 1 means another question is available.
                            if (response.body()!!.status == 1) {
                                Toast.makeText(
                                    this@SyllabusFeedbackansActivity,
                                    "Next Question...",
                                    Toast.LENGTH_LONG).show()

                                // A new instance of this activity is started, and its onCreate
                                // runs addingQuestionsquiz again, which fetches the next question.
                                // Calling finish removes the current instance, so Back does not
                                // return to the answered question.
                                startActivity(Intent(this@SyllabusFeedbackansActivity, SyllabusFeedbackansActivity::class.java))
                                finish()
                            } else {

                                // A status of 0 opens QuizOverActivity and closes this screen. Any
                                // status other than 0 or 1 dismisses the dialog and shows nothing,
                                // so the current question stays on screen.
                                if (response.body()!!.status == 0) {
                                    startActivity(Intent(this@SyllabusFeedbackansActivity, QuizOverActivity::class.java))
                                    finish()
                                }
                            }

                        } else {
                            loading.dismiss()
                            val snackbar = Snackbar.make(button6_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // A non-200 statusCode keeps the user on the current question and shows
                        // the server's message on button 6.
                        loading.dismiss()
                        val snackbar =
                            Snackbar.make(button6_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // A missing body also leaves the screen as it is, with the fixed message.
                    loading.dismiss()

                    val snackbar = Snackbar.make(button6_quiz_college_syllabus, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    snackbar.show()
                }
            }
            // On a network failure the user stays on this question and can tap button 6 again.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                loading.dismiss()

                val snackbar = Snackbar.make(button6_quiz_college_syllabus, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Fetches the current question for the stored user and syllabus id and fills the question
     * view, the count view and buttons 1 to 4. It is the only writer of quiz_ques_id_syllabus.
     */
    private fun addingQuestionsquiz() {
        val loading = CustomLoadingDialog(this)
        loading.show()

        var retrofit = NetworkClient.getClient()
        // No question id is sent, so the server decides which question is current for this user
        // and syllabus.
        var syllabquescquiz = retrofit!!.create(NetworkService::class.java)
            .getsyllabuseedbackquestionprof(sharedPreferences.getString("userid",""),sharedPreferencessyllabus.getString("id",""))

        // As in the submit methods, a null call skips the request and leaves the dialog showing.
        syllabquescquiz?.enqueue(object : Callback<ModelResponsecollegefeedback>{
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback>,
                response: Response<ModelResponsecollegefeedback>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loading.dismiss()
                            // The text fields are copied straight from the response; a null field
                            // passed to setText leaves that view empty.
                            question_textView_quiz_college_syllabus.setText(response.body()!!.question)
                            answer_button1_quiz_college_syllabus.setText(response.body()!!.answerA)
                            answer_button2_quiz_college_syllabus.setText(response.body()!!.answerB)
                            answer_button3_quiz_college_syllabus.setText(response.body()!!.answerC)
                            // answerA to answerD map in order onto buttons 1 to 4, while button
                            // 5's text is not set here.
                            answer_button4_quiiz_college_syllabus.setText(response.body()!!.answerD)
                            question_countView_quiz_college_syllabus.setText(response.body()!!.q_n)
                            // The stored id is read by the next answer tap. Until this line runs,
                            // every submission carries null.
                            quiz_ques_id_syllabus = response.body()!!.ques_id
                        } else {
                            loading.dismiss()
                            val snackbar =
                                Snackbar.make(question_textView_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                                R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // A non-200 statusCode leaves the question views empty and the id null,
                        // and the Snackbar is anchored on the question text.
                        loading.dismiss()
                        val snackbar = Snackbar.make(question_textView_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_black_1000))
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                            R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {

                    // Without a body, nothing is filled in, and the answer buttons stay tappable
                    // with a null question id.
                    loading.dismiss()

                    val snackbar = Snackbar.make(question_textView_quiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(
                        this@SyllabusFeedbackansActivity,
                        R.color.md_black_1000))
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                        R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // On failure, the screen keeps its layout defaults and no reload is attempted; leaving
            // and reopening the activity triggers a new load.
            override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {

                loading.dismiss()

                val snackbar =
                    Snackbar.make(question_textView_quiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_black_1000))
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity,
                    R.color.md_white_1000))
                snackbar.show()
            }
        })

    }

    /**
     * Binds every lateinit view field and sets the visibility of both containers. This must run
     * before any listener is attached or any callback writes to a view.
     */
    private fun initializingAll() {
        answer_button1_quiz_college_syllabus = findViewById<Button>(R.id.answer_button1_quiz_college_syllabus)
        // Only button 1 is set visible explicitly; the other buttons keep the visibility given in
        // the layout.
        answer_button1_quiz_college_syllabus.setVisibility(View.VISIBLE)
        answer_button2_quiz_college_syllabus = findViewById<Button>(R.id.answer_button2_quiz_college_syllabus)
        answer_button3_quiz_college_syllabus = findViewById<Button>(R.id.answer_button3_quiz_college_syllabus)
        answer_button4_quiiz_college_syllabus = findViewById<Button>(R.id.answer_button4_quiiz_college_syllabus)
        answer_button5_quiiz_college_syllabus = findViewById<Button>(R.id.answer_button5_quiiz_college_syllabus)
        button6_quiz_college_syllabus = findViewById<Button>(R.id.button6_quiz_college_syllabus)
        question_textView_quiz_college_syllabus = findViewById<TextView>(R.id.question_textView_quiz_college_syllabus)
        question_countView_quiz_college_syllabus = findViewById<TextView>(R.id.question_countView_quiz_college_syllabus)
        // The lower container is bound to writboxContainer and hidden, so only the options area
        // below the header is shown.
        writboxContainer = findViewById<LinearLayout>(R.id.lower_linearLayout2)
        writboxContainer.setVisibility(View.GONE)
        // The upper container holds the options and is set visible regardless of its layout
        // default.
        optionsContainer = findViewById<LinearLayout>(R.id.upper_linearLayout2)
        optionsContainer.setVisibility(View.VISIBLE)
    }

    /**
     * Configures the animated header, then colors it from bgList at random; a bad color string is
     * logged and the header keeps its default colors.
     */
    private fun implementingWaveHeader() {
        waveHeader  = findViewById(R.id.waveHeader)

        // Sets alpha 0.5, velocity 5, progress 1, a 45-degree gradient and a wave height of 65;
        // waveHeader is assigned on the line above, so the !! checks cannot fail here.
        waveHeader!!.setColorAlpha(0.5f)
        waveHeader!!.setVelocity(5f)
        waveHeader!!.setProgress(1f)
        waveHeader!!.isRunning
        waveHeader!!.setGradientAngle(45)
        waveHeader!!.setWaveHeight(65)

        random = Random()
        // nextInt(21) returns a value from 0 to 20 inclusive, which is always a valid index into
        // the 22-entry bgList. For example, 9 selects "#08B3AB".
        randIntBG = random.nextInt(21)

        // Both colors come from the same entry, so the gradient runs between two identical colors.
        // If the entry starts with a space, as index 13 does, parseColor throws before
        // setStartColor runs, and neither color is changed.
        try {
            waveHeader.setStartColor(Color.parseColor(bgList[randIntBG]))
            waveHeader.setCloseColor(Color.parseColor(bgList[randIntBG]))
        } catch (ex : Exception){
            // The exception is logged at debug level under the tag "ORIN"; the screen continues
            // without the random colors.
            Log.d("ORIN","Exception: ", ex)
        }

    }
}
