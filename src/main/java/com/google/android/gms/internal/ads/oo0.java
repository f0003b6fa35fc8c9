/*
 * Callable that reads the cookie string for googleads.g.doubleclick.net through the CookieManager
 * supplied by CookieSingleton for the given Context.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.concurrent.Callable;

import cookies.CookieSingleton;

final class oo0 implements Callable {

  private final Context a;

  oo0(Context context) {
    this.a = context;
  }

  @Override
  public final Object call() {
    CookieManager cookieManager = CookieSingleton.getUtils().getCookieManager(a);
    // A null manager yields an empty string instead of an exception.
    return cookieManager != null ? cookieManager.getCookie("googleads.g.doubleclick.net") : "";
  }
}
