/*
 * An empty PayloadBuilder subclass with a public static instance field.
 */
package lib.android.com.paypal.magnessdk;

class AltHolder extends PayloadBuilder {

    public static AltHolder instance;

    public AltHolder() {
    }

}
