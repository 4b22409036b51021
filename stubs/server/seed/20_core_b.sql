-- Student lists and complaints (api_core_b.py). The shared content tables of 00_base.sql get rows to start
-- with, written by the principal (userid 21) so that staff1's own "my ..." lists start empty.
-- {BASE} is replaced by the server's own base URL at start; the files are in stubs/server/files/.

-- a class belongs to a department: the video lecture a student sees is the latest of that department
ALTER TABLE classes ADD COLUMN department_id INTEGER;
UPDATE classes SET department_id = 1 WHERE classid = 1;
UPDATE classes SET department_id = 2 WHERE classid = 2;

CREATE TABLE question_papers (id INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, name TEXT, doc_url TEXT,
  timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
-- report cards are per student
CREATE TABLE report_cards (id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, test TEXT, url TEXT,
  timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
-- complaints filed by students; reply stays '' until the college answers
CREATE TABLE complaints (id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, title TEXT NOT NULL, descr TEXT NOT NULL,
  reply TEXT NOT NULL DEFAULT '', timestamp TEXT DEFAULT CURRENT_TIMESTAMP);

INSERT INTO posts (userid, classid, title, content, doc_url, timestamp) VALUES
  (21, NULL, 'Semester examinations', 'The semester examinations begin on 1 July. The notice is attached.',
   '{BASE}files/post_exam_notice.pdf', '2024-06-10 09:30:00'),
  (21, NULL, 'Sports day', 'Thank you all for a wonderful sports day.', '{BASE}files/post_sports_day.png',
   '2024-06-12 16:00:00');
INSERT INTO student_messages (userid, classid, title, content, timestamp) VALUES
  (21, 1, 'Fee reminder', 'Please pay the second instalment by 30 June.', '2024-06-11 10:00:00'),
  (21, 2, 'Lab schedule', 'Physics practicals move to Thursday.', '2024-06-11 11:00:00');
INSERT INTO assignments (userid, classid, subject, title, doc_url, timestamp) VALUES
  (21, 1, 'Accountancy', 'Journal entries', '{BASE}files/assignment_accountancy_1.pdf', '2024-06-13 09:00:00'),
  (21, 2, 'Physics', 'Motion in a plane', '{BASE}files/assignment_physics_1.pdf', '2024-06-13 09:10:00');
INSERT INTO study_material (userid, classid, subject, title, material_url, timestamp) VALUES
  (21, 1, 'Economics', 'Demand and supply', '{BASE}files/material_economics_ch1.pdf', '2024-06-14 12:00:00');
INSERT INTO syllabus (userid, classid, subject, title, document, timestamp) VALUES
  (21, 1, 'Accountancy', 'Accountancy syllabus 2024-25', '{BASE}files/syllabus_accountancy.pdf', '2024-06-01 08:00:00');
INSERT INTO timetables (userid, classid, title, timetable_start, timetable_end, doc_url, timestamp) VALUES
  (21, 1, 'Semester examination timetable', '2024-07-01', '2024-07-12', '{BASE}files/timetable_bcom1.pdf',
   '2024-06-15 09:00:00');
INSERT INTO events (userid, classid, title, content, start_date, start_time, end_date, end_time, timestamp) VALUES
  (21, NULL, 'Annual day', 'The annual day is celebrated in the main hall.', '2024-12-20', '10:00', '2024-12-20',
   '17:00', '2024-06-16 10:00:00');
INSERT INTO event_images (event_id, url) SELECT id, '{BASE}files/event_annual_day.png' FROM events
  WHERE title = 'Annual day';
INSERT INTO gallery_albums (userid, title, timestamp) VALUES (21, 'Campus', '2024-06-17 10:00:00');
INSERT INTO gallery_images (album_id, url) SELECT id, '{BASE}files/gallery_campus_1.png' FROM gallery_albums
  WHERE title = 'Campus';
INSERT INTO gallery_images (album_id, url) SELECT id, '{BASE}files/gallery_campus_2.png' FROM gallery_albums
  WHERE title = 'Campus';
INSERT INTO video_lectures (userid, department, title, video_link, timestamp) VALUES
  (21, '1', 'Introduction to accounts', '{BASE}files/lecture_accounts_intro.html', '2024-06-18 10:00:00');
INSERT INTO question_papers (userid, classid, name, doc_url, timestamp) VALUES
  (21, 1, 'Accountancy, March 2023', '{BASE}files/questionpaper_accountancy_2023.pdf', '2024-06-02 10:00:00');
INSERT INTO report_cards (userid, test, url, timestamp) VALUES
  (5, 'Unit test 1', '{BASE}files/reportcard_unit_test_1.pdf', '2024-06-20 10:00:00');
INSERT INTO complaints (userid, title, descr, reply, timestamp) VALUES
  (5, 'Library hours', 'The library closes too early.', 'The library now stays open until 8 pm.',
   '2024-06-05 10:00:00');
