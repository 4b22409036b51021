"""Staff uploads and their lists: assignments, study material, syllabus, timetables, daily diary, posts,
gallery, events and video lectures.

The saves write into the shared content tables of 00_base.sql, which the students' lists read (a row's
classid names the class that sees it; posts are for every class). Uploaded files are stored by the server
and listed with the absolute URL it serves them at. A staff member's own lists answer the rows they wrote.
The save screens read only `message` (and go Home on any HTTP 200), so a refusal is a non-200 statusCode
with its message.
"""
import re

from api_staff_a import NOT_STAFF, staff_user
from common import ok, fail, rows

# the author of a row `t`, joined as `u`
AUTHOR = "TRIM(COALESCE(u.first_name, '') || ' ' || COALESCE(u.last_name, '')) AS fromuser, " \
         "COALESCE(u.user_image, '') AS thumbnail"


def _class(req, key="classid"):
    found = rows(req.db, "SELECT classid FROM classes WHERE classid = ?", (req.args.get(key, ""),))
    return found[0]["classid"] if found else None


def _file(req, part):
    """The first file sent under `part`, stored: its absolute URL, or None."""
    sent = [f for f in req.files.get(part, []) if f[1]]
    return req.save_file(*sent[0]) if sent else None


class Refusal(Exception):
    """Raised by a check in a @_staff_only handler; answered as fail(its message)."""


def _need(value, message):
    """`value` when it is set, else the request is refused with `message`."""
    if not value:
        raise Refusal(message)
    return value


def _staff_only(handler):
    """Calls handler(req, userid, ...) for the staff member named by `userid`, else refuses."""
    def checked(req, *args):
        try:
            return handler(req, _need(staff_user(req), NOT_STAFF)["userid"], *args)
        except Refusal as refusal:
            return fail(str(refusal))
    return checked


@_staff_only
def _own_list(req, userid, sql, empty_message):
    """Runs `sql` (a SELECT with one `?` for the author) for the staff member named by `userid`."""
    data = rows(req.db, sql, (userid,))
    return ok(data, "Success" if data else empty_message)


def get_subjects(req):
    classid = _class(req, "studentclass")
    if classid is None:
        return fail("Please select a class")
    return ok(rows(req.db, "SELECT subjectid, subject FROM subjects WHERE classid = ? ORDER BY subjectid",
                   (classid,)))


@_staff_only
def get_department(req, userid):
    return ok(rows(req.db, "SELECT id, name FROM departments ORDER BY id"))


def _class_document(req, with_subject):
    """Title, class, subject and stored file of a document for one class (and one of its subjects)."""
    title = _need(req.args.get("title", "").strip(), "Please Enter Title...")
    classid = _need(_class(req), "Please select a class")
    subject = req.args.get("subject", "")
    if with_subject:
        _need(rows(req.db, "SELECT 1 FROM subjects WHERE classid = ? AND subject = ?", (classid, subject)),
              "Please select a subject of that class")
    return title, classid, subject, _need(_file(req, "file"), "Please choose a document")


@_staff_only
def _class_upload(req, userid, table, file_column, what):
    """A document for one class and one of its subjects: assignments, study material, syllabus."""
    title, classid, subject, url = _class_document(req, True)
    req.db.execute("INSERT INTO %s (userid, classid, subject, title, %s) VALUES (?, ?, ?, ?, ?)"
                   % (table, file_column), (userid, classid, subject, title, url))
    return ok(None, what + " uploaded successfully")


def save_assignment(req):
    return _class_upload(req, "assignments", "doc_url", "Assignment")


def get_assignment(req):
    return _own_list(req, "SELECT t.id, t.title AS name, t.subject, COALESCE(c.classname, '') AS classname, "
                     "t.doc_url, t.timestamp, " + AUTHOR + " FROM assignments t "
                     "LEFT JOIN users u ON u.userid = t.userid LEFT JOIN classes c ON c.classid = t.classid "
                     "WHERE t.userid = ? ORDER BY t.timestamp DESC, t.id DESC", "No assignments yet")


def save_studymaterial(req):
    return _class_upload(req, "study_material", "material_url", "Study material")


def get_study_material(req):
    return _own_list(req, "SELECT t.id, t.title AS name, t.subject, t.material_url, t.timestamp, " + AUTHOR + ", "
                     "CASE WHEN COALESCE(t.material_url, '') = '' THEN '0' ELSE '1' END AS docexist "
                     "FROM study_material t LEFT JOIN users u ON u.userid = t.userid "
                     "WHERE t.userid = ? ORDER BY t.timestamp DESC, t.id DESC", "No study material yet")


def save_syllabus(req):
    return _class_upload(req, "syllabus", "document", "Syllabus")


def get_syllabus(req):
    return _own_list(req, "SELECT t.id, t.title AS name, t.title AS content, t.subject, t.document, t.timestamp, "
                     + AUTHOR + " FROM syllabus t LEFT JOIN users u ON u.userid = t.userid "
                     "WHERE t.userid = ? ORDER BY t.timestamp DESC, t.id DESC", "No syllabus yet")


@_staff_only
def save_timetable(req, userid):
    title, classid, _, url = _class_document(req, False)
    req.db.execute("INSERT INTO timetables (userid, classid, title, timetable_start, timetable_end, doc_url) "
                   "VALUES (?, ?, ?, ?, ?, ?)", (userid, classid, title, req.args.get("timetable_start", ""),
                                                 req.args.get("timetable_end", ""), url))
    return ok(None, "Timetable uploaded successfully")


