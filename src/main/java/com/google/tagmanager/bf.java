/*
 * Listens for data-layer maps and, when one has a non-null "event" value, sends its string form to
 * every container of the owning be.
 */
package com.google.tagmanager;

import java.util.Map;

final class bf
  implements j
{
  final be a;

  bf(be manager)
  {
    this.a = manager;
  }

  @Override
  public final void a(Map map)
  {
    Object event = map.get("event");
    if (event != null)
      be.access$2300(this.a, event.toString());
  }
}
