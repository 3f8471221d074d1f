/*
 * Callback with two behaviours, chosen by constructor. Mode 0 passes b events to a qg4 target
 * after converting them with qg4.h4, and e calls the target's d4 with the stored string and xe
 * callback; its other callbacks do nothing. Mode 1 works with a wi4 target: b and e first push the
 * remote state, or null, into the target's j92 controller. Then, like C0, a, c and f, they forward
 * to the k4 delegate under the lock when one is set.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class ForwardingCallback extends k4 {
   public final int mode;
   /**
    * In mode 0 this holds the String passed as vert, read back in e; in mode 1 it is a private
    * monitor guarding delegate.
    */
   public final Object lock;
   /**
    * The mode-1 constructor leaves this null; while it is null, forwarded calls are dropped.
    */
   public Object delegate;
   public final Object target;

   public ForwardingCallback(qg4 target, String vert, xe callback) { // Forwarder mode
      this.mode = 0;
      this.lock = vert;
      this.delegate = callback;
      // A null target fails here with NullPointerException rather than on the first event.
      this.target = Objects.requireNonNull(target);
   }

   public ForwardingCallback(wi4 target) { // Delegating mode
      this.mode = 1;
      this.target = target;
      this.lock = new Object();
   }

   @Override
   public final void b(nv0 event) {
      switch(this.mode) {
         case 0:
            qg4 target0 = (qg4)this.target;
            target0.e4(qg4.h4(event));
            break;
         default:
            wi4 target = (wi4)this.target;
            j92 controller = target.c;
            tl3 remote = target.i;
            // Stays null when there is no remote or the call throws, so the controller then
            // receives null.
            gf4 state = null;
            // Refresh the controller with the remote state before notifying the delegate.
            if (remote != null) {
               try {
                  state = remote.C();
               } catch (RemoteException e) {
                  h04.X(e, "#007 Could not call remote method.");
               }
            }
            controller.a(state);
            synchronized(this.lock) {
               if (this.delegate != null) {
                  ((k4)this.delegate).b(event);
               }
            }
      }
   }

   @Override
   public final void e() {
      switch(this.mode) {
         case 0:
            qg4 target0 = (qg4)this.target;
            target0.d4((String)this.lock, (xe)this.delegate);
            break;
         default:
            wi4 target = (wi4)this.target;
            j92 controller = target.c;
            tl3 remote = target.i;
            gf4 state = null;
            // Refresh the controller with the remote state before notifying the delegate.
            if (remote != null) {
               try {
                  state = remote.C();
               } catch (RemoteException e) {
                  h04.X(e, "#007 Could not call remote method.");
               }
            }
            controller.a(state);
            synchronized(this.lock) {
               if (this.delegate != null) {
                  ((k4)this.delegate).e();
               }
            }
      }
   }

   @Override
   public void C0() {
      // In mode 0 these callbacks are ignored.
      if (this.mode == 1) {
         synchronized(this.lock) {
            if (this.delegate != null) {
               ((k4)this.delegate).C0();
            }
         }
      }
   }

   @Override
   public void a() {
      if (this.mode == 1) {
         synchronized(this.lock) {
            if (this.delegate != null) {
               ((k4)this.delegate).a();
            }
         }
      }
   }

   @Override
   public void c() {
      if (this.mode == 1) {
         synchronized(this.lock) {
            if (this.delegate != null) {
               ((k4)this.delegate).c();
            }
         }
      }
   }

   @Override
   public void f() {
      if (this.mode == 1) {
         synchronized(this.lock) {
            if (this.delegate != null) {
               ((k4)this.delegate).f();
            }
         }
      }
   }
}
