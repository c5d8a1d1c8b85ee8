/*
 * Stand-in for the app's backend server (the host behind RetrofitClient's base URL and the captcha
 * host of ValidateActivity), which cannot be reached from here. A JDK HttpServer on 127.0.0.1 and a
 * free port serves every app/v1 endpoint that api/ and presenter/ call, always HTTP 200 with the
 * envelope {code,msg,data}: code 0 on success, 103 for a missing or unknown logintoken. It works on
 * the data of seed.json beside it, held in memory: login with failure counts and tokens, keyword,
 * date and id filters, 1-based paging, adds, edits and deletes that later reads show.
 * Run: new StandInServer().url() in tests, or main(); the app takes -Demployee.server=<url>.
 */
package cn.rallato.employee.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final JsonObject db;
    /** The app's own region list (src/main/res/raw/city_data.json, read from the project folder). */
    private final JsonArray cities;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public StandInServer() throws IOException {
        try (Reader r = new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        try (Reader r = new InputStreamReader(new FileInputStream("src/main/res/raw/city_data.json"), StandardCharsets.UTF_8)) {
            cities = JsonParser.parseReader(r).getAsJsonArray();
        }
        // The signed customers' document files: a two-page PDF and a picture.
        files.put("file/contract.pdf", pdf(2));
        BufferedImage picture = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().fillRect(10, 10, 100, 60);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        files.put("file/license.png", png.toByteArray());
        // The trademark case's logo.
        files.put("file/tm30000001.png", png.toByteArray());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("-Demployee.server=" + new StandInServer().url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(app/v1/)?", "");
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
        }
        // Every POST body is read as JSON, whatever its Content-Type says.
        JsonObject body = new JsonObject();
        try {
            body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException notJson) {
        }
        body.entrySet().forEach(e -> {
            if (e.getValue().isJsonPrimitive()) q.put(e.getKey(), e.getValue().getAsString());
        });
        byte[] out;
        String type = "image/png";
        if (path.equals("account/getVCode")) {
            out = captcha(q.get("time"));
        } else if (path.startsWith("file/") && files.containsKey(path)) {
            out = files.get(path);
        } else {
            type = "application/json;charset=UTF-8";
            out = GSON.toJson(route(path, q, body, ex.getRequestHeaders().getFirst("logintoken"))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject route(String path, Map<String, String> q, JsonObject b, String token) {
        if (path.equals("account/login")) return login(q.get("username"), q.get("password"));
        if (path.equals("account/checkVcode")) {
            String code = captchas.remove(q.get("time"));
            return code != null && code.equalsIgnoreCase(q.get("vcode")) ? ok(null) : fail(-1, "验证码错误");
        }
        JsonObject user = token == null || !tokens.containsKey(token) ? null : byId("users", "id", tokens.get(token));
        if (user == null) return fail(103, "登录已失效，请重新登录");
        String id = q.get("id");
        switch (path) {
            // account
            case "account/logout":
                tokens.remove(token);
                return ok(null);
            case "account/getUserInfo": {
                JsonObject info = copy(user, new JsonObject(), "email", "weixin", "headPortrait", "gender", "workQq", "phone");
                info.add("userNick", user.get("nickname"));
                return ok(info);
            }
            case "account/updateInfo":
                copy(b, user, "email", "weixin", "headPortrait", "gender", "workQq", "phone");
                if (b.has("userNick")) user.add("nickname", b.get("userNick"));
                return ok(null);
            case "account/updatePassword":
                if (!s(user, "password").equals(q.get("srcPassword"))) return fail(-1, "原密码错误");
                user.addProperty("password", q.get("newPassword"));
                return ok(null);
            case "account/uploadImg": {
                String hex = q.getOrDefault("hexString", ""), name = "file/" + UUID.randomUUID() + "." + q.getOrDefault("fileEtx", "png");
                byte[] bytes = new byte[hex.length() / 2];
                for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                files.put(name, bytes);
                return ok(url() + name);
            }
            case "account/workbench":
                return ok(db.get("workbench"));
            case "update/getUpdateInfo": {
                JsonObject u = db.getAsJsonObject("update").deepCopy();
                if (compareVersions(s(u, "version"), q.getOrDefault("version", "")) <= 0) return ok(null);
                u.addProperty("updated", true);
                // The package to download is served from here, under "file/" like the uploads.
                files.computeIfAbsent(s(u, "url"), k -> apk(s(u, "version")));
                u.addProperty("url", url() + s(u, "url"));
                return ok(u);
            }
            // contacts, organisation, dictionaries
            case "common/contact/frequent/list":
                // fromTypes 3 (the group member picker) lists colleagues; 0 (the contacts tab) lists every kind.
                return ok(all("frequent").stream().filter(f -> num(s(f, "userId")) == num(s(user, "id"))
                        && ("0".equals(q.get("fromTypes")) || s(f, "fromTypes").equals(q.get("fromTypes"))))
                        .map(f -> contact(s(f, "fromTypes"), s(f, "contactId"), null)).filter(c -> c != null).collect(toArray()));
            case "common/contact/list": {
                if ("0".equals(q.get("isPage"))) q.remove("currentPage");
                List<JsonObject> list = "3".equals(q.get("fromTypes"))
                        ? all("employees").stream().map(this::employeeContact).collect(Collectors.toList())
                        : where(all("contacts"), "fromTypes", q.get("fromTypes"));
                return ok(page(match(where(list, "businessId", q.get("custId")), q.get("searchKey"), "contactName", "business", "contactNumber"), q));
            }
            case "common/contact/getDetails": {
                JsonObject found = contact(q.get("fromTypes"), q.get("contactId"), q.get("account"));
                if (found == null) return fail(201, "联系人不存在");
                JsonObject c = found.deepCopy();
                c.addProperty("isFrequent", all("frequent").stream().anyMatch(f -> num(s(f, "userId")) == num(s(user, "id"))
                        && s(f, "contactId").equals(s(c, "contactId")) && s(f, "fromTypes").equals(s(c, "fromTypes"))) ? 1 : 0);
                return ok(c);
            }
            case "common/contact/add":
            case "common/contact/update": {
                JsonObject c = path.endsWith("add") ? add("contacts", "contactId", new JsonObject()) : byId("contacts", "contactId", num(q.get("contactId")));
                if (c == null) return fail(201, "联系人不存在");
                b.remove("contactId");
                String frequent = q.remove("isFrequent");
                b.remove("isFrequent");
                b.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
                JsonObject customer = byId("customers", "id", num(s(c, "businessId")));
                if (customer != null) c.add("business", customer.get("customerName"));
                if (frequent != null) frequent(user, s(c, "contactId"), s(c, "fromTypes"), "1".equals(frequent));
                return ok(c.get("contactId"));
            }
            case "common/contact/frequent/add":
            case "common/contact/frequent/delete":
                frequent(user, q.get("contactId"), q.get("fromTypes"), path.endsWith("add"));
                return ok(null);
            case "common/dataDictionary/list":
                return ok(where(all("dictionary"), "code", q.get("code")).stream().collect(toArray()));
            case "common/org/list":
                return ok(all("departments").stream().map(d -> {
                    JsonObject part = d.deepCopy();
                    copy(db.getAsJsonObject("company"), part, "companyId", "companyName");
                    part.addProperty("hasChildren", !where(all("departments"), "departParentId", s(d, "id")).isEmpty());
                    part.addProperty("members", staff(num(s(d, "id")), true).size());
                    return part;
                }).collect(toArray()));
            case "common/employee/list":
                return ok(match(staff(num(q.get("departmentId")), "true".equals(q.get("includeSubDepart"))), q.get("searchKey"),
                        "employeeName", "roleName", "phone").stream().collect(toArray()));
            case "common/intentionLabel/list":
                return ok(db.get("labels"));
            // customers
            case "customer/list":
            case "customer/intention/list":
            case "customer/potential/list":
                return ok(page(match(where(all("customers"), "kind", path.contains("intention") ? "0" : path.contains("potential") ? "2" : "1"),
                        q.get("searchKey"), "customerName").stream().map(StandInServer::typeNamed).collect(Collectors.toList()), q));
            case "customer/getDetails":
            case "customer/intention/details":
            case "customer/potential/details":
                return found(typeNamed(byId("customers", "id", num(id))));
            case "customer/intention/getDetailsForEdit":
                return found(byId("customers", "id", num(id)));
            case "customer/getCustomerBasicInfo": {
                JsonObject c = byId("customers", "id", num(id));
                return c == null ? fail(201, "暂无数据") : ok(c.get("basicInfo"));
            }
            case "customer/doc/list":
                // The files are served here, so their paths become full URLs.
                return withUrls(ok(where(all("docs"), "custId", id)));
            case "customer/search": {
                String name = q.getOrDefault("name", "");
                JsonObject ent = all("enterprises").stream().filter(e -> s(e, "name").equals(name)).findFirst().orElse(null);
                if (ent == null) return fail(112, "请输入完整的客户名称");
                if (!customersNamed(name, "0", "1").isEmpty()) return fail(-1, "该客户已存在");
                return ok(obj("customerId", 0, "enterpriseBusinessId", ent.get("id")));
            }
            case "customer/potential/notExist": {
                String name = q.getOrDefault("searchKey", "");
                if (!customersNamed(name, "0", "1", "2").isEmpty()) return fail(-1, "该客户已存在");
                JsonObject like = all("customers").stream().filter(c -> !name.isEmpty() && (s(c, "customerName").contains(name)
                        || name.contains(s(c, "customerName")))).findFirst().orElse(null);
                return like == null ? ok(null) : fail(-2, "已有相似客户：" + s(like, "customerName") + "，是否继续？");
            }
            case "customer/intention/add":
            case "customer/potential/addOrUpdate":
                return saveCustomer(path.contains("intention") ? 0 : 2, b);
            case "customer/intention/updateCustIntentionDetail": {
                JsonObject c = byId("customers", "id", num(id));
                if (c == null) return fail(201, "客户不存在");
                c.add("custIntentionDetail", b.get("custIntentionDetail"));
                return ok(null);
            }
            case "customer/potential/delete": {
                JsonObject c = byId("customers", "id", num(id));
                if (c == null) return fail(201, "客户不存在");
                db.getAsJsonArray("customers").remove(c);
                return ok("删除成功");
            }
            case "customer/follow/list": {
                Map<String, JsonArray> days = new LinkedHashMap<>();
                where(where(all("follows"), "targetId", id), "type", q.get("type")).stream().sorted(newest("followTime"))
                        .forEach(f -> days.computeIfAbsent(s(f, "followTime").substring(0, 10), k -> new JsonArray()).add(f));
                return ok(page(days.entrySet().stream().map(d -> obj("followTime", d.getKey(), "week",
                        LocalDate.parse(d.getKey()).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), "appFollowRecords", d.getValue()))
                        .collect(Collectors.toList()), q));
            }
            case "customer/follow/add": {
                JsonObject f = add("follows", "id", obj("targetId", b.get("id"), "type", b.get("type"), "followTime", now(),
                        "portrait", user.get("headPortrait"), "followDetail", b.get("followDetail"),
                        "followReason", dictionaryName("followReason", q.get("followReason")),
                        "followTypeName", dictionaryName("followType", q.get("followType")),
                        "followers", names(b.getAsJsonArray("followerIds"), "employees", "id", "employeeName"),
                        "customerConcats", names(b.getAsJsonArray("contactIds"), "contacts", "contactId", "contactName")));
                return ok(f.get("id"));
            }
            case "customer/assign/list":
                return ok(page(where(where(all("assigns"), "targetId", id), "types", q.get("types")).stream()
                        .sorted(newest("createTime")).collect(Collectors.toList()), q));
            case "customer/assign/batchAdd": {
                JsonArray people = new JsonArray();
                b.getAsJsonArray("managerIds").forEach(m -> {
                    JsonObject e = byId("employees", "id", m.getAsInt());
                    if (e != null) people.add(obj("id", e.get("id"), "responsibleName", e.get("employeeName")));
                });
                for (JsonElement target : b.getAsJsonArray("intentionIds")) {
                    add("assigns", "id", obj("targetId", target, "types", b.get("types"), "assignUserName", user.get("employName"),
                            "createTime", now(), "remark", b.get("remark"), "responsibleList", people));
                    JsonObject c = byId("customers", "id", target.getAsInt());
                    if (c != null) {
                        c.addProperty("intentionStatus", 1);
                        c.addProperty("lastPerson", StreamSupport.stream(people.spliterator(), false)
                                .map(p -> s(p.getAsJsonObject(), "responsibleName")).collect(Collectors.joining("，")));
                    }
                }
                return ok(null);
            }
            // enterprises and their IP records
            case "enterprise/history/list": {
                List<JsonObject> mine = where(all("history"), "userId", s(user, "id"));
                mine.sort(Comparator.comparingInt((JsonObject h) -> num(s(h, "id"))).reversed());
                return ok(obj("records", mine.stream().collect(toArray())));
            }
            case "enterprise/history/delete":
            case "enterprise/history/emptied":
                where(all("history"), "userId", s(user, "id")).stream().filter(h -> id == null || s(h, "id").equals(id))
                        .forEach(h -> db.getAsJsonArray("history").remove(h));
                return ok(null);
            case "enterprise/business/query": {
                String key = q.getOrDefault("searchKey", "").trim();
                if (key.isEmpty()) return fail(-1, "请输入企业名称");
                where(all("history"), "userId", s(user, "id")).stream().filter(h -> s(h, "name").equals(key))
                        .forEach(h -> db.getAsJsonArray("history").remove(h));
                add("history", "id", obj("userId", user.get("id"), "name", key));
                JsonObject ent = match(all("enterprises"), key, "name").stream().findFirst().orElse(null);
                if (ent == null) return ok(null);
                JsonObject found = copy(ent, new JsonObject(), "id", "name", "status", "econKind", "registCapi", "address");
                found.addProperty("count", customersNamed(s(ent, "name"), "0", "1").size());
                return ok(found);
            }
            case "enterprise/business/main":
            case "enterprise/business/queryDetails":
                return found(byId("enterprises", "id", num(id)));
            case "enterprise/business/employees":
            case "enterprise/business/partners":
            case "enterprise/business/changeRecords": {
                JsonObject ent = byId("enterprises", "id", num(q.get("businessId")));
                if (ent == null) return fail(201, "暂无数据");
                JsonArray rows = ent.getAsJsonArray(path.substring(path.lastIndexOf('/') + 1));
                return ok(page(rows == null ? List.of() : StreamSupport.stream(rows.spliterator(), false).map(JsonElement::getAsJsonObject)
                        .collect(Collectors.toList()), q));
            }
            case "enterprise/trademark/list":
            case "enterprise/copyright/list":
            case "enterprise/softCopyright/list":
            case "enterprise/patent/list":
                return withUrls(ok(page(where(all(path.split("/")[1] + "s"), "businessId", q.get("businessId")), q)));
            case "enterprise/trademark/details":
            case "enterprise/patent/details":
                return withUrls(found(byId(path.split("/")[1] + "s", "id", num(id))));
            // cases and orders
            case "trademarkCase/list":
                return ok(page(dates(match(where(all("trademarkCases"), "custId", q.get("custId")), q.get("searchKey"),
                        "caseCode", "custName", "trademarkName"), "filingTime", q), q));
            case "order/list":
                return ok(page(dates(match(all("orders"), q.get("searchKey"), "orderCode", "custName"), "orderTime", q), q));
            case "patentCase/list":
            case "projectCase/list":
                return ok(page(dates(match(all(path.startsWith("patent") ? "patentCases" : "projectCases"), q.get("searchKey"),
                        "caseCode", "custName"), "filingTime", q), q));
            case "trademarkCase/details":
                return withUrls(found(byId("trademarkCases", "id", num(id))));
            case "order/details":
            case "patentCase/details":
            case "projectCase/details":
                return found(byId(path.startsWith("order") ? "orders" : path.substring(0, path.indexOf('/')) + "s", "id", num(id)));
            // messages
            case "message/list": {
                List<JsonObject> list = where(all("messages"), "type", q.get("type"));
                list.sort(newest("sendTime"));
                // Only the page sent has been read.
                JsonObject page = page(list, q);
                page.getAsJsonArray("records").forEach(r -> list.stream().filter(m -> s(m, "id").equals(s(r.getAsJsonObject(), "id")))
                        .forEach(m -> m.addProperty("read", true)));
                return ok(page);
            }
            case "message/deleteAllByType":
                where(all("messages"), "type", q.get("type")).forEach(m -> db.getAsJsonArray("messages").remove(m));
                return fail(0, "删除成功");
            case "message/getLatest":
                return ok(all("messages").stream().collect(Collectors.groupingBy(m -> s(m, "type"), LinkedHashMap::new, Collectors.toList()))
                        .values().stream().map(ms -> {
                            JsonObject last = ms.stream().sorted(newest("sendTime")).findFirst().get();
                            return obj("type", last.get("type"), "content", last.get("content"),
                                    "unreadCount", ms.stream().filter(m -> !m.has("read")).count());
                        }).collect(toArray()));
            // chat groups
            case "emchat/chatGroup/createChatGroup": {
                JsonArray members = new JsonArray();
                members.add(num(s(user, "employId")));
                JsonObject group = add("groups", "id", obj("name", b.get("chatGroupName"), "owner", members.get(0), "members", members));
                join(group, b);
                return ok(obj("groupid", s(group, "id")));
            }
            case "emchat/chatGroup/addBatchUsersToChatGroup":
            case "emchat/chatGroup/removeBatchUsersFromChatGroup":
            case "emchat/chatGroup/getChatGroupUsersInfo": {
                JsonObject group = byId("groups", "id", num(q.get("groupId")));
                if (group == null) return fail(201, "群组不存在");
                JsonArray members = group.getAsJsonArray("members");
                if (path.contains("add")) {
                    join(group, b);
                    return ok("添加成功");
                }
                if (path.contains("remove")) {
                    b.getAsJsonArray("account").forEach(a -> all("employees").stream().filter(e -> s(e, "account").equals(a.getAsString()))
                            .forEach(e -> members.remove(e.get("id"))));
                    return ok(null);
                }
                return ok(StreamSupport.stream(members.spliterator(), false).map(m -> {
                    JsonObject e = byId("employees", "id", m.getAsInt()).deepCopy();
                    e.addProperty("groupMemberType", m.equals(group.get("owner")) ? 0 : 1);
                    return e;
                }).collect(toArray()));
            }
            default:
                return fail(404, "接口不存在");
        }
    }

    private JsonObject login(String username, String password) {
        JsonObject user = all("users").stream().filter(u -> s(u, "username").equals(username)).findFirst().orElse(null);
        if (user == null || !s(user, "password").equals(password)) {
            int count = failures.merge(String.valueOf(username), 1, Integer::sum);
            return fail(-1, "用户名或密码错误", obj("errorCount", count));
        }
        failures.remove(username);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(s(user, "id")));
        JsonObject bean = user.deepCopy();
        bean.remove("password");
        bean.addProperty("token", token);
        bean.addProperty("errorCount", 0);
        return ok(bean);
    }

    /**
     * Adds (id absent or 0) or edits an intention (kind 0) or potential (kind 2) customer; a new one gets its contact.
     * A potentialId converts that potential customer: it leaves the potential list.
     */
    private JsonObject saveCustomer(int kind, JsonObject b) {
        int id = b.has("id") ? b.get("id").getAsInt() : 0;
        JsonObject c = id > 0 ? byId("customers", "id", id) : add("customers", "id", obj("kind", kind, "intentionStatus", 0, "createTime", now()));
        if (c == null) return fail(201, "客户不存在");
        c.add("custId", c.get("id"));
        copy(b, c, "customerName", "customerType", "contactName", "gender", "tel", "contactNumber", "detailAddr", "remark",
                "provinceCode", "cityCode", "countyCode", "custIntentionDetail", "custQueryId");
        region(c);
        if (b.has("potentialId")) db.getAsJsonArray("customers").remove(byId("customers", "id", b.get("potentialId").getAsInt()));
        if (b.has("contactPhone")) c.add("contactNumber", b.get("contactPhone"));
        c.add("contactPhone", c.get("contactNumber"));
        if (b.has("contactPosition")) c.add("position", b.get("contactPosition"));
        if (b.has("businessLabelIds")) {
            JsonArray labels = new JsonArray();
            b.getAsJsonArray("businessLabelIds").forEach(l -> labels.add(byId("labels", "id", l.getAsInt())));
            c.add("businessLabelList", labels);
        }
        if (id == 0) {
            JsonObject contact = add("contacts", "contactId", obj("fromTypes", kind, "businessId", c.get("id"), "business", c.get("customerName"),
                    "contactName", c.get("contactName"), "contactNumber", c.get("contactNumber"), "position", c.get("position")));
            contact.addProperty("gender", s(c, "gender"));
            c.add("contactId", contact.get("contactId"));
        }
        return ok(c.get("id"));
    }

    /** Names the customer's province, city and county from their codes, by the app's own region list. */
    private void region(JsonObject c) {
        JsonArray level = cities;
        for (String part : new String[] {"province", "city", "county"}) {
            JsonObject hit = StreamSupport.stream(level.spliterator(), false).map(JsonElement::getAsJsonObject)
                    .filter(o -> s(o, "id").equals(s(c, part + "Code"))).findFirst().orElse(null);
            if (hit == null) return;
            c.add(part + "Name", hit.get("name"));
            level = hit.has("cityList") ? hit.getAsJsonArray("cityList") : new JsonArray();
        }
    }

    private void join(JsonObject group, JsonObject b) {
        Set<Integer> ids = new HashSet<>();
        b.getAsJsonArray("userIds").forEach(u -> ids.add(u.getAsInt()));
        b.getAsJsonArray("departments").forEach(d -> staff(d.getAsInt(), true).forEach(e -> ids.add(num(s(e, "id")))));
        JsonArray members = group.getAsJsonArray("members");
        ids.stream().filter(i -> !members.contains(GSON.toJsonTree(i))).forEach(members::add);
    }

    /** Marks (on) or unmarks a contact as one of the user's frequent contacts. */
    private void frequent(JsonObject user, String contactId, String fromTypes, boolean on) {
        JsonArray frequent = db.getAsJsonArray("frequent");
        all("frequent").stream().filter(f -> num(s(f, "userId")) == num(s(user, "id")) && num(s(f, "contactId")) == num(contactId)
                && num(s(f, "fromTypes")) == num(fromTypes)).forEach(frequent::remove);
        if (on) frequent.add(obj("userId", user.get("id"), "contactId", num(contactId), "fromTypes", num(fromTypes)));
    }

    /** A contact by type: colleagues (3) are employees, looked up by id or chat account. */
    private JsonObject contact(String fromTypes, String contactId, String account) {
        if ("3".equals(fromTypes)) {
            return all("employees").stream().filter(e -> account != null ? s(e, "account").equals(account) : s(e, "id").equals(contactId))
                    .findFirst().map(this::employeeContact).orElse(null);
        }
        return byId("contacts", "contactId", num(contactId));
    }

    private JsonObject employeeContact(JsonObject e) {
        JsonObject dept = byId("departments", "id", num(s(e, "departId")));
        return obj("contactId", e.get("id"), "contactName", e.get("employeeName"), "contactNumber", e.get("phone"), "fromTypes", 3,
                "business", db.getAsJsonObject("company").get("companyName"), "businessOrg", dept == null ? null : dept.get("departName"),
                "position", e.get("positionName"), "account", e.get("account"), "headProtrait", e.get("headPortrait"),
                "nickName", e.get("nickname"), "roleName", e.get("roleName"), "email", e.get("email"), "contactTypeName", "同事");
    }

    /** Employees of a department (0 = the whole company), with or without its sub-departments. */
    private List<JsonObject> staff(int departId, boolean withSub) {
        Set<String> depts = new HashSet<>(List.of(String.valueOf(departId)));
        for (int size = 0; withSub && size != depts.size(); ) {
            size = depts.size();
            all("departments").stream().filter(d -> depts.contains(s(d, "departParentId"))).forEach(d -> depts.add(s(d, "id")));
        }
        return all("employees").stream().filter(e -> departId == 0 || depts.contains(s(e, "departId"))).collect(Collectors.toList());
    }

    /** A customer as lists and detail pages show it: its customerType code (0, 1, 2) as the type's name; the edit form keeps the code. */
    private static JsonObject typeNamed(JsonObject c) {
        List<String> names = List.of("企业", "个体客户", "其他组织");
        if (c == null || !s(c, "customerType").matches("[0-2]")) return c;
        JsonObject shown = c.deepCopy();
        shown.addProperty("customerType", names.get(num(s(c, "customerType"))));
        return shown;
    }

    private List<JsonObject> customersNamed(String name, String... kinds) {
        return all("customers").stream().filter(c -> s(c, "customerName").equals(name) && Arrays.asList(kinds).contains(s(c, "kind")))
                .collect(Collectors.toList());
    }

    private String dictionaryName(String code, String key) {
        return where(all("dictionary"), "code", code).stream().filter(d -> s(d, "dictionaryDetailKey").equals(key))
                .map(d -> s(d, "dictionaryDetailName")).findFirst().orElse(key);
    }

    private String names(JsonArray ids, String col, String key, String field) {
        return ids == null ? "" : StreamSupport.stream(ids.spliterator(), false).map(i -> byId(col, key, i.getAsInt()))
                .filter(o -> o != null).map(o -> s(o, field)).collect(Collectors.joining("，"));
    }

    // data helpers

    private List<JsonObject> all(String col) {
        if (!db.has(col)) db.add(col, new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        db.getAsJsonArray(col).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject byId(String col, String key, int id) {
        return all(col).stream().filter(o -> num(s(o, key)) == id).findFirst().orElse(null);
    }

    private JsonObject add(String col, String key, JsonObject o) {
        o.addProperty(key, all(col).stream().mapToInt(e -> num(s(e, key))).max().orElse(0) + 1);
        db.getAsJsonArray(col).add(o);
        return o;
    }

    /** Records whose field equals the value; a value that is not given filters nothing. */
    private static List<JsonObject> where(List<JsonObject> list, String field, String value) {
        return list.stream().filter(o -> value == null || s(o, field).equals(value)).collect(Collectors.toList());
    }

    /** Case-insensitive "contains" over the given fields; an empty key filters nothing. */
    private static List<JsonObject> match(List<JsonObject> list, String key, String... fields) {
        String k = key == null ? "" : key.trim().toLowerCase();
        return list.stream().filter(o -> Arrays.stream(fields).anyMatch(f -> s(o, f).toLowerCase().contains(k))).collect(Collectors.toList());
    }

    /** startDate and endDate (yyyy-MM-dd), both inclusive, on the record's date field. */
    private static List<JsonObject> dates(List<JsonObject> list, String field, Map<String, String> q) {
        String from = q.get("startDate"), to = q.get("endDate");
        return list.stream().filter(o -> {
            String day = s(o, field).length() >= 10 ? s(o, field).substring(0, 10) : s(o, field);
            return (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
        }).collect(Collectors.toList());
    }

    /** 1-based page of currentPage and pageSize; without currentPage, all records. */
    private static JsonObject page(List<JsonObject> list, Map<String, String> q) {
        int size = q.containsKey("currentPage") ? Math.max(num(q.getOrDefault("pageSize", "10")), 1) : Math.max(list.size(), 1);
        int current = Math.max(q.containsKey("currentPage") ? num(q.get("currentPage")) : 1, 1);
        return obj("records", list.stream().skip((long) (current - 1) * size).limit(size).collect(toArray()), "total", list.size(),
                "pages", (list.size() + size - 1) / size, "current", current, "size", size);
    }

    private static Comparator<JsonObject> newest(String field) {
        return Comparator.comparing((JsonObject o) -> s(o, field)).reversed();
    }

    private static java.util.stream.Collector<JsonObject, JsonArray, JsonArray> toArray() {
        return java.util.stream.Collector.of(JsonArray::new, JsonArray::add, (a, c) -> {
            a.addAll(c);
            return a;
        });
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k));
        return to;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static int num(String v) {
        try {
            return (int) Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** Stored "file/..." paths (documents, trademark logos) go out as full URLs of this server. */
    private JsonObject withUrls(JsonObject o) {
        return JsonParser.parseString(o.toString().replace("\"file/", "\"" + url() + "file/")).getAsJsonObject();
    }

    private static JsonObject found(JsonObject o) {
        return o == null ? fail(201, "暂无数据") : ok(o);
    }

    private static JsonObject ok(Object data) {
        return fail(0, "操作成功", data);
    }

    private static JsonObject fail(int code, String msg) {
        return fail(code, msg, null);
    }

    private static JsonObject fail(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    /** A minimal PDF with the given number of blank pages. */
    private static byte[] pdf(int pages) {
        StringBuilder s = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Count ")
                .append(pages).append(" /Kids [");
        for (int i = 0; i < pages; i++) s.append(3 + i).append(" 0 R ");
        s.append("] >> endobj\n");
        for (int i = 0; i < pages; i++) s.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n");
        return s.append("trailer << /Root 1 0 R >>\n%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The stand-in for the new version's package: an archive that names its version. */
    private static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A new four-digit captcha for this time, drawn as seven-segment digits (no fonts needed). */
    private byte[] captcha(String time) throws IOException {
        String code = String.format("%04d", new Random().nextInt(10000));
        captchas.put(time, code);
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] segments = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        BufferedImage image = new BufferedImage(80, 36, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 36);
        g.setColor(Color.DARK_GRAY);
        for (int d = 0; d < 4; d++) {
            for (int seg = 0; seg < 7; seg++) {
                int[] r = segments[seg];
                if ((digits[code.charAt(d) - '0'] >> seg & 1) != 0) g.fillRect(6 + d * 18 + r[0], 5 + r[1], r[2], r[3]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
