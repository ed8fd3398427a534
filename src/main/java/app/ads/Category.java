package app.ads;

/**
 * A named group of entries (baby-name letters, tile categories).
 */
public class Category {
}
