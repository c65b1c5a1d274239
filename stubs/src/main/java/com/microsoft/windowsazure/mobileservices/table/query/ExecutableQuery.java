// Stand-in for com.microsoft.windowsazure.mobileservices.table.query.ExecutableQuery (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices.table.query;

import com.google.common.util.concurrent.ListenableFuture;
import com.microsoft.windowsazure.mobileservices.MobileServiceList;
import com.microsoft.windowsazure.mobileservices.table.MobileServiceTable;

/** A query bound to the remote table it came from (table.where()). */
public class ExecutableQuery<E> extends Query {

    /**
     * The library's query also offers inline count, custom request parameters and string functions
     * such as startsWith, none of which this stub's Query has. Only comparisons, connectives,
     * ordering, paging, select and includeDeleted can be chained here.
     */
    private final MobileServiceTable<E> table;

    public ExecutableQuery(MobileServiceTable<E> table) {
        this.table = table;
    }

    public ListenableFuture<MobileServiceList<E>> execute() {
        return table.execute(this);
    }

    @Override
    public ExecutableQuery<E> field(String name) {
        super.field(name);
        return this;
    }

    @Override
    public ExecutableQuery<E> eq(Object value) {
        super.eq(value);
        return this;
    }

    @Override
    public ExecutableQuery<E> ne(Object value) {
        super.ne(value);
        return this;
    }

    @Override
    public ExecutableQuery<E> gt(Object value) {
        super.gt(value);
        return this;
    }

    @Override
    public ExecutableQuery<E> ge(Object value) {
        super.ge(value);
        return this;
    }

    @Override
    public ExecutableQuery<E> lt(Object value) {
        super.lt(value);
        return this;
    }

    @Override
    public ExecutableQuery<E> le(Object value) {
        super.le(value);
        return this;
    }

    @Override
    public ExecutableQuery<E> and() {
        super.and();
        return this;
    }

    @Override
    public ExecutableQuery<E> or() {
        super.or();
        return this;
    }

    @Override
    public ExecutableQuery<E> not() {
        super.not();
        return this;
    }

    @Override
    public ExecutableQuery<E> orderBy(String field, QueryOrder order) {
        super.orderBy(field, order);
        return this;
    }

    @Override
    public ExecutableQuery<E> top(int top) {
        super.top(top);
        return this;
    }

    @Override
    public ExecutableQuery<E> skip(int skip) {
        super.skip(skip);
        return this;
    }

    @Override
    public ExecutableQuery<E> select(String... fields) {
        super.select(fields);
        return this;
    }

    @Override
    public ExecutableQuery<E> includeDeleted() {
        super.includeDeleted();
        return this;
    }
}
