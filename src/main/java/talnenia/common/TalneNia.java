package talnenia.common;

public class TalneNia {

    public static void console(String message) {
        System.out.println("[TalneNia] " + message);
    }
}
