// Stand-in for com.microsoft.windowsazure.mobileservices.table.query.Query (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fluent query: field("a").eq(1).and().field("b").ne("x"). "and" binds tighter than "or".
 * QueryODataWriter turns it into OData v3 options and applies it to local rows.
 */
public class Query {

    /** Comparisons ({field, op, value}) and the connectives "and", "or", "not", in call order. */
    final List<Object> terms = new ArrayList<>();
    final List<String[]> orderBy = new ArrayList<>();
    final List<String> select = new ArrayList<>();
    int top = -1;
    int skip = -1;
    boolean includeDeleted;
    private String field;

    public Query field(String name) {
        field = name;
        return this;
    }

    public Query eq(Object value) {
        return compare("eq", value);
    }

    public Query ne(Object value) {
        return compare("ne", value);
    }

    public Query gt(Object value) {
        return compare("gt", value);
    }

    public Query ge(Object value) {
        return compare("ge", value);
    }

    public Query lt(Object value) {
        return compare("lt", value);
    }

    public Query le(Object value) {
        return compare("le", value);
    }

    public Query and() {
        terms.add("and");
        return this;
    }

    public Query or() {
        terms.add("or");
        return this;
    }

    public Query not() {
        terms.add("not");
        return this;
    }

    public Query orderBy(String field, QueryOrder order) {
        orderBy.add(new String[]{field, order == QueryOrder.Descending ? "desc" : "asc"});
        return this;
    }

    public Query top(int top) {
        this.top = top;
        return this;
    }

    public Query skip(int skip) {
        this.skip = skip;
        return this;
    }

    public Query select(String... fields) {
        select.addAll(Arrays.asList(fields));
        return this;
    }

    public Query includeDeleted() {
        includeDeleted = true;
        return this;
    }

    private Query compare(String op, Object value) {
        if (field == null) {
            throw new IllegalStateException("field(...) must come before " + op);
        }
        terms.add(new Object[]{field, op, value});
        field = null;
        return this;
    }
}
