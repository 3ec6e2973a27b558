// Stand-in for Minecraft 1.21.1's net.minecraft.core.HolderSet, written from the callers.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    // A tag's contents.
    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents;

        Named(TagKey<T> key, List<Holder<T>> contents) {
            this.key = key;
            this.contents = List.copyOf(contents);
        }

        public TagKey<T> key() { return key; }
        public Stream<Holder<T>> stream() { return contents.stream(); }
        public Iterator<Holder<T>> iterator() { return contents.iterator(); }
    }
}
