/*
 * Stand-in for the school's server, for tests and local runs: NOT the real server.
 * A small working replacement on the JDK's com.sun.net.httpserver at 127.0.0.1:18080.
 * - POST /api.php: form fields (url-encoded UTF-8 or multipart/form-data) with "act" and mostly
 *   "json"; the reply is JSON (errorcode < 0 with errormsg on error). The acts live in
 *   AccountActs (A), PracticeActs (B), VideoActs (C), TestActs (D) and QuestionActs (E).
 * - GET /uploads/NAME: a file stored by an upload; GET /version.txt: stubs/files/version.txt with
 *   verCode set by setVersionCode; GET of any other path P: stubs/files/P.
 * Data: stubs/data/seed.json, loaded into memory by start() and reset(); changes stay in memory.
 * Tests: StubServer.start() once per class, reset() between tests that change data, stop() at the end.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

	public static final int PORT = 18080;
	/** The address the app's settings name; absolute URLs in replies start with it. */
	public static final String BASE = "http://127.0.0.1:" + PORT + "/";

	/** One act: reads the request, returns the whole reply object. */
	public interface Act {
		JSONObject run(Req r) throws Exception;
	}

	/** A request: the form fields, the parsed "json" field and the stored upload paths. */
	public static class Req {
		public final Map<String, String> fields = new LinkedHashMap<String, String>();
		/** form field name of a file part → its path under /uploads/ (e.g. "uploads/3_push.jpg") */
		public final Map<String, String> files = new LinkedHashMap<String, String>();
		public JSONObject json = new JSONObject();

		/** A value from "json", else the top-level form field of that name, else "". */
		public String s(String key) {
			Object v = json.get(key);
			if (v == null) {
				v = fields.get(key);
			}
			return v == null ? "" : v.toString();
		}

		public int i(String key, int def) {
			try {
				return Integer.parseInt(s(key).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		public JSONArray arr(String key) {
			JSONArray a = json.getJSONArray(key);
			return a == null ? new JSONArray() : a;
		}
	}

	private static HttpServer server;
	private static final Map<String, Act> ACTS = new HashMap<String, Act>();
	static JSONObject db;
	private static int nextId;
	private static Integer versionCode;
	private static File uploadDir;

	static {
		AccountActs.register(ACTS);
		PracticeActs.register(ACTS);
		VideoActs.register(ACTS);
		TestActs.register(ACTS);
		QuestionActs.register(ACTS);
	}

	public static void main(String[] args) throws Exception {
		start();
		Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
		System.out.println("Stand-in server on " + BASE + " (stubs dir " + dir().getAbsolutePath() + ")");
	}

	/** Starts the server (once; later calls only return) with fresh seed data. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		reset();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", StubServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(task -> {
			Thread t = new Thread(task, "stub-server");
			t.setDaemon(true); // a test JVM need not wait for idle workers
			return t;
		}));
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (uploadDir != null) {
			File[] stored = uploadDir.listFiles();
			if (stored != null) {
				for (File f : stored) {
					f.delete();
				}
			}
			uploadDir.delete();
			uploadDir = null;
		}
	}

	/** Reloads stubs/data/seed.json, drops stored uploads and restores version.txt's verCode. */
	public static synchronized void reset() throws IOException {
		byte[] seed = Files.readAllBytes(new File(dir(), "data/seed.json").toPath());
		db = JSON.parseObject(new String(seed, StandardCharsets.UTF_8));
		nextId = 10000;
		versionCode = null;
		if (uploadDir == null) {
			uploadDir = Files.createTempDirectory("stub-uploads").toFile();
			uploadDir.deleteOnExit();
		}
		File[] old = uploadDir.listFiles();
		if (old != null) {
			for (File f : old) {
				f.delete();
			}
		}
	}

	/** The verCode served in version.txt (the app's versionCode is 1; a greater one offers an update). */
	public static synchronized void setVersionCode(int code) {
		versionCode = code;
	}

	/** The live data, for tests that check what was stored (feedback, answers, …). */
	public static synchronized JSONObject data() {
		return db;
	}

	/** The stubs/ folder: system property "stubs.dir", else ./stubs, else the current folder. */
	static File dir() {
		String p = System.getProperty("stubs.dir");
		if (p != null) {
			return new File(p);
		}
		File f = new File("stubs");
		return new File(f, "data/seed.json").exists() ? f : new File(".");
	}

	// ---- helpers for the act classes ----

	static JSONObject ok() {
		JSONObject o = new JSONObject(true);
		o.put("errorcode", 0);
		o.put("errormsg", "");
		return o;
	}

	static JSONObject fail(String msg) {
		JSONObject o = new JSONObject(true);
		o.put("errorcode", -1);
		o.put("errormsg", msg);
		return o;
	}

	static String newId() {
		return String.valueOf(++nextId);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The rows of a seed table as a list (live objects). */
	static List<JSONObject> table(String name) {
		JSONArray a = db.getJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			db.put(name, a);
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < a.size(); i++) {
			list.add(a.getJSONObject(i));
		}
		return list;
	}

	static void insert(String name, JSONObject row) {
		table(name);
		db.getJSONArray(name).add(row);
	}

	/** The row of the table whose "id" (or other key) equals value, or null. */
	static JSONObject find(String name, String key, String value) {
		for (JSONObject o : table(name)) {
			if (value != null && value.equals(o.getString(key))) {
				return o;
			}
		}
		return null;
	}

	static JSONObject byId(String name, String id) {
		return find(name, "id", id);
	}

	/** Page number page (1-based) of num rows. */
	static <T> List<T> page(List<T> all, int page, int num) {
		if (page < 1) {
			page = 1;
		}
		if (num < 1) {
			num = 10;
		}
		int from = Math.min((page - 1) * num, all.size());
		return new ArrayList<T>(all.subList(from, Math.min(from + num, all.size())));
	}

	/** {id, name} pairs of rows. */
	static JSONArray idNames(List<JSONObject> rows) {
		return idNames(rows, "name");
	}

	/** {id, name} pairs of rows, the name taken from the rows' field nameKey. */
	static JSONArray idNames(List<JSONObject> rows, String nameKey) {
		JSONArray a = new JSONArray();
		for (JSONObject o : rows) {
			JSONObject p = new JSONObject(true);
			p.put("id", o.getString("id"));
			p.put("name", o.getString(nameKey));
			a.add(p);
		}
		return a;
	}

	/**
	 * The subject, version and grade lists for a pick: every subject; the versions of the subject
	 * (the first one when none is sent); the grades of that subject's version (the first version
	 * when none is sent). A grade id names one subject's and version's book.
	 */
	static JSONArray[] filters(String kemu, String banben) {
		List<JSONObject> subjects = table("subjects");
		JSONObject subject = empty(kemu) ? (subjects.isEmpty() ? null : subjects.get(0)) : byId("subjects", kemu);
		List<JSONObject> versions = new ArrayList<JSONObject>();
		if (subject != null) {
			for (Object id : subject.getJSONArray("banben")) {
				versions.add(byId("versions", id.toString()));
			}
		}
		JSONObject version = empty(banben) ? (versions.isEmpty() ? null : versions.get(0)) : byId("versions", banben);
		List<JSONObject> grades = new ArrayList<JSONObject>();
		for (JSONObject g : table("grades")) {
			if (subject != null && version != null && subject.getString("id").equals(g.getString("kemu"))
					&& version.getString("id").equals(g.getString("banben"))) {
				grades.add(g);
			}
		}
		return new JSONArray[] { idNames(subjects), idNames(versions), idNames(grades) };
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty() || "null".equals(s);
	}

	// ---- HTTP ----

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("POST".equals(ex.getRequestMethod())) {
				String reply;
				synchronized (StubServer.class) {
					reply = post(ex).toJSONString();
				}
				send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else {
				get(ex, path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static JSONObject post(HttpExchange ex) throws Exception {
		Req r = new Req();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			parseForm(query, r.fields);
		}
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/")) {
			parseMultipart(body, type, r);
		} else {
			parseForm(new String(body, StandardCharsets.ISO_8859_1), r.fields);
		}
		String json = r.fields.get("json");
		if (!empty(json)) {
			r.json = JSON.parseObject(json);
		}
		String act = r.fields.get("act");
		Act a = act == null ? null : ACTS.get(act);
		if (a == null) {
			return fail("unknown act: " + act);
		}
		return a.run(r);
	}

	private static void get(HttpExchange ex, String path) throws IOException {
		if (path.contains("..")) {
			send(ex, 403, "text/plain", new byte[0]);
			return;
		}
		String rel = path.startsWith("/") ? path.substring(1) : path;
		File f = rel.startsWith("uploads/") ? new File(uploadDir, rel.substring("uploads/".length()))
				: new File(dir(), "files/" + rel);
		if (!f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] bytes = Files.readAllBytes(f.toPath());
		if (rel.equals("version.txt") && versionCode != null) {
			Charset gb = Charset.forName("GB2312");
			String text = new String(bytes, gb).replaceAll("verCode=\\d+", "verCode=" + versionCode);
			bytes = text.getBytes(gb);
		}
		send(ex, 200, contentType(rel), bytes);
	}

	private static String contentType(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".png")) return "image/png";
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
		if (n.endsWith(".html")) return "text/html; charset=utf-8";
		if (n.endsWith(".txt")) return "text/plain; charset=GB2312";
		if (n.endsWith(".pdf")) return "application/pdf";
		if (n.endsWith(".doc")) return "application/msword";
		if (n.endsWith(".ppt") || n.endsWith(".pptx")) return "application/vnd.ms-powerpoint";
		if (n.endsWith(".mp4")) return "video/mp4";
		if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String text, Map<String, String> into) throws IOException {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	/** multipart/form-data: text parts go to fields (UTF-8), file parts are stored under uploads. */
	private static void parseMultipart(byte[] body, String type, Req r) throws IOException {
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
		if (!m.find()) {
			return;
		}
		byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break; // closing boundary
			}
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataStart = headEnd + 4;
			int dataEnd = next - 2; // the CRLF before the boundary
			Matcher nm = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head);
			Matcher fm = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
			if (nm.find() && dataEnd >= dataStart) {
				String name = nm.group(1);
				if (fm.find()) {
					String file = fm.group(1).replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
					String stored = newId() + "_" + (file.isEmpty() ? "upload" : file);
					Files.write(new File(uploadDir, stored).toPath(),
							java.util.Arrays.copyOfRange(body, dataStart, dataEnd));
					r.files.put(name, "uploads/" + stored);
				} else {
					r.fields.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pat, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++) {
				if (data[i + j] != pat[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
