/*
 * Forwards each common.b_2 method to the jl it is given: a calls d, c calls g, and b returns e's
 * result.
 */
package com.google.android.gms.c;

import com.google.android.gms.internal.jl;

public final class a_2
  implements com.google.android.gms.common.b_2
{
  final jl a;

  a_2(jl client)
  {
    this.a = client;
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
