package dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

/**
 * Stand-in for play-services-basement's IObjectWrapper proxy, whose constructor the served jar keeps
 * package-private: ObjectWrapper.Stub.asInterface wraps a remote binder in it.
 */
final class RemoteObjectWrapper extends zza implements ObjectWrapper {
    RemoteObjectWrapper(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
