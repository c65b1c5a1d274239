/*
 * Immutable list row that is either a text-less header or a normal row carrying text. The
 * constructor is private, so rows come only from the two factory methods.
 */
package com.renvirix.data.entities;

public class ParticipantItem {

    public enum Type {
        HEADER, NORMAL
    }

    private final Type type;
    private final String text;

    private ParticipantItem(String text, Type type) {
        this.text = text;
        this.type = type;
    }

    public static ParticipantItem normal(String text) {
        return new ParticipantItem(text, Type.NORMAL);
    }

    /**
     * Text is null for headers, so check getType before using getText.
     */
    public static ParticipantItem header() {
        return new ParticipantItem(null, Type.HEADER);
    }

    public String getText() {
        return text;
    }

    public Type getType() {
        return type;
    }
}
