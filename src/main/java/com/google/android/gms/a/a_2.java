/*
 * Wraps an fl built from the context, callbacks, account name and scopes that b_2 hands over, and
 * forwards each of the three common.b_2 methods to it: a calls d, c calls g, and b returns e's
 * result.
 */
package com.google.android.gms.a;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;
import com.google.android.gms.internal.fl;

public final class a_2
  implements com.google.android.gms.common.b_2
{
  private final fl a;

  /**
   * The fl is made once here and held in a final field, so each a_2 keeps the same one for its
   * whole life.
   */
  private a_2(Context context, c connectionCallbacks, d connectionFailedListener, String accountName, String[] scopes)
  {
    this.a = new fl(context, connectionCallbacks, connectionFailedListener, accountName, scopes);
  }

  // Package-visible entry to the private constructor.
  a_2(Context context, c connectionCallbacks, d connectionFailedListener, String accountName, String[] scopes, byte dummy)
  {
    this(context, connectionCallbacks, connectionFailedListener, accountName, scopes);
  }

  public final void a()
  {
    this.a.d();
  }

  public final void c()
  {
    this.a.g();
  }

  public final boolean b()
  {
    return this.a.e();
  }
}
