/*
 * Stand-in for the school's server (area D: homework and tests), NOT the real one.
 * Acts: get_homework, commit, later, look_modifay, hand_picture, zj, zs, zj_questions, zj_commit,
 * zj_later, keep_on, on_test, test_commit, test_later, analysis, analysis_error.
 * Answers are graded against the stored right answers (the "answer" the app sends is ignored).
 */
package stubs;

import static stubs.StubServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class TestActs {

	static void register(Map<String, StubServer.Act> acts) {
		acts.put("get_homework", TestActs::getHomework);
		acts.put("commit", TestActs::commit);
		acts.put("later", TestActs::later);
		acts.put("look_modifay", TestActs::lookModifay);
		acts.put("hand_picture", TestActs::handPicture);
		acts.put("zj", TestActs::zj);
		acts.put("zs", TestActs::zs);
		acts.put("zj_questions", TestActs::zjQuestions);
		acts.put("zj_commit", r -> testCommit(r, newTest(r, "done")));
		acts.put("zj_later", r -> {
			newTest(r, "later");
			return ok();
		});
		acts.put("keep_on", TestActs::keepOn);
		acts.put("on_test", TestActs::onTest);
		acts.put("test_commit", r -> testCommit(r, byId("tests", r.s("h_id"))));
		acts.put("test_later", TestActs::testLater);
		acts.put("analysis", r -> analysis(r, false));
		acts.put("analysis_error", r -> analysis(r, true));
	}

	// ---- homework ----

	/** The answer record of a user for a homework paper (made when create is true), or null. */
	static JSONObject homeworkRecord(String uid, String hid, boolean create) {
		for (JSONObject rec : table("homework_records")) {
			if (uid.equals(rec.getString("uid")) && hid.equals(rec.getString("hid"))) {
				return rec;
			}
		}
		if (!create) {
			return null;
		}
		JSONObject rec = new JSONObject(true);
		rec.put("id", newId());
		rec.put("uid", uid);
		rec.put("hid", hid);
		rec.put("status", "later");
		rec.put("answers", new JSONArray());
		rec.put("subjective", new JSONObject(true));
		rec.put("usetime", "0");
		insert("homework_records", rec);
		return rec;
	}

	static int answeredCount(JSONObject rec) {
		return rec.getJSONArray("answers").size() + rec.getJSONObject("subjective").size();
	}

	/** {homework_id, u_id} → km_id, hid, gradeid, teaid, km, questions, previous {prev_answer, prev_time} */
	static JSONObject getHomework(Req r) {
		JSONObject h = byId("homework", r.s("homework_id"));
		if (h == null) {
			return fail("作业不存在");
		}
		JSONObject rec = homeworkRecord(r.s("u_id"), h.getString("id"), false);
		JSONObject previous = new JSONObject(true);
		previous.put("prev_answer", rec == null ? new JSONArray() : rec.getJSONArray("answers"));
		previous.put("prev_time", rec == null ? "0" : seconds(rec.getString("usetime")));
		JSONObject o = ok();
		o.put("km_id", h.getString("kemu"));
		o.put("hid", h.getString("id"));
		o.put("gradeid", h.getString("gradeid"));
		o.put("teaid", h.getString("teaid"));
		o.put("km", byId("subjects", h.getString("kemu")).getString("name"));
		o.put("questions", choiceItems(h.getJSONArray("questions")));
		o.put("previous", previous);
		return o;
	}

	/** {uid, gradeid, hid, teaid, km_id, total, usetime, questions: [{tid, answer, tAnswer}]} */
	static JSONObject commit(Req r) {
		JSONObject h = byId("homework", r.s("hid"));
		if (h == null) {
			return fail("作业不存在");
		}
		JSONObject rec = homeworkRecord(r.s("uid"), h.getString("id"), true);
		merge(rec, r.arr("questions"));
		rec.put("usetime", r.s("usetime"));
		rec.put("status", "done");
		rec.put("commit_time", now());
		grade(rec, h.getJSONArray("questions"));
		return ok();
	}

	/** {uid, gradeid, hid, teaid, usetime, questions}: saves the answers so far */
	static JSONObject later(Req r) {
		JSONObject h = byId("homework", r.s("hid"));
		if (h == null) {
			return fail("作业不存在");
		}
		JSONObject rec = homeworkRecord(r.s("uid"), h.getString("id"), true);
		merge(rec, r.arr("questions"));
		rec.put("usetime", r.s("usetime"));
		return ok();
	}

	/** {uid, hid, tid, gradeid, teaid} → topic, back_answer (text, or the URL of a handwritten answer) */
	static JSONObject lookModifay(Req r) {
		JSONObject q = byId("questions", r.s("tid"));
		if (q == null) {
			return fail("题目不存在");
		}
		JSONObject rec = homeworkRecord(r.s("uid"), r.s("hid"), false);
		String back = rec == null ? null : rec.getJSONObject("subjective").getString(q.getString("id"));
		JSONObject o = ok();
		o.put("topic", q.getString("topic"));
		o.put("back_answer", back == null ? "" : back);
		return o;
	}

	/** {uid, gradeid, hid, teaid, tid, text, usetime}, or the same with a multipart file "picture" */
	static JSONObject handPicture(Req r) {
		if (byId("homework", r.s("hid")) == null || byId("questions", r.s("tid")) == null) {
			return fail("作业不存在");
		}
		String file = r.files.get("picture");
		String answer = file != null ? BASE + file : r.s("text").trim();
		if (answer.isEmpty()) {
			return fail("答案不能为空");
		}
		JSONObject rec = homeworkRecord(r.s("uid"), r.s("hid"), true);
		rec.getJSONObject("subjective").put(r.s("tid"), answer);
		return ok();
	}

	// ---- chapter and knowledge-point tests ----

	/** {uid, zj_id (grade id: one subject's and version's book)} → zj_arr [{name, id, children: [{name, id}]}] */
	static JSONObject zj(Req r) {
		String grade = r.s("zj_id");
		JSONArray arr = new JSONArray();
		for (JSONObject c : table("chapters")) {
			if (empty(grade) || grade.equals(c.getString("nianji"))) {
				arr.add(tree(c, c.getJSONArray("jie")));
			}
		}
		JSONObject o = ok();
		o.put("zj_arr", arr);
		return o;
	}

	/** {uid, zs_id (subject id)} → zs_arr [{name, id, children: [{name, id}]}] */
	static JSONObject zs(Req r) {
		String kemu = r.s("zs_id");
		JSONArray arr = new JSONArray();
		for (JSONObject k : table("knowledge")) {
			if (empty(kemu) || kemu.equals(k.getString("kemu"))) {
				arr.add(tree(k, k.getJSONArray("children")));
			}
		}
		JSONObject o = ok();
		o.put("zs_arr", arr);
		return o;
	}

	/** {xj_id (chapter, section or knowledge point), km_id, u_id} → km_id, xj_id, title, questions */
	static JSONObject zjQuestions(Req r) {
		String xj = r.s("xj_id");
		String title = nodeName(xj);
		List<String> ids = questionIds(xj);
		if (title == null || ids.isEmpty()) {
			return fail("该章节暂无题目");
		}
		JSONObject o = ok();
		o.put("km_id", r.s("km_id"));
		o.put("xj_id", xj);
		o.put("title", title);
		o.put("questions", choiceItems(ids));
		return o;
	}

	/** zj_commit / zj_later: a new test record of the questions of xj_id with the answers sent. */
	static JSONObject newTest(Req r, String status) {
		String xj = r.s("xj_id");
		List<String> ids = new ArrayList<String>();
		for (Object t : r.arr("t_arr")) {
			ids.add(((JSONObject) t).getString("tid"));
		}
		if (ids.isEmpty()) {
			ids = questionIds(xj);
		}
		JSONObject t = new JSONObject(true);
		t.put("id", newId());
		t.put("uid", r.s("uid"));
		t.put("km_id", r.s("km_id"));
		t.put("xj_id", xj);
		String title = nodeName(xj);
		t.put("title", title == null ? "练习" : title);
		t.put("status", status);
		t.put("questions", ids);
		t.put("answers", new JSONArray());
		t.put("usetime", r.s("usetime"));
		t.put("commit_time", now());
		merge(t, r.arr("questions"));
		insert("tests", t);
		return t;
	}

	/** {uid, zs_id (subject id), p} → list [{id, name}] of the saved, unfinished tests */
	static JSONObject keepOn(Req r) {
		String uid = r.s("uid"), kemu = r.s("zs_id");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject t : table("tests")) {
			if (uid.equals(t.getString("uid")) && "later".equals(t.getString("status"))
					&& (empty(kemu) || kemu.equals(t.getString("km_id")))) {
				mine.add(t);
			}
		}
		Collections.reverse(mine);
		JSONObject o = ok();
		o.put("list", idNames(page(mine, r.i("p", 1), 10), "title"));
		return o;
	}

	/** {id, u_id} → km_id, xj_id, title, h_id, later (questions), questions (saved [{tid, tAnswer}]) */
	static JSONObject onTest(Req r) {
		JSONObject t = byId("tests", r.s("id"));
		if (t == null || !t.getString("uid").equals(r.s("u_id"))) {
			return fail("测试不存在");
		}
		JSONObject o = ok();
		o.put("km_id", t.getString("km_id"));
		o.put("xj_id", t.getString("xj_id"));
		o.put("title", t.getString("title"));
		o.put("h_id", t.getString("id"));
		o.put("later", choiceItems(t.getJSONArray("questions")));
		o.put("questions", t.getJSONArray("answers"));
		return o;
	}

	/** zj_commit / test_commit: grades the record → hid, title, commit_time, right, total, right_rate, usetime, conditon */
	static JSONObject testCommit(Req r, JSONObject t) {
		if (t == null) {
			return fail("测试不存在");
		}
		merge(t, r.arr("questions"));
		t.put("usetime", r.s("usetime"));
		t.put("status", "done");
		t.put("commit_time", now());
		JSONArray marks = grade(t, t.getJSONArray("questions"));
		int right = t.getIntValue("right");
		int total = marks.size();
		JSONObject o = ok();
		o.put("hid", t.getString("id"));
		o.put("title", t.getString("title"));
		o.put("commit_time", t.getString("commit_time"));
		o.put("right", String.valueOf(right));
		o.put("total", String.valueOf(total));
		o.put("right_rate", (total == 0 ? 0 : Math.round(right * 100f / total)) + "%");
		o.put("usetime", showTime(r.s("usetime")));
		o.put("conditon", marks);
		return o;
	}

	/** {uid, h_id, usetime, questions}: saves the answers of a resumed test */
	static JSONObject testLater(Req r) {
		JSONObject t = byId("tests", r.s("h_id"));
		if (t == null) {
			return fail("测试不存在");
		}
		merge(t, r.arr("questions"));
		t.put("usetime", r.s("usetime"));
		return ok();
	}

	/** {hid} → info [{id, topic, answer, stu_answer, analysis}]: every question, or the wrong ones */
	static JSONObject analysis(Req r, boolean wrongOnly) {
		JSONObject t = byId("tests", r.s("hid"));
		if (t == null || !"done".equals(t.getString("status"))) {
			return fail("没有测试记录");
		}
		JSONArray info = new JSONArray();
		for (Object id : t.getJSONArray("questions")) {
			JSONObject q = byId("questions", id.toString());
			String mine = answerOf(t, q.getString("id"));
			if (wrongOnly && isRight(q, mine)) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("id", q.getString("id"));
			row.put("topic", q.getString("topic"));
			row.put("answer", q.getString("answer"));
			row.put("stu_answer", mine);
			row.put("analysis", q.getString("analysis"));
			info.add(row);
		}
		JSONObject o = ok();
		o.put("info", info);
		return o;
	}

	// ---- helpers ----

	/** Question rows as the app's ChoiceItem: {id, topic, type, answer}. */
	static JSONArray choiceItems(List<?> ids) {
		JSONArray a = new JSONArray();
		for (Object id : ids) {
			JSONObject q = byId("questions", id.toString());
			if (q == null) {
				continue;
			}
			JSONObject row = new JSONObject(true);
			row.put("id", q.getString("id"));
			row.put("topic", q.getString("topic"));
			row.put("type", q.getString("type"));
			row.put("answer", q.getString("answer"));
			a.add(row);
		}
		return a;
	}

	/** The objective questions of a chapter, section, knowledge point or its child. */
	static List<String> questionIds(String node) {
		List<String> parts = new ArrayList<String>();
		parts.add(node);
		for (JSONObject c : table("chapters")) {
			if (node.equals(c.getString("id"))) {
				for (Object j : c.getJSONArray("jie")) {
					parts.add(((JSONObject) j).getString("id"));
				}
			}
		}
		for (JSONObject k : table("knowledge")) {
			if (node.equals(k.getString("id"))) {
				for (Object j : k.getJSONArray("children")) {
					parts.add(((JSONObject) j).getString("id"));
				}
			}
		}
		List<String> ids = new ArrayList<String>();
		for (JSONObject q : table("questions")) {
			if ("客观题".equals(q.getString("type"))
					&& (parts.contains(q.getString("zhangjie")) || parts.contains(q.getString("zsd")))) {
				ids.add(q.getString("id"));
			}
		}
		return ids;
	}

	/** The name of a chapter, section, knowledge point or child, or null. */
	static String nodeName(String id) {
		for (String table : new String[] { "chapters", "knowledge" }) {
			for (JSONObject c : table(table)) {
				if (id.equals(c.getString("id"))) {
					return c.getString("name");
				}
				for (Object j : c.getJSONArray(table.equals("chapters") ? "jie" : "children")) {
					if (id.equals(((JSONObject) j).getString("id"))) {
						return ((JSONObject) j).getString("name");
					}
				}
			}
		}
		return null;
	}

	static JSONObject tree(JSONObject node, JSONArray children) {
		JSONObject o = new JSONObject(true);
		o.put("name", node.getString("name"));
		o.put("id", node.getString("id"));
		o.put("children", idNames(toList(children)));
		return o;
	}

	static List<JSONObject> toList(JSONArray a) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < a.size(); i++) {
			list.add(a.getJSONObject(i));
		}
		return list;
	}

	/** Puts the sent [{tid, tAnswer}] into rec.answers, replacing earlier answers of the same tid. */
	static void merge(JSONObject rec, JSONArray sent) {
		JSONArray answers = rec.getJSONArray("answers");
		for (Object o : sent) {
			JSONObject s = (JSONObject) o;
			String tid = s.getString("tid");
			if (empty(tid)) {
				continue;
			}
			for (int i = answers.size() - 1; i >= 0; i--) {
				if (tid.equals(answers.getJSONObject(i).getString("tid"))) {
					answers.remove(i);
				}
			}
			JSONObject a = new JSONObject(true);
			a.put("tid", tid);
			a.put("tAnswer", s.getString("tAnswer") == null ? "" : s.getString("tAnswer"));
			answers.add(a);
		}
	}

	/** Marks every objective question of ids: 1 right, 0 wrong; stores "conditon" and "right" in rec. */
	static JSONArray grade(JSONObject rec, List<?> ids) {
		JSONArray marks = new JSONArray();
		int right = 0;
		for (Object id : ids) {
			JSONObject q = byId("questions", id.toString());
			if (q == null || !"客观题".equals(q.getString("type"))) {
				continue;
			}
			boolean ok = isRight(q, answerOf(rec, q.getString("id")));
			marks.add(ok ? 1 : 0);
			right += ok ? 1 : 0;
		}
		rec.put("conditon", marks);
		rec.put("right", right);
		return marks;
	}

	static String answerOf(JSONObject rec, String tid) {
		for (Object o : rec.getJSONArray("answers")) {
			if (tid.equals(((JSONObject) o).getString("tid"))) {
				return ((JSONObject) o).getString("tAnswer");
			}
		}
		return "";
	}

	static boolean isRight(JSONObject q, String given) {
		return !empty(given) && plain(q.getString("answer")).equalsIgnoreCase(given.trim());
	}

	/** HTML to plain text, as the app's Html.fromHtml(...).toString().trim() roughly does. */
	static String plain(String html) {
		return html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&amp;", "&").trim();
	}

	static String seconds(String s) {
		return s != null && s.trim().matches("\\d+") ? s.trim() : "0";
	}

	static String showTime(String s) {
		int sec = Integer.parseInt(seconds(s));
		return sec / 60 + "分" + sec % 60 + "秒";
	}
}
