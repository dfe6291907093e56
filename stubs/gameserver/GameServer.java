/*
 * A stand-in for the game's web server, written for this project. Everything it knows (accounts,
 * tokens, invitations, answers, game details and matches) is kept in memory and is gone when it
 * stops. The weight classes and tutorial videos it serves are read from data.json beside this file.
 *
 * The client calls Links.URL + "<endpoint>" with a POST whose body is a JSON object, and reads the
 * reply as {"error": int, "response": ...}. The server routes on the last path segment. Each reply
 * has the keys and shape that the screen calling it reads (see shared/reference/endpoints.md).
 * It sends no pushes: invitations and answers are only kept, and tests can read them back.
 * Each player's picture is served at GET /picture/<id>.png (the URL the replies hand out).
 *
 * Run alone:   java -cp <classes>:<android-all.jar> gameserver.GameServer [port]   (default 8080)
 * In a test:   GameServer s = GameServer.start(0); ... s.baseUrl() ... s.stop();
 * Data file:   system property "gameserver.data", else stubs/gameserver/data.json under the working
 *              directory, else the resource data.json next to this class.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer {

    /** The message every screen compares (equalsIgnoreCase) to show its login alert. */
    public static final String UNAUTHORIZED = "Unauthorized user.";

    /** Endpoints that carry playerId + secToken and answer "Unauthorized user." when they don't match. */
    private static final Set<String> WITH_TOKEN = new HashSet<>(Arrays.asList("logout", "onlinePlayersAPI",
            "getFriends", "getWrestlers", "sendGameRequest", "acceptRejectGame", "postGameDetails", "winsApi"));

    /** Endpoints that need no token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("register", "loginUser",
            "FacebookTwitterLogin", "forgotPassword", "weightlist", "getTutorial", "setWinnerLosserApi",
            "getWinnerLosseAPI"));

    /** The counters postGameDetails sends, as JSON ints. */
    private static final String[] MOVES = {"takedown", "reversals", "escape", "twoPtNearFall", "threePtNearFall", "pins"};

    /** One account. signUp is "email", "Facebook" or "Twitter". token is null while logged out. */
    static final class Player {
        final String id;
        final String signUp;
        String uniqueId = "", email = "", password = "", firstName = "", lastName = "", userName = "";
        String weight = "", dob = "", picture = "null", deviceToken = "", token; // picture: its URL on this server
        int wins, losses;
        final List<Match> matches = new ArrayList<>();

        Player(String id, String signUp) {
            this.id = id;
            this.signUp = signUp;
        }

        /** First and last name, leaving out the "N/A" the client sends for unknown parts. */
        String name() {
            String n = (known(firstName) ? firstName : "") + (known(lastName) ? " " + lastName : "");
            n = n.trim();
            return !n.isEmpty() ? n : known(userName) ? userName : "Player " + id;
        }

        String userNameOrName() {
            return known(userName) ? userName : name();
        }

        private static boolean known(String s) {
            return s != null && !s.trim().isEmpty() && !s.equalsIgnoreCase("N/A");
        }
    }

    /** One recorded match, seen from one player's side. */
    static final class Match {
        final String opponentId;
        final boolean won;
        final String date;

        Match(String opponentId, boolean won, String date) {
            this.opponentId = opponentId;
            this.won = won;
            this.date = date;
        }
    }

    private final HttpServer http;
    private final List<String> weightClasses = new ArrayList<>();
    private final List<JSONObject> tutorials = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, JSONObject> invitations = new HashMap<>();   // invitee id -> invitation
    private final Map<String, JSONObject> answers = new HashMap<>();       // starter id -> answer
    private final Map<String, String> answersByRoom = new HashMap<>();     // room id -> "Y" / "N"
    private final Map<String, JSONObject> gameDetails = new HashMap<>();   // player id -> last moves
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private boolean verbose;

    private GameServer(HttpServer http, JSONObject data) throws JSONException {
        this.http = http;
        JSONArray weights = data.getJSONArray("weightClasses");
        for (int i = 0; i < weights.length(); i++) weightClasses.add(weights.getString(i));
        JSONArray videos = data.getJSONArray("tutorials");
        for (int i = 0; i < videos.length(); i++) tutorials.add(videos.getJSONObject(i));
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) and returns it running. */
    public static GameServer start(int port) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(readAll(openData()));
        } catch (JSONException e) {
            throw new IOException("bad data.json: " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        GameServer server;
        try {
            server = new GameServer(http, data);
        } catch (JSONException e) {
            throw new IOException("bad data.json: " + e.getMessage(), e);
        }
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        System.out.println(server.baseUrl());
    }

    /** "http://127.0.0.1:<port>/", the value for Links.URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- read accessors for tests ----

    /** The invitation kept for this player: {"PlayerName","PlayerId","RoomId"}, or null. */
    public synchronized JSONObject lastInvitationFor(String playerId) {
        return invitations.get(playerId);
    }

    /** "Y" or "N" as answered for the invitation to this room, or null. */
    public synchronized String answerFor(String roomId) {
        return answersByRoom.get(roomId);
    }

    /** The last answer kept for this starter: {"isAccepted":"Y"|"N"}, or null. */
    public synchronized JSONObject lastAnswerFor(String starterId) {
        return answers.get(starterId);
    }

    /** The moves this player last posted with postGameDetails, or null. */
    public synchronized JSONObject gameDetailsFor(String playerId) {
        return gameDetails.get(playerId);
    }

    /** This player's current token, or null when logged out or unknown. */
    public synchronized String tokenOf(String playerId) {
        Player p = players.get(playerId);
        return p == null ? null : p.token;
    }

    // ---- HTTP ----

    private static InputStream openData() throws IOException {
        String path = System.getProperty("gameserver.data");
        File file = new File(path != null ? path : "stubs/gameserver/data.json");
        if (file.isFile()) return new FileInputStream(file);
        InputStream in = path == null ? GameServer.class.getResourceAsStream("data.json") : null;
        if (in == null) throw new FileNotFoundException("data.json not found: " + file.getAbsolutePath());
        return in;
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        if ("GET".equalsIgnoreCase(ex.getRequestMethod()) && path.startsWith("/picture/")) {
            servePicture(ex, endpoint);
            return;
        }
        int status = 200;
        String reply;
        try {
            String body = readAll(ex.getRequestBody());
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                status = 405;
                reply = fail("Use POST.").toString();
            } else if (!WITH_TOKEN.contains(endpoint) && !OPEN.contains(endpoint)) {
                status = 404;
                reply = fail("Unknown endpoint: " + endpoint).toString();
            } else {
                reply = answer(endpoint, body.trim().isEmpty() ? new JSONObject() : new JSONObject(body)).toString();
            }
        } catch (JSONException e) {
            status = 400;
            reply = "{\"error\":1,\"response\":{\"message\":\"Bad request: the body is not a JSON object.\"}}";
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " -> " + status + " " + reply);
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET /picture/<id>.png: a player's picture. No way to upload one exists, so it is a square in a colour made from the id. */
    private void servePicture(HttpExchange ex, String file) throws IOException {
        Player p;
        synchronized (this) {
            p = players.get(file.endsWith(".png") ? file.substring(0, file.length() - 4) : "");
        }
        byte[] out = new byte[0];
        if (p != null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = (p.id.hashCode() * 0x9E3779B1) & 0xFFFFFF;
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            out = png.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        if (verbose) System.out.println("GET " + ex.getRequestURI().getPath() + " -> " + (p != null ? 200 : 404));
        ex.sendResponseHeaders(p != null ? 200 : 404, p != null ? out.length : -1);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JSONObject answer(String endpoint, JSONObject req) throws JSONException {
        if (WITH_TOKEN.contains(endpoint)) {
            Player me = caller(req);
            if (me == null) return unauthorized(endpoint);
            switch (endpoint) {
                case "logout": return logout(me);
                case "onlinePlayersAPI": return onlinePlayers(me);
                case "getFriends": return friends(me);
                case "getWrestlers": return wrestlers(me, req);
                case "sendGameRequest": return sendGameRequest(me, req);
                case "acceptRejectGame": return acceptRejectGame(me, req);
                case "postGameDetails": return postGameDetails(me, req);
                default: return wins(me);
            }
        }
        switch (endpoint) {
            case "register": return register(req);
            case "loginUser": return login(req);
            case "FacebookTwitterLogin": return socialLogin(req);
            case "forgotPassword": return forgotPassword(req);
            case "weightlist": return obj("error", 0, "weight", new JSONArray(weightClasses));
            case "getTutorial": return tutorials();
            case "setWinnerLosserApi": return setWinnerLoser(req);
            default: return getWinnerLoser(req);
        }
    }

    // ---- helpers ----

    /** Builds a JSONObject from key, value, key, value... */
    private static JSONObject obj(Object... keysAndValues) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static JSONObject ok(JSONObject response) throws JSONException {
        return obj("error", 0, "response", response);
    }

    private static JSONObject fail(String message) throws JSONException {
        return obj("error", 1, "response", obj("message", message));
    }

    /** The token failure, with the message where each screen reads it. */
    private static JSONObject unauthorized(String endpoint) throws JSONException {
        switch (endpoint) {
            case "winsApi": // Wins reads "message" from the top level, after looping over response
                return obj("error", 1, "response", new JSONObject(), "message", UNAUTHORIZED);
            case "getWrestlers": // WrestleNow reads response.result before response.message
                return obj("error", 1, "response", obj("result", "Failed", "message", UNAUTHORIZED));
            case "sendGameRequest": // without a result WrestleNow starts the game anyway
                return obj("error", 1, "response", obj("result", "failed", "message", UNAUTHORIZED));
            default:
                return fail(UNAUTHORIZED);
        }
    }

    /** The player whose current token the request carries, or null. */
    private Player caller(JSONObject req) {
        Player p = players.get(req.optString("playerId"));
        String token = req.optString("secToken");
        return p != null && p.token != null && p.token.equals(token) ? p : null;
    }

    private Player byEmail(String email) {
        for (Player p : players.values()) if (p.signUp.equals("email") && p.email.equalsIgnoreCase(email)) return p;
        return null;
    }

    private Player newPlayer(String signUp) {
        Player p = new Player(String.valueOf(nextId++), signUp);
        p.picture = baseUrl() + "picture/" + p.id + ".png";
        players.put(p.id, p);
        return p;
    }

    private String logIn(Player p, JSONObject req) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        p.token = token.toString();
        p.deviceToken = req.optString("deviceToken");
        return p.token;
    }

    /** 1 + the number of players with more wins, so 1 = most wins and ties share a rank. */
    private int rank(Player p) {
        int rank = 1;
        for (Player other : players.values()) if (other.wins > p.wins) rank++;
        return rank;
    }

    // ---- endpoints without a token ----

    private JSONObject register(JSONObject req) throws JSONException {
        String email = req.optString("email").trim();
        String password = req.optString("password");
        if (email.isEmpty() || password.isEmpty()) return fail("Email and password are required.");
        if (byEmail(email) != null) return fail("Email already exists.");
        Player p = newPlayer("email");
        p.email = email;
        p.password = password;
        p.firstName = req.optString("firstName");
        p.lastName = req.optString("lastName");
        p.userName = req.optString("userName");
        p.weight = req.optString("weight");
        p.dob = req.optString("DOB");
        return ok(obj("message", "Registration successful."));
    }

    private JSONObject login(JSONObject req) throws JSONException {
        Player p = byEmail(req.optString("email").trim());
        if (p == null || !p.password.equals(req.optString("password"))) return fail("Invalid email or password.");
        String token = logIn(p, req);
        return ok(obj("message", "Login successful.", "firstName", p.firstName, "playerId", p.id, "secToken", token));
    }

    private JSONObject socialLogin(JSONObject req) throws JSONException {
        String via = req.optString("isFBorTwitter");
        via = via.equalsIgnoreCase("Facebook") ? "Facebook" : via.equalsIgnoreCase("Twitter") ? "Twitter" : null;
        String uniqueId = req.optString("uniqueID").trim();
        if (via == null || uniqueId.isEmpty()) return fail("isFBorTwitter (Facebook or Twitter) and uniqueID are required.");
        Player p = null;
        for (Player q : players.values()) if (q.signUp.equals(via) && q.uniqueId.equals(uniqueId)) p = q;
        if (p == null) {
            p = newPlayer(via);
            p.uniqueId = uniqueId;
            p.firstName = req.optString("firstName");
            p.lastName = req.optString("lastName");
            p.userName = req.optString("userName");
        }
        String token = logIn(p, req);
        return ok(obj("message", "Login successful.", "playerId", p.id, "secToken", token, "firstName", p.firstName));
    }

    private JSONObject forgotPassword(JSONObject req) throws JSONException {
        // error 2 is what ForgetPassword turns into "Please provide a valid Email id."
        if (byEmail(req.optString("email").trim()) == null)
            return obj("error", 2, "response", obj("message", "No account uses this email."));
        return ok(obj("message", "Password has been sent to your email."));
    }

    private JSONObject tutorials() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject t : tutorials) {
            list.put(obj("videoName", t.getString("name"), "videoDesc", t.getString("description"),
                    "videoUrl", t.getString("video"), "Thumbnail", t.optString("thumbnail", "null")));
        }
        return obj("error", 0, "response", list);
    }

    /** The two players named by winnerPlayerId / losserPlayerId, or null if unknown or the same. */
    private Player[] winnerAndLoser(JSONObject req) {
        Player w = players.get(req.optString("winnerPlayerId"));
        Player l = players.get(req.optString("losserPlayerId"));
        return w == null || l == null || w == l ? null : new Player[] {w, l};
    }

    private JSONObject setWinnerLoser(JSONObject req) throws JSONException {
        Player[] wl = winnerAndLoser(req);
        if (wl == null) return fail("Unknown winner or loser.");
        String date = LocalDate.now().toString();
        wl[0].wins++;
        wl[1].losses++;
        wl[0].matches.add(new Match(wl[1].id, true, date));
        wl[1].matches.add(new Match(wl[0].id, false, date));
        return ok(obj("message", "Result saved."));
    }

    private JSONObject getWinnerLoser(JSONObject req) throws JSONException {
        Player[] wl = winnerAndLoser(req);
        if (wl == null) { // every key present, so Winner_Looser reaches the message
            return obj("error", 1, "response", obj("winnerName", "", "winnerRank", "", "winnerPicture", "null",
                    "winnerTotalWins", "", "looserName", "", "looserRank", "", "looserPicture", "null",
                    "looserTotalloss", "", "message", "Unknown winner or loser."));
        }
        Player w = wl[0], l = wl[1];
        return ok(obj("winnerName", w.name(), "winnerRank", String.valueOf(rank(w)), "winnerPicture", w.picture,
                "winnerTotalWins", String.valueOf(w.wins), "looserName", l.name(),
                "looserRank", String.valueOf(rank(l)), "looserPicture", l.picture,
                "looserTotalloss", String.valueOf(l.losses), "message", "Result found."));
    }

    // ---- endpoints with a token ----

    private JSONObject logout(Player me) throws JSONException {
        me.token = null;
        return ok(obj("message", "Logout successfully"));
    }

    private JSONObject onlinePlayers(Player me) throws JSONException {
        JSONArray list = new JSONArray();
        for (Player p : players.values()) {
            if (p != me && p.token != null)
                list.put(obj("opponentId", p.id, "Username", p.userNameOrName(), "ProfilePicture", p.picture));
        }
        return obj("error", 0, "response", list);
    }

    /** No way to add a friend exists, so every other player is a friend, grouped by how they signed up. */
    private JSONObject friends(Player me) throws JSONException {
        JSONArray contact = new JSONArray(), facebook = new JSONArray(), twitter = new JSONArray();
        for (Player p : players.values()) {
            if (p == me) continue;
            JSONArray group = p.signUp.equals("Facebook") ? facebook : p.signUp.equals("Twitter") ? twitter : contact;
            group.put(obj("name", p.name(), "profilePicture", p.picture, "playerId", p.id,
                    "status", p.token != null ? "Active" : "Deactive"));
        }
        // With nobody to list, a reply without "friends" is what makes FriendsScreen show its alert.
        if (contact.length() + facebook.length() + twitter.length() == 0) return fail("No friend found.");
        return ok(obj("friends", obj("contactFriends", contact, "facebookFriends", facebook, "twitterFriends", twitter)));
    }

    private JSONObject wrestlers(Player me, JSONObject req) throws JSONException {
        Player opp = players.get(req.optString("OpponentId"));
        if (opp == null || opp == me)
            return obj("error", 1, "response", obj("result", "Failed", "message", "Unknown opponent."));
        return ok(obj("result", "Sucess", "message", "Wrestlers found.",
                "OpponentRank", String.valueOf(rank(opp)), "Opponentname", opp.name(), "OpponentThumbnail", opp.picture,
                "Opponentwins", String.valueOf(opp.wins), "Opponentloss", String.valueOf(opp.losses),
                "PlayerRank", String.valueOf(rank(me)), "Playername", me.name(), "PlayerThumbnail", me.picture,
                "Playerwins", String.valueOf(me.wins), "PlayerUserName", me.userNameOrName(),
                "Playerloss", String.valueOf(me.losses)));
    }

    private JSONObject sendGameRequest(Player me, JSONObject req) throws JSONException {
        Player opp = players.get(req.optString("OpponentPlayerId"));
        String roomId = req.optString("roomId").trim();
        String problem = opp == null || opp == me ? "Unknown opponent." : roomId.isEmpty() ? "roomId is required." : null;
        if (problem != null) return obj("error", 1, "response", obj("result", "failed", "message", problem));
        // This is what the real server would push to the opponent (GCMIntentService reads these keys).
        invitations.put(opp.id, obj("PlayerName", me.name(), "PlayerId", me.id, "RoomId", roomId));
        return ok(obj("result", "success", "message", "Request sent."));
    }

    private JSONObject acceptRejectGame(Player me, JSONObject req) throws JSONException {
        Player starter = players.get(req.optString("OpponentPlayerId"));
        String accepted = req.optString("isAccepted").toUpperCase();
        if (starter == null || starter == me) return fail("Unknown opponent.");
        if (!accepted.equals("Y") && !accepted.equals("N")) return fail("isAccepted must be Y or N.");
        // What the real server would push to the starter: it must not carry PlayerName/PlayerId/RoomId.
        answers.put(starter.id, obj("isAccepted", accepted));
        JSONObject invitation = invitations.get(me.id);
        if (invitation != null && starter.id.equals(invitation.getString("PlayerId")))
            answersByRoom.put(invitation.getString("RoomId"), accepted);
        return ok(obj("message", accepted.equals("Y") ? "Invitation accepted." : "Invitation rejected."));
    }

    private JSONObject postGameDetails(Player me, JSONObject req) throws JSONException {
        JSONObject moves = new JSONObject();
        for (String key : MOVES) moves.put(key, req.optInt(key, 0));
        gameDetails.put(me.id, moves);
        return ok(obj("message", "Saved"));
    }

    /** The caller's matches as Match1..MatchN, newest first, each describing the opponent. */
    private JSONObject wins(Player me) throws JSONException {
        JSONObject list = new JSONObject();
        for (int i = me.matches.size() - 1, n = 1; i >= 0; i--, n++) {
            Match m = me.matches.get(i);
            Player opp = players.get(m.opponentId);
            list.put("Match" + n, obj("PlayerName", opp.name(), "PlayerId", opp.id, "PlayerImage", opp.picture,
                    "isWonLost", m.won ? "Won" : "Lost", "date", m.date));
        }
        return ok(list);
    }
}
