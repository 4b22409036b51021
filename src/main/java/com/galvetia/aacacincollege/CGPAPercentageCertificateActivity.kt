/*
 * Presents a form for requesting a CGPA or percentage certificate. On open it fetches a value for
 * the signed-in user from the server and shows it in tv_cgpa_class. The submit button checks eight
 * text fields in a fixed order before posting them all. Both network calls read the "userid" entry
 * from the shared preferences opened in onCreate, so onCreate must assign sharedPreferences and
 * the views before either call runs. Each call shows a CustomLoadingDialog and enqueues a Retrofit
 * request; its callback dismisses the dialog and then updates the label, restarts this activity,
 * goes to HomeActivity, or shows a black-and-white Snackbar.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponsegetcgpa
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen that holds the certificate form. Its views are bound once in onCreate and read later by
 * the initial load and by the submit handler, which runs only when the user taps the button.
 */
class CGPAPercentageCertificateActivity : AppCompatActivity() {
    /**
     * Opened in onCreate. Only the "userid" string is read from it, and getString falls back to an
     * empty string when that key is absent.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Receives getData() from the load response when its status is 1. It also anchors every
     * Snackbar raised during the initial load.
     */
    lateinit var tv_cgpa_class : TextView
    /**
     * First field checked on submit, and the first form value sent to getsavecgpa after the user
     * id. It also anchors every Snackbar raised by the submit response.
     */
    lateinit var et_cgpa_passingyear : EditText
    /**
     * Second field checked, and sent as the second form value.
     */
    lateinit var et_cgpa_total_internal : EditText
    /**
     * Third field checked, and sent as the third form value.
     */
    lateinit var et_cgppa_obtain_internal : EditText
    /**
     * Fourth field checked, and sent as the fourth form value.
     */
    lateinit var et_cgpa_total_external : EditText
    /**
     * Fifth field checked, and sent as the fifth form value.
     */
    lateinit var et_cgppa_obtain_external : EditText
    /**
     * Sixth field checked, and sent as the sixth form value.
     */
    lateinit var et_cgpa_totalmarks : EditText
    /**
     * Seventh field checked, and sent as the seventh form value.
     */
    lateinit var et_cgppa_obtainmarks : EditText
    /**
     * Last field checked, and sent as the last argument to getsavecgpa.
     */
    lateinit var et_cgpa_trial : EditText
    /**
     * The load started in onCreate runs asynchronously, so this button can already be tapped
     * before the load response arrives.
     */
    lateinit var btn_cgpa_submit : Button


