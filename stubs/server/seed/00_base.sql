-- Shared tables of the local server. {BASE} is replaced by the server's own base URL at start.
CREATE TABLE classes (classid INTEGER PRIMARY KEY, classname TEXT NOT NULL);
CREATE TABLE departments (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE subjects (subjectid INTEGER PRIMARY KEY, subject TEXT NOT NULL, classid INTEGER);

-- students (role 'student', classid set) and staff (role 'staff'; is_principal 1 for the principal)
CREATE TABLE users (
  userid INTEGER PRIMARY KEY, username TEXT UNIQUE NOT NULL, password TEXT NOT NULL,
  first_name TEXT, last_name TEXT, email TEXT, phone TEXT, birthdate TEXT, user_image TEXT,
  classid INTEGER, role TEXT NOT NULL, is_principal INTEGER NOT NULL DEFAULT 0, department_id INTEGER,
  device_token TEXT);

-- content written by staff and read by students (classid NULL: for every class)
CREATE TABLE posts (postid INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, title TEXT, content TEXT,
  doc_url TEXT, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE assignments (id INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, subject TEXT, title TEXT,
  doc_url TEXT, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE study_material (id INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, subject TEXT, title TEXT,
  material_url TEXT, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE syllabus (id INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, subject TEXT, title TEXT,
  document TEXT, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE timetables (id INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, title TEXT,
  timetable_start TEXT, timetable_end TEXT, doc_url TEXT, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE events (id INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, title TEXT, content TEXT,
  start_date TEXT, start_time TEXT, end_date TEXT, end_time TEXT, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE event_images (id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, url TEXT NOT NULL);
CREATE TABLE gallery_albums (id INTEGER PRIMARY KEY, userid INTEGER, title TEXT,
  timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE gallery_images (id INTEGER PRIMARY KEY, album_id INTEGER NOT NULL, url TEXT NOT NULL);
CREATE TABLE video_lectures (id INTEGER PRIMARY KEY, userid INTEGER, department TEXT, title TEXT,
  video_link TEXT, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
-- messages from staff to the students of a class
CREATE TABLE student_messages (id INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, title TEXT, content TEXT,
  timestamp TEXT DEFAULT CURRENT_TIMESTAMP);

INSERT INTO classes VALUES (1, 'B.Com First Year'), (2, 'B.Sc Second Year');
INSERT INTO departments VALUES (1, 'Commerce'), (2, 'Science');
INSERT INTO subjects VALUES (1, 'Accountancy', 1), (2, 'Economics', 1), (3, 'Physics', 2), (4, 'Chemistry', 2);
INSERT INTO users (userid, username, password, first_name, last_name, email, phone, birthdate, user_image, classid,
  role, is_principal, department_id) VALUES
  (5, 'student1', 'pass123', 'Asha', 'Patil', 'asha@college.test', '9000000001', '2004-05-12', '', 1, 'student', 0, NULL),
  (6, 'student2', 'pass456', 'Ravi', 'Kale', 'ravi@college.test', '9000000002', '2003-11-02', '', 2, 'student', 0, NULL),
  (20, 'staff1', 'staff123', 'Meera', 'Joshi', 'meera@college.test', '9000000020', '1985-01-20', '', NULL, 'staff', 0, 1),
  (21, 'principal', 'princ123', 'Vijay', 'Deshmukh', 'vijay@college.test', '9000000021', '1970-08-15', '', NULL, 'staff', 1, 2);
