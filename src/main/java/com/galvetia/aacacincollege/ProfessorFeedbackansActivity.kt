/*
 * Shows one professor-feedback question with five answer buttons, sends the chosen answer to the
 * server, and moves on to the next question or to a quiz-over screen. onCreate opens two
 * SharedPreferences files. init then sets up a randomly coloured wave header, binds the views,
 * asks the server for the current question, and wires the button listeners. Each answer tap runs a
 * Retrofit call that carries the user id, the stored question id and a fixed answer label. The
 * Next button asks the server whether another question remains, then restarts this activity or
 * opens QuizOverActivity. Every network method shows a loading dialog and dismisses it in each
 * callback branch.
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

import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ProfessorFeedbackansActivity : AppCompatActivity() {
    /**
     * Source for the header colour pick. implementingWaveHeader replaces it with a new Random
     * before drawing an index, so this first instance is never used for a pick.
     */
    var random: Random = Random()
    /**
     * Index into bgList chosen in implementingWaveHeader. It stays 0 until that method runs, and
     * one value colours both ends of the wave gradient.
     */
    private var randIntBG = 0
    private var randIntBtn = 0
    /**
     * Palette of hex colour strings for the wave header. Color.parseColor reads each entry at run
     * time, so an entry it cannot parse is only caught by the try block in implementingWaveHeader.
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
     * Shows the question text from addingQuestionsquiz. It is also the anchor view for the
     * snackbars of the question-loading and next-question calls.
     */
    lateinit var question_textView_quiz_college_professor: TextView
    /**
     * Receives the response's q_n string as-is, so the server sets whatever numbering text is
     * shown.
     */
    lateinit var question_countView_quiz_college_professor: TextView
    /**
     * Id of the question now on screen. It stays null until addingQuestionsquiz gets a 200 reply,
     * so an answer tapped before then sends a null id to the save call.
     */
    var quiz_ques_id_professor: String? = null
    /**
     * Next button. Its listener calls getquiznextProfessor, which asks the server whether another
     * question remains.
     */
    lateinit var button6_quiz_college_professor: Button
    /**
     * Upper container that initializingAll makes visible to show the answer buttons.
     */
    lateinit var optionsContainer: LinearLayout
    /**
     * Lower container that initializingAll hides with GONE, so it takes no layout space on this
     * screen.
     */
    lateinit var writboxContainer: LinearLayout
    /**
     * Answer buttons one to five map to the labels answerA to answerE in their save calls. Each
     * one is also the snackbar anchor for its own save method.
     */
    lateinit var answer_button1_quiz_college_professor: Button
    lateinit var answer_button2_quiz_college_professor: Button
    lateinit var answer_button3_quiz_college_professor: Button
    lateinit var answer_button4_quiiz_college_professor: Button
    lateinit var answer_button5_quiiz_college_professor: Button

    /**
     * Opened in onCreate. Only its "userid" key is read here, and a missing key gives an empty
     * string to every request.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Opened in onCreate. Its "id" key goes with every request of this screen, next to the user
     * id.
     */
    lateinit var prefManagerproffeedback: SharedPreferences
    /**
     * Animated header set up in implementingWaveHeader. It is lateinit, so nothing may touch it
     * before that method runs.
     */
    lateinit var waveHeader: MultiWaveHeader

    /**
     * Both preference files must be assigned before init, because addingQuestionsquiz reads them
     * at once. Reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professor_feedbackans)
        // Mode private keeps the file readable only by this app's user id, and the same name
        // returns the same file anywhere in the app.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        prefManagerproffeedback = getSharedPreferences("Managerprofeedback", MODE_PRIVATE)
        init()
    }

    /**
     * The order of steps matters. initializingAll must assign the lateinit views before the
     * question request and the listeners use them. The request is only enqueued here, so listeners
     * are wired before any reply comes back on the main thread.
     */
    private fun init() {
        implementingWaveHeader()
        initializingAll()
        // Asynchronous. The question id is filled in later by the callback, not by the time this
        // line returns.
        addingQuestionsquiz()

        // Answer A listener. It sends the choice first and retints the buttons at once, without
        // waiting for the server. "#989898" marks the tapped button and "#FF1744" marks the other
        // four. Tapping again sends another request with the same id.
        answer_button1_quiz_college_professor!!.setOnClickListener {
            getquizsaveansProfessorA(quiz_ques_id_professor)
            // setBackgroundTintList replaces each button's whole tint state list, so pressed and
            // disabled states all take this one colour.
            answer_button1_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button2_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }
        // Answer B listener. It follows the same pattern as A: the save call with the current
        // question id, then only button two gets "#989898".
        answer_button2_quiz_college_professor!!.setOnClickListener {
            getquizsaveansProfessorB(quiz_ques_id_professor)
            answer_button1_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button3_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }
        // Answer C listener. Button three gets "#989898" and the others "#FF1744", so only the
        // last choice stays marked.
        answer_button3_quiz_college_professor!!.setOnClickListener {
            getquizsaveansProfessorC(quiz_ques_id_professor)
            answer_button1_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button4_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }
        // Answer D listener. It sends the answerD label through getquizsaveansProfessorD and
        // highlights button four.
        answer_button4_quiiz_college_professor!!.setOnClickListener {
            getquizsaveansProfessorD(quiz_ques_id_professor)
            answer_button1_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button5_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }
        // Answer E listener. It sends answerE and highlights button five. Its label comes from the
        // layout, not from the question response.
        answer_button5_quiiz_college_professor!!.setOnClickListener {
            getquizsaveansProfessorE(quiz_ques_id_professor)
            answer_button1_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#989898")))
        }
        // The Next button gets its tint after the request is enqueued, so the colour changes even
        // if the server later reports an error.
        button6_quiz_college_professor!!.setOnClickListener {
            getquiznextProfessor()
            button6_quiz_college_professor!!.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#2b0171")))
        }
    }

    /**
     * Saves answer A for the given question. The reply decides what the user sees: a 200 status
     * code toasts the server message, another code shows the server message in a snackbar, and a
     * null body or a transport failure shows a fixed "Something went wrong" snackbar. The buttons
     * are not changed by the reply.
     */
    private fun getquizsaveansProfessorA(quiz_ques_id_professor: String?) {
        // The activity is captured as a Context so the anonymous callback can build dialogs,
        // toasts and colours without qualifying this.
        val activity: Context = this@ProfessorFeedbackansActivity
        // Shown before the request and dismissed in every branch of onResponse and onFailure that
        // runs.
        val dialog = CustomLoadingDialog(activity)
        dialog.show()

        // The client is asserted non-null, so a null from NetworkClient throws before any request
        // is built.
        val client: Retrofit? = NetworkClient.getClient()
        // Arguments in order: the stored user id, the question id of this screen, the feedback
        // "id" preference, and the literal label "answerA". Missing preference keys are sent as
        // empty strings.
        val call = client!!.create(NetworkService::class.java)
            .getprofessorsaveansA(
                sharedPreferences!!.getString("userid", ""),
                quiz_ques_id_professor,
                prefManagerproffeedback!!.getString("id", ""),
                "answerA"
            )
        // The enqueue runs only when the service method gave a call back.
        if (call != null) {
            // Retrofit on Android delivers both callback methods on the main thread, so they can
            // touch views and show dialogs directly.
            call.enqueue(object : Callback<ModelResponsecollegefeedback> {

                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Retrofit leaves body() null for non-2xx HTTP replies and for empty bodies,
                    // so those cases take the generic-message branch below.
                    if (response.body() != null) {
                        // statusCode is a field inside the JSON body, separate from the HTTP code.
                        // For example, HTTP 200 carrying statusCode 400 goes to the server-message
                        // snackbar.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                dialog.dismiss()
                                // On success only the server's message is shown. Passing a null
                                // message makes Toast show no text.
                                Toast.makeText(
                                    activity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // This branch re-checks the same body that the outer test already
                                // found non-null.
                                dialog.dismiss()
                                // The server message is asserted non-null with !!, so a null
                                // message here throws instead of showing a snackbar.
                                val snackbar = Snackbar.make(
                                    answer_button1_quiz_college_professor, response.body()!!
                                        .message!!, Snackbar.LENGTH_LONG
                                )
                                // The action colour has no visible effect, since no snackbar
                                // action is added.
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // The snackbar root view gets a black background through
                                // ContextCompat, which resolves the colour resource for the
                                // current theme.
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_black_1000
                                    )
                                )
                                // snackbar_text is the Material library's id for the message
                                // TextView. It is looked up to recolour the text white over the
                                // black background.
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // The snackbar is anchored to button one, so Snackbar.make looks
                                // for a suitable parent by walking up from that button.
                                snackbar.show()
                            }
                        } else {
                            // A non-200 statusCode in a parsed body is shown with the server's own
                            // message, so the text the user sees depends on the server.
                            dialog.dismiss()
                            // message!! throws a NullPointerException if the server omits message
                            // together with a non-200 status.
                            val snackbar = Snackbar.make(
                                answer_button1_quiz_college_professor, response.body()!!
                                    .message!!, Snackbar.LENGTH_LONG
                            )
                            // The same black and white styling is repeated in every snackbar of
                            // this class, so a style change has to be made in each copy.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_black_1000
                                )
                            )
                            // The message TextView is recoloured after the background is set, so
                            // the white text stays readable on black.
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // A snackbar with LENGTH_LONG hides itself, so no dismissal is needed.
                            snackbar.show()
                        }
                    } else {
                        // A null body, from an HTTP error or an empty reply, gets a fixed message,
                        // because there is no server text to show.
                        dialog.dismiss()
                        // The fixed text avoids touching the null body.
                        val snackbar = Snackbar.make(
                            answer_button1_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        // The action text colour has no effect without an action, the same as in
                        // the other branches.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Black background, the same as the server-message snackbars.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_black_1000
                            )
                        )
                        // Looked up through the Material id, the same as in the other branches.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // The snackbar is shown after all styling, so it appears already styled.
                        snackbar.show()
                    }
                }

                // Called for transport failures such as no connection, a timeout, or a body that
                // cannot be parsed. t is not shown or logged, and the user sees the generic text.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    // Dismissed first, so the loading dialog does not stay over the snackbar.
                    dialog.dismiss()
                    // The failure snackbar is also anchored to button one, matching this method's
                    // answer.
                    val snackbar = Snackbar.make(
                        answer_button1_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Styled the same as the response snackbars.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // The background is styled through the root view.
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    // The message view is recoloured.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // The failure snackbar is shown. The buttons keep the tint applied when they
                    // were tapped.
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Saves answer B. It mirrors getquizsaveansProfessorA in every branch, but calls
     * getprofessorsaveansB with the label "answerB" and anchors its snackbars to button two.
     */
    private fun getquizsaveansProfessorB(quiz_ques_id_professor: String?) {
        // Context for the callbacks.
        val activity: Context = this@ProfessorFeedbackansActivity
        // Loading dialog dismissed in every callback branch.
        val dialog = CustomLoadingDialog(activity)
        dialog.show()

        // Asserted non-null, the same as in method A.
        val client: Retrofit? = NetworkClient.getClient()
        // Same four arguments as method A, with "answerB" as the label.
        val call = client!!.create(NetworkService::class.java)
            .getprofessorsaveansB(
                sharedPreferences!!.getString("userid", ""),
                quiz_ques_id_professor,
                prefManagerproffeedback!!.getString("id", ""),
                "answerB"
            )
        // The enqueue runs only when a call was returned.
        if (call != null) {
            // Callbacks run on the main thread.
            call.enqueue(object : Callback<ModelResponsecollegefeedback> {

                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // A null body means an HTTP error or an empty reply.
                    if (response.body() != null) {
                        // A 200 statusCode in the JSON body counts as a saved answer.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                // A success shows the server's message as a toast.
                                dialog.dismiss()
                                Toast.makeText(
                                    activity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // This branch re-checks a body already known to be non-null.
                                dialog.dismiss()
                                // message!! throws if the message is null.
                                val snackbar = Snackbar.make(
                                    answer_button2_quiz_college_professor, response.body()!!
                                        .message!!, Snackbar.LENGTH_LONG
                                )
                                // No action is added to this snackbar.
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Black background.
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_black_1000
                                    )
                                )
                                // Material message view.
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                // White text.
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Shown anchored to button two.
                                snackbar.show()
                            }
                        } else {
                            // For a non-200 statusCode, the server text is shown.
                            dialog.dismiss()
                            // The server's message is asserted non-null.
                            val snackbar = Snackbar.make(
                                answer_button2_quiz_college_professor, response.body()!!
                                    .message!!, Snackbar.LENGTH_LONG
                            )
                            // Action colour with no action attached.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Background styling.
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_black_1000
                                )
                            )
                            // Text view lookup.
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            // White text.
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Show.
                            snackbar.show()
                        }
                    } else {
                        // A null body gets the generic text.
                        dialog.dismiss()
                        // The fixed message avoids the null body.
                        val snackbar = Snackbar.make(
                            answer_button2_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        // Action colour.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Background.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_black_1000
                            )
                        )
                        // Text view.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        // White text.
                        textView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Show.
                        snackbar.show()
                    }
                }

                // Network or parse failure. The throwable is dropped.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    // Dismiss the dialog first.
                    dialog.dismiss()
                    // Generic text anchored to button two.
                    val snackbar = Snackbar.make(
                        answer_button2_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Same styling.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Background.
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    // Text view.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    // Text colour.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Show.
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Saves answer C through getprofessorsaveansC with "answerC". Its branching is the same as in
     * method A, and its snackbars are anchored to button three.
     */
    private fun getquizsaveansProfessorC(quiz_ques_id_professor: String?) {
        // Context for the callbacks.
        val activity: Context = this@ProfessorFeedbackansActivity
        // Dialog closed in each branch.
        val dialog = CustomLoadingDialog(activity)
        dialog.show()

        // Client asserted non-null.
        val client: Retrofit? = NetworkClient.getClient()
        // The user id and the feedback id both fall back to empty strings when their keys are
        // absent.
        val call = client!!.create(NetworkService::class.java)
            .getprofessorsaveansC(
                sharedPreferences!!.getString("userid", ""),
                quiz_ques_id_professor,
                prefManagerproffeedback!!.getString("id", ""),
                "answerC"
            )
        // Guarded enqueue.
        if (call != null) {
            // Main-thread callbacks.
            call.enqueue(object : Callback<ModelResponsecollegefeedback> {

                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Null body check.
                    if (response.body() != null) {
                        // Body-level status check.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                // Success toast.
                                dialog.dismiss()
                                Toast.makeText(
                                    activity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // This branch re-checks a body already known to be non-null.
                                dialog.dismiss()
                                // Non-null assertion on message.
                                val snackbar = Snackbar.make(
                                    answer_button3_quiz_college_professor, response.body()!!
                                        .message!!, Snackbar.LENGTH_LONG
                                )
                                // Action colour.
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Background.
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_black_1000
                                    )
                                )
                                // Message view.
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                // Text colour.
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Show on button three.
                                snackbar.show()
                            }
                        } else {
                            // Non-200 status path.
                            dialog.dismiss()
                            // Server message asserted non-null.
                            val snackbar = Snackbar.make(
                                answer_button3_quiz_college_professor, response.body()!!
                                    .message!!, Snackbar.LENGTH_LONG
                            )
                            // Action colour.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Background.
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_black_1000
                                )
                            )
                            // Message view.
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            // Text colour.
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Show.
                            snackbar.show()
                        }
                    } else {
                        // Null body path.
                        dialog.dismiss()
                        // Fixed text.
                        val snackbar = Snackbar.make(
                            answer_button3_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        // Action colour.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Background.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_black_1000
                            )
                        )
                        // Message view.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        // Text colour.
                        textView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Show.
                        snackbar.show()
                    }
                }

                // Transport or parse failure.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    // Dismiss.
                    dialog.dismiss()
                    // Generic snackbar on button three.
                    val snackbar = Snackbar.make(
                        answer_button3_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Action colour.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Background.
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    // Message view.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    // Text colour.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Show.
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Saves answer D through getprofessorsaveansD with "answerD". Its snackbars are anchored to
     * button four, and its success and error handling match method A.
     */
    private fun getquizsaveansProfessorD(quiz_ques_id_professor: String?) {
        // Context for the callbacks.
        val activity: Context = this@ProfessorFeedbackansActivity
        // Dialog shown until the callback.
        val dialog = CustomLoadingDialog(activity)
        dialog.show()
        // Client asserted non-null.
        val client: Retrofit? = NetworkClient.getClient()
        // The question id may still be null if the question had not loaded when the button was
        // tapped.
        val call = client!!.create(NetworkService::class.java)
            .getprofessorsaveansD(
                sharedPreferences!!.getString("userid", ""),
                quiz_ques_id_professor,
                prefManagerproffeedback!!.getString("id", ""),
                "answerD"
            )
        // Guarded enqueue.
        if (call != null) {
            // Main-thread callbacks.
            call.enqueue(object : Callback<ModelResponsecollegefeedback> {

                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Null body check.
                    if (response.body() != null) {
                        // Body status check.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                // Success toast.
                                dialog.dismiss()
                                Toast.makeText(
                                    activity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // This branch re-checks a body already known to be non-null.
                                dialog.dismiss()
                                // message!! is asserted.
                                val snackbar = Snackbar.make(
                                    answer_button4_quiiz_college_professor, response.body()!!
                                        .message!!, Snackbar.LENGTH_LONG
                                )
                                // Action colour.
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Background.
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_black_1000
                                    )
                                )
                                // Message view.
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                // Text colour.
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Show on button four.
                                snackbar.show()
                            }
                        } else {
                            // Non-200 status path.
                            dialog.dismiss()
                            // Server message.
                            val snackbar = Snackbar.make(
                                answer_button4_quiiz_college_professor, response.body()!!
                                    .message!!, Snackbar.LENGTH_LONG
                            )
                            // Action colour.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Background.
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_black_1000
                                )
                            )
                            // Message view.
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            // Text colour.
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Show.
                            snackbar.show()
                        }
                    } else {
                        // Null body path.
                        dialog.dismiss()
                        // Fixed text.
                        val snackbar = Snackbar.make(
                            answer_button4_quiiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        // Action colour.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Background.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_black_1000
                            )
                        )
                        // Message view.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        // Text colour.
                        textView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Show.
                        snackbar.show()
                    }
                }

                // Transport or parse failure.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    // Dismiss.
                    dialog.dismiss()
                    // Generic snackbar on button four.
                    val snackbar = Snackbar.make(
                        answer_button4_quiiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Action colour.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Background.
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    // Message view.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    // Same white resource, only split over two lines.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color
                                .md_white_1000
                        )
                    )
                    // Show.
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Saves answer E through getprofessorsaveansE with "answerE". Its snackbars are anchored to
     * button five, and its branching matches method A.
     */
    private fun getquizsaveansProfessorE(quiz_ques_id_professor: String?) {
        // Context for the callbacks.
        val activity: Context = this@ProfessorFeedbackansActivity
        // Dialog shown until the callback.
        val dialog = CustomLoadingDialog(activity)
        dialog.show()
        // Client asserted non-null.
        val client: Retrofit? = NetworkClient.getClient()
        // Same argument order as the other save calls, with the label "answerE".
        val call = client!!.create(NetworkService::class.java)
            .getprofessorsaveansE(
                sharedPreferences!!.getString("userid", ""),
                quiz_ques_id_professor,
                prefManagerproffeedback!!.getString("id", ""),
                "answerE"
            )
        // Guarded enqueue.
        if (call != null) {
            // Main-thread callbacks.
            call.enqueue(object : Callback<ModelResponsecollegefeedback> {

                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Null body check.
                    if (response.body() != null) {
                        // Body status check.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                // Success toast.
                                dialog.dismiss()
                                Toast.makeText(
                                    activity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // This branch re-checks a body already known to be non-null.
                                dialog.dismiss()
                                // message!! is asserted.
                                val snackbar = Snackbar.make(
                                    answer_button5_quiiz_college_professor, response.body()!!
                                        .message!!, Snackbar.LENGTH_LONG
                                )
                                // Action colour.
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Background.
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_black_1000
                                    )
                                )
                                // Message view.
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                // Text colour.
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Show on button five.
                                snackbar.show()
                            }
                        } else {
                            // Non-200 status path.
                            dialog.dismiss()
                            // Server message.
                            val snackbar = Snackbar.make(
                                answer_button5_quiiz_college_professor, response.body()!!
                                    .message!!, Snackbar.LENGTH_LONG
                            )
                            // Action colour.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Background.
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_black_1000
                                )
                            )
                            // Message view.
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            // Text colour.
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Show.
                            snackbar.show()
                        }
                    } else {
                        // Null body path.
                        dialog.dismiss()
                        // Fixed text.
                        val snackbar = Snackbar.make(
                            answer_button5_quiiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        // Action colour.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Background.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_black_1000
                            )
                        )
                        // Message view.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        // Text colour.
                        textView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Show.
                        snackbar.show()
                    }
                }

                // Transport or parse failure.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    // Dismiss.
                    dialog.dismiss()
                    // Generic snackbar on button five.
                    val snackbar = Snackbar.make(
                        answer_button5_quiiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Action colour.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Background.
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    // Message view.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    // Text colour.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Show.
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Asks the server for the next professor-feedback question. Then status 1 opens
     * this activity again and status 0 opens QuizOverActivity, and both finish this activity.
     */
    private fun getquiznextProfessor() {
        // The activity is kept as a Context so the callback can build Intents that point at other
        // screens.
        val activity: Context = this@ProfessorFeedbackansActivity
        // The dialog blocks the screen while the server decides what comes next.
        val dialog = CustomLoadingDialog(activity)
        dialog.show()

        val client: Retrofit? = NetworkClient.getClient()
        // Only the user id and the feedback id are sent. No question id goes with it, so the
        // server alone decides whether questions remain.
        val call = client!!.create(NetworkService::class.java)
            .getproffeedbackquestionprof(
                sharedPreferences!!.getString("userid", ""),
                prefManagerproffeedback!!.getString("id", "")
            )
        // Guarded enqueue.
        if (call != null) {
            // Callbacks on the main thread, where startActivity and finish can be called.
            call.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // A null body skips the status handling and shows the generic snackbar.
                    if (response.body() != null) {
                        // Body-level statusCode 200 means the server answered the request.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                // Dismissed before any navigation, so the dialog is not left
                                // attached to a finishing activity.
                                dialog.dismiss()
                                // With status 1 the same screen is relaunched. The new instance
                                // runs onCreate again and fetches its question with the same user
                                // id and feedback id.
                                if (response.body()!!.status == 1) {
                                    // Toast with the fixed "Next Question..." text.
                                    Toast.makeText(activity, "Next Question...", Toast.LENGTH_LONG)
                                        .show()
                                    // Explicit intent back to this same activity class.
                                    val intent = Intent(
                                        activity,
                                        ProfessorFeedbackansActivity::class.java
                                    )
                                    // Start the new screen.
                                    startActivity(intent)
                                    // finish removes the current instance, so repeated Next taps
                                    // do not stack copies on the back stack.
                                    finish()
                                } else if (response.body()!!.status == 0) {
                                    // Status 0 ends the feedback. Any other status value dismisses
                                    // the dialog and leaves the screen as it is.
                                    val intent = Intent(activity, QuizOverActivity::class.java)
                                    // Start QuizOverActivity.
                                    startActivity(intent)
                                    // Finished, so Back from the quiz-over screen does not return
                                    // to this question.
                                    finish()
                                }
                            } else {
                                // This branch re-checks a body already known to be non-null.
                                dialog.dismiss()
                                // message!! is asserted.
                                val snackbar =
                                    Snackbar.make(
                                        question_textView_quiz_college_professor,
                                        response.body()!!.message!!,
                                        Snackbar.LENGTH_LONG
                                    )
                                // Action colour.
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Background.
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_black_1000
                                    )
                                )
                                // Message view.
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                // Text colour.
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Show, anchored to the question text.
                                snackbar.show()
                            }
                        } else {
                            // For a non-200 statusCode, the server message is shown and the user
                            // stays on this question.
                            dialog.dismiss()
                            // The server message is anchored to the question text instead of a
                            // button.
                            val snackbar = Snackbar.make(
                                question_textView_quiz_college_professor, response.body()!!
                                    .message!!, Snackbar.LENGTH_LONG
                            )
                            // Action colour.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Background.
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_black_1000
                                )
                            )
                            // Message view.
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            // Text colour.
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Show.
                            snackbar.show()
                        }
                    } else {
                        // Null body: generic snackbar and no navigation.
                        dialog.dismiss()
                        // Fixed text.
                        val snackbar = Snackbar.make(
                            question_textView_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        // Action colour.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Background.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_black_1000
                            )
                        )
                        // Message view.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        // Text colour.
                        textView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Show.
                        snackbar.show()
                    }
                }

                // Transport failure keeps the user on the current question, so Next can be tapped
                // again.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    // Dismiss.
                    dialog.dismiss()
                    // Generic text on the question view.
                    val snackbar = Snackbar.make(
                        question_textView_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Action colour.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Background.
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    // Message view.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    // Text colour.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Show.
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Loads the current question and fills the screen from the reply. It stores ques_id, which the
     * later save calls send, so answers depend on this call having succeeded.
     */
    private fun addingQuestionsquiz() {
        // Context for the callbacks.
        val activity: Context = this@ProfessorFeedbackansActivity
        // Dialog shown while the question loads.
        val dialog = CustomLoadingDialog(activity)
        dialog.show()
        // Client asserted non-null.
        val client: Retrofit? = NetworkClient.getClient()
        // A different service method from the one Next uses, with the same two arguments.
        val call = client!!.create(NetworkService::class.java)
            .getcollgfeedbackquestionprof(
                sharedPreferences!!.getString("userid", ""),
                prefManagerproffeedback!!.getString("id", "")
            )
        // Guarded enqueue.
        if (call != null) {
            // Main-thread callbacks, so views can be set directly.
            call.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Null body check.
                    if (response.body() != null) {
                        // Body status 200 means a question was returned.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                // Dismissed before the views are filled.
                                dialog.dismiss()
                                // Question text from the body.
                                question_textView_quiz_college_professor!!.text =
                                    response.body()!!.question
                                // Buttons one to four take the answerA to answerD strings in
                                // order. A null field clears the label.
                                answer_button1_quiz_college_professor!!.text =
                                    response.body()!!.answerA
                                answer_button2_quiz_college_professor!!.text =
                                    response.body()!!.answerB
                                answer_button3_quiz_college_professor!!.text =
                                    response.body()!!.answerC
                                answer_button4_quiiz_college_professor!!.text =
                                    response.body()!!.answerD
                                // Question counter text taken as sent.
                                question_countView_quiz_college_professor!!.text =
                                    response.body()!!.q_n
                                // Stored last. From this point taps send this id instead of null.
                                quiz_ques_id_professor = response.body()!!.ques_id
                            } else {
                                // This branch re-checks a body already known to be non-null.
                                dialog.dismiss()
                                // message!! is asserted.
                                val snackbar =
                                    Snackbar.make(
                                        question_textView_quiz_college_professor,
                                        response.body()!!.message!!,
                                        Snackbar.LENGTH_LONG
                                    )
                                // Action colour.
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Background.
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_black_1000
                                    )
                                )
                                // Message view.
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                // Text colour.
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.md_white_1000
                                    )
                                )
                                // Show.
                                snackbar.show()
                            }
                        } else {
                            // A non-200 status leaves the question views empty and the id null,
                            // and shows the server text.
                            dialog.dismiss()
                            // Server message.
                            val snackbar = Snackbar.make(
                                question_textView_quiz_college_professor, response.body()!!
                                    .message!!, Snackbar.LENGTH_LONG
                            )
                            // Action colour.
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Background.
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_black_1000
                                )
                            )
                            // Message view.
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            // Text colour.
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.md_white_1000
                                )
                            )
                            // Show.
                            snackbar.show()
                        }
                    } else {
                        // Null body: no question is shown.
                        dialog.dismiss()
                        // Fixed text.
                        val snackbar = Snackbar.make(
                            question_textView_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        // Action colour.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Background.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_black_1000
                            )
                        )
                        // Message view.
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        // Text colour.
                        textView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.md_white_1000
                            )
                        )
                        // Show.
                        snackbar.show()
                    }
                }

                // On failure there is no retry. The screen stays without a question until it is
                // recreated.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    // Dismiss.
                    dialog.dismiss()
                    // Generic text on the question view.
                    val snackbar = Snackbar.make(
                        question_textView_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Action colour.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Background.
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    // Message view.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    // Text colour.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    // Show.
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Assigns every lateinit view field from the layout. The casts throw ClassCastException if a
     * view id points at a different widget type, and findViewById returning null fails the cast
     * with a TypeCastException.
     */
    private fun initializingAll() {
        answer_button1_quiz_college_professor =
            findViewById<View>(R.id.answer_button1_quiz_college_professor) as Button
        // Button one is forced visible, whatever its layout setting.
        answer_button1_quiz_college_professor!!.visibility = View.VISIBLE
        answer_button2_quiz_college_professor =
            findViewById<View>(R.id.answer_button2_quiz_college_professor) as Button
        answer_button3_quiz_college_professor =
            findViewById<View>(R.id.answer_button3_quiz_college_professor) as Button
        answer_button4_quiiz_college_professor =
            findViewById<View>(R.id.answer_button4_quiiz_college_professor) as Button
        answer_button5_quiiz_college_professor =
            findViewById<View>(R.id.answer_button5_quiiz_college_professor) as Button
        button6_quiz_college_professor =
            findViewById<View>(R.id.button6_quiz_college_professor) as Button
        question_textView_quiz_college_professor =
            findViewById<View>(R.id.question_textView_quiz_college_professor) as TextView
        question_countView_quiz_college_professor =
            findViewById<View>(R.id.question_countView_quiz_college_professor) as TextView
        // The lower container is hidden with GONE, which removes it from measurement and frees its
        // space.
        writboxContainer = findViewById<View>(R.id.lower_linearLayout2) as LinearLayout
        writboxContainer!!.visibility = View.GONE
        // The upper container, which holds the answers, is shown.
        optionsContainer = findViewById<View>(R.id.upper_linearLayout2) as LinearLayout
        optionsContainer!!.visibility = View.VISIBLE
    }

    /**
     * Configures the wave header's animation and shape, then paints it with one randomly chosen
     * palette colour.
     */
    private fun implementingWaveHeader() {
        waveHeader = findViewById<View>(R.id.waveHeader) as MultiWaveHeader
        //You can change the alpha of whole wave header
        waveHeader!!.setColorAlpha(0.5F)
        // Velocity and progress are set before the colours are chosen.
        waveHeader!!.setVelocity(5F)
        waveHeader!!.setProgress(1F)
        waveHeader!!.isRunning()
        // A 45 degree gradient angle with a wave height of 65, passed straight to the library.
        waveHeader!!.setGradientAngle(45)
        waveHeader!!.setWaveHeight(65)
        // A fresh Random is created on each call, replacing the field's first instance.
        random = Random()
        // nextInt(21) returns a value from 0 to 20. For example, 8 selects "#044660".
        randIntBG = random.nextInt(21)

        // The start and close colours are the same, so the gradient shows one flat colour.
        try {
            waveHeader!!.setStartColor(Color.parseColor(bgList.get(randIntBG)))
            waveHeader!!.setCloseColor(Color.parseColor(bgList.get(randIntBG)))
        } catch (e: Exception) {
            // A parse error is only logged under tag "SAIF", and the header keeps its earlier
            // colours.
            Log.d("SAIF", "Exception: ", e)
        }
    }
}
