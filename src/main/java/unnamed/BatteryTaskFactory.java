/*
 * Maps an integer task type to an asynchronous task and to a matching task id. createTask does one
 * of two things: it submits a callable to the shared TaskExecutor, or it returns an
 * already-completed future when a feature flag is off or no ContentResolver exists. Type 0 hands
 * its callable the ContentResolver, while every other type hands over this factory itself.
 * getTaskId switches on the same type, so the two switches must be kept in step when a type is
 * added.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.common.util.concurrent.ListenableFuture;

public final class BatteryTaskFactory implements TaskFactory {
   public final int taskType;
   public final Context context;
   public final TaskExecutor taskExecutor;

   public BatteryTaskFactory(Context context, TaskExecutor taskExecutor, int taskType) {
      this.taskType = taskType;
      this.context = context;
      this.taskExecutor = taskExecutor;
   }

   @Override
   public final ListenableFuture createTask() {
      int taskType = this.taskType;
      TaskExecutor taskExecutor = this.taskExecutor;
      // A type outside 0 to 6 is not rejected. It falls to the default branch, so even an unknown
      // type still produces a submitted task.
      switch(taskType) {
      case 0:
         BooleanFlag flag = FeatureFlags.contentResolverFlag;
         // With the content-resolver flag off, type 0 completes at once with the empty reading (0,
         // null, false) and never touches the resolver.
         if (!(Boolean)GlobalServices.instance.flagStore.getFlag(flag)) {
            return ClassNameUtil.immediateFuture(new BatteryReading(0, null, false));
         } else {
            ContentResolver contentResolver = this.context.getContentResolver();
            return contentResolver == null ? ClassNameUtil.immediateFuture(new BatteryReading(0, null, false)) : taskExecutor.submit(new BatteryCallable(14, contentResolver));
         }
      case 1:
         return taskExecutor.submit(new BatteryCallable(17, this));
      case 2:
         return taskExecutor.submit(new BatteryCallable(18, this));
      case 3:
         return taskExecutor.submit(new BatteryCallable(20, this));
      case 4:
         return taskExecutor.submit(new BatteryCallable(21, this));
      case 5:
         return taskExecutor.submit(new BatteryStatusCallable(0, this));
      case 6:
         // Type 6 is gated by a second flag. When that flag is off, the result is a completed
         // StatusResult of (-1, -1).
         return ((Boolean)BatteryFlags.enableFeature.get()).booleanValue() ? taskExecutor.submit(new BatteryStatusCallable(1, this)) : ClassNameUtil.immediateFuture(new StatusResult(-1, -1));
      default:
         return taskExecutor.submit(new BatteryStatusCallable(3, this));
      }
   }

   /**
    * Registering a null receiver for the sticky BATTERY_CHANGED action returns the last broadcast
    * intent without subscribing to later updates. The result can be null if no such broadcast has
    * been sent.
    */
   public Intent getBatteryStatus() {
      IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
      BooleanFlag flag = FeatureFlags.batteryBroadcastFlag;
      // The three-argument overload, which takes a flags value, is called only when the flag is on
      // and the device runs API 33 or later. Otherwise the two-argument form is used.
      return (Boolean)GlobalServices.instance.flagStore.getFlag(flag) && Build.VERSION.SDK_INT >= 33 ? this.context.registerReceiver(null, filter, 4) : this.context.registerReceiver(null, filter);
   }

   @Override
   public final int getTaskId() {
      // Ids follow the same type numbering as createTask, and any negative type or any type above
      // 6 reports 39.
      switch(this.taskType) {
      case 0:
         return 61;
      case 1:
         return 13;
      case 2:
         return 14;
      case 3:
         return 18;
      case 4:
         return 57;
      case 5:
         return 37;
      case 6:
         return 59;
      default:
         return 39;
      }
   }

   /**
    * Sets the same three fields as the other constructor, with the context and executor arguments
    * in swapped order.
    */
   public BatteryTaskFactory(TaskExecutor taskExecutor, Context context, int taskType) {
      this.taskType = taskType;
      this.taskExecutor = taskExecutor;
      this.context = context;
   }
}
