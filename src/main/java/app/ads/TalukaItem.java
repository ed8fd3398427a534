/*
 * talukas starts empty as a raw list, so readers cast each element.
 */
package app.ads;

/**
 * One district: name ("jillo"), headquarters ("mukhya"), RTO code ("Rto") and its talukas
 * (ContactData).
 */
public class TalukaItem {
    public String name, headquarters, rtoNumber;
    public java.util.ArrayList talukas = new java.util.ArrayList();
}
