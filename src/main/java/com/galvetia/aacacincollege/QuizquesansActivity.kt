/*
 * Shows one multiple-choice quiz question at a time, fetched from a server for the stored user and
 * exam, and lets the user submit one of four answers and then move on. On creation the activity
 * binds its views, gives a wave header a random color, requests the current question and wires the
 * click listeners. The question id returned by that request is kept in a field and sent with each
 * answer. Every network call shows a loading dialog, enqueues a Retrofit call, dismisses the
 * dialog in each callback path and reports problems in a black Snackbar with white text. The next
 * button asks the server whether another question exists, then either relaunches this same
 * activity, which loads the next question, or opens the quiz-over screen, finishing the current
 * instance in both cases.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponseQuizQuestions
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.scwang.wave.MultiWaveHeader

import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All state lives in fields set up during onCreate. The view fields are lateinit, so reading any
 * of them before initializingAll assigns it throws UninitializedPropertyAccessException. That is
 * why init binds the views before it attaches any listener.
 */
class QuizquesansActivity : AppCompatActivity() {
    /**
     * Preferences file that is read only for its exam_id key. Every request in this activity sends
     * that value, or an empty string when the key is absent.
     */
    lateinit var prefManagerquiz: SharedPreferences
    lateinit var question_textView_quiz: TextView
    lateinit var question_countView_quiz: TextView
    lateinit var answer_button1_quiz: Button
    lateinit var answer_button2_quiz: Button
    lateinit var answer_button3_quiz: Button
    lateinit var answer_button4_quiiz: Button
    /**
     * Id of the question on screen, copied from ques_id of a successful load response. It stays
     * null until that response arrives, so an answer tapped earlier passes a null id to the save
     * call.
     */
    var quiz_ques_id: String? = null
    /**
     * Button that asks the server for the next question via getquiznext; it does not send
     * quiz_ques_id.
     */
    lateinit var button6_quiz: Button
    lateinit var waveHeader: MultiWaveHeader
    /**
     * This container and the next are looked up in initializingAll: this one is hidden and the
     * options one is shown, so only the four-answer block is visible.
     */
    lateinit var writboxContainer: LinearLayout
    lateinit var optionsContainer: LinearLayout
    /**
     * Preferences file read for its userid key, which is sent with every request in this activity
     * and defaults to an empty string when missing.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Candidate wave colors as strings in the form Color.parseColor accepts.
     * implementingWaveHeader picks one by index and applies it as both gradient ends.
     */
    private val bgList = arrayOf(
        "#CF9A41",
        "#EE9198",
        "#FFAD00",
        "#6C3C26",
        "#C7A338",
        "#7E412E",
        "#522B1A",
        "#2C112A",
        "#044660",
        "#08B3AB",
        "#000000",
        "#BB5769",
        "#00496A",
        "#776CB2",
        "#CCBCA5",
        "#31273B",
        "#CDD6D5",
        "#33444E",
        "#A33A47",
        "#050B2B",
        "#495B53",
        "#002540"
    )
    /**
     * Index into bgList, set once per activity instance in implementingWaveHeader. A relaunch for
     * the next question therefore usually shows a different color.
     */
    private var randIntBG = 0
    /**
     * Replaced by a fresh Random in implementingWaveHeader before its first use, so this initial
     * instance is never drawn from.
     */
    var random = Random()
    private var randIntBtn = 0

