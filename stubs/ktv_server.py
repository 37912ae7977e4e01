#!/usr/bin/env python3
# Stand-in for the KTV venue's back-office server (the real server cannot be had here): it answers the app's protocol from its data file.
"""usage: python3 stubs/ktv_server.py PORT [DATAFILE]

Listens on 127.0.0.1:PORT (0 = any free port) and prints "listening on 127.0.0.1:<port>" as its first
stdout line. POST / takes the URL-encoded JSON envelope the app sends and answers
{"Status": ..., "Results": ...}, dispatched on SN; GET /<UserImageURL> serves a user's photo.
DATAFILE defaults to ktv_data.json next to this script. Password changes and device names live in
memory for the run only. Python 3 standard library only.
"""

import datetime
import json
import os
import sys
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DIGITS = "零一二三四五六七八九"
WEEKDAYS = ["星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"]

# Keys of a room in the 8102 reply, in the order the client reads them
ROOM_KEYS = ["roomid", "roomname", "RoomSpellCode", "RoomStat", "TopLeft", "TopLeftCaption", "TopRight",
             "TopRightCaption", "Middle", "MiddleCaption", "BottomLeft", "BottomLeftCaption", "BottomRight",
             "BottomRightCaption", "PriceType", "AreaID"]

class BadRequest(Exception):
    """A request the server refuses: becomes Status false with this message."""


def money(v):
    return "¥%d" % round(v)


def rate(part, whole):
    return "%.2f%%" % (part * 100.0 / whole if whole else 0)


def parse_day(text):
    # The client sends "yyyy-M-d" (no zero padding)
    try:
        y, m, d = (int(p) for p in text.strip().split("-"))
        return datetime.date(y, m, d)
    except ValueError:
        raise BadRequest("日期格式错误: " + text)


def custom_range(send):
    begin, end = send.get("BeginDateTime", ""), send.get("EndDateTime", "")
    if not begin or not end:
        raise BadRequest("请选择起始日期和结束日期")
    b, e = parse_day(begin), parse_day(end)
    if b > e:
        raise BadRequest("起始日期应该小于结束日期")
    return b, e


def report_range(send):
    """SelectDateType of the reports: 0 yesterday, 1 today, 2 this week, 3 this month, -1 custom."""
    today = datetime.date.today()
    t = send["SelectDateType"]
    if t == "0":
        return today - datetime.timedelta(days=1), today - datetime.timedelta(days=1)
    if t == "1":
        return today, today
    if t == "2":
        return today - datetime.timedelta(days=today.weekday()), today
    if t == "3":
        return today.replace(day=1), today
    if t == "-1":
        return custom_range(send)
    raise BadRequest("不支持的日期类型: " + t)


def analysis_range(send):
    """SelectDateType of the analyses: 1 this week, 2 this month, -1 custom."""
    today = datetime.date.today()
    t = send["SelectDateType"]
    if t == "1":
        return today - datetime.timedelta(days=today.weekday()), today
    if t == "2":
        return today.replace(day=1), today
    if t == "-1":
        return custom_range(send)
    raise BadRequest("不支持的日期类型: " + t)


def chinese_number(n):
    """1..99 in Chinese numerals: 一, 十, 十二, 二十, 二十一 ..."""
    tens, ones = divmod(n, 10)
    text = (DIGITS[tens] if tens > 1 else "") + ("十" if tens else "")
    return text + (DIGITS[ones] if ones else "")


def section(no, name, remark, filt, rows):
    return {"InfoNo": str(no), "InfoName": name, "InfoRemark": remark, "InfoFilter": filt,
            "InfoList": [{"ShowTitle": t, "ShowValue": str(v)} for t, v in rows]}


