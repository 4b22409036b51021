/*
 * Lets the user edit profile fields, pick at most one image, and submit everything through
 * WS_ManagerKoline. setUpView requests camera and storage permissions, copies the stored user id
 * into SharedPreferenceUtils, and binds the imagesprofile list to the adapter. Picked images come
 * back through onActivityResult under request code 100, replace imagesprofile, and refresh the
 * adapter. deleteImage removes one image by index. On submit, a blank password stops the upload.
 * Otherwise the image paths and trimmed field texts are sent, and a RegisterComplainResponse shows
 * its message and moves on to HomeActivity.
 */
package com.galvetia.aacacincollege

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.EditProfileImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import java.util.ArrayList

class ProfileUpdateActivity : AppCompatActivity() {
    var mWSManager: WS_ManagerKoline? = null
    lateinit var backbuttonprofile: ImageView
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    var ProfileImageSelectedAdapter: EditProfileImageSelectedAdapter? = null
    /**
     * The picker, the adapter and the upload all read this list. onActivityResult swaps in a new
     * instance, so the adapter must be handed it again through updateData.
     */
    var imagesprofile:ArrayList<Image> = arrayListOf()
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Each of these is a getter, so findViewById runs on every access. They only work after
     * setContentView in onCreate.
     */
    private val recycleview_profile get() = findViewById<RecyclerView>(R.id.recycleview_profile)
    private val imagePicker_profile get() = findViewById<View>(R.id.imagePicker_profile)
    private val submit_profile get() = findViewById<View>(R.id.submit_profile)
    private val et_profile_name get() = findViewById<EditText>(R.id.et_profile_name)
    private val et_profile_email get() = findViewById<EditText>(R.id.et_profile_email)
    private val et_profile_dob get() = findViewById<EditText>(R.id.et_profile_dob)
    private val et_profile_mobile get() = findViewById<EditText>(R.id.et_profile_mobile)
    private val et_profile_password get() = findViewById<EditText>(R.id.et_profile_password)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_update)
        setUpView()
    }

    private fun setUpView() {

        // The check starts before any view is wired. If a permission is denied, permissionlistener
        // closes the screen.
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        // When "userid" is missing, the default string is stored. setUserID is skipped only if
        // getString returns null.
        sharedPreferences.getString("userid","")?.let { mSharedPreferenceUtils?.setUserID(it) }
        // A span count of 1 makes the grid a single column.
        recycleview_profile.layoutManager = GridLayoutManager(this@ProfileUpdateActivity, 1)
        ProfileImageSelectedAdapter =EditProfileImageSelectedAdapter(this@ProfileUpdateActivity, imagesprofile)
        recycleview_profile.adapter = ProfileImageSelectedAdapter
        imagePicker_profile.setOnClickListener {

            pickupImage()
        }
        submit_profile.setOnClickListener {
            uploadProfileImages()
        }
    }


    fun  checkPermission(  ){
        TedPermission(this@ProfileUpdateActivity).setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(Manifest.permission.CAMERA ,Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }
    /**
     * Granting does nothing extra. Denying shows the denied permission names in a toast and
     * finishes the activity.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
        }

        override fun onPermissionDenied(deniedPermissions: java.util.ArrayList<String>) {
            Toast.makeText(
                this@ProfileUpdateActivity,
                "Permission Denied\n$deniedPermissions",
                Toast.LENGTH_SHORT
            ).show()
            finish()

        }
    }

    /**
     * Multiple mode combined with setMaxSize(1) limits the selection to one image. Passing
     * imagesprofile pre-selects the current choice. Request code 100 must match the code checked
     * in onActivityResult.
     */
    private fun pickupImage() {

        ImagePicker.with(this@ProfileUpdateActivity)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(1)
            .setLimitMessage("You can select only single image")
            .setSelectedImages(imagesprofile)
            .setRequestCode(100)
            .start()
    }



    /**
     * position must be a valid index into imagesprofile. Otherwise removeAt throws
     * IndexOutOfBoundsException.
     */
    fun deleteImage(position: Int) {
        imagesprofile.removeAt(position)
        ProfileImageSelectedAdapter?.updateData(imagesprofile)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are handled only for request code 100, the code pickupImage starts with.
        // Everything else still goes to super.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            imagesprofile = ImagePicker.getImages(data)
            ProfileImageSelectedAdapter?.updateData(imagesprofile)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    private fun uploadProfileImages() {
        // Only the password is required. Blank name, email, date of birth or mobile fields are
        // sent as empty strings.
        if (et_profile_password.text.toString().trim().isBlank()) {
            Toast.makeText(
                this@ProfileUpdateActivity,
                getString(R.string.et_profile_password),
                Toast.LENGTH_SHORT
            ).show()
        } else {

            // Only file paths are sent. For example, one picked image gives a one-element list,
            // and no image gives an empty list.
            val selectedfiles: ArrayList<String> = arrayListOf()
            for (file in imagesprofile) {
                selectedfiles.add(file.path)
            }
            // The trimmed name text is passed as both the first and the second argument.
            mWSManager?.EditProfileAlldata(et_profile_name.text.toString().trim(),
                et_profile_name.text.toString().trim(),
                et_profile_email.text.toString().trim(),
                et_profile_dob.text.toString().trim(),
                et_profile_mobile.text.toString().trim(),
                et_profile_password.text.toString().trim(),
                selectedfiles,object :  WebserviceCallBack {
                    override fun onResponse(response: Any) {
                        // A response of any other type is ignored, and the screen stays open.
                        if (response is RegisterComplainResponse)
                         {

                             Toast.makeText(
                                 this@ProfileUpdateActivity,
                                 "" + response.message.toString(),
                                 Toast.LENGTH_SHORT
                             ).show()

                             // Calling finish after starting HomeActivity takes this screen off
                             // the back stack.
                             startActivity(
                                 Intent(
                                     this@ProfileUpdateActivity,
                                     HomeActivity::class.java
                                 )
                             )
                             finish()


                        }
                    }

                })
        }
    }
    
    /**
     * The single View parameter matches the signature of a layout onClick handler.
     */
    fun onBack(view: View)
    {
        onBackPressed()
    }

}
