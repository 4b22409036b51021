/*
 * Collects a complaint title and description, checks them, and sends them with Retrofit together
 * with the user id read from shared preferences. A tap on submit runs validation() and then
 * closeKeyBoard(). validation() tests connectivity, then the title, then the description, and
 * stops at the first failure with a styled snackbar. Only when every check passes does
 * getStudentComplain() show a loading dialog and enqueue the request. Its callbacks dismiss the
 * dialog and then either toast the server message and open HomeActivity or show a snackbar. A
 * second button opens ViewComplainActivity.
 */
package com.galvetia.aacacincollege

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponceStudentComplain
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The views and preferences are lateinit and are assigned only in onCreate, so reading any of them
 * before then throws UninitializedPropertyAccessException.
 */
class ComplainActivity :AppCompatActivity(){
    lateinit var et_complain_title: EditText;
    lateinit var et_complain_description: EditText;
    lateinit var btn_complain_submit: Button;
    lateinit var btn_view_replay: Button;
    /**
     * This is only read here, for the "userid" value sent with each complaint, and nothing in this
     * class writes to it.
     */
    lateinit var sharedPreferences:SharedPreferences;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complain)
        // This is opened before the listeners are attached, so the submit handler can always read
        // from it.
        sharedPreferences=getSharedPreferences(" logindata", Context.MODE_PRIVATE);


        et_complain_title=findViewById(R.id.et_complain_title)
        et_complain_description=findViewById(R.id.et_complain_description)
        btn_complain_submit=findViewById(R.id.btn_complain_submit)
        btn_view_replay=findViewById(R.id.btn_view_replay)

        // This starts ViewComplainActivity on top without finishing this screen, so pressing back
        // returns to the complaint form.
        btn_view_replay.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, ViewComplainActivity::class.java)
            startActivity(intent)
        })

        btn_complain_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The request is asynchronous, so the keyboard is hidden right after the call is
                // enqueued, before any response arrives.
                validation()
                closeKeyBoard();
            }

            // The checks run in order and the first failure wins: an offline user gets the dialog
            // even when both fields are empty.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@ComplainActivity))
                {
                        // The title is checked before the description, so when both are empty only
                        // the title message shows, anchored to the title field.
                        if(GeneralCode.isEmptyString(et_complain_title.text.toString()))
                        {
                            val snackbar = Snackbar.make(et_complain_title, "Please Enter Complain Title", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            // Every snackbar in this class repeats the same styling: black
                            // background and white message text.
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    else if (GeneralCode.isEmptyString(et_complain_description.text.toString()))
                        {
                            val snackbar = Snackbar.make(et_complain_description, "Please Enter Complain Description...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    else
                        {
                            // This is the only path in this class that reaches the network.
                            getStudentComplain()
                        }
                }
                else
                {
                    GeneralCode.showDialog(this@ComplainActivity);
                }
            }

            private fun getStudentComplain() {
                // A new dialog is created for each submit, and each callback branch dismisses it
                // before showing feedback.
                val dialog2 = CustomLoadingDialog(this@ComplainActivity)
                dialog2.show()

                val retrofit: Retrofit = NetworkClient.getClient()!!
                // A service proxy is built on every submit rather than kept in a field.
                val service: NetworkService = retrofit.create(NetworkService::class.java)

                // The field text is read at submit time, and "userid" defaults to an empty string
                // when the key is absent. If getcomplain returns null, the safe call skips the
                // enqueue.
                val call: Call<ModelResponceStudentComplain>? = service.getcomplain(  sharedPreferences.getString("userid", ""), et_complain_title.text.toString(),et_complain_description.text.toString());
                // On Android, Retrofit delivers these callbacks on the main thread, so the views
                // and dialog can be touched directly.
                call?.enqueue(object : Callback<ModelResponceStudentComplain?> {
                    override fun onResponse(
                        call: Call<ModelResponceStudentComplain?>,
                        response: Response<ModelResponceStudentComplain?>
                    ) {
                        // A missing body is not treated as success, so it falls through to the
                        // later else branch.
                        if (response.body()?.statusCode == 200) {
                            if (response.body()!=null) {
                                dialog2.dismiss()
                                Toast.makeText(
                                    this@ComplainActivity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                // This screen is not finished, so it stays on the back stack
                                // beneath HomeActivity.
                                val intent = Intent(applicationContext, HomeActivity::class.java)
                                startActivity(intent)
                            }
                            else
                            {
                                dialog2.dismiss()
                                val snackbar = Snackbar.make(et_complain_title, response.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                        else {
                            dialog2.dismiss()
                            // A status other than 200 shows the server's own message, or a fixed
                            // message when there is no body.
                            val snackbar = Snackbar.make(et_complain_title, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }



                    // This runs for transport errors or exceptions, while HTTP error statuses
                    // arrive in onResponse. The throwable is not shown, only a fixed message.
                    override fun onFailure(call: Call<ModelResponceStudentComplain?>, t: Throwable){
                        dialog2.dismiss()
                        val snackbar = Snackbar.make(et_complain_title, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                })
            }
        })
    }

    /**
     * currentFocus is null when no view holds focus, and then there is no window token to hide the
     * keyboard from.
     */
    private fun closeKeyBoard() {
        //Hide Keyboard
        val view = currentFocus
        if (view != null) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    /**
     * The View parameter matches the signature Android requires for click handlers named in a
     * layout's onClick attribute.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
