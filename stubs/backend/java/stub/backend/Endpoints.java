// Stand-in for the app's server: the endpoints of stub.backend.Backend. Each reads the request, reads or
// changes the store (Backend.db) and returns the reply's "list". To add one: write a method, route it in register.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static stub.backend.Backend.*;

final class Endpoints {
    private static final String[] STATES = {"全部", "待付款", "待发货", "待收货", "已完成", "退款中", "已退款", "已关闭"};

    static void register(Backend b) {
        b.route("apps/start/index", r -> r.b.db.getJSONObject("start"));
        b.route("apps/index/index", Endpoints::home);
        b.route("apps/index/near", Endpoints::near);
        b.route("apps/login/login", Endpoints::login);
        b.route("apps/register/smsVerify", Endpoints::smsVerify);
        b.route("apps/register/register", Endpoints::register);
        b.route("apps/member/index", Endpoints::member);
        b.route("apps/product/index", Endpoints::products);
        b.route("apps/product/detail", Endpoints::detail);
        b.route("apps/product/comment", Endpoints::comments);
        b.route("apps/product/category", r -> obj("category", r.b.arr("categories")));
        b.route("apps/cart/add", Endpoints::cartAdd);
        b.route("apps/general/collectAdd", r -> collect(r, true));
        b.route("apps/general/collectDel", r -> collect(r, false));
        b.route("apps/general/uploadImage", Endpoints::upload);
        b.route("apps/order/index", Endpoints::orders);
        b.route("apps/order/logistics", Endpoints::logistics);
        b.route("apps/company/needList", Endpoints::needs);
        b.route("apps/company/productDel", Endpoints::productDel);
        b.route("apps/Address/setDefaultAddress", r -> address(r, true));
        b.route("apps/Address/del", r -> address(r, false));
        b.route("apps/news/comment", Endpoints::newsComment);
        b.route("apps/news/commentDel", Endpoints::newsCommentDel);
        b.route("apps/news/commentPraiseAdd", r -> praise(r, true));
        b.route("apps/news/commentPraiseDel", r -> praise(r, false));
        b.route("apps/merchantsOrder/refundAgree", Endpoints::refundAgree);
        b.route("apps/merchantsOrder/refundComplete", Endpoints::refundComplete);
        b.route("apps/merchantsOrder/remark", Endpoints::remark);
        b.route("apps/merchantsOrder/editPrice", Endpoints::editPrice);
        b.route("apps/merchantsOrder/close", Endpoints::close);
        b.route("apps/merchantsOrder/remind", Endpoints::remind);
        b.route("apps/merchantsOrder/delivery", Endpoints::delivery);
        b.route("apps/merchantsProduct/shelves", r -> shelve(r, "1", "上架成功", "商品已在售"));
        b.route("apps/merchantsProduct/discarded", r -> shelve(r, "0", "下架成功", "商品已下架"));
        b.route("apps/merchantsProduct/stockAdd", Endpoints::stockAdd);
        b.route("apps/merchantsProduct/moveGroup", Endpoints::moveGroup);
        b.route("apps/cart/index", Endpoints::cart);
        b.route("apps/Address/index", r -> obj("address_list", pickAll(where(r.b, "addresses", "uid", r.user().getString("uid")),
                "address_id", "name", "phone", "address", "type")));
        b.route("apps/need/index", Endpoints::allNeeds);
        b.route("apps/news/detail", Endpoints::newsDetail);
        b.route("apps/merchantsProduct/addForm", Endpoints::addForm);
        b.route("apps/merchantsProduct/add", Endpoints::productAdd);
        b.route("apps/merchantsProduct/index", Endpoints::shopProducts);
        b.route("apps/merchantsOrder/index", Endpoints::shopOrders);
        b.route("apps/merchantsOrder/detail", r -> obj("detail", shopOrderView(shopOrder(r), "remark")));
        b.route("apps/dynamic/index", Endpoints::moments);
        b.route("apps/dynamic/praiseAdd", r -> obj("praise_count", praised(r, true, "moments", "id", "id", "动态不存在")));
        b.route("apps/dynamic/praiseDel", r -> obj("praise_count", praised(r, false, "moments", "id", "id", "动态不存在")));
        b.route("apps/order/confirm", Endpoints::orderConfirm);
    }

    // ---- 工具 ----

