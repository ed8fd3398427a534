/*
 * Plain record of three public strings, with no constructor and no logic.
 */
package app.ads;

/**
 * One taluka: name, pin code and STD code.
 */
public class ContactData {
    public String name, pinCode, stdCode;
}
