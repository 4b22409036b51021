/*
 * Lets a staff user pick up to ten images, shows them in a three-column grid and uploads them with
 * a title. onCreate calls setUpView, which requests camera and storage permissions, creates the
 * web-service manager, copies the stored user id into SharedPreferenceUtils and wires the picker
 * and submit buttons. The picker result arrives in onActivityResult and replaces imagesgallery.
 * The grid adapter and uploadGalleryImages both read that list. A typed RegisterComplainResponse
 * from the upload sends the user to HomeActivity and closes this screen.
 */
package com.galvetia.aacacincollege

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddGalleryImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

class StaffAddGalleryActivity : AppCompatActivity() {

    var mWSManager: WS_ManagerKoline? = null
    lateinit var sharedPreferences: SharedPreferences
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    var GalleryImageSelectedAdapter: AddGalleryImageSelectedAdapter? = null
    /**
     * Holds the current selection. The picker result replaces it as a whole, and deleteImage
     * removes from it, so the grid and the upload always work on whatever this list holds at that
     * moment.
     */
    var imagesgallery: ArrayList<Image> = arrayListOf()
    /**
     * Each getter calls findViewById on every access, so these only work after setContentView in
     * onCreate has run.
     */
    private val recyclerViewImage_gallery get() = findViewById<RecyclerView>(R.id.recyclerViewImage_gallery)
    private val imagePicker_gallery get() = findViewById<View>(R.id.imagePicker_gallery)
    private val submit_gallery get() = findViewById<View>(R.id.submit_gallery)
    private val et_image_gallery_title get() = findViewById<EditText>(R.id.et_image_gallery_title)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_gallery)
        setUpView()
    }

    private fun setUpView() {
        // The permission request starts before anything else is set up. A denial shows a toast and
        // finishes the activity.
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        // A missing key returns the empty-string default, which is not null, so it is still copied
        // into SharedPreferenceUtils. Only a null result is skipped.
        val userIdprefs = sharedPreferences.getString("userid", "")
        if (null != userIdprefs) {
            mSharedPreferenceUtils?.setUserID(userIdprefs)
        }
        // With three columns, for example, seven selected images fill three rows: 3, 3 and 1.
        recyclerViewImage_gallery.setLayoutManager(GridLayoutManager(this, 3))
        GalleryImageSelectedAdapter = AddGalleryImageSelectedAdapter(this@StaffAddGalleryActivity,
                imagesgallery)
        recyclerViewImage_gallery.setAdapter(GalleryImageSelectedAdapter)
        imagePicker_gallery.setOnClickListener {
            pickupGalleryImage()
        }
        submit_gallery.setOnClickListener {
            uploadGalleryImages()
        }
    }

    private fun uploadGalleryImages() {
       // The title is checked before the image list, so a blank title is reported first even when
       // no image is selected either.
       if (et_image_gallery_title.text.toString().trim().isBlank()){
            Toast.makeText(this, getString(R.string.enter_gallery), Toast.LENGTH_SHORT).show()
        }else if (imagesgallery.isEmpty()){
            Toast.makeText(this,getString(R.string.select_image), Toast.LENGTH_SHORT).show()
        }else {
            val imageList = ArrayList<String>()
            // Only file paths are sent. Three picked images become three path strings, in the
            // list's order.
            for (imgF in imagesgallery) {
                imageList.add(imgF.path)
            }
            mWSManager?.uploadgalleryImages(et_image_gallery_title.text.toString().trim(), imageList,
                    object : WebserviceCallBack {
                        override fun onResponse(it: Any) {
                            // A response of any other type is ignored, which leaves the user on
                            // this screen with no message.
                            if (it is RegisterComplainResponse) {
                                Toast.makeText(this@StaffAddGalleryActivity,
                                       it.message.toString(),
                                        Toast.LENGTH_SHORT
                                ).show()
                                startActivity(Intent(
                                       this@StaffAddGalleryActivity,
                                        HomeActivity::class.java
                                ))
                                finish()
                            }
                        }
                    })
        }
    }



    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {}
        // Denying any of the requested permissions shows the denied names in a toast and closes
        // the activity.
        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(this@StaffAddGalleryActivity,
                    """
     Permission Denied
     $deniedPermissions
     """.trimIndent(), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    fun checkPermission() {
        TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("""
     If you reject permission,you can not use this service
     
     Please turn on permissions at [Setting] > [Permission]
     """.trimIndent())
                .setPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .check()
    }

    private fun pickupGalleryImage() {
        ImagePicker.with(this)
                .setFolderMode(false)
                .setFolderTitle("Album")
                .setRootDirectoryName(Config.ROOT_DIR_DCIM)
                .setDirectoryName("Image Picker")
                .setMultipleMode(true)
                .setShowNumberIndicator(true)
                .setMaxSize(10)
                .setLimitMessage("You can select only 10 images")
                .setSelectedImages(imagesgallery)
                .setRequestCode(100)
                .start()
    }
    /**
     * The position must be a valid index into imagesgallery, or removeAt throws. The adapter is
     * then refreshed with the shortened list.
     */
    fun deleteImage(position:Int){

        imagesgallery.removeAt(position)
        GalleryImageSelectedAdapter?.updateData(imagesgallery)
    }
    override fun onActivityResult(requestCode: Int, resultCode :Int, data: Intent?) {
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            // Replaces the list reference, so later deletes and uploads use the picker's list
            // instead of the one the adapter was built with.
            imagesgallery = ImagePicker.getImages(data)
            GalleryImageSelectedAdapter?.updateData(imagesgallery)
        }
        super.onActivityResult(requestCode, resultCode, data)

    }
    fun onBack(view: View) { onBackPressed()

    }
}
