package androidx.j.a.a.a;

/**
 * Stand-in for the class behind StringDecryptor, where the code hides its own strings. It decodes
 * nothing: it hands back the value it is given.
 */
public class a_2 {
    public String a(String value, String key) {
        return value;
    }
}
