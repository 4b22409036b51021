/*
 * Holds the whole saved admission record in one flat object: a status code and message, then
 * identity, family, address, contact and bank details and ten sets of semester results. Every
 * field except statusCode is a String, so numbers, dates and marks stay as text until a caller
 * parses them. Each field has one getter and one setter that read or store it with no checks, and
 * any field never set reads back as null. No method depends on another, so fields can be set in
 * any order.
 */
package com.galvetia.model;

/**
 * Reply of admission_api.php read by every admission step: the student's saved admission record.
 */
public class ModelResponseAdmissionUserDetails {
    /**
     * statusCode is the only primitive field, so it reads 0 rather than null when never set; every
     * other field starts as null.
     */
    private int statusCode;
    /**
     * message sits beside the record fields, so one object carries both the outcome and the data.
     */
    private String message;
    /**
     * surname and first_name are separate fields and no full name is built here, so callers join
     * them for display.
     */
    private String surname;
    /**
     * enrolment_no is text, so leading zeros or letters survive exactly as given.
     */
    private String enrolment_no;
    private String first_name;
    /**
     * father_name and father_full_name are independent fields; neither is filled from the other,
     * so changing one leaves the other as it was.
     */
    private String father_name;
    private String mother_name;
    private String father_full_name;
    /**
     * father_mobile, like mobile and phone below, is a plain string with no format or length
     * check.
     */
    private String father_mobile;
    private String father_occupation;
    /**
     * yearly_income is text, so any sum or comparison needs parsing first, and a value containing
     * separators such as commas makes a plain Integer.parseInt throw NumberFormatException.
     */
    private String yearly_income;
    private String subcast;
    private String ccno;
    private String birth_place;
    /**
     * birthdate has no date type; its format is whatever the setter was given.
     */
    private String birthdate;
    private String non_creamy_certi_no;
    /**
     * class is a reserved word in Java, so this field carries a leading underscore.
     */
    private String _class;
    /**
     * semester is not tied to which semN fields are filled, and nothing here checks that they
     * agree.
     */
    private String semester;
    /**
     * address1 and address2 are kept as separate lines; no combined address is built.
     */
    private String address1;
    private String address2;
    private String city;
    private String taluka;
    /**
     * pincode is a string, so leading zeros are kept; Integer.parseInt("0123") would give 123 and
     * lose them.
     */
    private String pincode;
    private String dist;
    private String state;
    private String nationality;
    private String mobile;
    private String phone;
    private String email;
    /**
     * adhar_no is held as text so the digits are kept exactly; nothing checks its length.
     */
    private String adhar_no;
    /**
     * first_does, second_does and vacin_no are three independent strings, and none is checked
     * against another.
     */
    private String first_does;
    private String second_does;
    private String vacin_no;
    /**
     * Ten triplets follow, sem1 to sem10, each holding a seat number, total marks and obtained
     * marks as text, and nothing checks that obtained is at most total. To get a share, a caller
     * parses both and divides in floating point: obtained "450" of total "600" gives 450.0 / 600 =
     * 0.75, that is 75%, whereas int division 450 / 600 gives 0.
     */
    private String sem1_seat_no;
    private String sem1_total_marks;
    private String sem1_obtained_marks;
    private String sem2_seat_no;
    private String sem2_total_marks;
    private String sem2_obtained_marks;
    private String sem3_seat_no;
    private String sem3_total_marks;
    private String sem3_obtained_marks;
    private String sem4_seat_no;
    private String sem4_total_marks;
    private String sem4_obtained_marks;
    private String sem5_seat_no;
    private String sem5_total_marks;
    private String sem5_obtained_marks;
    private String sem6_seat_no;
    private String sem6_total_marks;
    private String sem6_obtained_marks;
    private String sem7_seat_no;
    private String sem7_total_marks;
    private String sem7_obtained_marks;
    private String sem8_seat_no;
    private String sem8_total_marks;
    private String sem8_obtained_marks;
    private String sem9_seat_no;
    private String sem9_total_marks;
    private String sem9_obtained_marks;
    /**
     * sem10 is the last set, so a record with more semesters has no field to hold them.
     */
    private String sem10_seat_no;
    private String sem10_total_marks;
    private String sem10_obtained_marks;
    /**
     * bank_name, bank_ac_no, ifsc_code and bank_branch close the record as four independent
     * strings; bank_ac_no stays text, so leading zeros are kept.
     */
    private String bank_name;
    private String bank_ac_no;
    private String ifsc_code;
    private String bank_branch;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * May return null when the reply carried no message.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEnrolment_no() {
        return enrolment_no;
    }

