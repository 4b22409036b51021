"""Student lists (posts, messages, assignments, timetable, video lecture, events, gallery, study material,
question papers, syllabus, report cards) and complaints.

A list answers the rows meant for the logged-in student: the content tables shared with the staff uploads
carry a classid (NULL: for every class), and a student sees the rows of their own class. Every item names
its author (`fromuser`, `thumbnail`) from the users table. File URLs are stored absolute.
"""
import re

from common import ok, fail, rows

# the author of a row `t`, joined as `u`
AUTHOR = "TRIM(COALESCE(u.first_name, '') || ' ' || COALESCE(u.last_name, '')) AS fromuser, " \
         "COALESCE(u.user_image, '') AS thumbnail"


def _user(req):
    found = rows(req.db, "SELECT userid, classid, role FROM users WHERE userid = ?", (req.args.get("userid", ""),))
    return found[0] if found else None


def _class_list(req, sql, empty_message):
    """Runs `sql` (a SELECT with one `?` for the student's class) for the user named by `userid`."""
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    data = rows(req.db, sql, (user["classid"],))
    return ok(data, "Success" if data else empty_message)


def get_post(req):
    return _class_list(req, "SELECT t.postid, t.title, t.content, t.timestamp, t.doc_url, " + AUTHOR + ", "
                       "t.doc_url AS postimageurl, '0' AS totallikes, '0' AS totalviews, t.doc_url AS thumb, "
                       "CASE WHEN COALESCE(t.doc_url, '') = '' THEN '0' ELSE '1' END AS docexist "
                       "FROM posts t LEFT JOIN users u ON u.userid = t.userid "
                       "WHERE t.classid IS NULL OR t.classid = ? ORDER BY t.timestamp DESC, t.postid DESC",
                       "No posts yet")


def get_message(req):
    return _class_list(req, "SELECT t.id, t.title AS name, t.content, t.timestamp, " + AUTHOR + " "
                       "FROM student_messages t LEFT JOIN users u ON u.userid = t.userid "
                       "WHERE t.classid IS NULL OR t.classid = ? ORDER BY t.timestamp DESC, t.id DESC",
                       "No messages yet")


def get_assignment(req):
    return _class_list(req, "SELECT t.id, t.title AS name, t.subject, t.doc_url, t.timestamp, " + AUTHOR + " "
                       "FROM assignments t LEFT JOIN users u ON u.userid = t.userid "
                       "WHERE t.classid IS NULL OR t.classid = ? ORDER BY t.timestamp DESC, t.id DESC",
                       "No assignments yet")


def get_timetable(req):
    return _class_list(req, "SELECT t.id, t.title AS name, COALESCE(c.classname, 'All classes') AS classa, "
                       "t.timetable_start, t.timetable_end, t.doc_url, t.timestamp, " + AUTHOR + " "
                       "FROM timetables t LEFT JOIN users u ON u.userid = t.userid "
                       "LEFT JOIN classes c ON c.classid = t.classid "
                       "WHERE t.classid IS NULL OR t.classid = ? ORDER BY t.timestamp DESC, t.id DESC",
                       "No timetable yet")


def get_study_material(req):
    return _class_list(req, "SELECT t.id, t.title AS name, t.subject, t.material_url, t.timestamp, " + AUTHOR + ", "
                       "CASE WHEN COALESCE(t.material_url, '') = '' THEN '0' ELSE '1' END AS docexist "
                       "FROM study_material t LEFT JOIN users u ON u.userid = t.userid "
                       "WHERE t.classid IS NULL OR t.classid = ? ORDER BY t.timestamp DESC, t.id DESC",
                       "No study material yet")


def get_questionpaper(req):
    return _class_list(req, "SELECT t.id, t.name, t.doc_url, t.timestamp, " + AUTHOR + ", "
                       "CASE WHEN COALESCE(t.doc_url, '') = '' THEN '0' ELSE '1' END AS docexist "
                       "FROM question_papers t LEFT JOIN users u ON u.userid = t.userid "
                       "WHERE t.classid IS NULL OR t.classid = ? ORDER BY t.timestamp DESC, t.id DESC",
                       "No question papers yet")


def get_syllabus(req):
    # the student's list shows `content`, the staff's own list `name`: both carry the title
    return _class_list(req, "SELECT t.id, t.title AS name, t.title AS content, t.subject, t.document, t.timestamp, "
                       + AUTHOR + " FROM syllabus t LEFT JOIN users u ON u.userid = t.userid "
                       "WHERE t.classid IS NULL OR t.classid = ? ORDER BY t.timestamp DESC, t.id DESC",
                       "No syllabus yet")


