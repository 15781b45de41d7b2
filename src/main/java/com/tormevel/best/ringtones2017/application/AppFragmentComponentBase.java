package com.tormevel.best.ringtones2017.application;

import com.tormevel.best.ringtones2017.ui.account.ConfirmDeleteAccountFragmentComponent;
import com.tormevel.best.ringtones2017.ui.account.ManageAccountFragmentComponent;
import com.tormevel.best.ringtones2017.ui.collection.CollectionFragmentComponent;
import com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailFragmentComponent;
import com.tormevel.best.ringtones2017.ui.detail.DetailFragmentComponent;
import com.tormevel.best.ringtones2017.ui.dialog.DialogPermissionConfirmInjector;
import com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppInjector;
import com.tormevel.best.ringtones2017.ui.home.HomeFragmentInjector;
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuFragmentInjector;
import com.tormevel.best.ringtones2017.ui.policy.PolicyFragmentInjector;
import com.tormevel.best.ringtones2017.ui.profile.ProfileFragmentInjector;
import com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingFragmentInjector;
import com.tormevel.best.ringtones2017.ui.search.SearchFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment component, as Hilt generates it: the fragments' and dialogs' injectors and the
 * view-model factory entry point; DaggerAppComponent.FragmentComponentImpl implements it.
 */
public abstract class AppFragmentComponentBase implements FragmentComponent, GeneratedComponent,
    ConfirmDeleteAccountFragmentComponent, ManageAccountFragmentComponent, CollectionFragmentComponent,
    CollectionDetailFragmentComponent, DetailFragmentComponent, DialogPermissionConfirmInjector,
    DialogExitAppInjector, HomeFragmentInjector, LeftMenuFragmentInjector, PolicyFragmentInjector,
    ProfileFragmentInjector, RequestNewRingFragmentInjector, SearchFragmentInjector,
    DefaultViewModelFactories.FragmentEntryPoint {
  public abstract DefaultViewModelFactories.InternalFactoryFactory getFragmentLifecycle();

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getFragmentLifecycle();
  }
}
