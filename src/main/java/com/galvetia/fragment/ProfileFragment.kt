/*
 * Shows the signed-in student's profile. When the view is created, it reads the stored user id
 * from one preferences file and shows a loading dialog. It then asks the profile endpoint for that
 * user through Retrofit and fills the name, username, phone, email, birth date, masked password
 * and photo views from the reply. The first name is also copied into a second preferences file.
 * Replies that are not a success, and failed requests, end in a black snackbar with white text,
 * while the Update button replaces the host activity with the profile editing screen.
 */
package com.galvetia.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.galvetia.aacacincollege.ProfileUpdateActivity
import com.galvetia.aacacincollege.R
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseViewProfile
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every view field is lateinit and assigned only in onCreateView, so getprofilefragment and its
 * callbacks depend on onCreateView having run first.
 */
class ProfileFragment : Fragment() {

    lateinit var Update_profile_fragment: Button
    lateinit var prof_userimage_fragment: CircleImageView
    lateinit var tv_prof_name_fragment: TextView
    lateinit var tv_prof_name11_fragment: TextView
    lateinit var tv_prof_mobile_fragment: TextView
    lateinit var tv_prof_email_fragment: TextView
    lateinit var tv_prof_dob_fragment: TextView
    lateinit var tv_prof_password_fragment: TextView
    /**
     * Login preferences, read only for the "userid" key that identifies whose profile is
     * requested.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Profile preferences, written with "first_name" after each successful load so the name can be
     * read without another request.
     */
    lateinit var sharedPreferencesprofile: SharedPreferences

    private fun init() {}

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        // Both files are opened in private mode under the names exactly as written, leading space
        // included.
        sharedPreferences = requireActivity().getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE
        )

        sharedPreferencesprofile = requireActivity().getSharedPreferences(
            " logindataprofile",
            Context.MODE_PRIVATE
        )


        prof_userimage_fragment = view.findViewById(R.id.prof_userimage_fragment)
        tv_prof_name_fragment = view.findViewById(R.id.tv_prof_name_fragment)
        tv_prof_name11_fragment = view.findViewById(R.id.tv_prof_name11_fragment)
        tv_prof_mobile_fragment = view.findViewById(R.id.tv_prof_mobile_fragment)
        tv_prof_email_fragment = view.findViewById(R.id.tv_prof_email_fragment)
        tv_prof_dob_fragment = view.findViewById(R.id.tv_prof_dob_fragment)
        tv_prof_password_fragment = view.findViewById(R.id.tv_prof_password_fragment)
        // Masks the password with dots on screen; the full string from the reply is still held as
        // the view's text.
        tv_prof_password_fragment.transformationMethod = PasswordTransformationMethod.getInstance()

        Update_profile_fragment = view.findViewById(R.id.Update_profile_fragment)
        // Starts the editing screen, then finishes the host activity so Back does not return to
        // this profile; the split transition is applied after the start call.
        Update_profile_fragment.setOnClickListener {
            val activity: FragmentActivity = requireActivity()
            val intent = Intent(activity, ProfileUpdateActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
            Animatoo.animateSplit(context)
        }

        init()
        // The profile is fetched only when GeneralCode reports a connection; otherwise the views
        // keep their layout defaults and no message is shown.
        if (activity?.let { GeneralCode.isConnectingToInternet(it) }!!) {
            getprofilefragment()
        }


        return view
    }

    private fun getprofilefragment() {
        // Shown before the request; each branch of the callbacks below dismisses it before doing
        // anything else.
        val dialog = CustomLoadingDialog(requireContext())
        dialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // If no "userid" was stored, getString returns the empty default and the request goes out
        // with an empty id.
        val call: Call<ModelResponseViewProfile>? =
            apiService.getViewStudentProfile(sharedPreferences.getString("userid", ""))

        if (call != null) {
            // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
            // thread, so the views can be set directly.
            call.enqueue(object : Callback<ModelResponseViewProfile> {
                override fun onResponse(
                    call: Call<ModelResponseViewProfile>,
                    response: Response<ModelResponseViewProfile>
                ) {
                    // Success is decided by the statusCode field inside the body, not by the HTTP
                    // status. A null body makes this comparison false. For example, an HTTP 200
                    // reply whose body carries statusCode 404 goes to the outer else and shows
                    // that body's message.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            tv_prof_name_fragment.text = response.body()!!.firstName
                            tv_prof_name11_fragment.text = response.body()!!.username
                            tv_prof_mobile_fragment.text = response.body()!!.phone
                            tv_prof_email_fragment.text = response.body()!!.email
                            tv_prof_dob_fragment.text = response.body()!!.birthdate
                            tv_prof_password_fragment.text = response.body()!!.password

                            //share profile
                            val editor = sharedPreferencesprofile.edit()
                            // apply() writes to disk in the background, so the UI thread does not
                            // wait on the save.
                            editor.putString("first_name", response.body()!!.firstName)
                            editor.apply()
                            // Glide is bound to the image view's context. thumbnail(0.1f) first
                            // shows a copy at one tenth of full size while the full image loads,
                            // and centerCrop fills the circular frame.
                            Glide.with(prof_userimage_fragment.context)
                                .load(response.body()!!.userImage)
                                .centerCrop()
                                .thumbnail(0.1f)
                                .into(prof_userimage_fragment)

                        } else {
                            dialog.dismiss()
                            val snackbar =
                                Snackbar.make(
                                    tv_prof_name_fragment,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.md_black_1000
                                )
                            )
                            // Looks up the snackbar's message view by its id so its text can be
                            // turned white against the black background.
                            val textView =
                                snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }

                    } else {
                        dialog.dismiss()
                        // Stops here if the fragment is no longer attached, because the context!!
                        // calls below would throw once it is detached.
                        if (!isAdded) return
                        val snackbar =
                            Snackbar.make(
                                tv_prof_name_fragment,
                                response.body()?.message ?: "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.md_white_1000
                            )
                        )
                        // The same black background and white text styling is repeated in every
                        // snackbar branch, so any colour change has to be made in all of them.
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }

                }

                // Runs when the request could not be sent or its reply could not be converted to
                // ModelResponseViewProfile; the throwable is not shown, only the fixed message.
                override fun onFailure(call: Call<ModelResponseViewProfile>, t: Throwable) {
                    dialog.dismiss()
                    // Same detachment guard as the non-200 branch; the dialog is dismissed first
                    // so it does not stay on screen.
                    if (!isAdded) return
                    val snackbar = Snackbar.make(
                        tv_prof_name_fragment,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })

        }
    }

}
