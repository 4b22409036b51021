/*
 * Shows one feedback question at a time from a server, records the option the user taps, and asks
 * the server whether another question follows. onCreate opens the stored login preferences. init
 * then gives the wave header a random colour, binds the views, requests the current question for
 * the stored user id, and wires the buttons. addingQuestionsquiz fills the question text, the
 * option labels, the counter and quiz_ques_id_college. Each option button sends that id with its
 * own answer tag through one of the five save methods. The next button asks the server for the
 * next step and either restarts this activity, which fetches the new question, or opens
 * QuizOverActivity.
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
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.scwang.wave.MultiWaveHeader

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves one question. Moving on starts a fresh instance and finishes this one, so
 * per-question state lives only in this instance's fields and starts empty each time. That state
 * is chiefly quiz_ques_id_college. Every request uses Retrofit's enqueue, whose callbacks Android
 * delivers on the main thread, so the reply handlers below update views and show toasts directly
 * without switching threads.
 */
class CollegeFeedbackansActivity : AppCompatActivity() {
    /**
     * Option buttons for answers A to E, in that order. Each click handler and save method is
     * paired by this order: the first button sends answerA, and the fifth sends answerE. The save
     * methods also use their own button as the snackbar anchor.
     */
    lateinit var answer_button1_quiz_college: Button
    lateinit var answer_button2_quiz_college: Button
    lateinit var answer_button3_quiz_college: Button
    lateinit var answer_button4_quiiz_college: Button
    lateinit var answer_button5_quiiz_college: Button
    /**
     * Asks the server for the next step. No answer goes with this request, and a reply may replace
     * the whole activity.
     */
    lateinit var button6_quiz_college: Button
    /**
     * Holds the question text from the server. It is also the snackbar anchor for the question
     * request and the next-step request, since neither belongs to a single option button.
     */
    lateinit var question_textView_quiz_college: TextView
    /**
     * Shows the server's q_n value exactly as received; no counting happens on this side.
     */
    lateinit var question_countView_quiz_college: TextView
    /**
     * Hidden in initializingAll. No method here shows it again, so this screen only offers the
     * option buttons.
     */
    lateinit var writboxContainer: LinearLayout
    /**
     * Made visible in initializingAll; it holds the option-button area.
     */
    lateinit var optionsContainer: LinearLayout
    lateinit var waveHeader: MultiWaveHeader
    /**
     * Server id of the question on screen. It stays null until the reply handled in
     * addingQuestionsquiz sets it. Option clicks read it at the moment of the tap, so a tap before
     * that reply sends null as the question id.
     */
    var quiz_ques_id_college: String? = null
    /**
     * Opened in onCreate before init runs. Every request reads the user id from its userid key,
     * and a missing key gives an empty string that is sent as it is.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var prefManagerprof: SharedPreferences
    /**
     * Index into bgList, chosen once per instance in implementingWaveHeader from the range 0 to
     * 20.
     */
    private var randIntBG = 0
    private var randIntBtn = 0


