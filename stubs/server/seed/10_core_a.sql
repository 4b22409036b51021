-- Home screen and notifications (api_core_a.py). Login and profile read the users table of 00_base.sql.
-- {BASE} is replaced by the server's own base URL at start; the files are in stubs/server/files/.

-- the slides of the home screen's flipper
CREATE TABLE sliders (id INTEGER PRIMARY KEY, title TEXT NOT NULL, imageurl TEXT NOT NULL);
-- the notice strip of the home screen (classid NULL: for every class)
CREATE TABLE flash_messages (id INTEGER PRIMARY KEY, classid INTEGER, content TEXT NOT NULL,
  timestamp TEXT DEFAULT CURRENT_TIMESTAMP);
-- notifications sent by the college (classid NULL: for everyone)
CREATE TABLE notifications (id INTEGER PRIMARY KEY, userid INTEGER, classid INTEGER, title TEXT NOT NULL,
  content TEXT NOT NULL, timestamp TEXT DEFAULT CURRENT_TIMESTAMP);

INSERT INTO sliders (title, imageurl) VALUES
  ('Welcome to the new academic year', '{BASE}files/slider_campus.png'),
  ('The library is open until 8 pm', '{BASE}files/slider_library.png');
INSERT INTO flash_messages (classid, content, timestamp) VALUES
  (NULL, 'Admissions for 2024-25 are open', '2024-06-01 09:00:00'),
  (1, 'B.Com First Year: unit test on Monday', '2024-06-02 09:00:00'),
  (2, 'B.Sc Second Year: practicals on Thursday', '2024-06-02 09:30:00');
INSERT INTO notifications (userid, classid, title, content, timestamp) VALUES
  (21, NULL, 'Holiday', 'The college is closed on 15 August. See https://college.example/holidays', '2024-06-05 10:00:00'),
  (21, 1, 'Fees', 'B.Com First Year: the second instalment is due on 30 June.', '2024-06-06 10:00:00'),
  (21, 2, 'Lab coats', 'B.Sc Second Year: bring your lab coats on Thursday.', '2024-06-06 11:00:00');
