/*
 * Holds three long string constants and a singleton INSTANCE; the private constructor keeps
 * INSTANCE the only object of this class. Each constant is a static final String set to a literal,
 * so Java inlines its value into any class that reads it at compile time.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EncryptedConstants {

    @NotNull
    public static final EncryptedConstants INSTANCE = new EncryptedConstants();
    @NotNull
    public static final String ENCRYPTED_PART_1 = "TailGP5iaDm6gJr43C5X9in5Pj/4v5WPVQA2tspz3kZ9urra1GyQfklF0tt5/hA3O/v5kttwUKXvHxO/1bs6AbBM96yuv3otRMb838WD+5ni//YtrB69X2KXLUsOk8jeQy5o+Mr41ouMbXM9y8kMDUX664zwEmEK0zm+oYT4hq0JUXues3svvL/kPmquSSvYJlnH+wLEiQFR3ViDC5HRH/EuUIEHd7cq+PC6YudcxdgVWUbIX0JfuethEO2tfZOKkon3C6OPLXBwEIMi0BYhqyTlax0BbcZTgvVzPK+BDnit/UIsEOwgQr/YUpAHBqz5IY2H369r0C1yWKw8ERN2rw==";
    @NotNull
    public static final String ENCRYPTED_PART_2 = "rez6VKhU5OY4suq08LUhQ2n4rtKxz8tXDifR4qjwak0iPOzyx0f6s1EeEFtkJZag0cAR9mkyIs2huUrOSZGoU6dE0vWwyX9GFXGywMB4xr0TPAa9p0RxZdAg4VRyxv68kUOosMgR973w9t1TZxp/DiP3kDIquvUpRgCK0+jsoZ2Acj3pZNzpEfwQbF2o+fw266cAv9QobBq4de2bQeEpYcvEtFYYL8+pyVxVoXsWOCNTh3fh+mXIQf6Qf+UDc18kcSLfno/jc8Ou5dQ/JMkQb24wRDGhVVsdmBQBoL7rZNb8reU3r+98ZtJf1kAFAK1O7pIqksnz7I0zmlj0HGNtHL4QKV2PIrL563OahtULXP7hRtZ2ejIB+V1+OYCIQY1yoYPp7XPtW23KJ1A4l3F3o/QOinDeFKMkbK84+AU98xA=";
    @NotNull
    public static final String ENCRYPTED_PART_3 = "BpPpRRQ4Ym/YfICTKfVVQFCZIYPuX1AlUNVLEZ6GWDQ8L/d6jgDVvKTLKn8JxeIR35zueI0XDZX8tOb0kxxxyFHS+7i53W0ZcWmKdKhy26zeHJiEixP9ladW7tM5BpoCss00eBVoPif8gQ5R+T+WX2oZRmYOfh+W7LOSr2AVw361jrMb3M9yHrLbwqFy/ynplWwO5H6CGicGrg/IDgFW7NEPjMBySsdmz7MMxFRiiAx8PniHUAzBw1Vxz0uB/eSVFHi9syeWedZgDzU4C02tTNvmDBN9msKcu8mSFa5aF0ntSt+xSqfdslxV/qaE0IqSFnvpmgZKGLz7EDjaaUCKLQ=";

    /**
     * Private so that nothing outside the class can create another instance.
     */
    private EncryptedConstants() {
    }
}
