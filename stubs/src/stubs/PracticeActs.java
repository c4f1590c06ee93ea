/*
 * Stand-in for the school's server (area B: documents, subjects, homework list), NOT the real one.
 * Acts: yuxititle, yuxileft, yuxicontent, dayi, homework.
 */
package stubs;

import static stubs.StubServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PracticeActs {

	static void register(Map<String, StubServer.Act> acts) {
		acts.put("yuxititle", PracticeActs::yuxititle);
		acts.put("yuxileft", PracticeActs::yuxileft);
		acts.put("yuxicontent", PracticeActs::yuxicontent);
		acts.put("dayi", PracticeActs::dayi);
		acts.put("homework", PracticeActs::homework);
	}

	/** {uid, kemu, banben} → infomsg {kemu, banben, nianji} */
	static JSONObject yuxititle(Req r) {
		JSONArray[] f = filters(r.s("kemu"), r.s("banben"));
		JSONObject info = new JSONObject(true);
		info.put("kemu", f[0]);
		info.put("banben", f[1]);
		info.put("nianji", f[2]);
		JSONObject o = ok();
		o.put("infomsg", info);
		return o;
	}

	/** {uid, nianji} → infomsg.zhangjie [{name, jie: [{id, name}]}] of that grade (one subject's and version's book) */
	static JSONObject yuxileft(Req r) {
		String nianji = r.s("nianji");
		JSONArray zhangjie = new JSONArray();
		for (JSONObject c : table("chapters")) {
			if (empty(nianji) || nianji.equals(c.getString("nianji"))) {
				JSONObject z = new JSONObject(true);
				z.put("id", c.getString("id"));
				z.put("name", c.getString("name"));
				z.put("jie", c.getJSONArray("jie"));
				zhangjie.add(z);
			}
		}
		JSONObject info = new JSONObject(true);
		info.put("zhangjie", zhangjie);
		JSONObject o = ok();
		o.put("infomsg", info);
		return o;
	}

	/** {uid, zhangjie (section id), type ("" or "1".."6"), num, page} → infomsg.contentinfo */
	static JSONObject yuxicontent(Req r) {
		String section = r.s("zhangjie");
		String type = r.s("type");
		List<JSONObject> docs = new ArrayList<JSONObject>();
		for (JSONObject d : table("documents")) {
			if ((empty(section) || section.equals(d.getString("zhangjie")))
					&& (empty(type) || type.equals(d.getString("type")))) {
				docs.add(d);
			}
		}
		JSONArray rows = new JSONArray();
		for (JSONObject d : page(docs, r.i("page", 1), r.i("num", 10))) {
			JSONObject row = new JSONObject(true);
			row.put("id", d.getString("id"));
			row.put("name", d.getString("name"));
			row.put("doc", d.getString("doc"));
			row.put("size", d.getString("size"));
			row.put("addtime", d.getString("addtime"));
			rows.add(row);
		}
		JSONObject info = new JSONObject(true);
		info.put("contentinfo", rows);
		JSONObject o = ok();
		o.put("infomsg", info);
		return o;
	}

	/** {uid, type} → infomsg [{id, name}]: the class grade levels when type is "nianji", else the subjects */
	static JSONObject dayi(Req r) {
		JSONObject o = ok();
		o.put("infomsg", idNames(table("nianji".equals(r.s("type")) ? "classes" : "subjects")));
		return o;
	}

	/** {uid} → msg [{homework_id, teatype, condition, start_time, end_time, finish, unfinished}] */
	static JSONObject homework(Req r) {
		String uid = r.s("uid");
		JSONArray rows = new JSONArray();
		for (JSONObject h : table("homework")) {
			JSONArray questions = h.getJSONArray("questions");
			JSONObject rec = TestActs.homeworkRecord(uid, h.getString("id"), false);
			int answered = rec == null ? 0 : TestActs.answeredCount(rec);
			String condition;
			if (questions.isEmpty() || (rec != null && "done".equals(rec.getString("status")))) {
				condition = "暂无作业";
			} else if (rec != null) {
				condition = "继续做作业";
			} else {
				condition = "开始做作业";
			}
			JSONObject row = new JSONObject(true);
			row.put("homework_id", h.getString("id"));
			row.put("teatype", byId("subjects", h.getString("kemu")).getString("name"));
			row.put("condition", condition);
			row.put("start_time", h.getString("start_time"));
			row.put("end_time", h.getString("end_time"));
			row.put("finish", String.valueOf(answered));
			row.put("unfinished", String.valueOf(Math.max(questions.size() - answered, 0)));
			rows.add(row);
		}
		JSONObject o = ok();
		o.put("msg", rows);
		return o;
	}
}
