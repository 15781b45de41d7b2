/*
 * Builds and wires the app's object graph through a chain of components, each created by a builder
 * that holds references to its parents. The application-level component owns lazily created,
 * cached singletons for tracking, networking, the database and the repositories, each chosen by an
 * integer id in one switch. The activity-retained, activity and fragment components add almost
 * nothing of their own; they reach those singletons through their stored parent references and run
 * field injection for a few screens. The view-model component builds a fresh view model and fresh
 * use cases on every request, but the use cases share the application's cached repositories.
 */
package com.tormevel.best.ringtones2017.application;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.tormevel.best.ringtones2017.data.db.AppDatabase;
import com.tormevel.best.ringtones2017.di.module.DatabaseModule;
import com.tormevel.best.ringtones2017.di.module.ProvideAnalyticsKeyFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideApiBaseUrlFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideApiClientFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideApiServiceFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideAppDatabaseFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideApplicationUseCaseFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideCacheFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideContentGroupTypeFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideContentTypeFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideContextStringFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideDaoFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideDaoRepositoryFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideDatabaseProviderFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideDatabaseRepositoryFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideDefaultUseCaseFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideEventTrackerFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideEventTrackingConfigFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideEventTrackingManagerFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideLocalSourceFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideMapperFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideOkHttpClientFactory;
import com.tormevel.best.ringtones2017.di.module.ProvidePagerFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideParameterizedUseCaseFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideRemoteSourceFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideRepositoryFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideRetrofitFactory;
import com.tormevel.best.ringtones2017.di.module.ProvideSecondDaoFactory;
import com.tormevel.best.ringtones2017.di.module.RepositoryModule;
import com.tormevel.best.ringtones2017.di.module.UserAgentModule;
import com.tormevel.best.ringtones2017.ui.account.ConfirmDeleteAccountFragment;
import com.tormevel.best.ringtones2017.ui.account.ConfirmDeleteAccountFragment_MembersInjector;
import com.tormevel.best.ringtones2017.ui.account.ManageAccountFragment;
import com.tormevel.best.ringtones2017.ui.collection.CollectionFragment;
import com.tormevel.best.ringtones2017.ui.collection.CollectionViewModel;
import com.tormevel.best.ringtones2017.ui.collection.CollectionViewModelBinding;
import com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailFragment;
import com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel;
import com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModelBinding;
import com.tormevel.best.ringtones2017.ui.detail.DetailActivity;
import com.tormevel.best.ringtones2017.ui.detail.DetailFragment;
import com.tormevel.best.ringtones2017.ui.detail.DetailFragment_MembersInjector;
import com.tormevel.best.ringtones2017.ui.detail.DetailViewModel;
import com.tormevel.best.ringtones2017.ui.detail.DetailViewModelBinding;
import com.tormevel.best.ringtones2017.ui.dialog.DialogPermissionConfirm;
import com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitApp;
import com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppViewModel;
import com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppViewModelKeyProvider;
import com.tormevel.best.ringtones2017.ui.home.HomeFragment;
import com.tormevel.best.ringtones2017.ui.home.HomeViewModel;
import com.tormevel.best.ringtones2017.ui.home.HomeViewModelKeyProvider;
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuFragment;
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel;
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModelKeyProvider;
import com.tormevel.best.ringtones2017.ui.main.MainActivity;
import com.tormevel.best.ringtones2017.ui.main.MainViewModel;
import com.tormevel.best.ringtones2017.ui.main.MainViewModelKeyProvider;
import com.tormevel.best.ringtones2017.ui.policy.PolicyFragment;
import com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel;
import com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModelKeyProvider;
import com.tormevel.best.ringtones2017.ui.profile.ProfileFragment;
import com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingFragment;
import com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModel;
import com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModelKeyProvider;
import com.tormevel.best.ringtones2017.ui.search.SearchFragment;
import com.tormevel.best.ringtones2017.ui.search.SearchFragmentFieldInjector;
import com.tormevel.best.ringtones2017.ui.search.SearchViewModel;
import com.tormevel.best.ringtones2017.ui.search.SearchViewModelKeyProvider;
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity;
import com.tormevel.best.ringtones2017.ui.splash.SplashActivityFieldInjector;
import com.tormevel.best.ringtones2017.ui.splash.SplashViewModel;
import com.tormevel.best.ringtones2017.ui.splash.SplashViewModelKeyProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import app.data.dao.CacheDao;
import app.data.dao.RingtoneDao;
import app.data.dao.SuggestionDao;
import app.homepage.FetchOriginStorageUseCase;
import app.homepage.InitConfigUseCase;
import app.homepage.LoadHomePageUseCase;
import app.homepage.LoadRemoteConfigMembersInjector;
import app.homepage.LoadRemoteConfigUseCase;
import app.homepage.LoadRemoteConfigUseCaseFactory;
import app.homepage.PreLoadDataUseCase;
import app.homepage.SubscribeTopicsUseCase;
import app.usecase.DetailRingtoneUseCase;
import app.usecase.FetchCollectionRingtonesUseCase;
import app.usecase.FetchCollectionsUseCase;
import app.usecase.FetchKeywordUseCase;
import app.usecase.FetchRingtoneByCategoryIdUseCase;
import app.usecase.FetchRingtonesByKeywordUseCase;
import app.usecase.FetchSuggestUseCase;
import app.usecase.DeleteHistorySuggestUseCase;
import app.usecase.GetDownloadUseCase;
import app.usecase.GetFavoriteUseCase;
import app.usecase.GetHomeRingtoneUseCase;
import app.usecase.GetMoreAppUseCase;
import app.usecase.GetTopRequestListUseCase;
import app.usecase.RetryFetchRingtoneUseCase;
import app.usecase.UpdateDownloadUseCase;
import app.usecase.SaveHistorySuggestUseCase;
import app.usecase.SetRingtoneUseCase;
import app.usecase.UpdateFavoriteUseCase;
import repository.CategoryRepository;
import repository.CollectionRepository;
import repository.MoreAppRepository;
import repository.RingtoneRepository;
import repository.RingtoneRepository2;
import repository.RingtoneSource;
import repository.SearchRepository;
import repository.SetRingtoneRepository;
import repository.SuggestionRepository;
import repository.SyncRepository;

