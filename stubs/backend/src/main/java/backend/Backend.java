// Stand-in backend for the app's sync service (no real one can be had): tables, custom APIs and the Retrofit routes.
package backend;

import backend.Tables.Refusal;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves on 127.0.0.1: the tables protocol under /tables/<name>, custom APIs under /api/<name>
 * and the Retrofit routes (base URL <backend>/api/). Requests other than login, registration-free
 * lookups and the notification hub need X-ZUMO-AUTH with a token handed out by Users/login.
 * Start: java backend.Backend <port> <seed.json>; the seed holds "tables" (name -> rows) and
 * "logins" ({email, password, userId, roles: role -> actor id}).
 */
public final class Backend {

    /** An answer with a status other than 200. */
    private static final class Answer {
        final int status;
        final JsonElement body;

        Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = path.substring(1).split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    private static final class Call {
        String method;
        List<String> path = new ArrayList<>();
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> vars = new HashMap<>();
        String contentType;
        byte[] body;
        String userId;
        String classId;

        String var(String name) {
            return vars.get(name);
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                throw new Refusal(400, "A JSON object was expected", null);
            }
            return json.getAsJsonObject();
        }
    }

    private final Tables tables = new Tables();
    private final Map<String, JsonObject> logins = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> ssoLogins = new ConcurrentHashMap<>();
    private final Map<String, String> ssoSyncTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws IOException {
        Backend backend = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stand-in backend listening on " + backend.url());
    }