    /**
     * Colour strings in the #RRGGBB form that Color.parseColor reads. implementingWaveHeader uses
     * one entry for both ends of the header gradient. For any entry parseColor cannot read, it
     * throws IllegalArgumentException, which the try block there catches, leaving the header
     * colours unchanged.
     */
    private val bgList = arrayOf(
        "#CF9A41", "#EE9198", "#FFAD00", "#6C3C26", "#C7A338", "#7E412E",
        "#522B1A", "#2C112A", "#044660", "#08B3AB", "#000000", "#BB5769",
        "#00496A", " #776CB2", "#CCBCA5", "#31273B", "#CDD6D5", "#33444E",
        "#A33A47", "#050B2B", "#495B53", "#002540"
    )
    /**
     * Replaced by a fresh Random inside implementingWaveHeader before it is first used, so this
     * starting instance is never drawn from.
     */
    var random = java.util.Random()
    /**
     * Order matters here. setContentView must come before init, because every findViewById in
     * initializingAll and implementingWaveHeader needs the inflated layout. sharedPreferences must
     * be assigned before init, because addingQuestionsquiz reads it at once; reading that lateinit
     * field earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_college_feedbackans)
        // getSharedPreferences finds files by exact name, so the leading space is part of the
        // name. The userid value is found only if it was stored under this same name; otherwise
        // every request here sends an empty user id.
        sharedPreferences =
            getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerprof =
            getSharedPreferences("Managerprof", Context.MODE_PRIVATE)
        init()
    }

    /**
     * Builds the screen, starts the question load, and then attaches the click listeners. The load
     * is asynchronous and returns at once, so the listeners are attached before its reply arrives.
     * The reply only writes texts and the id field, which the listeners read later, at click time.
     */
    private fun init() {
        implementingWaveHeader()
        // Must finish before addingQuestionsquiz's reply and before the listeners below run, since
        // both use the lateinit view fields it assigns. Reading one of them unassigned would
        // throw.
        initializingAll()
        // Starts the asynchronous question load and returns immediately. Until its reply arrives,
        // the views show the layout's own texts and quiz_ques_id_college is still null.
        addingQuestionsquiz()
        // Each option click sends its answer through the matching save method. Then, without
        // waiting for the reply, it tints the tapped button grey (#989898) and the other four red
        // (#FF1744). Tapping B after A sends a second save request for the same question id and
        // moves the grey tint from A to B.
        answer_button1_quiz_college.setOnClickListener { v: View? ->
            getquizsaveanscollegeA(
                quiz_ques_id_college
            )
            // The tints are set right after the request is queued and are not undone if it fails.
            // They show the last tap, not a confirmed saved answer.
            answer_button1_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button2_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Option B follows the same pattern: it sends the tag answerB through
        // getquizsaveanscollegeB, and only the second button turns grey.
        answer_button2_quiz_college.setOnClickListener { v: View? ->
            getquizsaveanscollegeB(
                quiz_ques_id_college
            )
            // The whole row is recoloured each time, not just the tapped button, so an earlier
            // grey button goes back to red.
            answer_button1_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button3_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Option C sends answerC through getquizsaveanscollegeC, and the third button is the one
        // tinted grey.
        answer_button3_quiz_college.setOnClickListener { v: View? ->
            getquizsaveanscollegeC(
                quiz_ques_id_college
            )
            answer_button1_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button4_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Option D sends answerD through getquizsaveanscollegeD, and the fourth button turns grey.
        answer_button4_quiiz_college.setOnClickListener { v: View? ->
            getquizsaveanscollegeD(
                quiz_ques_id_college
            )
            answer_button1_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button5_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }
        // Option E sends answerE through getquizsaveanscollegeE, and the fifth button turns grey
        // while the first four turn red.
        answer_button5_quiiz_college.setOnClickListener { v: View? ->
            getquizsaveanscollegeE(
                quiz_ques_id_college
            )
            answer_button1_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#989898"))
        }
        // Starts the next-step request and tints the button dark purple (#2b0171) at once. No
        // answer goes with it. A status-1 reply replaces this activity, so the tint lasts only
        // until then; otherwise it stays.
        button6_quiz_college.setOnClickListener { v: View? ->
            getquiznextcollege()
            button6_quiz_college.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#2b0171"))
        }
    }

    /**
     * Saves option A for the given question. It creates the service from NetworkClient.getClient
     * and passes three values to getcollgesaveansA: the stored user id, the question id, and the
     * literal tag answerA. It then queues the call. The parameter shadows the field of the same
     * name and gets the field's value at click time. The reply is only reported to the user; no
     * field, view text or tint changes here.
     */
    private fun getquizsaveanscollegeA(quiz_ques_id_college: String?) {
        // Each request gets its own loading dialog. Every reply path below dismisses it first,
        // whether the reply is a success, a server error or a network failure.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        // The !! throws NullPointerException if getClient returns null. That happens on the main
        // thread, after the dialog is already showing and before any request is made.
        val call =
            client!!.create(NetworkService::class.java).getcollgesaveansA(
                sharedPreferences.getString("userid", ""),
                quiz_ques_id_college,
                "answerA"
            )
        // enqueue runs the call in the background and later calls onResponse or onFailure on the
        // main thread. The safe call skips queuing entirely when the service method gives back
        // null.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            // Three outcomes are handled. A null body, which Retrofit gives for non-2xx HTTP
            // codes, shows a fixed snackbar. A body whose statusCode field is 200 shows a toast of
            // its message. Any other statusCode shows a snackbar of the server's message.
            // statusCode is read from the parsed body, separately from the HTTP status.
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!
                            .statusCode == 200
                    ) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // A save is confirmed by a long toast carrying the server's message,
                            // not by a snackbar. Nothing on screen changes apart from the toast.
                            Toast.makeText(
                                this@CollegeFeedbackansActivity,
                                response.body()!!
                                    .message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button1_quiz_college, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // The body parsed but its statusCode is not 200, for example 400. The
                        // wording the user sees comes entirely from the message field of that
                        // body.
                        dialog.dismiss()
                        // Snackbar.make walks up from the given view to find a parent layout to
                        // attach to, so the anchor only picks where the bar appears. Each save
                        // method anchors on its own option button.
                        val snackbar = Snackbar.make(
                            answer_button1_quiz_college,
                            response.body()!!
                                .message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        // Every snackbar in this class gets the same styling: a black background
                        // and white message text. The text colour is set on the snackbar_text view
                        // that the Material library places inside the snackbar layout.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Reached when response.body() is null, such as on an HTTP error status. The
                    // error body is not read, so the user sees only the fixed text.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button1_quiz_college,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Called when the call produced no usable response, for example on a network error, a
            // timeout or a reply that could not be converted. The throwable t is not used; the
            // user gets the same fixed text as for a missing body.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button1_quiz_college,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Same request and reply handling as getquizsaveanscollegeA, except that it calls
     * getcollgesaveansB with the tag answerB and anchors its snackbars on the second option
     * button.
     */
    private fun getquizsaveanscollegeB(quiz_ques_id_college: String?) {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val call =
            client!!.create(NetworkService::class.java).getcollgesaveansB(
                sharedPreferences.getString(
                    "userid",
                    ""
                ), quiz_ques_id_college, "answerB"
            )
        // The queued call reports back on the main thread, so the toast and snackbars below can be
        // shown directly.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // The checks run in order: missing body first, then statusCode 200, then the
                // remaining codes. body() is evaluated again at each check.
                if (response.body() != null) {
                    if (response.body()!!
                            .statusCode == 200
                    ) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            Toast.makeText(
                                this@CollegeFeedbackansActivity,
                                response.body()!!
                                    .message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button2_quiz_college, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // statusCode other than 200: the server's message is shown over the second
                        // button, and the dialog closes first.
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button2_quiz_college,
                            response.body()!!
                                .message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // No body came back: the fixed text is shown, and the dialog is already
                    // dismissed before the snackbar appears.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button2_quiz_college,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // A transport or conversion failure ends like a missing body, with the dialog
            // dismissed and the fixed text shown.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button2_quiz_college,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Same flow as the A and B save methods, but it calls getcollgesaveansC with the tag answerC.
     * Snackbars are anchored on the third option button.
     */
    private fun getquizsaveanscollegeC(quiz_ques_id_college: String?) {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val call =
            client!!.create(NetworkService::class.java).getcollgesaveansC(
                sharedPreferences.getString(
                    "userid",
                    ""
                ), quiz_ques_id_college, "answerC"
            )
        // The callback handles only this one request; each click creates a new call and a new
        // callback object.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // Decides among a missing body, statusCode 200 and other codes, in that order.
                if (response.body() != null) {
                    if (response.body()!!
                            .statusCode == 200
                    ) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            Toast.makeText(
                                this@CollegeFeedbackansActivity,
                                response.body()!!
                                    .message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button3_quiz_college, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A parsed body with a non-200 statusCode shows the server's message on a
                        // snackbar instead of a toast.
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button3_quiz_college,
                            response.body()!!
                                .message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // No body: the fixed message, since nothing from the reply can be shown.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button3_quiz_college,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Failure without a response also ends with the dialog closed, so the screen stays
            // usable.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button3_quiz_college,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Same flow again for option D: getcollgesaveansD with the tag answerD, with snackbars
     * anchored on the fourth option button.
     */
    private fun getquizsaveanscollegeD(quiz_ques_id_college: String?) {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val call =
            client!!.create(NetworkService::class.java).getcollgesaveansD(
                sharedPreferences.getString(
                    "userid",
                    ""
                ), quiz_ques_id_college, "answerD"
            )
        // The call is only queued when the service returned one; the callback below then runs
        // once, on the main thread.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // Three-way split as in the other save methods: no body, statusCode 200, and any
                // other statusCode.
                if (response.body() != null) {
                    if (response.body()!!
                            .statusCode == 200
                    ) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            Toast.makeText(
                                this@CollegeFeedbackansActivity,
                                response.body()!!
                                    .message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button4_quiiz_college, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // The server's message for a non-200 statusCode is shown over the fourth
                        // button.
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button4_quiiz_college,
                            response.body()!!
                                .message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // A missing body gets the fixed text, with the dialog closed first.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button4_quiiz_college,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // On failure the dialog is closed and the fixed text is shown; the tint set by the
            // click stays as it is.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button4_quiiz_college,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Same flow for option E: getcollgesaveansE with the tag answerE, with snackbars anchored on
     * the fifth option button.
     */
    private fun getquizsaveanscollegeE(quiz_ques_id_college: String?) {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val call =
            client!!.create(NetworkService::class.java).getcollgesaveansE(
                sharedPreferences.getString(
                    "userid",
                    ""
                ), quiz_ques_id_college, "answerE"
            )
        // This call, like the others, is asynchronous; the click handler has already recoloured
        // the buttons before any reply arrives.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // Body checked first, then its statusCode, as in the other four save methods.
                if (response.body() != null) {
                    if (response.body()!!
                            .statusCode == 200
                    ) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            Toast.makeText(
                                this@CollegeFeedbackansActivity,
                                response.body()!!
                                    .message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button5_quiiz_college, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A non-200 statusCode shows the server's message over the fifth button.
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button5_quiiz_college,
                            response.body()!!
                                .message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // With no body, only the fixed text can be shown.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button5_quiiz_college,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Network or conversion failure: the dialog closes and the fixed text is shown.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button5_quiiz_college,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Asks the server to move this user on. The reply decides whether this screen again or the
     * quiz-over screen opens next.
     */
    private fun getquiznextcollege() {
        // A fresh loading dialog covers the screen until the reply decides where to go next.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        // Only the stored user id is sent. No question id or answer goes with this request.
        val call =
            client!!.create(NetworkService::class.java).getcollgfeedbacknext(
                sharedPreferences.getString(
                    "userid",
                    ""
                )
            )
        // Navigation happens inside this callback, so no screen change occurs until the reply
        // arrives.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!
                            .statusCode == 200
                    ) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // The status field picks the next screen. Status 1 shows a toast,
                            // starts a new CollegeFeedbackansActivity, whose onCreate loads the
                            // next question, and finishes this one. Status 0 opens
                            // QuizOverActivity and finishes this one. Any other status only closes
                            // the dialog and leaves this screen as it is.
                            if (response.body()!!
                                    .status == 1
                            ) {
                                Toast.makeText(
                                    this@CollegeFeedbackansActivity,
                                    "Next Question...",
                                    Toast.LENGTH_LONG
                                ).show()
                                // This is an explicit intent to this same class. Because finish()
                                // follows, the back stack gains no extra question screen per
                                // question, and Back does not return to the answered one.
                                val intent = Intent(
                                    this@CollegeFeedbackansActivity,
                                    CollegeFeedbackansActivity::class.java
                                )
                                startActivity(intent)
                                finish()
                            } else if (response.body()!!
                                    .status == 0
                            ) {
                                // Quiz over: finish() removes this question screen, so Back from
                                // QuizOverActivity skips it.
                                val intent = Intent(
                                    this@CollegeFeedbackansActivity,
                                    QuizOverActivity::class.java
                                )
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                question_textView_quiz_college, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // statusCode other than 200: the server's message is shown over the
                        // question text, and no navigation happens.
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            question_textView_quiz_college,
                            response.body()!!
                                .message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Missing body: the user stays on the current question with the fixed message.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        question_textView_quiz_college,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // On failure the screen stays on the current question; tapping the next button again
            // retries.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    question_textView_quiz_college,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Loads the current question for the stored user id and writes it into the views. It is the
     * only method that sets quiz_ques_id_college. init calls it once per instance, so a new
     * question appears only through the restart done by getquiznextcollege.
     */
    private fun addingQuestionsquiz() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val call =
            client!!.create(NetworkService::class.java).getaddquesCollegequestion(
                sharedPreferences.getString(
                    "userid",
                    ""
                )
            )
        // The reply fills views directly from the callback, which Retrofit delivers on the main
        // thread.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!
                            .statusCode == 200
                    ) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // The question text and four option labels are copied from the reply
                            // fields, in the same order the buttons send answers A to D.
                            // answer_button5_quiiz_college's label is not set here.
                            question_textView_quiz_college.text = response.body()!!
                                .question
                            answer_button1_quiz_college.text = response.body()!!
                                .answerA
                            answer_button2_quiz_college.text = response.body()!!
                                .answerB
                            answer_button3_quiz_college.text = response.body()!!
                                .answerC
                            answer_button4_quiiz_college.text = response.body()!!
                                .answerD
                            // The counter text is copied from q_n as received.
                            question_countView_quiz_college.text = response.body()!!
                                .q_n
                            // Set last, after the texts. From here on, every option click sends
                            // this id until the activity is replaced. A tap that happened before
                            // this line ran sent null.
                            quiz_ques_id_college = response.body()!!
                                .ques_id
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(
                                question_textView_quiz_college, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CollegeFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // On a non-200 statusCode the views keep the layout's texts and the id
                        // stays null, so option taps after this point send null as the question
                        // id.
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            question_textView_quiz_college,
                            response.body()!!
                                .message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CollegeFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // With no body the question never loads; only a restart of the activity
                    // requests it again.
                    dialog.dismiss()
                    val snackbar = Snackbar.make(
                        question_textView_quiz_college,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CollegeFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // A failed load leaves the question id null and the layout texts in place. No retry is
            // made here.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    question_textView_quiz_college,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@CollegeFeedbackansActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Assigns every lateinit view field that the click handlers and reply callbacks use, so it
     * must run before any of them.
     */
    private fun initializingAll() {
        answer_button1_quiz_college = findViewById(R.id.answer_button1_quiz_college)
        // Made visible explicitly; the other option buttons keep whatever visibility the layout
        // gives them.
        answer_button1_quiz_college.setVisibility(View.VISIBLE)
        answer_button2_quiz_college = findViewById(R.id.answer_button2_quiz_college)
        answer_button3_quiz_college = findViewById(R.id.answer_button3_quiz_college)
        answer_button4_quiiz_college = findViewById(R.id.answer_button4_quiiz_college)
        answer_button5_quiiz_college = findViewById(R.id.answer_button5_quiiz_college)
        button6_quiz_college = findViewById(R.id.button6_quiz_college)
        question_textView_quiz_college = findViewById(R.id.question_textView_quiz_college)
        question_countView_quiz_college = findViewById(R.id.question_countView_quiz_college)
        // The lower layout is hidden and the upper one shown, so only the option-button area is
        // visible on this screen.
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        writboxContainer.setVisibility(View.GONE)
        optionsContainer = findViewById(R.id.upper_linearLayout2)
        optionsContainer.setVisibility(View.VISIBLE)
    }

    /**
     * Configures the wave header and gives both gradient ends one colour from bgList. Each new
     * instance runs this again, so the header colour can change from one question screen to the
     * next.
     */
    private fun implementingWaveHeader() {
        waveHeader = findViewById(R.id.waveHeader)
        waveHeader.setColorAlpha(0.5f)
        waveHeader.setVelocity(5f)
        waveHeader.setProgress(1f)
        waveHeader.isRunning()
        // The start and close colours are set to the same value below, so the gradient shows a
        // single colour at this angle.
        waveHeader.setGradientAngle(45)
        waveHeader.setWaveHeight(65)
        random = java.util.Random()
        // nextInt(21) returns a value from 0 to 20 inclusive. For example, 8 picks bgList[8],
        // #044660, for both ends of the gradient.
        randIntBG = random.nextInt(21)
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. The catch
        // logs it and the screen still opens, with the header colours as they were before these
        // calls.
        try {
            waveHeader.setStartColor(Color.parseColor(bgList[randIntBG]))
            waveHeader.setCloseColor(Color.parseColor(bgList[randIntBG]))
        } catch (e: Exception) {
            Log.d("SAIF", "Exception: ", e)
        }
    }
}