import analytics.EventTracker;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.api.ApiClient;
import app.api.ApiService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.tracking.EventTrackingConfig;
import consent.AnalyticsHelper;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for the whole graph; it is only a holder for the builder and the nested component
 * classes, and is never instantiated here.
 */
public final class DaggerAppComponent {
  /**
   * Each call returns a new, empty builder, so two calls followed by build() give two independent
   * graphs, each with its own set of singletons.
   */
  public static DaggerAppComponent.AppComponentBuilder builder() {
    return new DaggerAppComponent.AppComponentBuilder();
  }

  /**
   * Collects the modules for the application component. Only the application context module can be
   * supplied from outside; the other three fields have no setters, so build() always fills them
   * with default instances.
   */
  public static final class AppComponentBuilder {
    /**
     * Holds a RepositoryModule; most of the repository and network-backed providers in
     * SingletonProvider pass it as their first argument.
     */
    private RepositoryModule networkModule;

    private DatabaseModule databaseModule;

    /**
     * Holds a UserAgentModule despite the field name; it reaches ids 4 and 11 in
     * SingletonProvider.
     */
    private UserAgentModule repositoryModule;

    private ApplicationContextModule applicationModule;

    private AppComponentBuilder() {
    }

    /**
     * Rejects null right away through checkNotNull, so a missing context module shows up here
     * rather than later during a provider call. Returns this for chaining.
     */
    public DaggerAppComponent.AppComponentBuilder applicationModule(
        ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Must be called after applicationModule(...); the returned object is the application
     * component that everything else in this class hangs from.
     */
    public AppViewModelComponentBase build() {
      // Throws when applicationModule(...) was never called; there is no default for it because it
      // carries the application context.
      Preconditions.checkBuilderRequirement(applicationModule,
          ApplicationContextModule.class);
      // Each null check only creates a module the first time. Calling build() twice on the same
      // builder reuses these module objects but still creates a new component with its own caches.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new RepositoryModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new UserAgentModule();
      }
      // The constructor order is context, database, RepositoryModule, UserAgentModule; it differs
      // from the field order above, so a change must keep the argument positions aligned with
      // AppComponentImpl's constructor.
      return new DaggerAppComponent.AppComponentImpl(applicationModule, databaseModule, networkModule, repositoryModule);
    }
  }

