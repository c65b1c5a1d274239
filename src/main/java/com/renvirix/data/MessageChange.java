package com.renvirix.data;

/**
 * One entry of a message's change history, kept in its properties as {"Date": ..., "Text": ...}.
 */
public class MessageChange {

    public String date;
    public String text;
}