    /**
     * Binds the layout and views, starts the initial load, then attaches the submit listener. The
     * lateinit fields must be assigned here before getcgpa or the listener reads them, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the findViewById lookups below, because those lookups search the view
        // tree that this call installs.
        setContentView(R.layout.activity_cgpapercentage_certificate)

        // The file name is passed exactly as written. Any screen that stores the user id must use
        // the identical string, or this lookup opens a different preferences file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        // Each id must exist in activity_cgpapercentage_certificate with a compatible view type,
        // or the assignment fails when the screen starts.
        tv_cgpa_class = findViewById(R.id.tv_cgpa_class)
        et_cgpa_passingyear = findViewById(R.id.et_cgpa_passingyear)
        et_cgpa_total_internal = findViewById(R.id.et_cgpa_total_internal)
        et_cgppa_obtain_internal = findViewById(R.id.et_cgppa_obtain_internal)
        et_cgpa_total_external = findViewById(R.id.et_cgpa_total_external)
        et_cgppa_obtain_external = findViewById(R.id.et_cgppa_obtain_external)
        et_cgpa_totalmarks = findViewById(R.id.et_cgpa_totalmarks)
        et_cgppa_obtainmarks = findViewById(R.id.et_cgppa_obtainmarks)
        et_cgpa_trial = findViewById(R.id.et_cgpa_trial)
        btn_cgpa_submit = findViewById(R.id.btn_cgpa_submit)

        // The load starts only when GeneralCode reports a connection. Otherwise the label keeps
        // the text the layout gives it, and the user sees GeneralCode's dialog instead.
        if (GeneralCode.isConnectingToInternet(this)) {
            getcgpa()
        } else {
            GeneralCode.showDialog(this)
        }

        // The anonymous listener holds the validation and submit logic as private members, so
        // those helpers can be reached only through this click.
        btn_cgpa_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Every tap re-runs the full check. Repeated taps can therefore start more than
                // one submit request if the fields stay filled.
                validation()
            }

            // Checks connectivity first, then the fields in on-screen order, and stops at the
            // first empty one with a Snackbar anchored to it. It submits only when all eight
            // fields are non-empty. Example: if the passing year is filled and the total internal
            // field is empty, the second prompt appears and nothing is sent. Only emptiness is
            // tested here, and the text is sent as typed.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@CGPAPercentageCertificateActivity)) {
                    if (GeneralCode.isEmptyString(et_cgpa_passingyear.text.toString())) {
                        // Every Snackbar in this file is styled the same way: a black bar, a white
                        // action color, and the library's snackbar_text view recolored white so
                        // the message stays readable on black.
                        Snackbar.make(
                            et_cgpa_passingyear,
                            "Please Enter યુનિ.બેઠક નંબર / પાસ કર્યાનું વર્ષ ",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // update the view background color
                            view.apply {
                                // view here is the Snackbar's own layout, so these calls restyle
                                // the bar, not the EditText it is anchored to.
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                            // show comes last so the bar first appears with its colors already
                            // applied.
                            show()
                        }
                    } else if (GeneralCode.isEmptyString(et_cgpa_total_internal.text.toString())) {
                        // Reached only when the passing-year field has text. This prompt points at
                        // the empty total-internal field.
                        Snackbar.make(
                            et_cgpa_total_internal,
                            "Please Enter કુલ ગુણ",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // update the view background color
                            view.apply {
                                // Same recoloring as the first prompt, which keeps every
                                // validation bar identical in look.
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                            show()
                        }
                    } else if (GeneralCode.isEmptyString(et_cgppa_obtain_internal.text.toString())) {
                        // Third check. It is reached once both earlier fields have text.
                        Snackbar.make(
                            et_cgppa_obtain_internal,
                            "Please Enter મેળવેલ ગુણ",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // update the view background color
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                            show()
                        }
                    } else if (GeneralCode.isEmptyString(et_cgpa_total_external.text.toString())) {
                        // Fourth check. Its anchor is the total-external field, which tells the
                        // user which field to fill even though the message text is shared with
                        // another prompt.
                        Snackbar.make(
                            et_cgpa_total_external,
                            "Please Enter કુલ ગુણ",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // update the view background color
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                            show()
                        }
                    } else if (GeneralCode.isEmptyString(et_cgppa_obtain_external.text.toString())) {
                        // Fifth check, for the obtained-external field.
                        Snackbar.make(
                            et_cgppa_obtain_external,
                            "Please Enter મેળવેલ ગુણ",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // update the view background color
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                            show()
                        }
                    } else if (GeneralCode.isEmptyString(et_cgpa_totalmarks.text.toString())) {
                        // Sixth check, for the overall total field.
                        Snackbar.make(
                            et_cgpa_totalmarks,
                            "Please Enter મેળવેલ ગુણ",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // update the view background color
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                            show()
                        }
                    } else if (GeneralCode.isEmptyString(et_cgppa_obtainmarks.text.toString())) {
                        // Seventh check, for the obtained-marks field.
                        Snackbar.make(
                            et_cgppa_obtainmarks,
                            "Please Enter કુલ ગુણ",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // update the view background color
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                            show()
                        }
                    } else if (GeneralCode.isEmptyString(et_cgpa_trial.text.toString())) {
                        // Final check. Passing it is the last condition before getCGPAcerty runs.
                        Snackbar.make(
                            et_cgpa_trial,
                            "Please Enter ટ્રાયલ",
                            Snackbar.LENGTH_LONG
                        ).apply {
                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            // update the view background color
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }
                            show()
                        }
                    } else {
                        // Runs only when every field passed the emptiness checks above.
                        getCGPAcerty()
                    }
                } else {
                    // Offline at tap time: no field is checked, no request is sent, and
                    // GeneralCode's dialog is shown.
                    GeneralCode.showDialog(this@CGPAPercentageCertificateActivity)
                }
            }

            // Sends the user id and the eight field values, as typed and in form order, to
            // getsavecgpa. The loading dialog stays up until a callback branch dismisses it. On
            // status 1 this screen is restarted, so onCreate reloads the value. On status 0 the
            // user is sent to HomeActivity. Any other status only closes the dialog and leaves the
            // form as it was.
            private fun getCGPAcerty() {
                // A new dialog is created for each request, so each submit has its own dialog,
                // which only that call's callbacks dismiss.
                val dialog = CustomLoadingDialog(this@CGPAPercentageCertificateActivity)
                dialog.show()
                // The !! turns a null client into a NullPointerException here, before any request
                // is built.
                val api = NetworkClient.getClient()!!.create(NetworkService::class.java)
                // The argument order must match getsavecgpa's parameter order in NetworkService.
                // All the values are plain strings, so swapping two of them would still compile.
                val certificate: Call<ModelResponsegetcgpa> = api.getsavecgpa(
                    sharedPreferences.getString("userid", ""),
                    et_cgpa_passingyear.text.toString(),
                    et_cgpa_total_internal.text.toString(),
                    et_cgppa_obtain_internal.text.toString(),
                    et_cgpa_total_external.text.toString()
                    , et_cgppa_obtain_external.text.toString(),
                    et_cgpa_totalmarks.text.toString(),
                    et_cgppa_obtainmarks.text.toString(),
                    et_cgpa_trial.text.toString()
                )

                if (certificate != null) {
                    // enqueue runs the request off the main thread. Retrofit delivers the
                    // callbacks on the Android main thread, which is why they can touch views and
                    // start activities directly.
                    certificate.enqueue(object : Callback<ModelResponsegetcgpa?> {
                        // Handles any HTTP reply. The branch is chosen from the parsed body: a
                        // missing body first, then a statusCode other than 200, then status 1 or
                        // 0.
                        override fun onResponse(
                            call: Call<ModelResponsegetcgpa?>,
                            response: Response<ModelResponsegetcgpa?>
                        ) {
                            // Retrofit leaves body null for non-2xx HTTP codes or empty replies.
                            // Those cases fall through to the fixed message at the end.
                            if (response.body() != null) {
                                // The server's own statusCode field, not the HTTP code, decides
                                // what happens next.
                                if (response.body()!!.getStatusCode() == 200) {
                                    if (response.body() != null) {
                                        // The dialog is dismissed before any navigation, so it is
                                        // not left attached to an activity that is about to
                                        // finish.
                                        dialog.dismiss()
                                        // Status 1 sends the user to a fresh form, status 0 sends
                                        // them home, and any other value leaves the form on screen
                                        // with no message.
                                        if (response.body()!!.getStatus() == 1) {
                                            // The text comes from the response, so the toast shows
                                            // whatever message the server returned.
                                            Toast.makeText(
                                                this@CGPAPercentageCertificateActivity,
                                                response.body()!!.getMessage(),
                                                Toast.LENGTH_LONG
                                            ).show()
                                            // Starting a new copy of this activity and finishing
                                            // the current one clears the form and triggers a new
                                            // getcgpa load in onCreate.
                                            val intent = Intent(
                                                this@CGPAPercentageCertificateActivity,
                                                CGPAPercentageCertificateActivity::class.java
                                            )
                                            startActivity(intent)
                                            // finish removes the submitted form from the back
                                            // stack, so Back from the new copy does not return to
                                            // it.
                                            finish()
                                        } else if (response.body()!!.getStatus() == 0) {
                                            // On status 0 the server message is shown and the user
                                            // is taken home instead of being left on the form.
                                            Toast.makeText(
                                                this@CGPAPercentageCertificateActivity,
                                                response.body()!!.getMessage(),
                                                Toast.LENGTH_LONG
                                            ).show()
                                            val intent = Intent(
                                                this@CGPAPercentageCertificateActivity,
                                                HomeActivity::class.java
                                            )
                                            startActivity(intent)
                                            // Because this activity is finished, Back from
                                            // HomeActivity does not reopen this form.
                                            finish()
                                        }
                                    } else {
                                        dialog.dismiss()
                                        // Shows the server message anchored to the passing-year
                                        // field, like the other submit errors.
                                        Snackbar.make(
                                            et_cgpa_passingyear,
                                            response.body()!!.getMessage(),
                                            Snackbar.LENGTH_LONG
                                        ).apply {

                                            // update the snack bar's default text triggering color
                                            setActionTextColor(
                                                ContextCompat.getColor(
                                                    this@CGPAPercentageCertificateActivity,
                                                    R.color.md_white_1000
                                                )
                                            )

                                            // update the view background color
                                            view.apply {
                                                setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@CGPAPercentageCertificateActivity,
                                                        R.color.md_black_1000
                                                    )
                                                )
                                                // view.snackbar_text
                                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                                    ContextCompat.getColor(
                                                        this@CGPAPercentageCertificateActivity,
                                                        R.color.md_white_1000
                                                    )
                                                )
                                            }

                                            show()
                                        }
                                    }
                                } else {
                                    dialog.dismiss()
                                    // Reached when the body exists but its statusCode is not 200.
                                    // The body's message is shown and the fields keep their text
                                    // for another try.
                                    Snackbar.make(
                                        et_cgpa_passingyear,
                                        response.body()!!.getMessage(),
                                        Snackbar.LENGTH_LONG
                                    ).apply {

                                        // update the snack bar's default text triggering color
                                        setActionTextColor(
                                            ContextCompat.getColor(
                                                this@CGPAPercentageCertificateActivity,
                                                R.color.md_white_1000
                                            )
                                        )

                                        // update the view background color
                                        view.apply {
                                            // Same black-and-white styling, so server errors look
                                            // like validation prompts.
                                            setBackgroundColor(
                                                ContextCompat.getColor(
                                                    this@CGPAPercentageCertificateActivity,
                                                    R.color.md_black_1000
                                                )
                                            )
                                            // view.snackbar_text
                                            findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                                ContextCompat.getColor(
                                                    this@CGPAPercentageCertificateActivity,
                                                    R.color.md_white_1000
                                                )
                                            )
                                        }

                                        show()
                                    }
                                }
                            } else {
                                dialog.dismiss()
                                // With no body to read, a fixed message is used instead of a
                                // server one.
                                Snackbar.make(
                                    et_cgpa_passingyear,
                                    "Something went wrong...!!",
                                    Snackbar.LENGTH_LONG
                                ).apply {

                                    // update the snack bar's default text triggering color
                                    setActionTextColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_white_1000
                                        )
                                    )

                                    // update the view background color
                                    view.apply {
                                        setBackgroundColor(
                                            ContextCompat.getColor(
                                                this@CGPAPercentageCertificateActivity,
                                                R.color.md_black_1000
                                            )
                                        )
                                        // view.snackbar_text
                                        findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                            ContextCompat.getColor(
                                                this@CGPAPercentageCertificateActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                    }

                                    show()
                                }
                            }
                        }

                        // Called when the request cannot produce a parsed response, such as a
                        // connection error, a timeout or a body that cannot be converted. The
                        // Throwable is not inspected, so every such failure shows the same text.
                        override fun onFailure(call: Call<ModelResponsegetcgpa?>, t: Throwable) {
                            // The dialog is dismissed first so the user can edit and resubmit.
                            dialog.dismiss()
                            Snackbar.make(
                                et_cgpa_passingyear,
                                "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            ).apply {

                                // update the snack bar's default text triggering color
                                setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )

                                // update the view background color
                                view.apply {
                                    setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_black_1000
                                        )
                                    )
                                    // view.snackbar_text
                                    findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                }

                                show()
                            }
                        }

                    })
                }
            }
        })
    }

    /**
     * Loads the value shown in tv_cgpa_class for the stored user id. Status 1 writes getData into
     * the label, and status 0 sends the user to HomeActivity and closes this screen. Errors show a
     * Snackbar anchored to the label. It runs once per onCreate, so the restart after a successful
     * submit fetches the value again.
     */
    private fun getcgpa() {
        // Shown right away and dismissed by whichever callback branch runs.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        // As in getCGPAcerty, a null client throws here before the request exists.
        val api = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Only the user id is sent. If none was stored, getString's empty-string fallback is
        // passed as it is.
        val certificate: Call<ModelResponsegetcgpa> = api.getcgpapers(
            sharedPreferences.getString("userid", ""))

        if (certificate != null) {
            // The callbacks arrive on the main thread, so the label can be set directly.
            certificate.enqueue(object : Callback<ModelResponsegetcgpa?> {
                override fun onResponse(
                    call: Call<ModelResponsegetcgpa?>,
                    response: Response<ModelResponsegetcgpa?>
                ) {
                    // Same order of checks as the submit callback: body present, then statusCode
                    // 200, then status.
                    if (response.body() != null) {
                        if (response.body()!!.getStatusCode() == 200) {
                            if (response.body() != null) {
                                dialog.dismiss()
                                if (response.body()!!.getStatus() == 1) {
                                    // For status 1, the label takes whatever getData returns and
                                    // replaces the layout's text.
                                    tv_cgpa_class.text = response.body()!!.getData()

                                } else if (response.body()!!.getStatus() == 0) {
                                    // Status 0 on load leaves the screen before the user can fill
                                    // the form: HomeActivity opens and this activity finishes.
                                    val intent = Intent(
                                        this@CGPAPercentageCertificateActivity,
                                        HomeActivity::class.java
                                    )
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                dialog.dismiss()
                                // Load-time errors are anchored to the label instead of a form
                                // field.
                                Snackbar.make(
                                    tv_cgpa_class,
                                    response.body()!!.getMessage(),
                                    Snackbar.LENGTH_LONG
                                ).apply {

                                    // update the snack bar's default text triggering color
                                    setActionTextColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_white_1000
                                        )
                                    )

                                    // update the view background color
                                    view.apply {
                                        setBackgroundColor(
                                            ContextCompat.getColor(
                                                this@CGPAPercentageCertificateActivity,
                                                R.color.md_black_1000
                                            )
                                        )
                                        // view.snackbar_text
                                        findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                            ContextCompat.getColor(
                                                this@CGPAPercentageCertificateActivity,
                                                R.color.md_white_1000
                                            )
                                        )
                                    }

                                    show()
                                }
                            }
                        } else {
                            dialog.dismiss()
                            // Body present but statusCode not 200: the body's message is shown,
                            // and the form stays usable with the label unchanged.
                            Snackbar.make(
                                tv_cgpa_class,
                                response.body()!!.getMessage(),
                                Snackbar.LENGTH_LONG
                            ).apply {

                                // update the snack bar's default text triggering color
                                setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )

                                // update the view background color
                                view.apply {
                                    setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_black_1000
                                        )
                                    )
                                    // view.snackbar_text
                                    findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                        ContextCompat.getColor(
                                            this@CGPAPercentageCertificateActivity,
                                            R.color.md_white_1000
                                        )
                                    )
                                }

                                show()
                            }
                        }
                    } else {
                        dialog.dismiss()
                        // A null body means there is no server message, so a fixed one is used.
                        Snackbar.make(
                            tv_cgpa_class,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        ).apply {

                            // update the snack bar's default text triggering color
                            setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )

                            // update the view background color
                            view.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                // view.snackbar_text
                                findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                            }

                            show()
                        }
                    }
                }

                // Any transport or conversion failure ends here. The label keeps its layout text,
                // and the form can still be submitted.
                override fun onFailure(call: Call<ModelResponsegetcgpa?>, t: Throwable) {
                    dialog.dismiss()
                    Snackbar.make(
                        tv_cgpa_class,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    ).apply {

                        // update the snack bar's default text triggering color
                        setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )

                        // update the view background color
                        view.apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_black_1000
                                )
                            )
                            // view.snackbar_text
                            findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                        }

                        show()
                    }
                }

            })
        }
    }


    /**
     * Has the single View parameter that an XML android:onClick handler needs, and hands off to
     * the activity's back handling.
     */
    fun onBack(view: View) {
        // With no back callbacks registered, onBackPressed finishes this activity and returns to
        // the screen that started it.
        onBackPressed();
    }
}
