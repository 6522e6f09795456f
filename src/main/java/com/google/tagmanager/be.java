/*
 * Keeps one process-wide manager, built lazily under a class lock. Containers live in the
 * concurrent map e, keyed by container id. Data-layer maps that carry an "event" key reach every
 * container through bf and access$2300. a(Uri) applies a preview URI by setting or clearing each
 * affected container's preview value and then calling its a().
 */
package com.google.tagmanager;

import android.content.Context;
import android.net.Uri;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class be
{
  private static be f;
  private final Context b;
  private final bi a;
  private final f c;
  private volatile bj d;
  final ConcurrentMap e;

  private be(Context context, bi dataLayerStore, f containerLoader)
  {
    if (context == null)
      throw new NullPointerException("context cannot be null");
    // Only the application context is kept, so the singleton does not hold on to an activity.
    this.b = context.getApplicationContext();
    this.a = dataLayerStore;
    this.d = bj.STANDARD;
    this.e = new ConcurrentHashMap();
    this.c = containerLoader;
    // bf is registered here so that maps pushed with an "event" key get relayed to every container
    // in e.
    this.c.a(new bf(this));
    this.c.a(new a_2(this.b));
  }

  public static be a(Context context)
  {
    be result;
    // The class lock makes concurrent first calls create a single instance. Once f is set, the
    // context argument is ignored, even when it is null.
    synchronized (be.class)
    {
      if (f == null)
      {
        if (context == null)
        {
          z.a("TagManager.getInstance requires non-null context.");
          throw new NullPointerException();
        }
        bg dataLayerImpl = new bg();
        n containerStore = new n(context);
        f = new be(context, dataLayerImpl, new f(containerStore));
      }
      result = f;
    }
    return result;
  }

  // Passes the event name to every registered container.
  static void access$2300(be manager, String eventName)
  {
    // e is a ConcurrentHashMap, so this iteration needs no lock and tolerates containers being
    // added at the same time.
    Iterator iterator = manager.e.values().iterator();
    while (iterator.hasNext())
      ((d)iterator.next()).a(eventName);
  }

  public final bj a()
  {
    return this.d;
  }

  // Applies a preview URI to the registered containers; false if the URI is not a preview URI.
  final synchronized boolean a(Uri uri)
  {
    am previewManager = am.a();
    boolean handled;
    if (previewManager.a(uri))
    {
      String containerId = previewManager.d();
      switch (previewManager.b())
      {
      case NONE:
      {
        d container = (d)this.e.get(containerId);
        if (container != null)
        {
          // In NONE mode only the named container is cleared, and only if it is registered.
          container.b(null);
          container.a();
        }
        break;
      }
      case CONTAINER:
      case CONTAINER_DEBUG:
        Iterator iterator = this.e.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          d current = (d)entry.getValue();
          String key = (String)entry.getKey();
          // Example: if containers "A" and "B" are registered, B holds a preview value and the URI
          // names A, then A gets previewManager.c() and B is reset to null. Each changed container
          // gets a().
          if (key.equals(containerId))
          {
            current.b(previewManager.c());
            current.a();
            continue;
          }
          // Containers that already have no preview value are left alone, so a() runs only where
          // something changed.
          if (current.b() == null)
            continue;
          current.b(null);
          current.a();
        }
        break;
      default:
        break;
      }
      // Any URI that previewManager accepts counts as handled, even when its mode matches no case
      // and nothing changes.
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
