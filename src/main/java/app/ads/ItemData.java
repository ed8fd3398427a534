/*
 * Plain holder of two public strings, with no logic of its own.
 */
package app.ads;

/**
 * One slok of a Gita chapter: its number ("slok_no") and its text ("slok").
 */
public class ItemData {
    public String title, body;
}