def get_event(req):
    # `document` is the event's first image (the list shows one)
    return _class_list(req, "SELECT t.id, t.title, t.content, t.timestamp, " + AUTHOR + ", "
                       "TRIM(COALESCE(t.start_date, '') || ' ' || COALESCE(t.start_time, '')) AS event_start, "
                       "TRIM(COALESCE(t.end_date, '') || ' ' || COALESCE(t.end_time, '')) AS event_end, "
                       "COALESCE((SELECT url FROM event_images i WHERE i.event_id = t.id ORDER BY i.id LIMIT 1), '') "
                       "AS document FROM events t LEFT JOIN users u ON u.userid = t.userid "
                       "WHERE t.classid IS NULL OR t.classid = ? ORDER BY t.timestamp DESC, t.id DESC",
                       "No events yet")


def get_gallary(req):
    """Without `id`: the albums, each with its first image as cover (`url`); with `id`: that album's images."""
    album = req.args.get("id")
    if album is not None:
        if not rows(req.db, "SELECT id FROM gallery_albums WHERE id = ?", (album,)):
            return fail("Album not found")
        data = rows(req.db, "SELECT id, url AS Small FROM gallery_images WHERE album_id = ? ORDER BY id", (album,))
        return ok(data, "Success" if data else "No images in this album")
    data = rows(req.db, "SELECT t.id, t.id AS albm_id, t.userid, t.title, '' AS content, t.timestamp, " + AUTHOR + ", "
                "COALESCE((SELECT url FROM gallery_images i WHERE i.album_id = t.id ORDER BY i.id LIMIT 1), '') AS url, "
                "COALESCE((SELECT url FROM gallery_images i WHERE i.album_id = t.id ORDER BY i.id LIMIT 1), '') "
                "AS album_image FROM gallery_albums t LEFT JOIN users u ON u.userid = t.userid "
                "ORDER BY t.timestamp DESC, t.id DESC")
    return ok(data, "Success" if data else "No albums yet")


def _video_url(link):
    """The address to load: the link itself, or the src of the embed code a staff member pasted."""
    found = re.search(r"""src\s*=\s*["']([^"']+)["']""", link or "")
    url = found.group(1) if found else (link or "").strip()
    return "https:" + url if url.startswith("//") else url


def video_lecture_api(req):
    """The latest lecture of the student's department (the department of their class); data is its URL."""
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    found = rows(req.db, "SELECT v.video_link FROM video_lectures v JOIN classes c ON c.classid = ? "
                 "JOIN departments d ON d.id = c.department_id "
                 "WHERE v.department = CAST(d.id AS TEXT) OR v.department = d.name "
                 "ORDER BY v.timestamp DESC, v.id DESC LIMIT 1", (user["classid"],))
    if not found or not _video_url(found[0]["video_link"]):
        return fail("No video lecture yet")
    return ok(_video_url(found[0]["video_link"]))


def get_reportcard(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    data = rows(req.db, "SELECT id, test, url, timestamp FROM report_cards WHERE userid = ? "
                "ORDER BY timestamp DESC, id DESC", (user["userid"],))
    return ok(data, "Success" if data else "No report cards yet")


def add_complain(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    title, descr = req.args.get("title", "").strip(), req.args.get("descr", "").strip()
    if not title:
        return fail("Please Enter Complain Title")
    if not descr:
        return fail("Please Enter Complain Description")
    req.db.execute("INSERT INTO complaints (userid, title, descr) VALUES (?, ?, ?)", (user["userid"], title, descr))
    return ok(None, "Your complaint has been registered")


def my_complain(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    data = rows(req.db, "SELECT id, title, descr, reply, timestamp FROM complaints WHERE userid = ? "
                "ORDER BY timestamp DESC, id DESC", (user["userid"],))
    return ok(data, "Success" if data else "No complaints yet")


ROUTES = {
    "get_post.php": get_post,
    "get_message.php": get_message,
    "get_assignment.php": get_assignment,
    "get_timetable.php": get_timetable,
    "video_lecture_api.php": video_lecture_api,
    "get_event.php": get_event,
    "get_gallary.php": get_gallary,
    "get_study_material.php": get_study_material,
    "get_questionpaper.php": get_questionpaper,
    "get_syllabus.php": get_syllabus,
    "get_reportcard.php": get_reportcard,
    "add_complain.php": add_complain,
    "my_complain.php": my_complain,
}
