/*
 * Holds only an empty static nested Base class with no members.
 */
package app.client.api;

public class AccountBinder {
    public static class Base {
    }
}