    /** 由键值对组成的有序对象 */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** 只取 src 的这些字段 */
    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    /** name 数组里 key 等于 value 的各项 */
    static List<JSONObject> where(Backend b, String name, String key, String value) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : b.arr(name)) if (value.equals(((JSONObject) o).getString(key))) l.add((JSONObject) o);
        return l;
    }

    /** 各项只取这些字段 */
    static JSONArray pickAll(List<?> src, String... keys) {
        JSONArray a = new JSONArray();
        for (Object o : src) a.add(pick((JSONObject) o, keys));
        return a;
    }

    static JSONObject owned(JSONObject o, JSONObject u, String hint) {
        if (!u.getString("uid").equals(o.getString("uid"))) throw new Fail(FAIL, hint);
        return o;
    }

    static String nickname(Backend b, String uid) {
        JSONObject u = b.find("users", "uid", uid);
        return u == null ? "" : u.getString("nickname");
    }

    // ---- 启动, 首页, 附近 ----

    /** 首页: 第 1 页是全部版块, 之后只有 "page" 版块 (在售商品分页); product 为同一页商品 (TestActivity) */
    static Object home(Req r) {
        JSONObject home = r.b.db.getJSONObject("home");
        JSONArray section = new JSONArray();
        if (r.page() == 1) section.addAll(home.getJSONArray("section"));
        JSONArray datas = new JSONArray();
        List<JSONObject> products = page(onSale(r.b, ""), r.page());
        for (JSONObject p : products) {
            datas.add(obj("title", p.get("title"), "sub_title", p.get("short_title"), "img", p.get("img"),
                    "href_model", "product_detail", "href_type", "2", "href", "", "data_id", p.get("product_id"),
                    "radius", "", "time", "", "price", p.get("price")));
        }
        section.add(obj("section_type", "page", "section_title", "为你推荐", "section_title_icon", "", "section_datas", datas));
        return obj("section", section, "navigation", home.get("navigation"), "product", pickAll(products, "product_id", "title", "img", "price"));
    }

    /** 附近企业, 按与 longitude/latitude 的距离由近到远 */
    static Object near(Req r) {
        double lng, lat;
        try {
            lng = Double.parseDouble(r.p("longitude"));
            lat = Double.parseDouble(r.p("latitude"));
        } catch (NumberFormatException e) {
            throw new Fail(FAIL, "定位失败，请稍后再试");
        }
        List<JSONObject> l = new ArrayList<>();
        for (Object o : r.b.arr("companies")) {
            JSONObject c = pick((JSONObject) o, "company_id", "name", "logo", "address", "phone", "lng", "lat");
            c.put("km", km(lat, lng, num(c.getString("lat")), num(c.getString("lng"))));
            l.add(c);
        }
        l.sort(Comparator.comparingDouble(c -> c.getDoubleValue("km")));
        for (JSONObject c : l) c.put("distance", String.format("%.1fkm", (Double) c.remove("km")));
        return l;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    // ---- 登录, 注册, 会员 ----

    static Object login(Req r) {
        JSONObject u = r.b.find("users", "mphone", r.must("mphone", "请输入手机号"));
        if (u == null || !u.getString("password").equals(r.p("password"))) throw new Fail(FAIL, "手机号或密码错误");
        r.hint = "登录成功";
        return tokens(r.b, u);
    }

    static JSONObject tokens(Backend b, JSONObject u) {
        String uid = u.getString("uid");
        return obj("token", b.newToken(uid), "rtoken", "rt" + Long.toHexString(Double.doubleToLongBits(Math.random())),
                "ruid", "m_" + uid, "uid", uid);
    }

    static String phone(Req r) {
        String m = r.p("mphone");
        if (!m.matches("1\\d{10}")) throw new Fail(FAIL, "请输入正确的手机号");
        return m;
    }

    static Object smsVerify(Req r) {
        r.b.sendSms(phone(r));
        r.hint = "验证码已发送";
        return null;
    }

    static Object register(Req r) {
        JSONObject start = r.b.db.getJSONObject("start");
        String m = phone(r), pwd = r.p("password");
        if (r.b.find("users", "mphone", m) != null) throw new Fail(FAIL, "该手机号已注册");
        if ("1".equals(start.getString("sms_flag")) && !r.p("captcha").equals(Backend.lastSms(m))) {
            throw new Fail(FAIL, "验证码错误");
        }
        if (pwd.length() < 6) throw new Fail(FAIL, "密码不能少于6位");
        if (!pwd.equals(r.p("repassword"))) throw new Fail(FAIL, "两次输入的密码不一致");
        String inviter = "";
        if ("1".equals(start.getString("distribution_flag")) && !r.p("invite_code").isEmpty()) {
            inviter = r.b.need("users", "invite_code", r.p("invite_code"), "邀请码不存在").getString("uid");
        }
        String uid = r.b.nextId("users", "uid");
        JSONObject u = obj("uid", uid, "mphone", m, "password", pwd, "nickname", "用户" + m.substring(7), "avatar", "",
                "money", "0.00", "integral", "0", "invite_code", "U" + (100000 + Integer.parseInt(uid)),
                "company_id", "", "inviter", inviter);
        r.b.arr("users").add(u);
        r.hint = "注册成功";
        return tokens(r.b, u);
    }

    static Object member(Req r) {
        JSONObject u = r.user();
        String uid = u.getString("uid");
        JSONObject c = r.b.find("companies", "company_id", u.getString("company_id"));
        JSONObject l = pick(u, "uid", "mphone", "nickname", "avatar", "money", "integral", "invite_code", "company_id");
        l.put("company_name", c == null ? "" : c.getString("name"));
        l.put("is_company", c == null ? "0" : "1");
        String[] keys = {"wait_pay", "wait_send", "wait_receive", "finished", "refund"};
        for (int i = 0; i < keys.length; i++) l.put(keys[i], String.valueOf(orders(r.b, uid, String.valueOf(i + 1)).size()));
        l.put("cart_num", String.valueOf(where(r.b, "carts", "uid", uid).size()));
        l.put("collect_num", String.valueOf(where(r.b, "collects", "uid", uid).size()));
        return l;
    }

    // ---- 商品 ----

    /** 在售且标题含 title 的商品 */
    static List<JSONObject> onSale(Backend b, String title) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : where(b, "products", "state", "1")) if (p.getString("title").contains(title)) l.add(p);
        return l;
    }

    /** 商品列表: title 筛选, nav_id 排序 (1/2 价格升/降, 3/4 点击升/降, 5/6 最新/最早), 分页 */
    static Object products(Req r) {
        List<JSONObject> l = onSale(r.b, r.p("title"));
        Comparator<JSONObject> c = null;
        switch (r.p("nav_id")) {
            case "1": case "2": c = Comparator.comparingDouble(p -> num(p.getString("price"))); break;
            case "3": case "4": c = Comparator.comparingDouble(p -> num(p.getString("clicks"))); break;
            case "5": case "6": c = Comparator.comparing(p -> p.getString("create_time")); break;
        }
        if (c != null) l.sort(r.p("nav_id").matches("[245]") ? c.reversed() : c);
        JSONArray list = new JSONArray();
        for (JSONObject p : page(l, r.page())) {
            list.add(pick(p, "product_id", "title", "short_title", "img", "price", "old_price", "clicks", "sales", "company_id"));
        }
        return obj("product_list", list, "carousel", r.b.arr("product_carousel"));
    }

    static Object detail(Req r) {
        JSONObject p = r.b.need("products", "product_id", r.p("id"), "商品不存在"), u = r.userOrNull();
        String cid = p.getString("company_id");
        if (!"1".equals(p.getString("state")) && (u == null || !cid.equals(u.getString("company_id")))) {
            throw new Fail(FAIL, "商品已下架");
        }
        p.put("clicks", String.valueOf(num(p.getString("clicks")).intValue() + 1));
        JSONObject d = pick(p, "product_id", "title", "short_title", "img", "price", "old_price", "clicks", "sales",
                "stock", "is_spec", "state", "company_id");
        d.put("shareurl", r.b.url() + "go?m=product_detail&id=" + p.getString("product_id"));
        String content = p.getString("content");
        d.put("content", content == null || content.isEmpty() ? "<p>" + p.getString("title") + " " + p.getString("short_title") + "</p>" : content);
        JSONArray spec = new JSONArray(), specList = new JSONArray(), spec1 = new JSONArray(), spec2 = new JSONArray();
        for (Object o : p.getJSONArray("specs") == null ? new JSONArray() : p.getJSONArray("specs")) {
            JSONObject s = (JSONObject) o;
            spec.add(obj("spec_id", s.get("spec_id"), "title1", p.get("spec_title1"), "title2", p.get("spec_title2"),
                    "spec1", s.get("spec1"), "spec2", s.get("spec2"), "price", s.get("price"), "stock", s.get("stock")));
            specList.add(pick(s, "spec_id", "spec1", "spec2", "stock", "price"));
            if (!spec1.contains(s.get("spec1"))) spec1.add(s.get("spec1"));
            if (!s.getString("spec2").isEmpty() && !spec2.contains(s.get("spec2"))) spec2.add(s.get("spec2"));
        }
        JSONArray carousel = new JSONArray();
        carousel.add(p.get("img"));
        boolean collected = u != null && collectOf(r.b, u, "2", p.getString("product_id")) != null;
        return obj("detail", d, "spec", spec, "spec_list", specList, "spec1", spec1, "spec2", spec2, "carousel", carousel,
                "company", pick(r.b.need("companies", "company_id", cid, "企业不存在"), "company_id", "name", "logo", "phone", "address"),
                "comment_num", String.valueOf(where(r.b, "product_comments", "product_id", p.getString("product_id")).size()),
                "collect_code", collected ? "40006" : "40005");
    }

    static Object comments(Req r) {
        r.b.need("products", "product_id", r.p("id"), "商品不存在");
        List<JSONObject> l = where(r.b, "product_comments", "product_id", r.p("id"));
        l.sort(Comparator.comparing((JSONObject c) -> c.getString("create_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject c : page(l, r.page())) {
            JSONObject u = r.b.find("users", "uid", c.getString("uid"));
            list.add(obj("comment_id", c.get("comment_id"), "username", u == null ? "" : u.get("nickname"), "logo", u == null ? "" : u.get("avatar"),
                    "content", c.get("content"), "star", c.get("star"), "spec_info", c.get("spec_info"), "ctime", c.get("create_time")));
        }
        return obj("comment_list", list);
    }

    static Object cartAdd(Req r) {
        JSONObject u = r.user(), p = r.b.need("products", "product_id", r.p("id"), "商品不存在");
        if (!"1".equals(p.getString("state"))) throw new Fail(FAIL, "商品已下架");
        int nums = num(r.p("nums")).intValue();
        if (nums < 1) throw new Fail(FAIL, "请选择购买数量");
        String specid = "", stock = p.getString("stock");
        if ("1".equals(p.getString("is_spec"))) {
            JSONObject s = null;
            for (Object o : p.getJSONArray("specs")) if (((JSONObject) o).getString("spec_id").equals(r.p("specid"))) s = (JSONObject) o;
            if (s == null) throw new Fail(FAIL, "请选择商品规格");
            specid = s.getString("spec_id");
            stock = s.getString("stock");
        }
        JSONObject cart = null;
        for (JSONObject c : where(r.b, "carts", "uid", u.getString("uid"))) {
            if (c.getString("product_id").equals(p.getString("product_id")) && c.getString("specid").equals(specid)) cart = c;
        }
        int total = nums + (cart == null ? 0 : cart.getIntValue("nums"));
        if (total > num(stock)) throw new Fail(FAIL, "库存不足");
        if (cart == null) {
            cart = obj("cart_id", r.b.nextId("carts", "cart_id"), "uid", u.getString("uid"), "product_id", p.getString("product_id"),
                    "specid", specid, "nums", "");
            r.b.arr("carts").add(cart);
        }
        cart.put("nums", String.valueOf(total));
        r.hint = "加入购物车成功";
        return obj("cart_id", cart.get("cart_id"), "cart_num", String.valueOf(where(r.b, "carts", "uid", u.getString("uid")).size()));
    }

    static JSONObject collectOf(Backend b, JSONObject u, String type, String id) {
        for (JSONObject c : where(b, "collects", "uid", u.getString("uid"))) {
            if (c.getString("type").equals(type) && c.getString("data_id").equals(id)) return c;
        }
        return null;
    }

    /** 收藏/取消收藏: token, id, type (2 = 商品, 4 = 动态), title */
    static Object collect(Req r, boolean add) {
        JSONObject u = r.user();
        String type = r.p("type").isEmpty() ? "2" : r.p("type"), id = r.must("id", "参数错误");
        JSONObject c = collectOf(r.b, u, type, id);
        if (add) {
            if (c != null) throw new Fail(FAIL, "已收藏");
            if (type.equals("2")) r.b.need("products", "product_id", id, "商品不存在");
            if (type.equals("4")) r.b.need("moments", "id", id, "动态不存在");
            r.b.arr("collects").add(obj("uid", u.getString("uid"), "type", type, "data_id", id, "title", r.p("title")));
            r.hint = "收藏成功";
        } else {
            if (c == null) throw new Fail(FAIL, "未收藏");
            r.b.arr("collects").remove(c);
            r.hint = "已取消收藏";
        }
        return obj("collect_code", add ? "40006" : "40005");
    }

    /** 上传图片: img_stream 为 base64 (多张以逗号分隔), suffix 为后缀 (可逗号分隔, 一个则通用) */
    static Object upload(Req r) {
        String[] imgs = r.must("img_stream", "请选择图片").split(","), suffixes = r.p("suffix").split(",");
        JSONArray urls = new JSONArray();
        for (int i = 0; i < imgs.length; i++) {
            String suffix = suffixes[Math.min(i, suffixes.length - 1)].replace(".", "").toLowerCase();
            if (!suffix.matches("[a-z]{3,4}")) suffix = "png";
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(imgs[i].replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                throw new Fail(FAIL, "图片格式错误");
            }
            if (data.length == 0) throw new Fail(FAIL, "图片格式错误");
            String path = "upload/" + (r.b.files.size() + 1) + "." + suffix;
            r.b.files.put(path, data);
            urls.add(r.b.url() + path);
        }
        r.hint = "上传成功";
        return obj("imgUrl", urls);
    }

    // ---- 订单, 求购, 地址 ----

    /** 用户 uid 的订单, state 为空或 0 时全部, 新的在前 */
    static List<JSONObject> orders(Backend b, String uid, String state) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : where(b, "orders", "uid", uid)) {
            if (state.isEmpty() || state.equals("0") || state.equals(o.getString("state"))) l.add(o);
        }
        l.sort(Comparator.comparing((JSONObject o) -> o.getString("create_time")).reversed());
        return l;
    }

    static Object orders(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject o : page(orders(r.b, r.user().getString("uid"), r.p("state")), r.page())) {
            JSONObject v = new JSONObject(true);
            v.putAll(o);
            v.remove("uid");
            JSONObject first = o.getJSONArray("products").getJSONObject(0);
            v.put("id", o.get("order_id"));
            v.put("title", first.get("title"));
            v.put("img", first.get("img"));
            v.put("state_name", STATES[Integer.parseInt(o.getString("state"))]);
            JSONObject c = r.b.find("companies", "company_id", o.getString("company_id"));
            v.put("company_name", c == null ? "" : c.getString("name"));
            list.add(v);
        }
        return obj("order_list", list);
    }

    static Object logistics(Req r) {
        JSONObject u = r.user(), o = owned(r.b.need("orders", "order_id", r.p("id"), "订单不存在"), u, "订单不存在");
        if (o.get("express_info") == null) throw new Fail(FAIL, "暂无物流信息");
        return obj("express_info", o.get("express_info"), "express_list", o.get("express_list"));
    }

    static Object needs(Req r) {
        r.b.need("companies", "company_id", r.p("id"), "企业不存在");
        List<JSONObject> l = where(r.b, "needs", "company_id", r.p("id"));
        l.sort(Comparator.comparing((JSONObject n) -> n.getString("create_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject n : page(l, r.page())) list.add(pick(n, "need_id", "title", "short_title", "img", "price", "create_time"));
        return obj("need_list", list);
    }

    /** 设为默认地址 / 删除地址: id, token */
    static Object address(Req r, boolean setDefault) {
        JSONObject u = r.user(), a = owned(r.b.need("addresses", "address_id", r.p("id"), "地址不存在"), u, "地址不存在");
        List<JSONObject> mine = where(r.b, "addresses", "uid", u.getString("uid"));
        if (setDefault) {
            for (JSONObject m : mine) m.put("type", m == a ? "1" : "0");
            r.hint = "设置成功";
        } else {
            r.b.arr("addresses").remove(a);
            mine.remove(a);
            if ("1".equals(a.getString("type")) && !mine.isEmpty()) mine.get(0).put("type", "1");
            r.hint = "删除成功";
        }
        return null;
    }

    // ---- 资讯评论 ----

    static Object newsComment(Req r) {
        JSONObject u = r.user(), n = r.b.need("news", "news_id", r.p("pid"), "资讯不存在");
        JSONObject c = obj("comment_id", r.b.nextId("news_comments", "comment_id"), "news_id", n.getString("news_id"),
                "uid", u.getString("uid"), "content", r.must("content", "请输入评论内容"), "praise", new JSONArray(), "create_time", Backend.now());
        r.b.arr("news_comments").add(c);
        r.hint = "评论成功";
        return obj("comment_id", c.get("comment_id"), "nickname", u.get("nickname"), "avatar", u.get("avatar"),
                "content", c.get("content"), "create_time", c.get("create_time"));
    }

    static Object newsCommentDel(Req r) {
        JSONObject u = r.user();
        JSONObject c = owned(r.b.need("news_comments", "comment_id", r.p("id"), "评论不存在"), u, "只能删除自己的评论");
        r.b.arr("news_comments").remove(c);
        r.hint = "删除成功";
        return null;
    }

    static Object praise(Req r, boolean add) {
        return obj("praise_num", praised(r, add, "news_comments", "comment_id", "pid", "评论不存在"));
    }

    /** 点赞/取消: name 中 key 等于参数 param 的那项的 praise 名单加减 token 用户, 返回人数 */
    static String praised(Req r, boolean add, String name, String key, String param, String hint) {
        String uid = r.user().getString("uid");
        JSONArray p = r.b.need(name, key, r.p(param), hint).getJSONArray("praise");
        if (add == p.contains(uid)) throw new Fail(FAIL, add ? "已点赞" : "未点赞");
        if (add) p.add(uid); else p.remove(uid);
        r.hint = add ? "点赞成功" : "已取消点赞";
        return String.valueOf(p.size());
    }

    // ---- 商家: 订单 ----

    /** 本店 (token 用户的企业) 的订单 id */
    static JSONObject shopOrder(Req r) {
        JSONObject u = r.user(), o = r.b.need("orders", "order_id", r.p("id"), "订单不存在");
        if (u.getString("company_id").isEmpty() || !u.getString("company_id").equals(o.getString("company_id"))) {
            throw new Fail(FAIL, "无权操作该订单");
        }
        return o;
    }

    static JSONObject inState(JSONObject o, String state, String hint) {
        if (!state.equals(o.getString("state"))) throw new Fail(FAIL, hint);
        return o;
    }

    static Object refundAgree(Req r) {
        JSONObject o = inState(shopOrder(r), "5", "该订单没有退款申请");
        if ("1".equals(o.getString("refund_state"))) throw new Fail(FAIL, "已同意退款");
        o.put("refund_state", "1");
        r.hint = "已同意退款";
        return null;
    }

    static Object refundComplete(Req r) {
        JSONObject o = inState(shopOrder(r), "5", "该订单没有退款申请");
        if (!"1".equals(o.getString("refund_state"))) throw new Fail(FAIL, "请先同意退款");
        double m = num(r.p("money"));
        if (m <= 0 || m > num(o.getString("pay_price")) + num(o.getString("freight_price"))) throw new Fail(FAIL, "退款金额不正确");
        o.put("refund_money", money(m));
        o.put("state", "6");
        r.hint = "退款完成";
        return null;
    }

    static Object remark(Req r) {
        shopOrder(r).put("remark", r.must("remark", "请输入备注"));
        r.hint = "备注成功";
        return null;
    }

    static Object editPrice(Req r) {
        JSONObject o = inState(shopOrder(r), "1", "只有待付款的订单可以改价");
        if (!r.p("pay_price").matches("\\d+(\\.\\d+)?") || !r.p("freight_price").matches("\\d+(\\.\\d+)?")
                || num(r.p("pay_price")) <= 0) {
            throw new Fail(FAIL, "请输入正确的金额");
        }
        o.put("pay_price", money(num(r.p("pay_price"))));
        o.put("freight_price", money(num(r.p("freight_price"))));
        r.hint = "改价成功";
        return null;
    }

    static Object close(Req r) {
        JSONObject o = inState(shopOrder(r), "1", "只有待付款的订单可以关闭");
        o.put("close_reason", r.must("reason", "请填写关闭原因"));
        o.put("state", "7");
        r.hint = "订单已关闭";
        return null;
    }

    static Object remind(Req r) {
        JSONObject o = inState(shopOrder(r), "1", "只有待付款的订单可以提醒付款");
        o.put("remind_num", String.valueOf(o.getIntValue("remind_num") + 1));
        r.hint = "已提醒买家付款";
        return null;
    }

    static Object delivery(Req r) {
        inState(shopOrder(r), "2", "只有待发货的订单可以发货").put("state", "3");
        r.hint = "发货成功";
        return null;
    }

    // ---- 商家: 商品 ----

    /** 本店的商品 id */
    static JSONObject shopProduct(Req r) {
        JSONObject u = r.user(), p = r.b.need("products", "product_id", r.p("id"), "商品不存在");
        if (u.getString("company_id").isEmpty() || !u.getString("company_id").equals(p.getString("company_id"))) {
            throw new Fail(FAIL, "无权操作该商品");
        }
        return p;
    }

    static Object shelve(Req r, String state, String ok, String already) {
        JSONObject p = shopProduct(r);
        if (state.equals(p.getString("state"))) throw new Fail(FAIL, already);
        p.put("state", state);
        r.hint = ok;
        return null;
    }

    static Object stockAdd(Req r) {
        JSONObject p = shopProduct(r);
        if (!r.p("num").matches("-?\\d+") || r.p("num").matches("-?0+")) throw new Fail(FAIL, "请输入库存数量");
        int stock = Integer.parseInt(p.getString("stock")) + Integer.parseInt(r.p("num"));
        if (stock < 0) throw new Fail(FAIL, "库存不足");
        p.put("stock", String.valueOf(stock));
        r.hint = "库存已更新";
        return obj("stock", p.get("stock"));
    }

    static Object moveGroup(Req r) {
        JSONObject p = shopProduct(r);
        String g = r.must("group_id", "请选择分组");
        boolean found = false;
        for (Object o : r.b.need("companies", "company_id", p.getString("company_id"), "企业不存在").getJSONArray("groups")) {
            found |= g.equals(((JSONObject) o).getString("group_id"));
        }
        if (!found) throw new Fail(FAIL, "分组不存在");
        p.put("group_id", g);
        r.hint = "移动成功";
        return null;
    }

    static Object productDel(Req r) {
        r.b.arr("products").remove(shopProduct(r));
        r.hint = "删除成功";
        return null;
    }

    // ---- 购物车, 求购, 资讯 ----

    /** 购物车: 用户的各行, 价格与规格取自商品 (已删除的商品不列) */
    static Object cart(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject c : where(r.b, "carts", "uid", r.user().getString("uid"))) {
            JSONObject p = r.b.find("products", "product_id", c.getString("product_id"));
            if (p == null) continue;
            String price = p.getString("price"), info = "";
            for (Object o : p.getJSONArray("specs") == null ? new JSONArray() : p.getJSONArray("specs")) {
                JSONObject s = (JSONObject) o;
                if (!s.getString("spec_id").equals(c.getString("specid"))) continue;
                price = s.getString("price");
                info = (s.getString("spec1") + " " + s.getString("spec2")).trim();
            }
            list.add(obj("cart_id", c.get("cart_id"), "product_id", p.get("product_id"), "title", p.get("title"), "img", p.get("img"),
                    "price", price, "nums", c.get("nums"), "specid", c.get("specid"), "spec_info", info));
        }
        return obj("cart_list", list);
    }

    /** 全部求购, 新的在前; 带 page 时分页 */
    static Object allNeeds(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : r.b.arr("needs")) l.add((JSONObject) o);
        l.sort(Comparator.comparing((JSONObject n) -> n.getString("create_time")).reversed());
        if (!r.p("page").isEmpty()) l = page(l, r.page());
        return obj("need_list", pickAll(l, "need_id", "title", "short_title", "img", "price"));
    }

    /** 资讯正文与评论; praise_code 40008 为 token 用户已赞 */
    static Object newsDetail(Req r) {
        JSONObject n = r.b.need("news", "news_id", r.p("id"), "资讯不存在"), u = r.userOrNull();
        String uid = u == null ? "" : u.getString("uid");
        JSONObject d = pick(n, "title", "short_title", "content", "img", "create_time");
        if (d.get("img") == null) d.put("img", "");
        d.put("shareurl", r.b.url() + "go?m=news_detail&id=" + n.getString("news_id"));
        List<JSONObject> l = where(r.b, "news_comments", "news_id", n.getString("news_id"));
        l.sort(Comparator.comparing((JSONObject c) -> c.getString("create_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject c : l) {
            JSONArray p = c.getJSONArray("praise");
            list.add(obj("comment_id", c.get("comment_id"), "username", nickname(r.b, c.getString("uid")), "content", c.get("content"),
                    "create_time", c.get("create_time"), "praise_count", String.valueOf(p.size()),
                    "praise_code", p.contains(uid) ? "40008" : "40007", "is_mine", uid.equals(c.getString("uid")) ? "1" : "0"));
        }
        return obj("detail", d, "comment_list", list);
    }

    // ---- 商家: 店铺 ----

    /** token 用户的企业, 没有则拒绝 */
    static JSONObject shop(Req r) {
        JSONObject c = r.b.find("companies", "company_id", r.user().getString("company_id"));
        if (c == null) throw new Fail(FAIL, "您还没有开通店铺");
        return c;
    }

    /** 末级分类 */
    static List<JSONObject> leaves(Backend b) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : b.arr("categories")) for (Object c : ((JSONObject) o).getJSONArray("child")) l.add((JSONObject) c);
        return l;
    }

    /** 发布商品的表单 (data.json 的 product_form) 与可选分类 */
    static Object addForm(Req r) {
        shop(r);
        return obj("section", r.b.db.getJSONObject("product_form").get("section"), "category", pickAll(leaves(r.b), "cid", "name"));
    }

    /** 发布商品: section 为填好的表单, 标题在 product_form.fields 中的行 (或 href 的子项) 给出商品各项 */
    static Object productAdd(Req r) {
        JSONObject c = shop(r), fields = r.b.db.getJSONObject("product_form").getJSONObject("fields"), p = new JSONObject(true);
        String text = r.must("section", "请填写商品信息");
        List<JSONObject> rows = new ArrayList<>();
        try {
            for (Object g : JSON.parseArray(text)) for (Object o : (JSONArray) g) {
                JSONObject row = (JSONObject) o;
                rows.add(row);
                for (Object ch : row.getJSONArray("child") == null ? new JSONArray() : row.getJSONArray("child")) {
                    ((JSONObject) ch).put("required", row.get("required"));
                    rows.add((JSONObject) ch);
                }
            }
        } catch (RuntimeException e) {
            throw new Fail(FAIL, "表单格式错误");
        }
        for (String k : fields.keySet()) p.put(fields.getString(k), "");
        for (JSONObject row : rows) {
            String key = fields.getString(row.getString("title"));
            JSONArray v = row.getJSONArray("value");
            String val = v == null || v.isEmpty() || v.getString(0) == null ? "" : v.getString(0).trim();
            if (key == null) continue;
            if (val.isEmpty() && "1".equals(row.getString("required"))) throw new Fail(FAIL, "请完善" + row.getString("title"));
            if (key.equals("cid")) {
                String names = "," + val + ",";
                val = "";
                for (JSONObject k : leaves(r.b)) if (val.isEmpty() && names.contains("," + k.getString("name") + ",")) val = k.getString("cid");
            }
            p.put(key, val);
        }
        if (p.getString("title").isEmpty()) throw new Fail(FAIL, "请填写商品名称");
        if (!p.getString("price").matches("\\d+(\\.\\d+)?") || num(p.getString("price")) <= 0) throw new Fail(FAIL, "请输入正确的价格");
        if (!p.getString("stock").matches("\\d+")) throw new Fail(FAIL, "请输入正确的库存");
        JSONArray groups = c.getJSONArray("groups");
        p.putAll(obj("product_id", r.b.nextId("products", "product_id"), "company_id", c.get("company_id"),
                "group_id", groups == null || groups.isEmpty() ? "" : groups.getJSONObject(0).get("group_id"),
                "price", money(num(p.getString("price"))), "old_price", money(num(p.getString("price"))), "clicks", "0", "sales", "0",
                "state", "1", "create_time", now(), "is_spec", "0"));
        r.b.arr("products").add(p);
        r.hint = "发布成功";
        return obj("product_id", p.get("product_id"));
    }

    /** 本店全部商品 (含下架), keyword 筛选标题, 新的在前 */
    static Object shopProducts(Req r) {
        JSONObject c = shop(r);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : where(r.b, "products", "company_id", c.getString("company_id"))) {
            if (p.getString("title").contains(r.p("keyword"))) l.add(p);
        }
        l.sort(Comparator.comparing((JSONObject p) -> p.getString("create_time")).reversed());
        return obj("company_id", c.get("company_id"), "groups", c.get("groups"),
                "product_list", pickAll(l, "product_id", "title", "img", "price", "stock", "state"));
    }

    /** 本店订单, keyword 匹配订单号或商品标题, 新的在前 */
    static Object shopOrders(Req r) {
        String k = r.p("keyword");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : where(r.b, "orders", "company_id", shop(r).getString("company_id"))) {
            boolean hit = o.getString("order_sn").contains(k);
            for (Object p : o.getJSONArray("products")) hit |= ((JSONObject) p).getString("title").contains(k);
            if (hit) l.add(shopOrderView(o));
        }
        l.sort(Comparator.comparing((JSONObject o) -> o.getString("create_time")).reversed());
        return obj("order_list", l);
    }

    /** 商家看到的订单, more 为另带的字段 */
    static JSONObject shopOrderView(JSONObject o, String... more) {
        JSONObject v = pick(o, "order_id", "order_sn", "pay_price", "freight_price", "create_time");
        for (String k : more) v.put(k, o.get(k));
        v.put("state_name", STATES[Integer.parseInt(o.getString("state"))]);
        v.put("products", pickAll(o.getJSONArray("products"), "title", "img", "price", "nums", "spec_info"));
        return v;
    }

    // ---- 动态 ----

    /** 动态列表, 新的在前; praise_code 40008 已赞 / 40007 未赞, collect_code 40006 已收藏 / 40005 未收藏 (对 token 用户) */
    static Object moments(Req r) {
        JSONObject u = r.userOrNull();
        String uid = u == null ? "" : u.getString("uid");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : r.b.arr("moments")) {
            JSONObject m = (JSONObject) o, w = r.b.find("users", "uid", m.getString("uid"));
            JSONObject c = r.b.find("companies", "company_id", w.getString("company_id"));
            JSONArray mobile = new JSONArray(), praise = m.getJSONArray("praise");
            mobile.add(w.get("mphone"));
            if (c != null) mobile.add(c.get("phone"));
            JSONObject v = pick(m, "id", "content", "ctime", "dynamicType", "share_model", "data_id", "cname", "comment_count");
            v.putAll(obj("logo", w.get("avatar"), "username", w.get("nickname"), "company_id", w.get("company_id"),
                    "company_name", c == null ? "" : c.get("name"), "praise_count", String.valueOf(praise.size()),
                    "praise_code", praise.contains(uid) ? "40008" : "40007",
                    "collect_code", u != null && collectOf(r.b, u, "4", m.getString("id")) != null ? "40006" : "40005", "mobile", mobile));
            l.add(v);
        }
        l.sort(Comparator.comparing((JSONObject m) -> m.getString("ctime")).reversed());
        return l;
    }

    /** 确认收货: 待收货 (3) 的订单改为已完成 (4) */
    static Object orderConfirm(Req r) {
        JSONObject o = owned(r.b.need("orders", "order_id", r.p("id"), "订单不存在"), r.user(), "订单不存在");
        inState(o, "3", "该订单不是待收货状态").put("state", "4");
        r.hint = "已确认收货";
        return null;
    }
}
