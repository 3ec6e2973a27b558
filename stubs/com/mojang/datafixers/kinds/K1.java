// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.K1 (type-constructor marker), written from the callers.
package com.mojang.datafixers.kinds;

public interface K1 {
}
