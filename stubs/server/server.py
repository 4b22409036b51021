#!/usr/bin/env python3
"""Local replacement of the college portal's web API (the real one can't be had here).

Python 3 standard library only. Serves every path the app calls under /app/api/ (the path of
BuildConfig.BASEURL), from a SQLite database created fresh at start from seed/*.sql, and serves the
files it stores under /files/.

    python3 stubs/server/server.py --port N [--db PATH]     (--port 0 picks a free port)

The first line printed is "PORT <n>". Endpoints live in the api_*.py modules beside this file: each
has ROUTES = {"path.php": handler}; a handler takes a Request and returns the JSON reply as a dict.
"""
import argparse
import email.parser
import email.policy
import glob
import importlib
import json
import mimetypes
import os
import sqlite3
import sys
import tempfile
import threading
import traceback
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
API_PREFIX = "/app/api/"


class Request:
    def __init__(self, server, args, files):
        self.args = args
        self.files = files
        self.db = server.db
        self.base = server.base

    def save_file(self, filename, data):
        """Stores an uploaded file and returns the absolute URL that serves it."""
        name = uuid.uuid4().hex[:8] + "_" + os.path.basename(filename or "file").replace(" ", "_")
        with open(os.path.join(self.server_files, name), "wb") as f:
            f.write(data)
        return self.base + "files/" + name


def parse_multipart(content_type, body):
    msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
        b"Content-Type: " + content_type.encode() + b"\r\n\r\n" + body)
    args, files = {}, {}
    for part in msg.iter_parts():
        name = part.get_param("name", header="content-disposition")
        filename = part.get_param("filename", header="content-disposition")
        data = part.get_payload(decode=True) or b""
        if filename is not None:
            files.setdefault(name, []).append((filename, data))
        else:
            args[name] = data.decode("utf-8", "replace")
    return args, files


def load_routes():
    sys.path.insert(0, HERE)
    routes = {}
    for path in sorted(glob.glob(os.path.join(HERE, "api_*.py"))):
        module = importlib.import_module(os.path.splitext(os.path.basename(path))[0])
        routes.update(module.ROUTES)
    return routes


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        sys.stderr.write("server: " + (fmt % args) + "\n")

    def reply(self, status, body, content_type="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.handle_api()

    def do_POST(self):
        self.handle_api()

    def handle_api(self):
        url = urlsplit(self.path)
        path = unquote(url.path)
        if path.startswith("/files/"):
            return self.serve_file(path[len("/files/"):])
        if not path.startswith(API_PREFIX) or path[len(API_PREFIX):] not in self.server.routes:
            return self.reply(404, json.dumps({"statusCode": 404, "message": "No such page"}).encode())
        args = dict(parse_qsl(url.query.lstrip("&"), keep_blank_values=True))
        files = {}
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        content_type = self.headers.get("Content-Type") or ""
        if content_type.startswith("multipart/form-data"):
            form, files = parse_multipart(content_type, body)
            args.update(form)
        elif content_type.startswith("application/x-www-form-urlencoded"):
            args.update(parse_qsl(body.decode("utf-8"), keep_blank_values=True))
        request = Request(self.server, args, files)
        request.server_files = self.server.files_dir
        with self.server.lock:
            try:
                result = self.server.routes[path[len(API_PREFIX):]](request)
                self.server.db.commit()
            except Exception as e:
                self.server.db.rollback()
                traceback.print_exc()
                return self.reply(500, json.dumps({"statusCode": 500, "message": str(e)}).encode())
        self.reply(200, json.dumps(result).encode())

    def serve_file(self, name):
        name = os.path.basename(name)
        for folder in (self.server.files_dir, os.path.join(HERE, "files")):
            path = os.path.join(folder, name)
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.reply(200, f.read(), mimetypes.guess_type(name)[0] or "application/octet-stream")
        self.reply(404, b"not found", "text/plain")


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--db", default=None)
    opts = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", opts.port), Handler)
    port = server.server_address[1]
    server.base = "http://127.0.0.1:%d/" % port
    db_path = opts.db or os.path.join(tempfile.mkdtemp(prefix="college-server-"), "college.db")
    if os.path.exists(db_path):
        os.remove(db_path)
    server.files_dir = os.path.join(os.path.dirname(os.path.abspath(db_path)), "uploads")
    os.makedirs(server.files_dir, exist_ok=True)
    server.db = sqlite3.connect(db_path, check_same_thread=False)
    server.db.row_factory = sqlite3.Row
    for seed in sorted(glob.glob(os.path.join(HERE, "seed", "*.sql"))):
        with open(seed, encoding="utf-8") as f:
            server.db.executescript(f.read().replace("{BASE}", server.base))
    server.db.commit()
    server.lock = threading.Lock()
    server.routes = load_routes()
    print("PORT %d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