    /**
     * Each visit to a question is a new instance of this activity, so onCreate runs once per
     * question and starts that question's load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quizquesans)
        // Both preference files must be opened before init, because init calls addingQuestionsquiz
        // at once and that method reads userid and exam_id from these two fields.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerquiz = getSharedPreferences("cabmeequiz", Context.MODE_PRIVATE)
        // Everything after the layout and preferences, including views, header, first request and
        // listeners, happens inside init.
        init()
    }

    /**
     * The order matters. initializingAll must run before the setOnClickListener calls below,
     * because they dereference lateinit button fields. The question request starts before any
     * listener exists, but its Retrofit callback is delivered later on the main thread, after init
     * has returned, so the views it fills are already bound.
     */
    private fun init() {
        //Implementing the WaveHeader
        implementingWaveHeader()
        initializingAll()
        addingQuestionsquiz()

        // Each answer listener first sends its own letter to the server and then retints all four
        // buttons at once: the tapped button gets one color and the other three share a different
        // one. The tint is applied without waiting for the response, so it shows the last tap even
        // when the save fails. Tapping another option sends another save request and moves the
        // highlight.
        answer_button1_quiz.setOnClickListener(View.OnClickListener {
            getquizsaveansA(quiz_ques_id)
            answer_button1_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button2_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        })
        // Same pattern for option B: save with getquizsaveansB, then mark the second button as
        // chosen and give the rest the shared color.
        answer_button2_quiz.setOnClickListener(View.OnClickListener {
            getquizsaveansB(quiz_ques_id)
            answer_button1_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button3_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        })
        // Same pattern for option C. The field quiz_ques_id is read at tap time, so the save uses
        // whatever id the latest successful load stored.
        answer_button3_quiz.setOnClickListener(View.OnClickListener {
            getquizsaveansC(quiz_ques_id)
            answer_button1_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button4_quiiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        })
        // Same pattern for option D, on the fourth button field.
        answer_button4_quiiz.setOnClickListener(View.OnClickListener {
            getquizsaveansD(quiz_ques_id)
            answer_button1_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
        })

        // Tapping next starts the request and tints the button straight away. Navigation happens
        // only later in getquiznext's callback, and a second tap before then starts a second
        // request with its own dialog.
        button6_quiz.setOnClickListener(View.OnClickListener {
            getquiznext()
            button6_quiz.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2b0171"))
        })
    }

