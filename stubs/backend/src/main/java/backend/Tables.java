// Part of the stand-in backend: the tables, kept in memory as JSON rows, and the OData v3 query options.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Rows carry the system columns id, createdAt, updatedAt, version and deleted; deletes are soft,
 * so incremental pulls (__includeDeleted) see them. Table names are case-insensitive.
 */
final class Tables {

    /** An answer other than 2xx: status and message. */
    static final class Refusal extends RuntimeException {
        final int status;
        final JsonObject serverItem;

        Refusal(int status, String message, JsonObject serverItem) {
            super(message);
            this.status = status;
            this.serverItem = serverItem;
        }
    }

    private static final DateTimeFormatter FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private long lastTimestamp;

    /** The app's sync client names a table after its entity class; these two entities are singular. */
    private static final Map<String, String> ENTITY_TABLES =
            Map.of("conversation", "conversations", "conversationattachment", "conversationattachments");

    synchronized Map<String, JsonObject> table(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        return tables.computeIfAbsent(ENTITY_TABLES.getOrDefault(key, key), k -> new LinkedHashMap<>());
    }

    /** Live (not deleted) rows of a table that match the test, as copies. */
    synchronized List<JsonObject> rows(String name, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(name).values()) {
            if (!isDeleted(row) && test.test(row)) {
                result.add(row.deepCopy());
            }
        }
        return result;
    }

    synchronized JsonObject get(String name, String id) {
        JsonObject row = table(name).get(id);
        if (row == null || isDeleted(row)) {
            throw new Refusal(404, "The item does not exist", null);
        }
        return row.deepCopy();
    }

    synchronized JsonObject find(String name, String id) {
        JsonObject row = id == null ? null : table(name).get(id);
        return row == null || isDeleted(row) ? null : row.deepCopy();
    }

    synchronized JsonObject insert(String name, JsonObject item) {
        JsonObject row = item.deepCopy();
        if (!row.has("id") || row.get("id").isJsonNull() || row.get("id").getAsString().isEmpty()) {
            row.addProperty("id", UUID.randomUUID().toString());
        }
        String id = row.get("id").getAsString();
        JsonObject existing = table(name).get(id);
        if (existing != null && !isDeleted(existing)) {
            throw new Refusal(409, "An item with id '" + id + "' already exists", existing.deepCopy());
        }
        String now = now();
        if (!row.has("createdAt") || row.get("createdAt").isJsonNull()) {
            row.addProperty("createdAt", now);
        }
        row.addProperty("updatedAt", now);
        row.addProperty("version", UUID.randomUUID().toString());
        row.addProperty("deleted", false);
        table(name).put(id, row);
        return row.deepCopy();
    }

    /** Merges the changes into the row; a version in the changes must match the stored one. */
    synchronized JsonObject update(String name, String id, JsonObject changes) {
        JsonObject row = table(name).get(id);
        if (row == null || isDeleted(row)) {
            throw new Refusal(404, "The item does not exist", null);
        }
        JsonElement version = changes.get("version");
        if (version != null && !version.isJsonNull() && row.has("version")
                && !version.getAsString().equals(row.get("version").getAsString())) {
            throw new Refusal(412, "The item has been modified on the server", row.deepCopy());
        }
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("createdAt")) {
                row.add(entry.getKey(), entry.getValue());
            }
        }
        row.addProperty("updatedAt", now());
        row.addProperty("version", UUID.randomUUID().toString());
        row.addProperty("deleted", false);
        return row.deepCopy();
    }

    synchronized JsonObject delete(String name, String id) {
        JsonObject row = table(name).get(id);
        if (row == null || isDeleted(row)) {
            throw new Refusal(404, "The item does not exist", null);
        }
        row.addProperty("deleted", true);
        row.addProperty("updatedAt", now());
        row.addProperty("version", UUID.randomUUID().toString());
        return row.deepCopy();
    }

    /** GET /tables/<name> with $filter, $orderby, $skip, $top, $select and __includeDeleted. */
    synchronized JsonArray query(String name, Map<String, String> options) {
        return query(table(name).values(), options);
    }

    /** The same query options over rows that a route computed. */
    synchronized JsonArray query(Collection<JsonObject> all, Map<String, String> options) {
        boolean includeDeleted = "true".equalsIgnoreCase(options.get("__includeDeleted"));
        // Only the grammar below is parsed here. OData v3 filter functions such as startswith or
        // substringof, and the arithmetic operators add, sub, mul, div and mod, end in a 400 in
        // this stub, although OData v3 defines them. For example, startswith(name,'a') reads
        // startswith as a field name and then refuses the leftover parenthesis.
        Object filter = options.containsKey("$filter") ? new Parser(options.get("$filter")).parse() : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : all) {
            if ((includeDeleted || !isDeleted(row)) && (filter == null || truth(evaluate(filter, row)))) {
                rows.add(row);
            }
        }
        if (options.containsKey("$orderby")) {
            Comparator<JsonObject> comparator = null;
            for (String part : options.get("$orderby").split(",")) {
                String[] words = part.trim().split("\\s+");
                Comparator<JsonObject> next = (a, b) -> compare(a.get(words[0]), b.get(words[0]));
                if (words.length > 1 && words[1].equalsIgnoreCase("desc")) {
                    next = next.reversed();
                }
                comparator = comparator == null ? next : comparator.thenComparing(next);
            }
            rows.sort(comparator);
        }
        // Options other than the ones read here, such as OData v3's $inlinecount, are ignored in
        // this stub. The answer is therefore always a bare array and never carries a total count,
        // unlike an OData v3 service, which wraps the rows with a count when $inlinecount=allpages
        // is asked.
        int skip = options.containsKey("$skip") ? Integer.parseInt(options.get("$skip")) : 0;
        int top = options.containsKey("$top") ? Integer.parseInt(options.get("$top")) : Integer.MAX_VALUE;
        JsonArray result = new JsonArray();
        for (int i = Math.min(skip, rows.size()); i < rows.size() && result.size() < top; i++) {
            JsonObject row = rows.get(i);
            if (options.containsKey("$select")) {
                JsonObject selected = new JsonObject();
                for (String field : options.get("$select").split(",")) {
                    if (row.has(field.trim())) {
                        selected.add(field.trim(), row.get(field.trim()));
                    }
                }
                row = selected;
            }
            result.add(row.deepCopy());
        }
        return result;
    }

    /** Strictly increasing, so rows updated one after another never share an updatedAt. */
    synchronized String now() {
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        return FORMAT.format(Instant.ofEpochMilli(lastTimestamp));
    }

    static boolean isDeleted(JsonObject row) {
        JsonElement deleted = row.get("deleted");
        return deleted != null && !deleted.isJsonNull() && deleted.getAsBoolean();
    }

    // OData filter: or / and / not, comparisons eq ne gt ge lt le, parentheses, field names and the
    // literals 'text', numbers, true, false, null, datetime'...' and datetimeoffset'...'.

    private static final class Literal {
        final JsonElement value;

        Literal(JsonElement value) {
            this.value = value;
        }
    }

    private static final class Parser {
        private final String text;
        private int position;

        Parser(String text) {
            this.text = text;
        }

        Object parse() {
            Object node = or();
            skipSpaces();
            if (position < text.length()) {
                throw new Refusal(400, "Unexpected text in $filter at " + position + ": " + text, null);
            }
            return node;
        }

        private Object or() {
            Object left = and();
            while (word("or")) {
                left = new Object[]{"or", left, and()};
            }
            return left;
        }

        private Object and() {
            Object left = not();
            while (word("and")) {
                left = new Object[]{"and", left, not()};
            }
            return left;
        }

        private Object not() {
            if (word("not")) {
                return new Object[]{"not", not()};
            }
            Object left = operand();
            for (String op : new String[]{"eq", "ne", "gt", "ge", "lt", "le"}) {
                if (word(op)) {
                    return new Object[]{op, left, operand()};
                }
            }
            return left;
        }

        private Object operand() {
            skipSpaces();
            if (position >= text.length()) {
                throw new Refusal(400, "Incomplete $filter: " + text, null);
            }
            char c = text.charAt(position);
            if (c == '(') {
                position++;
                Object inner = or();
                skipSpaces();
                expect(')');
                return inner;
            }
            if (c == '\'') {
                return new Literal(new JsonPrimitive(quoted()));
            }
            int start = position;
            while (position < text.length() && (Character.isLetterOrDigit(text.charAt(position))
                    || "_.-+:".indexOf(text.charAt(position)) >= 0)) {
                position++;
            }
            String token = text.substring(start, position);
            if (token.isEmpty()) {
                throw new Refusal(400, "Unexpected character in $filter: " + c, null);
            }
            if ((token.equals("datetime") || token.equals("datetimeoffset")) && position < text.length()
                    && text.charAt(position) == '\'') {
                return new Literal(new JsonPrimitive(Instant.ofEpochMilli(millis(quoted())).toString()));
            }
            switch (token) {
                case "true":
                    return new Literal(new JsonPrimitive(true));
                case "false":
                    return new Literal(new JsonPrimitive(false));
                case "null":
                    return new Literal(JsonNull.INSTANCE);
                default:
                    if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-') {
                        // Any L, M, D or F suffix is dropped and every number becomes a double.
                        // Int64 or Decimal literals past 2^53 can therefore lose digits in this
                        // stub, whereas OData v3 gives them their own exact types.
                        return new Literal(new JsonPrimitive(Double.parseDouble(token.replaceAll("[LlMmDdFf]$", ""))));
                    }
                    return token;
            }
        }

        private String quoted() {
            expect('\'');
            StringBuilder value = new StringBuilder();
            while (position < text.length()) {
                char c = text.charAt(position++);
                if (c == '\'') {
                    if (position < text.length() && text.charAt(position) == '\'') {
                        value.append('\'');
                        position++;
                    } else {
                        return value.toString();
                    }
                } else {
                    value.append(c);
                }
            }
            throw new Refusal(400, "Unclosed quote in $filter", null);
        }

        private boolean word(String word) {
            skipSpaces();
            int end = position + word.length();
            if (text.regionMatches(true, position, word, 0, word.length())
                    && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)))) {
                position = end;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (position >= text.length() || text.charAt(position) != c) {
                throw new Refusal(400, "Expected '" + c + "' in $filter: " + text, null);
            }
            position++;
        }

        private void skipSpaces() {
            while (position < text.length() && text.charAt(position) == ' ') {
                position++;
            }
        }
    }

    private static JsonElement evaluate(Object node, JsonObject row) {
        if (node instanceof Literal) {
            return ((Literal) node).value;
        }
        if (node instanceof String) {
            JsonElement value = row.get((String) node);
            return value == null ? JsonNull.INSTANCE : value;
        }
        Object[] parts = (Object[]) node;
        String op = (String) parts[0];
        switch (op) {
            case "not":
                return new JsonPrimitive(!truth(evaluate(parts[1], row)));
            case "and":
                return new JsonPrimitive(truth(evaluate(parts[1], row)) && truth(evaluate(parts[2], row)));
            case "or":
                return new JsonPrimitive(truth(evaluate(parts[1], row)) || truth(evaluate(parts[2], row)));
            default:
                JsonElement left = evaluate(parts[1], row);
                JsonElement right = evaluate(parts[2], row);
                if (left.isJsonNull() || right.isJsonNull()) {
                    boolean same = left.isJsonNull() && right.isJsonNull();
                    return new JsonPrimitive(op.equals("eq") ? same : op.equals("ne") && !same);
                }
                int c = compare(left, right);
                boolean result = op.equals("eq") ? c == 0 : op.equals("ne") ? c != 0 : op.equals("gt") ? c > 0
                        : op.equals("ge") ? c >= 0 : op.equals("lt") ? c < 0 : c <= 0;
                return new JsonPrimitive(result);
        }
    }

    private static boolean truth(JsonElement value) {
        return value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean();
    }

    /** Nulls first; numbers and booleans by value; text that reads as a date by instant; else text. */
    static int compare(JsonElement a, JsonElement b) {
        boolean aNull = a == null || a.isJsonNull();
        boolean bNull = b == null || b.isJsonNull();
        if (aNull || bNull) {
            return Boolean.compare(!aNull, !bNull);
        }
        if (!a.isJsonPrimitive() || !b.isJsonPrimitive()) {
            return a.toString().compareTo(b.toString());
        }
        JsonPrimitive pa = a.getAsJsonPrimitive();
        JsonPrimitive pb = b.getAsJsonPrimitive();
        if (pa.isNumber() || pb.isNumber()) {
            return Double.compare(number(pa), number(pb));
        }
        if (pa.isBoolean() || pb.isBoolean()) {
            return Boolean.compare(pa.getAsBoolean(), pb.getAsBoolean());
        }
        String sa = pa.getAsString();
        String sb = pb.getAsString();
        if (looksLikeDate(sa) && looksLikeDate(sb)) {
            return Long.compare(millis(sa), millis(sb));
        }
        return sa.compareTo(sb);
    }

    private static double number(JsonPrimitive value) {
        if (value.isNumber()) {
            return value.getAsDouble();
        }
        if (value.isBoolean()) {
            return value.getAsBoolean() ? 1 : 0;
        }
        return Double.parseDouble(value.getAsString());
    }

    private static boolean looksLikeDate(String text) {
        return text.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}.*");
    }

    static long millis(String text) {
        String zoned = text.endsWith("Z") || text.matches(".*[+-]\\d\\d:\\d\\d$") ? text : text + "Z";
        return OffsetDateTime.parse(zoned).toInstant().toEpochMilli();
    }
}
