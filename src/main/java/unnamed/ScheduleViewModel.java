package unnamed;

public final class ScheduleViewModel extends ShipFileWriter {
   public final String portFileName;
   public final String routeFileName;
   public final String scheduleFileName;
   public final LiveData schedulesLive;
   public boolean isLoaded;
   public final boolean newApi;
   public boolean isLoading;
   public final LiveData portsLive;
   public String lastQuery;
   public final LiveData statusLive;
   public final LiveData routesLive;

   public final void fetchSchedule(HostActivity2 host, long id, boolean force) {
      this.isLoaded = false;
      ResultHolder firstHolder = new ResultHolder();
      ResultHolder secondHolder = new ResultHolder();
      CoroutineScope scope = CoroutineUtils.getViewModelScope(this);
      ScheduleLoader loader = new ScheduleLoader(firstHolder, this, host, id, secondHolder, force, null, 1);
      CoroutineBuilders.launch(scope, null, loader, 3);
   }

   public ScheduleViewModel() {
      AppConfig config = AppConfig.getInstance();
      config.getClass();
      this.newApi = config.getBoolean("new_api");
      this.routesLive = new LiveData();
      this.portsLive = new LiveData();
      this.schedulesLive = new LiveData();
      this.lastQuery = "";
      this.statusLive = new LiveData();
      this.scheduleFileName = "schedule.txt";
      this.portFileName = "port_h.json";
      this.routeFileName = "route.json";
   }
}
