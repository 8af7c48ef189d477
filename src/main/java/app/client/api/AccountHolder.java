/*
 * Subclasses AccountBinder.Base and adds one int constant, UNSET, equal to zero.
 */
package app.client.api;

public class AccountHolder extends AccountBinder.Base {
    public static final int UNSET = 0;
}
