/*
 * Sends multipart uploads through a Retrofit service and hands any successful parsed body to a
 * caller-supplied callback. Each public method stores its callback in the shared callBack field,
 * shows the shared progress dialog, turns every image path into a "file[]" part, and turns the
 * stored user ID plus each text argument into text/plain parts, then enqueues the call. The
 * enqueued callback dismisses the dialog and passes a 2xx body to callBack. An HTTP error or a
 * transport failure only shows a toast. Because callBack is a single field, a second upload
 * started before the first answers routes both responses to the newer callback.
 */
package com.galvetia.retrofit

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.galvetia.aacacincollege.R
import com.galvetia.model.RegisterComplainResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class WS_ManagerKoline(var context: Context) {
    /**
     * Shared by all upload methods and overwritten at the start of each one; it is read only when
     * a response arrives, so whichever caller set it last receives the result.
     */
    var callBack: WebserviceCallBack? = null
    /**
     * Built once in init from ApiClient.client; every upload method goes through this one service
     * instance.
     */
    private val apiInterface: NetworkService
    private val mSharedPreferenceUtils: SharedPreferenceUtils
    /**
     * Created in init as non-cancelable, so the back button cannot close it and it stays up until
     * dismissProgressBar runs.
     */
    var pd: ProgressDialog? = null

    /**
     * Skips show() when the dialog is already visible, so back-to-back uploads do not call show()
     * twice on the same dialog.
     */
    private fun showProgressBar() {
        pd?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Checks isShowing first, so the repeated dismiss calls in the error paths do nothing once the
     * dialog is already closed.
     */
    private fun dismissProgressBar() {
        pd?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Uploads edited profile fields and any number of images in one multipart request, and the
     * result arrives asynchronously through webserviceCallBack.
     */
    fun EditProfileAlldata(
        first_name: String?,
        last_name: String?,
        gender: String?,
        birthdate: String?,
        phone: String?,
        password: String?,
        imagePathArray: ArrayList<String>,
        webserviceCallBack: WebserviceCallBack?
    ) {
        // A null text argument or a missing stored user ID throws at the !! below. This catch logs
        // it and dismisses the dialog that was already shown.
        try {
            // Assigned before the call is enqueued because onResponse reads the field rather than
            // the parameter.
            callBack = webserviceCallBack
            showProgressBar()


            // With an empty imagePathArray this list stays empty, so the request carries only the
            // text parts.
            var PostImage: MutableList<MultipartBody.Part?> = ArrayList<MultipartBody.Part?>()
            val imageArraySize1 = imagePathArray.size
            for (i in 0 until imageArraySize1) {
                Log.d("WS_Manager", "requestUploadprofile: Profile image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))
                // The file is not read here; OkHttp streams it when the request body is written,
                // so an unreadable path shows up later as onFailure rather than in the outer
                // catch.
                val requestFile: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                // Every image uses the same part name "file[]", and each file is distinguished
                // only by its own file name. For example, the paths /a/x.jpg and /b/y.png become
                // two "file[]" parts named x.jpg and y.png.
                val imagePart = MultipartBody.Part.createFormData(
                    "file[]", file.getName(), requestFile
                )
                PostImage.add(imagePart)
            }
            // The user ID is read from SharedPreferenceUtils on every call, so it reflects
            // whatever ID is stored at the moment of the upload.
            val fbunivid: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.getUserID()!!)
            val firstnm: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), first_name!!)
            val lastname: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), last_name!!)
            val gender: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), gender!!)
            val bstdate: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), birthdate!!)
            val phoneno: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), phone!!)
            val pwsdt: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), password!!)

            // Arguments are matched by position to the NetworkService method, whose annotations
            // give each part its name, so swapping two of them would send each value under the
            // other's name.
            val call: Call<RegisterComplainResponse> = this.apiInterface.EditprofileUpdatedata(
                fbunivid,
                firstnm,
                lastname,
                gender,
                bstdate,
                phoneno,
                pwsdt,
                PostImage
            )

            // enqueue returns at once. Retrofit on Android runs these callbacks on the main
            // thread, which lets them touch the toast and the dialog directly.
            call.enqueue(object : retrofit2.Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        // isSuccessful is true only for HTTP status codes 200 to 299.
                        if (response.isSuccessful()) {
                            // If the 2xx response has no body, or no callback was given, the !!
                            // throws. The catch below then only logs the error, and the caller is
                            // never notified.
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            // For a non-2xx status the caller's callback is not invoked; the user
                            // sees only this toast.
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } catch (e: Exception) {
                        // The dialog is usually already dismissed at this point; the isShowing
                        // check makes this second call harmless.
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                // Runs on network errors, on I/O errors while sending the image files, and when
                // the response body cannot be converted. Here too the caller's callback is never
                // called.
                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            // Reached only by exceptions thrown before the call is enqueued, such as a null
            // argument or a missing user ID; the dialog shown just above is closed here.
            dismissProgressBar()
            e.printStackTrace()
        }
    }

    /**
     * Sends a post title, its content and any attached images, using the same build, enqueue and
     * callback sequence as the profile upload.
     */
    fun uploadpostImages(
        posttitle: String?,
        postcontent: String?,
        imagePathArray: ArrayList<String>,
        webserviceCallBack: WebserviceCallBack?
    ) {
        // Unlike the profile upload, this catch only logs the error and does not call
        // dismissProgressBar.
        try {
            callBack = webserviceCallBack
            showProgressBar()


            // Stays empty when no image paths are given, and the post is then sent with text parts
            // only.
            var PostImage: MutableList<MultipartBody.Part?> = java.util.ArrayList<MultipartBody.Part?>()
            val imageArraySize1 = imagePathArray.size
            for (i in 0 until imageArraySize1) {
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))
                val requestFile: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val imagePart = MultipartBody.Part.createFormData(
                    "file[]", file.getName(), requestFile
                )
                PostImage.add(imagePart)
            }
            // A null stored user ID throws here, and so does a null title or content on the next
            // two lines; the catch at the bottom handles all three.
            val fbunivid: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.getUserID()!!)
            val post_title: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), posttitle!!)
            val post_content: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), postcontent!!)


            // Positional arguments must follow the parameter order of
            // NetworkService.AddpostimageAlldata.
            val call: Call<RegisterComplainResponse> = this.apiInterface.AddpostimageAlldata(
                fbunivid,
                post_title,
                post_content,

                PostImage
            )

            call.enqueue(object : retrofit2.Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful()) {
                            // A 2xx response with an empty body throws here; the catch below logs
                            // it, and the caller gets nothing.
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                // The caller's callback is skipped on failure, so the caller can tell only from
                // the toast that the upload did not finish.
                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends a gallery title and its images; there is no content field, but otherwise the sequence
     * is the same as uploadpostImages.
     */
    fun uploadgalleryImages(
        posttitle: String?,
        imagePathArray: ArrayList<String>,
        webserviceCallBack: WebserviceCallBack?
    ) {
        // Any exception before enqueue is only printed; the method itself returns normally in
        // every case.
        try {
            callBack = webserviceCallBack
            showProgressBar()


            var PostImage: MutableList<MultipartBody.Part?> = java.util.ArrayList<MultipartBody.Part?>()
            val imageArraySize1 = imagePathArray.size
            for (i in 0 until imageArraySize1) {
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))
                val requestFile: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val imagePart = MultipartBody.Part.createFormData(
                    "file[]", file.getName(), requestFile
                )
                PostImage.add(imagePart)
            }
            // The user ID is sent as the first part, ahead of the title.
            val fbunivid: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.getUserID()!!)
            val post_title: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), posttitle!!)


            // The parts are matched by position to NetworkService.AddGalleryAlldata, so the order
            // here must follow its parameters.
            val call: Call<RegisterComplainResponse> = this.apiInterface.AddGalleryAlldata(
                fbunivid,
                post_title,
                PostImage
            )

            call.enqueue(object : retrofit2.Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful()) {
                            // Only a 2xx response with a body reaches the stored callback.
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends event details together with images. The dates, times and class ID are passed as the
     * caller's raw strings, with no parsing or format check.
     */
    fun uploadeventImages(
        eventtitle: String?,
        eventcontent: String?,
        eventstart_date: String?,
        eventstart_time: String?,
        eventend_date: String?,
        eventend_time: String?,
        eventclassid: String?,
        imagePathArray: ArrayList<String>,
        webserviceCallBack: WebserviceCallBack?
    ) {
        // A null value in any of the seven text arguments throws at its !! conversion and ends up
        // in this catch.
        try {
            callBack = webserviceCallBack
            showProgressBar()


            var PostImage: MutableList<MultipartBody.Part?> = java.util.ArrayList<MultipartBody.Part?>()
            val imageArraySize1 = imagePathArray.size
            for (i in 0 until imageArraySize1) {
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))
                val requestFile: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val imagePart = MultipartBody.Part.createFormData(
                    "file[]", file.getName(), requestFile
                )
                PostImage.add(imagePart)
            }
            val fbunivid: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.getUserID()!!)
            val Eventctitle: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventtitle!!)
            val eventcontentstr: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventcontent!!)

            // The start date and start time travel as separate parts and are never combined or
            // validated here.
            val evtstdate: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventstart_date!!)
            val evtsttme: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventstart_time!!)

            val evtenddate: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventend_date!!)
            val evtendtme: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventend_time!!)

            val evtclsid: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), eventclassid!!)


            // Nine positional parts in the order of NetworkService.AddEventimageAlldata, with the
            // user ID first and the images last.
            val call: Call<RegisterComplainResponse> = this.apiInterface.AddEventimageAlldata(
                fbunivid,
                Eventctitle,
                eventcontentstr,
                evtstdate,
                evtsttme,
                evtenddate,
                evtendtme,
                evtclsid,
                PostImage
            )

            call.enqueue(object : retrofit2.Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful()) {
                            // The body is passed on as it is; the caller receives it through the
                            // untyped onResponse(Any) and must cast it to
                            // RegisterComplainResponse.
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    // A transport failure shows the same message as an HTTP error, so the user
                    // cannot tell the two cases apart.
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends four bank detail fields together with images, in the same multipart layout as the
     * other uploads.
     */
    fun AdmissionOtherDetailsImages(
        bankname: String?,
        bankaccount: String?,
        bankother: String?,
        bankbranch: String?,

        imagePathArray: ArrayList<String>,
        webserviceCallBack: WebserviceCallBack?
    ) {
        try {
            callBack = webserviceCallBack
            showProgressBar()


            // The images are attached under the same "file[]" part name that every other upload
            // here uses.
            var PostImage: MutableList<MultipartBody.Part?> = java.util.ArrayList<MultipartBody.Part?>()
            val imageArraySize1 = imagePathArray.size
            for (i in 0 until imageArraySize1) {
                Log.d("WS_Manager", "requestUploadalbum: album image " + i + "  " + imagePathArray.get(i))
                val file = File(imagePathArray.get(i))
                val requestFile: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val imagePart = MultipartBody.Part.createFormData(
                    "file[]", file.getName(), requestFile
                )
                PostImage.add(imagePart)
            }
            val fbunivid: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), mSharedPreferenceUtils.getUserID()!!)
            // Each bank field goes as a plain-text part, and a null argument throws at its !!.
            val nmbnk: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), bankname!!)
            val nmacno: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), bankaccount!!)
            val bankothernm: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), bankother!!)
            val bnkbranch: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), bankbranch!!)


            // The part order must match NetworkService.AddAdmissonOtherAlldata: user ID, the four
            // bank fields, then the images.
            val call: Call<RegisterComplainResponse> = this.apiInterface.AddAdmissonOtherAlldata(
                fbunivid,
                nmbnk,
                nmacno,
                bankothernm,
                bnkbranch, PostImage
            )


            call.enqueue(object : retrofit2.Callback<RegisterComplainResponse> {
                override fun onResponse(
                    call: Call<RegisterComplainResponse>,
                    response: Response<RegisterComplainResponse>
                ) {
                    try {
                        dismissProgressBar()
                        if (response.isSuccessful()) {
                            // Only a 2xx response with a body reaches the stored callback;
                            // anything else is logged or shown as a toast.
                            callBack!!.onResponse(response.body()!!)
                        } else {
                            Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        dismissProgressBar()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                    Toast.makeText(context, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    dismissProgressBar()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs when the object is constructed, so the dialog, the preferences helper and the service
     * all exist before any upload method can be called.
     */
    init {
        mSharedPreferenceUtils = SharedPreferenceUtils(context)
        // The dialog is tied to the given context and uses the R.style.MyAlertDialogStyle theme.
        pd = ProgressDialog(context, R.style.MyAlertDialogStyle)
        pd!!.setMessage("Please wait..")
        pd!!.setCancelable(false)

        // If ApiClient.client is null, the !! throws and construction of this manager fails.
        apiInterface = ApiClient.client!!.create(
            NetworkService::class.java
        )
    }
}
