// Stand-in for a library-internal split strategy (Guava's Splitter.Strategy).
package authapi;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator iterator(AuthCallbackHolder builder, CharSequence characters);
}
