/*
 * Part of the stand-in for the app's backend (the real server can't be had): the listings, all served
 * from the seed (home feed, categories, topics, history, 惠民, hot words, search, regions, venues, venue
 * themes, show details, cultural calendar), filtered and paged here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Api;
import standin.StandInServer.Req;
import standin.Store.Member;
import standin.Store.Show;
import standin.Store.Venue;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.obj;

class FeedApi {

    /** Search cid to hot-word scope (infoid). */
    private static final Map<String, Integer> SCOPE = Map.of("-2", 72, "35", 105, "41", 106, "33", 107, "-1", 108, "", 109);

    static void register(Map<String, Api> apis, Store s) {
        apis.put("index", r -> {
            JsonArray nav = new JsonArray(), huimin = new JsonArray();
            for (Store.HomeNav n : s.seed.home.nav) {
                nav.add(obj("show_id", n.show_id, "show_name", n.show_name, "show_type", n.show_type, "show_url", s.url(n.show_url)));
            }
            for (Show x : current(s)) {
                if (!x.huimin) continue;
                Venue v = s.venue(x.venue_id);
                huimin.add(obj("huimin_id", x.id, "huimin_cgname", v == null ? "" : v.name, "huimin_picurl", s.url(x.image),
                        "huimin_title", x.title));
            }
            Store.HomeActivity a = s.seed.home.activity;
            return ok("获取成功", obj("banner_list", s.banners("home"), "show_list", nav,
                    "activity", obj("activity_id", a.topic_id, "activity_linkurl", a.linkurl, "activity_picurl", s.url(a.picurl)),
                    "huimin_list", huimin, "recommend_list", rows(s, current(s), true)));
        });
        apis.put("show_class", r -> {
            Store.ShowClass c = showClass(s, r.get("classificationid"));
            if (c == null) return fail("分类不存在");
            JsonArray nav = new JsonArray();
            for (Store.Named n : c.nav) nav.add(obj("class_id", n.id, "class_name", n.name));
            return ok("获取成功", obj("nav", nav, "banner", s.banners("class:" + c.id)));
        });
        apis.put("show_class_list", r -> {
            String top = r.get("classificationid"), sub = r.get("classificationid2");
            List<Show> l = new ArrayList<>();
            for (Show x : s.seed.shows) {
                if (x.class_id.equals(top.isEmpty() ? "39" : top) && (sub.isEmpty() || sub.equals("0") || x.subclass_id.equals(sub))) l.add(x);
            }
            l.sort(Comparator.comparing((Show x) -> x.start_date).reversed());
            return ok("获取成功", rows(s, l, false));
        });
        apis.put("activity_history", r -> {
            List<Show> l = new ArrayList<>();
            for (Show x : s.seed.shows) if (Store.ended(x)) l.add(x);
            l.sort(Comparator.comparing((Show x) -> x.end_date).reversed());
            JsonArray date = new JsonArray();
            for (Show x : l) date.add(s.historyRow(x, ""));
            return ok("获取成功", obj("banner", s.banners("history"), "date", date));
        });
        apis.put("activity_special", r -> {
            for (Store.Topic t : s.seed.topics) {
                if (!t.id.equals(r.get("pid"))) continue;
                JsonArray data = new JsonArray();
                for (Store.TopicItem i : t.items) if (s.show(i.show_id) != null) data.add(s.historyRow(s.show(i.show_id), i.link));
                return ok("获取成功", obj("tou", obj("class_id", t.id, "class_name", t.name, "class_url", s.url(t.image)), "data", data));
            }
            return fail("专题不存在");
        });
        apis.put("artivity", r -> {
            List<Show> l = new ArrayList<>();
            for (Show x : current(s)) if (x.huimin) l.add(x);
            int size = s.seed.settings.page_size;
            return ok("获取成功", obj("countpage", (l.size() + size - 1) / size, "banner", s.banners("whomever"),
                    "artivitylist", rows(s, l, false)));
        });
        apis.put("hot_search", r -> {
            int infoid = r.get("infoid").isEmpty() ? 0 : Integer.parseInt(r.get("infoid"));
            Map<String, Integer> count = new LinkedHashMap<>();
            for (Store.HotWords h : s.seed.hot_words) if (h.infoid == infoid) for (String w : h.words) count.put(w, 0);
            for (String[] q : s.searches) if (q[0].equals(String.valueOf(infoid))) count.merge(q[1], 1, Integer::sum);
            List<String> words = new ArrayList<>(count.keySet());
            words.sort(Comparator.comparing((String w) -> count.get(w)).reversed());
            return ok("获取成功", words.subList(0, Math.min(10, words.size())));
        });
        apis.put("search", r -> search(s, r));
        apis.put("region", r -> {
            JsonArray a = new JsonArray();
            for (Store.Named n : s.seed.regions) a.add(obj("region_id", n.id, "region_name", n.name));
            return ok("获取成功", a);
        });
        // cgid: a category id, "0" the 720° venues, "-2" the performance venues, "" all.
        apis.put("book_list", r -> {
            String region = r.get("szdq"), cgid = r.get("cgid");
            JsonArray a = new JsonArray();
            for (Venue v : s.seed.venues) {
                if (!region.isEmpty() && !region.equals("0") && !v.region_id.equals(region)) continue;
                if (cgid.equals("0") ? v.panorama_url.isEmpty() : cgid.equals("-2") ? !v.performance
                        : !cgid.isEmpty() && !v.category_id.equals(cgid)) continue;
                a.add(s.venueRow(v));
            }
            return ok("获取成功", a);
        });
        apis.put("venue_details", r -> {
            Venue v = s.venue(r.get("id"));
            if (v == null) return fail("场馆不存在");
            v.hits++;
            String uid = r.get("uid");
            return ok("获取成功", obj("venue_id", v.id, "venue_title", v.name, "venue_description", v.route,
                    "venue_hits", String.valueOf(v.hits), "venue_url", s.url(v.image), "venue_vrlink", v.panorama_url,
                    "venue_keywords", v.address, "venue_phone", v.phone,
                    "venue_sc", MemberApi.faved(s, uid, "venue", v.id) ? 1 : 0, "venue_huimin", v.huimin ? 1 : 0,
                    "venue_type", v.performance ? 1 : 0, "venue_dz", s.likes.contains(uid + "|venue|" + v.id) ? 1 : 0));
        });
        // All three parts go out whatever type ("0" shows, "1" comments, "2" introduction) asks for.
        apis.put("venue_type", r -> {
            Venue v = s.venue(r.get("ycid"));
            if (v == null) return fail("场馆不存在");
            List<Show> l = new ArrayList<>();
            for (Show x : current(s)) if (x.venue_id.equals(v.id)) l.add(x);
            return ok("获取成功", obj("details", v.intro_html, "list", rows(s, l, false), "comment", s.commentsOn("venue", v.id)));
        });
        apis.put("venue_pj", r -> venuePj(s, r));
        apis.put("show_details", r -> {
            Show x = s.show(r.get("showid"));
            if (x == null) return fail("演出不存在");
            x.visits++;
            String uid = r.get("userid");
            Member m = s.member(uid);
            return ok("获取成功", obj("mmend_id", x.id, "mmend_title", x.title, "mmend_url", s.url(x.image),
                    "mmend_date", Store.dateText(x), "mmend_starttime", x.start_time, "mmend_endtime", x.end_time,
                    "mmend_address", x.address, "mmend_contactnumber", x.phone,
                    "mmend_price", x.price.isEmpty() || x.price.equals("0") ? "免费" : x.price + "元",
                    "mmend_activityunit", x.unit, "mmend_content", x.content, "mmend_description", x.description,
                    "mmend_visitsquantity", String.valueOf(x.visits), "mmend_integral", m == null ? "0" : String.valueOf(m.integral),
                    "mmend_collectionswitch", MemberApi.faved(s, uid, "show", x.id) ? 1 : 0,
                    "mmend_likeswitch", s.likes.contains(uid + "|show|" + x.id) ? 1 : 0, "comment", s.commentsOn("show", x.id)));
        });
        apis.put("calendar", r -> {
            YearMonth month = month(r.get("calendardate"));
            if (month == null) return fail("日期格式不正确");
            List<String> days = new ArrayList<>();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                int n = 0;
                for (Show x : inClass(s, r.get("classificationid"))) if (Store.runs(x, month.atDay(d), month.atDay(d))) n++;
                days.add(String.valueOf(n));
            }
            return ok("获取成功", days);
        });
        // calendardate: yyyyMM, yyyyMMdd, or nothing (this month); anything else lists nothing.
        apis.put("calen", r -> {
            JsonArray parent = new JsonArray();
            parent.add(obj("classificationid", "0", "classificationname", "最新"));
            for (Store.ShowClass c : s.seed.show_classes) parent.add(obj("classificationid", c.id, "classificationname", c.name));
            String date = r.get("calendardate");
            LocalDate from = null, to = null;
            if (date.matches("\\d{8}")) {
                try {
                    from = to = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
                } catch (DateTimeParseException e) {
                    from = null;
                }
            } else {
                YearMonth month = date.isEmpty() ? YearMonth.now() : month(date);
                if (month != null) {
                    from = month.atDay(1);
                    to = month.atEndOfMonth();
                }
            }
            List<Show> l = new ArrayList<>();
            if (from != null) for (Show x : inClass(s, r.get("classificationid"))) if (Store.runs(x, from, to)) l.add(x);
            return ok("获取成功", obj("parent", parent, "list", rows(s, l, false)));
        });
    }

    /** Shows not ended, by start date. */
    private static List<Show> current(Store s) {
        List<Show> l = new ArrayList<>();
        for (Show x : s.seed.shows) if (!Store.ended(x)) l.add(x);
        l.sort(Comparator.comparing((Show x) -> x.start_date));
        return l;
    }

    /** Show rows; only the recommended ones if asked. */
    private static JsonArray rows(Store s, List<Show> l, boolean recommendedOnly) {
        JsonArray a = new JsonArray();
        for (Show x : l) if (!recommendedOnly || x.recommend) a.add(s.showRow(x));
        return a;
    }

    private static List<Show> inClass(Store s, String classId) {
        List<Show> l = new ArrayList<>();
        for (Show x : s.seed.shows) if (classId.isEmpty() || classId.equals("0") || x.class_id.equals(classId)) l.add(x);
        return l;
    }

    private static Store.ShowClass showClass(Store s, String id) {
        for (Store.ShowClass c : s.seed.show_classes) if (c.id.equals(id)) return c;
        return null;
    }

    /** yyyyMM, or null. */
    private static YearMonth month(String text) {
        try {
            return text.matches("\\d{6}") ? YearMonth.parse(text, DateTimeFormatter.ofPattern("yyyyMM")) : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(from + size, l.size()));
    }

    /** cid "-2" searches shows, anything else venues (33/35/41 a category, "-1" the 720° ones, "" all). */
    private static JsonObject search(Store s, Req r) {
        String key = r.get("keyword").toLowerCase(), cid = r.get("cid");
        JsonArray venues = new JsonArray(), shows = new JsonArray();
        if (cid.equals("-2")) {
            for (Show x : s.seed.shows) {
                if ((x.title + " " + x.description + " " + x.unit + " " + x.address).toLowerCase().contains(key)) shows.add(s.showRow(x));
            }
        } else {
            for (Venue v : s.seed.venues) {
                if (cid.equals("-1") ? v.panorama_url.isEmpty() : !cid.isEmpty() && !v.category_id.equals(cid)) continue;
                if ((v.name + " " + v.address).toLowerCase().contains(key)) venues.add(s.venueRow(v));
            }
        }
        if (!key.isEmpty()) s.searches.add(new String[]{String.valueOf(SCOPE.getOrDefault(cid, 0)), r.get("keyword")});
        return ok("搜索成功", obj("venue", venues, "mmend", shows));
    }

    /** Venues of a theme (a-d), or all venues ranked by their comments' 综合 score (j), a page at a time. */
    private static JsonObject venuePj(Store s, Req r) {
        String flag = r.get("flag");
        Store.Theme theme = null;
        for (Store.Theme t : s.seed.venue_themes) if (t.flag.equals(flag)) theme = t;
        if (theme == null) return fail("主题不存在");
        List<Venue> l = new ArrayList<>();
        for (Venue v : s.seed.venues) if (flag.equals("j") || v.themes.contains(flag)) l.add(v);
        if (flag.equals("j")) {
            l.sort(Comparator.comparing((Venue v) -> score(s, v.id)[0]).thenComparing(v -> score(s, v.id)[1]).reversed());
        }
        int size = s.seed.settings.page_size;
        int page = r.get("pageNum").isEmpty() ? 1 : Integer.parseInt(r.get("pageNum"));
        JsonArray list = new JsonArray();
        for (Venue v : page(l, page, size)) list.add(s.venueRow(v));
        return ok("获取成功", obj("count", Math.max(1, (l.size() + size - 1) / size), "content", theme.content,
                "pciurl", s.banners("theme:" + flag), "list", list));
    }

    /** {average 综合 score, number of comments} of a venue. */
    private static double[] score(Store s, String venueId) {
        double sum = 0, n = 0;
        for (Store.Comment c : s.seed.comments) {
            if (c.kind.equals("venue") && c.target.equals(venueId)) {
                sum += Double.parseDouble(c.evaluate);
                n++;
            }
        }
        return new double[]{n == 0 ? 0 : sum / n, n};
    }
}
