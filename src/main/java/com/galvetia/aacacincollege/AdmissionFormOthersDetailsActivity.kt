/*
 * Shows a form where the user whose id is stored in preferences enters bank name, account number,
 * IFSC, branch and one photo, then sends them to the server. On start it asks Retrofit for any
 * saved details to prefill the four fields, requests camera and storage permissions, and wires the
 * image picker and the submit button. The picked image lives in imagesphoto: the picker result
 * replaces it, deleteImage shrinks it, and the grid adapter is handed the list after each change.
 * Submit checks every field and the image, passes the trimmed text and file paths to mWSManager,
 * and on a RegisterComplainResponse opens HomeActivity and closes itself.
 */
package com.galvetia.aacacincollege

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddPhotoImageSelectedAdapter
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdmissionFormOthersDetailsActivity:AppCompatActivity() {

    /**
     * The four bank fields are prefilled by getuserotherdetails and read back, trimmed, by
     * uploadAdmissionOtherDetails; onCreate binds them before either of those can run.
     */
    lateinit var et_afo_bankname: EditText
    lateinit var et_afo_bankaccno:EditText
    lateinit var et_afo_bankifsc:EditText
    lateinit var et_afo_bankbranch:EditText

    /**
     * Opened on the " logindata" file in both onCreate and setUpView, with the name used verbatim,
     * leading space included; only its userid string is read here, defaulting to empty.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var btn_admission_submit: Button

    //choose single image bank account copy

    var mWSManager: WS_ManagerKoline? = null
    /**
     * Given the stored user id in setUpView; when no id was saved, the empty default is passed on
     * as is.
     */
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null

    //    for single image Add Photo
    var imagesphoto = java.util.ArrayList<Image>()

    /**
     * Created in setUpView around imagesphoto and null until then, which the safe calls in
     * deleteImage and onActivityResult allow for.
     */
    var photoImageSelectedAdapter: AddPhotoImageSelectedAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_form_others_details)

        et_afo_bankname = findViewById(R.id.et_afo_bankname)
        et_afo_bankaccno = findViewById(R.id.et_afo_bankaccno)
        et_afo_bankifsc = findViewById(R.id.et_afo_bankifsc)
        et_afo_bankbranch = findViewById(R.id.et_afo_bankbranch)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        btn_admission_submit= findViewById<Button>(R.id.btn_admission_submit)
        btn_admission_submit.setOnClickListener {

            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)




        }

        // The prefill request starts only when a connection is reported; otherwise GeneralCode's
        // dialog is shown and the fields stay empty, but setUpView still runs so the form can be
        // used.
        if (GeneralCode.isConnectingToInternet(this)) {
            getuserotherdetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Runs after the fetch is enqueued; Retrofit delivers the response later on the main
        // thread, by which time the views it touches are bound.
        setUpView()
    }


    private fun setUpView() {
        // Permissions are requested before the picker is wired; a denial ends the activity through
        // permissionlistener.
        checkPermission()
        //        set webservice manager instance
        mWSManager = WS_ManagerKoline(this)


        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE);


        //        set shared preference utils instance
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        //        set user id
        val userid = sharedPreferences?.getString("userid", "")
        // getString with a non-null default returns that default when the key is missing, so an
        // empty id can reach setUserID here.
        if (userid != null) {
            mSharedPreferenceUtils?.setUserID(userid)
        }



//        for single image select
        findViewById<RecyclerView>(R.id.recyclerViewImage_photo)
            .setLayoutManager(GridLayoutManager(this, 1))
        // A one-column grid lists the chosen image; the adapter starts out with the current
        // imagesphoto list object.
        photoImageSelectedAdapter = AddPhotoImageSelectedAdapter(this, imagesphoto)
        findViewById<RecyclerView>(R.id.recyclerViewImage_photo).setAdapter(
            photoImageSelectedAdapter
        )

        // The picker icon opens ImagePicker, whose result comes back to onActivityResult under
        // request code 100.
        findViewById<ImageView>(R.id.imagePicker_photo).setOnClickListener{
            pickupphotoImage()
        }

        // A view keeps a single click listener, so this one, set after the one in onCreate, is
        // what a tap on submit runs.
        btn_admission_submit.setOnClickListener{
            uploadAdmissionOtherDetails()

        }

    }

    /**
     * Checks the fields in order and stops at the first problem with a toast; for example, a
     * filled bank name with an account number of only spaces trims to blank, so only the
     * account-number message shows and nothing is sent.
     */
    private fun uploadAdmissionOtherDetails() {
        if (et_afo_bankname.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_bankname), Toast.LENGTH_SHORT).show()
        } else if (et_afo_bankaccno.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_bankaccountno), Toast.LENGTH_SHORT).show()
        }

