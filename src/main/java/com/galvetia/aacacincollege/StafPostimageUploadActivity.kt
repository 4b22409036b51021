/*
 * Lets a staff user enter a title and a description, pick images and upload them as a post through
 * WS_ManagerKoline. setUpView first requests camera and storage permissions, then copies the saved
 * user id into SharedPreferenceUtils and sets up a three-column grid of the selected images.
 * Picker results arrive in onActivityResult and replace imagespost; deleteImage also edits that
 * list, and both push the new list to the adapter. On submit, the fields and the selection are
 * checked in turn and the image paths are collected. A RegisterComplainResponse reply shows its
 * message, opens HomeActivity and closes this screen.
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddPostImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

class StafPostimageUploadActivity : AppCompatActivity() {
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    var PostImageSelectedAdapter: AddPostImageSelectedAdapter? = null
    var mWSManager: WS_ManagerKoline? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the current selection: picker results replace it, deleteImage shrinks it, and it is
     * handed back to the picker as the already-selected set.
     */
    var imagespost: ArrayList<Image> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staf_postimage_upload)
        setUpView()
    }

    private fun setUpView() {
        // The result comes back through permissionlistener, and a denial finishes the activity.
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        sharedPreferences = getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE
        )
     // The login user id is copied into SharedPreferenceUtils only when getString returns
     // non-null.
     mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
            val userid = sharedPreferences.getString("userid","")
            if (userid != null) {
                mSharedPreferenceUtils?.setUserID(userid)
            }
            // Shows three selected images per row.
            findViewById<RecyclerView>(R.id.recyclerViewImage_post).layoutManager = GridLayoutManager(this, 3)
            PostImageSelectedAdapter = AddPostImageSelectedAdapter(this, imagespost)
            findViewById<RecyclerView>(R.id.recyclerViewImage_post).adapter = PostImageSelectedAdapter
            findViewById<ImageView>(R.id.imagePicker_post).setOnClickListener { pickupImage() }
            findViewById<TextView>(R.id.submit_post).setOnClickListener(View.OnClickListener {
                uploadPostImages()
            })

    }

    private fun uploadPostImages() {
        // Checks run in the order title, description, images, and only the first failure shows a
        // toast; a blank title with no images reports only the title.
        if (findViewById<EditText>(R.id.et_image_post_title).text.toString().trim().isBlank()) {
            Toast.makeText(
                this,
                getString(R.string.enter_post),
                Toast.LENGTH_SHORT
            ).show()
        } else if (findViewById<EditText>(R.id.et_image_post_desc).text.toString().trim().isBlank()) {
            Toast.makeText(
                this,
                getString(R.string.enter_desc),
                Toast.LENGTH_SHORT
            ).show()
        } else if (imagespost.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.select_image),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Only the file paths are sent, while the Image objects stay in imagespost.
            val imagespath: ArrayList<String> = ArrayList()
            for (image in imagespost) {
                imagespath.add(image.getPath())
            }
            mWSManager?.uploadpostImages(
                findViewById<EditText>(R.id.et_image_post_title).text.toString().trim(),
                findViewById<EditText>(R.id.et_image_post_desc).text.toString().trim(),
                imagespath,
                object : WebserviceCallBack {
                    override fun onResponse(response: Any) {
                        // Any other reply type is ignored, which leaves the user on this screen
                        // with no message.
                        if (response is RegisterComplainResponse) {
                            val userData = response as RegisterComplainResponse?
                            Toast.makeText(
                                this@StafPostimageUploadActivity,
                                userData!!.message.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                            // Opening HomeActivity and then finishing means back does not return
                            // to the filled-in form.
                            startActivity(
                                Intent(
                                    this@StafPostimageUploadActivity,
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
     * Granting needs no action; a denial lists the denied permission names in a toast and closes
     * the screen.
     */
    var permissionlistener: PermissionListener =
        object : PermissionListener {
            override fun onPermissionGranted() {}
            override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
                Toast.makeText(
                    this@StafPostimageUploadActivity,
                    "Permission Denied\n$deniedPermissions",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }

    fun checkPermission() {
        TedPermission(this@StafPostimageUploadActivity)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check()

    }

    fun onBack(view: View) {
        onBackPressed()
    }


    /**
     * Multiple mode with a maximum of 1 allows a single image, and request code 100 must match the
     * code checked in onActivityResult.
     */
    private fun pickupImage() {
        ImagePicker.with(this) //  Initialize ImagePicker with the activity
            .setFolderMode(false) //  Set folder mode
            .setFolderTitle("Album") //  Folder title
            .setRootDirectoryName(Config.ROOT_DIR_DCIM) //  Root directory name
            .setDirectoryName("Image Picker") //  Directory name for captured image
            .setMultipleMode(true) //  Set multiple mode
            .setShowNumberIndicator(true) //  Show number indicator on image
            .setMaxSize(1) //  Max images can be selected
            .setLimitMessage("You can select single images") //  Limit message boundary
            .setSelectedImages(imagespost) //  Selected images
            .setRequestCode(100) //  Set request code
            .start() //  Start ImagePicker
    }

    /**
     * Removes the image at the given position and resends the list to the adapter; a position
     * outside 0 until imagespost.size throws IndexOutOfBoundsException.
     */
    fun deleteImage(position: Int) {
        imagespost.removeAt(position)
        if (PostImageSelectedAdapter != null) {
            PostImageSelectedAdapter!!.updateData(imagespost)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandleResult(
                requestCode,
                resultCode,
                data,
                100
            )
        ) {
            val images = ImagePicker.getImages(data)
            // The picker's result replaces the selection rather than being added to it.
            imagespost = images
            if (PostImageSelectedAdapter != null) {
                PostImageSelectedAdapter!!.updateData(images)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