  /**
   * Creates a ViewModelComponentImpl for one view-model owner. It keeps the application and
   * activity-retained components so the new component can read their cached objects.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle lifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Stores the handle for this view-model owner; a null handle fails at once rather than at
     * build time.
     */
    @Override
    public DaggerAppComponent.ViewModelComponentBuilder savedStateHandle(
        SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public DaggerAppComponent.ViewModelComponentBuilder viewModelLifecycle(
        ViewModelLifecycle viewModelLifecycle) {
      this.lifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both the handle and the lifecycle are required: a builder used without either setter throws
     * here instead of building a partial component.
     */
    @Override
    public AppViewModelFactoryBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(lifecycle, ViewModelLifecycle.class);
      return new DaggerAppComponent.ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, lifecycle);
    }
  }

  /**
   * Creates one FragmentComponentImpl per fragment, passing down all three parent components so
   * fragment injection can reach application singletons and the activity's view-model factory.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public DaggerAppComponent.FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppFragmentComponentBase build() {
      // The fragment must have been set; build() on a fresh builder throws rather than returning a
      // component without one.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DaggerAppComponent.FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Creates one ActivityComponentImpl per activity; it needs the retained component so that
   * view-model builders created later share the same retained scope.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public DaggerAppComponent.ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppComponentBase build() {
      // The activity must be set before build(); the value is checked here, although the component
      // built from it does not keep it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new DaggerAppComponent.ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Needs no input besides the application component, so build() can be called directly after
   * construction.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppBroadcastComponentBase build() {
      return new DaggerAppComponent.ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  /**
   * Application-scoped component. It stores the four modules and one cached provider per singleton
   * binding; SingletonProvider reads these fields back through componentImpl whenever a binding is
   * first requested.
   */
  private static final class AppComponentImpl extends AppViewModelComponentBase {
    /**
     * Self reference handed to every SingletonProvider, so each provider can reach the other
     * providers and modules of this same instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The module fields are only read inside SingletonProvider.get(), never during construction,
     * so their assignment order in the constructor does not matter.
     */
    private final ApplicationContextModule applicationModule;

    private final UserAgentModule repositoryModule;

    private final DatabaseModule databaseModule;

    private final RepositoryModule networkModule;

    /**
     * Every Provider field below is set once in initialize() and wraps a SingletonProvider in
     * DoubleCheck, which keeps the first value returned and hands it back on later calls.
     */
    private Provider<EventTrackingConfig> configProvider;

    private Provider<String> apiKeyProvider;

    private Provider<String> baseUrlProvider;

    private Provider<EventTracker> trackerProvider;

    private Provider<String> settingsProvider;

    private Provider<AnalyticsHelper> sessionStoreProvider;

    private Provider<Retrofit> apiServiceProvider;

    private Provider<ApiService> userProvider;

    private Provider<ApiClient> repositoryProvider;

    private Provider<RingtoneSource> configRepositoryProvider;

    private Provider<AppDatabase> databaseProvider;

    private Provider<CacheDao> httpConfigProvider;

    private Provider<InitConfigUseCase> splashRepositoryProvider;

    private Provider<CollectionRepository> audioRepositoryProvider;

    private Provider<SetRingtoneRepository> searchRepositoryProvider;

    private Provider<RingtoneRepository> favoriteRepositoryProvider;

    private Provider<RingtoneRepository2> profileRepositoryProvider;

    private Provider<MoreAppRepository> themeProvider;

    private Provider<SuggestionDao> playerProvider;

    private Provider<SuggestionRepository> playlistProvider;

    private Provider<SearchRepository> settingsRepositoryProvider;

    private Provider<CategoryRepository> accountProvider;

    private Provider<SyncRepository> historyProvider;

    private AppComponentImpl(ApplicationContextModule applicationModule,
        DatabaseModule databaseModule, RepositoryModule networkModule,
        UserAgentModule repositoryModule) {
      this.applicationModule = applicationModule;
      this.repositoryModule = repositoryModule;
      this.databaseModule = databaseModule;
      this.networkModule = networkModule;

      // Runs after the module fields are assigned. None of the providers is invoked here; they
      // only record an id, so no object in the graph is built until someone calls get().
      initialize(applicationModule, databaseModule, networkModule, repositoryModule);
    }

    /**
     * Pairs each field with a SingletonProvider id. Statement order is free because lookups happen
     * at get() time, but every field must be assigned before the first get(); otherwise a provider
     * reading an unset sibling field would hit null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationModule,
        final DatabaseModule databaseModule, final RepositoryModule networkModule,
        final UserAgentModule repositoryModule) {
      // Ids 1, 2 and 3 are the inputs of id 0, the EventTracker stored in trackerProvider; the
      // first call to trackerProvider.get() therefore builds all four and caches each one
      // separately.
      this.configProvider = DoubleCheck.provider(new SingletonProvider<EventTrackingConfig>(appComponentImpl, 1));
      this.apiKeyProvider = DoubleCheck.provider(new SingletonProvider<String>(appComponentImpl, 2));
      this.baseUrlProvider = DoubleCheck.provider(new SingletonProvider<String>(appComponentImpl, 3));
      this.trackerProvider = DoubleCheck.provider(new SingletonProvider<EventTracker>(appComponentImpl, 0));
      // Id 4 yields the string that injectMainApplication2 passes to setHeaderUserAgent.
      this.settingsProvider = DoubleCheck.provider(new SingletonProvider<String>(appComponentImpl, 4));
      this.sessionStoreProvider = DoubleCheck.provider(new SingletonProvider<AnalyticsHelper>(appComponentImpl, 5));
      // The database (id 10) is cached once per component; CacheDao (id 9), SuggestionDao (id 19)
      // and every provideDatabaseService() call read it from here, so all of them share one
      // AppDatabase.
      this.databaseProvider = DoubleCheck.provider(new SingletonProvider<AppDatabase>(appComponentImpl, 10));
      this.httpConfigProvider = DoubleCheck.provider(new SingletonProvider<CacheDao>(appComponentImpl, 9));
      this.apiServiceProvider = DoubleCheck.provider(new SingletonProvider<Retrofit>(appComponentImpl, 8));
      this.userProvider = DoubleCheck.provider(new SingletonProvider<ApiService>(appComponentImpl, 7));
      // Worked chain for the first ApiClient request (id 6): 6 needs ApiService (7), 7 needs
      // Retrofit (8), 8 needs an OkHttpClient built from CacheDao (9), and 9 needs
      // AppDatabase (10). So the first network object also opens the database.
      this.repositoryProvider = DoubleCheck.provider(new SingletonProvider<ApiClient>(appComponentImpl, 6));
      // Id 11 is the InitConfigUseCase singleton that both SplashViewModel and SplashActivity
      // receive, so both see the same instance.
      this.splashRepositoryProvider = DoubleCheck.provider(new SingletonProvider<InitConfigUseCase>(appComponentImpl, 11));
      // Ids 12 to 22 mostly take the cached ApiClient (id 6) with the RepositoryModule; asking for
      // any of them, for example CollectionRepository, first triggers the whole ApiClient chain if
      // it has not run yet.
      this.audioRepositoryProvider = DoubleCheck.provider(new SingletonProvider<CollectionRepository>(appComponentImpl, 12));
      this.profileRepositoryProvider = DoubleCheck.provider(new SingletonProvider<RingtoneRepository2>(appComponentImpl, 13));
      this.favoriteRepositoryProvider = DoubleCheck.provider(new SingletonProvider<RingtoneRepository>(appComponentImpl, 14));
      this.searchRepositoryProvider = DoubleCheck.provider(new SingletonProvider<SetRingtoneRepository>(appComponentImpl, 15));
      this.themeProvider = DoubleCheck.provider(new SingletonProvider<MoreAppRepository>(appComponentImpl, 16));
      this.configRepositoryProvider = DoubleCheck.provider(new SingletonProvider<RingtoneSource>(appComponentImpl, 17));
      // Id 19 is assigned before id 18 even though its number is higher; id 18 needs it, and since
      // both only run later, either order would work as long as both are set here.
      this.playerProvider = DoubleCheck.provider(new SingletonProvider<SuggestionDao>(appComponentImpl, 19));
      this.playlistProvider = DoubleCheck.provider(new SingletonProvider<SuggestionRepository>(appComponentImpl, 18));
      this.settingsRepositoryProvider = DoubleCheck.provider(new SingletonProvider<SearchRepository>(appComponentImpl, 20));
      this.accountProvider = DoubleCheck.provider(new SingletonProvider<CategoryRepository>(appComponentImpl, 21));
      this.historyProvider = DoubleCheck.provider(new SingletonProvider<SyncRepository>(appComponentImpl, 22));
    }

    /**
     * Entry point for injecting the application object; it delegates to the helper below, which
     * sets two fields from cached singletons.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void injectMainApplication(MainApplication p0) {
      injectMainApplication2(p0);
    }

    /**
     * Each setter runs on the instance it is given. Calling trackerProvider.get() here is the
     * moment the EventTracker chain (ids 0 to 3) is usually first built.
     */
    private MainApplication injectMainApplication2(MainApplication instance) {
      MainApplicationFieldInjector.setEventTrackingManager(instance, trackerProvider.get());
      MainApplicationFieldInjector.setHeaderUserAgent(instance, settingsProvider.get());
      return instance;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
      return new DaggerAppComponent.ActivityRetainedComponentBuilder(this.appComponentImpl);
    }

    /**
     * Returns an empty set, so no flags are reported as disabled for this component.
     */
    @Override
    public Set<Boolean> getDisabledFlags() {
      return ImmutableSet.of();
    }

    /**
     * Not cached on its own; its only caller is case 8, which is cached, so in practice one
     * OkHttpClient is built for the one Retrofit instance. Building it pulls CacheDao (id 9) and
     * so the database (id 10).
     */
    private OkHttpClient provideOkHttpClient() {
      return ProvideOkHttpClientFactory.provideOkHttpClient(httpConfigProvider.get());
    }

    /**
     * Unlike the fields above, this result is not kept: each call goes back to ProvideDaoFactory
     * with the cached database. Whether the dao objects that come back are the same instance
     * depends on that factory, not on this class.
     */
    private RingtoneDao provideDatabaseService() {
      return ProvideDaoFactory.provideDao(databaseModule, databaseProvider.get());
    }

    /**
     * One provider class for all 23 application bindings. The id picks which factory call get()
     * makes; DoubleCheck wrapping happens outside, so this class itself creates a new object on
     * every get().
     */
    private static final class SingletonProvider<T> implements Provider<T> {
      private final AppComponentImpl componentImpl;

      /**
       * Valid values are 0 to 22 as fixed in initialize(); any other id reaches the default
       * branch.
       */
      private final int providerId;

      SingletonProvider(AppComponentImpl componentImpl, int providerId) {
        this.componentImpl = componentImpl;
        this.providerId = providerId;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (providerId) {
          case 0:
          // Builds the EventTracker from the context, two values from factories that take no
          // arguments, and the cached results of ids 1, 2 and 3, in that order. The two string
          // arguments come from ids 2 and 3, which read the apiKeyProvider and baseUrlProvider
          // fields.
          return (T) ProvideEventTrackingManagerFactory.provideEventTrackingManager(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule), ProvideContentTypeFactory.provideContentType(), ProvideContentGroupTypeFactory.provideContentGroupType(), componentImpl.configProvider.get(), componentImpl.apiKeyProvider.get(), componentImpl.baseUrlProvider.get());

          case 1:
          return (T) ProvideEventTrackingConfigFactory.provideEventTrackingConfig(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));

          case 2:
          // Id 2 takes no inputs, so it is the cheapest binding and needs neither the context nor
          // any module.
          return (T) ProvideApiBaseUrlFactory.provideApiBaseUrl();

          case 3:
          return (T) ProvideAnalyticsKeyFactory.provideAnalyticsKey(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));

          case 4:
          // Combines the UserAgentModule with the application context to produce the string
          // injected as the header user agent.
          return (T) ProvideContextStringFactory.provideContextString(componentImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));

          case 5:
          // AnalyticsHelper depends on the tracker, so the first request for it, for example from
          // SplashActivity, also builds ids 0 to 3 if they are not cached yet.
          return (T) ProvideEventTrackerFactory.provideEventTracker(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule), componentImpl.trackerProvider.get());

          case 6:
          // id 6 (ApiClient) comes from id 7 (ApiService). It is shared by almost every
          // repository below, by MainViewModel and by ConfirmDeleteAccountFragment.
          return (T) ProvideApiClientFactory.provideApiClient(componentImpl.userProvider.get());

          case 7:
          return (T) ProvideApiServiceFactory.provideApiService(componentImpl.apiServiceProvider.get());

          case 8:
          // Goes through provideOkHttpClient() rather than a cached field, so the client's
          // creation is tied to this single cached Retrofit.
          return (T) ProvideRetrofitFactory.provideRetrofit(componentImpl.provideOkHttpClient());

          case 9:
          // CacheDao is derived from the cached database; as id 9 it feeds the OkHttpClient, which
          // links the network stack to database creation.
          return (T) ProvideDatabaseRepositoryFactory.provideDatabaseRepository(componentImpl.databaseProvider.get());

          case 10:
          // Id 10 is the only binding that needs the Application object rather than the plain
          // context; it is the end point of every database chain.
          return (T) ProvideAppDatabaseFactory.provideAppDatabase(componentImpl.databaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.applicationModule));

          case 11:
          // Needs only the UserAgentModule, so InitConfigUseCase can be built without touching the
          // network or database chains.
          return (T) ProvideDatabaseProviderFactory.provideDatabaseProvider(componentImpl.repositoryModule);

          case 12:
          return (T) ProvideRemoteSourceFactory.provideRemoteSource(componentImpl.networkModule, componentImpl.repositoryProvider.get());

          case 13:
          // RingtoneRepository2 takes both the ApiClient and a dao; the first request therefore
          // builds the network chain and, through provideDatabaseService(), the database.
          return (T) ProvidePagerFactory.providePager(componentImpl.networkModule, componentImpl.repositoryProvider.get(), componentImpl.provideDatabaseService());

          case 14:
          return (T) ProvideRepositoryFactory.provideRepository(componentImpl.networkModule, componentImpl.repositoryProvider.get(), componentImpl.provideDatabaseService());

          case 15:
          // SetRingtoneRepository is built from the Application alone, with no network or database
          // dependency.
          return (T) ProvideApplicationUseCaseFactory.provideApplicationUseCase(componentImpl.networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.applicationModule));

          case 16:
          return (T) ProvideMapperFactory.provideMapper(componentImpl.networkModule, componentImpl.repositoryProvider.get());

          case 17:
          return (T) ProvideDaoRepositoryFactory.provideDaoRepository(componentImpl.networkModule, componentImpl.provideDatabaseService());

          case 18:
          // Combines the ApiClient with SuggestionDao (id 19); both are cached singletons, so
          // every SuggestionRepository user shares the same dao.
          return (T) ProvideParameterizedUseCaseFactory.provideParameterizedUseCase(componentImpl.networkModule, componentImpl.repositoryProvider.get(), componentImpl.playerProvider.get());

          case 19:
          return (T) ProvideSecondDaoFactory.provideSecondDao(componentImpl.databaseModule, componentImpl.databaseProvider.get());

          case 20:
          return (T) ProvideDefaultUseCaseFactory.provideDefaultUseCase(componentImpl.networkModule, componentImpl.repositoryProvider.get());

          case 21:
          return (T) ProvideLocalSourceFactory.provideLocalSource(componentImpl.networkModule, componentImpl.repositoryProvider.get());

          case 22:
          return (T) ProvideCacheFactory.provideCache(componentImpl.networkModule, componentImpl.repositoryProvider.get());

          // Reached only for an id missing from the switch; the AssertionError carries the unknown
          // id.
          default: throw new AssertionError(providerId);
        }
      }
    }
  }

  /**
   * Scope that outlives single activities. It holds only the cached ActivityRetainedLifecycle and
   * creates ActivityComponentBuilders that carry this same instance down.
   */
  private static final class ActivityRetainedComponentImpl extends AppBroadcastComponentBase {
    private final AppComponentImpl appComponentImpl;

    /**
     * Passed to each child builder so that every activity and view-model component created from
     * here refers back to this one retained scope.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped in DoubleCheck, so each retained component returns one lifecycle object for its
      // whole life; separate retained components each get their own.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerAppComponent.ActivityRetainedComponentImpl.ActivityRetainedProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * Each call returns a new builder; the activity it is given is what makes the resulting
     * component distinct.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new DaggerAppComponent.ActivityComponentBuilder(this.appComponentImpl, this.activityRetainedComponentImpl);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as SingletonProvider, limited to the single lifecycle binding with id
     * 0.
     */
    private static final class ActivityRetainedProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int providerId;

      ActivityRetainedProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int providerId) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.providerId = providerId;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (providerId) {
          case 0: // scopes.ActivityRetainedLifecycle 
          // Only binding this scope provides; the factory takes no arguments.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(providerId);
        }
      }
    }
  }

  /**
   * Builds view models for one owner. Its providers are not cached, so each get() builds a new
   * view model and new use-case objects, while the repositories they wrap come from the
   * application component's singletons.
   */
  private static final class ViewModelComponentImpl extends AppViewModelFactoryBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Eleven providers, one per view model, each fixed to an id in ViewModelSwitchingProvider;
     * adding a view model means a new field, a new id case and a new entry in getViewModelMap.
     */
    private Provider<CollectionDetailViewModel> collectionDetailViewModelProvider;

    private Provider<CollectionViewModel> collectionViewModelProvider;

    private Provider<DetailViewModel> detailViewModelProvider;

    private Provider<DialogExitAppViewModel> dialogExitViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LeftMenuViewModel> leftMenuViewModelProvider;

    private Provider<ListRingToneViewModel> listRingToneViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<RequestNewRingViewModel> requestNewRingViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      // The handle and lifecycle are passed into initialize(), but the shown providers do not keep
      // either of them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Providers are plain ViewModelSwitchingProvider instances without DoubleCheck; calling get()
     * twice on the same provider builds two separate view models.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.collectionDetailViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<CollectionDetailViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.collectionViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<CollectionViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.detailViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<DetailViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.dialogExitViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<DialogExitAppViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.homeViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<HomeViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.leftMenuViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<LeftMenuViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.listRingToneViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<ListRingToneViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.mainViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<MainViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.requestNewRingViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<RequestNewRingViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.searchViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<SearchViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.splashViewModelProvider = new DaggerAppComponent.ViewModelComponentImpl.ViewModelSwitchingProvider<SplashViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
    }

    /**
     * Maps the fully qualified class name of each view model to its provider; the expected size of
     * 11 matches the eleven entries. A new map is built on each call, while the providers inside
     * are the same field instances.
     */
    @Override
    public Map<String, Provider<ViewModel>> getViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(11).put("com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel", (Provider) collectionDetailViewModelProvider).put("com.tormevel.best.ringtones2017.ui.collection.CollectionViewModel", (Provider) collectionViewModelProvider).put("com.tormevel.best.ringtones2017.ui.detail.DetailViewModel", (Provider) detailViewModelProvider).put("com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppViewModel", (Provider) dialogExitViewModelProvider).put("com.tormevel.best.ringtones2017.ui.home.HomeViewModel", (Provider) homeViewModelProvider).put("com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel", (Provider) leftMenuViewModelProvider).put("com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel", (Provider) listRingToneViewModelProvider).put("com.tormevel.best.ringtones2017.ui.main.MainViewModel", (Provider) mainViewModelProvider).put("com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModel", (Provider) requestNewRingViewModelProvider).put("com.tormevel.best.ringtones2017.ui.search.SearchViewModel", (Provider) searchViewModelProvider).put("com.tormevel.best.ringtones2017.ui.splash.SplashViewModel", (Provider) splashViewModelProvider).build();
    }

    /**
     * Chooses the view model by id and assembles its constructor arguments, partly from use-case
     * factory methods on viewModelComponentImpl and partly from application singletons on
     * componentImpl.
     */
    private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl componentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int providerId;

      ViewModelSwitchingProvider(AppComponentImpl componentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int providerId) {
        this.componentImpl = componentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.providerId = providerId;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (providerId) {
          case 0: // com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel 
          // Gets a fresh FetchCollectionRingtonesUseCase plus a dao; the use case wraps the shared
          // CollectionRepository and RingtoneRepository2 singletons.
          return (T) new CollectionDetailViewModel(viewModelComponentImpl.createCollectionDetailUseCase(), componentImpl.provideDatabaseService());

          case 1: // com.tormevel.best.ringtones2017.ui.collection.CollectionViewModel 
          return (T) new CollectionViewModel(viewModelComponentImpl.createCollectionUseCase());

          case 2: // com.tormevel.best.ringtones2017.ui.detail.DetailViewModel 
          // DetailViewModel receives two new use cases, one over the RingtoneRepository from id 14
          // and one over the SetRingtoneRepository from id 15, plus a dao.
          return (T) new DetailViewModel(viewModelComponentImpl.createRingtoneDataUseCase(), viewModelComponentImpl.createConfigUseCase(), componentImpl.provideDatabaseService());

          case 3: // com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppViewModel 
          // DialogExitAppViewModel and RequestNewRingViewModel take no dependencies, so their
          // cases are plain constructor calls.
          return (T) new DialogExitAppViewModel();

          case 4: // com.tormevel.best.ringtones2017.ui.home.HomeViewModel 
          // HomeViewModel's first two use cases wrap the same RingtoneRepository2 singleton; the
          // third, PreLoadDataUseCase, contains one more fresh GetMoreAppUseCase.
          return (T) new HomeViewModel(viewModelComponentImpl.createHomeUseCase(), viewModelComponentImpl.createAccountUseCase(), viewModelComponentImpl.createPreLoadDataUseCase(), componentImpl.provideDatabaseService());

          case 5: // com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel 
          return (T) new LeftMenuViewModel(viewModelComponentImpl.createCategoryUseCase());

          case 6: // com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel 
          // Four use cases plus a dao; three of them wrap RingtoneRepository2, while
          // UpdateDownloadUseCase wraps the RingtoneRepository from id 14 instead.
          return (T) new ListRingToneViewModel(viewModelComponentImpl.createDownloadUseCase(), viewModelComponentImpl.createFavoriteUseCase(), viewModelComponentImpl.createPlaybackUseCase(), viewModelComponentImpl.createAdsUseCase(), componentImpl.provideDatabaseService());

          case 7: // com.tormevel.best.ringtones2017.ui.main.MainViewModel 
          // MainViewModel is the only view model that takes the cached ApiClient directly instead
          // of through a use case.
          return (T) new MainViewModel(viewModelComponentImpl.createNotificationUseCase(), componentImpl.repositoryProvider.get());

          case 8: // com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModel 
          return (T) new RequestNewRingViewModel();

          case 9: // com.tormevel.best.ringtones2017.ui.search.SearchViewModel 
          // Nine positional arguments, so their order must follow SearchViewModel's constructor.
          // For example, the first, second, third and fourth use cases (keyword, suggest, save
          // history, delete history) all wrap the single SuggestionRepository from id 18.
          return (T) new SearchViewModel(viewModelComponentImpl.createRingtoneUseCase(), viewModelComponentImpl.createProfileUseCase(), viewModelComponentImpl.createSaveHistorySuggestUseCase(), viewModelComponentImpl.createUserUseCase(), viewModelComponentImpl.createSearchRepositoryUseCase(), viewModelComponentImpl.createSettingsUseCase(), viewModelComponentImpl.createCollectionDetailUseCase(), componentImpl.provideDatabaseService(), componentImpl.trackerProvider.get());

          case 10: // com.tormevel.best.ringtones2017.ui.splash.SplashViewModel 
          // Takes the cached InitConfigUseCase, a LoadRemoteConfigUseCase that already has its
          // tracker set, a FetchCollectionsUseCase, a FetchOriginStorageUseCase and a
          // LoadHomePageUseCase, in that order.
          return (T) new SplashViewModel(componentImpl.splashRepositoryProvider.get(), viewModelComponentImpl.createBootstrapper(), viewModelComponentImpl.createCollectionUseCase(), viewModelComponentImpl.createFetchOriginStorageUseCase(), viewModelComponentImpl.createSplashUseCase());

          default: throw new AssertionError(providerId);
        }
      }
    }

    /**
     * Builds a LoadHomePageUseCase from the ApiClient, RingtoneRepository2 and a new
     * GetHomeRingtoneUseCase that wraps the same RingtoneRepository2, so both paths read one
     * repository instance.
     */
    private LoadHomePageUseCase createSplashUseCase() {
      return new LoadHomePageUseCase(appComponentImpl.repositoryProvider.get(), appComponentImpl.profileRepositoryProvider.get(), createHomeUseCase());
    }

    /**
     * Creation and field injection are two steps: the factory builds the use case with the
     * ApiClient and a new SubscribeTopicsUseCase, then injectTracker sets the EventTracker on it
     * before it is returned.
     */
    private LoadRemoteConfigUseCase createBootstrapper() {
      return injectTracker(LoadRemoteConfigUseCaseFactory.create(appComponentImpl.repositoryProvider.get(), new SubscribeTopicsUseCase()));
    }

    private FetchOriginStorageUseCase createFetchOriginStorageUseCase() {
      return new FetchOriginStorageUseCase(appComponentImpl.historyProvider.get());
    }

    /**
     * Each call creates a new GetMoreAppUseCase inside PreLoadDataUseCase; only the repositories
     * underneath are shared.
     */
    private PreLoadDataUseCase createPreLoadDataUseCase() {
      return new PreLoadDataUseCase(appComponentImpl.profileRepositoryProvider.get(), createCategoryUseCase());
    }

    private GetTopRequestListUseCase createPlaybackUseCase() {
      return new GetTopRequestListUseCase(appComponentImpl.profileRepositoryProvider.get());
    }

    private GetHomeRingtoneUseCase createHomeUseCase() {
      return new GetHomeRingtoneUseCase(appComponentImpl.profileRepositoryProvider.get());
    }

    /**
     * The four suggestion-related methods here all wrap playlistProvider's SuggestionRepository,
     * so saves and deletes act on the object that the fetch use cases read from.
     */
    private SaveHistorySuggestUseCase createSaveHistorySuggestUseCase() {
      return new SaveHistorySuggestUseCase(appComponentImpl.playlistProvider.get());
    }

    private GetFavoriteUseCase createFavoriteUseCase() {
      return new GetFavoriteUseCase(appComponentImpl.profileRepositoryProvider.get());
    }

    private DeleteHistorySuggestUseCase createUserUseCase() {
      return new DeleteHistorySuggestUseCase(appComponentImpl.playlistProvider.get());
    }

    private DetailRingtoneUseCase createRingtoneDataUseCase() {
      return new DetailRingtoneUseCase(appComponentImpl.favoriteRepositoryProvider.get());
    }

    private UpdateDownloadUseCase createAdsUseCase() {
      return new UpdateDownloadUseCase(appComponentImpl.favoriteRepositoryProvider.get());
    }

    /**
     * Sets the tracker on an already created use case and returns the same instance, so callers
     * can wrap a factory call in it.
     */
    private LoadRemoteConfigUseCase injectTracker(LoadRemoteConfigUseCase instance) {
      LoadRemoteConfigMembersInjector.injectEventTrackingManager(instance, appComponentImpl.trackerProvider.get());
      return instance;
    }

    private RetryFetchRingtoneUseCase createAccountUseCase() {
      return new RetryFetchRingtoneUseCase(appComponentImpl.profileRepositoryProvider.get());
    }

    /**
     * Used by both CollectionDetailViewModel and SearchViewModel; each call yields a separate use
     * case over the same two repositories.
     */
    private FetchCollectionRingtonesUseCase createCollectionDetailUseCase() {
      return new FetchCollectionRingtonesUseCase(appComponentImpl.audioRepositoryProvider.get(), appComponentImpl.profileRepositoryProvider.get());
    }

    private UpdateFavoriteUseCase createNotificationUseCase() {
      return new UpdateFavoriteUseCase(appComponentImpl.configRepositoryProvider.get());
    }

    private FetchCollectionsUseCase createCollectionUseCase() {
      return new FetchCollectionsUseCase(appComponentImpl.audioRepositoryProvider.get());
    }

    private FetchRingtonesByKeywordUseCase createSearchRepositoryUseCase() {
      return new FetchRingtonesByKeywordUseCase(appComponentImpl.settingsRepositoryProvider.get());
    }

    private SetRingtoneUseCase createConfigUseCase() {
      return new SetRingtoneUseCase(appComponentImpl.searchRepositoryProvider.get());
    }

    private FetchKeywordUseCase createRingtoneUseCase() {
      return new FetchKeywordUseCase(appComponentImpl.playlistProvider.get());
    }

    private FetchSuggestUseCase createProfileUseCase() {
      return new FetchSuggestUseCase(appComponentImpl.playlistProvider.get());
    }

    private GetDownloadUseCase createDownloadUseCase() {
      return new GetDownloadUseCase(appComponentImpl.profileRepositoryProvider.get());
    }

    /**
     * Combines CategoryRepository (id 21) with RingtoneRepository2 (id 13); building it with
     * neither cached yet triggers the ApiClient and database chains.
     */
    private FetchRingtoneByCategoryIdUseCase createSettingsUseCase() {
      return new FetchRingtoneByCategoryIdUseCase(appComponentImpl.accountProvider.get(), appComponentImpl.profileRepositoryProvider.get());
    }

    private GetMoreAppUseCase createCategoryUseCase() {
      return new GetMoreAppUseCase(appComponentImpl.themeProvider.get());
    }
  }

  /**
   * Per-activity component. It supplies view-model keys and the view-model factory, creates
   * fragment builders, and performs field injection; only SplashActivity receives fields here.
   */
  private static final class ActivityComponentImpl extends AppComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * The activity argument is not stored; this component only keeps its two parents.
     */
    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    /**
     * Each call returns a new ViewModelComponentBuilder tied to this activity's retained scope; a
     * caller must then set the handle and lifecycle before build().
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelComponentBuilder() {
      return new DaggerAppComponent.ViewModelComponentBuilder(this.appComponentImpl, this.activityRetainedComponentImpl);
    }

    /**
     * Lists the same eleven view models as getViewModelMap, taken from their binding and
     * key-provider classes; a view model added to the map also needs its key added here.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(CollectionDetailViewModelBinding.getViewModelClassName(), CollectionViewModelBinding.getViewModelClassName(), DetailViewModelBinding.getViewModelClassName(), DialogExitAppViewModelKeyProvider.getViewModelKey(), HomeViewModelKeyProvider.getViewModelKey(), LeftMenuViewModelKeyProvider.getViewModelKey(), ListRingToneViewModelKeyProvider.getViewModelKey(), MainViewModelKeyProvider.getViewModelKey(), RequestNewRingViewModelKeyProvider.getViewModelKey(), SearchViewModelKeyProvider.getViewModelKey(), SplashViewModelKeyProvider.getViewModelKey());
    }

    /**
     * Combines the key set with a fresh view-model builder each time it is called;
     * FragmentComponentImpl returns this same result for fragments.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactoryBuilder() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), viewModelComponentBuilder());
    }

    /**
     * DetailActivity and MainActivity receive no fields from this component, so their inject
     * methods do nothing.
     */
    @Override
    public void inject(DetailActivity detailActivity) {
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new DaggerAppComponent.FragmentComponentBuilder(this.appComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    /**
     * Sets three fields in order: AnalyticsHelper (id 5), a new LoadRemoteConfigUseCase with its
     * tracker set, and the cached InitConfigUseCase (id 11), which is the instance SplashViewModel
     * also gets.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivityFieldInjector.injectGoogleMobileAdsConsentManager(instance, appComponentImpl.sessionStoreProvider.get());
      SplashActivityFieldInjector.injectLoadRemoteConfigUseCase(instance, createLoadRemoteConfigUseCase());
      SplashActivityFieldInjector.injectInitPrivateKeyUseCase(instance, appComponentImpl.splashRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    /**
     * Builds a use case the same way as createBootstrapper in the view-model component, but each
     * call here gives its own instance, so the activity and the view model do not share one.
     */
    private LoadRemoteConfigUseCase createLoadRemoteConfigUseCase() {
      return injectTracker(LoadRemoteConfigUseCaseFactory.create(appComponentImpl.repositoryProvider.get(), new SubscribeTopicsUseCase()));
    }

    /**
     * Sets the EventTracker after construction; without this step the use case handed to
     * SplashActivity would have no tracker set by this component.
     */
    private LoadRemoteConfigUseCase injectTracker(LoadRemoteConfigUseCase instance) {
      LoadRemoteConfigMembersInjector.injectEventTrackingManager(instance, appComponentImpl.trackerProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment component. It performs field injection for three fragments and reuses the
   * activity's view-model factory, so fragments resolve view models through the same key set.
   */
  private static final class FragmentComponentImpl extends AppFragmentComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    /**
     * The fragment argument is not stored; only the parent references are kept.
     */
    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    /**
     * ProfileFragment and the other fragments whose inject bodies are empty receive no fields from
     * this component.
     */
    @Override
    public void inject(ProfileFragment profileFragment) {
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    /**
     * SearchFragment gets only the shared EventTracker singleton.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragmentFieldInjector.injectEventTrackingManager(instance, appComponentImpl.trackerProvider.get());
      return instance;
    }

    @Override
    public void inject(CollectionDetailFragment collectionDetailFragment) {
    }

    @Override
    public void inject(PolicyFragment policyFragment) {
    }

    @Override
    public void inject(LeftMenuFragment leftMenuFragment) {
    }

    @Override
    public void inject(ManageAccountFragment manageAccountFragment) {
    }

    @Override
    public void inject(RequestNewRingFragment requestNewRingFragment) {
    }

    @Override
    public void inject(CollectionFragment collectionFragment) {
    }

    @Override
    public void inject(ConfirmDeleteAccountFragment confirmDeleteAccountFragment) {
      injectAccountFragment(confirmDeleteAccountFragment);
    }

    /**
     * Sets the cached ApiClient and then the EventTracker; both are application singletons, so
     * this fragment talks to the same client that the repositories use.
     */
    private ConfirmDeleteAccountFragment injectAccountFragment(ConfirmDeleteAccountFragment instance) {
      ConfirmDeleteAccountFragment_MembersInjector.setApiClient(instance, appComponentImpl.repositoryProvider.get());
      ConfirmDeleteAccountFragment_MembersInjector.setEventTrackingManager(instance, appComponentImpl.trackerProvider.get());
      return instance;
    }

    @Override
    public void inject(DialogExitApp dialogExitApp) {
    }

    @Override
    public void inject(DialogPermissionConfirm dialogPermissionConfirm) {
    }

    @Override
    public void inject(DetailFragment detailFragment) {
      injectDetailFragment(detailFragment);
    }

    /**
     * DetailFragment receives the same EventTracker instance as the application and the other
     * injected screens.
     */
    private DetailFragment injectDetailFragment(DetailFragment instance) {
      DetailFragment_MembersInjector.setEventTrackingManager(instance, appComponentImpl.trackerProvider.get());
      return instance;
    }

    @Override
    public void inject(HomeFragment homeFragment) {
    }

    /**
     * Delegates to the activity component, so a fragment uses its host activity's view-model keys
     * and a fresh view-model builder for each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getFragmentLifecycle() {
      return activityComponentImpl.getViewModelFactoryBuilder();
    }
  }
}
