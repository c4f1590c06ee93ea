/*
 * Stand-in for the school's server (area A: login, categories, messages, account), NOT the real one.
 * Acts: login, line, xiaoxi, duxiaoxi, userinfo, changepwd, yijian.
 */
package stubs;

import static stubs.StubServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AccountActs {

	static void register(Map<String, StubServer.Act> acts) {
		acts.put("login", AccountActs::login);
		acts.put("line", AccountActs::line);
		acts.put("xiaoxi", AccountActs::xiaoxi);
		acts.put("duxiaoxi", AccountActs::duxiaoxi);
		acts.put("userinfo", AccountActs::userinfo);
		acts.put("changepwd", AccountActs::changepwd);
		acts.put("yijian", AccountActs::yijian);
	}

	/** {username, password} → infomsg.uid */
	static JSONObject login(Req r) {
		JSONObject user = find("users", "username", r.s("username"));
		if (user == null || !user.getString("password").equals(r.s("password"))) {
			return fail("用户名或密码错误");
		}
		JSONObject info = new JSONObject(true);
		info.put("uid", user.getString("uid"));
		JSONObject o = ok();
		o.put("infomsg", info);
		return o;
	}

	/** {uid, kemu, banben} → msg {kemuarr, banbenarr, nianjiarr} */
	static JSONObject line(Req r) {
		JSONArray[] f = filters(r.s("kemu"), r.s("banben"));
		JSONObject msg = new JSONObject(true);
		msg.put("kemuarr", f[0]);
		msg.put("banbenarr", f[1]);
		msg.put("nianjiarr", f[2]);
		JSONObject o = ok();
		o.put("msg", msg);
		return o;
	}

	/** {uid, page, num} → infomsg [{id, content, sendtime, bread}] newest first, newmsgnum (unread) */
	static JSONObject xiaoxi(Req r) {
		String uid = r.s("uid");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		int unread = 0;
		for (JSONObject m : table("messages")) {
			if (uid.equals(m.getString("uid"))) {
				mine.add(m);
				if ("0".equals(m.getString("bread"))) {
					unread++;
				}
			}
		}
		mine.sort((a, b) -> b.getString("sendtime").compareTo(a.getString("sendtime")));
		JSONArray rows = new JSONArray();
		for (JSONObject m : page(mine, r.i("page", 1), r.i("num", 10))) {
			JSONObject row = new JSONObject(true);
			row.put("id", m.getString("id"));
			row.put("content", m.getString("content"));
			row.put("sendtime", m.getString("sendtime"));
			row.put("bread", m.getString("bread"));
			rows.add(row);
		}
		JSONObject o = ok();
		o.put("newmsgnum", String.valueOf(unread));
		o.put("infomsg", rows);
		return o;
	}

	/** {id} → marks the message read */
	static JSONObject duxiaoxi(Req r) {
		JSONObject m = byId("messages", r.s("id"));
		if (m == null) {
			return fail("消息不存在");
		}
		m.put("bread", "1");
		return ok();
	}

	/** {uid} → infomsg {nickname} */
	static JSONObject userinfo(Req r) {
		JSONObject user = find("users", "uid", r.s("uid"));
		if (user == null) {
			return fail("用户不存在");
		}
		JSONObject info = new JSONObject(true);
		info.put("nickname", user.getString("nickname"));
		JSONObject o = ok();
		o.put("infomsg", info);
		return o;
	}

	/** {uid, password, newpassword} */
	static JSONObject changepwd(Req r) {
		JSONObject user = find("users", "uid", r.s("uid"));
		if (user == null) {
			return fail("用户不存在");
		}
		if (!user.getString("password").equals(r.s("password"))) {
			return fail("原密码错误");
		}
		if (empty(r.s("newpassword"))) {
			return fail("新密码不能为空");
		}
		user.put("password", r.s("newpassword"));
		return ok();
	}

	/** {uid, content} → stored in feedback */
	static JSONObject yijian(Req r) {
		if (empty(r.s("content"))) {
			return fail("反馈内容不能为空");
		}
		JSONObject f = new JSONObject(true);
		f.put("id", newId());
		f.put("uid", r.s("uid"));
		f.put("content", r.s("content"));
		f.put("addtime", now());
		insert("feedback", f);
		return ok();
	}
}