    /**
     * Stores the value as given, with no trimming; an empty string and null are both accepted and
     * stay distinct.
     */
    public void setEnrolment_no(String enrolment_no) {
        this.enrolment_no = enrolment_no;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getMother_name() {
        return mother_name;
    }

    public void setMother_name(String mother_name) {
        this.mother_name = mother_name;
    }

    public String getFather_full_name() {
        return father_full_name;
    }

    public void setFather_full_name(String father_full_name) {
        this.father_full_name = father_full_name;
    }

    public String getFather_mobile() {
        return father_mobile;
    }

    public void setFather_mobile(String father_mobile) {
        this.father_mobile = father_mobile;
    }

    public String getFather_occupation() {
        return father_occupation;
    }

    public void setFather_occupation(String father_occupation) {
        this.father_occupation = father_occupation;
    }

    public String getYearly_income() {
        return yearly_income;
    }

    public void setYearly_income(String yearly_income) {
        this.yearly_income = yearly_income;
    }

    public String getSubcast() {
        return subcast;
    }

    public void setSubcast(String subcast) {
        this.subcast = subcast;
    }

    public String getCcno() {
        return ccno;
    }

    public void setCcno(String ccno) {
        this.ccno = ccno;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    /**
     * Returns the text exactly as stored, so a caller parsing it into a date must expect a parse
     * failure on an unexpected format.
     */
    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getNon_creamy_certi_no() {
        return non_creamy_certi_no;
    }

    public void setNon_creamy_certi_no(String non_creamy_certi_no) {
        this.non_creamy_certi_no = non_creamy_certi_no;
    }

    /**
     * A getter named getClass() could not be declared here because Object.getClass() is final, so
     * this one is called get_class.
     */
    public String get_class() {
        return _class;
    }

    /**
     * Stores the given value as is; passing null clears the field.
     */
    public void set_class(String _class) {
        this._class = _class;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdhar_no() {
        return adhar_no;
    }

    public void setAdhar_no(String adhar_no) {
        this.adhar_no = adhar_no;
    }

    public String getFirst_does() {
        return first_does;
    }

    public void setFirst_does(String first_does) {
        this.first_does = first_does;
    }

    public String getSecond_does() {
        return second_does;
    }

    public void setSecond_does(String second_does) {
        this.second_does = second_does;
    }

    public String getVacin_no() {
        return vacin_no;
    }

    public void setVacin_no(String vacin_no) {
        this.vacin_no = vacin_no;
    }

    /**
     * Each semester getter returns only its own field and there is no indexed lookup, so code that
     * walks all ten semesters must call each getter by name.
     */
    public String getSem1_seat_no() {
        return sem1_seat_no;
    }

    public void setSem1_seat_no(String sem1_seat_no) {
        this.sem1_seat_no = sem1_seat_no;
    }

    /**
     * Total marks come back as text; a blank or non-numeric value makes Integer.parseInt throw
     * NumberFormatException, so check the text before parsing.
     */
    public String getSem1_total_marks() {
        return sem1_total_marks;
    }

    public void setSem1_total_marks(String sem1_total_marks) {
        this.sem1_total_marks = sem1_total_marks;
    }

    /**
     * Obtained marks are not compared with sem1_total_marks here, so a value above the total is
     * stored and returned unchanged.
     */
    public String getSem1_obtained_marks() {
        return sem1_obtained_marks;
    }

    public void setSem1_obtained_marks(String sem1_obtained_marks) {
        this.sem1_obtained_marks = sem1_obtained_marks;
    }

    public String getSem2_seat_no() {
        return sem2_seat_no;
    }

    public void setSem2_seat_no(String sem2_seat_no) {
        this.sem2_seat_no = sem2_seat_no;
    }

    public String getSem2_total_marks() {
        return sem2_total_marks;
    }

    public void setSem2_total_marks(String sem2_total_marks) {
        this.sem2_total_marks = sem2_total_marks;
    }

    public String getSem2_obtained_marks() {
        return sem2_obtained_marks;
    }

    public void setSem2_obtained_marks(String sem2_obtained_marks) {
        this.sem2_obtained_marks = sem2_obtained_marks;
    }

    public String getSem3_seat_no() {
        return sem3_seat_no;
    }

    public void setSem3_seat_no(String sem3_seat_no) {
        this.sem3_seat_no = sem3_seat_no;
    }

    public String getSem3_total_marks() {
        return sem3_total_marks;
    }

    public void setSem3_total_marks(String sem3_total_marks) {
        this.sem3_total_marks = sem3_total_marks;
    }

    public String getSem3_obtained_marks() {
        return sem3_obtained_marks;
    }

    public void setSem3_obtained_marks(String sem3_obtained_marks) {
        this.sem3_obtained_marks = sem3_obtained_marks;
    }

    public String getSem4_seat_no() {
        return sem4_seat_no;
    }

    public void setSem4_seat_no(String sem4_seat_no) {
        this.sem4_seat_no = sem4_seat_no;
    }

    public String getSem4_total_marks() {
        return sem4_total_marks;
    }

    public void setSem4_total_marks(String sem4_total_marks) {
        this.sem4_total_marks = sem4_total_marks;
    }

    public String getSem4_obtained_marks() {
        return sem4_obtained_marks;
    }

    public void setSem4_obtained_marks(String sem4_obtained_marks) {
        this.sem4_obtained_marks = sem4_obtained_marks;
    }

    public String getSem5_seat_no() {
        return sem5_seat_no;
    }

    public void setSem5_seat_no(String sem5_seat_no) {
        this.sem5_seat_no = sem5_seat_no;
    }

    public String getSem5_total_marks() {
        return sem5_total_marks;
    }

    public void setSem5_total_marks(String sem5_total_marks) {
        this.sem5_total_marks = sem5_total_marks;
    }

    public String getSem5_obtained_marks() {
        return sem5_obtained_marks;
    }

    public void setSem5_obtained_marks(String sem5_obtained_marks) {
        this.sem5_obtained_marks = sem5_obtained_marks;
    }

    public String getSem6_seat_no() {
        return sem6_seat_no;
    }

    public void setSem6_seat_no(String sem6_seat_no) {
        this.sem6_seat_no = sem6_seat_no;
    }

    public String getSem6_total_marks() {
        return sem6_total_marks;
    }

    public void setSem6_total_marks(String sem6_total_marks) {
        this.sem6_total_marks = sem6_total_marks;
    }

    public String getSem6_obtained_marks() {
        return sem6_obtained_marks;
    }

    public void setSem6_obtained_marks(String sem6_obtained_marks) {
        this.sem6_obtained_marks = sem6_obtained_marks;
    }

    public String getSem7_seat_no() {
        return sem7_seat_no;
    }

    public void setSem7_seat_no(String sem7_seat_no) {
        this.sem7_seat_no = sem7_seat_no;
    }

    public String getSem7_total_marks() {
        return sem7_total_marks;
    }

    public void setSem7_total_marks(String sem7_total_marks) {
        this.sem7_total_marks = sem7_total_marks;
    }

    public String getSem7_obtained_marks() {
        return sem7_obtained_marks;
    }

    public void setSem7_obtained_marks(String sem7_obtained_marks) {
        this.sem7_obtained_marks = sem7_obtained_marks;
    }

    public String getSem8_seat_no() {
        return sem8_seat_no;
    }

    public void setSem8_seat_no(String sem8_seat_no) {
        this.sem8_seat_no = sem8_seat_no;
    }

    public String getSem8_total_marks() {
        return sem8_total_marks;
    }

    public void setSem8_total_marks(String sem8_total_marks) {
        this.sem8_total_marks = sem8_total_marks;
    }

    public String getSem8_obtained_marks() {
        return sem8_obtained_marks;
    }

    public void setSem8_obtained_marks(String sem8_obtained_marks) {
        this.sem8_obtained_marks = sem8_obtained_marks;
    }

    public String getSem9_seat_no() {
        return sem9_seat_no;
    }

    public void setSem9_seat_no(String sem9_seat_no) {
        this.sem9_seat_no = sem9_seat_no;
    }

    public String getSem9_total_marks() {
        return sem9_total_marks;
    }

    public void setSem9_total_marks(String sem9_total_marks) {
        this.sem9_total_marks = sem9_total_marks;
    }

    public String getSem9_obtained_marks() {
        return sem9_obtained_marks;
    }

    public void setSem9_obtained_marks(String sem9_obtained_marks) {
        this.sem9_obtained_marks = sem9_obtained_marks;
    }

    public String getSem10_seat_no() {
        return sem10_seat_no;
    }

    public void setSem10_seat_no(String sem10_seat_no) {
        this.sem10_seat_no = sem10_seat_no;
    }

    public String getSem10_total_marks() {
        return sem10_total_marks;
    }

    public void setSem10_total_marks(String sem10_total_marks) {
        this.sem10_total_marks = sem10_total_marks;
    }

    /**
     * Last of the semester getters; no field exists beyond sem10.
     */
    public String getSem10_obtained_marks() {
        return sem10_obtained_marks;
    }

    public void setSem10_obtained_marks(String sem10_obtained_marks) {
        this.sem10_obtained_marks = sem10_obtained_marks;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * Returns the account number text unchanged, leading zeros included.
     */
    public String getBank_ac_no() {
        return bank_ac_no;
    }

    public void setBank_ac_no(String bank_ac_no) {
        this.bank_ac_no = bank_ac_no;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    /**
     * Like every setter here, it overwrites the field with the given value, so the last call wins.
     */
    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }
}
