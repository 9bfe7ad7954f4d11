// Stand-in for L4Digital's FastScroll (io.github.l4digital:fastscroll, not served): holds the section-indexer interface
// an adapter implements to name the section of a position.
package com.l4digital.fastscroll;

public final class FastScroller {
    private FastScroller() {}

    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }
}
