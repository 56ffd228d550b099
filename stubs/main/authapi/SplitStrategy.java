// Stand-in for a library-internal split strategy (Guava's Splitter.Strategy).
package authapi;

import androidx.appcompat.widget.m_2;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator iterator(m_2 builder, CharSequence characters);
}
