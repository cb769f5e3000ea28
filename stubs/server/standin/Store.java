/*
 * Part of the stand-in for the app's backend (the real server can't be had): the one in-memory store.
 * Everything listed comes from seed.json (class path resource "standin/seed.json"); members, codes,
 * likes, favourites, comments, sign-ins, points, coupons, reports and uploads are kept here while the
 * server runs. Dates in the seed written as "+N" or "-N" (optionally followed by a time) are days
 * from the server's today.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    // ---- seed shapes (filled by Gson from seed.json) ----

    public static class Settings {
        public int sign_points = 5;
        public int coupon_yuan_per_point = 1;
        public int coupon_valid_days = 30;
        public int page_size = 10;
        public int sms_ttl_min = 10;
    }

    public static class Named {
        public String id = "";
        public String name = "";
    }

    public static class ShowClass extends Named {
        public List<Named> nav = new ArrayList<>();
    }

    public static class Venue {
        public String id = "", name = "", category_id = "", region_id = "", address = "", route = "";
        public String transport = "", phone = "", image = "", panorama_url = "", intro_html = "";
        public boolean performance, huimin;
        public List<String> themes = new ArrayList<>();
        public int hits, zan;
    }

    public static class Show {
        public String id = "", title = "", class_id = "", subclass_id = "", venue_id = "", image = "";
        public String description = "", content = "", unit = "", address = "", phone = "", price = "0";
        /** yyyy-MM-dd (or +N/-N days from today in the seed). */
        public String start_date = "", end_date = "";
        public String start_time = "", end_time = "", benefit_title = "", benefit_points = "", link = "";
        public boolean recommend, huimin;
        public int visits;
    }

    public static class Topic {
        public String id = "", name = "", image = "";
        public List<TopicItem> items = new ArrayList<>();
    }

    public static class TopicItem {
        public String show_id = "", link = "";
    }

    public static class Home {
        public HomeActivity activity = new HomeActivity();
        public List<HomeNav> nav = new ArrayList<>();
    }

    public static class HomeActivity {
        public String topic_id = "", linkurl = "", picurl = "";
    }

    public static class HomeNav {
        public String show_id = "", show_name = "", show_url = "";
        public int show_type;
    }

    public static class Banner {
        public String id = "", title = "", image = "", link = "";
        /** Placements: home, whomever, history, class:&lt;id&gt;, theme:&lt;flag&gt;. */
        public List<String> at = new ArrayList<>();
    }

    public static class Theme {
        public String flag = "", title = "", content = "";
    }

    public static class HotWords {
        public int infoid;
        public List<String> words = new ArrayList<>();
    }

    // ---- member state (seeded, then written by the endpoints) ----

    public static class Member {
        public String id = "", mobile = "", nickname = "", cnname = "", sex = "0", headimgurl = "";
        /** MD5 twice, lowercase hex, of the password: the form the app sends; "" for none. */
        public String password = "";
        public String openid = "", isFace = "0";
        public int integral;
        public transient byte[] face;
    }

    public static class Code {
        public String mobile, code;
        public long expires;
    }

    public static class Comment {
        public String id = "", uid = "", kind = "", target = "", body = "", evaluate = "", come = "", attitude = "";
        public String time = "";
        public List<String> pics = new ArrayList<>();
    }

    public static class Fav {
        public String uid = "", kind = "", target = "";
    }

    public static class Ledger {
        public String uid = "", content = "", price = "", time = "";
    }

    public static class Coupon {
        public String id = "", cardid = "", uid = "", show = "", title = "", money = "", kstime = "", jstime = "";
        public boolean used;
    }

    public static class Docket {
        public String id = "", number = "", uid = "", description = "", address = "", latitude = "", longitude = "";
        public String time = "", status = "untreated", processingtime = "", reply = "";
        public List<String> urls = new ArrayList<>();
    }

    public static class Feedback {
        public String uid = "", title = "", content = "", time = "";
    }

    /** The whole of seed.json. */
    public static class Seed {
        public Settings settings = new Settings();
        public List<Named> regions = new ArrayList<>();
        public List<ShowClass> show_classes = new ArrayList<>();
        public List<Venue> venues = new ArrayList<>();
        public List<Show> shows = new ArrayList<>();
        public List<Topic> topics = new ArrayList<>();
        public Home home = new Home();
        public List<Banner> banners = new ArrayList<>();
        public List<Theme> venue_themes = new ArrayList<>();
        public List<HotWords> hot_words = new ArrayList<>();
        public List<Member> members = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
        public List<Fav> favourites = new ArrayList<>();
        public List<Ledger> ledger = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Docket> dockets = new ArrayList<>();
    }

    public final Seed seed;
    public final String root;
    public final Map<String, Code> codes = new HashMap<>();
    /** Likes as "uid|kind|target"; kind is "show" or "venue". */
    public final Set<String> likes = new HashSet<>();
    /** Sign-ins as "uid|yyyyMMdd". */
    public final Set<String> signIns = new HashSet<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** Searches as {infoid scope, keyword}. */
    public final List<String[]> searches = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int serial = 100;

    Store(String root) {
        this.root = root;
        this.seed = StandInServer.GSON.fromJson(readSeed(), Seed.class);
        for (Show s : seed.shows) {
            s.start_date = day(s.start_date);
            s.end_date = day(s.end_date);
        }
        for (Comment c : seed.comments) c.time = day(c.time);
        for (Ledger l : seed.ledger) l.time = day(l.time);
        for (Coupon c : seed.coupons) {
            c.kstime = day(c.kstime);
            c.jstime = day(c.jstime);
        }
        for (Docket d : seed.dockets) {
            d.time = day(d.time);
            d.processingtime = day(d.processingtime);
        }
    }

    private static Reader readSeed() {
        return new InputStreamReader(Store.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8);
    }

    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)(.*)");

    /** "+N"/"-N" (then anything, e.g. " 10:00") as today plus N days; other text as it is. */
    static String day(String s) {
        Matcher m = RELATIVE.matcher(s);
        return m.matches() ? today().plusDays(Long.parseLong(m.group(1))) + m.group(2) : s;
    }

    // ---- look-ups ----

    static LocalDate today() {
        return LocalDate.now();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    public Member member(String id) {
        for (Member m : seed.members) if (!id.isEmpty() && m.id.equals(id)) return m;
        return null;
    }

    public Member byMobile(String mobile) {
        for (Member m : seed.members) if (!mobile.isEmpty() && m.mobile.equals(mobile)) return m;
        return null;
    }

    public Show show(String id) {
        for (Show s : seed.shows) if (s.id.equals(id)) return s;
        return null;
    }

    public Venue venue(String id) {
        for (Venue v : seed.venues) if (v.id.equals(id)) return v;
        return null;
    }

    /** The title of a show or venue, or null if there is none with that id. */
    String targetName(String kind, String id) {
        if (kind.equals("show")) return show(id) == null ? null : show(id).title;
        return venue(id) == null ? null : venue(id).name;
    }

    static boolean ended(Show s) {
        return LocalDate.parse(s.end_date).isBefore(today());
    }

    /** Whether the show runs on any day from 'from' to 'to'. */
    static boolean runs(Show s, LocalDate from, LocalDate to) {
        return !LocalDate.parse(s.start_date).isAfter(to) && !LocalDate.parse(s.end_date).isBefore(from);
    }

    /** Absolute URL of a picture: seed pictures are relative to the root. */
    String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : root + path;
    }

    // ---- codes, passwords, points ----

    /** A fresh 6-digit SMS code for the mobile (replaces an earlier one); "sent" to the console. */
    public String sendCode(String mobile) {
        Code c = new Code();
        c.mobile = mobile;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + seed.settings.sms_ttl_min * 60_000L;
        codes.put(mobile, c);
        System.out.println("[standin] SMS code for " + mobile + ": " + c.code);
        return c.code;
    }

    /** The last code sent to the mobile and not yet used, or null. */
    public String lastCode(String mobile) {
        Code c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    /** Checks and consumes a code. */
    boolean useCode(String mobile, String code) {
        Code c = codes.get(mobile);
        if (c == null || !c.code.equals(code) || c.expires < System.currentTimeMillis()) return false;
        codes.remove(mobile);
        return true;
    }

    /** MD5 twice, lowercase hex: the app's UtilMD5.MD5EncodeCount(p, "UTF-8", 2). */
    public static String md5Twice(String plain) {
        return md5(md5(plain));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds (or with a negative amount, takes) points and writes the ledger row. */
    void points(Member m, int amount, String content) {
        m.integral += amount;
        Ledger l = new Ledger();
        l.uid = m.id;
        l.content = content;
        l.price = String.valueOf(amount);
        l.time = now();
        seed.ledger.add(l);
    }

    int nextSerial() {
        return ++serial;
    }

    /** Keeps an uploaded picture and answers the URL it is served at. */
    String saveUpload(byte[] bytes) {
        String name = "u" + nextSerial() + (pictureType(bytes).equals("image/jpeg") ? ".jpg" : ".png");
        uploads.put(name, bytes);
        return root + "uploads/" + name;
    }

    static String pictureType(byte[] b) {
        return b != null && b.length > 1 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png";
    }

    // ---- rows the app reads (modle/*) ----

    /** A JSON object from key, value pairs; values may be text, numbers, JSON or lists. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof String) o.addProperty((String) kv[i], (String) v);
            else o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : StandInServer.GSON.toJsonTree(v));
        }
        return o;
    }

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static String dateText(Show s) {
        return s.start_date.equals(s.end_date) ? s.start_date : s.start_date + "至" + s.end_date;
    }

    /** HomeRecommendModle, the show row. */
    JsonObject showRow(Show s) {
        String from = s.start_date.substring(5), to = s.end_date.substring(5);
        return obj("mmend_id", s.id, "mmend_title", s.title, "mmend_url", url(s.image),
                "mmend_description", s.description, "mmend_activityunit", s.unit, "mmend_price", s.price,
                "mmend_date", dateText(s), "mmend_riqi", s.start_date, "mmend_time", from.equals(to) ? from : from + "至" + to,
                "mmend_shijian", WEEK[LocalDate.parse(s.start_date).getDayOfWeek().getValue() - 1] + " " + s.start_time,
                "mmend_endtime", s.end_time);
    }

    /** StoreListData, the venue row. */
    JsonObject venueRow(Venue v) {
        return obj("venue_id", v.id, "venue_name", v.name, "venue_address", v.address, "venue_link", v.panorama_url,
                "venue_url", url(v.image), "venue_zan", String.valueOf(venueZan(v)), "venue_hits", String.valueOf(v.hits),
                "venue_jiaotong", v.transport);
    }

    int venueZan(Venue v) {
        return v.zan + countLikes("venue", v.id);
    }

    int countLikes(String kind, String target) {
        int n = 0;
        for (String l : likes) if (l.endsWith("|" + kind + "|" + target)) n++;
        return n;
    }

    /** ReciewData, the comment row. */
    JsonObject commentRow(Comment c) {
        Member m = member(c.uid);
        String address = c.kind.equals("show") ? (show(c.target) == null ? "" : show(c.target).address)
                : (venue(c.target) == null ? "" : venue(c.target).address);
        JsonArray pics = new JsonArray();
        for (String p : c.pics) pics.add(url(p));
        String title = targetName(c.kind, c.target);
        return obj("comment_id", c.id, "comment_merge_id", c.target, "comment_url", m == null ? "" : m.headimgurl,
                "comment_time", c.time, "comment_name", m == null ? "" : m.nickname, "comment_title", title == null ? "" : title,
                "comment_body", c.body, "comment_address", address, "mmend_money", "", "comment_pic", pics);
    }

    /** The comments on one show or venue, newest first. */
    JsonArray commentsOn(String kind, String target) {
        JsonArray a = new JsonArray();
        for (int i = seed.comments.size() - 1; i >= 0; i--) {
            Comment c = seed.comments.get(i);
            if (c.kind.equals(kind) && c.target.equals(target)) a.add(commentRow(c));
        }
        return a;
    }

    /** HistorActiveItem, the topic and history row. */
    JsonObject historyRow(Show s, String link) {
        return obj("mmend_id", s.id, "mmend_link", link.isEmpty() ? s.link : link, "mmend_time", dateText(s),
                "mmend_title", s.title, "mmend_url", url(s.image));
    }

    /** BannerModle rows of one placement. */
    JsonArray banners(String at) {
        JsonArray a = new JsonArray();
        for (Banner b : seed.banners) {
            if (b.at.contains(at)) {
                a.add(obj("banner_id", b.id, "banner_linkurl", b.link, "banner_title", b.title, "banner_url", url(b.image)));
            }
        }
        return a;
    }
}
