/*
 * Turns Android layout resource ids into data-binding objects for the layouts that this package
 * declares. getDataBinder first maps a resource id to a dense internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the view to carry a tag and passes it to one of two
 * switch methods, chosen by the internal id. Each case compares the tag with one fixed
 * "layout/<name>_0" string and either constructs the matching binding class or throws. getLayoutId
 * does the reverse lookup from such a tag string back to the resource id, and convertBrIdToString
 * turns small binding-variable ids into their names. All tables are static, filled once in static
 * initializers and only read afterwards.
 */
package com.tormevel.best.ringtones2017;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.databinding.ActivityDetailBindingImpl;
import com.tormevel.best.ringtones2017.databinding.ActivityFaqBindingImpl;
import com.tormevel.best.ringtones2017.databinding.ActivityMainBindingImpl;
import com.tormevel.best.ringtones2017.databinding.ActivitySplashBindingImpl;
import com.tormevel.best.ringtones2017.databinding.AdRowItemBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogBaseConfirmBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogBottomSettingRingtoneBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogConfirmRewardInterstitialBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogDeleteDataBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogExitAppBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogExplainPermissionNotifyBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogExplainUnlockRingtone1BindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogExplainUnlockRingtone2BindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogExplainVipPremiumBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogExplorePremiumRingtoneBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogFakeScreenBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogFeedbackAppBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogFeedbackHardToUseBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogInviteAdsSaleRunningBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogInviteContactCollectionBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogInviteRateAppBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogInviteRateStoreBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogInviteRewardedBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogInviteVipPremiumBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogInviteWatchAdsBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogLoadingAdBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogMoreAppBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogPermissionNotifyBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogRateAppBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogReportContentBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogRequestRingtoneInSearchBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogSetRingtoneSuccessBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogSubmitRequestSuccessBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogUnlockRingtone1BindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogUnlockRingtone3BindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogUserSurveyBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogUserSurveyFeedbackBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogWaitingSettingBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogWarnDownloadLimitedBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DropdownItemLineBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentAgeBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentCategoryDetailBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentCollectionBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentConfirmDeleteAccountBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentDetailBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentHomeBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentIntroBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentIntroWelcomBackBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentLeftMenuBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentManageAccountBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentPolicyBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentProfileBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentRequestNewRingBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentSearchBindingImpl;
import com.tormevel.best.ringtones2017.databinding.FragmentWelcomBackBindingImpl;
import com.tormevel.best.ringtones2017.databinding.ItemCollectionBindingImpl;
import com.tormevel.best.ringtones2017.databinding.ItemCustomCollectionBindingImpl;
import com.tormevel.best.ringtones2017.databinding.ItemLoadingBindingImpl;
import com.tormevel.best.ringtones2017.databinding.ItemRingtoneBindingImpl;
import com.tormevel.best.ringtones2017.databinding.ItemViewpaperDetailBindingImpl;
import com.tormevel.best.ringtones2017.databinding.KeywordsRowBindingImpl;
import com.tormevel.best.ringtones2017.databinding.LayoutAdsBindingImpl;
import com.tormevel.best.ringtones2017.databinding.LayoutItemMenuBindingImpl;
import com.tormevel.best.ringtones2017.databinding.MoreAppRowExitBindingImpl;
import com.tormevel.best.ringtones2017.databinding.MoreAppRowMenuBindingImpl;
import com.tormevel.best.ringtones2017.databinding.NavHeaderMainBindingImpl;
import com.tormevel.best.ringtones2017.databinding.PopupFeedbackThankyouBindingImpl;
import com.tormevel.best.ringtones2017.databinding.PopupFeedbackToRequestOrSearchBindingImpl;
import com.tormevel.best.ringtones2017.databinding.SeparatorRowBindingImpl;
import com.tormevel.best.ringtones2017.databinding.UserAgeRowBindingImpl;
import com.tormevel.best.ringtones2017.databinding.DialogAddWidgetsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every instance shares the same static tables, so creating several mappers costs no extra
 * lookups. Four pieces must stay in step for each layout: the LAYOUT_ constant, its put into
 * INTERNAL_LAYOUT_ID_LOOKUP, its case in the switch method for its block, and its tag string in
 * InnerLayoutIdLookup. Nothing checks at run time that they agree. A mismatch shows up only when
 * that layout is bound, either as a null result or as an IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 71 with no gaps or repeats. Zero is never used, because it is the
   * miss value of INTERNAL_LAYOUT_ID_LOOKUP. The value also decides which switch method handles a
   * layout: 1 to 50 go to internalGetViewDataBinding0 and 51 to 71 go to
   * internalGetViewDataBinding1. Renumbering a constant across the 50 boundary means moving its
   * case to the other method.
   */
  private static final int LAYOUT_ACTIVITYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYFAQ = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ADROWITEM = 5;

  private static final int LAYOUT_DIALOGBASECONFIRM = 6;

  private static final int LAYOUT_DIALOGBOTTOMSETTINGRINGTONE = 7;

  private static final int LAYOUT_DIALOGCONFIRMREWARDINTERSTITIAL = 8;

  private static final int LAYOUT_DIALOGDELETEDATA = 9;

  private static final int LAYOUT_DIALOGEXITAPP = 10;

  private static final int LAYOUT_DIALOGEXPLAINPERMISSIONNOTIFY = 11;

  private static final int LAYOUT_DIALOGEXPLAINUNLOCKRINGTONE1 = 12;

  private static final int LAYOUT_DIALOGEXPLAINUNLOCKRINGTONE2 = 13;

  private static final int LAYOUT_DIALOGEXPLAINVIPPREMIUM = 14;

  private static final int LAYOUT_DIALOGEXPLOREPREMIUMRINGTONE = 15;

  private static final int LAYOUT_DIALOGFAKESCREEN = 16;

  private static final int LAYOUT_DIALOGFEEDBACKAPP = 17;

  private static final int LAYOUT_DIALOGFEEDBACKHARDTOUSE = 18;

  private static final int LAYOUT_DIALOGINVITEADSSALERUNNING = 19;

  private static final int LAYOUT_DIALOGINVITECONTACTCOLLECTION = 20;

  private static final int LAYOUT_DIALOGINVITERATEAPP = 21;

  private static final int LAYOUT_DIALOGINVITERATESTORE = 22;

  private static final int LAYOUT_DIALOGINVITEREWARDED = 23;

  private static final int LAYOUT_DIALOGINVITEVIPPREMIUM = 24;

  private static final int LAYOUT_DIALOGINVITEWATCHADS = 25;

  private static final int LAYOUT_DIALOGLOADINGAD = 26;

  private static final int LAYOUT_DIALOGMOREAPP = 27;

  private static final int LAYOUT_DIALOGPERMISSIONNOTIFY = 28;

  private static final int LAYOUT_DIALOGRATEAPP = 29;

  private static final int LAYOUT_DIALOGREPORTCONTENT = 30;

  private static final int LAYOUT_DIALOGREQUESTRINGTONEINSEARCH = 31;

  private static final int LAYOUT_DIALOGSETRINGTONESUCCESS = 32;

  private static final int LAYOUT_DIALOGSUBMITREQUESTSUCCESS = 33;

  private static final int LAYOUT_DIALOGUNLOCKRINGTONE1 = 34;

  private static final int LAYOUT_DIALOGUNLOCKRINGTONE3 = 35;

  private static final int LAYOUT_DIALOGUSERSURVEY = 36;

  private static final int LAYOUT_DIALOGUSERSURVEYFEEDBACK = 37;

  private static final int LAYOUT_DIALOGWAITINGSETTING = 38;

  private static final int LAYOUT_DIALOGWARNDOWNLOADLIMITED = 39;

  private static final int LAYOUT_DROPDOWNITEMLINE = 40;

  private static final int LAYOUT_FRAGMENTAGE = 41;

  private static final int LAYOUT_FRAGMENTCATEGORYDETAIL = 42;

  private static final int LAYOUT_FRAGMENTCOLLECTION = 43;

  private static final int LAYOUT_FRAGMENTCONFIRMDELETEACCOUNT = 44;

  private static final int LAYOUT_FRAGMENTDETAIL = 45;

  private static final int LAYOUT_FRAGMENTHOME = 46;

  private static final int LAYOUT_FRAGMENTINTRO = 47;

  private static final int LAYOUT_FRAGMENTINTROWELCOMBACK = 48;

  private static final int LAYOUT_FRAGMENTLEFTMENU = 49;

  /**
   * Value 50 is the last id in the first block. (50-1)/50 = 0 in getDataBinder, so its case has to
   * stay in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTMANAGEACCOUNT = 50;

  /**
   * Value 51 opens the second block. (51-1)/50 = 1, so its case lives in
   * internalGetViewDataBinding1 even though it directly follows 50 in the list.
   */
  private static final int LAYOUT_FRAGMENTPOLICY = 51;

  private static final int LAYOUT_FRAGMENTPROFILE = 52;

  private static final int LAYOUT_FRAGMENTREQUESTNEWRING = 53;

  private static final int LAYOUT_FRAGMENTSEARCH = 54;

  private static final int LAYOUT_FRAGMENTWELCOMBACK = 55;

  private static final int LAYOUT_ITEMCOLLECTION = 56;

  private static final int LAYOUT_ITEMCUSTOMCOLLECTION = 57;

  private static final int LAYOUT_ITEMLOADING = 58;

  private static final int LAYOUT_ITEMRINGTONE = 59;

  private static final int LAYOUT_ITEMVIEWPAPERDETAIL = 60;

  private static final int LAYOUT_KEYWORDSROW = 61;

  private static final int LAYOUT_LAYOUTADS = 62;

  private static final int LAYOUT_LAYOUTITEMMENU = 63;

  private static final int LAYOUT_MOREAPPROWEXIT = 64;

  private static final int LAYOUT_MOREAPPROWMENU = 65;

  private static final int LAYOUT_NAVHEADERMAIN = 66;

  private static final int LAYOUT_POPUPFEEDBACKTHANKYOU = 67;

  private static final int LAYOUT_POPUPFEEDBACKTOREQUESTORSEARCH = 68;

  private static final int LAYOUT_SEPARATORROW = 69;

  private static final int LAYOUT_USERAGEROW = 70;

  /**
   * The value, not the alphabetical place of the name, decides where the case goes. At 71,
   * (71-1)/50 = 1, so this dialog layout is handled by internalGetViewDataBinding1 together with
   * the rows and items, not with the other dialogs in the first method.
   */
  private static final int LAYOUT_DIALOGADDWIDGETS = 71;

  /**
   * Maps R.layout resource ids to the dense internal ids 1 to 71. The initial size of 71 equals
   * the number of entries put below. Every layout added here also needs a LAYOUT_ constant, a case
   * in the switch method for its block, and a tag string in InnerLayoutIdLookup, or the lookups
   * will not agree.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // The keys are R.layout resource ids and the values are the internal ids 1 to 71.
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. Putting the same resource id twice would quietly overwrite the
    // earlier internal id, and one of the cases would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.ad_row_item, LAYOUT_ADROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_base_confirm, LAYOUT_DIALOGBASECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_bottom_setting_ringtone, LAYOUT_DIALOGBOTTOMSETTINGRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_confirm_reward_interstitial, LAYOUT_DIALOGCONFIRMREWARDINTERSTITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_delete_data, LAYOUT_DIALOGDELETEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_exit_app, LAYOUT_DIALOGEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_explain_permission_notify, LAYOUT_DIALOGEXPLAINPERMISSIONNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_explain_unlock_ringtone1, LAYOUT_DIALOGEXPLAINUNLOCKRINGTONE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_explain_unlock_ringtone2, LAYOUT_DIALOGEXPLAINUNLOCKRINGTONE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_explain_vip_premium, LAYOUT_DIALOGEXPLAINVIPPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_explore_premium_ringtone, LAYOUT_DIALOGEXPLOREPREMIUMRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_fake_screen, LAYOUT_DIALOGFAKESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_feedback_app, LAYOUT_DIALOGFEEDBACKAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_feedback_hard_to_use, LAYOUT_DIALOGFEEDBACKHARDTOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_invite_ads_sale_running, LAYOUT_DIALOGINVITEADSSALERUNNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_invite_contact_collection, LAYOUT_DIALOGINVITECONTACTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_invite_rate_app, LAYOUT_DIALOGINVITERATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_invite_rate_store, LAYOUT_DIALOGINVITERATESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_invite_rewarded, LAYOUT_DIALOGINVITEREWARDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_invite_vip_premium, LAYOUT_DIALOGINVITEVIPPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_invite_watch_ads, LAYOUT_DIALOGINVITEWATCHADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_loading_ad, LAYOUT_DIALOGLOADINGAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_more_app, LAYOUT_DIALOGMOREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_permission_notify, LAYOUT_DIALOGPERMISSIONNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_rate_app, LAYOUT_DIALOGRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_report_content, LAYOUT_DIALOGREPORTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_request_ringtone_in_search, LAYOUT_DIALOGREQUESTRINGTONEINSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_set_ringtone_success, LAYOUT_DIALOGSETRINGTONESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_submit_request_success, LAYOUT_DIALOGSUBMITREQUESTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_unlock_ringtone1, LAYOUT_DIALOGUNLOCKRINGTONE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_unlock_ringtone3, LAYOUT_DIALOGUNLOCKRINGTONE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_user_survey, LAYOUT_DIALOGUSERSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_user_survey_feedback, LAYOUT_DIALOGUSERSURVEYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_waiting_setting, LAYOUT_DIALOGWAITINGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_warn_download_limited, LAYOUT_DIALOGWARNDOWNLOADLIMITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dropdown_item_line, LAYOUT_DROPDOWNITEMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_age, LAYOUT_FRAGMENTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_category_detail, LAYOUT_FRAGMENTCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_collection, LAYOUT_FRAGMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_confirm_delete_account, LAYOUT_FRAGMENTCONFIRMDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_intro_welcom_back, LAYOUT_FRAGMENTINTROWELCOMBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_left_menu, LAYOUT_FRAGMENTLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_manage_account, LAYOUT_FRAGMENTMANAGEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_policy, LAYOUT_FRAGMENTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_request_new_ring, LAYOUT_FRAGMENTREQUESTNEWRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.fragment_welcom_back, LAYOUT_FRAGMENTWELCOMBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.item_collection, LAYOUT_ITEMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.item_custom_collection, LAYOUT_ITEMCUSTOMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.item_ringtone, LAYOUT_ITEMRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.item_viewpaper_detail, LAYOUT_ITEMVIEWPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.keywords_row, LAYOUT_KEYWORDSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.layout_ads, LAYOUT_LAYOUTADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.layout_item_menu, LAYOUT_LAYOUTITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.more_app_row_exit, LAYOUT_MOREAPPROWEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.more_app_row_menu, LAYOUT_MOREAPPROWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.popup_feedback_thankyou, LAYOUT_POPUPFEEDBACKTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.popup_feedback_to_request_or_search, LAYOUT_POPUPFEEDBACKTOREQUESTORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.separator_row, LAYOUT_SEPARATORROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.user_age_row, LAYOUT_USERAGEROW);
    // This is the last of 71 puts, so the table ends up holding exactly the initial capacity. Any
    // layout added after it would make the array grow on first use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormevel.best.ringtones2017.R.layout.dialog_add_widgets, LAYOUT_DIALOGADDWIDGETS);
  }

  /**
   * Builds the binding for internal ids 1 to 50. internalId is the dense id from
   * INTERNAL_LAYOUT_ID_LOOKUP, not the resource id. tag is the root view's tag, which
   * getDataBinder has already checked for null. Each case has one of two outcomes: a binding when
   * the tag matches, or an IllegalArgumentException when it does not. The method never substitutes
   * a different layout's binding.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case block ends in a return or a throw, so control never falls through from one case
    // into the next.
    switch(internalId) {
      case  LAYOUT_ACTIVITYDETAIL: {
        // The literal sits on the left of equals, so a tag that is not a String compares false and
        // leads to the throw below instead of failing on a cast. For example, a tag of
        // "layout/activity_detail_0" constructs ActivityDetailBindingImpl, while
        // "layout/activity_detail_1" or an Integer tag throws.
        if ("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBindingImpl(component, view);
        }
        // String concatenation puts the received tag into the message through its toString. The
        // message therefore shows the layout the view actually came from, which is the fastest way
        // to spot a view inflated from a different layout than the id passed in.
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      // The tag check exists because a resource id alone does not prove that the view was inflated
      // from that layout. Only a root view whose tag names activity_main reaches
      // ActivityMainBindingImpl.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ADROWITEM: {
        if ("layout/ad_row_item_0".equals(tag)) {
          return new AdRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASECONFIRM: {
        if ("layout/dialog_base_confirm_0".equals(tag)) {
          return new DialogBaseConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSETTINGRINGTONE: {
        if ("layout/dialog_bottom_setting_ringtone_0".equals(tag)) {
          return new DialogBottomSettingRingtoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_setting_ringtone is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRMREWARDINTERSTITIAL: {
        if ("layout/dialog_confirm_reward_interstitial_0".equals(tag)) {
          return new DialogConfirmRewardInterstitialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_reward_interstitial is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEDATA: {
        if ("layout/dialog_delete_data_0".equals(tag)) {
          return new DialogDeleteDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_data is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITAPP: {
        if ("layout/dialog_exit_app_0".equals(tag)) {
          return new DialogExitAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPLAINPERMISSIONNOTIFY: {
        if ("layout/dialog_explain_permission_notify_0".equals(tag)) {
          return new DialogExplainPermissionNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_explain_permission_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPLAINUNLOCKRINGTONE1: {
        if ("layout/dialog_explain_unlock_ringtone1_0".equals(tag)) {
          return new DialogExplainUnlockRingtone1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_explain_unlock_ringtone1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPLAINUNLOCKRINGTONE2: {
        if ("layout/dialog_explain_unlock_ringtone2_0".equals(tag)) {
          return new DialogExplainUnlockRingtone2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_explain_unlock_ringtone2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPLAINVIPPREMIUM: {
        if ("layout/dialog_explain_vip_premium_0".equals(tag)) {
          return new DialogExplainVipPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_explain_vip_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPLOREPREMIUMRINGTONE: {
        if ("layout/dialog_explore_premium_ringtone_0".equals(tag)) {
          return new DialogExplorePremiumRingtoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_explore_premium_ringtone is invalid. Received: " + tag);
      }
      // The same pattern applies to every case: the expected string is "layout/" plus the resource
      // name plus "_0". It must match character for character the key put into InnerLayoutIdLookup
      // for the same resource.
      case  LAYOUT_DIALOGFAKESCREEN: {
        if ("layout/dialog_fake_screen_0".equals(tag)) {
          return new DialogFakeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fake_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEEDBACKAPP: {
        if ("layout/dialog_feedback_app_0".equals(tag)) {
          return new DialogFeedbackAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEEDBACKHARDTOUSE: {
        if ("layout/dialog_feedback_hard_to_use_0".equals(tag)) {
          return new DialogFeedbackHardToUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback_hard_to_use is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITEADSSALERUNNING: {
        if ("layout/dialog_invite_ads_sale_running_0".equals(tag)) {
          return new DialogInviteAdsSaleRunningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_ads_sale_running is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITECONTACTCOLLECTION: {
        if ("layout/dialog_invite_contact_collection_0".equals(tag)) {
          return new DialogInviteContactCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_contact_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITERATEAPP: {
        if ("layout/dialog_invite_rate_app_0".equals(tag)) {
          return new DialogInviteRateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_rate_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITERATESTORE: {
        if ("layout/dialog_invite_rate_store_0".equals(tag)) {
          return new DialogInviteRateStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_rate_store is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITEREWARDED: {
        if ("layout/dialog_invite_rewarded_0".equals(tag)) {
          return new DialogInviteRewardedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_rewarded is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITEVIPPREMIUM: {
        if ("layout/dialog_invite_vip_premium_0".equals(tag)) {
          return new DialogInviteVipPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_vip_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITEWATCHADS: {
        if ("layout/dialog_invite_watch_ads_0".equals(tag)) {
          return new DialogInviteWatchAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_watch_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADINGAD: {
        if ("layout/dialog_loading_ad_0".equals(tag)) {
          return new DialogLoadingAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOREAPP: {
        if ("layout/dialog_more_app_0".equals(tag)) {
          return new DialogMoreAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_more_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONNOTIFY: {
        if ("layout/dialog_permission_notify_0".equals(tag)) {
          return new DialogPermissionNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRATEAPP: {
        if ("layout/dialog_rate_app_0".equals(tag)) {
          return new DialogRateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPORTCONTENT: {
        if ("layout/dialog_report_content_0".equals(tag)) {
          return new DialogReportContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report_content is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUESTRINGTONEINSEARCH: {
        if ("layout/dialog_request_ringtone_in_search_0".equals(tag)) {
          return new DialogRequestRingtoneInSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request_ringtone_in_search is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETRINGTONESUCCESS: {
        if ("layout/dialog_set_ringtone_success_0".equals(tag)) {
          return new DialogSetRingtoneSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_ringtone_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBMITREQUESTSUCCESS: {
        if ("layout/dialog_submit_request_success_0".equals(tag)) {
          return new DialogSubmitRequestSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_submit_request_success is invalid. Received: " + tag);
      }
      // Resource names such as dialog_unlock_ringtone1 and dialog_unlock_ringtone3 are separate
      // layouts with separate ids, 34 and 35. The digits in the names have no meaning to this
      // code.
      case  LAYOUT_DIALOGUNLOCKRINGTONE1: {
        if ("layout/dialog_unlock_ringtone1_0".equals(tag)) {
          return new DialogUnlockRingtone1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_ringtone1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKRINGTONE3: {
        if ("layout/dialog_unlock_ringtone3_0".equals(tag)) {
          return new DialogUnlockRingtone3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_ringtone3 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERSURVEY: {
        if ("layout/dialog_user_survey_0".equals(tag)) {
          return new DialogUserSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERSURVEYFEEDBACK: {
        if ("layout/dialog_user_survey_feedback_0".equals(tag)) {
          return new DialogUserSurveyFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_survey_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWAITINGSETTING: {
        if ("layout/dialog_waiting_setting_0".equals(tag)) {
          return new DialogWaitingSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_waiting_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWARNDOWNLOADLIMITED: {
        if ("layout/dialog_warn_download_limited_0".equals(tag)) {
          return new DialogWarnDownloadLimitedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_warn_download_limited is invalid. Received: " + tag);
      }
      case  LAYOUT_DROPDOWNITEMLINE: {
        if ("layout/dropdown_item_line_0".equals(tag)) {
          return new DropdownItemLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dropdown_item_line is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGE: {
        if ("layout/fragment_age_0".equals(tag)) {
          return new FragmentAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_age is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYDETAIL: {
        if ("layout/fragment_category_detail_0".equals(tag)) {
          return new FragmentCategoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTION: {
        if ("layout/fragment_collection_0".equals(tag)) {
          return new FragmentCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMDELETEACCOUNT: {
        if ("layout/fragment_confirm_delete_account_0".equals(tag)) {
          return new FragmentConfirmDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAIL: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new FragmentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTRO: {
        if ("layout/fragment_intro_0".equals(tag)) {
          return new FragmentIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTROWELCOMBACK: {
        if ("layout/fragment_intro_welcom_back_0".equals(tag)) {
          return new FragmentIntroWelcomBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_welcom_back is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEFTMENU: {
        if ("layout/fragment_left_menu_0".equals(tag)) {
          return new FragmentLeftMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_left_menu is invalid. Received: " + tag);
      }
      // Id 50 is the last case this method holds. Any layout numbered above 50 needs its case in
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTMANAGEACCOUNT: {
        if ("layout/fragment_manage_account_0".equals(tag)) {
          return new FragmentManageAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_account is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in 1 to 50. getDataBinder sends only ids 1 to 50
    // here, so this return is not reached for any entry now in the table.
    return null;
  }

  /**
   * Handles internal ids 51 to 71, the second block of 50. It uses the same match-or-throw rule on
   * the tag as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // This switch is laid out the same way as the first method's. It covers ids 51 to 71, and
    // every block ends in a return or a throw.
    switch(internalId) {
      // Id 51 is the first id routed here. getDataBinder computes (51-1)/50 = 1 and calls this
      // method.
      case  LAYOUT_FRAGMENTPOLICY: {
        if ("layout/fragment_policy_0".equals(tag)) {
          return new FragmentPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTNEWRING: {
        if ("layout/fragment_request_new_ring_0".equals(tag)) {
          return new FragmentRequestNewRingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_new_ring is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMBACK: {
        if ("layout/fragment_welcom_back_0".equals(tag)) {
          return new FragmentWelcomBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcom_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTION: {
        if ("layout/item_collection_0".equals(tag)) {
          return new ItemCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMCOLLECTION: {
        if ("layout/item_custom_collection_0".equals(tag)) {
          return new ItemCustomCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADING: {
        if ("layout/item_loading_0".equals(tag)) {
          return new ItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRINGTONE: {
        if ("layout/item_ringtone_0".equals(tag)) {
          return new ItemRingtoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ringtone is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWPAPERDETAIL: {
        if ("layout/item_viewpaper_detail_0".equals(tag)) {
          return new ItemViewpaperDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewpaper_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_KEYWORDSROW: {
        if ("layout/keywords_row_0".equals(tag)) {
          return new KeywordsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keywords_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADS: {
        if ("layout/layout_ads_0".equals(tag)) {
          return new LayoutAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMMENU: {
        if ("layout/layout_item_menu_0".equals(tag)) {
          return new LayoutItemMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREAPPROWEXIT: {
        if ("layout/more_app_row_exit_0".equals(tag)) {
          return new MoreAppRowExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_app_row_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREAPPROWMENU: {
        if ("layout/more_app_row_menu_0".equals(tag)) {
          return new MoreAppRowMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_app_row_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVHEADERMAIN: {
        if ("layout/nav_header_main_0".equals(tag)) {
          return new NavHeaderMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPFEEDBACKTHANKYOU: {
        if ("layout/popup_feedback_thankyou_0".equals(tag)) {
          return new PopupFeedbackThankyouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_feedback_thankyou is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPFEEDBACKTOREQUESTORSEARCH: {
        if ("layout/popup_feedback_to_request_or_search_0".equals(tag)) {
          return new PopupFeedbackToRequestOrSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_feedback_to_request_or_search is invalid. Received: " + tag);
      }
      case  LAYOUT_SEPARATORROW: {
        if ("layout/separator_row_0".equals(tag)) {
          return new SeparatorRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for separator_row is invalid. Received: " + tag);
      }
      case  LAYOUT_USERAGEROW: {
        if ("layout/user_age_row_0".equals(tag)) {
          return new UserAgeRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_age_row is invalid. Received: " + tag);
      }
      // This case is the only dialog layout in the second block, because its id is 71. Its tag
      // string must match the key "layout/dialog_add_widgets_0" put in InnerLayoutIdLookup.
      case  LAYOUT_DIALOGADDWIDGETS: {
        if ("layout/dialog_add_widgets_0".equals(tag)) {
          return new DialogAddWidgetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_widgets is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case here. Every id from 51 to 71 has one.
    return null;
  }

  /**
   * Returns the other mappers this one relies on. The list and both mapper objects are built fresh
   * on every call, so callers can keep or change the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the androidx data binding base-adapters mapper, which covers the binding library's
    // own adapters.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This is the mapper from the com.tp.inappbilling package, listed second after the androidx
    // one.
    result.add(new com.tp.inappbilling.DataBinderMapperImpl());
    return result;
  }

  /**
   * Takes an R.layout id and the inflated root view and returns a binding, or null when this
   * mapper does not know the layout. For example, with the resource id of activity_faq, the lookup
   * gives 2 and (2-1)/50 = 0. internalGetViewDataBinding0 then checks the tag for
   * "layout/activity_faq_0" and returns an ActivityFaqBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that is absent, so any resource id from outside the
    // table yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is unknown to this mapper. Because every real internal id is at least
    // 1, this test cleanly separates hits from misses without a second lookup.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the switch methods never call getTag themselves.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails with a RuntimeException before any switch runs. A tag that is
        // present but wrong fails later, as the IllegalArgumentException thrown in the matching
        // case.
        throw new RuntimeException("view must have a tag");
      }
      // Picks which of the two switch methods holds the case, in blocks of 50 ids: ids 1 to 50
      // give (id-1)/50 = 0 and ids 51 to 71 give 1. For example, 50 gives 49/50 = 0 and 51 gives
      // 50/50 = 1. The subtraction keeps id 50 in the first block; plain 50/50 would send it to
      // the second, which has no case for it. An id of 101 or more would give 2, match no case
      // here, and make this method return null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Unknown layout ids end here with null, and no exception is thrown for them.
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id. It returns 0 for a null tag or a tag that is
   * not in the table. Feeding a non-zero result into getDataBinder reaches the case whose tag
   * check that same string passes.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap is keyed by String, so the lookup needs an exact, case-sensitive match. For
    // example, "layout/fragment_home_0" finds the fragment_home resource id, while
    // "layout/fragment_home" with no suffix finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a tag missing from the map returns 0 rather than
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This is the overload for several root views. It returns null for a null or empty array without
   * looking up the layout. For a known layout whose first view has a tag, it still returns null,
   * because none of the 71 layouts in this table has a multi-view case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The array is checked before views[0] is read, so an empty array cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup and the zero-as-miss rule are the same as in the single-view getDataBinder.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Even a known layout with a tagged first view ends here with null. The only effect of the
      // lookup on this path is that a missing tag on the first view throws.
      return null;
    }
    // An unknown layout id returns null, just as in the single-view overload.
    return null;
  }

  /**
   * Holds the tag-string table in its own nested class. Java initializes such a class only on
   * first use, so the 71 puts below run the first time getLayoutId reaches its map lookup, not
   * when the outer mapper is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 71 is rounded up to a table of 128 slots with a resize threshold of 96, so the
     * 71 keys put below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // Each key is exactly the string that the matching switch case compares against. Each value
      // is the same resource id used as the key in INTERNAL_LAYOUT_ID_LOOKUP. A string and its
      // layout therefore lead back to the same binding class through both lookups.
      sKeys.put("layout/activity_detail_0", com.tormevel.best.ringtones2017.R.layout.activity_detail);
      sKeys.put("layout/activity_faq_0", com.tormevel.best.ringtones2017.R.layout.activity_faq);
      sKeys.put("layout/activity_main_0", com.tormevel.best.ringtones2017.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.tormevel.best.ringtones2017.R.layout.activity_splash);
      sKeys.put("layout/ad_row_item_0", com.tormevel.best.ringtones2017.R.layout.ad_row_item);
      sKeys.put("layout/dialog_base_confirm_0", com.tormevel.best.ringtones2017.R.layout.dialog_base_confirm);
      sKeys.put("layout/dialog_bottom_setting_ringtone_0", com.tormevel.best.ringtones2017.R.layout.dialog_bottom_setting_ringtone);
      sKeys.put("layout/dialog_confirm_reward_interstitial_0", com.tormevel.best.ringtones2017.R.layout.dialog_confirm_reward_interstitial);
      sKeys.put("layout/dialog_delete_data_0", com.tormevel.best.ringtones2017.R.layout.dialog_delete_data);
      sKeys.put("layout/dialog_exit_app_0", com.tormevel.best.ringtones2017.R.layout.dialog_exit_app);
      sKeys.put("layout/dialog_explain_permission_notify_0", com.tormevel.best.ringtones2017.R.layout.dialog_explain_permission_notify);
      sKeys.put("layout/dialog_explain_unlock_ringtone1_0", com.tormevel.best.ringtones2017.R.layout.dialog_explain_unlock_ringtone1);
      sKeys.put("layout/dialog_explain_unlock_ringtone2_0", com.tormevel.best.ringtones2017.R.layout.dialog_explain_unlock_ringtone2);
      sKeys.put("layout/dialog_explain_vip_premium_0", com.tormevel.best.ringtones2017.R.layout.dialog_explain_vip_premium);
      sKeys.put("layout/dialog_explore_premium_ringtone_0", com.tormevel.best.ringtones2017.R.layout.dialog_explore_premium_ringtone);
      sKeys.put("layout/dialog_fake_screen_0", com.tormevel.best.ringtones2017.R.layout.dialog_fake_screen);
      sKeys.put("layout/dialog_feedback_app_0", com.tormevel.best.ringtones2017.R.layout.dialog_feedback_app);
      sKeys.put("layout/dialog_feedback_hard_to_use_0", com.tormevel.best.ringtones2017.R.layout.dialog_feedback_hard_to_use);
      sKeys.put("layout/dialog_invite_ads_sale_running_0", com.tormevel.best.ringtones2017.R.layout.dialog_invite_ads_sale_running);
      sKeys.put("layout/dialog_invite_contact_collection_0", com.tormevel.best.ringtones2017.R.layout.dialog_invite_contact_collection);
      sKeys.put("layout/dialog_invite_rate_app_0", com.tormevel.best.ringtones2017.R.layout.dialog_invite_rate_app);
      sKeys.put("layout/dialog_invite_rate_store_0", com.tormevel.best.ringtones2017.R.layout.dialog_invite_rate_store);
      sKeys.put("layout/dialog_invite_rewarded_0", com.tormevel.best.ringtones2017.R.layout.dialog_invite_rewarded);
      sKeys.put("layout/dialog_invite_vip_premium_0", com.tormevel.best.ringtones2017.R.layout.dialog_invite_vip_premium);
      sKeys.put("layout/dialog_invite_watch_ads_0", com.tormevel.best.ringtones2017.R.layout.dialog_invite_watch_ads);
      sKeys.put("layout/dialog_loading_ad_0", com.tormevel.best.ringtones2017.R.layout.dialog_loading_ad);
      sKeys.put("layout/dialog_more_app_0", com.tormevel.best.ringtones2017.R.layout.dialog_more_app);
      sKeys.put("layout/dialog_permission_notify_0", com.tormevel.best.ringtones2017.R.layout.dialog_permission_notify);
      sKeys.put("layout/dialog_rate_app_0", com.tormevel.best.ringtones2017.R.layout.dialog_rate_app);
      sKeys.put("layout/dialog_report_content_0", com.tormevel.best.ringtones2017.R.layout.dialog_report_content);
      sKeys.put("layout/dialog_request_ringtone_in_search_0", com.tormevel.best.ringtones2017.R.layout.dialog_request_ringtone_in_search);
      sKeys.put("layout/dialog_set_ringtone_success_0", com.tormevel.best.ringtones2017.R.layout.dialog_set_ringtone_success);
      sKeys.put("layout/dialog_submit_request_success_0", com.tormevel.best.ringtones2017.R.layout.dialog_submit_request_success);
      sKeys.put("layout/dialog_unlock_ringtone1_0", com.tormevel.best.ringtones2017.R.layout.dialog_unlock_ringtone1);
      sKeys.put("layout/dialog_unlock_ringtone3_0", com.tormevel.best.ringtones2017.R.layout.dialog_unlock_ringtone3);
      sKeys.put("layout/dialog_user_survey_0", com.tormevel.best.ringtones2017.R.layout.dialog_user_survey);
      sKeys.put("layout/dialog_user_survey_feedback_0", com.tormevel.best.ringtones2017.R.layout.dialog_user_survey_feedback);
      sKeys.put("layout/dialog_waiting_setting_0", com.tormevel.best.ringtones2017.R.layout.dialog_waiting_setting);
      sKeys.put("layout/dialog_warn_download_limited_0", com.tormevel.best.ringtones2017.R.layout.dialog_warn_download_limited);
      sKeys.put("layout/dropdown_item_line_0", com.tormevel.best.ringtones2017.R.layout.dropdown_item_line);
      sKeys.put("layout/fragment_age_0", com.tormevel.best.ringtones2017.R.layout.fragment_age);
      sKeys.put("layout/fragment_category_detail_0", com.tormevel.best.ringtones2017.R.layout.fragment_category_detail);
      sKeys.put("layout/fragment_collection_0", com.tormevel.best.ringtones2017.R.layout.fragment_collection);
      sKeys.put("layout/fragment_confirm_delete_account_0", com.tormevel.best.ringtones2017.R.layout.fragment_confirm_delete_account);
      sKeys.put("layout/fragment_detail_0", com.tormevel.best.ringtones2017.R.layout.fragment_detail);
      sKeys.put("layout/fragment_home_0", com.tormevel.best.ringtones2017.R.layout.fragment_home);
      sKeys.put("layout/fragment_intro_0", com.tormevel.best.ringtones2017.R.layout.fragment_intro);
      sKeys.put("layout/fragment_intro_welcom_back_0", com.tormevel.best.ringtones2017.R.layout.fragment_intro_welcom_back);
      sKeys.put("layout/fragment_left_menu_0", com.tormevel.best.ringtones2017.R.layout.fragment_left_menu);
      sKeys.put("layout/fragment_manage_account_0", com.tormevel.best.ringtones2017.R.layout.fragment_manage_account);
      sKeys.put("layout/fragment_policy_0", com.tormevel.best.ringtones2017.R.layout.fragment_policy);
      sKeys.put("layout/fragment_profile_0", com.tormevel.best.ringtones2017.R.layout.fragment_profile);
      sKeys.put("layout/fragment_request_new_ring_0", com.tormevel.best.ringtones2017.R.layout.fragment_request_new_ring);
      sKeys.put("layout/fragment_search_0", com.tormevel.best.ringtones2017.R.layout.fragment_search);
      sKeys.put("layout/fragment_welcom_back_0", com.tormevel.best.ringtones2017.R.layout.fragment_welcom_back);
      sKeys.put("layout/item_collection_0", com.tormevel.best.ringtones2017.R.layout.item_collection);
      sKeys.put("layout/item_custom_collection_0", com.tormevel.best.ringtones2017.R.layout.item_custom_collection);
      sKeys.put("layout/item_loading_0", com.tormevel.best.ringtones2017.R.layout.item_loading);
      sKeys.put("layout/item_ringtone_0", com.tormevel.best.ringtones2017.R.layout.item_ringtone);
      sKeys.put("layout/item_viewpaper_detail_0", com.tormevel.best.ringtones2017.R.layout.item_viewpaper_detail);
      sKeys.put("layout/keywords_row_0", com.tormevel.best.ringtones2017.R.layout.keywords_row);
      sKeys.put("layout/layout_ads_0", com.tormevel.best.ringtones2017.R.layout.layout_ads);
      sKeys.put("layout/layout_item_menu_0", com.tormevel.best.ringtones2017.R.layout.layout_item_menu);
      sKeys.put("layout/more_app_row_exit_0", com.tormevel.best.ringtones2017.R.layout.more_app_row_exit);
      sKeys.put("layout/more_app_row_menu_0", com.tormevel.best.ringtones2017.R.layout.more_app_row_menu);
      sKeys.put("layout/nav_header_main_0", com.tormevel.best.ringtones2017.R.layout.nav_header_main);
      sKeys.put("layout/popup_feedback_thankyou_0", com.tormevel.best.ringtones2017.R.layout.popup_feedback_thankyou);
      sKeys.put("layout/popup_feedback_to_request_or_search_0", com.tormevel.best.ringtones2017.R.layout.popup_feedback_to_request_or_search);
      sKeys.put("layout/separator_row_0", com.tormevel.best.ringtones2017.R.layout.separator_row);
      sKeys.put("layout/user_age_row_0", com.tormevel.best.ringtones2017.R.layout.user_age_row);
      // This last key closes the 71 entries, one for each LAYOUT_ constant. A duplicate key here
      // would overwrite the earlier resource id, and getLayoutId would return the later one.
      sKeys.put("layout/dialog_add_widgets_0", com.tormevel.best.ringtones2017.R.layout.dialog_add_widgets);
    }
  }

  /**
   * Turns a binding-variable id into its name. An id with no entry returns null, because
   * SparseArray.get returns null for a missing key. For example, 8 gives "vm", 5 gives "item" and
   * 9 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The nested InnerBrLookup class is initialized here on the first call, so its nine puts run
    // only if this method is ever used.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keeps the id-to-name table for binding variables, separate from the layout tables and built
   * lazily in the same way as InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 9 equals the nine ids, 0 to 8, put below. The ids are consecutive and have
     * no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is the one entry whose name does not belong to a single variable, unlike the eight
      // named variables that follow. A lookup of 0 returns "_all", not null.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "adapterKeyword");
      sKeys.put(3, "collectionAdapter");
      sKeys.put(4, "collectionItem");
      sKeys.put(5, "item");
      sKeys.put(6, "itemModel");
      sKeys.put(7, "moreAppAdapter");
      // Id 8 is the highest key. Any larger id, or any negative one, falls through to the null
      // result in convertBrIdToString.
      sKeys.put(8, "vm");
    }
  }
}