//         edt_ifsc no
        else if (et_afo_bankifsc.text.toString().trim()
                .isBlank()
        ) {
            Toast.makeText(this, getString(R.string.enter_bankifsc), Toast.LENGTH_SHORT)
                .show()
        }

        // bank branch
        else if (et_afo_bankbranch.text.toString().trim()
                .isBlank()
        ) {
            Toast.makeText(this, getString(R.string.enter_bankbranch), Toast.LENGTH_SHORT)
                .show()
        } else if (imagesphoto.isEmpty()) {
            // At least one picked image is required; the picker itself caps the selection at one.
            Toast.makeText(this, getString(R.string.select_image), Toast.LENGTH_SHORT)
                .show()
        } else {

            // The web service manager gets file paths, not Image objects.
            val arrayList : ArrayList<String> = ArrayList()
            imagesphoto.forEach(){
                arrayList.add(it.path)
            }
            // Values are trimmed the same way they were checked; if mWSManager were still null,
            // the call is skipped with no message.
            mWSManager?.AdmissionOtherDetailsImages(et_afo_bankname.text.toString().trim(),et_afo_bankaccno.text.toString().trim(),et_afo_bankifsc.text.toString().trim(),et_afo_bankbranch.text.toString().trim(),
                arrayList,object  : WebserviceCallBack{
                    override fun onResponse(it: Any) {
                        // Only a RegisterComplainResponse leads anywhere: its message is toasted,
                        // HomeActivity is opened and this screen finishes; any other response
                        // object is ignored.
                        if (it is RegisterComplainResponse){
                            Toast.makeText(this@AdmissionFormOthersDetailsActivity, it.getMessage().toString(), Toast.LENGTH_SHORT).show()
                            startActivity(Intent(this@AdmissionFormOthersDetailsActivity,HomeActivity::class.java))
                            finish()
                        }
                    }
                })

        }



    }


    /**
     * Held in a field so it exists before checkPermission runs; a grant needs no action, while a
     * denial lists the denied permissions in a toast and closes the screen.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {

        }

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(
                this@AdmissionFormOthersDetailsActivity,
                "Permission Denied\n$deniedPermissions", Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * Asks for camera and both external storage permissions in one request, and the outcome
     * reaches permissionlistener.
     */
    fun checkPermission() {
        TedPermission(this)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check()
    }


    private fun pickupphotoImage() {
        // Multiple mode is on but max size is 1, so at most one image can be chosen and the limit
        // message covers any more; the current selection is passed in, and request code 100 must
        // match the check in onActivityResult.
        ImagePicker.with(this)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(1)
            .setLimitMessage("You can select only single image")
            .setSelectedImages(imagesphoto)
            .setRequestCode(100)
            .start()
    }


    /**
     * position must be from 0 to size minus 1 or removeAt throws; the adapter is then given the
     * shortened list.
     */
    fun deleteImage(position: Int) {
        //position by which u want to remove
        imagesphoto.removeAt(position)
        photoImageSelectedAdapter?.updateData(imagesphoto)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var images: List<Image>
        // Only results for request code 100 that ImagePicker recognises are taken; the returned
        // list replaces imagesphoto as a new object, which is why the adapter is handed it again.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            images = ImagePicker.getImages(data)
            imagesphoto = images as ArrayList<Image>
            photoImageSelectedAdapter?.updateData(imagesphoto)
        }
        // super is called in every case, whether or not the picker result was handled.
        super.onActivityResult(requestCode, resultCode, data)

    }

    //get admission user details
    private fun getuserotherdetails() {

        // The loading dialog is dismissed on every path of both callbacks, before any field or
        // snackbar is touched.
        val customloading = CustomLoadingDialog(this)
        customloading.show()

        val retrofit = NetworkClient.getClient()!!
        val retrofitAPI = retrofit.create(NetworkService::class.java)

        // Sends the stored user id, or an empty string when none is stored.
        val modelResponseAdmissionUserDetails =
            retrofitAPI.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        modelResponseAdmissionUserDetails?.enqueue(object :
            Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails>,
                response: Response<ModelResponseAdmissionUserDetails>
            ) {
                // A null body makes the safe call yield null, which is not 200, so the outer else
                // handles both a missing body and any other status.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {

                        customloading.dismiss()
                        // Prefills the four fields from the response, replacing anything the user
                        // has already typed.
                        et_afo_bankname.setText(response.body()!!.getBank_name())
                        et_afo_bankaccno.setText(response.body()!!.getBank_ac_no())
                        et_afo_bankifsc.setText(response.body()!!.getIfsc_code())
                        et_afo_bankbranch.setText(response.body()!!.getBank_branch())

                    } else {
                        customloading.dismiss()
                        val snakbar = Snackbar.make(
                            et_afo_bankname,
                            response.body()!!.getMessage().toString(), Snackbar.LENGTH_LONG
                        )
                        snakbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormOthersDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snakbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormOthersDetailsActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormOthersDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        snakbar.show()
                    }
                } else {
                    // A status code other than 200 shows the server's message, or a fixed one when
                    // there is no body, instead of filling the fields.
                    customloading.dismiss()
                    val snakbar = Snackbar.make(
                        et_afo_bankname,
                        (response.body()?.getMessage() ?: "Something went wrong...!!").toString(), Snackbar.LENGTH_LONG
                    )
                    // Colours the snackbar black with white message and action text; the message
                    // view is found through Material's snackbar_text id, and onFailure repeats the
                    // same styling.
                    snakbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormOthersDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snakbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormOthersDetailsActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormOthersDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    snakbar.show()
                }
            }

            // Reached on network or conversion errors, where there is no response to read, so a
            // fixed message is shown.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                customloading.dismiss()
                val snakbar = Snackbar.make(et_afo_bankname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snakbar.setActionTextColor(ContextCompat.getColor(this@AdmissionFormOthersDetailsActivity, R.color.md_white_1000))
                val snackbarView = snakbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionFormOthersDetailsActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionFormOthersDetailsActivity, R.color.md_white_1000))
                snakbar.show()
            }

        })
    }

    /**
     * Takes a View so its signature fits a layout's android:onClick attribute; it only runs the
     * normal back behaviour.
     */
    fun onBack(view: View) {
        this.onBackPressed()
    }
}