def get_timetable(req):
    return _own_list(req, "SELECT t.id, t.title AS name, COALESCE(c.classname, 'All classes') AS classa, "
                     "t.timetable_start, t.timetable_end, t.doc_url, t.timestamp, " + AUTHOR + " "
                     "FROM timetables t LEFT JOIN users u ON u.userid = t.userid "
                     "LEFT JOIN classes c ON c.classid = t.classid "
                     "WHERE t.userid = ? ORDER BY t.timestamp DESC, t.id DESC", "No timetable yet")


def _minutes(text):
    """Minutes of a "H:m" time (as the time picker writes it), or None."""
    found = re.fullmatch(r"\s*(\d{1,2}):(\d{1,2})\s*", text or "")
    return int(found.group(1)) * 60 + int(found.group(2)) if found else None


def _text(req, key, message):
    """The stripped text field `key`, which must not be empty."""
    return _need(req.args.get(key, "").strip(), message)


@_staff_only
def save_daily_diary(req, userid):
    title, description = _text(req, "work_title", "Enter Title..."), _text(req, "description", "Enter Description...")
    url = _need(_file(req, "file"), "Please choose a document")
    start, end = req.args.get("from_time", ""), req.args.get("to_time", "")
    total = ""
    if _minutes(start) is not None and _minutes(end) is not None and _minutes(end) >= _minutes(start):
        total = "%d:%02d" % divmod(_minutes(end) - _minutes(start), 60)
    req.db.execute("INSERT INTO daily_diary (emp_id, work_title, description, date, from_time, to_time, total_time, "
                   "attachment) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                   (userid, title, description, req.args.get("date", ""), start, end, total, url))
    return ok(None, "Daily diary saved successfully")


def get_daily_diary(req):
    return _own_list(req, "SELECT emp_timesheet_id, work_title, description, date, from_time, to_time, total_time, "
                     "attachment, emp_id, status, action_by, action_time, action_remarks FROM daily_diary "
                     "WHERE emp_id = ? ORDER BY emp_timesheet_id DESC", "No diary entries yet")


@_staff_only
def save_post(req, userid):
    """A post for every class with one document (part `file`) or one image (part `file[]`)."""
    title, content = _text(req, "title", "Enter Post Title..."), _text(req, "content", "Enter Post Description...")
    url = _need(_file(req, "file") or _file(req, "file[]"), "Please choose a document or an image")
    req.db.execute("INSERT INTO posts (userid, classid, title, content, doc_url) VALUES (?, NULL, ?, ?, ?)",
                   (userid, title, content, url))
    return ok(None, "Post uploaded successfully")


def get_post(req):
    return _own_list(req, "SELECT t.postid, t.title, t.content, t.timestamp, t.doc_url, " + AUTHOR + ", "
                     "t.doc_url AS postimageurl, '0' AS totallikes, '0' AS totalviews, t.doc_url AS thumb, "
                     "CASE WHEN COALESCE(t.doc_url, '') = '' THEN '0' ELSE '1' END AS docexist "
                     "FROM posts t LEFT JOIN users u ON u.userid = t.userid "
                     "WHERE t.userid = ? ORDER BY t.timestamp DESC, t.postid DESC", "No posts yet")


def _images(req):
    sent = _need([f for f in req.files.get("file[]", []) if f[1]], "Please select an image")
    return [req.save_file(name, data) for name, data in sent]


@_staff_only
def gallary_save(req, userid):
    title = _text(req, "title", "Please enter the gallery title")
    urls = _images(req)
    album = req.db.execute("INSERT INTO gallery_albums (userid, title) VALUES (?, ?)", (userid, title)).lastrowid
    req.db.executemany("INSERT INTO gallery_images (album_id, url) VALUES (?, ?)", [(album, u) for u in urls])
    return ok(None, "Gallery saved successfully")


@_staff_only
def save_event(req, userid):
    title = _text(req, "title", "Please enter the event title")
    content = _text(req, "content", "Please enter the event description")
    classid = _need(_class(req), "Please select a class")
    urls = _images(req)
    a = req.args
    event = req.db.execute("INSERT INTO events (userid, classid, title, content, start_date, start_time, end_date, "
                           "end_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                           (userid, classid, title, content, a.get("start_date", ""), a.get("start_time", ""),
                            a.get("end_date", ""), a.get("end_time", ""))).lastrowid
    req.db.executemany("INSERT INTO event_images (event_id, url) VALUES (?, ?)", [(event, u) for u in urls])
    return ok(None, "Event saved successfully")


@_staff_only
def upl_video_lecture(req, userid):
    department = _need(rows(req.db, "SELECT id FROM departments WHERE CAST(id AS TEXT) = ?",
                            (req.args.get("department", ""),)), "Please select a department")
    title, link = _text(req, "title", "Enter Video Title..."), _text(req, "video_link", "Enter Youtube Embed Code...")
    req.db.execute("INSERT INTO video_lectures (userid, department, title, video_link) VALUES (?, ?, ?, ?)",
                   (userid, department[0]["id"], title, link))
    return ok(None, "Video lecture uploaded successfully")


ROUTES = {
    "staff/get_subjects.php": get_subjects,
    "staff/get_department.php": get_department,
    "staff/save_assignment.php": save_assignment,
    "staff/get_assignment.php": get_assignment,
    "staff/save_studymaterial.php": save_studymaterial,
    "staff/get_study_material.php": get_study_material,
    "staff/save_syllabus.php": save_syllabus,
    "staff/get_syllabus.php": get_syllabus,
    "staff/save_timetable.php": save_timetable,
    "staff/get_timetable.php": get_timetable,
    "staff/save_daily_diary.php": save_daily_diary,
    "staff/get_daily_diary.php": get_daily_diary,
    "staff/save_post.php": save_post,
    "staff/get_post.php": get_post,
    "staff/gallary_save.php": gallary_save,
    "staff/save_event.php": save_event,
    "staff/upl_video_lecture.php": upl_video_lecture,
}
