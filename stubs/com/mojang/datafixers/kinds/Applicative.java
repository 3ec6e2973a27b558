// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.Applicative, written from the callers.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.Products;
import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu extends K1 {
    }

    // Internal to this stand-in: combines the boxed values with a function of all of them.
    <R> App<F, R> apN(List<App<F, ?>> args, Function<Object[], R> function);

    default <T1, T2> Products.P2<F, T1, T2> group(App<F, T1> t1, App<F, T2> t2) { return new Products.P2<>(t1, t2); }
    default <T1, T2, T3, T4, T5> Products.P5<F, T1, T2, T3, T4, T5> group(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) { return new Products.P5<>(t1, t2, t3, t4, t5); }
    default <T1, T2, T3, T4, T5, T6> Products.P6<F, T1, T2, T3, T4, T5, T6> group(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) { return new Products.P6<>(t1, t2, t3, t4, t5, t6); }
}
