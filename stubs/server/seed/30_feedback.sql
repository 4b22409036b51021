-- Feedback and quiz (api_feedback.py).
-- Feedback questions by kind: 'college' (about the college), 'syllabus' (asked for one subject),
-- 'professor' (asked for one staff member). The app shows options A to D; it may also answer E.
CREATE TABLE feedback_questions (ques_id INTEGER PRIMARY KEY, kind TEXT NOT NULL, question TEXT NOT NULL,
  answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT);
-- one answer per user, kind, target (subject id, staff userid; 0 for the college) and question
CREATE TABLE feedback_answers (id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, kind TEXT NOT NULL,
  target_id INTEGER NOT NULL DEFAULT 0, ques_id INTEGER NOT NULL, ans TEXT NOT NULL,
  timestamp TEXT DEFAULT CURRENT_TIMESTAMP, UNIQUE (userid, kind, target_id, ques_id));

-- quiz exams of a class, their questions, and each user's answers
CREATE TABLE quiz_exams (exam_id INTEGER PRIMARY KEY, classid INTEGER NOT NULL, subject TEXT NOT NULL);
CREATE TABLE quiz_questions (ques_id INTEGER PRIMARY KEY, exam_id INTEGER NOT NULL, question TEXT NOT NULL,
  answerA TEXT, answerB TEXT, answerC TEXT, answerD TEXT);
CREATE TABLE quiz_answers (id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, exam_id INTEGER NOT NULL,
  ques_id INTEGER NOT NULL, ans TEXT NOT NULL, timestamp TEXT DEFAULT CURRENT_TIMESTAMP,
  UNIQUE (userid, exam_id, ques_id));

INSERT INTO feedback_questions (ques_id, kind, question, answerA, answerB, answerC, answerD) VALUES
  (1, 'college', 'How do you rate the library?', 'Excellent', 'Good', 'Average', 'Poor'),
  (2, 'college', 'How clean are the classrooms?', 'Excellent', 'Good', 'Average', 'Poor'),
  (3, 'college', 'How helpful is the office staff?', 'Excellent', 'Good', 'Average', 'Poor'),
  (11, 'syllabus', 'Is the syllabus covered in time?', 'Fully', 'Mostly', 'Partly', 'No'),
  (12, 'syllabus', 'Are the topics up to date?', 'Fully', 'Mostly', 'Partly', 'No'),
  (21, 'professor', 'Does the professor explain clearly?', 'Always', 'Often', 'Sometimes', 'Never'),
  (22, 'professor', 'Is the professor punctual?', 'Always', 'Often', 'Sometimes', 'Never');

-- class 1 has two exams; class 2 has none yet
INSERT INTO quiz_exams (exam_id, classid, subject) VALUES (1, 1, 'Accountancy'), (2, 1, 'Economics');
INSERT INTO quiz_questions (ques_id, exam_id, question, answerA, answerB, answerC, answerD) VALUES
  (1, 1, 'Assets minus liabilities equal?', 'Capital', 'Revenue', 'Expense', 'Loss'),
  (2, 1, 'Which book records cash?', 'Journal', 'Cash book', 'Ledger', 'Invoice'),
  (3, 2, 'Demand falls when price?', 'Rises', 'Falls', 'Stays', 'None'),
  (4, 2, 'GDP stands for?', 'Gross Domestic Product', 'General Demand Price', 'Gross Debt Plan', 'None');
