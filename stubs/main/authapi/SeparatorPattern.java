// Stand-in for a library-internal separator pattern (Guava's JDK pattern) used by a splitter.
package authapi;

import java.util.regex.Pattern;

public final class SeparatorPattern {
    public final Pattern pattern;

    public SeparatorPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public SequenceMatcher matcher(CharSequence characters) {
        return new SequenceMatcher(pattern.matcher(characters));
    }
}
