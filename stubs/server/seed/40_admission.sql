-- Admission form: one row per student, filled step by step (save_admission_details.php updates only
-- the fields a step posts), and the lists its spinners offer (admission_api.php).
ALTER TABLE users ADD COLUMN semester TEXT;
UPDATE users SET semester = '1' WHERE userid = 5;
UPDATE users SET semester = '3' WHERE userid = 6;

CREATE TABLE admission (
  userid INTEGER PRIMARY KEY,
  surname TEXT, enrolment_no TEXT, first_name TEXT, father_name TEXT, mother_name TEXT, fullname TEXT,
  father_full_name TEXT, father_mobile TEXT, father_occupation TEXT, yearly_income TEXT, subcast TEXT,
  ccno TEXT, birth_place TEXT, birthdate TEXT, non_creamy_certi_no TEXT, sex TEXT, marital_status TEXT,
  category TEXT, handicap TEXT, minority TEXT, address1 TEXT, address2 TEXT, city TEXT, taluka TEXT,
  pincode TEXT, dist TEXT, state TEXT, nationality TEXT, mobile TEXT, phone TEXT, email TEXT, adhar_no TEXT,
  vacin TEXT, vacin_type TEXT, first_does TEXT, second_does TEXT, vacin_no TEXT, blood_group TEXT,
  sem1_seat_no TEXT, sem1_total_marks TEXT, sem1_obtained_marks TEXT, sem1_pass_year TEXT,
  sem1_pass_month TEXT, sem1_result TEXT, sem2_seat_no TEXT, sem2_total_marks TEXT, sem2_obtained_marks TEXT,
  sem2_pass_year TEXT, sem2_pass_month TEXT, sem2_result TEXT, sem3_seat_no TEXT, sem3_total_marks TEXT,
  sem3_obtained_marks TEXT, sem3_pass_year TEXT, sem3_pass_month TEXT, sem3_result TEXT, sem4_seat_no TEXT,
  sem4_total_marks TEXT, sem4_obtained_marks TEXT, sem4_pass_year TEXT, sem4_pass_month TEXT,
  sem4_result TEXT, sem5_seat_no TEXT, sem5_total_marks TEXT, sem5_obtained_marks TEXT, sem5_pass_year TEXT,
  sem5_pass_month TEXT, sem5_result TEXT, sem6_seat_no TEXT, sem6_total_marks TEXT, sem6_obtained_marks TEXT,
  sem6_pass_year TEXT, sem6_pass_month TEXT, sem6_result TEXT, sem7_seat_no TEXT, sem7_total_marks TEXT,
  sem7_obtained_marks TEXT, sem7_pass_year TEXT, sem7_pass_month TEXT, sem7_result TEXT, sem8_seat_no TEXT,
  sem8_total_marks TEXT, sem8_obtained_marks TEXT, sem8_pass_year TEXT, sem8_pass_month TEXT,
  sem8_result TEXT, sem9_seat_no TEXT, sem9_total_marks TEXT, sem9_obtained_marks TEXT, sem9_pass_year TEXT,
  sem9_pass_month TEXT, sem9_result TEXT, sem10_seat_no TEXT, sem10_total_marks TEXT,
  sem10_obtained_marks TEXT, sem10_pass_year TEXT, sem10_pass_month TEXT, sem10_result TEXT, bank_name TEXT,
  bank_ac_no TEXT, ifsc_code TEXT, bank_branch TEXT, photo TEXT);

