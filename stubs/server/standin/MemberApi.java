/*
 * Part of the stand-in for the app's backend (the real server can't be had): what a member does and
 * keeps (likes, favourites, comments, daily sign-in, points, member cards and coupons, repair reports).
 * Each endpoint has its own kind codes for show and venue (see the comments below); inside the store
 * the kinds are "show" and "venue".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Api;
import standin.StandInServer.Req;
import standin.Store.Coupon;
import standin.Store.Docket;
import standin.Store.Member;
import standin.Store.Show;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.obj;

class MemberApi {

    static void register(Map<String, Api> apis, Store s) {
        // id_type 1 = show, 2 = venue; type 0 = like, 1 = unlike.
        apis.put("venues_zan", r -> {
            if (s.member(r.get("userid")) == null) return fail("请先登录");
            String kind = r.get("id_type").equals("1") ? "show" : r.get("id_type").equals("2") ? "venue" : "";
            if (kind.isEmpty() || s.targetName(kind, r.get("venuesid")) == null) return fail("点赞对象不存在");
            String key = r.get("userid") + "|" + kind + "|" + r.get("venuesid");
            if (r.get("type").equals("1")) {
                s.likes.remove(key);
                return ok("已取消点赞", obj());
            }
            s.likes.add(key);
            return ok("点赞成功", obj());
        });
        // id_type 1 = venue, 2 = show; type 0 = add, 1 = remove.
        apis.put("collection", r -> {
            if (s.member(r.get("uid")) == null) return fail("请先登录");
            String kind = r.get("id_type").equals("1") ? "venue" : r.get("id_type").equals("2") ? "show" : "";
            if (kind.isEmpty() || s.targetName(kind, r.get("cgid")) == null) return fail("收藏对象不存在");
            s.seed.favourites.removeIf(f -> f.uid.equals(r.get("uid")) && f.kind.equals(kind) && f.target.equals(r.get("cgid")));
            if (r.get("type").equals("1")) return ok("已取消收藏", obj());
            Store.Fav f = new Store.Fav();
            f.uid = r.get("uid");
            f.kind = kind;
            f.target = r.get("cgid");
            s.seed.favourites.add(f);
            return ok("收藏成功", obj());
        });
        // type "1" = venues, "2" (default) = shows.
        apis.put("userfavorite_member", r -> {
            if (s.member(r.get("uid")) == null) return fail("请先登录");
            boolean venues = r.get("type").equals("1");
            JsonArray venue = new JsonArray(), mmend = new JsonArray();
            for (int i = s.seed.favourites.size() - 1; i >= 0; i--) {
                Store.Fav f = s.seed.favourites.get(i);
                if (!f.uid.equals(r.get("uid"))) continue;
                if (venues && f.kind.equals("venue")) venue.add(s.venueRow(s.venue(f.target)));
                if (!venues && f.kind.equals("show")) mmend.add(s.showRow(s.show(f.target)));
            }
            return ok("获取成功", obj("venue", venue, "mmend", mmend));
        });
        apis.put("user_comment_venue", r -> comment(s, r));
        // type "1" (default) = comments on shows, "2" = on venues.
        apis.put("user_comment", r -> {
            if (s.member(r.get("uid")) == null) return fail("请先登录");
            String kind = r.get("type").equals("2") ? "venue" : "show";
            JsonArray a = new JsonArray();
            for (int i = s.seed.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = s.seed.comments.get(i);
                if (c.uid.equals(r.get("uid")) && c.kind.equals(kind)) a.add(s.commentRow(c));
            }
            return ok("获取成功", a);
        });
        // The day is the server's today.
        apis.put("sign", r -> {
            Member m = s.member(r.get("userid"));
            if (m == null) return fail("请先登录");
            if (!s.signIns.add(m.id + "|" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE))) return fail("今天已经签到过了");
            s.points(m, s.seed.settings.sign_points, "每日签到");
            return ok("签到成功，积分+" + s.seed.settings.sign_points, obj());
        });
        // The app does not look at status here, so results is always complete.
        apis.put("sign_details", r -> {
            Member m = s.member(r.get("userid"));
            String month = r.get("year_month");
            if (!month.matches("\\d{6}")) month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
            List<String> days = new ArrayList<>();
            for (String k : s.signIns) {
                if (m != null && k.startsWith(m.id + "|" + month)) days.add(k.substring(k.indexOf('|') + 1));
            }
            days.sort(null);
            JsonObject results = obj("frequency", String.valueOf(days.size()), "years", month.substring(0, 4) + "-" + month.substring(4),
                    "details", days, "integral", m == null ? "0" : String.valueOf(m.integral));
            JsonObject reply = m == null ? fail("请先登录") : ok("获取成功", null);
            reply.add("results", results);
            return reply;
        });
        apis.put("integral_member", r -> {
            Member m = s.member(r.get("uid"));
            if (m == null) return fail("请先登录");
            JsonArray data = new JsonArray();
            for (int i = s.seed.ledger.size() - 1; i >= 0; i--) {
                Store.Ledger l = s.seed.ledger.get(i);
                if (l.uid.equals(m.id)) data.add(obj("integral_content", l.content, "integral_price", l.price, "integral_posttime", l.time));
            }
            return ok("获取成功", obj("integral", String.valueOf(m.integral), "data", data));
        });
        // benefit_title: one of the five tile labels, "" for all.
        apis.put("benefit_card_list", r -> {
            List<Show> l = new ArrayList<>();
            for (Show x : s.seed.shows) {
                if (!x.benefit_title.isEmpty() && !Store.ended(x) && (r.get("benefit_title").isEmpty() || x.benefit_title.equals(r.get("benefit_title")))) l.add(x);
            }
            l.sort((a, b) -> a.start_date.compareTo(b.start_date));
            JsonArray a = new JsonArray();
            for (Show x : l) {
                a.add(obj("mmend_id", x.id, "mmend_name", x.title, "mmend_url", s.url(x.image), "mmend_price", x.benefit_points,
                        "mmend_starttime", x.start_time, "mmend_endtime", x.end_time, "mmend_date", Store.dateText(x)));
            }
            return ok("获取成功", a);
        });
        apis.put("memeber_card_api", r -> exchange(s, r));
        apis.put("card_member", r -> {
            if (s.member(r.get("uid")) == null) return fail("请先登录");
            JsonArray a = new JsonArray();
            for (int i = s.seed.coupons.size() - 1; i >= 0; i--) {
                Coupon c = s.seed.coupons.get(i);
                if (!c.uid.equals(r.get("uid"))) continue;
                String type = c.used ? "2" : LocalDate.parse(c.jstime).isBefore(Store.today()) ? "3" : "1";
                a.add(obj("coupon_id", c.id, "coupon_cardid", c.cardid, "coupon_title", c.title, "coupon_moneym", c.money,
                        "coupon_kstime", c.kstime, "coupon_jstime", c.jstime, "coupon_ycid", c.show, "coupon_type", type));
            }
            return ok("获取成功", a);
        });
        apis.put("card_del_api", r -> {
            Member m = s.member(r.get("userid"));
            if (m == null) return fail("请先登录");
            if (!proof(m, r.get("password"))) return fail("密码验证失败，请重新登录");
            for (Coupon c : s.seed.coupons) {
                if (!c.cardid.equals(r.get("cardid")) || !c.uid.equals(m.id)) continue;
                if (c.used || LocalDate.parse(c.jstime).isBefore(Store.today())) return fail("只能删除未使用的优惠券");
                s.seed.coupons.remove(c);
                return ok("删除成功", obj());
            }
            return fail("优惠券不存在");
        });
        apis.put("repair", r -> {
            Member m = s.member(r.get("userid"));
            if (m == null) return fail("请先登录");
            if (r.get("description").isEmpty()) return fail("请填写问题描述");
            Docket d = new Docket();
            d.id = String.valueOf(s.nextSerial());
            d.number = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", s.seed.dockets.size() + 1);
            d.uid = m.id;
            d.description = r.get("description");
            d.address = r.get("reportaddress");
            d.latitude = r.get("latitude");
            d.longitude = r.get("longitude");
            d.time = Store.now();
            for (byte[] b : r.files("reportimages", 0)) if (d.urls.size() < 3) d.urls.add(s.saveUpload(b));
            s.seed.dockets.add(d);
            return ok("报修提交成功", obj());
        });
        // filestatus: untreated (default), processing, processed.
        apis.put("docket_list", r -> {
            String status = r.get("filestatus").isEmpty() ? "untreated" : r.get("filestatus");
            JsonArray a = new JsonArray();
            for (int i = s.seed.dockets.size() - 1; i >= 0; i--) {
                Docket d = s.seed.dockets.get(i);
                if (!d.uid.equals(r.get("userid")) || !d.status.equals(status)) continue;
                a.add(obj("docket_id", d.id, "docket_time", d.time, "docket_number", d.number, "docket_address", d.address,
                        "docket_url", pic(s, d, 0)));
            }
            return ok("获取成功", a);
        });
        apis.put("docket_show", r -> {
            for (Docket d : s.seed.dockets) {
                if (!d.id.equals(r.get("docket_id"))) continue;
                return ok("获取成功", obj("docket_number", d.number, "docket_time", d.time, "docket_processingtime", d.processingtime,
                        "docket_replydescription", d.reply, "docket_address", d.address, "docket_description", d.description,
                        "docket_url1", pic(s, d, 0), "docket_url2", pic(s, d, 1), "docket_url3", pic(s, d, 2)));
            }
            return fail("报修单不存在");
        });
    }

    static boolean faved(Store s, String uid, String kind, String target) {
        for (Store.Fav f : s.seed.favourites) if (f.uid.equals(uid) && f.kind.equals(kind) && f.target.equals(target)) return true;
        return false;
    }

    private static String pic(Store s, Docket d, int i) {
        return i < d.urls.size() ? s.url(d.urls.get(i)) : "";
    }

    /** type 1 = venue, 2 = show; pictures file_1..file_3, duplicates dropped. */
    private static JsonObject comment(Store s, Req r) {
        Member m = s.member(r.get("uid"));
        if (m == null) return fail("请先登录");
        String type = r.get("type");
        String kind = type.equals("1") ? "venue" : type.equals("2") ? "show" : "";
        if (kind.isEmpty() || s.targetName(kind, r.get("vid")) == null) return fail("评论对象不存在");
        if (r.get("body").isEmpty()) return fail("请填写评价内容");
        for (String k : new String[]{"evaluate", "come", "attitude"}) if (!r.get(k).matches("[1-5]")) return fail("请选择评分");
        Store.Comment c = new Store.Comment();
        c.id = String.valueOf(s.nextSerial());
        c.uid = m.id;
        c.kind = kind;
        c.target = r.get("vid");
        c.body = r.get("body");
        c.evaluate = r.get("evaluate");
        c.come = r.get("come");
        c.attitude = r.get("attitude");
        c.time = Store.now();
        List<byte[]> kept = new ArrayList<>();
        for (byte[] b : r.files("file_", 1)) {
            if (kept.size() < 3 && kept.stream().noneMatch(k -> Arrays.equals(k, b))) kept.add(b);
        }
        for (byte[] b : kept) c.pics.add(s.saveUpload(b));
        s.seed.comments.add(c);
        return ok("评论成功", obj());
    }

    /** Points for a coupon of the show: price is Base64 points, password the login proof. */
    private static JsonObject exchange(Store s, Req r) {
        Member m = s.member(r.get("userid"));
        if (m == null) return fail("请先登录");
        Show x = s.show(r.get("showid"));
        if (x == null) return fail("演出不存在");
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(r.get("price")), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            text = "";
        }
        if (!text.matches("\\d{1,6}") || Integer.parseInt(text) == 0) return fail("请选择兑换积分");
        int price = Integer.parseInt(text);
        if (!proof(m, r.get("password"))) return fail("密码验证失败，请重新登录");
        if (m.integral < price) return fail("积分不足");
        s.points(m, -price, "兑换优惠券 " + x.title);
        Coupon c = new Coupon();
        c.id = String.valueOf(s.nextSerial());
        c.cardid = "CC" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + c.id;
        c.uid = m.id;
        c.show = x.id;
        c.title = x.title + " 优惠券";
        c.money = String.valueOf(price * s.seed.settings.coupon_yuan_per_point);
        c.kstime = Store.today().toString();
        LocalDate end = Store.today().plusDays(s.seed.settings.coupon_valid_days);
        c.jstime = (LocalDate.parse(x.end_date).isBefore(end) ? LocalDate.parse(x.end_date) : end).toString();
        s.seed.coupons.add(c);
        return ok("兑换成功", obj());
    }

    /** The card proof: Base64 of the stored password form; not asked of members without a password. */
    private static boolean proof(Member m, String password) {
        if (m.password.isEmpty()) return true;
        try {
            return new String(Base64.getMimeDecoder().decode(password), StandardCharsets.UTF_8).trim().equalsIgnoreCase(m.password);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
