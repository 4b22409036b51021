"""Login and the home screen: class list, login, slides, notice strip, user and staff checks, notifications,
the profile and its update.

Login and profile read and write the shared users table of 00_base.sql; the slides, notices and
notifications are the tables of seed/10_core_a.sql. A notice or notification with classid NULL is for
everyone, one with a classid for the students of that class.
"""
import uuid

from common import ok, fail, rows

# the oldest app_version that check_user.php lets in without asking for an update
MIN_APP_VERSION = 22


def _user(req):
    found = rows(req.db, "SELECT * FROM users WHERE userid = ?", (req.args.get("userid", ""),))
    return found[0] if found else None


def get_class(req):
    # answered before login too (userid is then empty): every class
    return ok(rows(req.db, "SELECT classid, classname FROM classes ORDER BY classid"))


def check_login(req):
    username = req.args.get("email", "").strip()
    password = req.args.get("password", "")
    found = rows(req.db, "SELECT userid, first_name, password, classid, role FROM users WHERE username = ?", (username,))
    if not found or found[0]["password"] != password:
        return fail("Invalid user name or password")
    user = found[0]
    # a student logs in with their own class; staff have no class
    classid = req.args.get("classid", "").strip()
    if user["role"] == "student" and classid and classid != user["classid"]:
        return fail("Please select your own class")
    token = req.args.get("device_token", "")
    if token in ("", "null"):
        token = uuid.uuid4().hex
    req.db.execute("UPDATE users SET device_token = ? WHERE userid = ?", (token, user["userid"]))
    return ok(None, "Login successfully", userid=user["userid"], first_name=user["first_name"],
              device_token=token)


def get_sliders(req):
    return ok(rows(req.db, "SELECT title, imageurl FROM sliders ORDER BY id"))


def get_flash_message(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user", data=[])
    data = rows(req.db, "SELECT content FROM flash_messages WHERE classid IS NULL OR classid = ? "
                        "ORDER BY timestamp DESC, id DESC", (user["classid"],))
    return ok(data, "Success" if data else "No notices")


def check_user(req):
    # 1: a current user; 0: no such user (the app logs out); 2: the app is too old (the app asks to update)
    if _user(req) is None:
        return ok(0, "No such user")
    try:
        version = int(req.args.get("app_version", ""))
    except ValueError:
        version = 0
    if version < MIN_APP_VERSION:
        return ok(2, "Please update the app")
    return ok(1)


def check_admin(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    return ok(1 if user["role"] == "staff" else 0)


def get_notification(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user", data=[])
    data = rows(req.db, "SELECT n.title, n.content, n.timestamp, "
                        "TRIM(COALESCE(u.first_name, '') || ' ' || COALESCE(u.last_name, '')) AS created_by, "
                        "COALESCE(u.user_image, '') AS thumbnail "
                        "FROM notifications n LEFT JOIN users u ON u.userid = n.userid "
                        "WHERE n.classid IS NULL OR n.classid = ? ORDER BY n.timestamp DESC, n.id DESC",
                (user["classid"],))
    return ok(data, "Success" if data else "No notifications")


def view_profile(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    return ok(None, "Success", firstName=user["first_name"], username=user["username"], phone=user["phone"],
              email=user["email"], birthdate=user["birthdate"], password=user["password"],
              userImage=user["user_image"])


def save_profile(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    # the form is not filled with the stored values: a field left empty keeps its stored value
    fields = {"first_name": "first_name", "last_name": "last_name", "Email": "email", "birthdate": "birthdate",
              "phone": "phone", "password": "password"}
    for part, column in fields.items():
        value = req.args.get(part, "").strip()
        if value:
            req.db.execute("UPDATE users SET %s = ? WHERE userid = ?" % column, (value, user["userid"]))
    photos = req.files.get("file[]") or []
    if photos:
        filename, data = photos[0]
        req.db.execute("UPDATE users SET user_image = ? WHERE userid = ?",
                       (req.save_file(filename, data), user["userid"]))
    return ok(None, "Profile updated successfully")


ROUTES = {
    "get_class.php": get_class,
    "check_login.php": check_login,
    "get_sliders.php": get_sliders,
    "get_flash_message.php": get_flash_message,
    "check_user.php": check_user,
    "check_admin.php": check_admin,
    "get_notification.php": get_notification,
    "staff/view_profile.php": view_profile,
    "save_profile.php": save_profile,
}