-- list: the JSON key the app reads (the array and each item's field); pos: order in the spinner
CREATE TABLE admission_lists (list TEXT NOT NULL, pos INTEGER NOT NULL, value TEXT NOT NULL);
INSERT INTO admission_lists (list, pos, value) VALUES
  ('gender_spiner', 0, 'Male'), ('gender_spiner', 1, 'Female'), ('gender_spiner', 2, 'Other'),
  ('marital_spiner', 0, 'Unmarried'), ('marital_spiner', 1, 'Married'),
  ('catagory_spiner', 0, 'OPEN'), ('catagory_spiner', 1, 'OBC'), ('catagory_spiner', 2, 'SC'),
  ('catagory_spiner', 3, 'ST'), ('catagory_spiner', 4, 'NT'), ('catagory_spiner', 5, 'VJ'),
  ('handicap_spiner', 0, 'No'), ('handicap_spiner', 1, 'Yes'),
  ('minority_spiner', 0, 'No'), ('minority_spiner', 1, 'Yes'),
  ('pass_year_spiner', 0, '2019'), ('pass_year_spiner', 1, '2020'), ('pass_year_spiner', 2, '2021'),
  ('pass_year_spiner', 3, '2022'), ('pass_year_spiner', 4, '2023'), ('pass_year_spiner', 5, '2024'),
  ('pass_year_spiner', 6, '2025'), ('pass_year_spiner', 7, '2026'),
  ('pass_month_spiner', 0, 'March'), ('pass_month_spiner', 1, 'April'), ('pass_month_spiner', 2, 'May'),
  ('pass_month_spiner', 3, 'October'), ('pass_month_spiner', 4, 'November'),
  ('pass_month_spiner', 5, 'December'),
  ('result_spiner', 0, 'Pass'), ('result_spiner', 1, 'Fail'), ('result_spiner', 2, 'ATKT'),
  ('blood_group_spiner', 0, 'A+'), ('blood_group_spiner', 1, 'A-'), ('blood_group_spiner', 2, 'B+'),
  ('blood_group_spiner', 3, 'B-'), ('blood_group_spiner', 4, 'O+'), ('blood_group_spiner', 5, 'O-'),
  ('blood_group_spiner', 6, 'AB+'), ('blood_group_spiner', 7, 'AB-'),
  ('vacin_spiner', 0, 'Yes'), ('vacin_spiner', 1, 'No'),
  ('vacin_type_spiner', 0, 'Covishield'), ('vacin_type_spiner', 1, 'Covaxin'),
  ('vacin_type_spiner', 2, 'Sputnik V');

-- student2 filled the form in an earlier session (semesters 1 to 10)
INSERT INTO admission (userid, surname, enrolment_no, first_name, father_name, mother_name, fullname,
father_full_name, father_mobile, father_occupation, yearly_income, subcast,
ccno, birth_place, birthdate, non_creamy_certi_no, sex, marital_status,
category, handicap, minority, address1, address2, city, taluka,
pincode, dist, state, nationality, mobile, phone, email, adhar_no,
vacin, vacin_type, first_does, second_does, vacin_no, blood_group,
bank_name, bank_ac_no, ifsc_code, bank_branch, sem1_seat_no, sem1_total_marks,
sem1_obtained_marks, sem1_pass_year, sem1_pass_month, sem1_result, sem2_seat_no,
sem2_total_marks, sem2_obtained_marks, sem2_pass_year, sem2_pass_month, sem2_result,
sem3_seat_no, sem3_total_marks, sem3_obtained_marks, sem3_pass_year,
sem3_pass_month, sem3_result, sem4_seat_no, sem4_total_marks, sem4_obtained_marks,
sem4_pass_year, sem4_pass_month, sem4_result, sem5_seat_no, sem5_total_marks,
sem5_obtained_marks, sem5_pass_year, sem5_pass_month, sem5_result, sem6_seat_no,
sem6_total_marks, sem6_obtained_marks, sem6_pass_year, sem6_pass_month, sem6_result,
sem7_seat_no, sem7_total_marks, sem7_obtained_marks, sem7_pass_year,
sem7_pass_month, sem7_result, sem8_seat_no, sem8_total_marks, sem8_obtained_marks,
sem8_pass_year, sem8_pass_month, sem8_result, sem9_seat_no, sem9_total_marks,
sem9_obtained_marks, sem9_pass_year, sem9_pass_month, sem9_result, sem10_seat_no, sem10_total_marks,
sem10_obtained_marks, sem10_pass_year, sem10_pass_month, sem10_result)
  VALUES (6, 'Kale', 'EN2021006', 'Ravi', 'Suresh', 'Lata', 'Kale Ravi Suresh', 'Suresh Ramrao Kale', '9822000006',
  'Farmer', '180000', 'Maratha', 'CC-77-2020', 'Nashik', '2003-11-02', 'NCL-5512', 'Male', 'Unmarried',
  'OBC', 'No', 'No', '12 Station Road', 'Near Bus Stand', 'Nashik', 'Nashik', '422001', 'Nashik',
  'Maharashtra', 'Indian', '9000000002', '0253200006', 'ravi@college.test', '123412341234', 'Yes',
  'Covaxin', '2021-7-14', '2021-8-20', 'VC-6006', 'B+', 'State Bank', '30012345678', 'SBIN0000456',
  'Nashik Road', 'S1-6006', '600', '401', '2022', 'April', 'Pass', 'S2-6006', '600', '402', '2022',
  'April', 'Pass', 'S3-6006', '600', '403', '2022', 'April', 'Pass', 'S4-6006', '600', '404', '2022',
  'April', 'Pass', 'S5-6006', '600', '405', '2022', 'April', 'Pass', 'S6-6006', '600', '406', '2022',
  'April', 'Pass', 'S7-6006', '600', '407', '2022', 'April', 'Pass', 'S8-6006', '600', '408', '2022',
  'April', 'Pass', 'S9-6006', '600', '409', '2022', 'April', 'Pass', 'S10-6006', '600', '410', '2022',
  'April', 'Pass');
