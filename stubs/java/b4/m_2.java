// Stand-in name for the ads SDK's precondition check.
package b4;

public final class m_2 {
    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
