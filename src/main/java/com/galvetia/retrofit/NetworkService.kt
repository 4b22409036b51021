/*
 * Declares, as Retrofit method signatures, every request the app sends to its school server: login
 * and status checks, list reads, feedback and quiz answers, certificate and admission forms, and
 * staff uploads. Each method only builds a Call, and nothing is sent until the caller runs execute
 * or enqueue on it. Annotations choose the verb, the path relative to the base URL, and how each
 * argument is encoded: query string, url-encoded form, multipart parts, or a body the caller
 * builds. Methods typed Call<ResponseBody> return raw bytes for the caller to parse; the others
 * rely on a converter set on the Retrofit instance.
 */
package com.galvetia.retrofit

import com.galvetia.model.Heroes
import com.galvetia.model.ModelResponceEventlist
import com.galvetia.model.ModelResponceLeaveapprove
import com.galvetia.model.ModelResponceMaterialList
import com.galvetia.model.ModelResponceMultiplePhotogallery
import com.galvetia.model.ModelResponceNotificationlist
import com.galvetia.model.ModelResponcePhotogallery
import com.galvetia.model.ModelResponcePostList
import com.galvetia.model.ModelResponceQuestionPaper
import com.galvetia.model.ModelResponceQuiz
import com.galvetia.model.ModelResponceStudentComplain
import com.galvetia.model.ModelResponceSyllabusList
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseAssignmentList
import com.galvetia.model.ModelResponseAttendanceView
import com.galvetia.model.ModelResponseCheckLogin
import com.galvetia.model.ModelResponseCheckuser
import com.galvetia.model.ModelResponseLeaveApprovalList
import com.galvetia.model.ModelResponseLeaveDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.model.ModelResponseMessageList
import com.galvetia.model.ModelResponseMyLeavelist
import com.galvetia.model.ModelResponseQuizQuestions
import com.galvetia.model.ModelResponseReportCardList
import com.galvetia.model.ModelResponseStaffDailyDiaryList
import com.galvetia.model.ModelResponseStaffMessageList
import com.galvetia.model.ModelResponseStaffToDoList
import com.galvetia.model.ModelResponseTimeTableList
import com.galvetia.model.ModelResponseUpdateAttendanceView
import com.galvetia.model.ModelResponseViewComplain
import com.galvetia.model.ModelResponseViewProfile
import com.galvetia.model.ModelResponsebonafidecertificate
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.model.ModelResponsegetcgpa
import com.galvetia.model.ModelhomeNoticeList
import com.galvetia.model.RegisterComplainResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface NetworkService {

    // Login Api api call
    @FormUrlEncoded
    @POST("check_login.php")
    fun getLoginApi(
        @Field("email") username: String?,
        @Field("password") password: String?,
        @Field("device_token") device_token: String?,
        @Field("device_type") device_type: String?,
        @Field("login_type") login_type: String?,
        @Field("classid") classid: String?
    ): Call<ModelResponseLogin>

    // Home Notice list api call
    @GET("get_flash_message.php")
    fun getNoticelist(@Query("userid") userid: String?): Call<ModelhomeNoticeList>


    // Photo Gallery list api call
    @GET("get_gallary.php")
    fun getPhotoGalleryList(): Call<ModelResponcePhotogallery>


    // Video lecture list api call
    @GET("video_lecture_api.php")
    fun getvideoapi(@Query("userid") userid: String?): Call<ModelResponceQuiz>


    // Multiple Photo Gallery list api call
    @GET("get_gallary.php")
    fun getMultiplePhotoGalleryList(@Query("id") id: String?): Call<ModelResponceMultiplePhotogallery>


    // Notification list api call
    @GET("get_notification.php?")
    fun getNotificationlist(@Query("userid") userid: String?): Call<ModelResponceNotificationlist>

    // Event list api call
    @GET("get_event.php")
    fun getEventList(@Query("userid") userid: String?): Call<ModelResponceEventlist>


    // Material list api call
    @GET("get_study_material.php")
    fun getStudyMaterial(@Query("userid") userid: String?): Call<ModelResponceMaterialList>


    // Profile view api call
    @GET("staff/view_profile.php?")
    fun getViewStudentProfile(@Query("userid") userid: String?): Call<ModelResponseViewProfile>


    // Report Card List api call
    @GET("get_reportcard.php?")
    fun getreportcardList(@Query("userid") userid: String?): Call<ModelResponseReportCardList>


    // Syllabus list api call
    @GET("get_syllabus.php?")
    fun getSyllabusList(@Query("userid") userid: String?): Call<ModelResponceSyllabusList>


    // Question Paper api call
    @GET("get_questionpaper.php")
    fun getQuestionPaperList(@Query("userid") userid: String?): Call<ModelResponceQuestionPaper>


    // Assignment List api call
    @GET("get_assignment.php")
    fun getAssignmentlist(@Query("userid") userid: String?): Call<ModelResponseAssignmentList>


    // Attendance view api call
    @GET("staff/get_attadance.php?")
    fun getattendanceview(@Query("userid") userid: String?): Call<ModelResponseAttendanceView>


    // Message List api call
    @GET("get_message.php")
    fun getMessageList(@Query("userid") userid: String?): Call<ModelResponseMessageList>


    // Feed back college list api call
    @FormUrlEncoded
    @POST("get_stud_feedback_college.php?")
    fun getcollgfeedbacknext(@Field("userid") userid: String?): Call<ModelResponsecollegefeedback>


    // Feed back syllabus list api call
    @FormUrlEncoded
    @POST("get_stud_feedback_syllabus.php?")
    fun getcollgfeedbacknextsyllab(
        @Field("userid") userid: String?,
        @Field("id") id: String?
    ): Call<ModelResponsecollegefeedback>


    // Add Feedback college quest list api call
    @FormUrlEncoded
    @POST("get_stud_feedback_college.php?")
    fun getaddquesCollegequestion(@Field("userid") userid: String?): Call<ModelResponsecollegefeedback>


    // Feed back professor list api call
    @FormUrlEncoded
    @POST("get_stud_feedback_professor.php?")
    fun getcollgproffeedback(
        @Field("userid") userid: String?,
        @Field("id") id: String?
    ): Call<ModelResponsecollegefeedback>


    // Post list api call
    @GET("get_post.php?")
    fun getStudentpostList(@Query("userid") userid: String?): Call<ModelResponcePostList>


    // Quiz subject list api call
    @GET("get_quiz_subject.php?")
    fun getsubject(@Query("userid") userid: String?): Call<ResponseBody>


    // All subjects list api call
    @GET("get_all_subjects.php")
    fun getsubjectsyllabus(@Query("userid") userid: String?): Call<ResponseBody>


    // My Syllabus list api call
    @GET("staff/get_syllabus.php?")
    fun getmySyllabusList(@Query("userid") userid: String?): Call<ModelResponceSyllabusList>


    // Staff timetable list api call
    @GET("staff/get_timetable.php")
    fun getviewTimetable(@Query("userid") userid: String?): Call<ModelResponseTimeTableList>


    // Admission get saved data list api call
    @GET("admission_api.php?")
    fun getVaccineYesNOList(@Query("userid") userid: String?): Call<ResponseBody>


    // Home slider list api call
    @GET("get_sliders.php?")
    fun HomeFlipperData(@Query("userid") userid: String?): Call<Heroes>


    // get course list api call
    @GET("get_class.php?")
    fun getLoginClassTypeList(@Query("userid") userid: String?): Call<ResponseBody>

    // get Department list api call
    @GET("staff/get_department.php?")
    fun getvideoDepartmentList(@Query("userid") userid: String?): Call<ResponseBody>


    // get VaccineType list api call
    @GET("admission_api.php?")
    fun getVaccineTypeList(@Query("userid") userid: String?): Call<ResponseBody>


    // get VaccineBloodgroup list api call
    @GET("admission_api.php?")
    fun getVaccineBloodgroupList(@Query("userid") userid: String?): Call<ResponseBody>


    // get AssignmentClassType list api call
    @GET("staff/get_class.php?")
    fun getAssignmentClassTypeList(@Query("userid") userid: String?): Call<ResponseBody>


    // get Subject list api call
    @GET("staff/get_subjects.php?")
    fun getAssignmentSubjectTypeList(@Query("studentclass") studentclass: String?): Call<ResponseBody>


    // get staff Assignment list api call
    @GET("staff/get_assignment.php")
    fun getViewAssignmentlist(@Query("userid") userid: String?): Call<ModelResponseAssignmentList>


    // get MaterialClassType list api call
    @GET("staff/get_class.php?")
    fun getMaterialClassTypeList(@Query("userid") userid: String?): Call<ResponseBody>


    // get Subject list api call
    @GET("staff/get_subjects.php?")
    fun getMaterialSubjectTypeList(@Query("studentclass") studentclass: String?): Call<ResponseBody>


    // get SyllabusClassType list api call
    @GET("staff/get_class.php?")
    fun getSyllabusClassTypeList(@Query("userid") userid: String?): Call<ResponseBody>


    // get SyllabusSubjectType list api call
    @GET("staff/get_subjects.php?")
    fun getSyllabusSubjectTypeList(@Query("studentclass") studentclass: String?): Call<ResponseBody>


    // get TimeTable list api call
    @GET("staff/get_class.php?")
    fun getTimeTableClassTypeList(@Query("userid") userid: String?): Call<ResponseBody>


    // get ToDoList api call
    @GET("staff/get_todo.php?")
    fun getToDoList(@Query("userid") userid: String?): Call<ModelResponseStaffToDoList>


    // get AttendanceClassType list api call
    @GET("staff/get_class.php?")
    fun getAttendanceClassTypeList(@Query("userid") userid: String?): Call<ResponseBody>


    // get EventClassType list api call
    @GET("staff/get_class.php?")
    fun getEventClassTypeList(@Query("userid") userid: String?): Call<ResponseBody>


    // store Admission details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionApi(
        @Field("userid") userid: String?,
        @Field("surname") surname: String?,
        @Field("enrolment_no") enrolment_no: String?,
        @Field("first_name") first_name: String?,
        @Field("father_name") father_name: String?,
        @Field("mother_name") mother_name: String?,
        @Field("fullname") fullname: String?,
        @Field("father_full_name") father_full_name: String?,
        @Field("father_mobile") father_mobile: String?,
        @Field("father_occupation") father_occupation: String?,
        @Field("yearly_income") yearly_income: String?,
        @Field("subcast") subcast: String?,
        @Field("ccno") ccno: String?,
        @Field("birth_place") birth_place: String?,
        @Field("birthdate") birthdate: String?,
        @Field("non_creamy_certi_no") non_creamy_certi_no: String?,
        @Field("sex") sex: String?,
        @Field("marital_status") marital_status: String?,
        @Field("category") category: String?,
        @Field("handicap") handicap: String?,
        @Field("minority") minority: String?
    ): Call<ModelResponseLogin>


    // store Admission contact details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionContactApi(
        @Field("userid") userid: String?,
        @Field("address1") address1: String?,
        @Field("address2") address2: String?,
        @Field("city") city: String?,
        @Field("taluka") taluka: String?,
        @Field("pincode") pincode: String?,
        @Field("dist") dist: String?,
        @Field("state") state: String?,
        @Field("nationality") nationality: String?,
        @Field("mobile") mobile: String?,
        @Field("phone") phone: String?,
        @Field("email") email: String?,
        @Field("adhar_no") adhar_no: String?
    ): Call<ModelResponseLogin>

    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemoneApi(
        @Field("userid") userid: String?,
        @Field("sem1_seat_no") sem1_seat_no: String?,
        @Field("sem1_total_marks") sem1_total_marks: String?,
        @Field("sem1_obtained_marks") sem1_obtained_marks: String?,
        @Field("sem1_pass_year") sem1_pass_year: String?,
        @Field("sem1_pass_month") sem1_pass_month: String?,
        @Field("sem1_result") sem1_result: String?
    ): Call<ModelResponseLogin>

    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemTwoApi(
        @Field("userid") userid: String?,
        @Field("sem2_seat_no") sem2_seat_no: String?,
        @Field("sem2_total_marks") sem2_total_marks: String?,
        @Field("sem2_obtained_marks") sem2_obtained_marks: String?,
        @Field("sem2_pass_year") sem2_pass_year: String?,
        @Field("sem2_pass_month") sem2_pass_month: String?,
        @Field("sem2_result") sem2_result: String?
    ): Call<ModelResponseLogin>


    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemThreeApi(
        @Field("userid") userid: String?,
        @Field("sem3_seat_no") sem3_seat_no: String?,
        @Field("sem3_total_marks") sem3_total_marks: String?,
        @Field("sem3_obtained_marks") sem3_obtained_marks: String?,
        @Field("sem3_pass_year") sem3_pass_year: String?,
        @Field("sem3_pass_month") sem3_pass_month: String?,
        @Field("sem3_result") sem3_result: String?
    ): Call<ModelResponseLogin>


    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemFourApi(
        @Field("userid") userid: String?,
        @Field("sem4_seat_no") sem4_seat_no: String?,
        @Field("sem4_total_marks") sem4_total_marks: String?,
        @Field("sem4_obtained_marks") sem4_obtained_marks: String?,
        @Field("sem4_pass_year") sem4_pass_year: String?,
        @Field("sem4_pass_month") sem4_pass_month: String?,
        @Field("sem4_result") sem4_result: String?
    ): Call<ModelResponseLogin>

    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemFiveApi(
        @Field("userid") userid: String?,
        @Field("sem5_seat_no") sem5_seat_no: String?,
        @Field("sem5_total_marks") sem5_total_marks: String?,
        @Field("sem5_obtained_marks") sem5_obtained_marks: String?,
        @Field("sem5_pass_year") sem5_pass_year: String?,
        @Field("sem5_pass_month") sem5_pass_month: String?,
        @Field("sem5_result") sem5_result: String?
    ): Call<ModelResponseLogin>

    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemSixApi(
        @Field("userid") userid: String?,
        @Field("sem6_seat_no") sem6_seat_no: String?,
        @Field("sem6_total_marks") sem6_total_marks: String?,
        @Field("sem6_obtained_marks") sem6_obtained_marks: String?,
        @Field("sem6_pass_year") sem6_pass_year: String?,
        @Field("sem6_pass_month") sem6_pass_month: String?,
        @Field("sem6_result") sem6_result: String?
    ): Call<ModelResponseLogin>

    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemSevenApi(
        @Field("userid") userid: String?,
        @Field("sem7_seat_no") sem7_seat_no: String?,
        @Field("sem7_total_marks") sem7_total_marks: String?,
        @Field("sem7_obtained_marks") sem7_obtained_marks: String?,
        @Field("sem7_pass_year") sem7_pass_year: String?,
        @Field("sem7_pass_month") sem7_pass_month: String?,
        @Field("sem7_result") sem7_result: String?
    ): Call<ModelResponseLogin>

    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemEightApi(
        @Field("userid") userid: String?,
        @Field("sem8_seat_no") sem8_seat_no: String?,
        @Field("sem8_total_marks") sem8_total_marks: String?,
        @Field("sem8_obtained_marks") sem8_obtained_marks: String?,
        @Field("sem8_pass_year") sem8_pass_year: String?,
        @Field("sem8_pass_month") sem8_pass_month: String?,
        @Field("sem8_result") sem8_result: String?
    ): Call<ModelResponseLogin>

    // store Admission Academic Qualification details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemNineApi(
        @Field("userid") userid: String?,
        @Field("sem9_seat_no") sem9_seat_no: String?,
        @Field("sem9_total_marks") sem9_total_marks: String?,
        @Field("sem9_obtained_marks") sem9_obtained_marks: String?,
        @Field("sem9_pass_year") sem9_pass_year: String?,
        @Field("sem9_pass_month") sem9_pass_month: String?,
        @Field("sem9_result") sem9_result: String?
    ): Call<ModelResponseLogin>

    /**
     * This is the tenth-semester version of the semester save methods above. It uses the same
     * endpoint and form layout, and only the sem10_ key prefix sets these values apart from the
     * other semesters. A null argument leaves its key out of the form, so the server receives
     * fewer keys, not empty ones. The reply decodes as ModelResponseLogin, the type that login and
     * every other admission save here also use.
     */
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionEduSemTenApi(
        @Field("userid") userid: String?,
        @Field("sem10_seat_no") sem10_seat_no: String?,
        @Field("sem10_total_marks") sem10_total_marks: String?,
        @Field("sem10_obtained_marks") sem10_obtained_marks: String?,
        @Field("sem10_pass_year") sem10_pass_year: String?,
        @Field("sem10_pass_month") sem10_pass_month: String?,
        @Field("sem10_result") sem10_result: String?
    ): Call<ModelResponseLogin>


    // store Vaccine details api call
    @FormUrlEncoded
    @POST("save_admission_details.php")
    fun getSaveAdmissionvaccinedetailsApi(
        @Field("userid") userid: String?,
        @Field("vacin") vacin: String?,
        @Field("vacin_type") vacin_type: String?,
        @Field("first_does") first_name: String?,
        @Field("second_does") father_name: String?,
        @Field("vacin_no") vacin_no: String?,
        @Field("blood_group") blood_group: String?
    ): Call<ModelResponseLogin>


    // add complain api call
    @FormUrlEncoded
    @POST("add_complain.php")
    fun getcomplain(
        @Field("userid") userid: String?,
        @Field("title") title: String?,
        @Field("descr") descr: String?
    ): Call<ModelResponceStudentComplain>


    // View complain api call
    @GET("my_complain.php?")
    fun getViewcomplain(@Query("userid") userid: String?): Call<ModelResponseViewComplain>


    // save profile details api call
    @Multipart
    @POST("save_profile.php?")
    fun EditprofileUpdatedata(
        @Part("userid") userid: RequestBody?,
        @Part("first_name") first_name: RequestBody?,
        @Part("last_name") last_name: RequestBody?,
        @Part("Email") email: RequestBody?,
        @Part("birthdate") birthdate: RequestBody?,
        @Part("phone") phone: RequestBody?,
        @Part("password") password: RequestBody?,
        @Part images: MutableList<MultipartBody.Part?>?
    ): Call<RegisterComplainResponse>


    // save admission bank details api call
    @Multipart
    @POST("save_admission_details.php")
    fun AddAdmissonOtherAlldata(
        @Part("userid") userid: RequestBody?,
        @Part("bank_name") bank_name: RequestBody?,
        @Part("bank_ac_no") bank_ac_no: RequestBody?,
        @Part("ifsc_code") ifsc_code: RequestBody?,
        @Part("bank_branch") bank_branch: RequestBody?,
        @Part images: MutableList<MultipartBody.Part?>?
    ): Call<RegisterComplainResponse>

    /**
     * Posts a character certificate request to save_character.php as a url-encoded form of 26
     * fields. The key list matches getbonafidecerty and getnoobjectcerty exactly, so the same
     * inputs can feed any of the three, and only the path differs. The numbered keys form three
     * groups, each with year, class, f_term and s_term for suffix 1, 2 and 3. Every value is a
     * String, so no checks on dates, years or marks happen at this layer.
     */
    @FormUrlEncoded
    @POST("save_character.php?")
    fun getCharactercerty(
        @Field("userid") userid: String?,
        @Field("name") name: String?,
        @Field("stud_class") stud_class: String?,
        @Field("during_year") during_year: String?,
        @Field("pass_class") pass_class: String?,
        @Field("held_month") held_month: String?,
        @Field("held_year") held_year: String?,
        @Field("attempt") attempt: String?,
        @Field("secured") secured: String?,
        @Field("subjects") subjects: String?,
        @Field("year1") year1: String?,
        @Field("class1") class1: String?,
        @Field("f_term1") f_term1: String?,
        @Field("s_term1") s_term1: String?,
        @Field("year2") year2: String?,
        @Field("class2") class2: String?,
        @Field("f_term2") f_term2: String?,
        @Field("s_term2") s_term2: String?,
        @Field("year3") year3: String?,
        @Field("class3") class3: String?,
        @Field("f_term3") f_term3: String?,
        @Field("s_term3") s_term3: String?,
        @Field("birthdate") birthdate: String?,
        @Field("participated") participated: String?,
        @Field("university") university: String?,
        @Field("team") team: String?
    ): Call<ModelResponsebonafidecertificate>

    /**
     * Sends the same 26 keys as getCharactercerty, in the same order, to save_bonafied.php. Its
     * reply has the same ModelResponsebonafidecertificate type that getbonafideadddata decodes
     * when it reads from get_certi_data.php.
     */
    @FormUrlEncoded
    @POST("save_bonafied.php?")
    fun getbonafidecerty(
        @Field("userid") userid: String?,
        @Field("name") name: String?,
        @Field("stud_class") stud_class: String?,
        @Field("during_year") during_year: String?,
        @Field("pass_class") pass_class: String?,
        @Field("held_month") held_month: String?,
        @Field("held_year") held_year: String?,
        @Field("attempt") attempt: String?,
        @Field("secured") secured: String?,
        @Field("subjects") subjects: String?,
        @Field("year1") year1: String?,
        @Field("class1") class1: String?,
        @Field("f_term1") f_term1: String?,
        @Field("s_term1") s_term1: String?,
        @Field("year2") year2: String?,
        @Field("class2") class2: String?,
        @Field("f_term2") f_term2: String?,
        @Field("s_term2") s_term2: String?,
        @Field("year3") year3: String?,
        @Field("class3") class3: String?,
        @Field("f_term3") f_term3: String?,
        @Field("s_term3") s_term3: String?,
        @Field("birthdate") birthdate: String?,
        @Field("participated") participated: String?,
        @Field("university") university: String?,
        @Field("team") team: String?
    ): Call<ModelResponsebonafidecertificate>

    /**
     * Posts the same 26-field certificate form to save_noobject.php. Only the path sets this
     * request apart from getCharactercerty and getbonafidecerty.
     */
    @FormUrlEncoded
    @POST("save_noobject.php?")
    fun getnoobjectcerty(
        @Field("userid") userid: String?,
        @Field("name") name: String?,
        @Field("stud_class") stud_class: String?,
        @Field("during_year") during_year: String?,
        @Field("pass_class") pass_class: String?,
        @Field("held_month") held_month: String?,
        @Field("held_year") held_year: String?,
        @Field("attempt") attempt: String?,
        @Field("secured") secured: String?,
        @Field("subjects") subjects: String?,
        @Field("year1") year1: String?,
        @Field("class1") class1: String?,
        @Field("f_term1") f_term1: String?,
        @Field("s_term1") s_term1: String?,
        @Field("year2") year2: String?,
        @Field("class2") class2: String?,
        @Field("f_term2") f_term2: String?,
        @Field("s_term2") s_term2: String?,
        @Field("year3") year3: String?,
        @Field("class3") class3: String?,
        @Field("f_term3") f_term3: String?,
        @Field("s_term3") s_term3: String?,
        @Field("birthdate") birthdate: String?,
        @Field("participated") participated: String?,
        @Field("university") university: String?,
        @Field("team") team: String?
    ): Call<ModelResponsebonafidecertificate>

    /**
     * Posts to save_trial.php with only the first ten keys of the certificate form, userid through
     * subjects. It sends no year groups, birthdate, participated, university or team keys. A
     * caller that reuses the 26-field inputs passes just these ten.
     */
    @FormUrlEncoded
    @POST("save_trial.php?")
    fun gettrailcerty(
        @Field("userid") userid: String?,
        @Field("name") name: String?,
        @Field("stud_class") stud_class: String?,
        @Field("during_year") during_year: String?,
        @Field("pass_class") pass_class: String?,
        @Field("held_month") held_month: String?,
        @Field("held_year") held_year: String?,
        @Field("attempt") attempt: String?,
        @Field("secured") secured: String?,
        @Field("subjects") subjects: String?
    ): Call<ModelResponsebonafidecertificate>


    /**
     * Reads get_certi_data.php with only userid and decodes the reply into
     * ModelResponsebonafidecertificate. The six raw-body methods below send the same request, so
     * each call returns the same server reply and only the decoding differs.
     */
    @GET("get_certi_data.php?")
    fun getbonafideadddata(@Query("userid") userid: String?): Call<ModelResponsebonafidecertificate>


    /**
     * Sends the same GET as getbonafideadddata but returns the raw body. Which part of the reply
     * holds months depends on the caller's own parsing, not on the request. The ResponseBody wraps
     * an open stream, so the caller must read it fully or close it to free the connection.
     */
    @GET("get_certi_data.php?")
    fun getbonafideMonthdata(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Identical request to the other get_certi_data.php reads. The caller picks the attempt
     * entries out of the raw body, and the method adds no parameter to select them.
     */
    @GET("get_certi_data.php?")
    fun getbonafideAttempdata(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Same userid-only GET to get_certi_data.php. The class entries are separated from the rest of
     * the shared reply only by the caller's parsing.
     */
    @GET("get_certi_data.php?")
    fun getbonafideClassdata(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Same request again. Grade values are taken from the raw body by the caller, because nothing
     * in the URL asks for grades alone.
     */
    @GET("get_certi_data.php?")
    fun getbonafideGradedata(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Same get_certi_data.php request, returned raw. The caller extracts year values from the full
     * reply.
     */
    @GET("get_certi_data.php?")
    fun getbonafideYeardata(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * The last of the seven identical get_certi_data.php reads. The caller parses the year ranges
     * from the same raw reply the other six receive.
     */
    @GET("get_certi_data.php?")
    fun getbonafideYearRangesdata(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Reads get_all_staff.php under the root path, not the staff/ path that getduringleave uses.
     * The reply comes back as a raw body for the caller to parse.
     */
    @GET("get_all_staff.php?")
    fun getProfessorFeedbackList(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Posts userid and id to get_stud_feedback_professor.php. getcollgproffeedback above and
     * getcollgfeedbackquestionprof below build the same request, and all three decode into
     * ModelResponsecollegefeedback.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_professor.php?")
    fun getproffeedbackquestionprof(
        @Field("userid") userid: String?,
        @Field("id") id: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Sends the same request as getproffeedbackquestionprof. The two methods differ only in name.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_professor.php?")
    fun getcollgfeedbackquestionprof(
        @Field("userid") userid: String?,
        @Field("id") id: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Saves one college feedback answer to save_stud_feedback_college.php. The form carries the
     * user, the question id in feedback_ques_id and the chosen answer in ans. Methods A to E build
     * the same request, and the letter in the name never reaches the server, so ans alone decides
     * what is stored. Unlike the syllabus and professor saves, this form sends no id key.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_college.php?")
    fun getcollgesaveansA(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as getcollgesaveansA. The answer sent is whatever string the caller puts in
     * ans.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_college.php?")
    fun getcollgesaveansB(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as the other college save variants. The letter suffix does not change the form.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_college.php?")
    fun getcollgesaveansC(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as the other college save variants. The value of ans is passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_college.php?")
    fun getcollgesaveansD(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Last of the five identical college answer saves.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_college.php?")
    fun getcollgesaveansE(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Posts userid and id to get_stud_feedback_syllabus.php, the same request as
     * getcollgfeedbacknextsyllab above. The reply decodes into the shared college feedback type.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_syllabus.php?")
    fun getsyllabusproffeedback(
        @Field("userid") userid: String?,
        @Field("id") id: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as getsyllabusproffeedback, under a different name.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_syllabus.php?")
    fun getsyllabuseedbackquestionprof(
        @Field("userid") userid: String?,
        @Field("id") id: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Saves a syllabus feedback answer by posting to get_stud_feedback_syllabus.php, the same path
     * the two question reads above use. The answer form adds feedback_ques_id and ans to userid
     * and id, so the key set is the only thing that separates a save from a read on this path.
     * Variants A to E build identical requests.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_syllabus.php?")
    fun getSyllabussaveansA(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as getSyllabussaveansA. Only ans carries the chosen answer.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_syllabus.php?")
    fun getSyllabussaveansB(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as the other syllabus save variants.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_syllabus.php?")
    fun getSyllabussaveansC(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as the other syllabus save variants. The letter suffix is not sent.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_syllabus.php?")
    fun getSyllabussaveansD(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Last of the five identical syllabus answer saves.
     */
    @FormUrlEncoded
    @POST("get_stud_feedback_syllabus.php?")
    fun getSyllabussaveansE(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Saves a professor feedback answer to save_stud_feedback_professor.php. Unlike the college
     * saves, it sends id alongside feedback_ques_id, so the same question id can be stored against
     * different values of id. Variants A to E are identical, and ans holds the answer.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_professor.php?")
    fun getprofessorsaveansA(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as getprofessorsaveansA.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_professor.php?")
    fun getprofessorsaveansB(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as the other professor save variants. The letter in the name is not part of the
     * form.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_professor.php?")
    fun getprofessorsaveansC(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Same request as the other professor save variants.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_professor.php?")
    fun getprofessorsaveansD(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Last of the five identical professor answer saves.
     */
    @FormUrlEncoded
    @POST("save_stud_feedback_professor.php?")
    fun getprofessorsaveansE(
        @Field("userid") userid: String?,
        @Field("feedback_ques_id") feedback_ques_id: String?,
        @Field("id") id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponsecollegefeedback>


    /**
     * Saves one quiz answer to save_quiz.php with userid, ques_id, exam_id and ans. The reply
     * decodes into ModelResponseQuizQuestions, the same type getstartquiz returns. Variants A to D
     * send identical forms.
     */
    @FormUrlEncoded
    @POST("save_quiz.php?")
    fun getquizsaveansA(
        @Field("userid") userid: String?,
        @Field("ques_id") ques_id: String?,
        @Field("exam_id") exam_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponseQuizQuestions>


    /**
     * Same request as getquizsaveansA. Only ans carries the chosen option.
     */
    @FormUrlEncoded
    @POST("save_quiz.php?")
    fun getquizsaveansB(
        @Field("userid") userid: String?,
        @Field("ques_id") ques_id: String?,
        @Field("exam_id") exam_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponseQuizQuestions>


    /**
     * Same request as the other quiz save variants.
     */
    @FormUrlEncoded
    @POST("save_quiz.php?")
    fun getquizsaveansC(
        @Field("userid") userid: String?,
        @Field("ques_id") ques_id: String?,
        @Field("exam_id") exam_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponseQuizQuestions>


    /**
     * Last of the four identical quiz answer saves.
     */
    @FormUrlEncoded
    @POST("save_quiz.php?")
    fun getquizsaveansD(
        @Field("userid") userid: String?,
        @Field("ques_id") ques_id: String?,
        @Field("exam_id") exam_id: String?,
        @Field("ans") ans: String?
    ): Call<ModelResponseQuizQuestions>


    /**
     * Posts userid and exam_id to get_quiz_questions.php and decodes the questions into
     * ModelResponseQuizQuestions. getaddquesquestion and getquiizfeedbacknext build the same
     * request.
     */
    @FormUrlEncoded
    @POST("get_quiz_questions.php?")
    fun getstartquiz(
        @Field("userid") userid: String?,
        @Field("exam_id") exam_id: String?
    ): Call<ModelResponseQuizQuestions>


    /**
     * Same request as getstartquiz, under a different name.
     */
    @FormUrlEncoded
    @POST("get_quiz_questions.php?")
    fun getaddquesquestion(
        @Field("userid") userid: String?,
        @Field("exam_id") exam_id: String?
    ): Call<ModelResponseQuizQuestions>


    /**
     * Same request as getstartquiz and getaddquesquestion.
     */
    @FormUrlEncoded
    @POST("get_quiz_questions.php?")
    fun getquiizfeedbacknext(
        @Field("userid") userid: String?,
        @Field("exam_id") exam_id: String?
    ): Call<ModelResponseQuizQuestions>


    /**
     * Reads stored CGPA data for one user from get_cgpa.php. The reply decodes into
     * ModelResponsegetcgpa, the type getsavecgpa also returns.
     */
    @GET("get_cgpa.php?")
    fun getcgpapers(@Query("userid") userid: String?): Call<ModelResponsegetcgpa>


    /**
     * Posts nine keys to save_cgpa.php. The _i and _e suffixes each pair a total with an obtained
     * value. Every value is a String, so no arithmetic, range check or number formatting happens
     * here, and the caller's text is sent as given. A null leaves that key out, and the server
     * then gets eight keys or fewer.
     */
    @FormUrlEncoded
    @POST("save_cgpa.php?")
    fun getsavecgpa(
        @Field("userid") userid: String?,
        @Field("seat_no") seat_no: String?,
        @Field("total_marks_i") total_marks_i: String?,
        @Field("obtain_marks_i") obtain_marks_i: String?,
        @Field("total_marks_e") total_marks_e: String?,
        @Field("obtain_marks_e") obtain_marks_e: String?,
        @Field("omarks") omarks: String?,
        @Field("total") total: String?,
        @Field("trial") trial: String?
    ): Call<ModelResponsegetcgpa>


    /**
     * Reads the timetable from the root get_timetable.php. getviewTimetable uses
     * staff/get_timetable.php instead, and both decode into ModelResponseTimeTableList.
     */
    @GET("get_timetable.php")
    fun getTimetable(@Query("userid") userid: String?): Call<ModelResponseTimeTableList>

    @POST("staff/save_timetable.php?")
    fun getSaveTimeTablespdf(@Body file: RequestBody?): Call<RegisterComplainResponse>


    /**
     * Uploads an assignment as a caller-built body to staff/save_assignment.php. The same non-null
     * body rule as getSaveTimeTablespdf applies.
     */
    @POST("staff/save_assignment.php")
    fun getSaveAssignmentpdf(@Body file: RequestBody?): Call<RegisterComplainResponse>


    /**
     * Reads staff/get_study_material.php, the staff counterpart of getStudyMaterial. Both decode
     * into ModelResponceMaterialList.
     */
    @GET("staff/get_study_material.php")
    fun getmyStudyMaterial(@Query("userid") userid: String?): Call<ModelResponceMaterialList>

    /**
     * Uploads study material as a caller-built body. Retrofit adds no fields of its own, so userid
     * must already be inside the body if the server needs it.
     */
    @POST("staff/save_studymaterial.php")
    fun getSaveMaterialpdf(@Body file: RequestBody?): Call<RegisterComplainResponse>

    /**
     * Uploads a daily diary entry as a caller-built body to staff/save_daily_diary.php.
     * getStaffDailyDiaryTimeshetList reads these entries back.
     */
    @POST("staff/save_daily_diary.php")
    fun getSaveDairypdf(@Body file: RequestBody?): Call<RegisterComplainResponse>


    /**
     * Uploads syllabus data as a caller-built body to staff/save_syllabus.php.
     */
    @POST("staff/save_syllabus.php")
    fun getSaveSyllabuspdf(@Body file: RequestBody?): Call<RegisterComplainResponse>

    /**
     * Posts to staff/save_post.php with a body the caller assembles. AddpostimageAlldata targets
     * the same path but lets Retrofit build the multipart body from separate parts.
     */
    @POST("staff/save_post.php?")
    fun getSavepostpdf(@Body file: RequestBody?): Call<RegisterComplainResponse>


    /**
     * Reads the leave components for a user as a raw body. The component id taken from it feeds
     * getLeavedays and getAvailableleavebalance.
     */
    @GET("staff/get_leave_component.php?")
    fun getLeaveType(@Query("userid") userid: String?): Call<ResponseBody>

    /**
     * Sends both userid and leave_component_id in the query string. A null component id drops that
     * parameter from the URL, leaving only userid.
     */
    @GET("staff/get_leave_days.php?")
    fun getLeavedays(
        @Query("userid") userid: String?,
        @Query("leave_component_id") leave_component_id: String?
    ): Call<ResponseBody>

    /**
     * Uses the same two query keys as getLeavedays but a different path. The balance comes back
     * raw for the caller to parse.
     */
    @GET("staff/get_leave_balance.php?")
    fun getAvailableleavebalance(
        @Query("userid") userid: String?,
        @Query("leave_component_id") leave_component_id: String?
    ): Call<ResponseBody>


    /**
     * Checks a user's status at check_admin.php. The reply decodes into ModelResponseCheckLogin,
     * the type getStatusCheckprincipal shares.
     */
    @GET("check_admin.php?")
    fun getStatusCheckLogin(@Query("userid") userid: String?): Call<ModelResponseCheckLogin>

    /**
     * Sends userid together with app_version. The reply uses its own ModelResponseCheckuser type,
     * unlike the admin and principal checks.
     */
    @GET("check_user.php?")
    fun getStatusCheckstudent(
        @Query("userid") userid: String?,
        @Query("app_version") app_version: String?
    ): Call<ModelResponseCheckuser>


    /**
     * Same query and reply type as getStatusCheckLogin, but the request goes to check_princ.php.
     */
    @GET("check_princ.php?")
    fun getStatusCheckprincipal(@Query("userid") userid: String?): Call<ModelResponseCheckLogin>


    /**
     * Sends the same staff/get_class.php request as the six class-type lookups above, from
     * assignment through event. Each receives the same raw reply.
     */
    @GET("staff/get_class.php?")
    fun getStudentClassTypeList(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Reads staff/get_all_staff.php as a raw body. getProfessorFeedbackList uses the root
     * get_all_staff.php path instead.
     */
    @GET("staff/get_all_staff.php?")
    fun getduringleave(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Reads staff/get_admins.php as a raw body for the caller to parse.
     */
    @GET("staff/get_admins.php?")
    fun getleaveReuestTo(@Query("userid") userid: String?): Call<ResponseBody>


    @POST("staff/save_leave.php?")
    fun getStaffSaveLeave(@Body file: RequestBody?): Call<RegisterComplainResponse>


    /**
     * Posts a staff message as a caller-built body to staff/save_staff_message.php.
     */
    @POST("staff/save_staff_message.php")
    fun getStaffSaveMessage(@Body file: RequestBody?): Call<RegisterComplainResponse>

    /**
     * Reads the staff message list and decodes it into ModelResponseStaffMessageList.
     * getStudentMessageListitem decodes into the same type.
     */
    @GET("staff/get_staff_message.php?")
    fun getStaffMessageListitem(@Query("userid") userid: String?): Call<ModelResponseStaffMessageList>


    /**
     * Posts a student message to staff/save_stud_message.php, a path under staff/, with a
     * caller-built body.
     */
    @POST("staff/save_stud_message.php")
    fun getStudentSaveMessage(@Body file: RequestBody?): Call<RegisterComplainResponse>

    /**
     * Reads get_stud_message.php from the root path and decodes it into the staff message list
     * type.
     */
    @GET("get_stud_message.php")
    fun getStudentMessageListitem(@Query("userid") userid: String?): Call<ModelResponseStaffMessageList>


    /**
     * Reads the user's own leave records from staff/get_leaves.php.
     */
    @GET("staff/get_leaves.php?")
    fun getMyLeavelist(@Query("userid") userid: String?): Call<ModelResponseMyLeavelist>


    /**
     * Reads pending leaves from staff/get_pending_leaves.php into ModelResponseLeaveApprovalList.
     */
    @GET("staff/get_pending_leaves.php?")
    fun getleaveapprovealList(@Query("userid") userid: String?): Call<ModelResponseLeaveApprovalList>


    /**
     * Needs the emp_leave_id of one leave record as well as userid. If that id is null, it is
     * dropped from the URL.
     */
    @GET("staff/get_leaves_details.php?")
    fun getleavedetails(
        @Query("userid") userid: String?,
        @Query("emp_leave_id") emp_leave_id: String?
    ): Call<ModelResponseLeaveDetails>


    /**
     * Sends the same request as getLeavereject to staff/leaves_actions.php. The method name adds
     * nothing to the form, so the caller's action value alone tells the server what to do. A null
     * remarks leaves that key out.
     */
    @FormUrlEncoded
    @POST("staff/leaves_actions.php?")
    fun getLeaveapprove(
        @Field("userid") userid: String?,
        @Field("action") action: String?,
        @Field("remarks") remarks: String?,
        @Field("emp_leave_id") emp_leave_id: String?
    ): Call<ModelResponceLeaveapprove>

    /**
     * Same request as getLeaveapprove. What makes this a rejection is the action the caller
     * passes, not the method chosen.
     */
    @FormUrlEncoded
    @POST("staff/leaves_actions.php?")
    fun getLeavereject(
        @Field("userid") userid: String?,
        @Field("action") action: String?,
        @Field("remarks") remarks: String?,
        @Field("emp_leave_id") emp_leave_id: String?
    ): Call<ModelResponceLeaveapprove>


    /**
     * Adds a to-do item with a caller-built body. getToDoList reads the items back.
     */
    @POST("staff/add_todo.php?")
    fun getAddToDo(@Body file: RequestBody?): Call<RegisterComplainResponse>

    /**
     * Reads daily diary entries from staff/get_daily_diary.php into
     * ModelResponseStaffDailyDiaryList.
     */
    @GET("staff/get_daily_diary.php?")
    fun getStaffDailyDiaryTimeshetList(@Query("userid") userid: String?): Call<ModelResponseStaffDailyDiaryList>


    /**
     * Sends the same path and userid query as getAdmissionuserdetails but returns the raw body.
     * The caller parses the gender entries out of the reply.
     */
    @GET("admission_api.php")
    fun getAdmissiongenderdetails(@Query("userid") userid: String?): Call<ResponseBody>


    /**
     * Sends the same request as getAdmissiongenderdetails, decoded into
     * ModelResponseAdmissionUserDetails.
     */
    @GET("admission_api.php")
    fun getAdmissionuserdetails(@Query("userid") userid: String?): Call<ModelResponseAdmissionUserDetails>


    /**
     * Saves attendance as a caller-built body to staff/save_attadance.php.
     */
    @POST("staff/save_attadance.php")
    fun addAttendance(@Body file: RequestBody?): Call<RegisterComplainResponse>


    /**
     * Edits an attendance record. present_stud is a single string, so the caller has to encode any
     * set of students into that one value. The record is selected by id, and the reply reuses
     * ModelResponceLeaveapprove.
     */
    @FormUrlEncoded
    @POST("staff/edit_attadance.php?")
    fun getattenapprove(
        @Field("userid") userid: String?,
        @Field("present_stud") present_stud: String?,
        @Field("id") id: String?
    ): Call<ModelResponceLeaveapprove>


    /**
     * Deletes an attendance record by id, posting only userid and id.
     */
    @FormUrlEncoded
    @POST("staff/delete_attadance.php?")
    fun getattenadelete(
        @Field("userid") userid: String?,
        @Field("id") id: String?
    ): Call<ModelResponceLeaveapprove>

    /**
     * Builds a multipart body from three named text parts and an image list. Each RequestBody
     * carries the media type the caller gave it. Each image part brings its own name and file
     * headers. A null list, or a null entry in it, adds no file part.
     */
    @Multipart
    @POST("staff/save_post.php?")
    fun AddpostimageAlldata(
        @Part("userid") userid: RequestBody?,
        @Part("title") title: RequestBody?,
        @Part("content") content: RequestBody?,
        @Part images: MutableList<MultipartBody.Part?>?
    ): Call<RegisterComplainResponse>

    /**
     * Reads one attendance record by id into ModelResponseUpdateAttendanceView. It uses the same
     * id key that getattenapprove and getattenadelete send.
     */
    @GET("staff/get_attadance_details.php?")
    fun getattendancedetailsview(
        @Query("userid") userid: String?,
        @Query("id") id: String?
    ): Call<ModelResponseUpdateAttendanceView>

    /**
     * Reads staff/get_post.php, the staff counterpart of getStudentpostList. Both decode into
     * ModelResponcePostList.
     */
    @GET("staff/get_post.php?")
    fun getviewpostList(@Query("userid") userid: String?): Call<ModelResponcePostList>


    /**
     * Posts an event as multipart text parts, with dates and times sent as separate strings
     * exactly as the caller formats them. The image list here is non-nullable, so a list must be
     * passed, but an empty list adds no file parts.
     */
    @Multipart
    @POST("staff/save_event.php")
    fun AddEventimageAlldata(
        @Part("userid") userid: RequestBody?,
        @Part("title") title: RequestBody?,
        @Part("content") content: RequestBody?,
        @Part("start_date") start_date: RequestBody?,
        @Part("start_time") start_time: RequestBody?,
        @Part("end_date") end_date: RequestBody?,
        @Part("end_time") end_time: RequestBody?,
        @Part("classid") classid: RequestBody?,
        @Part images: MutableList<MultipartBody.Part?>
    ): Call<RegisterComplainResponse>


    /**
     * Saves gallery images with a title. As with AddEventimageAlldata, the list itself must be
     * non-null, and each element is a part the caller has already built.
     */
    @Multipart
    @POST("staff/gallary_save.php?")
    fun AddGalleryAlldata(
        @Part("userid") userid: RequestBody?,
        @Part("title") title: RequestBody?,
        @Part images: MutableList<MultipartBody.Part?>
    ): Call<RegisterComplainResponse>


    @POST("staff/upl_video_lecture.php?")
    fun getSaveVideo(@Body file: RequestBody?): Call<RegisterComplainResponse>
}
