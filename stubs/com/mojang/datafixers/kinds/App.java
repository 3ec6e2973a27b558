// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.App, written from the callers.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
