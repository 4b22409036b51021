-- Staff area A: attendance, leave, staff messages and to-do (student messages use the shared table).
CREATE TABLE attendance (id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, classid INTEGER NOT NULL, subject TEXT,
  present_stud INTEGER NOT NULL, att_date TEXT DEFAULT (date('now')));

CREATE TABLE leave_components (leave_component_id INTEGER PRIMARY KEY, leave_component TEXT NOT NULL);
-- days of each leave type a staff member has for the year
CREATE TABLE leave_allotments (userid INTEGER NOT NULL, leave_component_id INTEGER NOT NULL, days REAL NOT NULL,
  PRIMARY KEY (userid, leave_component_id));
-- the lengths one may ask for, per leave type (the "no. of days" list)
CREATE TABLE leave_day_options (leave_days_id INTEGER PRIMARY KEY, leave_component_id INTEGER NOT NULL,
  leave_days TEXT NOT NULL);
-- head_status: Pending, then Approve or Reject by the head the leave was requested to
CREATE TABLE leaves (emp_leave_id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, leave_component_id INTEGER NOT NULL,
  no_of_days REAL NOT NULL, from_date TEXT, to_date TEXT, leave_reason TEXT, alter_contact TEXT,
  take_care_employee INTEGER, head_id INTEGER, head_status TEXT NOT NULL DEFAULT 'Pending', remarks TEXT,
  h_d_t TEXT, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);

CREATE TABLE staff_messages (id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, title TEXT, content TEXT,
  timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE todos (todo_id INTEGER PRIMARY KEY, from_id INTEGER NOT NULL, content TEXT, created_date TEXT);

INSERT INTO leave_components VALUES (1, 'Casual Leave'), (2, 'Sick Leave'), (3, 'Earned Leave');
INSERT INTO leave_allotments VALUES (20, 1, 8), (20, 2, 12), (20, 3, 15), (21, 1, 8), (21, 2, 10), (21, 3, 15);
INSERT INTO leave_day_options (leave_component_id, leave_days) VALUES
  (1, '1'), (1, '2'), (1, '3'), (2, '1'), (2, '2'), (2, '3'), (2, '5'), (3, '5'), (3, '10'), (3, '15');

INSERT INTO attendance (userid, classid, subject, present_stud, att_date) VALUES (20, 1, 'Accountancy', 42, '2024-06-03');
INSERT INTO leaves (userid, leave_component_id, no_of_days, from_date, to_date, leave_reason, alter_contact,
  take_care_employee, head_id, head_status, h_d_t) VALUES
  (20, 2, 2, '2024-6-10', '2024-6-11', 'Fever', '9000000099', 21, 21, 'Pending', 'second_half'),
  (20, 3, 5, '2024-8-5', '2024-8-9', 'Conference', '9000000099', 21, 21, 'Pending', 'first_half');
INSERT INTO staff_messages (userid, title, content, timestamp) VALUES
  (21, 'Staff meeting', 'Staff meeting on Monday at 10 in the conference room.', '2024-06-01 09:00:00');
INSERT INTO student_messages (userid, classid, title, content, timestamp) VALUES
  (20, 1, 'Unit test', 'Accountancy unit test on Friday.', '2024-06-02 10:00:00');
INSERT INTO todos (from_id, content, created_date) VALUES (20, 'Check the practical journals', '06-01-2024 08:30:00');