class Venue:
    """The venue's data, plus what changes during the run (passwords, device names)."""

    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            self.data = json.load(f)
        self.base = os.path.dirname(os.path.abspath(path))
        self.lock = threading.Lock()
        self.passwords = {u["UserNum"]: u["PassWord"] for u in self.data["users"]}
        self.machines = {}

    # ---- lookups ----

    def user_by_id(self, user_id):
        for u in self.data["users"]:
            if u["UserID"] == user_id:
                return u
        raise BadRequest("用户不存在: " + user_id)

    def check_password(self, send):
        num = send["UserNum"]
        user = next((u for u in self.data["users"] if u["UserNum"] == num), None)
        if user is None:
            raise BadRequest("用户不存在: " + num)
        with self.lock:
            if self.passwords[num] != send["PassWord"]:
                raise BadRequest("密码错误")
        return user

    def room(self, room_id):
        for r in self.data["rooms"]:
            if r["roomid"] == room_id:
                return r
        raise BadRequest("包厢不存在: " + room_id)

    def bill(self, room_id):
        room = self.room(room_id)
        b = self.data["bills"].get(room_id)
        if b is None:
            raise BadRequest("%s包厢当前没有消费账单" % room["roomname"])
        return room, b

    def records(self, begin, end):
        """(date, record) of the business records dated begin..end, oldest first."""
        today = datetime.date.today()
        out = []
        for rec in self.data["records"]:
            day = today - datetime.timedelta(days=rec["days_ago"])
            if begin <= day <= end:
                out.append((day, rec))
        out.sort(key=lambda x: x[0])
        return out

    # ---- room bills ----

    def bill_figures(self, room, b):
        lines = []
        wine = gift = 0
        for o in b["orders"]:
            list_money = o["Price"] * o["SellNum"]
            sell = 0 if o["OrderType"] == "5" else list_money
            if o["OrderType"] == "5":
                gift += list_money
            wine += sell
            lines.append((o, sell))
        min_diff = max(0, int(room["BottomRight"] or 0) - b["room_fee"] - wine)
        service = round((b["room_fee"] + wine + min_diff) * b["service_rate"])
        total = b["room_fee"] + wine + min_diff + service
        opened = datetime.datetime.now() - datetime.timedelta(minutes=b["opened_minutes_ago"])
        return {"lines": lines, "wine": wine, "gift": gift, "min_diff": min_diff, "service": service,
                "total": total, "opened": opened.strftime("%H:%M")}

    def room_reply(self, room):
        r = {k: str(room[k]) for k in ROOM_KEYS}
        b = self.data["bills"].get(room["roomid"])
        if b is not None:
            f = self.bill_figures(room, b)
            r["TopLeft"] = f["opened"]
            r["TopRight"] = money(f["total"])
        return r

    # ---- requests by SN ----

    def login(self, env, send):
        u = self.check_password(send)
        return {"UserID": u["UserID"], "UserName": u["UserName"]}

    def register(self, env, send):
        udid = str(env.get("UDID", ""))
        name = send["MacName"].strip()
        if not udid:
            raise BadRequest("缺少设备标识UDID")
        with self.lock:
            if not name:
                # failure still names the machine this device registered before, if any
                return False, {"ResultsInfo": "机器名称不能为空", "ResultsMacName": self.machines.get(udid, "")}
            self.machines[udid] = name
        return {"ResultsInfo": "设备注册成功", "ResultsMacName": name}

    def change_password(self, env, send):
        num = send["UserNum"]
        if num not in self.passwords:
            raise BadRequest("用户不存在: " + num)
        if not send["NewPassWord"]:
            raise BadRequest("新密码不能为空")
        with self.lock:
            if self.passwords[num] != send["OldPassWord"]:
                raise BadRequest("原密码错误")
            self.passwords[num] = send["NewPassWord"]
        return "密码修改成功"

    def logout(self, env, send):
        return "注销成功"

    def user_info(self, env, send):
        u = self.user_by_id(send["UserID"])
        return {k: u[k] for k in ("UserID", "UserName", "UserCode", "Department", "Station", "UserImageURL")}

    def messages(self, env, send):
        self.user_by_id(send["UserID"])
        try:
            after = int(send["MessageID"])
        except ValueError:
            raise BadRequest("MessageID格式错误: " + send["MessageID"])
        today = datetime.date.today()
        out = []
        for m in self.data["messages"].get(send["UserID"], []):
            if int(m["MessageID"]) > after:
                day = today - datetime.timedelta(days=m["days_ago"])
                out.append({"MessageID": m["MessageID"], "MessageTypeID": m["MessageTypeID"],
                            "MessageTypeName": m["MessageTypeName"],
                            "MessageDateTime": "%s %s" % (day.strftime("%Y-%m-%d"), m["time"]),
                            "MessageInfo": m["MessageInfo"]})
        out.sort(key=lambda m: int(m["MessageID"]))
        return out

    def areas(self, env, send):
        self.user_by_id(send["UserID"])
        return [{"AreaID": "-1", "AreaName": "全部"}] + [
            {"AreaID": a["AreaID"], "AreaName": a["AreaName"]} for a in self.data["areas"]]

    def rooms(self, env, send):
        self.user_by_id(send["UserID"])
        area = send["AreaID"]
        if area != "-1" and not any(a["AreaID"] == area for a in self.data["areas"]):
            raise BadRequest("区域不存在: " + area)
        return [self.room_reply(r) for r in self.data["rooms"] if area == "-1" or r["AreaID"] == area]

    def room_bill(self, env, send):
        self.user_by_id(send["UserID"])
        room, b = self.bill(send["RoomID"])
        f = self.bill_figures(room, b)
        rows = [("账单号", "K%s%03d" % (datetime.date.today().strftime("%y%m%d"), b["seq"])),
                ("开房时间", f["opened"]),
                ("包厢费", money(b["room_fee"])),
                ("酒水消费", money(f["wine"])),
                ("赠送金额", money(f["gift"])),
                ("低消差额", money(f["min_diff"])),
                ("服务费", money(f["service"])),
                ("应收金额", money(f["total"]))]
        return [{"ShowTitle": t, "ShowValue": v} for t, v in rows]

    def room_orders(self, env, send):
        room, b = self.bill(send["RoomID"])
        f = self.bill_figures(room, b)
        detail = [{"MatterSno": o["MatterSno"], "MatterID": o["MatterID"], "MatterName": o["MatterName"],
                   "PriceAndUnit": "%d/%s" % (o["Price"], o["Unit"]), "SellNum": str(o["SellNum"]),
                   "SellMoney": money(sell), "OrderType": o["OrderType"], "OrderName": o["OrderName"]}
                  for o, sell in f["lines"]]
        return {"TotalInfo": "共%d项 酒水消费%s" % (len(detail), money(f["wine"])),
                "TotalRemark": "赠送%s" % money(f["gift"]),
                "HasWineDetail": len(detail) > 0, "WineDetailList": detail}

    # ---- reports ----

    def report(self, env, send):
        self.user_by_id(send["UserID"])
        begin, end = report_range(send)
        dated = self.records(begin, end)
        # rates are per room / person and business day: the days that have records
        days = len(set(day for day, _ in dated))
        return getattr(self, "report_" + env["SN"])([r for _, r in dated], days)

    def report_8600(self, recs, days):
        d = self.data
        wine = [sum(r["wine"][i][1] for r in recs) for i in range(len(d["wine_types"]))]
        s = {k: sum(r[k] for r in recs) for k in ("room_fee", "min_diff", "service", "free", "discount", "recharge")}
        pay = [sum(r["pay"][i] for r in recs) for i in range(len(d["pay_types"]))]
        gross = sum(wine) + s["room_fee"] + s["min_diff"] + s["service"]
        cut = s["free"] + s["discount"]
        return [
            section(1, "营业汇总", "实收:" + money(gross - cut), "总",
                    [("营业收入", money(gross)), ("营收减免", money(cut)), ("实收金额", money(gross - cut))]),
            section(2, "酒水销售", "合计:" + money(sum(wine)), "酒",
                    [(t["name"], money(w)) for t, w in zip(d["wine_types"], wine)]),
            section(3, "包厢销售", "合计:" + money(s["room_fee"] + s["min_diff"]), "包",
                    [("包厢费", money(s["room_fee"])), ("低消差额", money(s["min_diff"]))]),
            section(4, "其它收入", "合计:" + money(s["service"]), "其", [("服务费", money(s["service"]))]),
            section(5, "营收减免", "合计:" + money(cut), "减",
                    [("免单金额", money(s["free"])), ("折扣金额", money(s["discount"]))]),
            section(6, "收款方式", "合计:" + money(sum(pay)), "收",
                    [(t, money(p)) for t, p in zip(d["pay_types"], pay)]),
            section(7, "会员充值", "合计:" + money(s["recharge"]), "会",
                    [("会员充值", money(s["recharge"])), ("会员卡消费", money(pay[2]))]),
        ]

    def report_8602(self, recs, days):
        # values "quantity|money" for the two value columns
        types = self.data["wine_types"]
        sold = [[sum(r["wine"][i][j] for r in recs) for j in (0, 1)] for i in range(len(types))]
        gift = [[sum(r["gift"][i][j] for r in recs) for j in (0, 1)] for i in range(len(types))]

        def sec(no, name, filt, s, g):
            remark = "合计:数量%d %s" % (s[0] + g[0], money(s[1] + g[1]))
            return section(no, name, remark, filt, [("销售", "数量%d|%s" % (s[0], money(s[1]))),
                                                    ("赠送", "数量%d|%s" % (g[0], money(g[1])))])

        total_s = [sum(x[j] for x in sold) for j in (0, 1)]
        total_g = [sum(x[j] for x in gift) for j in (0, 1)]
        out = [sec(1, "总计", "总", total_s, total_g)]
        for i, t in enumerate(types):
            out.append(sec(i + 2, t["name"] + "小计", t["filter"], sold[i], gift[i]))
        return out

    def report_8604(self, recs, days):
        kinds = self.data["room_kinds"]
        count = [sum(1 for r in self.data["rooms"] if r["kind"] == k["name"]) for k in kinds]
        opened = [sum(r["open"][i] for r in recs) for i in range(len(kinds))]
        booked = [sum(r["book"][i] for r in recs) for i in range(len(kinds))]
        spend = sum(sum(w[1] for w in r["wine"]) + r["room_fee"] + r["min_diff"] for r in recs)

        def rows(c, o, b):
            return [("包房数量", c), ("开房数量", o), ("开房率", rate(o, c * days)),
                    ("预订数量", b), ("预订率", rate(b, c * days))]

        total = rows(sum(count), sum(opened), sum(booked)) + [
            ("撤订数量", sum(r["cancel"] for r in recs)),
            ("房均消费", money(spend / sum(opened) if sum(opened) else 0))]
        out = [section(1, "总计", "", "总", total)]
        for i, k in enumerate(kinds):
            out.append(section(i + 2, k["name"], "", k["filter"], rows(count[i], opened[i], booked[i])))
        return out

    def report_8606(self, recs, days):
        deps = self.data["departments"]
        present = [sum(r["present"][i] for r in recs) for i in range(len(deps))]

        def rows(head, p):
            return [("在职人数", head), ("应出勤人次", head * days), ("实出勤人次", p), ("出勤率", rate(p, head * days))]

        out = [section(1, "总计", "", "总", rows(sum(d["headcount"] for d in deps), sum(present)))]
        for i, d in enumerate(deps):
            out.append(section(i + 2, d["name"], "", d["filter"], rows(d["headcount"], present[i])))
        return out

    def report_8608(self, recs, days):
        groups = self.data["groups"]
        signed = [sum(r["signed"][i] for r in recs) for i in range(len(groups))]
        sent = [sum(r["sent"][i] for r in recs) for i in range(len(groups))]
        out = [section(1, "总计", "", "总", [("签到人次", sum(signed)), ("上岗人次", sum(sent))])]
        for i, g in enumerate(groups):
            out.append(section(i + 2, g["name"], "", g["filter"],
                               [("公关组长", g["leader"]), ("签到人次", signed[i]), ("上岗人次", sent[i])]))
        return out

    # ---- analyses ----

    def analysis(self, env, send):
        self.user_by_id(send["UserID"])
        begin, end = analysis_range(send)
        recs = self.records(begin, end)
        sn = env["SN"]
        if sn in ("8614", "8618"):
            # pie charts: totals per category
            if sn == "8614":
                names, caption = self.data["pay_types"], "收款方式"
                values = [sum(r["pay"][i] for _, r in recs) for i in range(len(names))]
            else:
                names, caption = [t["name"] for t in self.data["wine_types"]], "酒水类别"
                values = [sum(r["wine"][i][1] for _, r in recs) for i in range(len(names))]
            out = [{"ValueID": str(i + 1), "ValueName": n, "CaptionName": caption, "ValueInfo": str(v),
                    "CaptionInfo": "元"} for i, (n, v) in enumerate(zip(names, values)) if v > 0]
        else:
            # line charts: this week one point per day that has records; this month and a
            # custom range one point per week of the range (its days' sum), from its first day
            value, unit = {
                "8610": (lambda r: sum(r["pay"]), "元"),
                "8612": (lambda r: sum(g[1] for g in r["gift"]), "元"),
                "8616": (lambda r: sum(r["open"]), "间"),
                "8620": (lambda r: sum(r["book"]), "间"),
            }[sn]
            out = []
            if send["SelectDateType"] == "1":
                per_day = {}
                for day, r in recs:
                    per_day[day] = per_day.get(day, 0) + value(r)
                for day in sorted(per_day):
                    out.append({"ValueID": str(day.isoweekday()), "ValueName": WEEKDAYS[day.weekday()],
                                "CaptionName": "天", "ValueInfo": str(per_day[day]), "CaptionInfo": unit})
            elif recs:
                per_week = [0] * ((end - begin).days // 7 + 1)
                for day, r in recs:
                    per_week[(day - begin).days // 7] += value(r)
                for i, v in enumerate(per_week):
                    out.append({"ValueID": str(i + 1), "ValueName": "第%s周" % chinese_number(i + 1),
                                "CaptionName": "周", "ValueInfo": str(v), "CaptionInfo": unit})
        if not out:
            raise BadRequest("所选时间段内没有营业数据")
        return out


# SN -> (SendStr keys it needs, Venue method)
HANDLERS = {
    "8000": (("UserNum", "PassWord"), Venue.login),
    "8502": (("UserNum", "PassWord"), Venue.login),
    "8022": (("MacName",), Venue.register),
    "8002": (("UserNum", "OldPassWord", "NewPassWord"), Venue.change_password),
    "8010": ((), Venue.logout),
    "8504": (("UserID",), Venue.user_info),
    "8506": (("UserID", "MessageID"), Venue.messages),
    "8100": (("UserID",), Venue.areas),
    "8102": (("UserID", "AreaID"), Venue.rooms),
    "8418": (("UserID", "RoomID"), Venue.room_bill),
    "8420": (("RoomID",), Venue.room_orders),
}
for _sn in ("8600", "8602", "8604", "8606", "8608"):
    HANDLERS[_sn] = (("UserID", "SelectDateType"), Venue.report)
for _sn in ("8610", "8612", "8614", "8616", "8618", "8620"):
    HANDLERS[_sn] = (("UserID", "SelectDateType"), Venue.analysis)


def answer(venue, body):
    """The reply envelope (a dict) for one raw request body."""
    env = {}
    try:
        try:
            env = json.loads(urllib.parse.unquote_plus(body.decode("ascii", "replace")))
        except ValueError:
            raise BadRequest("请求数据格式错误")
        if not isinstance(env, dict):
            raise BadRequest("请求数据格式错误")
        sn = str(env.get("SN", ""))
        if not sn:
            raise BadRequest("请求缺少字段: SN")
        if sn not in HANDLERS:
            raise BadRequest("不支持的请求代码: " + sn)
        env["SN"] = sn
        keys, handler = HANDLERS[sn]
        if "SendStr" not in env:
            raise BadRequest("请求缺少字段: SendStr")
        send = env["SendStr"]
        if keys and not isinstance(send, dict):
            raise BadRequest("SendStr格式错误")
        if isinstance(send, dict):
            for k in keys:
                if k not in send:
                    raise BadRequest("请求缺少字段: " + k)
            send = {k: str(v) for k, v in send.items()}
        results = handler(venue, env, send)
        status = True
        if isinstance(results, tuple):
            status, results = results
    except BadRequest as e:
        status, results = False, str(e)
        if env.get("SN") == "8022":
            # register reads a Results object on failure too
            results = {"ResultsInfo": str(e), "ResultsMacName": ""}
    reply = {}
    # header echoed as the client's test data does (the client reads only Status and Results)
    for k in ("CsVersion", "UDID", "SoftWareID"):
        if k in env:
            reply[k] = env[k]
    if str(env.get("SN", "")).isdigit():
        reply["SN"] = str(int(env["SN"]) + 1)
    reply["Random"] = datetime.datetime.now().strftime("%y%m%d%H%M%S%f")[:15]
    reply["Status"] = status
    reply["Results"] = results
    return reply


class Handler(BaseHTTPRequestHandler):
    # HTTP/1.1 keeps connections alive; Expect: 100-continue is answered by http.server itself
    protocol_version = "HTTP/1.1"
    # headers and body go out in separate writes: without this, Nagle's delay holds the body back
    disable_nagle_algorithm = True

    def log_message(self, fmt, *args):
        # quiet: a test that starts the server need not drain its output
        pass

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length > 0 else b""
        if urllib.parse.urlsplit(self.path).path != "/":
            self.send(404, "not found".encode(), "text/plain; charset=utf-8")
            return
        reply = answer(self.server.venue, body)
        self.send(200, json.dumps(reply, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        # only the photos the users' UserImageURL name
        venue = self.server.venue
        name = urllib.parse.unquote(urllib.parse.urlsplit(self.path).path.lstrip("/"))
        if name and any(u["UserImageURL"] == name for u in venue.data["users"]):
            path = os.path.join(venue.base, name)
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    self.send(200, f.read(), "image/png" if name.endswith(".png") else "application/octet-stream")
                return
        self.send(404, "not found".encode(), "text/plain; charset=utf-8")


def main():
    if len(sys.argv) not in (2, 3):
        sys.exit(__doc__)
    port = int(sys.argv[1])
    data = sys.argv[2] if len(sys.argv) == 3 else os.path.join(os.path.dirname(os.path.abspath(__file__)),
                                                                "ktv_data.json")
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.venue = Venue(data)
    print("listening on 127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()
