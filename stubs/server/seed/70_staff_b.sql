-- Staff uploads (api_staff_b.py). Assignments, material, syllabus, timetables, posts, events, gallery and video
-- lectures go into the shared content tables of 00_base.sql; the daily diary is the staff member's own.
-- emp_id: the staff member's userid; times are "H:m" as the app's time picker writes them, total_time "H:MM".
CREATE TABLE daily_diary (emp_timesheet_id INTEGER PRIMARY KEY, emp_id INTEGER NOT NULL, work_title TEXT NOT NULL,
  description TEXT, date TEXT, from_time TEXT, to_time TEXT, total_time TEXT, attachment TEXT,
  status TEXT NOT NULL DEFAULT 'Pending', action_by TEXT NOT NULL DEFAULT '', action_time TEXT NOT NULL DEFAULT '',
  action_remarks TEXT NOT NULL DEFAULT '');

INSERT INTO daily_diary (emp_id, work_title, description, date, from_time, to_time, total_time, attachment) VALUES
  (20, 'Paper setting', 'Set the Accountancy unit test paper.', '06-03-2024 10:00:00', '10:0', '12:30', '2:30', '');
