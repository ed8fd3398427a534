package app.ads;

/**
 * One entry of the app's JSON lists (aarti, prathna, katha, suvichar, season, month, chapter ...).
 * Each screen fills the fields it uses; each datum has one field.
 */
public class AartiItem {
}
