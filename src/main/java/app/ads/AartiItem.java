/*
 * Plain holder with public fields and no logic. The three lists start empty rather than null, so a
 * reader can iterate them even when a screen never fills them.
 */
package app.ads;

/**
 * One entry of the app's JSON lists (aarti, prathna, katha, suvichar, season, month, chapter ...).
 * Each screen fills the fields it uses; each datum has one field.
 */
public class AartiItem {
    // aarti/prathna lists: "index", "Heading", "aarti", "image", "bc_image", "HeadingLine"
    public String id, title, body, imageName, backgroundName, headingLine;
    // month cards (holidays, day information): "month_name"/"month", "month_no", "detail"/"detais"
    public String monthNo;
    /**
     * Raw list whose element type depends on the list being read, so readers must cast each
     * element.
     */
    public java.util.ArrayList details = new java.util.ArrayList();
    // panchak / vichudo ranges: "start", "end"
    public String start, end;
    // Gita chapters: "adhyay_name" (title), "detais" (ItemData sloks)
    public java.util.ArrayList sloks = new java.util.ArrayList();
    // vrat katha / mudra: "index" (id), "Katha" (body); seasons: "RutuName", "peta_bc_image", "Petalist" (Petal)
    public String sectionTitle, gradientName;
    public java.util.ArrayList sectionItems = new java.util.ArrayList();
}
