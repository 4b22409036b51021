-- Certificates: the choice lists of the request forms, the requests students send, and the CGPA /
-- percentage requests. The forms post spinner positions; the server reads them against these lists
-- (start_class is the classes table, in classid order).
CREATE TABLE certi_options (list TEXT NOT NULL, pos INTEGER NOT NULL, value TEXT NOT NULL,
  PRIMARY KEY (list, pos));

-- kind: bonafide, character, noobject or trial (trial posts only the fields up to subjects)
CREATE TABLE certificate_requests (id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, kind TEXT NOT NULL,
  name TEXT, stud_class TEXT, during_year TEXT, pass_class TEXT, held_month TEXT, held_year TEXT,
  attempt TEXT, secured TEXT, subjects TEXT,
  year1 TEXT, class1 TEXT, f_term1 TEXT, s_term1 TEXT, year2 TEXT, class2 TEXT, f_term2 TEXT, s_term2 TEXT,
  year3 TEXT, class3 TEXT, f_term3 TEXT, s_term3 TEXT, birthdate TEXT, participated TEXT, university TEXT,
  team TEXT, status TEXT NOT NULL DEFAULT 'pending', timestamp TEXT DEFAULT CURRENT_TIMESTAMP);

CREATE TABLE cgpa_requests (id INTEGER PRIMARY KEY, userid INTEGER NOT NULL, seat_no TEXT,
  total_marks_i TEXT, obtain_marks_i TEXT, total_marks_e TEXT, obtain_marks_e TEXT, omarks TEXT, total TEXT,
  trial TEXT, percentage TEXT, status TEXT NOT NULL DEFAULT 'pending', timestamp TEXT DEFAULT CURRENT_TIMESTAMP);

INSERT INTO certi_options VALUES
  ('year_range', 0, '2021-2022'), ('year_range', 1, '2022-2023'), ('year_range', 2, '2023-2024'),
  ('year_range', 3, '2024-2025'),
  ('month', 0, 'March'), ('month', 1, 'April'), ('month', 2, 'October'), ('month', 3, 'November'),
  ('year', 0, '2022'), ('year', 1, '2023'), ('year', 2, '2024'), ('year', 3, '2025'),
  ('atemp', 0, 'First'), ('atemp', 1, 'Second'), ('atemp', 2, 'Third'),
  ('Passedgrade', 0, 'Distinction'), ('Passedgrade', 1, 'First Class'), ('Passedgrade', 2, 'Second Class'),
  ('Passedgrade', 3, 'Pass Class');
