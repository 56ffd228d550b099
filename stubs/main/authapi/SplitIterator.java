// Stand-in for a library-internal splitting iterator (Guava's): the pieces between separator matches.
package authapi;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator<String> {
    private final CharSequence characters;
    private final SequenceMatcher matcher;
    private int offset;

    /**
     * The builder argument is ignored here, so no trimming, empty-piece omission or piece limit
     * applies. Guava's splitting iterator takes those settings from its splitter.
     */
    public SplitIterator(AuthCallbackHolder builder, CharSequence characters, SequenceMatcher matcher) {
        this.characters = characters;
        this.matcher = matcher;
    }

    @Override
    public boolean hasNext() {
        return offset >= 0;
    }

    @Override
    public String next() {
        if (offset < 0) {
            throw new NoSuchElementException();
        }
        int start = offset;
        int end;
        if (matcher.find(start)) {
            end = matcher.start();
            offset = matcher.end();
        } else {
            end = characters.length();
            offset = -1;
        }
        return characters.subSequence(start, end).toString();
    }
}
