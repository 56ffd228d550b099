// Stand-in for a library-internal separator pattern (Guava's JDK pattern) used by a splitter.
package androidx.activity.result;

import java.util.regex.Pattern;

import authapi.SequenceMatcher;

public final class c_2 {
    public final Pattern pattern;

    public c_2(Pattern pattern) {
        this.pattern = pattern;
    }

    public SequenceMatcher d(CharSequence characters) {
        return new SequenceMatcher(pattern.matcher(characters));
    }
}
