/*
 * Holds the context and callbacks and gathers scopes into a jm created at construction. a() wraps
 * a new jl fed with this.d.a() in an a_2, and a(String...) passes the scopes on and returns this
 * for chaining.
 */
package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;
import com.google.android.gms.internal.jl;
import com.google.android.gms.internal.jm;

public final class b_2
{
  private final Context a;
  private final c b;
  private final d c;
  private final jm d;

  public b_2(Context context, c connectionCallbacks, d connectionFailedListener)
  {
    this.a = context;
    this.b = connectionCallbacks;
    this.c = connectionFailedListener;
    this.d = new jm(this.a);
  }

  public final a_2 a()
  {
    // Each call builds a fresh jl, so separate a_2 objects never share one.
    return new a_2(new jl(this.a, this.d.a(), this.b, this.c));
  }

  public final b_2 a(String... scopes)
  {
    this.d.a(scopes);
    return this;
  }
}
