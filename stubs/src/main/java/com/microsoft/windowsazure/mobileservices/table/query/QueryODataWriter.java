// Stand-in for com.microsoft.windowsazure.mobileservices.table.query.QueryODataWriter (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.query;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Writes a Query as OData v3 options ($filter, $orderby, $top, $skip, $select, __includeDeleted),
 * e.g. $filter=(userId eq 'x') and (updatedAt ge datetime'2020-01-01T00:00:00.000Z'), and applies
 * the same query to rows of the local store.
 */
public final class QueryODataWriter {

    private QueryODataWriter() {
    }

    /**
     * The library's QueryODataWriter returns the filter and the row-set options as query-string
     * text. This stub returns them as a map of option name to value, and adds pullQuery and apply,
     * which the library does not have.
     */
    public static Map<String, String> parameters(Query query) {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (query == null) {
            return parameters;
        }
        Object filter = parse(query.terms);
        if (filter != null) {
            parameters.put("$filter", write(filter, true));
        }
        if (!query.orderBy.isEmpty()) {
            List<String> parts = new ArrayList<>();
            for (String[] order : query.orderBy) {
                parts.add(order[0] + " " + order[1]);
            }
            parameters.put("$orderby", String.join(",", parts));
        }
        if (query.top >= 0) {
            parameters.put("$top", String.valueOf(query.top));
        }
        if (query.skip >= 0) {
            parameters.put("$skip", String.valueOf(query.skip));
        }
        if (!query.select.isEmpty()) {
            parameters.put("$select", String.join(",", query.select));
        }
        if (query.includeDeleted) {
            parameters.put("__includeDeleted", "true");
        }
        return parameters;
    }

    /** The query of one pull page: the given filter, and updatedAt ge since when since is set. */
    public static Query pullQuery(Query query, Date since, int top, int skip) {
        Query page = new Query();
        if (query != null && !query.terms.isEmpty()) {
            page.terms.add(query);
        }
        if (since != null) {
            if (!page.terms.isEmpty()) {
                page.and();
            }
            page.field("updatedAt").ge(since).orderBy("updatedAt", QueryOrder.Ascending).includeDeleted();
        }
        return page.top(top).skip(skip);
    }

    /** Filters, orders and pages rows as the backend would. */
    public static List<JsonObject> apply(Query query, List<JsonObject> rows) {
        List<JsonObject> result = new ArrayList<>();
        Object filter = query == null ? null : parse(query.terms);
        for (JsonObject row : rows) {
            if (filter == null || matches(filter, row)) {
                result.add(row);
            }
        }
        if (query == null) {
            return result;
        }
        Comparator<JsonObject> comparator = null;
        for (String[] order : query.orderBy) {
            Comparator<JsonObject> next = (a, b) -> compareElements(a.get(order[0]), b.get(order[0]));
            if ("desc".equals(order[1])) {
                next = next.reversed();
            }
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        if (comparator != null) {
            result.sort(comparator);
        }
        int from = Math.min(Math.max(query.skip, 0), result.size());
        int to = query.top >= 0 ? Math.min(from + query.top, result.size()) : result.size();
        return new ArrayList<>(result.subList(from, to));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static Date parseDate(String text) {
        return new Date(OffsetDateTime.parse(text.endsWith("Z") || text.matches(".*[+-]\\d\\d:\\d\\d$") ? text : text + "Z")
                .toInstant().toEpochMilli());
    }

    // The filter tree: Object[]{field, op, value} comparisons, Query groups, and
    // Object[]{"and"|"or", left, right} / Object[]{"not", inner} nodes.

    private static Object parse(List<Object> terms) {
        int[] position = {0};
        return parseOr(terms, position);
    }

    private static Object parseOr(List<Object> terms, int[] position) {
        Object left = parseAnd(terms, position);
        while (position[0] < terms.size() && "or".equals(terms.get(position[0]))) {
            position[0]++;
            Object right = parseAnd(terms, position);
            left = combine("or", left, right);
        }
        return left;
    }

    private static Object parseAnd(List<Object> terms, int[] position) {
        Object left = parseUnary(terms, position);
        while (position[0] < terms.size() && "and".equals(terms.get(position[0]))) {
            position[0]++;
            Object right = parseUnary(terms, position);
            left = combine("and", left, right);
        }
        return left;
    }

    private static Object parseUnary(List<Object> terms, int[] position) {
        if (position[0] >= terms.size()) {
            return null;
        }
        Object term = terms.get(position[0]);
        if ("not".equals(term)) {
            position[0]++;
            Object inner = parseUnary(terms, position);
            return inner == null ? null : new Object[]{"not", inner};
        }
        if (term instanceof String) {
            return null;
        }
        position[0]++;
        return term instanceof Query ? parse(((Query) term).terms) : term;
    }

    private static Object combine(String op, Object left, Object right) {
        if (left == null) {
            return right;
        }
        return right == null ? left : new Object[]{op, left, right};
    }

    private static String write(Object node, boolean top) {
        Object[] parts = (Object[]) node;
        String text;
        if ("not".equals(parts[0]) && parts.length == 2) {
            text = "not " + write(parts[1], false);
            return top ? text : "(" + text + ")";
        }
        if (parts.length == 3 && ("and".equals(parts[0]) || "or".equals(parts[0])) && parts[1] instanceof Object[]) {
            text = write(parts[1], false) + " " + parts[0] + " " + write(parts[2], false);
            return top ? text : "(" + text + ")";
        }
        return "(" + parts[0] + " " + parts[1] + " " + literal(parts[2]) + ")";
    }

    private static String literal(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Boolean || value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Date) {
            return "datetime'" + formatDate((Date) value) + "'";
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }

    private static boolean matches(Object node, JsonObject row) {
        Object[] parts = (Object[]) node;
        if ("not".equals(parts[0]) && parts.length == 2) {
            return !matches(parts[1], row);
        }
        if (parts.length == 3 && parts[1] instanceof Object[]) {
            return "and".equals(parts[0])
                    ? matches(parts[1], row) && matches(parts[2], row)
                    : matches(parts[1], row) || matches(parts[2], row);
        }
        JsonElement element = row.get((String) parts[0]);
        Object value = parts[2];
        boolean isNull = element == null || element.isJsonNull();
        if (value == null || isNull) {
            boolean same = value == null && isNull;
            return "eq".equals(parts[1]) ? same : "ne".equals(parts[1]) && !same;
        }
        int comparison;
        if (value instanceof Date) {
            comparison = parseDate(element.getAsString()).compareTo((Date) value);
        } else {
            comparison = compareElements(element, toElement(value));
        }
        switch ((String) parts[1]) {
            case "eq":
                return comparison == 0;
            case "ne":
                return comparison != 0;
            case "gt":
                return comparison > 0;
            case "ge":
                return comparison >= 0;
            case "lt":
                return comparison < 0;
            default:
                return comparison <= 0;
        }
    }

    private static JsonElement toElement(Object value) {
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        return new JsonPrimitive(value.toString());
    }

    private static int compareElements(JsonElement a, JsonElement b) {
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
        if (pa.isNumber() && pb.isNumber()) {
            return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        }
        if (pa.isBoolean() && pb.isBoolean()) {
            return Boolean.compare(pa.getAsBoolean(), pb.getAsBoolean());
        }
        return pa.getAsString().compareTo(pb.getAsString());
    }
}