    /**
     * Loads the question to show for the stored user and exam. A new loading dialog is shown for
     * this call alone, and every branch of both callbacks dismisses it before doing anything else
     * visible. On a 200 response the question text, the four answer labels and the count label are
     * filled and the question id is saved for the answer calls. Otherwise a styled Snackbar
     * anchored to the question text reports the server message or a generic one.
     */
    private fun addingQuestionsquiz() {
        val context: Context = this@QuizquesansActivity
        val progress_dialog = CustomLoadingDialog(context)
        progress_dialog.show()
        // getClient's result is asserted non-null, and a fresh service proxy is created on every
        // call rather than being kept in a field. The four save methods and getquiznext do the
        // same.
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        // Both arguments fall back to an empty string when their keys are missing, so the request
        // is still sent in that case.
        val call = service.getaddquesquestion(
            sharedPreferences.getString("userid", ""),
            prefManagerquiz.getString("exam_id", "")
        )
        // The safe call enqueues only when the service method returns a Call. Enqueue runs the
        // request off the main thread and delivers onResponse or onFailure back on the main
        // thread, which is why the callbacks may touch views directly.
        call?.enqueue(object : Callback<ModelResponseQuizQuestions?> {
            // The response is sorted into three outcomes. A null body, which Retrofit gives for
            // non-2xx HTTP statuses or empty bodies, shows a generic message. A body whose
            // statusCode is not 200 shows the message sent in that body. A body with statusCode
            // 200 fills the screen.
            override fun onResponse(
                call: Call<ModelResponseQuizQuestions?>,
                response: Response<ModelResponseQuizQuestions?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            progress_dialog.dismiss()
                            // The text views take whatever the server sent; each field is passed
                            // to setText as it stands.
                            question_textView_quiz.setText(response.body()!!.question)
                            answer_button1_quiz.setText(response.body()!!.answerA)
                            answer_button2_quiz.setText(response.body()!!.answerB)
                            answer_button3_quiz.setText(response.body()!!.answerC)
                            answer_button4_quiiz.setText(response.body()!!.answerD)
                            // q_n goes to the count label as text, so it is whatever string the
                            // server sends for the question number.
                            question_countView_quiz.setText(response.body()!!.q_n)
                            // Stored last. From this point the answer listeners send this id, and
                            // it stays until the activity is replaced for the next question.
                            quiz_ques_id = response.body()!!.ques_id
                        } else {
                            progress_dialog.dismiss()
                            val snackbar = Snackbar.make(
                                question_textView_quiz,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Application-level failure: the HTTP call succeeded but the body reports
                        // a statusCode other than 200, so the body's own message is what the user
                        // sees.
                        progress_dialog.dismiss()
                        val snackbar = Snackbar.make(
                            question_textView_quiz,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        // snackbar_text is the Material library's message TextView inside the
                        // Snackbar layout. Finding it is how the message color is overridden,
                        // because Snackbar.make offers no text-color parameter; the background is
                        // set on the Snackbar's root view just above.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Reached when Retrofit produced no body, as with an error HTTP status. No
                    // server message is available here, so a fixed text is shown.
                    progress_dialog.dismiss()
                    val snackbar = Snackbar.make(
                        question_textView_quiz,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Called for transport problems such as no connectivity or a timeout, and for a body
            // that could not be converted. The throwable is not inspected, and the same generic
            // message is shown as for a missing body.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                progress_dialog.dismiss()
                val snackbar = Snackbar.make(
                    question_textView_quiz,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Saves option A for the given question. The parameter shadows the field of the same name and
     * holds the id as it was when the button was tapped. Only the server's reply message is
     * surfaced: a Toast on success, otherwise a Snackbar anchored to the first answer button. The
     * question on screen does not change; moving on is left to the next button.
     */
    private fun getquizsaveansA(quiz_ques_id: String?) {
        val context: Context = this@QuizquesansActivity
        val progress_dialog = CustomLoadingDialog(context)
        progress_dialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        // Sends the user id, the question id, the exam id and the fixed label answerA, which names
        // the option chosen.
        val call = service.getquizsaveansA(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id,
            prefManagerquiz.getString("exam_id", ""),
            "answerA"
        )
        call?.enqueue(object : Callback<ModelResponseQuizQuestions?> {
            override fun onResponse(
                call: Call<ModelResponseQuizQuestions?>,
                response: Response<ModelResponseQuizQuestions?>
            ) {
                if (response.body() != null) {
                    // A 200 status shows the server's message as a long Toast. Nothing else on
                    // screen changes, and the tint was already set by the click listener.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            progress_dialog.dismiss()
                            Toast.makeText(
                                this@QuizquesansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            progress_dialog.dismiss()
                            val snackbar =
                                Snackbar.make(
                                    answer_button1_quiz,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A non-200 status shows the body's message in the styled Snackbar under
                        // the first button, so the failure appears next to the option that was
                        // tapped.
                        progress_dialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button1_quiz,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Null body, for example after an HTTP error status: the generic text is used
                    // because there is no server message.
                    progress_dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button1_quiz,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Network or conversion failure. Like every other path, it dismisses this call's
            // dialog first, so overlapping taps each close only their own dialog.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                progress_dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button1_quiz,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Same flow as getquizsaveansA, but it calls getquizsaveansB with the label answerB and
     * anchors its Snackbars to the second button. Its success Toast likewise leaves the question
     * in place.
     */
    private fun getquizsaveansB(quiz_ques_id: String?) {
        val context: Context = this@QuizquesansActivity
        val progress_dialog = CustomLoadingDialog(context)
        progress_dialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        // Arguments in the same order as the A call: user id, question id, exam id, then the
        // option label.
        val call = service.getquizsaveansB(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id,
            prefManagerquiz.getString("exam_id", ""),
            "answerB"
        )
        call?.enqueue(object : Callback<ModelResponseQuizQuestions?> {
            override fun onResponse(
                call: Call<ModelResponseQuizQuestions?>,
                response: Response<ModelResponseQuizQuestions?>
            ) {
                if (response.body() != null) {
                    // A 200 status shows the server's message as a Toast, the same as for option
                    // A.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            progress_dialog.dismiss()
                            Toast.makeText(
                                this@QuizquesansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            progress_dialog.dismiss()
                            val snackbar =
                                Snackbar.make(
                                    answer_button2_quiz,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // For a non-200 status the body's message is shown under the second
                        // button.
                        progress_dialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button2_quiz,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Null body: generic text, anchored to the second button.
                    progress_dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button2_quiz,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure for the B save: the dialog is dismissed and the
            // generic Snackbar is shown.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                progress_dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button2_quiz,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Same flow as getquizsaveansA for option C. It calls getquizsaveansC with the label answerC
     * and anchors failures to the third button.
     */
    private fun getquizsaveansC(quiz_ques_id: String?) {
        val context: Context = this@QuizquesansActivity
        val progress_dialog = CustomLoadingDialog(context)
        progress_dialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        // The id passed in is the value captured at tap time, which may be null if the question
        // load had not finished.
        val call = service.getquizsaveansC(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id,
            prefManagerquiz.getString("exam_id", ""),
            "answerC"
        )
        call?.enqueue(object : Callback<ModelResponseQuizQuestions?> {
            override fun onResponse(
                call: Call<ModelResponseQuizQuestions?>,
                response: Response<ModelResponseQuizQuestions?>
            ) {
                if (response.body() != null) {
                    // A 200 status shows only a Toast with the server's message.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            progress_dialog.dismiss()
                            Toast.makeText(
                                this@QuizquesansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            progress_dialog.dismiss()
                            val snackbar =
                                Snackbar.make(
                                    answer_button3_quiz,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A non-200 status shows the body's message anchored to the third button.
                        progress_dialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button3_quiz,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Null body: generic text under the third button.
                    progress_dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button3_quiz,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure for the C save.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                progress_dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button3_quiz,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Same flow as getquizsaveansA for option D. It calls getquizsaveansD with the label answerD
     * and uses the fourth button field, answer_button4_quiiz, as the Snackbar anchor.
     */
    private fun getquizsaveansD(quiz_ques_id: String?) {
        val context: Context = this@QuizquesansActivity
        val progress_dialog = CustomLoadingDialog(context)
        progress_dialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        // As with the other options, the label string sent is fixed per method.
        val call = service.getquizsaveansD(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id,
            prefManagerquiz.getString("exam_id", ""),
            "answerD"
        )
        call?.enqueue(object : Callback<ModelResponseQuizQuestions?> {
            override fun onResponse(
                call: Call<ModelResponseQuizQuestions?>,
                response: Response<ModelResponseQuizQuestions?>
            ) {
                if (response.body() != null) {
                    // A 200 status shows the server's message as a Toast.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            progress_dialog.dismiss()
                            Toast.makeText(
                                this@QuizquesansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            progress_dialog.dismiss()
                            val snackbar =
                                Snackbar.make(
                                    answer_button4_quiiz,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A non-200 status shows the body's message under the fourth button.
                        progress_dialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button4_quiiz,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Null body: generic text under the fourth button.
                    progress_dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button4_quiiz,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure for the D save.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                progress_dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button4_quiiz,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Asks the server what follows the current question for this user and exam. Only userid and
     * exam_id are sent, not quiz_ques_id, so the server decides what comes next. On a 200 reply,
     * status 1 relaunches this activity to load another question and status 0 opens
     * QuizOverActivity. Error paths use the same Snackbar styling as the loader, anchored to the
     * question text.
     */
    private fun getquiznext() {
        val context: Context = this@QuizquesansActivity
        val progress_dialog = CustomLoadingDialog(context)
        progress_dialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        // The reply is parsed as the same model type used for questions, and only its statusCode,
        // status and message fields are read here.
        val call = service.getquiizfeedbacknext(
            sharedPreferences.getString("userid", ""),
            prefManagerquiz.getString("exam_id", "")
        )
        call?.enqueue(object : Callback<ModelResponseQuizQuestions?> {
            override fun onResponse(
                call: Call<ModelResponseQuizQuestions?>,
                response: Response<ModelResponseQuizQuestions?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            // The dialog is dismissed before any navigation, so it is never left
                            // attached to a finishing activity.
                            progress_dialog.dismiss()
                            // With status 1, this activity starts a new instance of itself and
                            // finishes the current one. The new instance's onCreate runs
                            // addingQuestionsquiz again, and that is how the next question
                            // appears. Finishing keeps a single quiz screen on the back stack. Any
                            // status other than 1 or 0 only dismisses the dialog and leaves the
                            // current question on screen with no message.
                            if (response.body()!!.status == 1) {
                                Toast.makeText(
                                    this@QuizquesansActivity,
                                    "Next Question...",
                                    Toast.LENGTH_LONG
                                ).show()
                                val intent =
                                    Intent(
                                        this@QuizquesansActivity,
                                        QuizquesansActivity::class.java
                                    )
                                startActivity(intent)
                                finish()
                            } else if (response.body()!!.status == 0) {
                                val intent =
                                    Intent(this@QuizquesansActivity, QuizOverActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            progress_dialog.dismiss()
                            val snackbar =
                                Snackbar.make(
                                    question_textView_quiz,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizquesansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A non-200 status shows the body's message under the question text and
                        // stays on the current question.
                        progress_dialog.dismiss()
                        val snackbar = Snackbar.make(
                            question_textView_quiz,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizquesansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Null body: the generic text is shown and the user stays on the current
                    // question, so tapping next again retries.
                    progress_dialog.dismiss()
                    val snackbar = Snackbar.make(
                        question_textView_quiz,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuizquesansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Transport or conversion failure: no navigation happens, and the next button can be
            // tapped again to retry.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                progress_dialog.dismiss()
                val snackbar = Snackbar.make(
                    question_textView_quiz,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@QuizquesansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Binds every view field used elsewhere and sets which layout blocks are visible. It must run
     * before any listener is attached and before a load callback can fill the views.
     */
    private fun initializingAll() {
        answer_button1_quiz = findViewById(R.id.answer_button1_quiz)
        // Only the first answer button is made visible here; the other three keep the visibility
        // set in the layout.
        answer_button1_quiz.setVisibility(View.VISIBLE)
        answer_button2_quiz = findViewById(R.id.answer_button2_quiz)
        answer_button3_quiz = findViewById(R.id.answer_button3_quiz)
        answer_button4_quiiz = findViewById(R.id.answer_button4_quiiz)
        button6_quiz = findViewById(R.id.button6_quiz)
        question_textView_quiz = findViewById(R.id.question_textView_quiz)
        question_countView_quiz = findViewById(R.id.question_countView_quiz)
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        // The lower container is removed from layout with GONE, so it takes no space, while the
        // upper container holding the options is forced visible.
        writboxContainer.setVisibility(View.GONE)
        optionsContainer = findViewById(R.id.upper_linearLayout2)
        optionsContainer.setVisibility(View.VISIBLE)
    }

    //Wave Header
    private fun implementingWaveHeader() {
        // The numeric values passed to the header's setters are used as given.
        waveHeader = findViewById(R.id.waveHeader)
        waveHeader.setColorAlpha(0.5f)
        waveHeader.setVelocity(5f)
        waveHeader.setProgress(1f)
        waveHeader.isRunning
        waveHeader.setGradientAngle(45)
        waveHeader.setWaveHeight(65)
        random = Random()
        // nextInt(21) returns 0 to 20 inclusive, which always indexes inside bgList. For example,
        // a draw of 8 selects the ninth string in the list.
        randIntBG = random!!.nextInt(21)
        // The same color goes to both gradient ends, so the header shows one flat color at any
        // gradient angle.
        try {
            waveHeader.setStartColor(Color.parseColor(bgList[randIntBG]))
            waveHeader.setCloseColor(Color.parseColor(bgList[randIntBG]))
        } catch (e: Exception) {
            Log.d("SAIF", "Exception: ", e)
        }
    }
}
