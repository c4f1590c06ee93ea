/*
 * Stand-in for the school's server (area E: questions to teachers and the error book), NOT the real one.
 * Acts: wenti, tongxuetiwen, tiwen, wentiinfo, zhuiwen, error_book, test_error, test_error_see.
 * (dayi, also sent from area E, is in PracticeActs.)
 * The error book is derived from the graded tests and homework: the last wrong answer per question.
 */
package stubs;

import static stubs.StubServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class QuestionActs {

	static void register(Map<String, StubServer.Act> acts) {
		acts.put("wenti", r -> questionList(r, true));
		acts.put("tongxuetiwen", r -> questionList(r, false));
		acts.put("tiwen", QuestionActs::tiwen);
		acts.put("wentiinfo", QuestionActs::wentiinfo);
		acts.put("zhuiwen", QuestionActs::zhuiwen);
		acts.put("error_book", QuestionActs::errorBook);
		acts.put("test_error", QuestionActs::testError);
		acts.put("test_error_see", QuestionActs::testErrorSee);
	}

	/**
	 * wenti: the user's own questions; tongxuetiwen: the classmates' ones. {uid, kemu, page, num} →
	 * infomsg [{id, ask_time, resolve, content, nickname, pic}], newest first. pic is the question's
	 * picture in wenti and the asker's avatar in tongxuetiwen.
	 */
	static JSONObject questionList(Req r, boolean mine) {
		String uid = r.s("uid"), kemu = r.s("kemu");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject w : table("wenti")) {
			if (uid.equals(w.getString("uid")) == mine && (empty(kemu) || kemu.equals(w.getString("kemu")))) {
				found.add(w);
			}
		}
		Collections.reverse(found);
		JSONArray rows = new JSONArray();
		for (JSONObject w : page(found, r.i("page", 1), r.i("num", 10))) {
			JSONObject user = find("users", "uid", w.getString("uid"));
			JSONObject row = new JSONObject(true);
			row.put("id", w.getString("id"));
			row.put("ask_time", w.getString("ask_time"));
			row.put("resolve", answers(w.getString("id")).isEmpty() ? "0" : "1");
			row.put("content", w.getString("content"));
			row.put("nickname", user == null ? "" : user.getString("nickname"));
			row.put("pic", mine ? w.getString("pic") : (user == null ? "" : user.getString("pic")));
			rows.add(row);
		}
		JSONObject o = ok();
		o.put("infomsg", rows);
		return o;
	}

	/** Top-level fields uid, kemu, class, content (no json), and maybe a multipart file "file". */
	static JSONObject tiwen(Req r) {
		if (empty(r.s("content"))) {
			return fail("提问内容不能为空");
		}
		if (find("users", "uid", r.s("uid")) == null) {
			return fail("用户不存在");
		}
		JSONObject w = new JSONObject(true);
		w.put("id", newId());
		w.put("uid", r.s("uid"));
		w.put("kemu", r.s("kemu"));
		w.put("class", r.s("class"));
		w.put("content", r.s("content").trim());
		w.put("pic", r.files.containsKey("file") ? r.files.get("file") : "");
		w.put("ask_time", now());
		insert("wenti", w);
		return ok();
	}

	/** {id} → infomsg {wenti {ask_time, content, pic}, huida [{realname, reply_time, content, pic}], zhuiwen [{ask_time, content}]} */
	static JSONObject wentiinfo(Req r) {
		JSONObject w = byId("wenti", r.s("id"));
		if (w == null) {
			return fail("问题不存在");
		}
		JSONObject wenti = new JSONObject(true);
		wenti.put("ask_time", w.getString("ask_time"));
		wenti.put("content", w.getString("content"));
		wenti.put("pic", w.getString("pic") == null ? "" : w.getString("pic"));
		JSONArray huida = new JSONArray();
		for (JSONObject h : answers(w.getString("id"))) {
			JSONObject row = new JSONObject(true);
			row.put("realname", h.getString("realname"));
			row.put("reply_time", h.getString("reply_time"));
			row.put("content", h.getString("content"));
			row.put("pic", h.getString("pic"));
			huida.add(row);
		}
		JSONArray zhuiwen = new JSONArray();
		for (JSONObject z : table("zhuiwen")) {
			if (w.getString("id").equals(z.getString("wid"))) {
				JSONObject row = new JSONObject(true);
				row.put("ask_time", z.getString("ask_time"));
				row.put("content", z.getString("content"));
				zhuiwen.add(row);
			}
		}
		JSONObject info = new JSONObject(true);
		info.put("wenti", wenti);
		info.put("huida", huida);
		info.put("zhuiwen", zhuiwen);
		JSONObject o = ok();
		o.put("infomsg", info);
		return o;
	}

	/** {uid, id, content} → a follow-up stored under the question */
	static JSONObject zhuiwen(Req r) {
		if (byId("wenti", r.s("id")) == null) {
			return fail("问题不存在");
		}
		if (empty(r.s("content"))) {
			return fail("追问内容不能为空");
		}
		JSONObject z = new JSONObject(true);
		z.put("id", newId());
		z.put("wid", r.s("id"));
		z.put("uid", r.s("uid"));
		z.put("content", r.s("content").trim());
		z.put("ask_time", now());
		insert("zhuiwen", z);
		return ok();
	}

	/** {uid, km_id ("" at first: the first subject of nav), p} → nav [{id, name}], list */
	static JSONObject errorBook(Req r) {
		Map<String, JSONObject> wrong = wrongAnswers(r.s("uid"));
		List<JSONObject> subjects = new ArrayList<JSONObject>();
		for (JSONObject s : table("subjects")) {
			for (JSONObject e : wrong.values()) {
				if (s.getString("id").equals(e.getString("kemu"))) {
					subjects.add(s);
					break;
				}
			}
		}
		if (subjects.isEmpty()) {
			subjects = table("subjects");
		}
		String kemu = empty(r.s("km_id")) ? subjects.get(0).getString("id") : r.s("km_id");
		JSONObject o = ok();
		o.put("nav", idNames(subjects));
		o.put("list", errorRows(wrong, kemu, r.i("p", 1)));
		return o;
	}

	/** {uid, km_id, p} → list [{id, topic, stu_answer, answer, addtime}] */
	static JSONObject testError(Req r) {
		JSONObject o = ok();
		o.put("list", errorRows(wrongAnswers(r.s("uid")), r.s("km_id"), r.i("p", 1)));
		return o;
	}

	/** {id (question), stu_answer} → topic, analysis, answer, stu_answer */
	static JSONObject testErrorSee(Req r) {
		JSONObject q = byId("questions", r.s("id"));
		if (q == null) {
			return fail("题目不存在");
		}
		JSONObject o = ok();
		o.put("topic", q.getString("topic"));
		o.put("analysis", q.getString("analysis"));
		o.put("answer", q.getString("answer"));
		o.put("stu_answer", r.s("stu_answer"));
		return o;
	}

	// ---- helpers ----

	static List<JSONObject> answers(String wentiId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject h : table("huida")) {
			if (wentiId.equals(h.getString("wid"))) {
				list.add(h);
			}
		}
		return list;
	}

	/** question id → {kemu, stu_answer, addtime} of the user's last wrong answer, from graded work. */
	static Map<String, JSONObject> wrongAnswers(String uid) {
		List<JSONObject> graded = new ArrayList<JSONObject>();
		for (JSONObject t : table("tests")) {
			graded.add(t);
		}
		for (JSONObject h : table("homework_records")) {
			JSONObject paper = byId("homework", h.getString("hid"));
			if (paper != null) {
				JSONObject copy = (JSONObject) h.clone();
				copy.put("questions", paper.getJSONArray("questions"));
				graded.add(copy);
			}
		}
		// oldest first, so that the last wrong answer wins
		graded.sort((a, b) -> String.valueOf(a.getString("commit_time")).compareTo(String.valueOf(b.getString("commit_time"))));
		Map<String, JSONObject> wrong = new LinkedHashMap<String, JSONObject>();
		for (JSONObject rec : graded) {
			if (!uid.equals(rec.getString("uid")) || !"done".equals(rec.getString("status"))) {
				continue;
			}
			for (Object id : rec.getJSONArray("questions")) {
				JSONObject q = byId("questions", id.toString());
				String given = q == null ? "" : TestActs.answerOf(rec, q.getString("id"));
				if (q != null && "客观题".equals(q.getString("type")) && !empty(given) && !TestActs.isRight(q, given)) {
					JSONObject e = new JSONObject(true);
					e.put("kemu", q.getString("kemu"));
					e.put("stu_answer", given);
					e.put("addtime", rec.getString("commit_time"));
					wrong.remove(q.getString("id"));
					wrong.put(q.getString("id"), e);
				}
			}
		}
		return wrong;
	}

	/** Page p (10 a page, newest first) of the wrong answers of a subject ("" for all). */
	static JSONArray errorRows(Map<String, JSONObject> wrong, String kemu, int p) {
		List<String> ids = new ArrayList<String>(wrong.keySet());
		Collections.reverse(ids);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String id : ids) {
			JSONObject e = wrong.get(id);
			if (empty(kemu) || kemu.equals(e.getString("kemu"))) {
				JSONObject q = byId("questions", id);
				JSONObject row = new JSONObject(true);
				row.put("id", id);
				row.put("topic", q.getString("topic"));
				row.put("stu_answer", e.getString("stu_answer"));
				row.put("answer", q.getString("answer"));
				row.put("addtime", e.getString("addtime"));
				rows.add(row);
			}
		}
		return new JSONArray(new ArrayList<Object>(page(rows, p, 10)));
	}
}