    public static Backend start(int port, Path seed) throws IOException {
        Backend backend = new Backend();
        backend.load(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
        backend.routes();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void load(JsonObject seed) {
        JsonObject seedTables = seed.getAsJsonObject("tables");
        // The seed is written as of 2026: its dates move on by 52 weeks for each year since, so that what was past stays
        // about as far past, what was to come stays to come, and each date keeps its weekday.
        long days = 364L * (java.time.LocalDate.now().getYear() - 2026);
        java.time.format.DateTimeFormatter utc = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC);
        for (Map.Entry<String, JsonElement> table : seedTables.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                JsonObject seeded = row.getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : seeded.entrySet()) {
                    String value = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
                    if (days != 0 && value.matches("\\d{4}-\\d{2}-\\d{2}T.*")) {
                        field.setValue(new JsonPrimitive(utc.format(java.time.Instant.parse(value).plus(java.time.Duration.ofDays(days)))));
                    }
                }
                // A seeded class register without its year runs in the school year that the backend starts in
                // (from September on, the one that starts this year).
                if (table.getKey().equals("ClassRegisters") && (!seeded.has("schoolYearStart") || seeded.get("schoolYearStart").isJsonNull())) {
                    java.time.LocalDate today = java.time.LocalDate.now();
                    seeded.addProperty("schoolYearStart", today.getMonthValue() >= 9 ? today.getYear() : today.getYear() - 1);
                }
                JsonObject inserted = tables.insert(table.getKey(), seeded);
                // <crash> A seeded drive file has no upload behind it: its content is as many zero bytes as its size.
                if (table.getKey().equals("FoxDriveItems") && "File".equals(text(inserted, "itemType"))) {
                    files.put("FoxDriveItems/" + text(inserted, "id"), new byte[inserted.has("size") ? inserted.get("size").getAsInt() : 0]);
                }
            }
        }
        for (JsonElement login : seed.getAsJsonArray("logins")) {
            JsonObject entry = login.getAsJsonObject();
            logins.put(entry.get("email").getAsString().toLowerCase(Locale.ROOT), entry);
        }
    }

    // --- HTTP plumbing

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] answer;
        String contentType = "application/json; charset=utf-8";
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    call.path.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
                }
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
                    // A repeated key (a list parameter) keeps its values joined by commas.
                    call.query.merge(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8),
                            (first, next) -> first + "," + next);
                }
            }
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            call.classId = exchange.getRequestHeaders().getFirst("X-FOX-CLASS-ID");
            call.body = exchange.getRequestBody().readAllBytes();
            Object result = dispatch(call, exchange.getRequestHeaders().getFirst("X-ZUMO-AUTH"));
            if (result instanceof Answer) {
                status = ((Answer) result).status;
                result = ((Answer) result).body;
            }
            if (result instanceof byte[]) {
                answer = (byte[]) result;
                contentType = "application/octet-stream";
            } else {
                answer = result == null ? new byte[0] : gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", refusal.getMessage());
            if (refusal.serverItem != null) {
                error.add("item", refusal.serverItem);
            }
            answer = error.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e));
            answer = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }

    private Object dispatch(Call call, String token) throws Exception {
        boolean pathFound = false;
        for (Route route : routes) {
            if (!matches(route.pattern, call)) {
                continue;
            }
            pathFound = true;
            if (!route.method.equals(call.method)) {
                continue;
            }
            if (!route.open) {
                call.userId = token == null ? null : sessions.get(token);
                if (call.userId == null) {
                    throw new Refusal(401, "unauthorized", null);
                }
            }
            return route.handler.handle(call);
        }
        throw new Refusal(pathFound ? 405 : 404, "No route for " + call.method + " /" + String.join("/", call.path), null);
    }

    private static boolean matches(String[] pattern, Call call) {
        if (pattern.length != call.path.size()) {
            return false;
        }
        call.vars.clear();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                call.vars.put(pattern[i].substring(1, pattern[i].length() - 1), call.path.get(i));
            } else if (!pattern[i].equalsIgnoreCase(call.path.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    // --- Routes

    private void routes() {
        // Tables protocol. The Inventory is each user's own, computed from their classes, children and schools.
        on("GET", "/tables/Inventory", c -> tables.query(inventory(c.userId), c.query));
        on("GET", "/tables/Inventory/{id}", c -> inventory(c.userId).stream().filter(r -> text(r, "id").equals(c.var("id")))
                .findFirst().orElseThrow(() -> new Refusal(404, "The item does not exist", null)));
        // <consult> A consultation day's actorType is the reader's role in it.
        on("GET", "/tables/ConsultationResponse", c -> {
            JsonArray rows = tables.query("ConsultationResponse", c.query);
            rows.forEach(row -> row.getAsJsonObject().addProperty("actorType", consultationRole(c.userId)));
            return rows;
        });
        // A drive item counts the participants that its participants route lists; a parent reads it as his child's (see driveItemsOf).
        on("GET", "/tables/FoxDriveItems", c -> {
            JsonArray rows = tables.query(driveItemsOf(c.userId), c.query);
            rows.forEach(row -> row.getAsJsonObject().addProperty("numberOfParticipants", driveParticipants(row.getAsJsonObject()).size()));
            return rows;
        });
        // A pupil's parents are those that ParentsToChildren names.
        on("GET", "/tables/Pupils", c -> tables.query(pupils(), c.query));
        // A parent reads each message that reaches his child as that child's (see messagesOf).
        on("GET", "/tables/Messages", c -> owned("Messages", tables.query(messagesOf(c.userId), c.query), c.userId));
        on("GET", "/tables/Messages/{id}", c -> owned("Messages", messagesOf(c.userId).stream().filter(r -> text(r, "id").equals(c.var("id")))
                .findFirst().orElseThrow(() -> new Refusal(404, "The item does not exist", null)), c.userId));
        // A chat, with its messages, files and participants, reaches only its participants (see inChat).
        on("GET", "/tables/{table}", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : tables.query(c.var("table"), Map.of("__includeDeleted", "true"))) {
                if (inChat(c.var("table"), row.getAsJsonObject(), c.userId)) {
                    rows.add(row.getAsJsonObject());
                }
            }
            return owned(c.var("table"), tables.query(rows, c.query), c.userId);
        });
        on("GET", "/tables/{table}/{id}", c -> {
            JsonObject row = tables.get(c.var("table"), c.var("id"));
            if (!inChat(c.var("table"), row, c.userId)) {
                throw new Refusal(404, "The item does not exist", null);
            }
            return owned(c.var("table"), row, c.userId);
        });
        on("POST", "/tables/{table}", c -> insert(c.var("table"), c.json(), c.userId));
        // A ticked or unticked pupil changes the count of its checklist.
        on("PATCH", "/tables/PupilsListItems/{id}", c -> {
            JsonObject item = tables.update("PupilsListItems", c.var("id"), c.json());
            countPupilsListItems(text(item, "pupilsListId"));
            return item;
        });
        on("PATCH", "/tables/{table}/{id}", c -> tables.update(c.var("table"), c.var("id"), c.json()));
        on("DELETE", "/tables/{table}/{id}", c -> tables.delete(c.var("table"), c.var("id")));

        // Custom APIs.
        open("POST", "/api/Users/login", c -> {
            JsonObject body = c.json();
            JsonObject login = body.has("username") ? logins.get(text(body, "username").toLowerCase(Locale.ROOT)) : null;
            if (login == null || !text(login, "password").equals(text(body, "password"))) {
                throw new Refusal(401, "unauthorized", null);
            }
            return loginResponse(login);
        });
        Handler checkToken = c -> loginResponse(loginOf(c.userId));
        on("GET", "/api/Users/checkToken", checkToken);
        on("POST", "/api/Users/checkToken", checkToken);
        open("POST", "/api/notificationhubs/{hub}/registrations", c -> {
            JsonObject registration = c.json();
            registration.addProperty("hub", c.var("hub"));
            JsonObject row = tables.insert("PushRegistrations", registration);
            JsonObject answer = new JsonObject();
            answer.add("registrationId", row.get("id"));
            return answer;
        });
        open("DELETE", "/api/notificationhubs/{hub}/registrations", c -> {
            for (JsonObject row : tables.rows("PushRegistrations", r -> c.var("hub").equals(text(r, "hub"))
                    && text(r, "pnsHandle").equals(c.query.get("pnsHandle")))) {
                tables.delete("PushRegistrations", text(row, "id"));
            }
            return null;
        });

        messageApis();
        messageReadApis();
        conversationRoutes();
        otherRoutes();
        foxDriveRoutes();
        classRegisterRoutes();
        attendanceRoutes();
        leadRoutes();
    }

    /** The message, survey and payment reads of MessagesService and RemoteFacade, computed from the rows. */
    private void messageReadApis() {
        on("GET", "/api/Messages/CoSenders", c -> {
            JsonElement ids = tables.get("Messages", c.query.get("messageId")).get("coSendersIds");
            return ids == null || ids.isJsonNull() ? new JsonArray() : ids;
        });
        on("POST", "/api/Messages/VideoRoomLink", c -> {
            tables.get("Messages", c.query.get("messageId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("roomLink", url() + "/video/" + c.query.get("messageId"));
            return answer;
        });
        // A stored translation (table MessageTranslations) replaces topic and content; without one the message comes back as it is.
        on("GET", "/api/Messages/Translate", c -> {
            JsonObject message = tables.get("Messages", c.query.get("messageId")).deepCopy();
            for (JsonObject translation : tables.rows("MessageTranslations", r -> text(r, "messageId").equals(c.query.get("messageId"))
                    && text(r, "language").equals(c.query.get("language")))) {
                message.add("topic", translation.get("topic"));
                message.add("content", translation.get("content"));
            }
            return message;
        });
        on("GET", "/api/Messages/SurveyQuestions", c -> {
            String messageId = c.query.get("messageId");
            boolean withAnswers = Boolean.parseBoolean(c.query.get("withAnswers"));
            JsonArray questions = new JsonArray();
            List<JsonObject> rows = tables.rows("MessageSurveyQuestions", r -> messageId.equals(text(r, "messageId")));
            rows.sort((a, b) -> Integer.compare(a.get("questionOrder").getAsInt(), b.get("questionOrder").getAsInt()));
            for (JsonObject row : rows) {
                JsonObject question = row.deepCopy();
                List<JsonObject> answers = tables.rows("MessageSurveyQuestionAnswers", r -> text(r, "questionId").equals(text(row, "id")));
                JsonArray votes = new JsonArray();
                for (String option : strings(row.get("options"))) {
                    votes.add(answers.stream().filter(a -> strings(a.get("selectedOptions")).contains(option)).count());
                }
                question.add("votesPerOption", withAnswers ? votes : null);
                question.addProperty("totalVotes", withAnswers ? answers.size() : 0);
                for (JsonObject own : answers) {
                    if (text(own, "createdBy").equals(c.userId)) {
                        question.add("answerId", own.get("id"));
                        question.add("selectedOptions", own.get("selectedOptions"));
                        question.add("userComment", own.get("userComment"));
                    }
                }
                questions.add(question);
            }
            return questions;
        });
        on("GET", "/api/Messages/SurveyQuestionAnswers", c -> {
            boolean voting = Boolean.parseBoolean(c.query.get("isVoting"));
            JsonArray answers = new JsonArray();
            tables.rows("MessageSurveyQuestionAnswers", r -> text(r, "questionId").equals(c.query.get("questionId"))
                    && (!voting || strings(r.get("selectedOptions")).contains(c.query.get("option")))).forEach(answers::add);
            return answers;
        });
        on("GET", "/api/payment-requests", c -> {
            List<JsonObject> requests = tables.rows("PaymentRequests", r -> text(r, "messageId").equals(c.query.get("messageId")));
            if (requests.isEmpty()) {
                throw new Refusal(404, "The message has no payment request", null);
            }
            JsonObject request = requests.get(0).deepCopy();
            double paid = 0;
            for (JsonObject member : tables.rows("PaymentMembers", r -> text(r, "paymentRequestId").equals(text(request, "id")))) {
                paid += member.has("paidAmount") && !member.get("paidAmount").isJsonNull() ? member.get("paidAmount").getAsDouble() : 0;
            }
            request.addProperty("paidAmount", paid);
            return request;
        });
        on("GET", "/api/payment-requests/{id}/members", c -> rowsOf("PaymentMembers", "paymentRequestId", c.var("id")));
        on("GET", "/api/payment-requests/{id}/members/{pupilId}", c -> member(c.var("id"), c.var("pupilId")));
        on("GET", "/api/payment-requests/{id}/description", c -> {
            JsonObject request = tables.get("PaymentRequests", c.var("id"));
            JsonObject answer = new JsonObject();
            answer.add("description", request.get("description"));
            answer.add("paymentMethods", request.has("paymentMethods") ? request.get("paymentMethods") : new JsonArray());
            return answer;
        });
        on("GET", "/api/organizations/{schoolId}/payment-methods", c -> rowsOf("PaymentMethods", "schoolId", c.var("schoolId")));
        on("POST", "/api/payment-requests/paid-amount", c -> {
            JsonObject body = c.json();
            return update("PaymentMembers", text(member(text(body, "paymentRequestId"), text(body, "pupilId")), "id"),
                    "paidAmount", body.get("amount").getAsDouble());
        });
        on("POST", "/api/payment-requests/{id}/unpaid", c -> {
            JsonObject changes = new JsonObject();
            changes.addProperty("paidAmount", 0);
            changes.add("paymentMethod", null);
            return tables.update("PaymentMembers", text(member(c.var("id"), text(c.json(), "pupilId")), "id"), changes);
        });
        on("POST", "/api/payment-requests/{id}/close", c -> update("PaymentRequests", c.var("id"), "isClosed", true));
        on("POST", "/api/payment-requests/{id}/reopen", c -> update("PaymentRequests", c.var("id"), "isClosed", false));
    }

    private JsonObject member(String paymentRequestId, String pupilId) {
        List<JsonObject> members = tables.rows("PaymentMembers", r -> text(r, "paymentRequestId").equals(paymentRequestId)
                && text(r, "pupilId").equals(pupilId));
        if (members.isEmpty()) {
            throw new Refusal(404, "The pupil is no member of this payment request", null);
        }
        return members.get(0);
    }

    /** The custom APIs of RemoteFacade that change message, survey and discussion rows. */
    private void messageApis() {
        on("POST", "/api/Messages/MarkAsRead", c -> {
            String messageId = c.query.get("messageId");
            String pupilId = c.query.get("pupilId");
            update("Messages", messageId, "isRead", true);
            JsonArray updated = new JsonArray();
            for (JsonObject related : tables.rows("MessageRelatedPupils", r -> messageId.equals(text(r, "messageId"))
                    && (pupilId == null || pupilId.equals(text(r, "pupilId"))))) {
                updated.add(update("MessageRelatedPupils", text(related, "id"), "isRead", true));
            }
            return updated;
        });
        on("POST", "/api/SystemMessages/MarkAsRead",
                c -> update("SystemMessages", c.query.get("systemMessageId"), "isRead", true));
        on("POST", "/api/Messages/Send", c -> {
            JsonObject body = c.json();
            String messageId = text(body, "messageId");
            JsonObject message = tables.get("Messages", messageId);
            List<String> recipientIds = strings(body.get("recipientIds"));
            if (!text(body, "pupilId").isEmpty()) {
                recipientIds.add(text(body, "pupilId"));
            }
            String classId = text(message, "schoolClassId");
            for (JsonObject pupil : tables.rows("Pupils", r -> recipientIds.isEmpty()
                    ? classId.equals(text(r, "classId")) : recipientIds.contains(text(r, "id")))) {
                String pupilId = text(pupil, "id");
                if (!tables.rows("MessageRelatedPupils", r -> messageId.equals(text(r, "messageId"))
                        && pupilId.equals(text(r, "pupilId"))).isEmpty()) {
                    continue;
                }
                JsonObject related = new JsonObject();
                related.addProperty("messageId", messageId);
                related.addProperty("pupilId", pupilId);
                related.addProperty("pupilName", (text(pupil, "firstName") + " " + text(pupil, "lastName")).trim());
                related.addProperty("schoolClassId", classId);
                related.add("schoolId", message.get("schoolId"));
                related.addProperty("isRead", false);
                related.addProperty("isAttending", false);
                related.addProperty("hasSignature", false);
                related.addProperty("createdBy", c.userId);
                if ("Payment".equals(text(message, "messageType"))) {
                    // The request's id and the pupil's number in it, e.g. "3F2A9C1B-2"
                    related.addProperty("paymentReference", String.format("%.8S-%d", messageId,
                            tables.rows("MessageRelatedPupils", r -> messageId.equals(text(r, "messageId"))).size() + 1));
                }
                tables.insert("MessageRelatedPupils", related);
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("senderName", fullName(c.userId));
            JsonObject child = tables.find("Pupils", text(body, "pupilId"));
            if (child != null) {
                // A parent writes for his child to the class's teachers that he names (an absence names none: to all of them)
                List<String> named = strings(body.get("recipientIds"));
                List<JsonObject> teachers = tables.rows("TeacherToClasses", r -> classId.equals(text(r, "classId"))
                        && (named.isEmpty() || named.contains(text(r, "teacherId"))));
                changes.addProperty("pupilName", fullPupilName(child));
                if (teachers.size() == 1) {
                    changes.addProperty("recipientsType", "Single");
                    changes.addProperty("recipientName", fullName(text(teachers.get(0), "teacherUserId")));
                }
            } else if ("Single".equals(text(message, "recipientsType")) && !recipientIds.isEmpty()) {
                // The one recipient: the pupil whose parents a teacher writes to
                changes.addProperty("recipientName", fullPupilName(tables.find("Pupils", recipientIds.get(0))));
            }
            int reached = tables.rows("MessageRelatedPupils", r -> messageId.equals(text(r, "messageId"))).size();
            changes.addProperty("recipientsCount", reached);
            if (text(message, "recipientsType").isEmpty()) {
                // The screens that save first and send after leave the recipients' type to the server
                changes.addProperty("recipientsType",
                        reached >= tables.rows("Pupils", r -> classId.equals(text(r, "classId"))).size() ? "All" : "NotAll");
            }
            changes.add("coSendersIds", body.get("coSendersIds"));
            changes.addProperty("isOwned", true);
            return tables.update("Messages", messageId, changes);
        });
        on("POST", "/api/Messages/SurveyVotes", c -> {
            JsonObject body = c.json();
            String messageId = text(body, "messageId");
            String pupilId = text(body, "pupilId");
            for (JsonObject answer : tables.rows("MessageSurveyOptionAnswers", r -> messageId.equals(text(r, "messageId"))
                    && c.userId.equals(text(r, "createdBy")) && pupilId.equals(text(r, "pupilId")))) {
                tables.delete("MessageSurveyOptionAnswers", text(answer, "id"));
            }
            JsonObject pupil = tables.find("Pupils", pupilId);
            JsonObject voter = tables.find("Users", c.userId);
            JsonArray answers = new JsonArray();
            for (String optionId : strings(body.get("optionIds"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("messageId", messageId);
                answer.addProperty("messageSurveyOptionId", optionId);
                answer.addProperty("pupilId", pupilId);
                answer.addProperty("pupilName", pupil == null ? null : (text(pupil, "firstName") + " " + text(pupil, "lastName")).trim());
                answer.addProperty("createdBy", c.userId);
                answer.addProperty("creatorFullName", voter == null ? null : (text(voter, "firstName") + " " + text(voter, "lastName")).trim());
                answers.add(tables.insert("MessageSurveyOptionAnswers", answer));
            }
            for (JsonObject option : tables.rows("MessageSurveyOptions", r -> messageId.equals(text(r, "messageId")))) {
                String optionId = text(option, "id");
                JsonObject changes = new JsonObject();
                changes.addProperty("selectedCount", tables.rows("MessageSurveyOptionAnswers",
                        r -> optionId.equals(text(r, "messageSurveyOptionId"))).size());
                tables.update("MessageSurveyOptions", optionId, changes);
            }
            return answers;
        });
        on("POST", "/api/Messages/StoreParentAttendance", c -> {
            JsonObject body = c.json();
            String messageId = text(body, "messageId");
            String pupilId = text(body, "pupilId");
            List<JsonObject> related = tables.rows("MessageRelatedPupils", r -> messageId.equals(text(r, "messageId"))
                    && pupilId.equals(text(r, "pupilId")));
            if (related.isEmpty()) {
                throw new Refusal(404, "The pupil is no recipient of this message", null);
            }
            JsonObject changes = new JsonObject();
            for (String field : new String[]{"isPupilAttending", "areParentsAttending", "numberAttendingParents"}) {
                changes.add(field, body.get(field));
            }
            changes.addProperty("attendaceChangedByUserId", c.userId);
            changes.addProperty("attendanceChangeDate", tables.now());
            JsonObject row = tables.update("MessageRelatedPupils", text(related.get(0), "id"), changes);
            int parents = 0;
            int pupils = 0;
            for (JsonObject r : tables.rows("MessageRelatedPupils", r -> messageId.equals(text(r, "messageId")))) {
                parents += r.has("numberAttendingParents") && !r.get("numberAttendingParents").isJsonNull()
                        && r.has("areParentsAttending") && !r.get("areParentsAttending").isJsonNull()
                        && r.get("areParentsAttending").getAsBoolean() ? r.get("numberAttendingParents").getAsInt() : 0;
                pupils += r.has("isPupilAttending") && !r.get("isPupilAttending").isJsonNull()
                        && r.get("isPupilAttending").getAsBoolean() ? 1 : 0;
            }
            JsonObject totals = new JsonObject();
            totals.addProperty("numberAttendingParents", parents);
            totals.addProperty("numberAttendingPupils", pupils);
            tables.update("Messages", messageId, totals);
            return row;
        });
        on("GET", "/api/Messages/CheckAbsenceExistence", c -> {
            String start = c.query.get("start");
            String end = c.query.get("end");
            return new com.google.gson.JsonPrimitive(!tables.rows("Messages", r -> "absence".equalsIgnoreCase(text(r, "messageType"))
                    && text(r, "pupilId").equals(c.query.get("pupilId")) && !text(r, "id").equals(c.query.getOrDefault("messageId", ""))
                    && Tables.millis(text(r, "startDate")) <= Tables.millis(end) && Tables.millis(text(r, "endDate")) >= Tables.millis(start)).isEmpty());
        });
        on("POST", "/api/Messages/EnableInstantMessages", c -> update("Messages", c.query.get("messageId"),
                "isInstantMessagesAllowed", Boolean.parseBoolean(c.query.get("enable"))));
        on("POST", "/api/Messages/MarkAsDone", c -> {
            boolean done = Boolean.parseBoolean(c.query.get("isDone"));
            String pupilId = c.query.get("pupilId");
            for (JsonObject related : tables.rows("MessageRelatedPupils", r -> text(r, "messageId").equals(c.query.get("messageId"))
                    && (pupilId == null || pupilId.equals(text(r, "pupilId"))))) {
                update("MessageRelatedPupils", text(related, "id"), "isDone", done);
            }
            return update("Messages", c.query.get("messageId"), "isDone", done);
        });
        Handler relatedChange = c -> {
            String messageId = c.query.get("messageId");
            List<JsonObject> related = tables.rows("MessageRelatedPupils", r -> messageId.equals(text(r, "messageId"))
                    && text(r, "pupilId").equals(c.query.get("pupilId")));
            if (related.isEmpty()) {
                throw new Refusal(404, "The pupil is no recipient of this message", null);
            }
            JsonObject changes = new JsonObject();
            if (c.path.get(2).equals("Sign")) {
                changes.addProperty("isSigned", true);
                changes.addProperty("signingDate", tables.now());
                changes.addProperty("signedByUserId", c.userId);
                changes.addProperty("signedByUserName", fullName(c.userId));
                // A signature drawn on the pad comes as a multipart body
                changes.addProperty("hasSignature", c.contentType != null && c.contentType.contains("boundary="));
            } else {
                changes.addProperty("isPupilAttending", Boolean.parseBoolean(c.query.get("isAttending")));
            }
            JsonObject row = tables.update("MessageRelatedPupils", text(related.get(0), "id"), changes);
            update("Messages", messageId, "numberSigned", tables.rows("MessageRelatedPupils",
                    r -> messageId.equals(text(r, "messageId")) && r.has("isSigned") && r.get("isSigned").getAsBoolean()).size());
            return row;
        };
        on("POST", "/api/Messages/Sign", relatedChange);
        on("POST", "/api/Messages/UpdateAttendance", relatedChange);
        on("POST", "/api/Messages/NotifyRecipients", c -> tables.get("Messages", c.query.get("messageId")));
        on("POST", "/api/InstantMessages/MarkAsRead", c -> update("InstantMessageGroups",
                c.query.get("instantMessageGroupId"), "hasUnreadMessages", false));
        on("GET", "/api/Schools/FeaturesUnits", c -> rowsOf("FeaturesUnits", "schoolId", c.query.get("schoolId")));
        on("GET", "/api/Discussions/Participants", c -> rowsOf("DiscussionParticipants", "discussionId", c.query.get("discussionId")));
        on("POST", "/api/Discussions", c -> insert("Discussions", c.json(), c.userId));
        on("PATCH", "/api/Discussions", c -> tables.update("Discussions", text(c.json(), "id"), c.json()));
        // A request names its school or class by "id"; it is kept as "requestedFor" beside its own row id.
        on("GET", "/api/PurchasedFeatures/HasChangeRequest", c -> new com.google.gson.JsonPrimitive(!tables.rows(
                "PurchasedFeatureChangeRequests", r -> text(r, "requestedFor").equals(
                        c.query.containsKey("classId") ? c.query.get("classId") : c.query.get("schoolId"))).isEmpty()));
        on("POST", "/api/PurchasedFeatures/ChangeRequest", c -> {
            JsonObject request = c.json();
            request.add("requestedFor", request.remove("id"));
            return insert("PurchasedFeatureChangeRequests", request, c.userId);
        });
        on("POST", "/api/ParentTeacherMeetingSlots/Book", c -> {
            boolean booked = Boolean.parseBoolean(c.query.get("booked"));
            JsonObject changes = new JsonObject();
            changes.addProperty("isBooked", booked);
            changes.addProperty("pupilId", booked ? c.query.get("pupilId") : null);
            // A pupil holds one slot of a meeting: booking another frees the one he held.
            if (booked) {
                JsonObject slot = tables.get("ParentTeacherMeetingSlots", c.query.get("slotId"));
                for (JsonObject held : tables.rows("ParentTeacherMeetingSlots", r -> text(slot, "meetingId").equals(text(r, "meetingId"))
                        && !text(slot, "id").equals(text(r, "id")) && text(r, "pupilId").equals(c.query.get("pupilId")))) {
                    JsonObject freed = new JsonObject();
                    freed.addProperty("isBooked", false);
                    freed.add("pupilId", null);
                    tables.update("ParentTeacherMeetingSlots", text(held, "id"), freed);
                }
            }
            return tables.update("ParentTeacherMeetingSlots", c.query.get("slotId"), changes);
        });
        // The chosen pupils each get an unticked item (the ones already there keep theirs); the others' go.
        on("POST", "/api/PupilsLists/SetPupils", c -> {
            String listId = c.query.get("pupilsListId");
            List<String> chosen = strings(JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)));
            List<String> listed = new ArrayList<>();
            for (JsonObject item : tables.rows("PupilsListItems", r -> listId.equals(text(r, "pupilsListId")))) {
                if (chosen.contains(text(item, "pupilId"))) {
                    listed.add(text(item, "pupilId"));
                } else {
                    tables.delete("PupilsListItems", text(item, "id"));
                }
            }
            for (String pupilId : chosen) {
                JsonObject pupil = tables.find("Pupils", pupilId);
                if (listed.contains(pupilId) || pupil == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("pupilsListId", listId);
                item.addProperty("pupilId", pupilId);
                item.add("pupilFirstName", pupil.get("firstName"));
                item.add("pupilLastName", pupil.get("lastName"));
                item.addProperty("pupilFullName", (text(pupil, "firstName") + " " + text(pupil, "lastName")).trim());
                item.addProperty("isSelected", false);
                insert("PupilsListItems", item, c.userId);
            }
            return countPupilsListItems(listId);
        });
        // A reset unticks every pupil of the list.
        on("POST", "/api/PupilsLists/Reset", c -> {
            String listId = c.query.get("pupilsListId");
            for (JsonObject item : tables.rows("PupilsListItems", r -> listId.equals(text(r, "pupilsListId")))) {
                update("PupilsListItems", text(item, "id"), "isSelected", false);
            }
            return countPupilsListItems(listId);
        });
        on("POST", "/api/PupilsLists/SendReminder", c -> tables.get("PupilsLists", c.query.get("pupilsListId")));
        on("PATCH", "/api/ParentTeacherMeetings/{id}", c -> tables.update("ParentTeacherMeetings", c.var("id"), c.json()));
        on("POST", "/api/ParentTeacherMeetingSlots/VideoRoomLink", c -> {
            tables.get("ParentTeacherMeetingSlots", c.query.get("slotId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("roomLink", url() + "/video/" + c.query.get("slotId"));
            return answer;
        });
        registrationApis();
        consultationApis();
        consultationDayApis();
        on("POST", "/api/Discussions/MarkAsRead", c -> update("Discussions", c.query.get("discussionId"),
                "lastReadMessageId", latestId("DiscussionMessages", c.query.get("discussionId"))));
        on("POST", "/api/Discussions/MarkAttachmentsAsSeen", c -> update("Discussions", c.query.get("discussionId"),
                "lastSeenAttachmentId", latestId("DiscussionAttachments", c.query.get("discussionId"))));
    }

    /**
     * Consultation appointments are the rows of ConsultationAppointmentResponse, the table the app
     * syncs them from; a new one takes its title from the consultation's rows, the host's name
     * from Users and the pupil's name and class from Pupils.
     */
    private void consultationApis() {
        String table = "ConsultationAppointmentResponse";
        on("POST", "/api/consultations/{consultationId}/appointments", c -> {
            JsonObject item = c.json();
            String consultationId = c.var("consultationId");
            item.addProperty("consultationId", consultationId);
            item.addProperty("schoolId", c.query.get("organizationId"));
            tables.rows("ConsultationResponse", r -> consultationId.equals(text(r, "consultationId"))).stream()
                    .findFirst().ifPresent(r -> item.addProperty("title", text(r, "title")));
            tables.rows("Users", r -> text(item, "hostId").equals(text(r, "id"))).stream().findFirst()
                    .ifPresent(r -> item.addProperty("hostName", (text(r, "firstName") + " " + text(r, "lastName")).trim()));
            tables.rows("Pupils", r -> text(item, "pupilMasterDataId").equals(text(r, "pupilMasterDataId"))).stream().findFirst()
                    .ifPresent(r -> {
                        item.addProperty("pupilName", fullPupilName(r));
                        item.add("classNames", tables.get("SchoolClasses", text(r, "classId")).get("name"));
                    });
            return insert(table, item, c.userId);
        });
        on("PATCH", "/api/consultations/{consultationId}/appointments/{appointmentId}",
                c -> tables.update(table, c.var("appointmentId"), c.json()));
        on("POST", "/api/consultations/{consultationId}/appointments/{appointmentId}/cancel",
                c -> tables.delete(table, c.var("appointmentId")));
        on("POST", "/api/consultations/{consultationId}/appointments/{appointmentId}/video-room-link", c -> {
            tables.get(table, c.var("appointmentId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("roomLink", url() + "/video/" + c.var("appointmentId"));
            return answer;
        });
    }

    /**
     * Consultation days: ConsultationDetails (as created) beside the ConsultationResponse list rows the app
     * syncs (same id), and one ConsultationHosts row per host ({consultationId, userId, slotMinutes,
     * invitees, availabilities}). Slots are cut from the availabilities in the school's timeZone (UTC if none).
     */
    private void consultationDayApis() {
        on("POST", "/api/consultations", c -> {
            JsonObject details = c.json();
            JsonObject user = tables.get("Users", c.userId);
            details.addProperty("schoolId", c.query.get("organizationId"));
            details.add("actorType", user.get("actorType"));
            details.add("createdAsActorType", user.get("actorType"));
            details.addProperty("createdByUserName", fullName(c.userId));
            details.addProperty("isActive", true);
            JsonObject row = insert("ConsultationDetails", details, c.userId);
            JsonObject listed = new JsonObject();
            listed.add("id", row.get("id"));
            listed.add("consultationId", row.get("id"));
            listed.addProperty("classNames", "");
            listed.addProperty("availabilitiesCount", 0);
            listed.addProperty("appointmentsCount", 0);
            listed.addProperty("hasUpdates", false);
            for (String field : new String[]{"schoolId", "title", "start", "end", "actorType", "createdByUserName", "isActive"}) {
                listed.add(field, row.get(field));
            }
            insert("ConsultationResponse", listed, c.userId);
            return consultationDetails(text(row, "id"), c.userId);
        });
        on("PATCH", "/api/consultations/{id}", c -> {
            JsonObject changes = c.json();
            changes.remove("schoolId");
            tables.update("ConsultationDetails", c.var("id"), changes);
            JsonObject listed = new JsonObject();
            for (String field : new String[]{"title", "start", "end"}) {
                listed.add(field, changes.get(field));
            }
            tables.update("ConsultationResponse", c.var("id"), listed);
            return consultationDetails(c.var("id"), c.userId);
        });
        on("DELETE", "/api/consultations/{id}", c -> {
            tables.delete("ConsultationDetails", c.var("id"));
            tables.delete("ConsultationResponse", c.var("id"));
            for (JsonObject host : hosts(c.var("id"))) {
                tables.delete("ConsultationHosts", text(host, "id"));
            }
            return null;
        });
        on("GET", "/api/consultations/{id}", c -> consultationDetails(c.var("id"), c.userId));
        on("GET", "/api/consultations/{id}/translate", c -> {
            JsonObject answer = new JsonObject();
            answer.add("inviteesInfo", tables.get("ConsultationDetails", c.var("id")).get("inviteesInfo"));
            tables.rows("ConsultationTranslations", r -> c.var("id").equals(text(r, "consultationId"))
                    && text(r, "language").equals(c.query.get("language"))).forEach(r -> answer.add("inviteesInfo", r.get("inviteesInfo")));
            return answer;
        });
        on("GET", "/api/consultations/{id}/hosts/{userId}", c -> host(c.var("id"), c.var("userId")));
        on("POST", "/api/consultations/{id}/hosts/{userId}/availabilities", c -> {
            JsonObject body = c.json();
            JsonObject host = host(c.var("id"), c.var("userId"));
            body.addProperty("consultationId", c.var("id"));
            body.addProperty("userId", c.var("userId"));
            if (text(host, "id").isEmpty()) {
                body.remove("id");
                insert("ConsultationHosts", body, c.userId);
            } else {
                tables.update("ConsultationHosts", text(host, "id"), body);
            }
            update("ConsultationResponse", c.var("id"), "availabilitiesCount", hosts(c.var("id")).stream()
                    .filter(h -> h.getAsJsonArray("availabilities").size() > 0).count());
            java.util.Set<String> classNames = new java.util.TreeSet<>();
            hosts(c.var("id")).forEach(h -> h.getAsJsonArray("invitees").forEach(i -> classNames.add(text(i.getAsJsonObject(), "className"))));
            update("ConsultationResponse", c.var("id"), "classNames", String.join(", ", classNames));
            return null;
        });
        on("GET", "/api/consultations/{id}/hosts/{userId}/pupils", c -> {
            JsonArray pupils = new JsonArray();
            JsonObject host = host(c.var("id"), c.var("userId"));
            for (JsonElement element : host.getAsJsonArray("invitees")) {
                JsonObject invitee = element.getAsJsonObject();
                for (JsonObject pupil : invitedPupils(invitee)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("hostId", c.var("userId"));
                    item.add("pupilMasterDataId", pupil.get("id"));
                    item.addProperty("pupilName", fullPupilName(pupil));
                    item.add("classNames", invitee.get("className"));
                    item.addProperty("hostDescription", text(invitee, "hostDescription"));
                    item.addProperty("slotMinutes", invitee.has("slotMinutes") && !invitee.get("slotMinutes").isJsonNull()
                            ? invitee.get("slotMinutes").getAsInt() : host.get("slotMinutes").getAsInt());
                    pupils.add(item);
                }
            }
            return pupils;
        });
        // The host's invitation state for each pupil of the class.
        on("GET", "/api/consultations/{id}/pupils", c -> {
            JsonObject host = host(c.var("id"), c.query.get("userId"));
            String classId = c.query.get("classId");
            JsonArray pupils = new JsonArray();
            for (JsonObject pupil : tables.rows("Pupils", r -> classId.equals(text(r, "classId")))) {
                JsonObject invitee = null;
                boolean entireClass = false;
                for (JsonElement element : host.getAsJsonArray("invitees")) {
                    JsonObject candidate = element.getAsJsonObject();
                    if (classId.equals(text(candidate, "classId")) && "true".equals(text(candidate, "entireClass"))) {
                        invitee = candidate;
                        entireClass = true;
                    } else if (text(pupil, "id").equals(text(candidate, "pupilId")) && invitee == null) {
                        invitee = candidate;
                    }
                }
                JsonObject appointment = appointment(c.var("id"), text(host, "userId"), text(pupil, "id"));
                JsonObject item = new JsonObject();
                item.add("appointmentId", appointment == null ? null : appointment.get("id"));
                item.addProperty("classId", classId);
                item.add("className", tables.get("SchoolClasses", classId).get("name"));
                item.add("hostDescription", invitee == null ? null : invitee.get("hostDescription"));
                item.add("pupilId", pupil.get("id"));
                item.addProperty("pupilName", fullPupilName(pupil));
                item.addProperty("entireClass", entireClass);
                item.add("slotMinutes", invitee == null ? null : invitee.get("slotMinutes"));
                item.addProperty("isActive", invitee != null && !"false".equals(text(invitee, "isActive")));
                pupils.add(item);
            }
            return pupils;
        });
        Handler slots = c -> {
            JsonObject host = host(c.var("id"), c.var("userId"));
            return slots(tables.get("ConsultationDetails", c.var("id")), host, host.getAsJsonArray("availabilities"),
                    host.get("slotMinutes").getAsInt(), c);
        };
        on("GET", "/api/consultations/{id}/hosts/{userId}/slots", slots);
        on("GET", "/api/consultations/{id}/hosts/{userId}/slots/{appointmentId}", c -> {
            c.query.put("appointmentId", c.var("appointmentId"));
            return slots.handle(c);
        });
        on("POST", "/api/consultations/{id}/hosts/{userId}/slots-preview", c -> {
            JsonObject body = c.json();
            JsonObject consultation = tables.get("ConsultationDetails", c.var("id"));
            consultation.add("online", body.get("online"));
            return slots(consultation, host(c.var("id"), c.var("userId")), body.getAsJsonArray("availabilities"),
                    body.get("slotMinutes").getAsInt(), c);
        });
        on("POST", "/api/consultations/slots-preview", c -> {
            JsonObject body = c.json();
            JsonObject consultation = new JsonObject();
            consultation.addProperty("schoolId", c.query.get("organizationId"));
            consultation.add("start", body.get("start"));
            consultation.add("end", body.get("end"));
            consultation.add("online", body.get("online"));
            return slots(consultation, null, body.getAsJsonArray("availabilities"), body.get("slotMinutes").getAsInt(), c);
        });
    }

    /** The role a user takes part in consultations with, as the app reads a day's actorType. */
    private String consultationRole(String userId) {
        return "parent".equals(text(tables.get("Users", userId), "actorType")) ? "Parent" : "Teacher";
    }

    private JsonObject consultationDetails(String id, String userId) {
        JsonObject details = tables.get("ConsultationDetails", id);
        details.addProperty("actorType", consultationRole(userId));
        JsonArray classes = new JsonArray();
        JsonArray colleagues = new JsonArray();
        Map<String, JsonObject> pupils = new LinkedHashMap<>();
        List<String> classIds = new ArrayList<>();
        List<String> children = childrenOf(userId);
        int available = 0;
        for (JsonObject host : hosts(id)) {
            JsonObject user = tables.find("Users", text(host, "userId"));
            JsonObject colleague = new JsonObject();
            colleague.add("userId", host.get("userId"));
            colleague.addProperty("firstName", text(user, "firstName"));
            colleague.addProperty("lastName", text(user, "lastName"));
            colleagues.add(colleague);
            available += host.getAsJsonArray("availabilities").size() > 0 ? 1 : 0;
            for (JsonElement element : host.getAsJsonArray("invitees")) {
                JsonObject invitee = element.getAsJsonObject();
                if (!classIds.contains(text(invitee, "classId"))) {
                    classIds.add(text(invitee, "classId"));
                    JsonObject schoolClass = new JsonObject();
                    schoolClass.addProperty("id", text(invitee, "classId"));
                    schoolClass.addProperty("name", text(tables.find("SchoolClasses", text(invitee, "classId")), "name"));
                    schoolClass.add("pictureId", null);
                    classes.add(schoolClass);
                }
                for (JsonObject pupil : invitedPupils(invitee)) {
                    if (!children.isEmpty() && !children.contains(text(pupil, "id"))) {
                        continue;
                    }
                    JsonObject entry = pupils.computeIfAbsent(text(pupil, "id"), k -> {
                        JsonObject item = new JsonObject();
                        item.addProperty("pupilMasterDataId", k);
                        item.addProperty("pupilName", fullPupilName(pupil));
                        item.add("hosts", new JsonArray());
                        return item;
                    });
                    JsonObject appointment = appointment(id, text(host, "userId"), text(pupil, "id"));
                    JsonObject teacher = new JsonObject();
                    teacher.add("hostId", host.get("userId"));
                    teacher.addProperty("hostName", fullName(text(host, "userId")));
                    teacher.addProperty("hostDescription", text(invitee, "hostDescription"));
                    teacher.add("classNames", invitee.get("className"));
                    teacher.add("appointmentId", appointment == null ? null : appointment.get("id"));
                    teacher.add("appointmentDate", appointment == null ? null : appointment.get("start"));
                    teacher.add("appointmentDurationMinutes", appointment == null ? null : appointment.get("durationMinutes"));
                    entry.getAsJsonArray("hosts").add(teacher);
                }
            }
        }
        details.add("classes", classes);
        details.add("colleagues", colleagues);
        JsonArray pupilList = new JsonArray();
        pupils.values().forEach(pupilList::add);
        details.add("pupils", pupilList);
        details.addProperty("availabilitiesCount", available);
        return details;
    }

    private List<JsonObject> hosts(String consultationId) {
        return tables.rows("ConsultationHosts", r -> consultationId.equals(text(r, "consultationId")));
    }

    /** The host's row, or an empty one (no id, slotMinutes 0) for a host who has set nothing yet. */
    private JsonObject host(String consultationId, String userId) {
        tables.get("ConsultationDetails", consultationId);
        List<JsonObject> rows = tables.rows("ConsultationHosts", r -> consultationId.equals(text(r, "consultationId"))
                && text(r, "userId").equals(userId));
        JsonObject host = rows.isEmpty() ? new JsonObject() : rows.get(0);
        if (rows.isEmpty()) {
            host.addProperty("id", "");
            host.addProperty("userId", userId);
            host.addProperty("slotMinutes", 0);
            host.add("invitees", new JsonArray());
            host.add("availabilities", new JsonArray());
        }
        host.addProperty("userName", fullName(userId));
        host.addProperty("availabilitiesCount", host.getAsJsonArray("availabilities").size());
        boolean perClass = false;
        for (JsonElement availability : host.getAsJsonArray("availabilities")) {
            perClass |= !text(availability.getAsJsonObject(), "classId").isEmpty();
        }
        host.addProperty("perClassAvailabilities", perClass);
        return host;
    }

    private List<JsonObject> invitedPupils(JsonObject invitee) {
        if ("false".equals(text(invitee, "isActive"))) {
            return new ArrayList<>();
        }
        return "true".equals(text(invitee, "entireClass"))
                ? tables.rows("Pupils", r -> text(invitee, "classId").equals(text(r, "classId")))
                : tables.rows("Pupils", r -> text(invitee, "pupilId").equals(text(r, "id")));
    }

    private JsonObject appointment(String consultationId, String hostId, String pupilMasterDataId) {
        List<JsonObject> rows = tables.rows("ConsultationAppointmentResponse", r -> consultationId.equals(text(r, "consultationId"))
                && hostId.equals(text(r, "hostId")) && pupilMasterDataId.equals(text(r, "pupilMasterDataId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String fullPupilName(JsonObject pupil) {
        return (text(pupil, "firstName") + " " + text(pupil, "lastName")).trim();
    }

    /**
     * The slots of the first consultation day from "from" on that has any (or of from..to, or of "days"
     * days), with the days before and after that have slots. A day's rows with a date take the place of
     * its week day's rows; a dated row that is not available blocks the day. Slots booked by another
     * appointment than the one asked about are not active.
     */
    private JsonObject slots(JsonObject consultation, JsonObject host, JsonArray availabilities, int slotMinutes, Call c) {
        java.time.ZoneId zone = java.time.ZoneId.of(text(tables.find("Schools", text(consultation, "schoolId")), "timeZone").isEmpty()
                ? "UTC" : text(tables.find("Schools", text(consultation, "schoolId")), "timeZone"));
        java.time.LocalDate first = day(text(consultation, "start"), zone);
        java.time.LocalDate last = day(text(consultation, "end"), zone);
        List<String> weekDays = "Weekly".equalsIgnoreCase(text(consultation, "frequency")) ? strings(consultation.get("weekDays")) : new ArrayList<>();
        List<java.time.LocalDate> days = new ArrayList<>();
        for (java.time.LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            String name = day(day);
            if (weekDays.isEmpty() || weekDays.stream().anyMatch(name::equalsIgnoreCase)) {
                days.add(day);
            }
        }
        String classId = c.query.get("classId");
        java.util.function.Function<java.time.LocalDate, List<java.time.ZonedDateTime>> daySlots = day -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : availabilities) {
                JsonObject row = element.getAsJsonObject();
                if (classId == null || classId.isEmpty() || text(row, "classId").isEmpty() || classId.equals(text(row, "classId"))) {
                    rows.add(row);
                }
            }
            List<JsonObject> dated = new ArrayList<>();
            rows.stream().filter(r -> !text(r, "date").isEmpty() && day(text(r, "date"), zone).equals(day)).forEach(dated::add);
            List<JsonObject> used = dated;
            if (dated.isEmpty()) {
                used = new ArrayList<>();
                for (JsonObject row : rows) {
                    if (text(row, "date").isEmpty() && day(day).equalsIgnoreCase(text(row, "dayOfWeek"))) {
                        used.add(row);
                    }
                }
            }
            List<java.time.ZonedDateTime> starts = new ArrayList<>();
            if (used.stream().anyMatch(r -> "false".equals(text(r, "isAvailable")) && text(r, "startTime").isEmpty())) {
                return starts;
            }
            for (JsonObject row : used) {
                if ("false".equals(text(row, "isAvailable")) || text(row, "startTime").isEmpty() || text(row, "endTime").isEmpty()) {
                    continue;
                }
                java.time.ZonedDateTime end = day.atTime(java.time.LocalTime.parse(text(row, "endTime"))).atZone(zone);
                for (java.time.ZonedDateTime slot = day.atTime(java.time.LocalTime.parse(text(row, "startTime"))).atZone(zone);
                     slotMinutes > 0 && !slot.plusMinutes(slotMinutes).isAfter(end); slot = slot.plusMinutes(slotMinutes)) {
                    starts.add(slot);
                }
            }
            starts.sort(null);
            return starts;
        };
        java.time.LocalDate from = c.query.containsKey("from") ? day(c.query.get("from"), zone) : first;
        java.time.LocalDate shown = days.stream().filter(d -> !d.isBefore(from) && !daySlots.apply(d).isEmpty()).findFirst().orElse(from);
        java.time.LocalDate until = c.query.containsKey("to") ? day(c.query.get("to"), zone)
                : shown.plusDays(c.query.containsKey("days") ? Integer.parseInt(c.query.get("days")) - 1 : 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("slotMinutes", slotMinutes);
        answer.addProperty("start", shown.atStartOfDay(zone).toInstant().toString());
        answer.addProperty("end", until.plusDays(1).atStartOfDay(zone).toInstant().toString());
        answer.addProperty("previousDate", days.stream().filter(d -> d.isBefore(shown) && !daySlots.apply(d).isEmpty())
                .reduce((a, b) -> b).map(d -> d.atStartOfDay(zone).toInstant().toString()).orElse(null));
        answer.addProperty("nextDate", days.stream().filter(d -> d.isAfter(until) && !daySlots.apply(d).isEmpty())
                .findFirst().map(d -> d.atStartOfDay(zone).toInstant().toString()).orElse(null));
        boolean online = "true".equals(text(consultation, "online"));
        answer.addProperty("online", online);
        JsonArray slots = new JsonArray();
        for (java.time.LocalDate day : days) {
            if (day.isBefore(shown) || day.isAfter(until)) {
                continue;
            }
            for (java.time.ZonedDateTime start : daySlots.apply(day)) {
                JsonObject booked = null;
                for (JsonObject appointment : tables.rows("ConsultationAppointmentResponse", r -> text(consultation, "id").equals(text(r, "consultationId"))
                        && text(host, "userId").equals(text(r, "hostId")) && !text(r, "start").isEmpty()
                        && Tables.millis(text(r, "start")) == start.toInstant().toEpochMilli())) {
                    booked = appointment;
                }
                JsonObject pupil = booked == null ? null : tables.find("Pupils", text(booked, "pupilMasterDataId"));
                JsonObject slot = new JsonObject();
                slot.addProperty("start", start.toInstant().toString());
                slot.add("pupilMasterDataId", booked == null ? null : booked.get("pupilMasterDataId"));
                slot.add("appointmentId", booked == null ? null : booked.get("id"));
                slot.addProperty("pupilName", pupil == null ? null : fullPupilName(pupil));
                slot.addProperty("classNames", pupil == null ? null : text(tables.find("SchoolClasses", text(pupil, "classId")), "name"));
                slot.addProperty("durationMinutes", slotMinutes);
                slot.addProperty("isActive", booked == null || text(booked, "id").equals(c.query.get("appointmentId")));
                slot.addProperty("online", online);
                slots.add(slot);
            }
        }
        answer.add("slots", slots);
        return answer;
    }

    private static java.time.LocalDate day(String instant, java.time.ZoneId zone) {
        return java.time.Instant.ofEpochMilli(Tables.millis(instant)).atZone(zone).toLocalDate();
    }

    /** The week day's name as the app writes it (Monday ...). */
    private static String day(java.time.LocalDate day) {
        String name = day.getDayOfWeek().name();
        return name.charAt(0) + name.substring(1).toLowerCase(Locale.ROOT);
    }

    /**
     * Codes stand in the tables InvitationCodes ({code, schoolId, classId}) and ParentCodes ({code, pupilId}).
     * The registration screen checks either kind with CheckInvitationCode: a parent code stands for the school of the child's class.
     */
    private void registrationApis() {
        open("GET", "/api/Registration/CheckInvitationCode", c -> {
            List<JsonObject> parentCodes = tables.rows("ParentCodes", r -> text(r, "code").equals(c.query.get("code")));
            return tables.get("Schools", parentCodes.isEmpty() ? text(codeRow("InvitationCodes", c.query.get("code")), "schoolId")
                    : text(tables.get("SchoolClasses", text(tables.get("Pupils", text(parentCodes.get(0), "pupilId")), "classId")), "schoolId"));
        });
        open("GET", "/api/Registration/CheckParentCode", c -> tables.get("Pupils",
                text(codeRow("ParentCodes", c.query.get("code")), "pupilId")));
        open("GET", "/api/Users/IsEmailInUse", c -> new com.google.gson.JsonPrimitive(
                logins.containsKey(c.query.getOrDefault("email", "").toLowerCase(Locale.ROOT))));
        Handler register = c -> {
            JsonObject body = c.json();
            String email = text(body, "email").toLowerCase(Locale.ROOT);
            if (logins.containsKey(email)) {
                throw new Refusal(409, "The e-mail address is already in use", null);
            }
            boolean parent = c.path.get(2).equals("RegisterParent");
            JsonObject codeRow = codeRow(parent ? "ParentCodes" : "InvitationCodes", text(body, "code"));
            JsonObject user = new JsonObject();
            for (String field : new String[]{"email", "firstName", "lastName", "title", "phoneNumber"}) {
                user.add(field, body.get(field));
            }
            user.addProperty("actorType", parent ? "parent" : "teacher");
            String userId = text(tables.insert("Users", user), "id");
            JsonObject login = new JsonObject();
            login.addProperty("email", email);
            login.addProperty("password", text(body, "password"));
            login.addProperty("userId", userId);
            JsonObject roles = new JsonObject();
            roles.addProperty(parent ? "parent" : "teacher", UUID.randomUUID().toString());
            login.add("roles", roles);
            logins.put(email, login);
            connect(codeRow, userId, parent, body);
            // Registered through an SSO login: that SSO id now signs this user in.
            JsonObject assertion = ssoLogins.remove(text(body, "ssoToken"));
            if (assertion != null) {
                connectSso(userId, assertion);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("userId", userId);
            return answer;
        };
        Handler knownEmail = c -> {
            if (!logins.containsKey(c.query.getOrDefault("email", "").toLowerCase(Locale.ROOT))) {
                throw new Refusal(404, "No account with this e-mail address", null);
            }
            return null;
        };
        open("POST", "/api/Users/ResetPassword", knownEmail);
        open("POST", "/api/Users/ResendValidationEmail", knownEmail);
        on("POST", "/api/Users/GenerateSupportLoginCode", c -> {
            JsonObject code = new JsonObject();
            code.addProperty("userId", c.userId);
            code.addProperty("code", String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000)));
            return tables.insert("SupportLoginCodes", code);
        });
        open("POST", "/api/Registration/CreateDemoClass", c -> {
            JsonObject demo = new JsonObject();
            demo.addProperty("email", c.query.get("email"));
            JsonObject answer = new JsonObject();
            answer.add("demoId", tables.insert("DemoClasses", demo).get("id"));
            return answer;
        });
        open("POST", "/api/Registration/ResendDemoClassEmail", c -> tables.get("DemoClasses", c.query.get("demoId")));
        open("POST", "/api/Registration/RegisterParent", register);
        open("POST", "/api/Registration/RegisterTeacher", register);
        on("POST", "/api/Registration/ConnectParent", c -> connect(codeRow("ParentCodes", text(c.json(), "code")),
                c.userId, true, c.json()));
        on("POST", "/api/Registration/ConnectTeacher", c -> connect(codeRow("InvitationCodes", c.query.get("code")),
                c.userId, false, new JsonObject()));
    }

    private void connectSso(String userId, JsonObject assertion) {
        JsonObject connection = new JsonObject();
        connection.addProperty("userId", userId);
        connection.add("ssoType", assertion.get("ssoType"));
        connection.add("ssoId", assertion.get("ssoId"));
        tables.insert("SsoConnections", connection);
        JsonObject user = new JsonObject();
        user.add("ssoServiceName", assertion.get("ssoType"));
        tables.update("Users", userId, user);
    }

    private JsonObject codeRow(String table, String code) {
        List<JsonObject> rows = tables.rows(table, r -> text(r, "code").equals(code));
        if (rows.isEmpty()) {
            throw new Refusal(404, "The code is not valid", null);
        }
        return rows.get(0);
    }

    /** Joins a user to the pupil of a parent code or the class of an invitation code. */
    private JsonObject connect(JsonObject codeRow, String userId, boolean parent, JsonObject body) {
        JsonObject row = new JsonObject();
        if (parent) {
            row.addProperty("parentUserId", userId);
            row.add("pupilId", codeRow.get("pupilId"));
            row.add("relationship", body.get("relationship"));
            return tables.insert("ParentsToChildren", row);
        }
        JsonObject user = tables.get("Users", userId);
        row.addProperty("teacherUserId", userId);
        row.add("classId", codeRow.get("classId"));
        row.add("firstName", user.get("firstName"));
        row.add("lastName", user.get("lastName"));
        row.addProperty("teacherRole", "CoTeacher");
        return tables.insert("TeacherToClasses", row);
    }

    private void conversationRoutes() {
        Handler start = c -> {
            JsonObject body = c.json();
            addParticipants(c.var("id"), text(body, "organizationId"), body.getAsJsonArray("userIds"));
            return refreshConversation(c.var("id"));
        };
        on("POST", "/api/conversations/{id}/start", start);
        on("POST", "/api/conversations/{id}/participants/add", c -> {
            JsonObject body = c.json();
            addParticipants(c.var("id"), text(body, "organizationId"), body.getAsJsonArray("userIds"));
            refreshConversation(c.var("id"));
            return null;
        });
        on("POST", "/api/conversations/{id}/participants/add-group", c -> {
            JsonObject body = c.json();
            String conversationId = c.var("id");
            JsonArray groups = body.has("groups") ? body.getAsJsonArray("groups") : new JsonArray();
            for (JsonElement group : groups) {
                JsonObject row = group.getAsJsonObject().deepCopy();
                row.addProperty("userGroupId", text(row, "id"));
                row.remove("id");
                row.addProperty("conversationId", conversationId);
                row.addProperty("organizationId", text(body, "organizationId"));
                // The service writes who added the class; the class takes part until it is removed.
                row.addProperty("createdBy", c.userId);
                row.addProperty("updatedBy", c.userId);
                row.addProperty("isActive", true);
                tables.insert("ConversationUserGroups", row);
            }
            JsonObject conversation = tables.get("Conversations", conversationId);
            JsonObject changes = new JsonObject();
            changes.addProperty("hasUserGroups", true);
            changes.addProperty("numberOfUserGroups", tables.rows("ConversationUserGroups",
                    r -> conversationId.equals(text(r, "conversationId"))).size());
            tables.update("Conversations", text(conversation, "id"), changes);
            JsonObject progress = new JsonObject();
            progress.addProperty("done", true);
            progress.addProperty("progress", 1.0);
            return tables.insert("ConversationProgress", progress);
        });
        on("GET", "/api/conversations/user-groups-progress/{id}", c -> tables.get("ConversationProgress", c.var("id")));
        on("POST", "/api/conversations/{id}/participants/remove-group", c -> {
            JsonObject body = c.json();
            for (JsonElement groupId : body.getAsJsonArray("userGroupIds")) {
                for (JsonObject row : tables.rows("ConversationUserGroups", r -> c.var("id").equals(text(r, "conversationId"))
                        && groupId.getAsString().equals(text(r, "userGroupId")))) {
                    tables.delete("ConversationUserGroups", text(row, "id"));
                }
            }
            return null;
        });
        on("POST", "/api/conversations/{id}/mark-as-read", c -> {
            String conversationId = c.var("id");
            String lastMessageId = null;
            String lastDate = "";
            for (JsonObject message : tables.rows("ConversationMessages", r -> conversationId.equals(text(r, "conversationId")))) {
                if (text(message, "createdAt").compareTo(lastDate) >= 0) {
                    lastDate = text(message, "createdAt");
                    lastMessageId = text(message, "id");
                }
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("hasUnreadMessages", false);
            changes.addProperty("lastReadMessageId", lastMessageId);
            JsonObject participant = participant(conversationId, c.userId);
            if (participant != null) {
                tables.update("ConversationUsers", text(participant, "id"), changes);
            }
            return tables.update("Conversations", conversationId, changes);
        });
        on("GET", "/api/conversations-status", c -> {
            JsonObject school = tables.find("Schools", c.query.get("organizationId"));
            JsonObject status = new JsonObject();
            status.addProperty("organizationId", c.query.get("organizationId"));
            status.addProperty("activationLevel", school == null ? null : text(school, "conversationsActivationLevel"));
            return status;
        });
        on("POST", "/api/conversations/{id}/participants/{userId}/remove", c -> {
            tables.delete("ConversationUsers", c.var("userId"));
            refreshConversation(c.var("id"));
            return null;
        });
        on("POST", "/api/conversations/{id}/participants/{userId}/change", c -> {
            JsonObject changes = new JsonObject();
            changes.add("role", c.json().get("role"));
            tables.update("ConversationUsers", c.var("userId"), changes);
            return null;
        });
        on("DELETE", "/api/conversations/{id}/messages/{messageId}", c -> {
            tables.delete("ConversationMessages", c.var("messageId"));
            return null;
        });
        on("PATCH", "/api/conversations/{id}/messages/{messageId}", c -> {
            JsonObject changes = new JsonObject();
            changes.add("content", c.json().get("content"));
            tables.update("ConversationMessages", c.var("messageId"), changes);
            return null;
        });
        on("POST", "/api/conversations/{id}/set-members-readonly",
                c -> updateConversation(c.var("id"), "isReadOnlyForMembers", c.json().get("isReadOnlyForMembers")));
        on("PATCH", "/api/Conversations/{id}", c -> {
            JsonObject body = c.json();
            JsonObject changes = new JsonObject();
            changes.add("topic", body.get("topic"));
            changes.add("notes", body.get("notes"));
            return tables.update("Conversations", c.var("id"), changes);
        });
        on("POST", "/api/conversations/{id}/delete", c -> {
            JsonObject body = c.json();
            if (body.has("deleteForAll") && body.get("deleteForAll").getAsBoolean()) {
                tables.delete("Conversations", c.var("id"));
            } else {
                leave(c.var("id"), c.userId);
            }
            return null;
        });
        on("POST", "/api/conversations/{id}/attach", c -> {
            JsonArray created = new JsonArray();
            // The files belong to one message, which the app sends next under this id.
            String messageId = UUID.randomUUID().toString();
            for (Map.Entry<String, byte[]> part : multipart(c).entrySet()) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("conversationId", c.var("id"));
                attachment.addProperty("messageId", messageId);
                attachment.addProperty("name", part.getKey());
                attachment.addProperty("size", part.getValue().length);
                attachment.addProperty("createdBy", c.userId);
                // The service writes the uploader's name.
                JsonObject creator = tables.find("Users", c.userId);
                attachment.add("creatorFirstName", creator == null ? null : creator.get("firstName"));
                attachment.add("creatorLastName", creator == null ? null : creator.get("lastName"));
                attachment.addProperty("hasPreview", false);
                attachment.addProperty("isMalware", false);
                attachment.addProperty("isActive", true);
                JsonObject row = tables.insert("ConversationAttachments", attachment);
                files.put("ConversationAttachments/" + text(row, "id"), part.getValue());
                created.add(row);
            }
            refreshConversation(c.var("id"));
            return created;
        });
        on("GET", "/api/conversations/{id}/attachments/{attachmentId}", c -> file("ConversationAttachments/" + c.var("attachmentId")));
        on("POST", "/api/conversations/{id}/pin", c -> updateConversation(c.var("id"), "pinned", c.json().get("pinned")));
        on("POST", "/api/conversations/{id}/mute", c -> {
            update("ConversationUsers", text(joined(c.var("id"), c.userId), "id"), "muteConversation", c.json().get("mute").getAsBoolean());
            return owned("Conversations", tables.get("Conversations", c.var("id")), c.userId);
        });
        on("POST", "/api/conversations/{id}/leave", c -> {
            leave(c.var("id"), c.userId);
            return null;
        });
        on("POST", "/api/conversations/{id}/open", c -> updateConversation(c.var("id"), "isClosed", new com.google.gson.JsonPrimitive(false)));
        on("POST", "/api/conversations/{id}/close", c -> updateConversation(c.var("id"), "isClosed", new com.google.gson.JsonPrimitive(true)));
        on("POST", "/api/conversations/{id}/attachments/{attachmentId}/delete", c -> {
            tables.delete("ConversationAttachments", c.var("attachmentId"));
            refreshConversation(c.var("id"));
            return null;
        });
        on("POST", "/api/conversations/{id}/messages/{messageId}/send", c -> {
            JsonObject message = c.json();
            message.addProperty("id", c.var("messageId"));
            message.addProperty("conversationId", c.var("id"));
            message.addProperty("messageType", "File");
            insert("ConversationMessages", message, c.userId);
            return null;
        });
        on("GET", "/api/conversations/organizations-unread", c -> {
            JsonArray organizationIds = new JsonArray();
            for (JsonObject row : tables.rows("ConversationUsers", r -> c.userId.equals(text(r, "userId"))
                    && r.has("hasUnreadMessages") && r.get("hasUnreadMessages").getAsBoolean())) {
                if (!organizationIds.contains(row.get("organizationId"))) {
                    organizationIds.add(row.get("organizationId"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("organizationIds", organizationIds);
            return answer;
        });
        on("POST", "/api/OrganizationUsers/Find", c -> {
            JsonObject body = c.json();
            List<String> roles = strings(body.get("roles"));
            String filter = body.has("filter") && !body.get("filter").isJsonNull() ? body.get("filter").getAsString().toLowerCase() : "";
            boolean skipCurrentUser = body.has("skipCurrentUser") && body.get("skipCurrentUser").getAsBoolean();
            List<JsonObject> found = tables.rows("Users", r -> (roles.isEmpty()
                    || roles.stream().anyMatch(role -> role.equalsIgnoreCase(text(r, "actorType"))))
                    && !(skipCurrentUser && c.userId.equals(text(r, "id")))
                    && (text(r, "firstName") + " " + text(r, "lastName")).toLowerCase().contains(filter));
            int skip = body.has("skip") ? body.get("skip").getAsInt() : 0;
            int take = body.has("take") ? body.get("take").getAsInt() : found.size();
            JsonArray users = new JsonArray();
            for (JsonObject user : found.subList(Math.min(skip, found.size()), Math.min(skip + take, found.size()))) {
                JsonObject entity = new JsonObject();
                entity.add("id", user.get("id"));
                entity.add("firstName", user.get("firstName"));
                entity.add("lastName", user.get("lastName"));
                entity.addProperty("isPowerUser", "Principal".equalsIgnoreCase(text(user, "actorType")));
                users.add(entity);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalCount", found.size());
            answer.add("users", users);
            return answer;
        });
        on("POST", "/api/conversations/{id}/video-room-link", c -> {
            tables.get("Conversations", c.var("id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("roomLink", url() + "/video/" + c.var("id"));
            return answer;
        });
    }

    private void otherRoutes() {
        // Activity feed: the newest item of a scope, which the app compares with the last one it saw; the app keeps
        // that one itself, so a "clear" has nothing to store.
        on("GET", "/api/activity-feed-unseen/global", c -> newestFeedItem(r -> true));
        on("GET", "/api/activity-feed-unseen/organization/{schoolId}/pupil/{pupilId}",
                c -> newestFeedItem(r -> c.var("pupilId").equals(text(r, "pupilId"))));
        on("GET", "/api/activity-feed-unseen/organization/{schoolId}/class/{classId}",
                c -> newestFeedItem(r -> c.var("classId").equals(text(r, "classId"))));
        on("POST", "/api/activity-feed-unseen/global/clear", c -> null);
        on("POST", "/api/activity-feed-unseen/organization/{schoolId}/pupil/{pupilId}/clear", c -> null);
        on("POST", "/api/activity-feed-unseen/organization/{schoolId}/class/{classId}/clear", c -> null);

        // Fox services: the inquiry form comes from the service row, a sent inquiry is stored.
        on("POST", "/api/fox-services/{serviceId}/{schoolId}/inquiry", c -> {
            JsonObject inquiry = c.json();
            inquiry.addProperty("serviceId", c.var("serviceId"));
            inquiry.addProperty("schoolId", c.var("schoolId"));
            inquiry.addProperty("userId", c.userId);
            tables.insert("ServiceInquiries", inquiry);
            return null;
        });
        on("GET", "/api/fox-services/{serviceId}/{schoolId}/inquiry", c -> {
            JsonObject service = tables.get("FoxServices", c.var("serviceId"));
            JsonObject form = new JsonObject();
            form.addProperty("serviceId", c.var("serviceId"));
            for (String field : new String[]{"partnerName", "introductionTexts", "freeTextFieldLabels",
                    "freeTextFieldRequired", "freeTextFieldVisible"}) {
                if (service.has(field)) {
                    form.add(field, service.get(field));
                }
            }
            return form;
        });
        on("GET", "/api/fox-services/status", c -> {
            JsonObject status = new JsonObject();
            status.addProperty("schoolId", c.query.get("schoolId"));
            status.addProperty("foxServicesEnabled", "true".equals(text(tables.get("Schools", c.query.get("schoolId")), "foxServicesEnabled")));
            return status;
        });
        on("GET", "/api/fox-services/{id}/image", c -> file("FoxServices/" + c.var("id")));

        // Portfolio.
        on("POST", "/api/FoxDriveItems/{folderId}/Portfolio/ApproveAll", c -> {
            for (JsonObject item : tables.rows("FoxDriveItems", r -> c.var("folderId").equals(text(r, "parentItemId")))) {
                approve(item);
            }
            return null;
        });
        on("POST", "/api/FoxDriveItems/{folderId}/Portfolio/ApproveFile/{fileId}", c -> {
            approve(tables.get("FoxDriveItems", c.var("fileId")));
            return null;
        });
        on("DELETE", "/api/FoxDriveItems/DeleteAll/{folderId}", c -> {
            for (JsonObject item : tables.rows("FoxDriveItems", r -> c.var("folderId").equals(text(r, "parentItemId")))) {
                tables.delete("FoxDriveItems", text(item, "id"));
            }
            return null;
        });
        on("DELETE", "/api/tables/{table}/{id}", c -> tables.delete(c.var("table"), c.var("id")));
        on("GET", "/api/portfolio-settings-class", c -> classRow("PortfolioSettings", c));
        on("POST", "/api/portfolio-settings-class", c -> {
            JsonObject settings = c.json();
            settings.addProperty("organizationId", c.query.get("organizationId"));
            settings.addProperty("classId", c.query.get("classId"));
            upsertClassRow("PortfolioSettings", c, settings);
            return null;
        });
        on("GET", "/api/portfolio-status-class", c -> {
            JsonObject settings = findClassRow("PortfolioSettings", c);
            JsonObject status = new JsonObject();
            status.addProperty("organizationId", c.query.get("organizationId"));
            status.addProperty("classId", c.query.get("classId"));
            status.addProperty("isActive", settings != null && "true".equalsIgnoreCase(text(settings, "isActive")));
            status.addProperty("isActiveForOrganization", settings != null);
            if (settings != null) {
                status.add("portfoliosFolderId", settings.get("portfoliosFolderId"));
            }
            String pupilId = c.query.get("pupilId");
            if (pupilId != null && settings != null) {
                // The pupil's folder is the one directly in the class's portfolios folder, not a file or subfolder in it.
                for (JsonObject folder : tables.rows("FoxDriveItems", r -> pupilId.equals(text(r, "pupilId"))
                        && text(settings, "portfoliosFolderId").equals(text(r, "parentItemId")))) {
                    status.add("pupilFolderId", folder.get("id"));
                }
            }
            return status;
        });
        on("POST", "/api/portfolio-disable-class", c -> {
            JsonObject settings = new JsonObject();
            settings.addProperty("isActive", "false");
            upsertClassRow("PortfolioSettings", c, settings);
            return null;
        });

        // Push subscriptions.
        on("POST", "/api/push/subscription", c -> {
            JsonObject device = c.json();
            device.addProperty("userId", c.userId);
            dropSubscriptions(text(device, "token"));
            tables.insert("PushSubscriptions", device);
            return null;
        });
        on("DELETE", "/api/push/subscription", c -> {
            dropSubscriptions(text(c.json(), "token"));
            return null;
        });

        // Schools of the SSO providers, found by name.
        open("GET", "/api/schools/untis/find", c -> byName("UntisSchools", c.query.get("name")));
        open("GET", "/api/schools/univention/find", c -> byName("UniventionSchools", c.query.get("name")));
        on("GET", "/api/schools/untis/lesson", c -> {
            List<JsonObject> lessons = tables.rows("UntisLessons", r -> text(r, "lessonId").equals(c.query.get("lessonId"))
                    && text(r, "untisName").equals(c.query.get("school")) && text(r, "tenantId").equals(c.query.getOrDefault("tenantId", "")));
            if (lessons.isEmpty()) {
                throw new Refusal(404, "No such lesson", null);
            }
            String classId = text(lessons.get(0), "classId");
            JsonObject answer = new JsonObject();
            answer.addProperty("classId", classId);
            // A teacher of the class opens it as teacher (no pupil), a parent as the parent of the child in it.
            if (!tables.rows("TeacherToClasses", r -> c.userId.equals(text(r, "teacherUserId")) && classId.equals(text(r, "classId"))).isEmpty()) {
                answer.addProperty("pupilId", "");
                return answer;
            }
            for (JsonObject child : tables.rows("ParentsToChildren", r -> c.userId.equals(text(r, "parentUserId")))) {
                JsonObject pupil = tables.find("Pupils", text(child, "pupilId"));
                if (pupil != null && classId.equals(text(pupil, "classId"))) {
                    answer.add("pupilId", pupil.get("id"));
                    return answer;
                }
            }
            throw new Refusal(403, "No access to the class", null);
        });

        on("GET", "/api/SchoolClasses/{classId}/School", c -> {
            String classId = c.var("classId");
            JsonObject schoolClass = tables.get("SchoolClasses", classId);
            List<JsonObject> pupils = tables.rows("Pupils", r -> classId.equals(text(r, "classId")));
            List<String> pupilIds = new ArrayList<>();
            pupils.forEach(p -> pupilIds.add(text(p, "id")));
            JsonObject statistics = new JsonObject();
            statistics.add("schoolId", schoolClass.get("schoolId"));
            statistics.addProperty("pupilsCount", pupils.size());
            statistics.addProperty("parentsCount", tables.rows("ParentsToChildren", r -> pupilIds.contains(text(r, "pupilId"))).size());
            statistics.addProperty("teachersCount", tables.rows("TeacherToClasses", r -> classId.equals(text(r, "classId"))).size());
            return statistics;
        });
        on("GET", "/api/Users/HasUnreadData/{applicationType}", c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("hasUnreadData", !tables.rows("SchoolInfoItems", r -> !readBy(r, c.userId)).isEmpty());
            return answer;
        });
        on("POST", "/api/SchoolInfoItems/MarkAsRead/{schoolId}", c -> {
            for (JsonObject item : tables.rows("SchoolInfoItems", r -> c.var("schoolId").equals(text(r, "schoolId")))) {
                JsonArray readBy = item.has("readBy") ? item.getAsJsonArray("readBy") : new JsonArray();
                if (!readBy.contains(new com.google.gson.JsonPrimitive(c.userId))) {
                    readBy.add(c.userId);
                }
                JsonObject changes = new JsonObject();
                changes.add("readBy", readBy);
                tables.update("SchoolInfoItems", text(item, "id"), changes);
            }
            return null;
        });
        on("POST", "/api/intake/v2/events", c -> {
            JsonObject event = new JsonObject();
            event.addProperty("body", new String(c.body, StandardCharsets.UTF_8));
            tables.insert("TrackingEvents", event);
            return null;
        });
        on("POST", "/api/Users/RequestAccountRemoval", c -> {
            JsonObject body = c.json();
            JsonObject login = logins.get(text(body, "username").toLowerCase(Locale.ROOT));
            if (login == null || !text(login, "userId").equals(c.userId) || !text(login, "password").equals(text(body, "password"))) {
                throw new Refusal(401, "unauthorized", null);
            }
            body.remove("password");
            body.addProperty("userId", c.userId);
            tables.insert("AccountRemovalRequests", body);
            JsonObject answer = new JsonObject();
            answer.addProperty("removalScheduled", true);
            return answer;
        });

        // Single sign-on. The provider's page (not rebuilt here) returns to /sso/{provider}/callback with the
        // person's SSO id and the loginId or syncToken that the app opened it with; a login checks that SSO id
        // against the users' SsoConnections.
        open("POST", "/sso/{provider}/callback", c -> {
            JsonObject assertion = c.json();
            assertion.addProperty("ssoType", c.var("provider"));
            if (!assertion.has("syncToken")) {
                ssoLogins.put(text(assertion, "loginId"), assertion);
                return null;
            }
            String userId = ssoSyncTokens.remove(text(assertion, "syncToken"));
            if (userId == null) {
                throw new Refusal(401, "unauthorized", null);
            }
            connectSso(userId, assertion);
            return null;
        });
        open("POST", "/api/Users/loginWithSso", c -> {
            JsonObject assertion = ssoLogins.remove(c.query.getOrDefault("loginId", ""));
            if (assertion == null) {
                throw new Refusal(401, "unauthorized", null);
            }
            for (JsonObject connection : tables.rows("SsoConnections", r -> text(r, "ssoType").equals(text(assertion, "ssoType"))
                    && text(r, "ssoId").equals(text(assertion, "ssoId")))) {
                return loginResponse(loginOf(text(connection, "userId")));
            }
            throw new Refusal(401, "unauthorized", null);
        });
        open("GET", "/api/Users/registerWithSso", c -> {
            JsonObject assertion = ssoLogins.get(c.query.getOrDefault("loginId", ""));
            if (assertion == null) {
                throw new Refusal(401, "unauthorized", null);
            }
            JsonObject answer = new JsonObject();
            for (String field : new String[] {"email", "firstName", "lastName", "title", "ssoType"}) {
                answer.add(field, assertion.get(field));
            }
            answer.addProperty("isDummyEmail", !assertion.has("email"));
            return answer;
        });
        on("POST", "/api/Users/ActivateSsoConnection", c -> {
            if (!text(loginOf(c.userId), "password").equals(text(c.json(), "currentUserPassword"))) {
                throw new Refusal(403, "wrong password", null);
            }
            String syncToken = UUID.randomUUID().toString();
            ssoSyncTokens.put(syncToken, c.userId);
            JsonObject answer = new JsonObject();
            // The app appends it to the provider's connect address as that address's query.
            answer.addProperty("syncToken", "?syncToken=" + syncToken);
            return answer;
        });
        on("POST", "/api/Users/DeactivateSsoConnection", c -> {
            for (JsonObject connection : tables.rows("SsoConnections", r -> c.userId.equals(text(r, "userId")))) {
                tables.delete("SsoConnections", text(connection, "id"));
            }
            JsonObject user = new JsonObject();
            user.add("ssoServiceName", com.google.gson.JsonNull.INSTANCE);
            tables.update("Users", c.userId, user);
            return null;
        });

        // Files: kept in memory under "<kind>/<id>[/<name>]".
        on("POST", "/api/Files/SchoolClasses/{id}", c -> {
            for (byte[] content : multipart(c).values()) {
                files.put("SchoolClasses/" + c.var("id"), content);
            }
            return null;
        });
        on("DELETE", "/api/Files/SchoolClasses/{id}", c -> {
            files.remove("SchoolClasses/" + c.var("id"));
            return null;
        });
        on("POST", "/api/Files/Messages/{id}", c -> {
            for (Map.Entry<String, byte[]> part : multipart(c).entrySet()) {
                files.put("Messages/" + c.var("id") + "/" + part.getKey(), part.getValue());
            }
            return null;
        });
        on("GET", "/api/Files/Messages/{id}", c -> {
            String prefix = "Messages/" + c.var("id") + "/";
            if (c.query.containsKey("fileName")) {
                return file(prefix + c.query.get("fileName"));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, byte[]> entry : files.entrySet()) {
                if (entry.getKey().startsWith(prefix)) {
                    JsonObject messageFile = new JsonObject();
                    messageFile.addProperty("messageId", c.var("id"));
                    messageFile.addProperty("fileName", entry.getKey().substring(prefix.length()));
                    messageFile.addProperty("size", entry.getValue().length);
                    list.add(messageFile);
                }
            }
            return list;
        });
        on("DELETE", "/api/Files/Messages/{id}", c -> {
            if (files.remove("Messages/" + c.var("id") + "/" + c.query.get("fileName")) == null) {
                throw new Refusal(404, "No such file", null);
            }
            return null;
        });
        on("GET", "/api/Files/SchoolInfoItem/{schoolId}/{itemId}/{attachmentId}",
                c -> file("SchoolInfoItem/" + c.var("itemId") + "/" + c.var("attachmentId")));
        // A file of the folder's class, named as sent; a parent's upload into a portfolio may wait for approval.
        on("POST", "/api/FoxDriveItems/{id}/UploadFile", c -> {
            JsonObject folder = tables.get("FoxDriveItems", c.var("id"));
            JsonObject target = uploadFolder(folder, c.userId);
            JsonArray created = new JsonArray();
            for (Map.Entry<String, byte[]> part : multipart(c).entrySet()) {
                JsonObject item = driveItem(target, part.getKey(), "File", null, c.userId);
                item.addProperty("pupilId", text(folder, "pupilId").isEmpty() ? c.query.get("pupilId") : text(folder, "pupilId"));
                item.addProperty("size", part.getValue().length);
                if (target != folder) {
                    item.add("targetFolderId", folder.get("id"));
                }
                JsonObject row = tables.insert("FoxDriveItems", item);
                files.put("FoxDriveItems/" + text(row, "id"), part.getValue());
                created.add(row);
            }
            return created;
        });
        on("GET", "/api/FoxDriveItems/{id}/DownloadFile/{fileId}", c -> file("FoxDriveItems/" + c.var("fileId")));
    }

    /**
     * Class registers (table ClassRegisters, one per class, with its disabledSubjectIds), subjects
     * (ClassRegisterSubjects, {name, classIds}), records (ClassRegisterRecords, weekOfYear is the year
     * followed by the week), their attachments and approved weeks (ClassRegisterApprovals).
     */
    private void classRegisterRoutes() {
        on("GET", "/api/class-registers", c -> {
            JsonArray registers = new JsonArray();
            for (JsonObject register : tables.rows("ClassRegisters", r -> c.query.get("classId").equals(text(r, "classId")))) {
                JsonObject school = tables.find("Schools", text(register, "schoolId"));
                register.add("className", tables.get("SchoolClasses", text(register, "classId")).get("name"));
                register.addProperty("schoolName", text(school, "name"));
                register.addProperty("schoolAddress", text(school, "street"));
                register.addProperty("schoolPostCode", text(school, "zip"));
                register.addProperty("schoolCity", text(school, "city"));
                register.addProperty("schoolCountry", text(tables.find("Countries", text(school, "countryId")), "name"));
                registers.add(register);
            }
            return registers;
        });
        on("GET", "/api/class-registers/feature-status", c -> {
            String classId = c.query.get("classId");
            JsonObject status = new JsonObject();
            status.addProperty("activated", !tables.rows("ClassRegisters", r -> classId.equals(text(r, "classId"))
                    && !"false".equals(text(r, "isActive"))).isEmpty());
            status.addProperty("subjectsCount", tables.rows("ClassRegisterSubjects", r -> strings(r.get("classIds")).contains(classId)).size());
            return status;
        });
        on("GET", "/api/class-registers/{id}/approve-status", c -> {
            JsonObject approval = approval(c.var("id"), c.query.get("yearWithWeek"));
            JsonObject status = new JsonObject();
            status.addProperty("isApproved", approval != null);
            status.add("approvedOn", approval == null ? null : approval.get("approvedOn"));
            status.addProperty("approvedByName", approval == null ? null : fullName(text(approval, "approvedBy")));
            return status;
        });
        on("GET", "/api/class-registers/{id}/subjects", c -> {
            JsonObject register = tables.get("ClassRegisters", c.var("id"));
            JsonArray subjects = new JsonArray();
            for (JsonObject subject : tables.rows("ClassRegisterSubjects", r -> strings(r.get("classIds")).contains(text(register, "classId")))) {
                JsonObject item = new JsonObject();
                item.add("id", subject.get("id"));
                item.add("name", subject.get("name"));
                item.addProperty("deleted", false);
                item.addProperty("isActive", !"false".equals(text(subject, "isActive")));
                subjects.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("classRegisterId", register.get("id"));
            answer.add("allClassSubjects", subjects);
            answer.add("disabledSubjectIds", register.has("disabledSubjectIds") ? register.get("disabledSubjectIds") : new JsonArray());
            return answer;
        });
        on("PUT", "/api/class-registers/{id}/disabled-subjects", c -> {
            update("ClassRegisters", c.var("id"), "disabledSubjectIds", c.json().get("subjectIds"));
            return null;
        });
        on("GET", "/api/class-registers/records", c -> {
            JsonArray records = new JsonArray();
            for (JsonObject record : tables.rows("ClassRegisterRecords", r -> c.query.get("classId").equals(text(r, "classId"))
                    && c.query.get("yearWithWeek").equals(text(r, "weekOfYear")))) {
                records.add(record(record));
            }
            return records;
        });
        on("POST", "/api/class-registers/records", c -> {
            JsonObject record = c.json();
            tables.get("ClassRegisters", text(record, "classRegisterId"));
            if (text(record, "id").replace("0", "").replace("-", "").isEmpty()) {
                record.remove("id");
            }
            record.addProperty("isActive", true);
            insert("ClassRegisterRecords", record, c.userId);
            return null;
        });
        on("PUT", "/api/class-registers/records/{recordId}", c -> {
            JsonObject changes = c.json();
            changes.addProperty("lastEdited", tables.now());
            changes.addProperty("updatedBy", c.userId);
            tables.update("ClassRegisterRecords", c.var("recordId"), changes);
            return null;
        });
        on("DELETE", "/api/class-registers/records/{recordId}", c -> {
            tables.delete("ClassRegisterRecords", c.var("recordId"));
            return null;
        });
        on("GET", "/api/class-registers/records/{recordId}/attachments", c -> {
            JsonObject answer = new JsonObject();
            answer.add("attachments", rowsOf("ClassRegisterRecordAttachments", "classRegisterRecordId", c.var("recordId")));
            return answer;
        });
        on("POST", "/api/class-registers/records/{recordId}/attachments", c -> {
            tables.get("ClassRegisterRecords", c.var("recordId"));
            JsonArray created = new JsonArray();
            for (Map.Entry<String, byte[]> part : multipart(c).entrySet()) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("classRegisterRecordId", c.var("recordId"));
                attachment.addProperty("name", part.getKey());
                attachment.addProperty("size", part.getValue().length);
                attachment.addProperty("hasPreview", false);
                attachment.addProperty("isMalware", false);
                attachment.addProperty("isActive", true);
                JsonObject row = insert("ClassRegisterRecordAttachments", attachment, c.userId);
                files.put("ClassRegisterRecordAttachments/" + text(row, "id"), part.getValue());
                created.add(row);
            }
            return created;
        });
        on("GET", "/api/class-registers/records/{recordId}/attachments/{attachmentId}",
                c -> file("ClassRegisterRecordAttachments/" + c.var("attachmentId")));
        on("DELETE", "/api/class-registers/records/{recordId}/attachments/{attachmentId}", c -> {
            tables.delete("ClassRegisterRecordAttachments", c.var("attachmentId"));
            files.remove("ClassRegisterRecordAttachments/" + c.var("attachmentId"));
            return null;
        });
    }

    /** A stored record with the names, plain texts, approval and attachment count that the app shows. */
    private JsonObject record(JsonObject row) {
        JsonObject subject = tables.find("ClassRegisterSubjects", text(row, "subjectId"));
        row.add("subjectName", subject == null ? null : subject.get("name"));
        row.addProperty("notesClean", text(row, "notes").replaceAll("<[^>]*>", ""));
        row.addProperty("homeWorkClean", row.has("homeWork") && !row.get("homeWork").isJsonNull()
                ? text(row, "homeWork").replaceAll("<[^>]*>", "") : null);
        row.addProperty("createdByName", fullName(text(row, "createdBy")));
        row.addProperty("lastEditedByName", row.has("lastEdited") ? fullName(text(row, "updatedBy")) : null);
        row.addProperty("numberOfAttachments", tables.rows("ClassRegisterRecordAttachments",
                r -> text(row, "id").equals(text(r, "classRegisterRecordId"))).size());
        JsonObject approval = approval(text(row, "classRegisterId"), text(row, "weekOfYear"));
        row.addProperty("approvedOn", text(approval, "approvedOn"));
        row.addProperty("approvedByName", approval == null ? "" : fullName(text(approval, "approvedBy")));
        return row;
    }

    private JsonObject approval(String classRegisterId, String yearWithWeek) {
        List<JsonObject> rows = tables.rows("ClassRegisterApprovals", r -> classRegisterId.equals(text(r, "classRegisterId"))
                && yearWithWeek.equals(text(r, "yearWithWeek")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String fullName(String userId) {
        JsonObject user = tables.find("Users", userId);
        return (text(user, "firstName") + " " + text(user, "lastName")).trim();
    }

    /**
     * Attendance records stand in the table the app pulls them from; the school's attendanceRecordsType
     * (Schools) says which kind it keeps. A started one runs, with the open end 9999-12-31, until it is ended;
     * a pupil's record that covers the moment refuses another start (409).
     */
    private void attendanceRoutes() {
        String table = "ClassRegisterAttendancesResponse";
        on("GET", "/api/attendances/status", c -> {
            JsonObject status = new JsonObject();
            status.addProperty("schoolId", c.query.get("schoolId"));
            status.add("attendanceRecordsType", tables.get("Schools", c.query.get("schoolId")).get("attendanceRecordsType"));
            return status;
        });
        on("POST", "/api/attendances", c -> {
            JsonObject body = c.json();
            body.add("startDateTime", body.remove("startDatetime"));
            body.add("endDateTime", body.remove("endDatetime"));
            return attendance(table, body, c.userId);
        });
        on("POST", "/api/attendances/start", c -> {
            JsonObject body = c.json();
            String now = tables.now();
            if (!tables.rows(table, r -> text(r, "pupilMasterDataId").equals(text(body, "pupilMasterDataId"))
                    && text(r, "startDateTime").compareTo(now) <= 0 && text(r, "endDateTime").compareTo(now) >= 0).isEmpty()) {
                throw new Refusal(409, "The pupil has a record at this time", null);
            }
            body.addProperty("startDateTime", now);
            body.addProperty("endDateTime", "9999-12-31T23:59:59.999Z");
            body.addProperty("isFullDay", false);
            body.addProperty("notes", "");
            return attendance(table, body, c.userId);
        });
        on("POST", "/api/attendances/{id}/end", c -> update(table, c.var("id"), "endDateTime", tables.now()));
        on("PATCH", "/api/attendances/{id}", c -> {
            JsonObject changes = c.json();
            changes.addProperty("lastEditedByName", fullName(c.userId));
            changes.addProperty("updatedBy", c.userId);
            return tables.update(table, c.var("id"), changes);
        });
        on("DELETE", "/api/attendances/{id}", c -> tables.delete(table, c.var("id")));
    }

    private JsonObject attendance(String table, JsonObject body, String userId) {
        body.addProperty("lastEditedByName", fullName(userId));
        body.addProperty("isActive", true);
        return insert(table, body, userId);
    }

    /** Leads (table Leads) from the sign-up offer; its subjects stand in LeadSubjects ({name}). */
    private void leadRoutes() {
        on("POST", "/api/leads", c -> insert("Leads", c.json(), c.userId));
        on("GET", "/api/leads/subjects", c -> {
            JsonArray subjects = new JsonArray();
            tables.rows("LeadSubjects", r -> true).forEach(r -> subjects.add(r.get("name")));
            return subjects;
        });
        on("POST", "/api/leads/reject-advertising", c -> update("Users", c.userId, "rejectedAdvertising", true));
    }

    private void foxDriveRoutes() {
        // The link's address as a QR code image (PNG).
        on("GET", "/api/FoxDriveShareLinks/{linkKey}/QRCode", c -> {
            BitMatrix matrix = new QRCodeWriter().encode(text(shareLink(c.var("linkKey")), "linkUrl"), BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < 256; x++) {
                for (int y = 0; y < 256; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        on("GET", "/api/FoxDriveItems/{id}", c -> {
            JsonObject item = driveItemsOf(c.userId).stream().filter(r -> text(r, "id").equals(c.var("id")) && !Tables.isDeleted(r))
                    .findFirst().orElseThrow(() -> new Refusal(404, "The item does not exist", null));
            item.addProperty("numberOfParticipants", driveParticipants(item).size());
            return item;
        });
        on("GET", "/api/FoxDriveItems/Size/{classId}", c -> {
            long used = 0;
            for (JsonObject item : tables.rows("FoxDriveItems", r -> c.var("classId").equals(text(r, "schoolClassId")))) {
                used += item.has("size") ? item.get("size").getAsLong() : 0;
            }
            JsonObject schoolClass = tables.get("SchoolClasses", c.var("classId"));
            JsonObject size = new JsonObject();
            // In kilobytes, the unit of the class's foxDriveMaxSize.
            size.addProperty("used", used / 1024);
            size.addProperty("max", schoolClass.has("foxDriveMaxSize") ? schoolClass.get("foxDriveMaxSize").getAsLong() : 0);
            return size;
        });
        on("GET", "/api/FoxDriveItems/{id}/Participants", c -> driveParticipants(tables.get("FoxDriveItems", c.var("id"))));
        on("POST", "/api/FoxDriveItems/{folderId}/Note", c -> saveDriveFile(c, null, "Note", "content"));
        on("PATCH", "/api/FoxDriveItems/{folderId}/Note/{id}", c -> saveDriveFile(c, c.var("id"), "Note", "content"));
        on("POST", "/api/FoxDriveItems/{folderId}/Link", c -> saveDriveFile(c, null, "Link", "url", "description"));
        on("PATCH", "/api/FoxDriveItems/{folderId}/Link/{id}", c -> saveDriveFile(c, c.var("id"), "Link", "url", "description"));
        on("POST", "/api/FoxDriveItems/{parentId}/Portfolio/Subfolder", c -> {
            JsonObject body = c.json();
            JsonObject parent = tables.get("FoxDriveItems", c.var("parentId"));
            JsonObject folder = driveItem(parent, text(body, "name"), "Folder", null, c.userId);
            folder.addProperty("schoolClassId", text(body, "schoolClassId"));
            return tables.insert("FoxDriveItems", folder);
        });
        on("PATCH", "/api/FoxDriveItems/{parentId}/Portfolio/Subfolder/{id}", c -> {
            JsonObject parent = tables.get("FoxDriveItems", c.var("parentId"));
            JsonObject changes = new JsonObject();
            changes.add("name", c.json().get("name"));
            changes.addProperty("fullPath", text(parent, "fullPath") + "/" + text(c.json(), "name"));
            changes.addProperty("lastEditedDate", tables.now());
            return tables.update("FoxDriveItems", c.var("id"), changes);
        });
        on("DELETE", "/api/FoxDriveItems/{id}", c -> {
            deleteDriveItem(c.var("id"));
            return null;
        });
        on("POST", "/api/FoxDriveItems/{id}/Move", c -> {
            JsonObject destination = tables.get("FoxDriveItems", text(c.json(), "destinationFolderId"));
            JsonObject item = tables.get("FoxDriveItems", c.var("id"));
            JsonObject changes = new JsonObject();
            changes.add("parentItemId", destination.get("id"));
            changes.addProperty("fullPath", text(destination, "fullPath") + "/" + text(item, "name"));
            return tables.update("FoxDriveItems", c.var("id"), changes);
        });
        // Copies the shared folder (found by its link) with its content into the target folder, or the
        // class root; a folder of the same name there is refused with its name unless renameTo is given.
        // Refusals are 400s whose message holds the key that ImportFolderViewModel looks for.
        on("POST", "/api/FoxDriveItems/Import", c -> {
            JsonObject body = c.json();
            String link = text(body, "link");
            List<JsonObject> links = tables.rows("FoxDriveShareLinks", r -> link.equals(text(r, "linkUrl"))
                    || link.endsWith("/" + text(r, "linkKey")));
            if (links.isEmpty()) {
                throw new Refusal(400, "share_link.not_found", null);
            }
            if (!Boolean.parseBoolean(text(links.get(0), "isImportAllowed"))) {
                throw new Refusal(400, "share_link.import_not_allowed", null);
            }
            JsonObject source = tables.get("FoxDriveItems", text(links.get(0), "itemId"));
            String classId = text(body, "schoolClassId");
            String folderId = text(body, "folderId");
            String name = text(body, "renameTo").isEmpty() ? text(source, "name") : text(body, "renameTo");
            if (!tables.rows("FoxDriveItems", r -> folderId.equals(text(r, "parentItemId"))
                    && classId.equals(text(r, "schoolClassId")) && name.equalsIgnoreCase(text(r, "name"))).isEmpty()) {
                JsonObject conflict = new JsonObject();
                conflict.addProperty("folderName", name);
                conflict.addProperty("message", "import.folder_exists");
                return new Answer(400, conflict);
            }
            JsonObject target = folderId.isEmpty() ? null : tables.get("FoxDriveItems", folderId);
            copyDriveItem(source, target, classId, name, c.userId);
            return null;
        });
        // An empty parentItemId is the drive's root of the class that the request names (X-FOX-CLASS-ID).
        on("POST", "/api/FoxDriveItems/Folder", c -> {
            JsonObject body = c.json();
            JsonObject parent = text(body, "parentItemId").isEmpty() ? null : tables.get("FoxDriveItems", text(body, "parentItemId"));
            JsonObject folder = driveItem(parent, text(body, "name"), "Folder", null, c.userId);
            if (parent == null) {
                folder.addProperty("schoolClassId", c.classId);
            } else {
                update("FoxDriveItems", text(parent, "id"), "hasSubFolders", true);
            }
            return tables.insert("FoxDriveItems", folderAccess(folder, body));
        });
        on("PATCH", "/api/FoxDriveItems/Folder", c -> {
            JsonObject body = c.json();
            JsonObject parent = text(body, "parentItemId").isEmpty() ? null : tables.get("FoxDriveItems", text(body, "parentItemId"));
            JsonObject changes = new JsonObject();
            changes.add("name", body.get("name"));
            changes.addProperty("fullPath", (parent == null ? "" : text(parent, "fullPath")) + "/" + text(body, "name"));
            changes.addProperty("lastEditedDate", tables.now());
            return tables.update("FoxDriveItems", text(body, "id"), folderAccess(changes, body));
        });
        on("POST", "/api/FoxDriveItems/{id}/Rename", c -> {
            JsonObject parent = tables.find("FoxDriveItems", text(c.json(), "parentItemId"));
            JsonObject changes = new JsonObject();
            changes.add("name", c.json().get("name"));
            changes.addProperty("fullPath", (parent == null ? "" : text(parent, "fullPath")) + "/" + text(c.json(), "name"));
            changes.addProperty("lastEditedDate", tables.now());
            return tables.update("FoxDriveItems", c.var("id"), changes);
        });
        // A request for the folder's files as one package (table FoxDriveDownloadRequests), prepared for the user.
        on("POST", "/api/FoxDriveItems/{id}/DownloadAll", c -> {
            JsonObject request = new JsonObject();
            request.add("itemId", tables.get("FoxDriveItems", c.var("id")).get("id"));
            request.addProperty("schoolClassId", c.query.get("schoolClassId"));
            request.addProperty("pupilId", c.query.get("pupilId"));
            return insert("FoxDriveDownloadRequests", request, c.userId);
        });
        on("POST", "/api/FoxDriveItems/DownloadClassMessages/{classId}", c -> {
            JsonObject request = new JsonObject();
            request.add("schoolClassId", tables.get("SchoolClasses", c.var("classId")).get("id"));
            request.addProperty("messages", true);
            return insert("FoxDriveDownloadRequests", request, c.userId);
        });
        // The pupil's portfolio folder that holds the item: its highest ancestor that still belongs to the pupil.
        on("GET", "/api/FoxDriveItems/{id}/Portfolio/RootFolder", c -> {
            JsonObject item = tables.get("FoxDriveItems", c.var("id"));
            JsonObject parent = tables.find("FoxDriveItems", text(item, "parentItemId"));
            while (parent != null && !text(parent, "pupilId").isEmpty()) {
                item = parent;
                parent = tables.find("FoxDriveItems", text(item, "parentItemId"));
            }
            JsonObject root = new JsonObject();
            root.add("id", text(item, "pupilId").isEmpty() ? null : item.get("id"));
            return root;
        });
        on("POST", "/api/FoxDriveItems/{id}/Portfolio/UploadFiles", c -> {
            JsonObject root = tables.get("FoxDriveItems", c.var("id"));
            Map<String, byte[]> parts = multipart(c);
            for (String pupilId : c.query.get("pupilIds").split(",")) {
                JsonObject folder = pupilFolder(root, pupilId, c.userId);
                for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                    JsonObject file = driveItem(folder, part.getKey(), "File", null, c.userId);
                    file.addProperty("size", part.getValue().length);
                    files.put("FoxDriveItems/" + text(tables.insert("FoxDriveItems", file), "id"), part.getValue());
                }
            }
            return null;
        });
        on("POST", "/api/FoxDriveItems/{id}/Portfolio/CopyFiles", c -> {
            JsonObject root = tables.get("FoxDriveItems", c.var("id"));
            for (String pupilId : strings(c.json().get("pupilIds"))) {
                JsonObject folder = pupilFolder(root, pupilId, c.userId);
                for (String fileId : strings(c.json().get("fileIds"))) {
                    JsonObject source = tables.get("FoxDriveItems", fileId);
                    copyDriveItem(source, folder, text(root, "schoolClassId"), text(source, "name"), c.userId);
                }
            }
            return null;
        });
        on("GET", "/api/FoxDriveItems/{id}/Portfolio/DefaultSettings", c -> {
            List<JsonObject> settings = tables.rows("PortfolioSettings", r -> c.var("id").equals(text(r, "portfoliosFolderId"))
                    && r.has("accessSettings"));
            if (settings.isEmpty()) {
                throw new Refusal(404, "No portfolio settings for folder " + c.var("id"), null);
            }
            return settings.get(0).get("accessSettings");
        });
        on("GET", "/api/FoxDriveShareLinks", c -> {
            List<JsonObject> links = tables.rows("FoxDriveShareLinks", r -> c.query.get("itemId").equals(text(r, "itemId")));
            if (links.isEmpty()) {
                throw new Refusal(404, "No share link for " + c.query.get("itemId"), null);
            }
            return links.get(0);
        });
        on("POST", "/api/FoxDriveShareLinks", c -> {
            JsonObject link = c.json();
            tables.get("FoxDriveItems", text(link, "itemId"));
            String key = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            link.addProperty("linkKey", key);
            link.addProperty("linkUrl", url() + "/share/" + key);
            link.addProperty("updatedBy", c.userId);
            link.addProperty("isActive", true);
            update("FoxDriveItems", text(link, "itemId"), "hasShareLinks", true);
            return insert("FoxDriveShareLinks", link, c.userId);
        });
        on("PATCH", "/api/FoxDriveShareLinks/{linkKey}", c -> {
            JsonObject changes = new JsonObject();
            changes.add("isImportAllowed", c.json().get("isImportAllowed"));
            changes.addProperty("updatedBy", c.userId);
            return tables.update("FoxDriveShareLinks", text(shareLink(c.var("linkKey")), "id"), changes);
        });
        on("POST", "/api/FoxDriveShareLinks/{linkKey}/Delete", c -> {
            JsonObject link = shareLink(c.var("linkKey"));
            tables.delete("FoxDriveShareLinks", text(link, "id"));
            update("FoxDriveItems", text(link, "itemId"), "hasShareLinks",
                    !tables.rows("FoxDriveShareLinks", r -> text(link, "itemId").equals(text(r, "itemId"))).isEmpty());
            return null;
        });
        on("GET", "/api/FoxDriveShareLinks/{linkKey}/DownloadPackage", c -> {
            JsonObject shared = sharedItem(c.var("linkKey"));
            JsonObject info = new JsonObject();
            info.addProperty("url", url() + "/api/FoxDriveShareLinks/" + c.var("linkKey") + "/Package");
            info.addProperty("fileName", text(shared, "name") + ".zip");
            return info;
        });
        on("GET", "/api/FoxDriveShareLinks/{linkKey}/Package", c -> {
            JsonObject shared = sharedItem(c.var("linkKey"));
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (JsonObject item : tables.rows("FoxDriveItems", r -> text(shared, "id").equals(text(r, "parentItemId")))) {
                    byte[] content = files.get("FoxDriveItems/" + text(item, "id"));
                    if (content != null) {
                        zip.putNextEntry(new java.util.zip.ZipEntry(text(item, "name")));
                        zip.write(content);
                        zip.closeEntry();
                    }
                }
            }
            return bytes.toByteArray();
        });
    }

    // --- Helpers computing answers from the stored rows

    /** The ids of the pupils whose parent the user is (none for a teacher). */
    private List<String> childrenOf(String userId) {
        List<String> children = new ArrayList<>();
        tables.rows("ParentsToChildren", r -> userId.equals(text(r, "parentUserId"))).forEach(r -> children.add(text(r, "pupilId")));
        return children;
    }

    /**
     * The Messages rows as the user reads them: a message that reaches one of a parent's children
     * (a MessageRelatedPupils row of the child) is that child's, with the child's read, done and
     * signed state and signer; it changes when either row does.
     */
    private List<JsonObject> messagesOf(String userId) {
        List<String> children = childrenOf(userId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : tables.query("Messages", Map.of("__includeDeleted", "true"))) {
            JsonObject row = element.getAsJsonObject();
            String messageId = text(row, "id");
            for (JsonObject related : children.isEmpty() ? List.<JsonObject>of() : tables.rows("MessageRelatedPupils",
                    r -> messageId.equals(text(r, "messageId")) && children.contains(text(r, "pupilId")))) {
                for (String field : new String[]{"pupilId", "signingDate", "signedByUserName"}) {
                    row.add(field, related.get(field));
                }
                for (String field : new String[]{"isRead", "isDone", "isSigned"}) {
                    row.addProperty(field, related.has(field) && !related.get(field).isJsonNull() && related.get(field).getAsBoolean());
                }
                if (Tables.millis(text(related, "updatedAt")) > Tables.millis(text(row, "updatedAt"))) {
                    row.add("updatedAt", related.get("updatedAt"));
                }
                break;
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * The FoxDriveItems rows as the user reads them: a parent reads an item without a pupil of its own that
     * is shared with one of his children (in the pupilIds of the item or of the nearest folder above it that
     * has them) as that child's, with the child's pupilId and, unless he made it, the access that folder gives
     * parents (parentsAccessType); it changes when that folder does.
     */
    private List<JsonObject> driveItemsOf(String userId) {
        List<String> children = childrenOf(userId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : tables.query("FoxDriveItems", Map.of("__includeDeleted", "true"))) {
            JsonObject row = element.getAsJsonObject();
            JsonObject shared = children.isEmpty() || !text(row, "pupilId").isEmpty() ? null : row;
            while (shared != null && !shared.has("pupilIds")) {
                shared = tables.find("FoxDriveItems", text(shared, "parentItemId"));
            }
            String child = shared == null ? null : strings(shared.get("pupilIds")).stream().filter(children::contains).findFirst().orElse(null);
            if (child != null) {
                row.addProperty("pupilId", child);
                if (!userId.equals(text(row, "createdBy"))) {
                    row.add("accessType", shared.get("parentsAccessType"));
                }
                if (Tables.millis(text(shared, "updatedAt")) > Tables.millis(text(row, "updatedAt"))) {
                    row.add("updatedAt", shared.get("updatedAt"));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The Pupils rows, each with its parents' user ids (pupilParentsUserIds) from ParentsToChildren; it changes when those do. */
    private List<JsonObject> pupils() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : tables.query("Pupils", Map.of("__includeDeleted", "true"))) {
            JsonObject row = element.getAsJsonObject();
            JsonArray parents = new JsonArray();
            for (JsonObject parent : tables.rows("ParentsToChildren", r -> text(row, "id").equals(text(r, "pupilId")))) {
                parents.add(parent.get("parentUserId"));
                if (Tables.millis(text(parent, "updatedAt")) > Tables.millis(text(row, "updatedAt"))) {
                    row.add("updatedAt", parent.get("updatedAt"));
                }
            }
            row.add("pupilParentsUserIds", parents);
            rows.add(row);
        }
        return rows;
    }

    /**
     * A message is owned by the user who wrote it: each user reads its own isOwned; a survey option is selected by the
     * user who voted for it; an answer is incoming for all but its writer and names the pupil it is about; a parent
     * reads his child's feed rows with links that name the child, as a parent's message link does.
     */
    private JsonElement owned(String table, JsonElement rows, String userId) {
        if ("InstantMessages".equalsIgnoreCase(table)) {
            for (JsonElement row : rows.isJsonArray() ? rows.getAsJsonArray() : List.of(rows)) {
                row.getAsJsonObject().addProperty("isIncoming", !text(row.getAsJsonObject(), "createdBy").equals(userId));
                JsonObject pupil = tables.find("Pupils", text(row.getAsJsonObject(), "pupilId"));
                row.getAsJsonObject().addProperty("pupilFullName", pupil == null ? null : fullPupilName(pupil));
            }
        }
        if ("ActivityFeedItems".equalsIgnoreCase(table)) {
            List<String> children = childrenOf(userId);
            for (JsonElement row : rows.isJsonArray() ? rows.getAsJsonArray() : List.of(rows)) {
                String pupilId = text(row.getAsJsonObject(), "pupilId");
                if (row.getAsJsonObject().has("actionLink") && !pupilId.isEmpty() && children.contains(pupilId)) {
                    row.getAsJsonObject().addProperty("actionLink", text(row.getAsJsonObject(), "actionLink") + "&childId=" + pupilId);
                }
            }
        }
        if ("MessageSurveyOptions".equalsIgnoreCase(table)) {
            for (JsonElement row : rows.isJsonArray() ? rows.getAsJsonArray() : List.of(rows)) {
                String optionId = text(row.getAsJsonObject(), "id");
                row.getAsJsonObject().addProperty("isSelected", !tables.rows("MessageSurveyOptionAnswers",
                        r -> optionId.equals(text(r, "messageSurveyOptionId")) && userId.equals(text(r, "createdBy"))).isEmpty());
            }
        }
        if (chatsTable(table)) {
            // Each participant reads his own role and mute, from his ConversationUsers row.
            for (JsonElement row : rows.isJsonArray() ? rows.getAsJsonArray() : List.of(rows)) {
                JsonObject participant = participant(text(row.getAsJsonObject(), "id"), userId);
                if (participant != null) {
                    row.getAsJsonObject().add("conversationUserRole", participant.get("role"));
                    row.getAsJsonObject().add("muteConversation", participant.get("muteConversation"));
                }
            }
        }
        if (!"Messages".equalsIgnoreCase(table)) {
            return rows;
        }
        for (JsonElement row : rows.isJsonArray() ? rows.getAsJsonArray() : List.of(rows)) {
            if (row.getAsJsonObject().has("createdBy")) {
                row.getAsJsonObject().addProperty("isOwned", text(row.getAsJsonObject(), "createdBy").equals(userId));
            }
        }
        return rows;
    }

    private JsonObject insert(String table, JsonObject item, String userId) {
        if (!item.has("createdBy") || item.get("createdBy").isJsonNull()) {
            item.addProperty("createdBy", userId);
        }
        if (table.equalsIgnoreCase("ConversationMessages")) {
            // The service writes the kind (a text unless the file route said otherwise), the params (none unless given) and the sender's name.
            if (!item.has("messageType")) {
                item.addProperty("messageType", "Text");
            }
            if (!item.has("params")) {
                item.add("params", new JsonArray());
            }
            JsonObject sender = tables.find("Users", userId);
            if (sender != null) {
                item.add("creatorFirstName", sender.get("firstName"));
                item.add("creatorLastName", sender.get("lastName"));
            }
        }
        if (table.equalsIgnoreCase("Conversations")) {
            // Until its first message a conversation's last activity is its start; the creator's name comes from Users; not pinned.
            JsonObject creator = tables.find("Users", userId);
            item.add("creatorFirstName", creator == null ? null : creator.get("firstName"));
            item.add("creatorLastName", creator == null ? null : creator.get("lastName"));
            item.addProperty("lastMessageDate", tables.now());
            item.addProperty("pinned", false);
        }
        if (table.equalsIgnoreCase("PupilsLists")) {
            // The service writes the creator's name.
            JsonObject creator = tables.find("Users", text(item, "createdBy"));
            item.addProperty("creatorFullName", creator == null ? null : (text(creator, "firstName") + " " + text(creator, "lastName")).trim());
        }
        JsonObject row = tables.insert(table, item);
        if (table.equalsIgnoreCase("Conversations")) {
            JsonArray creator = new JsonArray();
            creator.add(userId);
            addParticipants(text(row, "id"), text(row, "organizationId"), creator);
            update("ConversationUsers", text(participant(text(row, "id"), userId), "id"), "role", "Admin");
            row = refreshConversation(text(row, "id"));
        } else if (table.equalsIgnoreCase("ConversationMessages") && row.has("conversationId")) {
            String conversationId = text(row, "conversationId");
            JsonObject changes = new JsonObject();
            changes.add("lastMessagePreview", row.get("content"));
            changes.add("lastMessageDate", row.get("createdAt"));
            tables.update("Conversations", conversationId, changes);
            for (JsonObject participant : tables.rows("ConversationUsers", r -> conversationId.equals(text(r, "conversationId"))
                    && !userId.equals(text(r, "userId")))) {
                update("ConversationUsers", text(participant, "id"), "hasUnreadMessages", true);
            }
        }
        return row;
    }

    /** The class's teachers, and the parents of its pupils (of the item's pupil for a portfolio). */
    private JsonArray driveParticipants(JsonObject item) {
        String classId = text(item, "schoolClassId");
        JsonArray participants = new JsonArray();
        for (JsonObject teacher : tables.rows("TeacherToClasses", r -> classId.equals(text(r, "classId")))) {
            participants.add(participant(teacher, "teacherUserId", "Teacher", null));
        }
        for (JsonObject pupil : tables.rows("Pupils", r -> classId.equals(text(r, "classId"))
                && (text(item, "pupilId").isEmpty() || text(item, "pupilId").equals(text(r, "id"))))) {
            for (JsonObject parent : tables.rows("ParentsToChildren", r -> text(pupil, "id").equals(text(r, "pupilId")))) {
                participants.add(participant(parent, "parentUserId", "Parent", pupil));
            }
        }
        return participants;
    }

    private JsonObject participant(JsonObject row, String userField, String actorType, JsonObject pupil) {
        JsonObject user = tables.find("Users", text(row, userField));
        JsonObject participant = new JsonObject();
        participant.add("id", row.get("id"));
        participant.add("userId", row.get(userField));
        participant.addProperty("userFullName", (text(user, "firstName") + " " + text(user, "lastName")).trim());
        participant.addProperty("actorType", actorType);
        if (pupil != null) {
            participant.add("pupilId", pupil.get("id"));
            participant.addProperty("pupilName", (text(pupil, "firstName") + " " + text(pupil, "lastName")).trim());
        }
        participant.addProperty("deleted", false);
        return participant;
    }

    private JsonObject driveItem(JsonObject parent, String name, String itemType, String itemSubType, String userId) {
        JsonObject user = tables.find("Users", userId);
        JsonObject item = new JsonObject();
        item.add("schoolClassId", parent == null ? null : parent.get("schoolClassId"));
        item.addProperty("parentItemId", parent == null ? "" : text(parent, "id"));
        item.add("pupilId", parent == null ? null : parent.get("pupilId"));
        item.addProperty("name", name);
        item.addProperty("fullPath", (parent == null ? "" : text(parent, "fullPath")) + "/" + name);
        item.addProperty("itemType", itemType);
        item.addProperty("itemSubType", itemSubType);
        item.addProperty("accessType", "Full");
        item.addProperty("createdBy", userId);
        item.addProperty("creatorName", (text(user, "firstName") + " " + text(user, "lastName")).trim());
        item.addProperty("lastEditedDate", tables.now());
        item.addProperty("size", 0);
        return item;
    }

    /** A note or link: a file named "<name>.<subtype>" holding its fields as JSON. */
    private JsonObject saveDriveFile(Call c, String id, String subType, String... fields) {
        JsonObject body = c.json();
        JsonObject content = new JsonObject();
        content.add("name", body.get("name"));
        for (String field : fields) {
            content.add(field, body.get(field));
        }
        byte[] bytes = content.toString().getBytes(StandardCharsets.UTF_8);
        JsonObject folder = tables.get("FoxDriveItems", c.var("folderId"));
        String name = text(body, "name") + "." + subType.toLowerCase(Locale.ROOT);
        JsonObject row;
        if (id == null) {
            JsonObject target = uploadFolder(folder, c.userId);
            JsonObject item = driveItem(target, name, "File", subType, c.userId);
            if (!text(body, "pupilId").isEmpty()) {
                item.add("pupilId", body.get("pupilId"));
            }
            if (target != folder) {
                item.add("targetFolderId", folder.get("id"));
            }
            item.addProperty("size", bytes.length);
            row = tables.insert("FoxDriveItems", item);
        } else {
            JsonObject changes = new JsonObject();
            changes.addProperty("name", name);
            changes.addProperty("fullPath", text(folder, "fullPath") + "/" + name);
            changes.addProperty("size", bytes.length);
            changes.addProperty("lastEditedDate", tables.now());
            row = tables.update("FoxDriveItems", id, changes);
        }
        files.put("FoxDriveItems/" + text(row, "id"), bytes);
        return row;
    }

    private void deleteDriveItem(String id) {
        for (JsonObject child : tables.rows("FoxDriveItems", r -> id.equals(text(r, "parentItemId")))) {
            deleteDriveItem(text(child, "id"));
        }
        tables.delete("FoxDriveItems", id);
        files.remove("FoxDriveItems/" + id);
    }

    private void copyDriveItem(JsonObject source, JsonObject target, String classId, String name, String userId) {
        List<JsonObject> children = tables.rows("FoxDriveItems", r -> text(source, "id").equals(text(r, "parentItemId")));
        JsonObject copy = driveItem(target, name, text(source, "itemType"), null, userId);
        copy.add("itemSubType", source.get("itemSubType"));
        copy.addProperty("schoolClassId", classId);
        copy.add("size", source.get("size"));
        JsonObject row = tables.insert("FoxDriveItems", copy);
        byte[] content = files.get("FoxDriveItems/" + text(source, "id"));
        if (content != null) {
            files.put("FoxDriveItems/" + text(row, "id"), content);
        }
        for (JsonObject child : children) {
            copyDriveItem(child, row, classId, text(child, "name"), userId);
        }
    }

    private JsonObject folderAccess(JsonObject folder, JsonObject body) {
        for (String field : new String[]{"teachersAccessType", "parentsAccessType", "pupilIds", "teacherIds", "isSharingAllowed"}) {
            folder.add(field, body.get(field));
        }
        return folder;
    }

    /**
     * Where an upload into the folder goes: a parent's upload into his child's portfolio waits in the
     * class's "All Uploads" folder (beside the pupils' folders, made on first use) while the class's
     * portfolio settings require approval.
     */
    private JsonObject uploadFolder(JsonObject folder, String userId) {
        String pupilId = text(folder, "pupilId");
        List<JsonObject> settings = tables.rows("PortfolioSettings", r -> text(folder, "schoolClassId").equals(text(r, "classId")));
        if (pupilId.isEmpty() || settings.isEmpty()
                || !"true".equals(text(settings.get(0).getAsJsonObject("accessSettings"), "allUploadsApprovalRequired"))
                || !childrenOf(userId).contains(pupilId)) {
            return folder;
        }
        JsonObject root = tables.get("FoxDriveItems", text(settings.get(0), "portfoliosFolderId"));
        List<JsonObject> uploads = tables.rows("FoxDriveItems", r -> text(root, "id").equals(text(r, "parentItemId"))
                && "All Uploads".equals(text(r, "name")) && text(r, "pupilId").isEmpty());
        return uploads.isEmpty() ? tables.insert("FoxDriveItems", driveItem(root, "All Uploads", "Folder", null, userId)) : uploads.get(0);
    }

    /** An approved upload leaves "All Uploads": it is stored anew in the portfolio folder it was uploaded to. */
    private void approve(JsonObject upload) {
        JsonObject folder = tables.find("FoxDriveItems", text(upload, "targetFolderId"));
        if (folder == null) {
            update("FoxDriveItems", text(upload, "id"), "isApproved", true);
            return;
        }
        JsonObject approved = upload.deepCopy();
        approved.remove("id");
        approved.remove("targetFolderId");
        approved.add("parentItemId", folder.get("id"));
        approved.addProperty("fullPath", text(folder, "fullPath") + "/" + text(upload, "name"));
        approved.addProperty("isApproved", true);
        JsonObject row = tables.insert("FoxDriveItems", approved);
        files.put("FoxDriveItems/" + text(row, "id"), files.remove("FoxDriveItems/" + text(upload, "id")));
        tables.delete("FoxDriveItems", text(upload, "id"));
    }

    /** The pupil's folder under the class's portfolios folder, made on first use. */
    private JsonObject pupilFolder(JsonObject root, String pupilId, String userId) {
        List<JsonObject> folders = tables.rows("FoxDriveItems", r -> text(root, "id").equals(text(r, "parentItemId"))
                && pupilId.equals(text(r, "pupilId")));
        if (!folders.isEmpty()) {
            return folders.get(0);
        }
        JsonObject pupil = tables.get("Pupils", pupilId);
        JsonObject folder = driveItem(root, (text(pupil, "firstName") + " " + text(pupil, "lastName")).trim(), "Folder", null, userId);
        folder.addProperty("pupilId", pupilId);
        return tables.insert("FoxDriveItems", folder);
    }

    private JsonObject shareLink(String linkKey) {
        List<JsonObject> links = tables.rows("FoxDriveShareLinks", r -> linkKey.equals(text(r, "linkKey")));
        if (links.isEmpty()) {
            throw new Refusal(404, "No share link " + linkKey, null);
        }
        return links.get(0);
    }

    private JsonObject sharedItem(String linkKey) {
        return tables.get("FoxDriveItems", text(shareLink(linkKey), "itemId"));
    }

    private JsonObject loginOf(String userId) {
        for (JsonObject login : logins.values()) {
            if (text(login, "userId").equals(userId)) {
                return login;
            }
        }
        throw new Refusal(401, "unauthorized", null);
    }

    private JsonObject loginResponse(JsonObject login) {
        String userId = text(login, "userId");
        JsonObject response = new JsonObject();
        response.add("user", tables.get("Users", userId));
        JsonObject tokens = new JsonObject();
        JsonObject roles = login.getAsJsonObject("roles");
        for (String role : roles.keySet()) {
            String token = UUID.randomUUID().toString();
            sessions.put(token, userId);
            tokens.addProperty(role, token);
        }
        response.add("tokens", tokens);
        response.add("allActorTypeIds", roles);
        JsonObject maxRoles = new JsonObject();
        for (JsonObject teaching : tables.rows("TeacherToClasses", r -> userId.equals(text(r, "teacherUserId")))) {
            JsonObject schoolClass = tables.find("SchoolClasses", text(teaching, "classId"));
            if (schoolClass != null) {
                maxRoles.addProperty(text(schoolClass, "schoolId"), "Teacher");
            }
        }
        for (JsonObject principal : tables.rows("Principals", r -> userId.equals(text(r, "userId")))) {
            maxRoles.addProperty(text(principal, "schoolId"), "Principal");
        }
        // A parent's role in the school of each child's class, unless he holds a higher one there.
        for (JsonObject child : tables.rows("ParentsToChildren", r -> userId.equals(text(r, "parentUserId")))) {
            JsonObject pupil = tables.find("Pupils", text(child, "pupilId"));
            JsonObject schoolClass = pupil == null ? null : tables.find("SchoolClasses", text(pupil, "classId"));
            if (schoolClass != null && !maxRoles.has(text(schoolClass, "schoolId"))) {
                maxRoles.addProperty(text(schoolClass, "schoolId"), "Parent");
            }
        }
        response.add("organizationMaxRoles", maxRoles);
        return response;
    }

    /**
     * The user's inventory: a school row for each school they belong to (the principal's as its
     * admin), a class row for each class they teach, a pupil row for each child and the holder's
     * organization.
     */
    private List<JsonObject> inventory(String userId) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject holder : tables.rows("Holders", r -> userId.equals(text(r, "userId")))) {
            JsonObject row = schoolInventory(text(holder, "schoolId"), true);
            row.addProperty("itemType", "HolderOrganization");
            rows.put(text(holder, "schoolId"), row);
        }
        for (JsonObject principal : tables.rows("Principals", r -> userId.equals(text(r, "userId")))) {
            rows.put(text(principal, "schoolId"), schoolInventory(text(principal, "schoolId"), true));
        }
        for (JsonObject teaching : tables.rows("TeacherToClasses", r -> userId.equals(text(r, "teacherUserId")))) {
            JsonObject schoolClass = tables.find("SchoolClasses", text(teaching, "classId"));
            if (schoolClass != null) {
                JsonObject row = classInventory(schoolClass, "Class", text(schoolClass, "id"), text(schoolClass, "name"));
                row.add("teacherRole", teaching.get("teacherRole"));
                rows.putIfAbsent(text(schoolClass, "schoolId"), schoolInventory(text(schoolClass, "schoolId"), false));
                rows.put(text(row, "id"), row);
            }
        }
        for (JsonObject child : tables.rows("ParentsToChildren", r -> userId.equals(text(r, "parentUserId")))) {
            JsonObject pupil = tables.find("Pupils", text(child, "pupilId"));
            JsonObject schoolClass = pupil == null ? null : tables.find("SchoolClasses", text(pupil, "classId"));
            if (schoolClass != null) {
                rows.putIfAbsent(text(schoolClass, "schoolId"), schoolInventory(text(schoolClass, "schoolId"), false));
                rows.put(text(pupil, "id"), classInventory(schoolClass, "Pupil", text(pupil, "id"), fullPupilName(pupil)));
            }
        }
        return new ArrayList<>(rows.values());
    }

    private JsonObject schoolInventory(String schoolId, boolean isAdmin) {
        JsonObject school = tables.get("Schools", schoolId);
        JsonObject row = inventoryRow(schoolId, "School", text(school, "name"), school);
        row.addProperty("schoolId", schoolId);
        row.add("schoolName", school.get("name"));
        row.addProperty("isFoxAdmin", isAdmin);
        row.addProperty("canCreateClasses", isAdmin);
        row.addProperty("hasUnreadNews", false);
        return row;
    }

    private JsonObject classInventory(JsonObject schoolClass, String itemType, String id, String name) {
        JsonObject row = inventoryRow(id, itemType, name, schoolClass);
        row.add("schoolClassId", schoolClass.get("id"));
        row.add("schoolClassName", schoolClass.get("name"));
        row.add("schoolClassPictureId", schoolClass.get("pictureId"));
        row.add("schoolId", schoolClass.get("schoolId"));
        row.add("schoolName", tables.get("Schools", text(schoolClass, "schoolId")).get("name"));
        row.addProperty("isTeamClass", schoolClass.has("isTeamClass") && schoolClass.get("isTeamClass").getAsBoolean());
        row.addProperty("hasUnreadMessages", false);
        return row;
    }

    /** What every inventory row carries: the plan and its end from the school or class row. */
    private JsonObject inventoryRow(String id, String itemType, String name, JsonObject owner) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("itemType", itemType);
        row.addProperty("name", name);
        row.addProperty("applicationType", "SchoolFox");
        row.addProperty("purchasedFeature", owner.has("purchasedFeature") ? text(owner, "purchasedFeature")
                : owner.has("isMax") && owner.get("isMax").getAsBoolean() ? "Max"
                : owner.has("isPlus") && owner.get("isPlus").getAsBoolean() ? "Plus" : "Basic");
        row.add("purchasedUntil", owner.get("purchasedUntil"));
        row.add("colorCode", owner.get("colorCode"));
        row.addProperty("isActive", !owner.has("isActive") || owner.get("isActive").getAsBoolean());
        row.addProperty("isSchoolValid", true);
        row.addProperty("migrationPending", false);
        row.addProperty("deleted", false);
        row.add("updatedAt", owner.get("updatedAt"));
        row.add("version", owner.get("version"));
        return row;
    }

    private void addParticipants(String conversationId, String organizationId, JsonArray userIds) {
        tables.get("Conversations", conversationId);
        if (userIds == null) {
            return;
        }
        for (JsonElement id : userIds) {
            String userId = id.getAsString();
            if (participant(conversationId, userId) != null) {
                continue;
            }
            JsonObject user = tables.find("Users", userId);
            JsonObject participant = new JsonObject();
            participant.addProperty("conversationId", conversationId);
            participant.addProperty("organizationId", organizationId);
            participant.addProperty("userId", userId);
            participant.addProperty("role", "Member");
            participant.addProperty("firstName", user == null ? null : text(user, "firstName"));
            participant.addProperty("lastName", user == null ? null : text(user, "lastName"));
            participant.addProperty("hasUnreadMessages", false);
            participant.addProperty("muteConversation", false);
            participant.addProperty("isOrganizationPowerUser", false);
            participant.addProperty("isActive", true);
            tables.insert("ConversationUsers", participant);
        }
    }

    private JsonObject participant(String conversationId, String userId) {
        List<JsonObject> rows = tables.rows("ConversationUsers", r -> conversationId.equals(text(r, "conversationId"))
                && userId.equals(text(r, "userId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Whether the user reads the row: a row of a chat table (the chat's own, or one naming it by
     * conversationId) only when he takes part in that chat (has its ConversationUsers row); any other row.
     */
    private boolean inChat(String table, JsonObject row, String userId) {
        if (!table.toLowerCase(Locale.ROOT).startsWith("conversation")) {
            return true;
        }
        return participant(text(row, chatsTable(table) ? "id" : "conversationId"), userId) != null;
    }

    /** Whether the table is the chats' own, under either name (the sync asks for "conversation"). */
    private static boolean chatsTable(String table) {
        return table.equalsIgnoreCase("Conversation") || table.equalsIgnoreCase("Conversations");
    }

    /** The user's participant row of the conversation; refused when he is not in it. */
    private JsonObject joined(String conversationId, String userId) {
        JsonObject participant = participant(conversationId, userId);
        if (participant == null) {
            throw new Refusal(404, "Not a participant of this conversation", null);
        }
        return participant;
    }

    private void leave(String conversationId, String userId) {
        tables.delete("ConversationUsers", text(joined(conversationId, userId), "id"));
        refreshConversation(conversationId);
    }

    private JsonObject refreshConversation(String conversationId) {
        JsonObject changes = new JsonObject();
        changes.addProperty("numberOfParticipants", tables.rows("ConversationUsers",
                r -> conversationId.equals(text(r, "conversationId"))).size());
        changes.addProperty("numberOfAttachments", tables.rows("ConversationAttachments",
                r -> conversationId.equals(text(r, "conversationId"))).size());
        return tables.update("Conversations", conversationId, changes);
    }

    private JsonObject updateConversation(String conversationId, String field, JsonElement value) {
        JsonObject changes = new JsonObject();
        changes.add(field, value);
        return tables.update("Conversations", conversationId, changes);
    }

    private JsonArray rowsOf(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        tables.rows(table, r -> text(r, field).equals(value)).forEach(rows::add);
        return rows;
    }

    private JsonObject update(String table, String id, String field, Object value) {
        JsonObject changes = new JsonObject();
        changes.add(field, gson.toJsonTree(value));
        return tables.update(table, id, changes);
    }

    /** A checklist's counts of its pupils and of the ticked ones, from its items. */
    private JsonObject countPupilsListItems(String listId) {
        List<JsonObject> items = tables.rows("PupilsListItems", r -> listId.equals(text(r, "pupilsListId")));
        JsonObject changes = new JsonObject();
        changes.addProperty("pupilsCount", items.size());
        changes.addProperty("checkedPupilsCount", items.stream().filter(r -> r.has("isSelected")
                && r.get("isSelected").getAsBoolean()).count());
        return tables.update("PupilsLists", listId, changes);
    }

    /** The id of the newest row of a discussion's messages or attachments. */
    private String latestId(String table, String discussionId) {
        String latest = null;
        String latestDate = "";
        for (JsonObject row : tables.rows(table, r -> discussionId.equals(text(r, "discussionId")))) {
            if (text(row, "createdAt").compareTo(latestDate) >= 0) {
                latestDate = text(row, "createdAt");
                latest = text(row, "id");
            }
        }
        return latest;
    }

    private JsonObject newestFeedItem(java.util.function.Predicate<JsonObject> inScope) {
        JsonObject newest = null;
        for (JsonObject row : tables.rows("ActivityFeedItems", inScope)) {
            if (newest == null || text(row, "createdAt").compareTo(text(newest, "createdAt")) > 0) {
                newest = row;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", newest == null ? null : text(newest, "id"));
        return answer;
    }

    private JsonObject findClassRow(String table, Call c) {
        List<JsonObject> rows = tables.rows(table, r -> c.query.get("classId").equals(text(r, "classId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject classRow(String table, Call c) {
        JsonObject row = findClassRow(table, c);
        if (row == null) {
            throw new Refusal(404, "No " + table + " for class " + c.query.get("classId"), null);
        }
        return row;
    }

    private void upsertClassRow(String table, Call c, JsonObject values) {
        JsonObject row = findClassRow(table, c);
        if (row == null) {
            values.addProperty("organizationId", c.query.get("organizationId"));
            values.addProperty("classId", c.query.get("classId"));
            tables.insert(table, values);
        } else {
            tables.update(table, text(row, "id"), values);
        }
    }

    private void dropSubscriptions(String token) {
        for (JsonObject row : tables.rows("PushSubscriptions", r -> text(r, "token").equals(token))) {
            tables.delete("PushSubscriptions", text(row, "id"));
        }
    }

    private JsonArray byName(String table, String name) {
        JsonArray result = new JsonArray();
        String wanted = name == null ? "" : name.toLowerCase(Locale.ROOT);
        tables.rows(table, r -> text(r, "name").toLowerCase(Locale.ROOT).contains(wanted)).forEach(result::add);
        return result;
    }

    private static boolean readBy(JsonObject row, String userId) {
        return row.has("readBy") && row.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(userId));
    }

    private byte[] file(String key) {
        byte[] content = files.get(key);
        if (content == null) {
            throw new Refusal(404, "No such file", null);
        }
        return content;
    }

    /** The file parts of a multipart/form-data body, by file name (or part name). */
    private static Map<String, byte[]> multipart(Call c) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (c.contentType == null || !c.contentType.contains("boundary=")) {
            throw new Refusal(400, "A multipart body was expected", null);
        }
        String boundary = "--" + c.contentType.substring(c.contentType.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static List<String> strings(JsonElement array) {
        List<String> result = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(e -> result.add(e.getAsString()));
        }
        return result;
    }
}
