/*
 * ViewModel holding LiveData for routes, ports, schedules and status, plus the file names used for
 * cached data. fetchSchedule marks the model as loading, then launches a ScheduleLoader in
 * viewModelScope, so the work is cancelled when the model is cleared. The loader receives this
 * model, the host, the id, the force flag and two empty holders.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class ScheduleViewModel extends ViewModel {
   public final String portFileName;
   public final String routeFileName;
   public final String scheduleFileName;
   public final MutableLiveData schedulesLive;
   public boolean isLoaded;
   public final boolean newApi;
   public boolean isLoading;
   public final MutableLiveData portsLive;
   public String lastQuery;
   public final MutableLiveData statusLive;
   public final MutableLiveData routesLive;

   public final void fetchSchedule(FragmentActivity host, long id, boolean force) {
      // Both flags are set before the launch, so when fetchSchedule returns they already read
      // loading and not loaded.
      this.isLoaded = false;
      this.isLoading = true;
      Ref.ObjectRef firstHolder = new Ref.ObjectRef();
      Ref.ObjectRef secondHolder = new Ref.ObjectRef();
      CoroutineScope scope = ViewModelKt.getViewModelScope(this);
      ScheduleLoader loader = new ScheduleLoader(firstHolder, this, host, id, secondHolder, force);
      CoroutineBuilders.launch(scope, null, loader, 3);
   }

   public ScheduleViewModel() {
      AppConfig config = AppConfig.getInstance();
      config.getClass();
      // new_api is read once, at construction. Later config changes do not reach this model.
      this.newApi = config.getBoolean("new_api");
      this.routesLive = new MutableLiveData();
      this.portsLive = new MutableLiveData();
      this.schedulesLive = new MutableLiveData();
      this.lastQuery = "";
      this.statusLive = new MutableLiveData();
      this.scheduleFileName = "schedule.txt";
      this.portFileName = "port_h.json";
      this.routeFileName = "route.json";
   }
}
