package app.factory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LevelFragmentFactory {

    /**
     * Delegates directly to this package's lazy, passing the initializer through unchanged.
     */
    public static <T> Lazy<T> create(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

}
