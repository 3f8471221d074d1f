/*
 * Bridges a lifecycle to a set of simple listeners. At construction it registers itself with the
 * lifecycle, and afterwards each start, stop and destroy event is forwarded to every listener in
 * the set. A listener added later is told the current state at once, so it does not miss events
 * that already happened.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleObserverHolder implements LifecycleObserverRegistry, LifecycleWatcher {
   public final HashSet<LifecycleListener3> observers = new HashSet();
   public final Lifecycle2 lifecycle;

   public LifecycleObserverHolder(Lifecycle2 lifecycle) {
      this.lifecycle = lifecycle;
      lifecycle.addObserver(this);
   }

   @Override
   public final void removeListener(LifecycleListener3 observer) {
      this.observers.remove(observer);
   }

   @Override
   public final void addListener(LifecycleListener3 observer) {
      // Adding a listener that is already in the set leaves the set unchanged, but the state
      // callback below still runs again.
      this.observers.add(observer);
      LifecycleState state = this.lifecycle.state;
      // The state is replayed as a single callback: DESTROYED gives onDestroy, STARTED or any
      // later state gives onStart, and every other state gives onStop.
      if (state == LifecycleState.DESTROYED) {
         observer.onDestroy();
      } else if (state.compareTo(LifecycleState.STARTED) >= 0) {
         observer.onStart();
      } else {
         observer.onStop();
      }
   }

   @LifecycleEventHandler(LifecycleEvent.ON_DESTROY)
   public void onDestroy(LifecycleOwner2 owner) {
      Iterator iterator = ListUtils.toArrayList(this.observers).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener3)iterator.next()).onDestroy();
      }

      // Listeners are notified before this holder removes itself from the owner's lifecycle, so it
      // receives no further events.
      owner.getLifecycle().removeObserver(this);
   }

   @LifecycleEventHandler(LifecycleEvent.ON_START)
   public void onStart(LifecycleOwner2 owner) {
      Iterator iterator = ListUtils.toArrayList(this.observers).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener3)iterator.next()).onStart();
      }

   }

   @LifecycleEventHandler(LifecycleEvent.ON_STOP)
   public void onStop(LifecycleOwner2 owner) {
      Iterator iterator = ListUtils.toArrayList(this.observers).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener3)iterator.next()).onStop();
      }

   }
}
