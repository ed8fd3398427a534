/*
 * Plain holder of five public strings; none of the values is checked.
 */
package app.ads;

/**
 * One page of a season (rutuo.json "Petalist"): "petaIndex", "petaRutuName", "petaRutuDetail",
 * "petaRutuImage", "petaRutuHeading".
 */
public class Petal {
    public String index, title, body, imageName, heading;
}
