/*
 * Serializable, so a whole instance can be put into a Bundle or an Intent extra.
 */
package app.ads;

/**
 * A named group of entries (baby-name letters, tile categories).
 */
public class Category implements java.io.Serializable {
    // baby-name letter group: "word", "babaList", "babyList"
    public String title;
    /**
     * Both lists start empty rather than null.
     */
    public java.util.ArrayList babaList = new java.util.ArrayList(), babyList = new java.util.ArrayList();
}
