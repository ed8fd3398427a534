/*
 * Serializable, so InfoDialog can carry it in its arguments Bundle.
 */
package app.ads;

/**
 * One nakshatra: its number, name, description, image drawable name, rashi, tree and deity.
 */
public class InfoItem implements java.io.Serializable {
    public String count, name, detail, image, rashi, vruksh, dev;
}
