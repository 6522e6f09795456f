/*
 * Collects the context, callbacks and scopes needed for an a_2. Scopes default to the single
 * appstate scope, and the account name is fixed to a placeholder. a(String...) replaces the scopes
 * and returns this for chaining, and a() builds a new a_2 on each call.
 */
package com.google.android.gms.a;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public final class b_2
{
  // Scopes used when none are set
  private static final String[] a = { "https://www.googleapis.com/auth/appstate" };
  private String f;
  private Context b;
  private c c;
  private d d;
  private String[] e;

  public b_2(Context context, c connectionCallbacks, d connectionFailedListener)
  {
    this.b = context;
    this.c = connectionCallbacks;
    this.d = connectionFailedListener;
    this.e = a;
    // Nothing here changes f afterwards, so every a_2 built gets this placeholder account.
    this.f = "<<default account>>";
  }

  public final a_2 a()
  {
    return new a_2(this.b, this.c, this.d, this.f, this.e, (byte) 0);
  }

  public final b_2 a(String... scopes)
  {
    // The caller's array is stored as passed, with no copy.
    this.e = scopes;
    return this;
  }
}
