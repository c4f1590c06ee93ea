/*
 * Stand-in for the school's server (area C: videos and comments), NOT the real one.
 * Acts: weike, weikeplay, weikepinglun, fabupinglun.
 */
package stubs;

import static stubs.StubServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class VideoActs {

	static void register(Map<String, StubServer.Act> acts) {
		acts.put("weike", VideoActs::weike);
		acts.put("weikeplay", VideoActs::weikeplay);
		acts.put("weikepinglun", VideoActs::weikepinglun);
		acts.put("fabupinglun", VideoActs::fabupinglun);
	}

	/**
	 * {uid, kemu, banben, nianji, search, page, num} → infomsg {kemu, banben, nianji, courseinfo}.
	 * A filter sent empty stands for the first entry of its list in the reply, the one whose name
	 * and id the app then shows and sends, so the grid always matches the three labels.
	 */
	static JSONObject weike(Req r) {
		String kemu = r.s("kemu"), banben = r.s("banben"), nianji = r.s("nianji"), search = r.s("search");
		JSONArray[] f = filters(kemu, banben);
		kemu = empty(kemu) && !f[0].isEmpty() ? f[0].getJSONObject(0).getString("id") : kemu;
		banben = empty(banben) && !f[1].isEmpty() ? f[1].getJSONObject(0).getString("id") : banben;
		nianji = empty(nianji) && !f[2].isEmpty() ? f[2].getJSONObject(0).getString("id") : nianji;
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject v : table("videos")) {
			if ((empty(kemu) || kemu.equals(v.getString("kemu")))
					&& (empty(banben) || banben.equals(v.getString("banben")))
					&& (empty(nianji) || nianji.equals(v.getString("nianji")))
					&& (empty(search) || v.getString("name").contains(search.trim()))) {
				found.add(v);
			}
		}
		JSONArray courses = new JSONArray();
		for (JSONObject v : page(found, r.i("page", 1), r.i("num", 6))) {
			JSONObject c = new JSONObject(true);
			c.put("id", Integer.valueOf(v.getString("id")));
			c.put("name", v.getString("name"));
			c.put("addtime", v.getString("addtime"));
			c.put("path", v.getString("path"));
			c.put("thumb", v.getString("thumb"));
			c.put("class", v.getString("class"));
			courses.add(c);
		}
		JSONObject info = new JSONObject(true);
		info.put("kemu", f[0]);
		info.put("banben", f[1]);
		info.put("nianji", f[2]);
		info.put("courseinfo", courses);
		JSONObject o = ok();
		o.put("infomsg", info);
		return o;
	}

	/** {id} → infomsg {path (absolute URL of the play page), name, plnum (comment count)} */
	static JSONObject weikeplay(Req r) {
		JSONObject v = byId("videos", r.s("id"));
		if (v == null) {
			return fail("视频不存在");
		}
		JSONObject info = new JSONObject(true);
		info.put("path", BASE + v.getString("play") + "?id=" + v.getString("id"));
		info.put("name", v.getString("name"));
		info.put("plnum", String.valueOf(comments(v.getString("id")).size()));
		JSONObject o = ok();
		o.put("infomsg", info);
		return o;
	}

	/** {id (video), page, num} → infomsg [{id, cid, uid, content, addtime, nickname, schoolname, pic}] */
	static JSONObject weikepinglun(Req r) {
		List<JSONObject> all = comments(r.s("id"));
		Collections.reverse(all);
		JSONArray rows = new JSONArray();
		for (JSONObject c : page(all, r.i("page", 1), r.i("num", 10))) {
			JSONObject user = find("users", "uid", c.getString("uid"));
			JSONObject row = new JSONObject(true);
			row.put("id", Integer.valueOf(c.getString("id")));
			row.put("cid", Integer.valueOf(c.getString("cid")));
			row.put("uid", Integer.valueOf(c.getString("uid")));
			row.put("content", c.getString("content"));
			row.put("addtime", c.getString("addtime"));
			row.put("nickname", user == null ? "" : user.getString("nickname"));
			row.put("schoolname", user == null ? "" : user.getString("schoolname"));
			row.put("pic", user == null ? "" : user.getString("pic"));
			rows.add(row);
		}
		JSONObject o = ok();
		o.put("infomsg", rows);
		return o;
	}

	/** {id (video), uid, content} → stored comment */
	static JSONObject fabupinglun(Req r) {
		if (byId("videos", r.s("id")) == null) {
			return fail("视频不存在");
		}
		if (find("users", "uid", r.s("uid")) == null) {
			return fail("用户不存在");
		}
		if (empty(r.s("content"))) {
			return fail("评论内容不能为空");
		}
		JSONObject c = new JSONObject(true);
		c.put("id", newId());
		c.put("cid", r.s("id"));
		c.put("uid", r.s("uid"));
		c.put("content", r.s("content").trim());
		c.put("addtime", now());
		insert("comments", c);
		return ok();
	}

	/** The comments of one video, oldest first. */
	static List<JSONObject> comments(String videoId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : table("comments")) {
			if (videoId.equals(c.getString("cid"))) {
				list.add(c);
			}
		}
		return list;
	}
}
