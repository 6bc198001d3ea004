package lormevik.textgram;

/**
 * The help page, in the about screen's layout.
 */
public class HelpActivity extends AboutActivity {

    @Override
    String page() {
        return "help.html";
    }
}
