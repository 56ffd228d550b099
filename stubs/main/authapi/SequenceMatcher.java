// Stand-in for a library-internal matcher (Guava's JDK matcher) over the text being split.
package authapi;

import java.util.regex.Matcher;

public final class SequenceMatcher {
    public final Matcher matcher;

    public SequenceMatcher(Matcher matcher) {
        this.matcher = matcher;
    }

    public boolean find(int from) {
        return matcher.find(from);
    }

    public int start() {
        return matcher.start();
    }

    public int end() {
        return matcher.end();
    }
}
